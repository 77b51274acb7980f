/*
 * Prepares photos for upload in four steps that a caller chains. getRotationAngle reads the EXIF
 * turn, decodeSampledBitmap decodes a reduced copy, rotateBitmap turns it upright, and
 * compressToFile writes JPEG bytes under a size cap. The static helpers do not use the singleton.
 * The singleton only holds outputDir under the app cache and the public sourceFile and fileName
 * fields, which every caller of getInstance shares.
 */
package com.selsalin.caidaocloud.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image compression before upload (network.ImageCompressor): reads the size and EXIF rotation of
 * a photo, decodes it scaled down, turns it upright and writes it as JPEG under a size limit into
 * outputDir (the cache folder "compressed").
 */
public class ImageUtil {

    /**
     * Created once; the synchronized getInstance keeps two threads from building separate
     * instances.
     */
    private static ImageUtil instance;

    public File sourceFile;
    public File outputDir;
    public String fileName;

    private ImageUtil(Context context) {
        // The folder is under the app's cache directory, so the system may delete these files when
        // storage runs low.
        outputDir = new File(context.getCacheDir(), "compressed");
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
    }

    public static synchronized ImageUtil getInstance(Context context) {
        if (instance == null) {
            // The application context is used so the singleton does not hold an Activity.
            instance = new ImageUtil(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /**
     * Degrees the photo must turn to stand upright, from its EXIF orientation; 0 when unknown.
     */
    public static int getRotationAngle(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Mirrored orientations (flip, transpose, transverse) fall to the default and give 0,
            // so such photos are not turned.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * {width, height} of the image file, read without decoding its pixels.
     */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Only the options are filled in; BitmapFactory sets the sizes to -1 when the file cannot
        // be decoded.
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Decodes the image shrunk by the largest whole factor that keeps its long side at least the
     * long side of width x height.
     */
    public static Bitmap decodeSampledBitmap(String path, int width, int height) {
        int[] size = getImageSize(path);
        int target = Math.max(width, height);
        int source = Math.max(size[0], size[1]);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // For example, a 4000x3000 photo with a 1920x1080 target gives 4000 / 1920 = 2, and the
        // decoder rounds factors down to a power of two, so 3 acts as 2. A source smaller than the
        // target, or an unreadable one, gives at most 0 and therefore 1.
        options.inSampleSize = target > 0 ? Math.max(1, source / target) : 1;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        if (bitmap == null || angle == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // A 90 or 270 degree turn swaps width and height; the input bitmap is left unchanged and a
        // new one is returned.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap as JPEG to path, lowering the quality from 90 in steps of 6 until the
     * file is at most maxSizeKb kilobytes (or the quality reaches 10). Returns the file, or null
     * when the bitmap is null or the file cannot be written.
     */
    public static File compressToFile(String path, Bitmap bitmap, long maxSizeKb) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        // Sizes are compared in whole kilobytes by integer division, so 1,535 bytes counts as 1
        // KB. Quality steps through 90, 84, ..., 12, 6: a bitmap still too large at 12 is written
        // at 6 whatever its size.
        while (stream.size() / 1024 > maxSizeKb && quality > 10) {
            quality -= 6;
            // reset drops the previous attempt, so only the last encoding is written.
            stream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }
        File file = new File(path);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Writes the final encoding in one go; an existing file at path is replaced.
            stream.writeTo(out);
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
