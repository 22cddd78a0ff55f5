/*
 * Builds the supported views itself during layout inflation and styles them with fonts from the
 * ThemeManager and colors from the palette in PaletteHolder. onCreateView first matches
 * support-library widgets, and any other tag goes to createCustomView, which matches the app's own
 * view classes. Tags are compared as exact strings, so only fully qualified class names match.
 * Unmatched names give null, so LayoutInflater falls back to its normal view creation. Palette
 * colors are read when each view is inflated, not when the factory is built.
 */
package com.lanvovia.anyevent.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.view.menu.ListMenuItemView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvovia.anyevent.ui.base.Palette;
import com.lanvovia.anyevent.ui.base.PaletteHolder;
import com.lanvovia.anyevent.ui.views.CustomActionButton;
import com.lanvovia.anyevent.ui.views.CustomButton;
import com.lanvovia.anyevent.ui.views.CustomCheckBox;
import com.lanvovia.anyevent.ui.views.CustomEditText;
import com.lanvovia.anyevent.ui.views.CustomProgressBar;
import com.lanvovia.anyevent.ui.views.CustomRadioButton;
import com.lanvovia.anyevent.ui.views.CustomTextInputEditText;
import com.lanvovia.anyevent.ui.views.CustomTextInputLayout;
import com.lanvovia.anyevent.ui.views.CustomTextView;
import com.lanvovia.anyevent.ui.views.FieldNameTextView;
import com.lanvovia.anyevent.ui.views.FieldTextInputEditText;
import com.lanvovia.anyevent.ui.views.FieldTextInputLayout;
import com.lanvovia.anyevent.ui.views.HeaderTextView;

/**
 * Default factory used to apply custom styling for specific components.
 */
class DefaultFactory implements LayoutInflater.Factory2 {

    /**
     * Source of the content, title and expanded-title fonts and the title colors; it is set once
     * by the constructor and only read afterwards.
     */
    private ThemeManager mThemeManager;

    DefaultFactory(ThemeManager themeManager) {
        mThemeManager = themeManager;
    }

    /**
     * The parent-less overload passes a null parent; the four-argument version never reads the
     * parent.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // Each case builds the widget with the inflater's context and attributes, so XML
        // attributes still apply, and the theming calls run afterwards and override them.
        switch (name) {
            case "android.support.v7.widget.Toolbar": {
                Toolbar toolbar = new Toolbar(context, attrs);
                customizeToolbar(toolbar);
                return toolbar;
            }
            case "android.support.design.widget.CollapsingToolbarLayout": {
                CollapsingToolbarLayout toolbarLayout = new CollapsingToolbarLayout(context, attrs);
                customizeCollapsingToolbar(toolbarLayout);
                return toolbarLayout;
            }
            case "android.support.design.widget.TabLayout": {
                TabLayout tabLayout = new TabLayout(context, attrs);
                customizeTabLayout(tabLayout);
                return tabLayout;
            }
            case "android.support.v7.widget.SwitchCompat": {
                SwitchCompat switchView = new SwitchCompat(context, attrs);
                customizeSwitch(switchView);
                return switchView;
            }
            case "android.support.design.widget.FloatingActionButton": {
                FloatingActionButton fab = new FloatingActionButton(context, attrs);
                customizeFab(fab);
                return fab;
            }
            case "android.support.v7.view.menu.ActionMenuItemView": {
                ActionMenuItemView actionMenuItemView = new ActionMenuItemView(context, attrs);
                // Action items in the toolbar take the palette's toolbar icon color as their text
                // color.
                actionMenuItemView.setTextColor(PaletteHolder.getPalette().getToolbarIconColor());
                ThemeManager.applyFont(actionMenuItemView, mThemeManager.getContentFont());
                return actionMenuItemView;
            }
            case "android.support.v7.view.menu.ListMenuItemView": {
                ListMenuItemView listMenuItemView = new ListMenuItemView(context, attrs);
                // The styling is posted to run after inflation, and the item's title is read from
                // getItemData() only when that posted code runs.
                listMenuItemView.post(() -> ViewUtil.customizeTextViews(listMenuItemView, listMenuItemView.getItemData().getTitle()));
                return listMenuItemView;
            }
        }

        // Tags that are not support-library widgets get a second lookup among the app's views,
        // which may also return null.
        return createCustomView(context, name, attrs);
    }

    private void customizeTabLayout(@NonNull TabLayout tabLayout) {
        // The same color is used for normal and selected tabs, so the selected tab is marked only
        // by the indicator in the accent color.
        tabLayout.setTabTextColors(mThemeManager.getTitleColor(), mThemeManager.getTitleColor());
        Palette palette = PaletteHolder.getPalette();
        tabLayout.setBackgroundColor(palette.getPrimaryColor());
        tabLayout.setSelectedTabIndicatorColor(palette.getAccentColor());
    }

    /**
     * Returns null for any unmatched name, which LayoutInflater takes as a sign to create the view
     * itself.
     */
    private View createCustomView(@NonNull Context context, @NonNull String name, @NonNull AttributeSet attrs) {
        switch (name) {
            case "com.lanvovia.anyevent.ui.views.FieldNameTextView": {
                FieldNameTextView fieldNameTextView = new FieldNameTextView(context, attrs);
                ThemeManager.applyFont(fieldNameTextView, mThemeManager.getContentFont());
                fieldNameTextView.setTextColor(PaletteHolder.getPalette().getPrimaryColor());
                return fieldNameTextView;
            }
            case "com.lanvovia.anyevent.ui.views.CustomButton": {
                CustomButton customButton = new CustomButton(context, attrs);
                ThemeManager.applyFont(customButton, mThemeManager.getContentFont());
                return customButton;
            }
            case "com.lanvovia.anyevent.ui.views.CustomCheckBox": {
                CustomCheckBox checkBox = new CustomCheckBox(context, attrs);
                ThemeManager.applyFont(checkBox, mThemeManager.getContentFont());
                return checkBox;
            }
            case "com.lanvovia.anyevent.ui.views.CustomTextInputLayout": {
                CustomTextInputLayout textInputLayout = new CustomTextInputLayout(context, attrs);
                // Input layouts and edit texts get a Typeface built for NORMAL style and set
                // directly, instead of going through applyFont.
                textInputLayout.setTypeface(ThemeManager.getTypeface(context,
                        mThemeManager.getContentFont(), Typeface.NORMAL));
                return textInputLayout;
            }
            case "com.lanvovia.anyevent.ui.views.FieldTextInputLayout": {
                FieldTextInputLayout textInputLayout = new FieldTextInputLayout(context, attrs);
                textInputLayout.setTypeface(ThemeManager.getTypeface(context,
                        mThemeManager.getContentFont(), Typeface.NORMAL));
                // The field layout's hint shares the primary color with FieldNameTextView labels.
                ViewUtil.setHintColor(textInputLayout, PaletteHolder.getPalette().getPrimaryColor());
                return textInputLayout;
            }
            case "com.lanvovia.anyevent.ui.views.FieldTextInputEditText": {
                FieldTextInputEditText editText = new FieldTextInputEditText(context, attrs);
                editText.setTypeface(ThemeManager.getTypeface(context,
                        mThemeManager.getContentFont(), Typeface.NORMAL));
                return editText;
            }
            case "com.lanvovia.anyevent.ui.views.CustomEditText": {
                CustomEditText editText = new CustomEditText(context, attrs);
                editText.setTypeface(ThemeManager.getTypeface(context,
                        mThemeManager.getContentFont(), Typeface.NORMAL));
                return editText;
            }
            case "com.lanvovia.anyevent.ui.views.CustomTextInputEditText": {
                CustomTextInputEditText editText = new CustomTextInputEditText(context, attrs);
                editText.setTypeface(ThemeManager.getTypeface(context,
                        mThemeManager.getContentFont(), Typeface.NORMAL));
                return editText;
            }
            case "com.lanvovia.anyevent.ui.views.HeaderTextView": {
                HeaderTextView headerTextView = new HeaderTextView(context, attrs);
                customizeHeaderTextView(headerTextView);
                return headerTextView;
            }
            case "com.lanvovia.anyevent.ui.views.CustomProgressBar": {
                CustomProgressBar customProgressBar = new CustomProgressBar(context, attrs);
                // Only the indeterminate animation is tinted, with the accent color.
                customProgressBar.setIndeterminateTintList(ColorStateList.valueOf(PaletteHolder.getPalette().getAccentColor()));
                return customProgressBar;
            }
            case "com.lanvovia.anyevent.ui.views.CustomTextView": {
                CustomTextView customTextView = new CustomTextView(context, attrs);
                ThemeManager.applyFont(customTextView, mThemeManager.getContentFont());
                return customTextView;
            }
            case "com.lanvovia.anyevent.ui.views.CustomRadioButton": {
                CustomRadioButton customRadioButton = new CustomRadioButton(context, attrs);
                ThemeManager.applyFont(customRadioButton, mThemeManager.getContentFont());
                return customRadioButton;
            }
            case "com.lanvovia.anyevent.ui.views.CustomActionButton": {
                CustomActionButton customActionButton = new CustomActionButton(context, attrs);
                customizeActionButton(customActionButton);
                return customActionButton;
            }
            default:
                return null;
        }
    }

    /**
     * The background tint list is built from the accent and disabled-state colors. The text color
     * list is built from getLightOrDarkColor of each of those two colors, in the same order, so
     * each text color is derived from the matching background color.
     */
    private void customizeActionButton(CustomActionButton actionButton) {
        ThemeManager.applyFont(actionButton, mThemeManager.getContentFont());

        Palette palette = PaletteHolder.getPalette();
        int accentColor = palette.getAccentColor();
        int disabledStateColor = palette.getDisabledStateColor();
        actionButton.setBackgroundTintList(
                ColorUtil.createColorStateList(accentColor, disabledStateColor));
        actionButton.setTextColor(ColorUtil.createColorStateList(
                ColorUtil.getLightOrDarkColor(accentColor),
                ColorUtil.getLightOrDarkColor(disabledStateColor))
        );
    }

    /**
     * The fab gets a single accent color for every state, and its icon is tinted with
     * getLightOrDarkColor of that accent.
     */
    private void customizeFab(@NonNull FloatingActionButton fab) {
        int accentColor = PaletteHolder.getPalette().getAccentColor();
        fab.setBackgroundTintList(ColorStateList.valueOf(accentColor));
        fab.setImageTintList(ColorStateList.valueOf(ColorUtil.getLightOrDarkColor(accentColor)));
    }

    private void customizeSwitch(@NonNull SwitchCompat switchCompat) {
        Palette palette = PaletteHolder.getPalette();
        // ColorStateList uses the first state set that matches, so order matters: a disabled
        // switch shows the disabled color even when checked, an enabled checked one shows accent,
        // and the empty set matches everything else (unchecked). For example, enabled and
        // unchecked skips the first two sets and gets the unchecked color.
        ColorStateList tint = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{
                        palette.getDisabledStateColor(),
                        palette.getAccentColor(),
                        palette.getUncheckedStateColor()
                }
        );
        switchCompat.setThumbTintList(tint);
        // The track uses the same list as the thumb. Its drawable alpha is then set to 80 out of
        // 255, about 31% opacity.
        switchCompat.setTrackTintList(tint);
        // make the track color more dim
        switchCompat.getTrackDrawable().setAlpha(80);

        ThemeManager.applyFont(switchCompat, mThemeManager.getContentFont());
    }

    /**
     * Title and subtitle are given the title color, then each is given the content font through
     * customizeTextViews.
     */
    private void customizeToolbar(@NonNull Toolbar toolbar) {
        toolbar.setTitleTextColor(mThemeManager.getTitleColor());
        toolbar.setSubtitleTextColor(mThemeManager.getTitleColor());
        // temporarily set placeholder texts so the title and subtitle views can be found and styled
        CharSequence title = toolbar.getTitle();
        // The subtitle placeholder below is five spaces, not one, so the two placeholder texts
        // differ. The real title and subtitle are restored right after styling, including null
        // values.
        toolbar.setTitle(" ");
        ViewUtil.customizeTextViews(toolbar, " ");
        toolbar.setTitle(title);
        CharSequence subtitle = toolbar.getSubtitle();
        toolbar.setSubtitle("     ");
        ViewUtil.customizeTextViews(toolbar, "     ");
        toolbar.setSubtitle(subtitle);
    }

    /**
     * Each title keeps the style (bold, italic) of the typeface it was inflated with, and only the
     * font is swapped: the collapsed title uses the title font and the expanded title uses the
     * expanded-title font. Both typefaces are read before being replaced, so they must be
     * non-null.
     */
    private void customizeCollapsingToolbar(@NonNull CollapsingToolbarLayout toolbarLayout) {
        Context context = toolbarLayout.getContext();
        Typeface collapsedTitleTypeface = toolbarLayout.getCollapsedTitleTypeface();
        int collapsedTitleStyle = collapsedTitleTypeface.getStyle();
        Typeface typeface = ThemeManager.getTypeface(context, mThemeManager.getTitleFont(), collapsedTitleStyle);
        toolbarLayout.setCollapsedTitleTypeface(typeface);
        toolbarLayout.setCollapsedTitleTextColor(mThemeManager.getTitleColor());
        Typeface expandedTitleTypeface = toolbarLayout.getExpandedTitleTypeface();
        int expandedTitleStyle = expandedTitleTypeface.getStyle();
        typeface = ThemeManager.getTypeface(context, mThemeManager.getExpandedTitleFont(), expandedTitleStyle);
        toolbarLayout.setExpandedTitleTypeface(typeface);
        toolbarLayout.setExpandedTitleColor(mThemeManager.getExpandedTitleColor());
    }

    /**
     * Headers use the same font and color as an expanded collapsing-toolbar title.
     */
    private void customizeHeaderTextView(@NonNull HeaderTextView headerTextView) {
        Context context = headerTextView.getContext();
        Typeface typeface = ThemeManager.getTypeface(context, mThemeManager.getExpandedTitleFont(), Typeface.NORMAL);
        headerTextView.setTypeface(typeface);
        headerTextView.setTextColor(mThemeManager.getExpandedTitleColor());
    }
}
