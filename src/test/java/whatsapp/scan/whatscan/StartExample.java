/*
 * Walks the app's screens, starting from its launcher activity, under Robolectric with native
 * graphics. Each pass builds the activity for the current intent and runs its lifecycle plus 20 s
 * of looper time. It prints the visible texts found by a recursive view walk and writes a PNG of
 * the decor view. It then takes the next started activity as the following screen. The walk ends
 * after MAX_SCREENS passes, when nothing is started, or when a started intent matches no activity.
 * A failure during setup is printed through describe and does not end the walk.
 */
package whatsapp.scan.whatscan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README: "Start"): launches the manifest's launcher activity under Robolectric, runs its looper, follows
 * each activity it starts, prints each screen reached with its visible texts and saves a screenshot of each to
 * target/screens/. Not part of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    /**
     * Caps the walk at eight screens, so two screens that keep starting each other cannot loop
     * forever.
     */
    private static final int MAX_SCREENS = 8;

    @Test
    public void start() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // When the package manager gives no launch intent, an ACTION_MAIN/CATEGORY_LAUNCHER intent
        // limited to this package is resolved and given an explicit class, because the loop reads
        // getComponent from every intent.
        if (launch == null) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo info = pm.resolveActivity(main, 0);
            ActivityInfo activity = info.activityInfo;
            launch = main.setClassName(activity.packageName, activity.name);
        }
        // The path is relative to the working directory; mkdirs does nothing if the folder already
        // exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        Intent next = launch;
        for (int n = 1; next != null && n <= MAX_SCREENS; n++) {
            String name = next.getComponent().getClassName();
            System.out.println("== screen " + n + ": " + name);
            Activity activity = null;
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next);
                // The activity is taken before setup, so a screen whose setup throws can still be
                // read for texts, a screenshot and the activities it started.
                activity = controller.get();
                controller.setup();
                // Twenty seconds of fake time lets delayed posts, such as timers that move on to
                // another screen, fire before the screen is inspected.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
            } catch (Throwable t) {
                System.out.println("   stopped: " + describe(t));
            }
            if (activity != null && activity.getWindow() != null) {
                View root = activity.getWindow().getDecorView();
                List<String> texts = new ArrayList<>();
                collectTexts(root, texts);
                System.out.println("   texts: " + texts);
                // For pass 3 and class a.b.MainActivity this gives "03-MainActivity.png", so the
                // files sort in visiting order.
                File png = new File(dir, String.format("%02d-%s.png", n, type(name)));
                if (screenshot(root, png)) {
                    System.out.println("   screenshot: " + png.getPath());
                }
            }
            // Activities started through the application context are checked first; the activity's
            // own shadow is the fallback.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started == null && activity != null) {
                started = shadowOf(activity).getNextStartedActivity();
            }
            // An implicit intent is resolved against the manifest. If no activity matches, for
            // example a web link, the walk stops, since it can only build activities from this
            // app.
            if (started != null && started.getComponent() == null) {
                ResolveInfo info = pm.resolveActivity(started, 0);
                if (info != null) {
                    started.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                } else {
                    System.out.println("   hands on outside the app: " + started);
                    started = null;
                }
            }
            next = started;
        }
    }

    private static String type(String className) {
        // "a.b.C" gives "C"; a name with no dot gives the whole name, because lastIndexOf returns
        // -1.
        return className.substring(className.lastIndexOf('.') + 1);
    }

    /** Where and why the screen stopped: the exception and the app's frame it came from. */
    private static String describe(Throwable t) {
        Throwable cause = t;
        // Follows the chain to its root cause; the self-reference check stops a throwable that
        // names itself as its cause.
        while (cause.getCause() != null && cause.getCause() != cause) {
            cause = cause.getCause();
        }
        String where = "";
        // Takes the first frame outside the platform, Robolectric and JDK packages, which is the
        // app's own code; if no such frame exists, only the exception is printed.
        for (StackTraceElement e : cause.getStackTrace()) {
            if (!e.getClassName().startsWith("android.") && !e.getClassName().startsWith("androidx.")
                    && !e.getClassName().startsWith("org.robolectric") && !e.getClassName().startsWith("java.")
                    && !e.getClassName().startsWith("jdk.") && !e.getClassName().startsWith("sun.")) {
                where = " at " + e;
                break;
            }
        }
        return cause + where;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped together with its whole subtree, because the
        // method returns before visiting any children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed, and blank ones are dropped.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static boolean screenshot(View root, File png) {
        // A view that was never laid out reports a size of 0; the 480×800 fallback keeps
        // createBitmap from failing on a zero size.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // PNG is lossless, so the quality value of 100 has no effect; the boolean from
            // compress tells the caller whether a file was written.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Throwable t) {
            System.out.println("   no screenshot: " + t);
            return false;
        }
    }
}
