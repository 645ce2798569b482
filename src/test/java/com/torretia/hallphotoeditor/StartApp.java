/*
 * Resolves the launcher activity from the manifest, runs it on a 360 by 640 dp xhdpi screen, draws
 * its whole window into a bitmap and writes target/screen.png.
 */
package com.torretia.hallphotoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;

/** Starts the launcher activity as Android would and saves the screen: mvn -B test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Looking the activity up by the launcher intent keeps this test correct if the manifest's
        // launcher changes.
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        View screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch)
                .setup().get().getWindow().getDecorView();
        // At xhdpi one dp is two pixels, so the bitmap is 720 pixels wide.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a target folder must exist there.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
        System.out.println("Saved the screen to target/screen.png");
    }
}
