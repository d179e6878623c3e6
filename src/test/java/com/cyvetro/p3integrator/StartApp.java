/*
 * Opens the app through either login or launch, then reports what the reached screen shows. It
 * prints the destination's resource name and the visible texts, and it draws the decor view into a
 * PNG file. print walks the view tree depth-first and skips hidden subtrees, so only text a user
 * could see is listed.
 */
package com.cyvetro.p3integrator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The program's start with Robolectric as its host: the stand-in server runs in-process, the app
 * opens, and the texts of the screen it reaches are printed and a screenshot is written. With
 * -Dstart.user and -Dstart.password it logs in through the form first.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws IOException {
        String user = System.getProperty("start.user");
        if (user != null) {
            login(user, System.getProperty("start.password", ""));
        } else {
            launch();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getResources().getResourceEntryName(destination()));
        print(root);
        // The bitmap takes the decor view's laid-out size. createBitmap throws if the width or
        // height is zero.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // shot.dir defaults to target. The folder must already exist, because FileOutputStream
        // does not create it.
        String file = System.getProperty("shot.dir", "target") + "/screen.png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality of 100 has no effect for PNG, which is lossless.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }

    private static void print(View view) {
        // A view that is INVISIBLE or GONE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views are left out. length() is the character count of the text.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
