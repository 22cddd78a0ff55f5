package com.lanvovia.anyevent.data.model;

/**
 * Colour of the navigation icons drawn over the conference banner.
 */
public enum BannerNavigationIcons {
    DARK, LIGHT
}
