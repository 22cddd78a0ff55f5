/*
 * Color arithmetic and contrast choices. It covers hex strings, HSL lightness changes,
 * enabled/disabled state lists, and a black-or-white choice based on luminance. The image path
 * loads a URL through Glide at 300x300 and takes the dominant Palette swatch, then feeds that
 * swatch's color into the same black-or-white choice.
 */
package com.lanvovia.anyevent.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.graphics.Palette;
import android.util.TypedValue;

import com.bumptech.glide.request.FutureTarget;
import com.tipmedcom.cony.mobile.R;

import java.util.concurrent.ExecutionException;

public final class ColorUtil {

    public static String convertToHex(@ColorInt int color) {
        // Masks off the alpha byte, so 0x80FF8800 gives "#FF8800".
        return String.format("#%06X", (0xFFFFFF & color));
    }

    public static String convertToHex(int red, int green, int blue) {
        // No leading '#' and lowercase digits, so (255, 136, 0) gives "ff8800".
        return String.format("%02x%02x%02x", red, green, blue);
    }

    public static int darken(@ColorInt int color, @FloatRange(from = 0f, to = 1f) float fraction) {
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, hsl);

        // Subtracts from lightness in absolute terms rather than by a proportion: lightness 0.6
        // with fraction 0.2 becomes 0.4, and anything below 0 is clamped to 0.
        hsl[2] -= fraction;

        if (hsl[2] < 0f) {
            hsl[2] = 0f;
        }

        return ColorUtils.HSLToColor(hsl);
    }

    public static int lighten(@ColorInt int color, @FloatRange(from = 0f, to = 1f) float fraction) {
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, hsl);

        // Adds in absolute terms: lightness 0.9 with fraction 0.2 would be 1.1 and is clamped to
        // 1, which is white.
        hsl[2] += fraction;

        if (hsl[2] > 1f) {
            hsl[2] = 1f;
        }

        return ColorUtils.HSLToColor(hsl);
    }

    public static ColorStateList createColorStateList(@ColorInt int enabled, @ColorInt int disabled) {
        // ColorStateList uses the first matching state set, and the negated attribute matches
        // views that are not enabled.
        return new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_enabled}, // enabled
                new int[]{-android.R.attr.state_enabled}, // disabled
        }, new int[]{
                enabled,
                disabled
        }
        );
    }

    public static boolean needUseDarkColor(@ColorInt int color) {
        // True means black text is chosen; for example white has luminance 1.0 and gets black,
        // while pure blue is about 0.07 and gets white.
        return ColorUtils.calculateLuminance(color) > 0.179D;
    }

    @ColorInt
    public static int getLightOrDarkColor(@ColorInt int color) {
        return needUseDarkColor(color) ? Color.BLACK : Color.WHITE;
    }

    @StyleRes
    public static int getLightOrDarkTextAppearance(@ColorInt int color) {
        return needUseDarkColor(color) ? R.style.AppTheme_TextAppearance_Marker_Dark : R.style.AppTheme_TextAppearance_Marker_Light;
    }

    @ColorInt
    public static int getContrastTextColor(@NonNull Context context, @NonNull String imageUrl) throws ExecutionException, InterruptedException {
        // target.get() blocks until Glide has loaded the image, so this must run off the main
        // thread.
        FutureTarget<Bitmap> target = GlideApp.with(context.getApplicationContext())
                .asBitmap()
                .load(imageUrl)
                .submit(300, 300);

        try {
            Bitmap image = target.get();

            return getContrastTextColor(image);
        } finally {
            // Clearing in finally releases the request and its bitmap even when loading throws.
            GlideApp.with(context.getApplicationContext()).clear(target);
        }
    }

    @ColorInt
    public static int getContrastTextColor(@Nullable Bitmap image) {
        if (image != null) {
            Bitmap copy = Bitmap.createBitmap(image);
            copy.setHasAlpha(false);

            Palette palette = Palette.from(copy)
                    .generate();

            // The dominant swatch can be null when Palette finds no colors, and then the method
            // falls back to black.
            Palette.Swatch swatch = palette.getDominantSwatch();
            if (swatch != null) {
                return getLightOrDarkColor(swatch.getRgb());
            }
        }

        // Black is the result for a null image and for an image with no swatch.
        return Color.BLACK;
    }

    @ColorInt
    public static int getTextSecondaryColor(@NonNull Context context) {
        TypedValue typedValue = new TypedValue();
        // Resolves the theme's secondary text color attribute, following references, then loads
        // that resource, so the result follows the current theme.
        context.getTheme().resolveAttribute(android.R.attr.textColorSecondary, typedValue, true);

        return ContextCompat.getColor(context, typedValue.resourceId);
    }
}
