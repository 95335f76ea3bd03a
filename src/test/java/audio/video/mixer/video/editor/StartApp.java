package audio.video.mixer.video.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import testutil.FakeMediaStore;

/**
 * Starts the app in its host, Robolectric, and does only the host's part: the application and the
 * launcher activity come from the manifest, the clock and the main looper run, a permission request
 * is answered as granted, and the start image is tapped. Each screen is printed as its visible views
 * (id and text). Videos in the folder named by -Dvideos=DIR are put in the media store first.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FakeMediaStore store = FakeMediaStore.install();
        File[] videos = new File(System.getProperty("videos", "/nonexistent")).listFiles();
        for (int i = 0; videos != null && i < videos.length; i++) {
            store.addVideo(videos[i], videos[i].lastModified());
        }
        System.out.println("host: media store holds " + (videos == null ? 0 : videos.length) + " videos");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        print("started", screen);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        print("after 4 s", screen);

        screen.findViewById(R.id.img_app_start).performClick();
        if (shadowOf(screen).getLastRequestedPermission() != null) {
            String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
            shadowOf(app).grantPermissions(asked);
            int[] granted = new int[asked.length];
            java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            System.out.println("host: permissions granted: " + String.join(", ", asked));
            screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode, asked, granted);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = nextScreen(screen);
        while (next != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity previous = screen;
            screen = Robolectric.buildActivity(type, next).setup().get();
            print("opened (" + previous.getClass().getSimpleName() + (previous.isFinishing() ? " finished)" : ")"), screen);
            next = screen instanceof StartAppActivity ? null : nextScreen(screen);
        }
    }

    /** The next screen of this app the activity started, passing over the system's own screens. */
    private static Intent nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private static void print(String when, Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ", " + when);
        print(activity.getWindow().getDecorView(), activity, "  ");
    }

    private static void print(View view, Activity activity, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + activity.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), activity, indent + (id.isEmpty() ? "" : "  "));
            }
        }
    }
}
