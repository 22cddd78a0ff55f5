/*
 * Marks the app's Glide module, from which Glide generates GlideApp, and turns off Glide's
 * manifest scan for declared modules.
 */
package com.lanvovia.anyevent.util;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class LanvoViaGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
