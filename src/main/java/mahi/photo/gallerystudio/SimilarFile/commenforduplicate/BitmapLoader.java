package mahi.photo.gallerystudio.SimilarFile.commenforduplicate;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a picture scaled down to about the size it is shown at.
 */
public class BitmapLoader {

    /** The picture at path, sampled down to at least reqWidth x reqHeight, or null if it cannot be decoded. */
    public static Bitmap loadBitmap(String path, int reqWidth, int reqHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sampleSize = 1;
            while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            return BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            return null;
        }
    }
}
