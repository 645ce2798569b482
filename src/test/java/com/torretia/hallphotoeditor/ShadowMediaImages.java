package com.torretia.hallphotoeditor;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * Host part: Robolectric answers MediaStore's getBitmap with a blank bitmap; this decodes the
 * picked image as Android does (robolectric.properties registers it).
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowMediaImages {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        try (InputStream in = resolver.openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("not an image: " + uri);
            }
            return bitmap;
        }
    }
}
