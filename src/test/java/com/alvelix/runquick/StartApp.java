/*
 * Follows the app's start-up chain as a user would see it. Each activity is built and set up from
 * the intent that led to it, the main looper and the real clock are run for three seconds, and the
 * next intent that screen started becomes the next screen. The loop ends when a screen starts
 * nothing, or starts an intent without a component. The last screen's decor view is drawn with
 * native graphics, saved as a PNG, and its visible texts are printed.
 */
package com.alvelix.runquick;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Starts the app as a launcher does, against the stand-in backend (started by ServerTestBase): the
 * manifest's launcher activity is created, and each screen it goes on to is opened in turn, three
 * seconds (the welcome delay and the replies) given to each. The screen reached is drawn to
 * target/start.png and its visible texts are printed. Not a job test: run it with
 * mvn test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends ServerTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        while (intent != null && intent.getComponent() != null) {
            // The component carries only a class name, so the class is loaded by name; the cast is
            // unchecked, hence the suppression.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("open " + type.getSimpleName());
            screen = Robolectric.buildActivity(type, intent).setup().get();
            // Thirty rounds of 100 ms on the looper plus 100 ms of real sleep, so both delayed
            // posts and the server's threads get three seconds.
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
            }
            intent = shadowOf(screen).getNextStartedActivity();
        }
        View decor = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size in pixels, with the configured xhdpi
        // giving two pixels per dp.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        // Creates the target directory if it is missing, since FileOutputStream does not.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen reached: " + screen.getClass().getSimpleName() + ", drawn to " + png.getAbsolutePath());
        for (String text : visibleTexts(decor)) {
            System.out.println("  " + text);
        }
    }
}
