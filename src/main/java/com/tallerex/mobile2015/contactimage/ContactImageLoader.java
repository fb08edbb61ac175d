/*
 * Downloads or copies a contact's picture into the file returned by
 * ContactImageUtils.getImageFile, or deletes that file when the contact has no image ID.
 * syncContactImage decides what to do, then dispatches on the contact's source to one of three
 * private loaders: a DataStore fetch, a URL download, or a content-URI read re-encoded as JPEG.
 * Each loader returns an empty array instead of throwing. syncContactImage writes the file only
 * when it gets a non-empty array.
 */
package com.tallerex.mobile2015.contactimage;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.tallerex.mobile2015.logging.Log2;
import com.tallerex.mobile2015.data.repository.local.ContactImageUtils;
import com.tallerex.mobile2015.contacts.model.Contact;
import com.tallerex.mobile2015.repository.DataStore;
import com.tallerex.mobile2015.rx.Provider;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class ContactImageLoader
{
    private final Context context;
    /**
     * Resolved in loadSwyxImage on every call, not once at construction; a null result from get()
     * makes that load return an empty array.
     */
    private final Provider<DataStore> imageFetcherProvider;
    private static final Log2 log = Log2.forClass( ContactImageLoader.class );

    public ContactImageLoader(
            Context context,
            Provider<DataStore> imageFetcherProvider )
    {
        this.context = context;
        this.imageFetcherProvider = imageFetcherProvider;
    }

    /**
     * A missing or empty image ID removes the stored file, except for internal contact ID "1",
     * whose file is kept. When the file already exists the method returns without comparing image
     * IDs, so it never replaces an existing file.
     */
    public void syncContactImage( Contact contact )
    {
        byte[] imageBytes = null;
        File imageFile = ContactImageUtils.getImageFile( context, contact );

        if( null == contact.getImageID() || contact.getImageID().isEmpty() )
        {
            // No image to load
            if( "1".equals( contact.getInternalContactId() ) )
            {
                // Never delete self contact
                log.debug( "Skip deleting own self contact image of #" + contact.getInternalContactId() + "." );
            }
            else if( imageFile.exists() )
            {
                // Delete existing image file
                log.debug( "Delete contact image of  #" + contact.getInternalContactId() + "." );
                // A failed delete is only logged; the method still returns normally.
                boolean deleteOK = imageFile.delete();
                if( !deleteOK )
                {
                    log.warn( "imageFile.delete() failed" );
                }
            }
            return;
        }

        // Check if image file already exists
        if( imageFile.exists() )
        {
            // skip existing file
            log.trace( "Image already exists for contact #" + contact.getInternalContactId() );
            return;
        }

        log.trace( "Image for contact #" + contact.getInternalContactId() + " will be downloaded" );

        // load contact image
        switch( contact.getSource() )
        {
            // Any source not listed in this switch leaves imageBytes null, so the write below is
            // skipped.
            case SWYX:
            {
                imageBytes = loadSwyxImage( contact );
                break;
            }
            case XING:
            {
                imageBytes = loadXingImage( contact );
                break;
            }
            case LOCAL:
            {
                imageBytes = loadLocalImage( contact );
                break;
            }
        }

        // if image file was loaded, store it to permanent file
        if( null != imageBytes && imageBytes.length > 0 )
        {
            log.trace(
                    "Loading contact image of  #" + contact.getInternalContactId() + ", image " + contact.getImageID() + " to " + imageFile
                            + "." );
            // The stream is closed by try-with-resources; a write failure is logged and not
            // rethrown.
            try( FileOutputStream fos = new FileOutputStream( imageFile ) )
            {
                fos.write( imageBytes );
            }
            catch( Exception e )
            {
                log.error(
                        "Error while loading contact image of  #" + contact.getInternalContactId() + ", image " + contact.getImageID() + ". e: "
                                + e );
            }
        }
    }

    /**
     * Returns the bytes DataStore.getFile gives for the image ID. A null provider result, a null
     * response or a zero-length response each give an empty array, which syncContactImage treats
     * as nothing to save.
     */
    private byte[] loadSwyxImage( Contact contact )
    {
        DataStore imageFetcher = imageFetcherProvider.get();
        if( null != imageFetcher )
        {
            byte[] imageBytes = imageFetcher.getFile( contact.getImageID() );
            if( null == imageBytes || 0 == imageBytes.length )
            {
                log.error( "Error while loading contact image of  #" + contact.getInternalContactId() + ", image " + contact.getImageID() + "." );
                return new byte[]{};
            }
            return imageBytes;
        }
        return new byte[]{};
    }

    /**
     * Treats the image ID as a URL and reads its stream in 128-byte chunks into a growing buffer;
     * a 300-byte image arrives as reads of 128, 128 and 44 bytes before read returns -1. A
     * malformed URL or an I/O error yields an empty array.
     */
    private byte[] loadXingImage( Contact contact )
    {
        log.debug( "syncContactImageXing" );
        // Declared outside the try-with-resources so the finally block can close it; it stays null
        // if the URL fails to parse or open.
        BufferedInputStream inputStream = null;
        try( ByteArrayOutputStream buffer = new ByteArrayOutputStream() )
        {
            // Image loading is Xing-specific
            URL imgUrl = new URL( contact.getImageID() );
            log.debug( "imgUrl: " + imgUrl );

            inputStream = new BufferedInputStream( imgUrl.openStream() );
            byte[] byteChunk = new byte[ 128 ];
            int n;

            while( ( n = inputStream.read( byteChunk ) ) != -1 )
            {
                buffer.write( byteChunk, 0, n );
            }

            return buffer.toByteArray();
        }
        catch( MalformedURLException e1 )
        {
            log.error( "MalformedURLException", e1 );
            return new byte[]{};
        }
        catch( IOException e2 )
        {
            log.error( "IOException", e2 );
            return new byte[]{};
        }
        finally
        {
            if( null != inputStream )
            {
                try
                {
                    inputStream.close();
                }
                catch( IOException e )
                {
                    log.error( "Error closing inputStream", e );
                }
            }
        }
    }

    /**
     * Opens the image ID as a content URI in read mode, decodes it to a Bitmap and re-encodes it
     * as JPEG at quality 100, so the stored file is JPEG whatever the input format. A null file
     * descriptor, an undecodable image or an IOException yields an empty array.
     */
    private byte[] loadLocalImage( Contact contact )
    {
        log.debug( "syncContactImageLocal()" );

        Uri imageUri = Uri.parse( contact.getImageID() );
        Bitmap bm = null;
        try( AssetFileDescriptor assetFileDescriptor = context.getContentResolver().openAssetFileDescriptor( imageUri, "r" );
             ByteArrayOutputStream stream = new ByteArrayOutputStream() )
        {
            FileDescriptor fileDescriptor = assetFileDescriptor.getFileDescriptor();
            if( fileDescriptor != null )
            {
                bm = BitmapFactory.decodeFileDescriptor( fileDescriptor, null, null );
                if( null != bm )
                {
                    bm.compress( Bitmap.CompressFormat.JPEG, 100, stream );
                    return stream.toByteArray();
                }
            }
        }
        catch( IOException e )
        {
            log.error( "Error syncing local image", e );
        }
        finally
        {
            // Runs after toByteArray has copied the JPEG bytes, so freeing the bitmap here does
            // not affect the returned array.
            if( bm != null && !bm.isRecycled() )
            {
                bm.recycle();
            }
        }
        return new byte[]
                {};
    }
}
