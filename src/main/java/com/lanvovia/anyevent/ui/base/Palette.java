/*
 * Builds the app's color and font theme from a conference and publishes it. setupFromConference
 * derives every color from the conference's primary and accent colors, its banner icon style and
 * its label color. It then assembles an immutable Palette through Builder, saves it through
 * DataManager, and installs it in PaletteHolder for screens to read. The getters expose the stored
 * values and have no setters.
 */
package com.lanvovia.anyevent.ui.base;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.v4.graphics.ColorUtils;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.util.ColorUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * Instances are created only through Builder, and no field is changed after construction.
 */
public final class Palette {

    @ColorInt private int mPrimaryColor;
    @ColorInt private int mDarkPrimaryColor;
    @ColorInt private int mSecondaryColor;
    @ColorInt private int mAccentColor;
               private int mLightAccentColor;
    @ColorInt private int mToolbarIconColor;
    @ColorInt private int mBannerNavigationIconColor;
    @ColorInt private int mDisabledStateColor;
    @ColorInt private int mUncheckedStateColor;
    @ColorInt private int mModuleLabelTextColor;
               /**
                * Holds the font name with all whitespace removed by Builder.font.
                */
               private String mFont;

    private Palette(@NonNull Builder builder) {
        this.mPrimaryColor              = builder.mPrimaryColor;
        this.mDarkPrimaryColor          = builder.mDarkPrimaryColor;
        this.mSecondaryColor            = builder.mSecondaryColor;
        this.mAccentColor               = builder.mAccentColor;
        this.mLightAccentColor          = builder.mLightAccentColor;
        this.mToolbarIconColor          = builder.mToolbarIconColor;
        this.mBannerNavigationIconColor = builder.mBannerNavigationIconColor;
        this.mDisabledStateColor        = builder.mDisabledStateColor;
        this.mUncheckedStateColor       = builder.mUncheckedStateColor;
        this.mModuleLabelTextColor      = builder.mModuleLabelTextColor;
        this.mFont                      = builder.mFont;
    }

    /**
     * Call this before any screen reads PaletteHolder.getPalette, because it is the only shown
     * place that sets the held palette.
     */
    public static void setupFromConference(@NonNull Conference conference,
                                           @NonNull DataManager dataManager) {
        int bannerIconColor;
        // Only DARK gives black banner icons; any other value gives white.
        switch (conference.getBannerNavigationIcons()) {
            case DARK:
                bannerIconColor = Color.BLACK;
                break;
            default:
                bannerIconColor = Color.WHITE;
                break;
        }

        int primaryColor = conference.getPrimaryColor();
        int accentColor = conference.getAccentColor();
        // The toolbar icon color is chosen from the primary color, so icons on a primary-colored
        // toolbar follow its lightness.
        int toolbarIconColor = ColorUtil.getLightOrDarkColor(primaryColor);

        Integer moduleLabelTextColor = conference.getModuleLabelTextColor();
        // When the conference defines no label color, labels fall back to black.
        int labelTextColor = moduleLabelTextColor != null ? moduleLabelTextColor : Color.BLACK;

        Palette palette = new Builder()
                          .primaryColor(primaryColor)
                          .secondaryColor(ColorUtil.lighten(primaryColor, 0.4F))
                          .accentColor(accentColor)
                          .lightAccentColor(ColorUtil.lighten(accentColor, 0.2F))
                          .darkPrimaryColor(ColorUtil.darken(primaryColor, 0.1F))
                          .toolbarIconColor(toolbarIconColor)
                          .bannerNavigationIconColor(bannerIconColor)
                          .disabledStateColor(ColorUtils.setAlphaComponent(accentColor, 0x44))
                          .uncheckedStateColor(ColorUtils.blendARGB(primaryColor, accentColor, 0.5F))
                          .moduleLabelTextColor(labelTextColor)
                          .font(conference.getFont())
                          .build();
        // The palette is saved first and then made current, so the stored copy and the in-memory
        // copy are the same object.
        dataManager.savePalette(palette);
        PaletteHolder.setPalette(palette);
    }

    @ColorInt
    public int getPrimaryColor() {
        return mPrimaryColor;
    }

    @ColorInt
    public int getSecondaryColor() {
        return mSecondaryColor;
    }

    @ColorInt
    public int getAccentColor() {
        return mAccentColor;
    }

    public int getLightAccentColor() {
        return mLightAccentColor;
    }

    @ColorInt
    public int getDarkPrimaryColor() {
        return mDarkPrimaryColor;
    }

    @ColorInt
    public int getToolbarIconColor() {
        return mToolbarIconColor;
    }

    @ColorInt
    public int getBannerNavigationIconColor() {
        return mBannerNavigationIconColor;
    }

    @ColorInt
    public int getDisabledStateColor() {
        return mDisabledStateColor;
    }

    @ColorInt
    public int getUncheckedStateColor() {
        return mUncheckedStateColor;
    }

    @ColorInt
    public int getModuleLabelTextColor() {
        return mModuleLabelTextColor;
    }

    public String getFont() {
        return mFont;
    }

    /**
     * Collects values through chained setters that each return the same builder. Any value not set
     * stays 0, which is fully transparent black for a color, or null for the font.
     */
    public static final class Builder {
        @ColorInt private int mPrimaryColor;
        @ColorInt private int mDarkPrimaryColor;
        @ColorInt private int mSecondaryColor;
        @ColorInt private int mAccentColor;
                   private int mLightAccentColor;
        @ColorInt private int mToolbarIconColor;
        @ColorInt private int mBannerNavigationIconColor;
        @ColorInt private int mDisabledStateColor;
        @ColorInt private int mUncheckedStateColor;
        @ColorInt private int mModuleLabelTextColor;
                   private String mFont;

        public Builder() {}

        public Builder primaryColor(@ColorInt int primaryColor) {
            this.mPrimaryColor = primaryColor;
            return this;
        }

        public Builder darkPrimaryColor(@ColorInt int darkPrimaryColor) {
            this.mDarkPrimaryColor = darkPrimaryColor;
            return this;
        }

        public Builder secondaryColor(@ColorInt int secondaryColor) {
            this.mSecondaryColor = secondaryColor;
            return this;
        }

        public Builder accentColor(@ColorInt int accentColor) {
            this.mAccentColor = accentColor;
            return this;
        }

        public Builder lightAccentColor(@ColorInt int lightAccentColor) {
            this.mLightAccentColor = lightAccentColor;
            return this;
        }

        public Builder toolbarIconColor(@ColorInt int toolbarIconColor) {
            this.mToolbarIconColor = toolbarIconColor;
            return this;
        }

        public Builder bannerNavigationIconColor(@ColorInt int bannerNavigationIconColor) {
            this.mBannerNavigationIconColor = bannerNavigationIconColor;
            return this;
        }

        public Builder disabledStateColor(@ColorInt int disabledStateColor) {
            this.mDisabledStateColor = disabledStateColor;
            return this;
        }

        public Builder uncheckedStateColor(@ColorInt int uncheckedStateColor) {
            this.mUncheckedStateColor = uncheckedStateColor;
            return this;
        }

        public Builder moduleLabelTextColor(@ColorInt int textColor) {
            this.mModuleLabelTextColor = textColor;
            return this;
        }

        public Builder font(@NonNull String font) {
            // deleteWhitespace removes every whitespace character, so "Open Sans" becomes
            // "OpenSans"; a null font stays null.
            this.mFont = StringUtils.deleteWhitespace(font);
            return this;
        }

        @NonNull
        public Palette build() {
            return new Palette(this);
        }
    }
}
