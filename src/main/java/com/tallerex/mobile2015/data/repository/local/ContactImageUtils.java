/*
 * Maps each contact to one image file, named by buildImageFileName, in a "contactimg" directory
 * under the app's files dir. Writers (ContactImageWriter, copyImageFile) and readers
 * (getImageUriString, loadImageUri) all resolve the path through getImageFile, so they agree on
 * it.
 */
package com.tallerex.mobile2015.data.repository.local;

import android.content.Context;
import android.net.Uri;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.contacts.model.ContactSource;

import java.io.File;
import java.io.IOException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactImageUtils {

	private static final Log2 logger = Log2.forClass(ContactImageUtils.class);

	private static final String tag = ContactImageUtils.class.getSimpleName();

	public static Uri toUri(File file) {
		return file != null && file.exists() ? Uri.fromFile(file) : null;
	}

	private static boolean isLocalContact(Contact contact) {
		return contact.getSource() == ContactSource.LOCAL;
	}

	/**
	 * Only the last directory level is created and the mkdir result is ignored; the returned File
	 * may not exist yet.
	 */
	public static File getImageFile(Context context, Contact contact) {
		File dir = new File(context.getFilesDir(), "contactimg");
		if (!dir.exists()) //noinspection ResultOfMethodCallIgnored
		{
			dir.mkdir();
		}

		return new File(dir, buildImageFileName(contact));
	}

	public static Observable<Uri> loadImageUri(Context context, Contact contact) {
		return Observable.create(new ContactImageUriOnSubscribe(context, contact))
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread());
	}

	public static boolean copyImageFile(Context context, File source, Contact contact) {
		if (source != null && source.exists()) {
			File dest = getImageFile(context, contact);
			try {
				com.google.common.io.Files.copy(source, dest);
				return true;
			} catch (IOException e) {
				return false;
			}
		}

		return false;
	}

	public static void deleteCachedImages(Context context) {
		File dir = new File(context.getFilesDir(), "contactimg");
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				String fileName = f.getName();
				// Only names in buildImageFileName's .jpg form are removed; names taken from an
				// https imageID keep that URL's ending and stay if it isn't .jpg.
				if (fileName.startsWith("c") && fileName.endsWith(".jpg")) {
					//noinspection ResultOfMethodCallIgnored
					f.delete();
				}
			}
		}
	}

	public static String getImageUriString(Context context, Contact contact) {
		// Local contacts return their imageID unchanged without touching the cache; other contacts
		// get a file URI only if the cached file exists.
		if (isLocalContact(contact)) {
			return contact.getImageID();

		} else {
			//local cached image?
			Uri uri = toUri(getImageFile(context, contact));
			if (uri != null) {
				return uri.toString();
			}
		}

		return null;
	}

	/**
	 * The name is "c", then the internal id and external site id, then either the last /-segment
	 * of an https imageID, or the imageID (if any) plus .jpg. With ids 12 and 3, imageID 7 gives
	 * c1237.jpg, no imageID gives c123.jpg, and an https imageID ending in /p.png gives c123p.png.
	 */
	private static String buildImageFileName(Contact contact) {
		StringBuilder file = new StringBuilder();
		file.append("c");
		file.append(contact.getInternalContactId());
		file.append(contact.getExternalSiteId());

		//check for url
		if (contact.getImageID() != null && contact.getImageID().startsWith("https")) {
			String imageID = contact.getImageID().toString();
			String fileName = imageID.substring(imageID.lastIndexOf("/") + 1);
			file.append(fileName);
		} else {
			if (contact.getImageID() != null) {
				file.append(contact.getImageID());
			}

			file.append(".jpg");
		}

		return file.toString();
	}
}
