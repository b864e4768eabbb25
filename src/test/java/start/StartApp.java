/*
 * start drives one loop per screen. It builds the activity that the current intent names and lets
 * settle run the main thread's due work. It then has save draw the decor view and gather its
 * visible texts, performs that screen's TAPS, and polls for the next started activity. All output
 * shares OUT and is named by screen number and simple class name. The walk ends when no activity
 * starts, a class is missing or twelve screens are done.
 */
package start;

import android.app.Activity;
import android.content.Context;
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
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README), not a test: opens the manifest's launcher activity under Robolectric, follows
 * each activity it starts, and writes a screenshot and the visible texts of every screen to target/start.
 * On a screen that waits for the user it taps what TAPS names, as a user would, and stops at a screen
 * whose class is not in the build yet.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Relative to the working directory, so a second run overwrites the files of the first.
     */
    private static final File OUT = new File("target/start");
    /** The views a user taps in turn on each screen that waits for a tap: an id, or "id#n" for a list's nth item. */
    private static final Map<String, String[]> TAPS = Map.of(
            "HomeLoginActivity", new String[]{"guest_login_button"},
            "HomeFilterAllergyCuisineActivity", new String[]{"nut_filter_layout", "cuisine_recycler_view#0", "submit_button"},
            "HomeFilterCourseDietActivity", new String[]{"course_recycler_view#0", "diet_recycler_view#0", "submit_button"});

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("The manifest names no launcher activity in the build yet (issue [5/15]).");
        }
        OUT.mkdirs();
        // The cap of 12 screens ends a walk whose activities keep starting one another.
        for (int screen = 1; intent != null && screen <= 12; screen++) {
            // Every intent here names a component: the launch intent does, and component-less ones
            // are dropped in the wait loop below.
            String name = intent.getComponent().getClassName();
            Class<? extends Activity> type;
            try {
                // asSubclass throws ClassCastException when the class is not an Activity, which
                // fails the run instead of ending it quietly.
                type = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("== reached " + name + ", which is not in the build yet ==");
                break;
            }
            // setup() takes the activity through create, start, postCreate, resume and visible, so
            // its views are attached before the first settle.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            save(activity, String.format("%02d-%s", screen, type.getSimpleName()));
            for (String tap : TAPS.getOrDefault(type.getSimpleName(), new String[0])) {
                tap(activity, tap);
            }
            // Cleared so the poll waits for a newly started activity; if none comes, the outer
            // loop ends on the null intent.
            intent = null;
            // At most 100 rounds of 50 ms real sleep plus 200 ms of looper time: about 5 s of wall
            // time and 20 s of simulated time per screen.
            for (int wait = 0; intent == null && wait < 100; wait++) {
                settle();
                // Takes the oldest started intent not yet taken; only the first activity is
                // followed, and later ones stay queued.
                intent = shadowOf(activity).getNextStartedActivity();
                if (intent != null && intent.getComponent() == null) {
                    // The system's permission dialog (home asks for POST_NOTIFICATIONS): the user allows.
                    String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
                    System.out.println("== the system asks for " + String.join(", ", asked) + "; the user allows ==");
                    shadowOf(activity.getApplication()).grantPermissions(asked);
                    // The permission intent is dropped so the poll keeps waiting for an activity
                    // intent.
                    intent = null;
                }
            }
        }
    }

    /** Runs what the main thread has due within the next 200 ms, after the background work of a moment. */
    private static void settle() throws InterruptedException {
        // The sleep gives background threads time to post their results; idleFor then advances the
        // paused main looper by 200 ms, running delayed messages that fall due inside it.
        Thread.sleep(50);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static void tap(Activity activity, String tap) throws InterruptedException {
        String[] parts = tap.split("#");
        // getIdentifier gives 0 for an unknown name, so a misspelt id leaves view null and the
        // click below throws.
        View view = activity.findViewById(activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName()));
        if (parts.length > 1) {
            // The index counts the group's current children, so "cuisine_recycler_view#0" clicks
            // the first item a RecyclerView has laid out.
            view = ((ViewGroup) view).getChildAt(Integer.parseInt(parts[1]));
        }
        System.out.println("tap " + tap);
        view.performClick();
        settle();
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a width or height of 0, which an unlaid-out decor view reports; the
        // floor of 1 gives a 1 by 1 blank image instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(OUT, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        try (PrintWriter txt = new PrintWriter(new File(OUT, name + ".txt"), "UTF-8")) {
            texts.forEach(txt::println);
        }
        System.out.println("== " + name + " ==");
        texts.forEach(System.out::println);
    }

    private static void collectTexts(View view, List<String> texts) {
        // Returning here skips the whole subtree, so texts inside a hidden container are left out
        // even when the children are VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their labels and input are listed; empty
        // texts are skipped, and order is depth-first.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
