/*
 * Runs the app headless under Robolectric as a single test. The backend is started once for the
 * class before the test, and stopped after it. The test resolves the launcher activity through the
 * package manager and passes it to show, which builds the activity, lets the main looper run 100
 * ms, prints its visible texts and renders the decor view to a PNG. It then moves the clock 250
 * ms, waits through Backends.nextStarted for the intent the launcher starts, and shows that
 * activity the same way.
 */
package com.zenrivik.client;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrivik.client.app.ZenriVikApp;
import com.zenrivik.server.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the backend stand-in, lets Robolectric create ZenriVikApp
 * from the manifest, launches the manifest's launcher activity, prints the texts the screen shows
 * and saves a PNG of it; then follows the screen the launcher goes on to and does the same.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    /**
     * This is set in the class setup, so the endpoint property is in place before any activity
     * builds its network clients.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backends.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void start() throws Exception {
        ZenriVikApp app = ZenriVikApp.getInstance();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        // This takes the first match and throws if the manifest declares no launcher activity.
        String name = found.get(0).activityInfo.name;
        // The launcher is started with an empty intent, not with the launcher intent used to find
        // it.
        Activity start = show(Class.forName(name), new Intent(), "start-screen");

        // The launcher routes on after a short delay; show where it goes.
        Backends.advance(250);
        // nextStarted polls for up to 30 seconds, then fails with the backend's last 15 requests.
        Intent next = Backends.nextStarted(start);
        show(Class.forName(next.getComponent().getClassName()), next, "next-screen");
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Class<?> type, Intent intent, String file) throws IOException {
        // setup drives the activity through create, start, resume and visible before returning it.
        Activity activity = Robolectric.buildActivity((Class<Activity>) type, intent).setup().get();
        // Moving the looper clock lets short delayed posts (up to 100 ms) run before the screen is
        // read.
        Backends.advance(100);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + type.getSimpleName() + (activity.getActionBar() != null
                && activity.getActionBar().isShowing() ? " [" + activity.getTitle() + "]" : ""));
        printTexts(root);
        // The render size is fixed in pixels; EXACTLY specs force the decor view to it, whatever
        // display Robolectric reports.
        int width = 480;
        int height = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The PNG goes to the build.dir property, or "target" when it is unset. That directory
        // must already exist, and each run overwrites the file.
        File png = new File(System.getProperty("build.dir", "target"), file + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + png.getPath());
        return activity;
    }

    private static void printTexts(View view) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // This also matches TextView subclasses such as buttons. Texts print depth-first in child
        // order.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("   " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
