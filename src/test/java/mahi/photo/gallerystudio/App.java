package mahi.photo.gallerystudio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import mahi.photo.gallerystudio.Activity.SplashActivity;

/** Drives the program as the launcher and the user do: its own start, then the screens it opens. */
public final class App {

    private static final Map<Activity, ActivityController<? extends Activity>> screens = new HashMap<>();

    private App() {}

    /** Launches SplashActivity as the launcher does and returns the screen it opens after its delay. */
    public static Activity launch() {
        screens.clear();
        Executor direct = Runnable::run;
        ShadowPausedAsyncTask.overrideExecutor(direct);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        return next(splash, Activity.class);
    }

    /** Opens the screen that the given one started last, checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> started;
        try {
            started = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        if (expected != Activity.class) assertEquals(expected, started);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(started, intent).setup();
        screens.put(screen.get(), screen);
        idle();
        return expected.cast(screen.get());
    }

    /** The user comes back to this screen from the one above it. */
    public static void resume(Activity activity) {
        screens.get(activity).pause().stop().restart().start().resume();
        idle();
    }

    /** Lets the posted work run: loaders, their results and the delays of the screens. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
