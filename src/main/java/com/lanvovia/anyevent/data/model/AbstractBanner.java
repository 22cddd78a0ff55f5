/*
 * Holds a conference banner: its order, active flag, background color or image, which conference
 * details to show, and an optional link with a title and a display flag.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcelable;

@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class AbstractBanner extends SupportsTimestampEntity implements Parcelable {

    Long mId;
    int mOrder;
    boolean mActive;
    int mBackgroundColor;
    BannerImageType mImageType;
    String mBackgroundImageUrl;

    boolean mDisplayClientLogo;
    boolean mDisplayConferenceLocation;
    boolean mDisplayConferenceName;
    boolean mDisplayConferenceDate;

    Conference mConference;

    String mUrl;
    boolean mDisplayUrl;
    String mTitle;

}
