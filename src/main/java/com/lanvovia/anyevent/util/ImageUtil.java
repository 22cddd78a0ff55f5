/*
 * Static helpers that shrink image files and adapt drawables for Glide. scaleBitmapFile decodes a
 * file at a reduced power-of-two sample size through decodeSampledBitmapFromFile and
 * calculateInSampleSize. It then re-encodes the image as JPEG at the target path and copies the
 * EXIF orientation across, because Bitmap.compress writes no metadata. transformDrawable
 * rasterises a drawable into a square bitmap and runs a Glide bitmap transformation over it.
 */
package com.lanvovia.anyevent.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.media.ExifInterface;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageUtil {

    public static BitmapDrawable transformDrawable(@NonNull final Context context,
                                                   @NonNull final Drawable drawable,
                                                   @NonNull final Transformation<Bitmap> transformation,
                                                   final int size) {
        // The drawable is stretched to fill a square of size by size pixels, whatever its own
        // aspect ratio, and ARGB_8888 keeps any transparency for the transformation. setBounds
        // changes the bounds of the caller's drawable.
        Bitmap input = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas inputCanvas = new Canvas(input);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(inputCanvas);
        // Wrapping the bitmap in a pooled resource lets Glide return it to its bitmap pool when
        // the resource is recycled.
        Resource<Bitmap> inputResource = BitmapResource.obtain(input, GlideApp.get(context).getBitmapPool());
        Resource<Bitmap> resultResource = transformation.transform(context, inputResource, size, size);
        // A transformation may hand back its input unchanged. Recycling in that case would give
        // the result's own bitmap back to the pool, so only a distinct input is released.
        if (!inputResource.equals(resultResource))
            inputResource.recycle();

        Bitmap result = resultResource.get();
        return new BitmapDrawable(context.getResources(), result);
    }

    public static boolean scaleBitmapFile(@NonNull final String filePath,
                            @NonNull final String toPath) throws IOException {
        return scaleBitmapFile(filePath, toPath, 2048);
    }

    public static boolean scaleBitmapFile(@NonNull final String fromPath,
                            @NonNull final String toPath, final int maxTargetSize) throws IOException {
        // The same limit serves as both width and height. A null bitmap means BitmapFactory could
        // not decode the file, and the method returns false without creating the target file.
        Bitmap bitmap = decodeSampledBitmapFromFile(fromPath, maxTargetSize, maxTargetSize);
        if (bitmap != null) {
            FileOutputStream out = new FileOutputStream(toPath);
            try {
                // Quality 100 is the highest JPEG quality, and the stream is closed in finally
                // even if compress throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
            bitmap.recycle();
            copyExifOrientation(fromPath, toPath);
            return true;
        }
        return false;
    }

    public static void copyExifOrientation(@NonNull final String sourcePath,
                             @NonNull final String destPath) throws IOException {
        ExifInterface oldExif = new ExifInterface(sourcePath);
        ExifInterface newExif = new ExifInterface(destPath);
        // Only the orientation tag is carried over. When the source has none, the destination is
        // left untouched; otherwise saveAttributes rewrites the destination file in place.
        String orientation = oldExif.getAttribute(ExifInterface.TAG_ORIENTATION);
        if (orientation != null) {
            newExif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
            newExif.saveAttributes();
        }
    }

    @Nullable
    public static Bitmap decodeSampledBitmapFromFile(@NonNull final String file,
                                                     final int reqWidth, final int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the stored width and height into options, and with
        // inJustDecodeBounds set decodeFile returns no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // RGB_565 uses two bytes per pixel instead of four and drops alpha, which suits the opaque
        // JPEG output.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(file, options);
    }

    // Doubles the sample size until both halved dimensions drop below the requested size.
    private static int calculateInSampleSize(@NonNull final BitmapFactory.Options options,
                                             final int reqWidth, final int reqHeight) {
        // If the bounds pass failed, both values are -1, so the size test below fails and the
        // sample size stays 1.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Example with 2048 for both limits: an 8000 by 6000 image gives halves of 4000 and 3000.
        // These still reach 2048 at sample 1, so the loop moves to 2, where 2000 and 1500 fall
        // short and it stops, and the image decodes at 4000 by 3000. A 4000 by 3000 image stops at
        // 1 and decodes at full size.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight || (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
