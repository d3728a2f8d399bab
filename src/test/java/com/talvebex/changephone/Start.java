/*
 * main runs the Screen test through JUnitCore, and Screen starts MainActivity under Robolectric,
 * prints each visible text depth-first and renders the laid-out window to a PNG.
 */
package com.talvebex.changephone;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvebex.changephone.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, its host here: MyApp, then MainActivity. Prints the texts on
 * the screen and writes a picture of the window to target/start.png. Not a test: README says how
 * to run it.
 */
public class Start {

    public static void main(String[] args) {
        // The exit status is 0 only if show() passed, so a script can test it.
        System.exit(JUnitCore.runClasses(Screen.class).wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screen {
        @Test
        public void show() throws Exception {
            System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            View window = activity.getWindow().getDecorView();
            print(window);
            // Uses the size that setup's layout gave the window; createBitmap throws if either
            // side is 0.
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            // A relative path, resolved against the working directory; the target folder must
            // already exist or opening fails.
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("picture: target/start.png");
        }

        private static void print(View view) {
            // Only TextViews that are shown, which includes subclasses such as buttons and edit
            // fields.
            if (view instanceof TextView && view.isShown()) {
                System.out.println("text: " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
