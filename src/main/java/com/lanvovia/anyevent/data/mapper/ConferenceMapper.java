/*
 * Builds local Conference models from API conferences, with the tablet flag deciding which label
 * color and background image apply. The single-conference map copies plain fields and passes
 * dates, fonts, icons, label color, background and login card to private helpers, each writing
 * into the same result object. Carousel conferences go through that same path and then also get
 * their order set. Color strings are parsed with Color.parseColor, so a malformed value throws and
 * stops the mapping.
 */
package com.lanvovia.anyevent.data.mapper;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanvovia.anyevent.data.model.BannerNavigationIcons;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.ConferenceBackgroundType;
import com.lanvovia.anyevent.data.model.DashboardType;
import com.lanvovia.anyevent.data.model.LoginCardImageType;
import com.lanvovia.anyevent.data.model.ModuleIconSize;
import com.syrerel.api.models.CarouselConference;
import com.syrerel.api.models.Location;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

public final class ConferenceMapper {
    /**
     * Returns one result per carousel conference in input order, and the same isTablet value
     * applies to all of them.
     */
    public static List<Conference> map(List<CarouselConference> conferences, boolean isTablet) {
        final List<Conference> result = new ArrayList<>();

        for (CarouselConference conference : conferences) {
            result.add(map(isTablet, conference));
        }

        return result;
    }

    public static Conference map(boolean isTablet, @NonNull CarouselConference conference) {
        // The cast makes overload resolution pick the base-conference map rather than calling this
        // method again.
        final Conference result = map(isTablet, (com.syrerel.api.models.Conference) conference);
        result.setOrder(conference.getOrder());
        return result;
    }

    public static Conference map(boolean isTablet, com.syrerel.api.models.Conference conference) {
        Conference result = new Conference();
        result.setId(conference.getId());
        result.setAddress(conference.getAddress());
        result.setName(conference.getName());
        result.setAllowUserToJoin(conference.isAllowUserToJoin());
        Location location = conference.getLocation();
        // Location is optional, and when it is absent the result's location is left untouched.
        if (location != null) {
            result.setLocation(LocationMapper.map(location));
        }
        result.setVenue(conference.getVenue());
        result.setAddress(conference.getAddress());
        result.setCity(conference.getCity());
        result.setState(conference.getState());
        result.setCountry(conference.getCountry());
        processDateTime(conference, result);
        // Primary and accent colors are parsed with no emptiness check, so both must hold valid
        // color strings.
        result.setPrimaryColor(Color.parseColor(conference.getPrimaryColor()));
        result.setAccentColor(Color.parseColor(conference.getAccentColor()));
        processFont(conference, result);
        result.setLoginCardDisplayName(conference.isLoginCardDisplayName());
        result.setLoginCardDisplayDateLocation(conference.isLoginCardDisplayDateLocation());
        result.setDefaultBannerId(conference.getDefaultBanner());
        result.setBannerAnimationInterval(conference.getBannerAnimationInterval());
        result.setBannerNavigationIcons(mapNavigationIcons(conference.getBannerNavigationIcons()));
        processModuleIcon(conference, result);
        processLabelColor(isTablet, conference, result);
        processBackground(isTablet, conference, result);
        processLoginCardBackground(conference, result);
        result.setDashboardDisclaimerId(conference.getDashboardDisclaimer());
        result.setDashboardUpdatesModuleId(conference.getDashboardUpdatesModule());
        // AttendeeMapper reads this schema for field values and for the default group-by filter,
        // so it must be set on any Conference passed there.
        result.setAttendeeFieldsSchema(FieldsSchemaMapper.map(conference.getAttendeeCustomFields()));
        result.setDashboardWidgetType(mapDashboardType(conference.getDashboardType()));
        result.setDashboardDisplayWidget(conference.isDashboardDisplayWidget());
        result.setAdminEmails(conference.getAdminEmails());
        result.setAttendeeVisibleFields(conference.getAttendeeVisibleFields());
        result.setAttendeeCondensedField(conference.getCondensedField());
        result.setEnableRedirectDisclaimer(conference.isEnableRedirectDisclaimer());
        result.setRedirectDisclaimerContent(conference.getRedirectDisclaimerContent());
        // A null accepted flag counts as false.
        result.setDisclaimersAccepted(Boolean.TRUE.equals(conference.isDisclaimersAccepted()));
        result.setAllowCheckIn(conference.isAllowBeaconsCheckIn());
        result.setAllowCheckInEvent(conference.isAllowCheckInEvent());
        result.setWelcomeMessage(conference.getCustomWelcomeMessage());
        return result;
    }

    /**
     * Keeps the wall-clock reading of start and end and moves it into the conference's zone. Each
     * instant is viewed in UTC, its zone is dropped, and the same clock time is placed in the
     * conference's time zone. For example, 09:00 UTC with zone Europe/Berlin becomes 09:00 Berlin
     * time. An unknown zone id throws, and a clock time inside that zone's daylight-saving gap
     * makes toDateTime throw.
     */
    private static void processDateTime(@NonNull com.syrerel.api.models.Conference conference, @NonNull Conference result) {
        DateTimeZone timeZone = DateTimeZone.forID(conference.getTimezone());
        result.setTimeZone(timeZone);
        if (conference.getStart() != null) {
            final LocalDateTime ldt = conference.getStart().withZone(DateTimeZone.UTC).toLocalDateTime();
            result.setStart(ldt.toDateTime(timeZone));
        }
        if (conference.getEnd() != null) {
            final LocalDateTime ldt = conference.getEnd().withZone(DateTimeZone.UTC).toLocalDateTime();
            result.setEnd(ldt.toDateTime(timeZone));
        }
    }

    /**
     * Font colors are optional, and an empty or null string leaves the matching color on the
     * result untouched.
     */
    private static void processFont(@NonNull com.syrerel.api.models.Conference conference, @NonNull Conference result) {
        result.setFont(conference.getFont());
        String fontColorTitle = conference.getFontColorTitle();
        if (!TextUtils.isEmpty(fontColorTitle)) {
            result.setFontColorTitle(Color.parseColor(fontColorTitle));
        }
        String fontColorContent = conference.getFontColorContent();
        if (!TextUtils.isEmpty(fontColorContent)) {
            result.setFontColorContent(Color.parseColor(fontColorContent));
        }
    }

    private static void processModuleIcon(@NonNull com.syrerel.api.models.Conference conference, @NonNull Conference result) {
        // SMALL and LARGE are kept, and any other value becomes MEDIUM. A null size throws
        // NullPointerException in the switch.
        switch (conference.getModuleIconSize()) {
            case SMALL:
                result.setModuleIconSize(ModuleIconSize.SMALL);
                break;
            case LARGE:
                result.setModuleIconSize(ModuleIconSize.LARGE);
                break;
            default:
                result.setModuleIconSize(ModuleIconSize.MEDIUM);
                break;
        }
        String borderColor = conference.getModuleIconBorderColor();
        if (!TextUtils.isEmpty(borderColor)) {
            result.setModuleIconBorderColor(Color.parseColor(borderColor));
        }

        result.setHideModuleIconBorder(conference.isModuleIconHideBorder());
    }

    /**
     * Only the label color for the current form factor is read, and an empty value leaves the
     * result's label color as it was.
     */
    private static void processLabelColor(boolean isTablet, @NonNull com.syrerel.api.models.Conference conference, @NonNull Conference result) {
        if (isTablet) {
            if (!TextUtils.isEmpty(conference.getModuleTabletLabelTextColor())) {
                result.setModuleLabelTextColor(Color.parseColor(conference.getModuleTabletLabelTextColor()));
            }
        } else if (!TextUtils.isEmpty(conference.getModulePhoneLabelTextColor())) {
            result.setModuleLabelTextColor(Color.parseColor(conference.getModulePhoneLabelTextColor()));
        }
    }

    /**
     * CUSTOM and LOGO use the login card image when it is non-empty and otherwise fall through to
     * the color path. COLOR and any other type also take the color path, which gives COLOR with
     * the parsed color when one is given and CUSTOM with no image URL otherwise. For example, LOGO
     * with an empty image and the color "#000000" ends as COLOR.
     */
    private static void processLoginCardBackground(@NonNull com.syrerel.api.models.Conference conference, @NonNull Conference result) {
        switch (conference.getLoginCardImageType()) {
            case COLOR:
                processLoginCardColor(conference, result);
                break;
            case CUSTOM:
                processLoginCardImage(conference, result, LoginCardImageType.CUSTOM);
                break;
            case LOGO:
                processLoginCardImage(conference, result, LoginCardImageType.LOGO);
                break;
            default:
                result.setLoginCardImageUrl(null);
                processLoginCardColor(conference, result);
                break;
        }
    }

    private static void processLoginCardImage(@NonNull com.syrerel.api.models.Conference conference, @NonNull Conference result, @NonNull LoginCardImageType type) {
        String loginCardImage = conference.getLoginCardImage();
        if (TextUtils.isEmpty(loginCardImage)) {
            processLoginCardColor(conference, result);
        } else {
            result.setLoginCardImageType(type);
            result.setLoginCardImageUrl(loginCardImage);
        }
    }

    private static void processLoginCardColor(@NonNull com.syrerel.api.models.Conference conference, @NonNull Conference result) {
        String loginCardColor = conference.getLoginCardColor();
        if (TextUtils.isEmpty(loginCardColor)) {
            result.setLoginCardImageType(LoginCardImageType.CUSTOM);
            result.setLoginCardImageUrl(null);
        } else {
            result.setLoginCardImageType(LoginCardImageType.COLOR);
            result.setLoginCardColor(Color.parseColor(loginCardColor));
        }
    }

    /**
     * COLOR without a color string, and any unknown type, become IMAGE with a null URL. IMAGE
     * takes the tablet or the phone image according to isTablet.
     */
    private static void processBackground(boolean isTablet, @NonNull com.syrerel.api.models.Conference conference, @NonNull Conference result) {
        switch (conference.getBackgroundType()) {
            case COLOR:
                String solidBackgroundColor = conference.getSolidBackgroundColor();
                if (TextUtils.isEmpty(solidBackgroundColor)) {
                    result.setBackgroundType(ConferenceBackgroundType.IMAGE);
                    result.setBackgroundUrl(null);
                } else {
                    result.setBackgroundType(ConferenceBackgroundType.COLOR);
                    result.setBackgroundColor(Color.parseColor(solidBackgroundColor));
                }
                break;
            case IMAGE:
                result.setBackgroundType(ConferenceBackgroundType.IMAGE);
                result.setBackgroundUrl(isTablet ? conference.getTabletBackground() : conference.getPhoneBackground());
                break;
            default:
                result.setBackgroundType(ConferenceBackgroundType.IMAGE);
                result.setBackgroundUrl(null);
                break;
        }
    }

    /**
     * Only DARK is kept, and every other value becomes LIGHT.
     */
    private static BannerNavigationIcons mapNavigationIcons(@NonNull com.syrerel.api.models.Conference.BannerNavigationIconsEnum bannerNavigationIcons) {
        switch (bannerNavigationIcons) {
            case DARK:
                return BannerNavigationIcons.DARK;
            default:
                return BannerNavigationIcons.LIGHT;
        }
    }

    /**
     * Only DISCLAIMER is kept, and every other value becomes UPDATE_MODULE.
     */
    private static DashboardType mapDashboardType(@NonNull com.syrerel.api.models.Conference.DashboardTypeEnum dashboardType) {
        switch (dashboardType) {
            case DISCLAIMER:
                return DashboardType.DISCLAIMER;
            default:
                return DashboardType.UPDATE_MODULE;
        }
    }
}
