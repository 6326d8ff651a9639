/*
 * Fills a fresh emulated phone with files, launches the app as the launcher would, and reports the
 * first screen. The storage is filled before the launch, so the app sees those files on its first
 * look. The decor view is measured and laid out before `print` and `draw` run, since neither gives
 * useful output from a view with no size. The native graphics mode lets `draw` put real pixels
 * into the bitmap.
 */
package mahi.photo.gallerystudio;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/**
 * The start (README): plays the phone's part, then launches the app as the launcher does and
 * prints the screen that is up with its visible texts, writing a picture of it to
 * target/start-screen.png. The files come from the folder named by -Dgallery.storage, or else a
 * few pictures and a video are laid into the phone's storage.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws IOException {
        // Called before any other `Phone` call, as in every test of this document; the storage
        // filled below belongs to the phone set up here.
        Phone.setUp();
        // Granted on the shadow application before the launch, so any check of these two
        // permissions during start-up finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // With `-Dgallery.storage=/some/dir` holding `a/b.jpg`, the copy ends up at `a/b.jpg`
        // under the phone's storage. Without the property, three pictures in two folders and one
        // small video file are created instead.
        String folder = System.getProperty("gallery.storage");
        if (folder != null) {
            copy(Path.of(folder), Phone.storage().toPath());
        } else {
            Phone.picture("DCIM/Camera/IMG_0001.jpg", 0xE53935);
            Phone.picture("DCIM/Camera/IMG_0002.jpg", 0x43A047);
            Phone.picture("Pictures/Holidays/beach.jpg", 0x1E88E5);
            Phone.file("Movies/Clips/clip.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }

        // The launch comes after the storage is filled, so the app's first read of the storage
        // already finds the files.
        Activity screen = App.launch();
        View root = screen.getWindow().getDecorView();
        // Under Robolectric the decor view has no size until it is measured and laid out. Without
        // these two calls every view would have width 0, `print` would skip the whole tree and the
        // bitmap would stay blank. EXACTLY fixes the size at 1080x1920 whatever the content asks
        // for.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("Screen up: " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"");
        print(root);

        // Same size as the layout above, so the whole screen fits the picture.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory. The `target` folder must
        // already exist, or the stream below throws.
        File png = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth first and prints each non-empty text in child order. The early return
     * comes before the recursion, so a hidden or zero-width view drops its whole subtree.
     */
    private static void print(View view) {
        if (!view.isShown() || view.getWidth() == 0) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * `Files.walk` yields a folder before its contents, so each directory is created before any
     * file is copied into it. The source root relativizes to an empty path and so maps onto `to`
     * itself. Files already present are replaced.
     */
    private static void copy(Path from, Path to) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // Resolving the relative path as a string lets paths from different file systems
                // be combined.
                Path target = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) Files.createDirectories(target);
                else Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
