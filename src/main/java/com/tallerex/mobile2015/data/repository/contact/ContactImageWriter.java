/*
 * Caches a contact's image in the app's contact image directory, from either raw bytes or a
 * content URI string. Both cacheFile overloads turn their input into an InputStream and pass it to
 * writeStream. writeStream copies it into the file chosen by ContactImageUtils.getImageFile and
 * returns that file. I/O failures surface as WrappedSwyxException.
 */
package com.tallerex.mobile2015.data.repository.contact;

import android.content.Context;
import android.net.Uri;

import com.tallerex.mobile2015.contactimage.StreamUtils;
import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.data.repository.local.ContactImageUtils;
import com.tallerex.mobile2015.cache.FileCacheWriter;
import com.tallerex.mobile2015.exceptions.WrappedSwyxException;
import com.tallerex.mobile2015.contacts.model.Contact;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ContactImageWriter implements FileCacheWriter {

	private static final Log2 logger = Log2.forClass(ContactImageWriter.class);

	//byte[]
	@Override
	public File cacheFile(Context context, byte[] data, Contact contact) throws WrappedSwyxException {
		InputStream dataStream = new ByteArrayInputStream(data);
		return writeStream(dataStream, context, contact);
	}

	//URI (as string)
	@Override
	public File cacheFile(Context context, String data, Contact contact) throws WrappedSwyxException {
		try {
			Uri uri = Uri.parse(data);
			// The content resolver throws FileNotFoundException when the URI can't be opened; it
			// is rethrown wrapped, the same way as copy errors.
			InputStream inputStream = context.getContentResolver().openInputStream(uri);
			return writeStream(inputStream, context, contact);

		} catch (FileNotFoundException e) {
			throw new WrappedSwyxException(e);
		}
	}

	private File writeStream(InputStream dataStream, Context context, Contact contact) throws
		WrappedSwyxException {
		File file = null;
		try {
			file = ContactImageUtils.getImageFile(context, contact);

			//write file content to destination file
			StreamUtils.copy(dataStream, file);
			dataStream.close();

		} catch (IOException e) {
			throw new WrappedSwyxException(e);
		} finally {
			// Closing in finally releases the stream even when getImageFile or the copy fails; a
			// failing close is only logged, so it can't replace the first error.
			try {
				dataStream.close();

			} catch (IOException e) {
				logger.debug(e.getMessage());
			}
		}

		return file;
	}
}
