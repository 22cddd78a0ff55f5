package com.lanvovia.anyevent.data.model;

/**
 * How a banner's background is drawn: a plain colour or a custom image.
 */
public enum BannerImageType {
    COLOR, CUSTOM
}
