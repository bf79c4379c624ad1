/*
 * Builds each activity from the intent the previous one started, so the chain runs as the app
 * would run it. waitForStart() watches the application's started activities, so a start from any
 * activity is seen, and a wait that times out ends the chain. printTexts() then walks the last
 * screen's view tree depth first. The decor view is drawn into a Bitmap sized to its layout, which
 * native graphics mode turns into real pixels.
 */
package com.dorvivex.jsh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvivex.jsh.ui.splash.SplashActicity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * The start: launches SplashActicity against the stubs/ server, follows each activity the app
 * starts, then prints the texts of the screen it lands on and writes it to
 * target/start-screen.png. Run with `mvn test -Dtest=StartApp`; the plain test run leaves it out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends StubTestBase {

    @Test
    public void start() throws Exception {
        Activity current = Robolectric.buildActivity(SplashActicity.class).setup().get();
        Intent next;
        // Each new activity may in turn start the next; the loop ends when waitForStart returns
        // null.
        while ((next = waitForStart()) != null) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            current = Robolectric.buildActivity(cls, next).setup().get();
        }
        System.out.println("The app lands on " + current.getClass().getSimpleName() + ":");
        View root = current.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative, so a target directory must exist in the working directory.
        FileOutputStream out = new FileOutputStream("target/start-screen.png");
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen written to target/start-screen.png");
    }

    /** The next activity the app starts within a few seconds, or null. */
    private Intent waitForStart() {
        final Intent[] started = new Intent[1];
        // An AssertionError from waitUntil is taken as the end of the chain rather than as a
        // failure.
        try {
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                    return started[0] != null;
                }
            });
        } catch (AssertionError timedOut) {
            return null;
        }
        return started[0];
    }

    private void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty text prints the hint in parentheses instead, or "(null)" when there is no
            // hint.
            String text = textView.getText().length() > 0 ? textView.getText().toString() : "(" + textView.getHint() + ")";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
