package com.torretia.hallphotoeditor;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

/** Host part: Robolectric's getBitmap gives a blank bitmap; this one decodes the image as Android does. */
@Implements(MediaStore.Images.Media.class)
public class ShadowMediaImages {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        // Undecodable data gives null. openInputStream throws FileNotFoundException for a missing
        // file.
        return BitmapFactory.decodeStream(resolver.openInputStream(uri));
    }
}
