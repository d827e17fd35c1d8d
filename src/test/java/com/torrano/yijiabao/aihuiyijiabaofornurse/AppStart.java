/*
 * A single Robolectric run that starts StubServer from a seed file, launches whichever activity
 * the package declares as its launcher, lets queued main-thread work finish, draws the window into
 * a PNG and walks the view tree printing the visible texts.
 */
package com.torrano.yijiabao.aihuiyijiabaofornurse;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric (README: `mvn test -Dtest=AppStart`): brings up the stand-in
 * backend, runs the launcher activity, saves what shows as target/start.png and prints the texts on
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer(new File("stubs/server/seed.json"), new File("target/stub-sms.txt"));
        // The port comes from the http.proxyPort system property; if it is unset, parseInt(null)
        // throws NumberFormatException before anything is launched.
        server.start(Integer.parseInt(System.getProperty("http.proxyPort")));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup drives the activity through create, start, resume and becoming visible, with the
        // launch intent attached.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // Runs the tasks posted to the main looper so the saved screen shows their effects.
        shadowOf(activity.getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the qualifiers fix as a 360 by
        // 640 dp screen at 2x density.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen of " + activity.getClass().getName() + " saved as " + png.getAbsolutePath());
        printTexts(screen);
        server.stop();
    }

    /**
     * Walks depth first and skips the whole subtree of any view that is not VISIBLE; buttons and
     * edit fields are TextViews too, so their non-empty texts print as well.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
