/*
 * Applies asset fonts and tints to views and WebView content, and as an instance carries title and
 * content font and color settings alongside a LayoutInflater factory. getFontPath maps a font name
 * and style to a .ttf under the assets fonts folder; getTypeface loads that file through
 * Calligraphy's TypefaceUtils, and the applyFont overloads keep each view's current style while
 * changing its face. For web content, getFontCssStyle writes @font-face rules pointing at the same
 * asset files and applyFontWithData puts them before the HTML. The tint helpers mutate drawables
 * before tinting so other users of the same drawable state stay unchanged.
 */
package com.lanvovia.anyevent.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.R;
import android.support.design.widget.TabLayout;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/**
 * Static members do the theming; instances only hold font and color defaults and delegate
 * onCreateView.
 */
public class ThemeManager {

    /**
     * The old style goes to both getTypeface and setTypeface, so bold or italic text stays styled;
     * a null face from getTypeface makes setTypeface use the default face in that style.
     */
    public static void applyFont(@NonNull TextView view, @Nullable String fontName) {
        Typeface typeface = view.getTypeface();
        int style = Typeface.NORMAL;
        if (typeface != null) {
            style = typeface.getStyle();
        }
        view.setTypeface(getTypeface(view.getContext(), fontName, style), style);
    }

    public static void applyFont(@NonNull RadioButton view, @Nullable String fontName) {
        Typeface typeface = view.getTypeface();
        int style = Typeface.NORMAL;
        if (typeface != null) {
            style = typeface.getStyle();
        }
        view.setTypeface(getTypeface(view.getContext(), fontName, style), style);
    }

    public static void applyFont(@NonNull SearchView view, @Nullable String fontName) {
        applyFont((TextView) view.findViewById(R.id.search_src_text), fontName);
    }

    /**
     * The casts require the tab strip (first child) and each tab to be ViewGroups; only direct
     * TextView children of tabs present at call time are changed.
     */
    public static void applyFont(@NonNull TabLayout tabLayout, @Nullable String fontName) {
        ViewGroup mainLayout = (ViewGroup) tabLayout.getChildAt(0);
        int mainChildCount = mainLayout.getChildCount();
        for (int i = 0; i < mainChildCount; i++) {
            ViewGroup childLayout = (ViewGroup) mainLayout.getChildAt(i);
            int childCount = childLayout.getChildCount();
            for (int j = 0; j < childCount; j++) {
                View tabViewChild = childLayout.getChildAt(j);
                if (tabViewChild instanceof TextView) {
                    applyFont((TextView) tabViewChild, fontName);
                }
            }
        }
    }

    /**
     * Output order is the optional zero-margin body tag, then the font CSS unless the name is null
     * or exactly "Native", then the caller's HTML.
     */
    public static void applyFontWithData(@NonNull WebView webView, @NonNull String data, @Nullable String fontPath, boolean pad) {
        StringBuilder htmlData = new StringBuilder();
        if (pad) htmlData.append("<body style='margin:0;padding:0;'>");
        if (fontPath != null && !fontPath.equals("Native")) {
            htmlData.append(getFontCssStyle(fontPath));
        }
        htmlData.append(data);
        webView.loadDataWithBaseURL(null, htmlData.toString(), "text/html", "utf-8", null);
    }

    public static void applyFontWithData(@NonNull WebView webView, @NonNull String data, @Nullable String fontPath) {
        applyFontWithData(webView, data, fontPath, false);
    }

    /**
     * Registers ConferenceFont, ConferenceFontBold and ConferenceFontItalic from the matching
     * asset files, uses the regular family for every element and the .simditor-body element, and
     * the other two for b and i tags; name "X" points ConferenceFontBold at fonts/X-Bold.ttf.
     */
    public static String getFontCssStyle(@NonNull String fontName) {
        StringBuilder fontStyle = new StringBuilder();
        fontStyle.append("<style type='text/css'>");

        fontStyle.append(String.format("@font-face {font-family: %s;src: url('file:///android_asset/%s')}",
                FONT_NAME, getFontPath(fontName, Typeface.NORMAL)));
        fontStyle.append(String.format("@font-face {font-family: %s;src: url('file:///android_asset/%s')}",
                FONT_NAME + FONT_STYLE_BOLD, getFontPath(fontName, Typeface.BOLD)));
        fontStyle.append(String.format("@font-face {font-family: %s;src: url('file:///android_asset/%s')}",
                FONT_NAME + FONT_STYLE_ITALIC, getFontPath(fontName, Typeface.ITALIC)));

        fontStyle.append("body,* {font-family: ").append(FONT_NAME).append(";}");
        fontStyle.append(".simditor .simditor-body {font-family: ").append(FONT_NAME).append(";}");
        fontStyle.append("b").append('{').append("font-family: ").append(FONT_NAME + FONT_STYLE_BOLD).append(';').append('}');
        fontStyle.append("i").append('{').append("font-family: ").append(FONT_NAME + FONT_STYLE_ITALIC).append(';').append('}');

        fontStyle.append("</style>");

        return fontStyle.toString();
    }

    /**
     * Family names live only in the generated CSS; the style suffixes also form asset file names
     * in getFontPath.
     */
    private static final String FONT_NAME = "ConferenceFont";
    private static final String FONT_STYLE_BOLD = "Bold";
    private static final String FONT_STYLE_ITALIC = "Italic";

    /**
     * An empty name or "Native" in any case gives null, so callers keep the default face;
     * otherwise ("X", BOLD) loads fonts/X-Bold.ttf.
     */
    @Nullable
    public static Typeface getTypeface(@NonNull Context context, @Nullable String fontName, int style) {
        if (TextUtils.isEmpty(fontName) || "Native".equalsIgnoreCase(fontName)) {
            return null;
        }
        AssetManager assets = context.getAssets();
        Typeface typeface = TypefaceUtils.load(assets, getFontPath(fontName, style));

        // fall back to the regular font when the styled one is missing
        if (typeface == null && style != Typeface.NORMAL) {
            typeface = TypefaceUtils.load(assets, getFontPath(fontName, Typeface.NORMAL));
        }
        return typeface;
    }

    /**
     * The wrapped copy is set back on the item before tinting, so the item shows the tintable
     * drawable rather than the original.
     */
    public static void tintMenuIcon(@NonNull MenuItem item, @ColorInt int color) {
        Drawable icon = item.getIcon();
        if (icon != null) {
            icon = icon.mutate();
            icon = DrawableCompat.wrap(icon);
            item.setIcon(icon);
            DrawableCompat.setTint(icon, color);
        }
    }

    public static void tintMenuIcon(@NonNull MenuItem item, @NonNull ColorStateList tint) {
        Drawable icon = item.getIcon();
        if (icon != null) {
            icon = icon.mutate();
            icon = DrawableCompat.wrap(icon);
            item.setIcon(icon);
            DrawableCompat.setTintList(icon, tint);
        }
    }

    /**
     * Order is start, top, end, bottom; absent drawables are null and tintDrawable skips them.
     */
    public static void tintCompoundDrawables(@NonNull TextView view, @ColorInt int color) {
        Drawable[] drawables = TextViewCompat.getCompoundDrawablesRelative(view);
        for (Drawable drawable : drawables) {
            tintDrawable(drawable, color);
        }
    }

    /**
     * Non-GradientDrawable backgrounds are left alone; stroke width comes from the stroke_size
     * dimension resource in pixels.
     */
    public static void tintShapeWithStroke(@NonNull Context context, @NonNull View view, @ColorInt int stroke, @ColorInt int backgroundColor) {
        Drawable backgroundDrawable = view.getBackground();
        if (backgroundDrawable instanceof GradientDrawable) {
            GradientDrawable shape = (GradientDrawable) backgroundDrawable;
            shape.setColor(backgroundColor);
            shape.setStroke(context.getResources().getDimensionPixelSize(com.tipmedcom.cony.mobile.R.dimen.stroke_size), stroke);
        }
    }

    /**
     * SRC_IN keeps the drawable's alpha shape and replaces its colors with the given one.
     */
    public static void tintDrawable(@Nullable Drawable drawable, @ColorInt int color) {
        if (drawable != null) {
            drawable = drawable.mutate();
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Only layer index 2 of the progress drawable is tinted; the cast needs a LayerDrawable with
     * at least three layers.
     */
    public static void tintRatingBar(@NonNull RatingBar ratingBar, @ColorInt int color) {
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        tintDrawable(stars.getDrawable(2), color);
    }

    /**
     * Styles other than BOLD and ITALIC, BOLD_ITALIC included, map to the Regular file, e.g. ("X",
     * NORMAL) gives fonts/X-Regular.ttf.
     */
    private static String getFontPath(@NonNull String fontName, int style) {
        switch (style) {
            case Typeface.BOLD:
                return String.format("fonts/%s-%s.ttf", fontName, FONT_STYLE_BOLD);
            case Typeface.ITALIC:
                return String.format("fonts/%s-%s.ttf", fontName, FONT_STYLE_ITALIC);
            case Typeface.NORMAL:
            default:
                return String.format("fonts/%s-%s.ttf", fontName, "Regular");
        }
    }

//////////////////////// calligraphy defaults //////////////////////

    private String mTitleFont;
    /**
     * Colors stay 0 until their setters run; no method here reads these settings except the
     * getters.
     */
    @ColorInt
    private int mTitleColor;
    private String mExpandedTitleFont;
    @ColorInt
    private int mExpandedTitleColor;
    private String mContentFont;
    private LayoutInflater.Factory2 mFactory;

    /**
     * A null factory is replaced by a DefaultFactory bound to this manager, so onCreateView has a
     * delegate.
     */
    public ThemeManager(LayoutInflater.Factory2 factory) {
        this.mFactory = factory;
        if (this.mFactory == null) {
            this.mFactory = new DefaultFactory(this);
        }
    }

    /**
     * Arguments pass through unchanged; the factory may return null when it does not handle the
     * tag.
     */
    public View onCreateView(View view, String name, Context context, AttributeSet attrs) {
        return mFactory.onCreateView(view, name, context, attrs);
    }

    /**
     * Null until setTitleFont runs; the same holds for the expanded title and content fonts.
     */
    @Nullable
    public String getTitleFont() {
        return mTitleFont;
    }

    public void setTitleFont(@NonNull String mTitleFont) {
        this.mTitleFont = mTitleFont;
    }

    public int getTitleColor() {
        return mTitleColor;
    }

    public void setTitleColor(@ColorInt int mTitleColor) {
        this.mTitleColor = mTitleColor;
    }

    @Nullable
    public String getExpandedTitleFont() {
        return mExpandedTitleFont;
    }

    public void setExpandedTitleFont(@NonNull String mExpandedTitleFont) {
        this.mExpandedTitleFont = mExpandedTitleFont;
    }

    public int getExpandedTitleColor() {
        return mExpandedTitleColor;
    }

    public void setExpandedTitleColor(@ColorInt int mExpandedTitleColor) {
        this.mExpandedTitleColor = mExpandedTitleColor;
    }

    @Nullable
    public String getContentFont() {
        return mContentFont;
    }

    public void setContentFont(@NonNull String mContentFont) {
        this.mContentFont = mContentFont;
    }
}
