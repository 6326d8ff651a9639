package mahi.photo.gallerystudio;

import android.Manifest;
import android.os.Environment;

import androidx.exifinterface.media.ExifInterface;

import com.android.providers.media.MediaProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** Plays the phone's part in tests: its media store, the user's grants and files on its storage. */
public final class Phone {

    private Phone() {}

    /** Registers the media store and grants the storage permissions, as the user would. */
    public static void setUp() {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static File storage() {
        return Environment.getExternalStorageDirectory();
    }

    /** Writes a small JPEG of one colour at the path under external storage. */
    public static File picture(String path, int rgb) throws IOException {
        File file = new File(storage(), path);
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(rgb));
        graphics.fillRect(0, 0, 16, 16);
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** A picture taken at the given place: its EXIF holds the latitude and longitude. */
    public static File pictureAt(String path, int rgb, double latitude, double longitude) throws IOException {
        File file = picture(path, rgb);
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setLatLong(latitude, longitude);
        exif.saveAttributes();
        return file;
    }

    /** Writes a file with the given bytes at the path under external storage. */
    public static File file(String path, byte[] bytes) throws IOException {
        File file = new File(storage(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return file;
    }
}
