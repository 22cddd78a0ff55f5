/*
 * Keeps the current Palette in a static volatile field, so a palette set on one thread is visible
 * to readers on others.
 */
package com.lanvovia.anyevent.ui.base;

import android.support.annotation.NonNull;

public final class PaletteHolder {
    private static volatile Palette sPalette;

    @NonNull
    public static Palette getPalette() {
        return sPalette;
    }

    public static void setPalette(@NonNull Palette palette) {
        sPalette = palette;
    }
}
