/*
 * Emits one ByteBuffer read for the request's current contact, then completes. It reads from the
 * raw image bytes when they are set, and from the image URL otherwise. Any exception from reading
 * is passed to onError.
 */
package com.tallerex.mobile2015.rx;

import java.nio.ByteBuffer;

import rx.Observable;
import rx.Subscriber;

class ReadImageOnSubscribe implements Observable.OnSubscribe<ByteBuffer> {

    final UploadRequest request;

    ReadImageOnSubscribe(UploadRequest request) {
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super ByteBuffer> subscriber) {
        try {
            // imageBytes takes precedence; setImageUrl clears it so that a URL set later is not
            // shadowed by old bytes.
            ByteBuffer buffer = request.imageBytes == null
                    ? request.reader.readBuffer(request.imageUrl, request.contact)
                    : request.reader.readBuffer(request.imageBytes, request.contact);
            subscriber.onNext(buffer);
            subscriber.onCompleted();
        } catch (Exception ex) {
            subscriber.onError(ex);
        }
    }
}
