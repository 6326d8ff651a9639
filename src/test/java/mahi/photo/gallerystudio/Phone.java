package mahi.photo.gallerystudio;

import android.Manifest;
import android.content.ContentValues;
import android.location.Address;
import android.location.Geocoder;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import com.android.providers.media.MediaProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

/** Plays the phone's part in tests: its media store, the user's grants and files on its storage. */
public final class Phone {

    private Phone() {}

    /** Registers the media store and grants the storage permissions, as the user would. */
    public static void setUp() {
        // a new phone, with its own storage: FileProvider would keep the storage roots of the first one it served
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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

    /** A video taken at the given place: the media store holds its location, as the phone reads it from the video. */
    public static File videoAt(String path, double latitude, double longitude) throws IOException {
        File file = file(path, new byte[]{0, 0, 0, 8, 'f', 't', 'y', 'p'});
        RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null).close();
        ContentValues location = new ContentValues();
        location.put("latitude", latitude);
        location.put("longitude", longitude);
        RuntimeEnvironment.getApplication().getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                location, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
        return file;
    }

    /**
     * The phone's geocoder: the addresses of the places given, by their coordinates. Tests use it
     * with @Config(shadows = Phone.Geocoding.class); Robolectric's own ShadowGeocoder answers every
     * Geocoder with one list that is set on that instance, whatever the coordinates.
     */
    @Implements(Geocoder.class)
    public static class Geocoding {
        private static final Map<String, Address> ADDRESSES = new HashMap<>();
        private static CountDownLatch slowNetwork;

        public static void place(double latitude, double longitude, String area, String city, String state, String country) {
            Address address = new Address(Locale.getDefault());
            address.setSubLocality(area);
            address.setLocality(city);
            address.setAdminArea(state);
            address.setCountryName(country);
            ADDRESSES.put(key(latitude, longitude), address);
        }

        // EXIF keeps about five decimals
        private static String key(double latitude, double longitude) {
            return String.format(Locale.ROOT, "%.3f,%.3f", latitude, longitude);
        }

        /** A slow network: lookups wait until answer() is called. */
        public static void holdAnswers() {
            slowNetwork = new CountDownLatch(1);
        }

        public static void answer() {
            slowNetwork.countDown();
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            try {
                if (slowNetwork != null) {
                    slowNetwork.await();
                }
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            Address address = ADDRESSES.get(key(latitude, longitude));
            return address == null ? Collections.emptyList() : Collections.singletonList(address);
        }

        @Resetter
        public static void reset() {
            ADDRESSES.clear();
            slowNetwork = null;
        }
    }
}
