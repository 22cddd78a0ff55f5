/*
 * Holds a conference's data and look: name, time zone, start and end, place, check-in and join
 * permissions, background, colors and font, banners, module icons and modules, redirect
 * disclaimer, login card, dashboard widget, attendee field display and disclaimers.
 */
package com.lanvovia.anyevent.data.model;

import android.location.Location;
import android.os.Parcelable;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

@SuppressWarnings({"unused", "WeakerAccess"})
abstract public class AbstractConference implements Parcelable {

    Long mId;
    String mName;
    DateTimeZone mTimeZone;
    int mOrder;
    DateTime mStart;
    DateTime mEnd;
    String mWelcomeMessage;
    Location mLocation;
    String mAddress;
    String mCity;
    String mState;
    String mCountry;
    String mAdminEmails;
    boolean mDisclaimersAccepted;
    DateTime mLastLogin;
    boolean mAllowCheckIn;
    boolean mAllowCheckInEvent;
    boolean mCheckInCancelled;
    boolean mAllowUserToJoin;
    String mVenue;

    ConferenceBackgroundType mBackgroundType;
    String mBackgroundUrl;
    // The background color is a boxed Integer, so it can be null, unlike the plain int colors
    // below, which always hold a value.
    Integer mBackgroundColor;

    int mPrimaryColor;
    int mAccentColor;
    int mFontColorTitle;
    int mFontColorContent;
    String mFont;

    List<Banner> mBanners;
    // The default and countdown banners are kept as ids rather than Banner references, so they
    // must be matched against mBanners to be used.
    Long mDefaultBannerId;
    Long mCountdownBannerId;
    Integer mBannerAnimationInterval;
    BannerNavigationIcons mBannerNavigationIcons;

    @Deprecated
    Integer mModuleIconColor;
    ModuleIconSize mModuleIconSize;
    Integer mModuleLabelTextColor;

    List<Module> mModules;

    boolean mEnableRedirectDisclaimer;
    String mRedirectDisclaimerContent;

    LoginCardImageType mLoginCardImageType;
    // These are boxed and can be null, unlike the int colors above.
    Integer mLoginCardColor;
    String mLoginCardImageUrl;
    boolean mLoginCardDisplayName;
    boolean mLoginCardDisplayDateLocation;

    boolean mHideModuleIconBorder;
    Integer mModuleIconBorderColor;

    boolean mDashboardDisplayWidget;
    DashboardType mDashboardWidgetType;

    String mAttendeeCondensedField;
    // Lists attendee field names to show, alongside the single condensed field and the full
    // attendee field schema.
    List<String> mAttendeeVisibleFields;
    FieldsSchema mAttendeeFieldsSchema;

    List<Disclaimer> mDisclaimers;

    Long mDashboardUpdatesModuleId;
    Long mDashboardDisclaimerId;
}
