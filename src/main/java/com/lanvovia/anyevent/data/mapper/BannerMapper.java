/*
 * Converts API banners into local Banner models, one per input in input order. Plain fields are
 * copied, and the background type, color or image URL is derived from the API image type.
 */
package com.lanvovia.anyevent.data.mapper;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanvovia.anyevent.data.model.Banner;
import com.lanvovia.anyevent.data.model.BannerImageType;

import java.util.ArrayList;
import java.util.List;

public final class BannerMapper {
    public static List<Banner> map(List<com.syrerel.api.models.Banner> banners) {
        final List<Banner> result = new ArrayList<>();

        for (com.syrerel.api.models.Banner banner : banners) {
            result.add(map(banner));
        }

        return result;
    }

    public static Banner map(com.syrerel.api.models.Banner banner) {
        Banner b = new Banner();
        b.setId(banner.getId());
        b.setUrl(banner.getUrl());
        b.setTitle(banner.getTitle());
        processBackground(banner, b);
        b.setActive(banner.isIsActive());
        b.setDisplayConferenceName(banner.isDisplayConferenceName());
        b.setDisplayConferenceDate(banner.isDisplayConferenceDate());
        b.setDisplayConferenceLocation(banner.isDisplayConferenceLocation());
        b.setDisplayClientLogo(banner.isDisplayClientLogo());
        b.setDisplayUrl(banner.isDisplayUrl());
        b.setOrder(banner.getOrder());
        return b;
    }

    /**
     * COLOR with a non-empty color string gives a COLOR background, and CUSTOM keeps the API image
     * URL. COLOR with an empty or null color, and any other type, fall back to CUSTOM with no
     * image URL. A null image type throws NullPointerException in the switch.
     */
    private static void processBackground(@NonNull com.syrerel.api.models.Banner banner, @NonNull Banner result) {
        switch (banner.getImageType()) {
            case COLOR:
                String imageColor = banner.getImageColor();
                if (TextUtils.isEmpty(imageColor)) {
                    result.setImageType(BannerImageType.CUSTOM);
                    result.setBackgroundImageUrl(null);
                } else {
                    result.setImageType(BannerImageType.COLOR);
                    // Color.parseColor turns a string such as "#FF0000" into the int 0xFFFF0000.
                    // It throws IllegalArgumentException on text it cannot parse, which aborts the
                    // whole list mapping.
                    result.setBackgroundColor(Color.parseColor(imageColor));
                }
                break;
            case CUSTOM:
                result.setImageType(BannerImageType.CUSTOM);
                result.setBackgroundImageUrl(banner.getImageUrl());
                break;
            default:
                result.setImageType(BannerImageType.CUSTOM);
                result.setBackgroundImageUrl(null);
                break;
        }
    }
}
