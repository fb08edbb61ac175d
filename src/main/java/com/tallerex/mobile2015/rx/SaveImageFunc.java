/*
 * Uploads the buffer's backing array to the current data store and continues with the image id
 * stream that the store returns.
 */
package com.tallerex.mobile2015.rx;

import java.nio.ByteBuffer;

import rx.Observable;
import rx.functions.Func1;

class SaveImageFunc implements Func1<ByteBuffer, Observable<String>> {

    final UploadRequest request;

    SaveImageFunc(UploadRequest request) {
        this.request = request;
    }

    @Override
    public Observable<String> call(ByteBuffer buffer) {
        return request.storeProvider.get().putImage(buffer.array());
    }
}
