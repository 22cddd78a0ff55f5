/*
 * Holds one conference's settings as Gson reads and writes them as JSON. Each private field is
 * bound by @SerializedName to a snake_case key, and Gson fills the fields reflectively on read and
 * emits the same keys on write. Each nested enum stores its exact wire string and has a Gson
 * TypeAdapter that writes that string and maps incoming text back through fromValue, so an
 * unmatched string becomes null rather than an error. Getters hand back the stored fields as they
 * are. equals, hashCode and toString all walk the same complete field list, so a new field must be
 * added to all three to keep them consistent.
 */
package com.syrerel.api.models;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import io.swagger.annotations.ApiModelProperty;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

/**
 * Conference
 */


public class Conference   {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("name")
  private String name = null;

  /**
   * Starts at false instead of null. Gson builds the object through the implicit no-argument
   * constructor, so this initializer survives when the key is missing. A key sent as JSON null
   * still overwrites it with null.
   */
  @SerializedName("allow_user_to_join")
  private Boolean allowUserToJoin = false;

  /**
   * Defaults to true when the key is absent. A JSON false or null replaces that default, and the
   * field takes part in equals, hashCode and toString like every other field.
   */
  @SerializedName("is_active")
  private Boolean isActive = true;

  /**
   * No default, so three states reach callers: true, false and null when the key is missing.
   */
  @SerializedName("disclaimers_accepted")
  private Boolean disclaimersAccepted = null;

  /**
   * Same pattern as allowUserToJoin: false when the key is absent, null only if JSON sends null
   * explicitly.
   */
  @SerializedName("allow_beacons_check_in")
  private Boolean allowBeaconsCheckIn = false;

  @SerializedName("allow_check_in_event")
  private Boolean allowCheckInEvent = false;

  @SerializedName("custom_welcome_message")
  private String customWelcomeMessage = null;

  @SerializedName("show_tutorials")
  private Boolean showTutorials = null;

  /**
   * Nested object that Gson maps with Location's own field bindings. Comparing two conferences
   * delegates to Location.equals for this field.
   */
  @SerializedName("location")
  private Location location = null;

  @SerializedName("venue")
  private String venue = null;

  @SerializedName("address")
  private String address = null;

  @SerializedName("city")
  private String city = null;

  @SerializedName("state")
  private String state = null;

  @SerializedName("country")
  private String country = null;

  /**
   * Joda DateTime equality compares both the instant and the chronology, including the zone. Two
   * conferences starting at the same moment but parsed into different zones therefore compare
   * unequal.
   */
  @SerializedName("start")
  private DateTime start = null;

  @SerializedName("end")
  private DateTime end = null;

  /**
   * Kept as a plain name string, separate from start and end. Nothing in this class converts start
   * or end into this zone.
   */
  @SerializedName("timezone")
  private String timezone = null;

  /**
   * A single string rather than a list. Any splitting into separate addresses is left to callers.
   */
  @SerializedName("admin_emails")
  private String adminEmails = null;

  /**
   * Colour fields are plain strings. This class does no format check, so any text, null or empty,
   * is stored and compared as it arrives.
   */
  @SerializedName("primary_color")
  private String primaryColor = null;

  @SerializedName("accent_color")
  private String accentColor = null;

  @SerializedName("font")
  private String font = null;

  @SerializedName("font_color_title")
  private String fontColorTitle = null;

  @SerializedName("font_color_content")
  private String fontColorContent = null;

  /**
   * Logo type
   */
  @JsonAdapter(LogoTypeEnum.Adapter.class)
  public enum LogoTypeEnum {
    CUSTOM("logo_custom"),
    CLIENT("logo_client");

    private String value;

    LogoTypeEnum (String v) {
      value = v;
    }

    public String getValue() {
      return value;
    }

  @Override
    public String toString() {
      // Returns the wire string, not the constant name, so Conference.toString prints
      // "logo_custom" for CUSTOM. Use name() when the Java identifier is needed.
      return String.valueOf(value);
    }
    /**
     * Scans values() in order with a case-sensitive equals. "logo_client" yields CLIENT, while
     * "Logo_Client" or a null argument falls through every constant and returns null, so callers
     * must handle null.
     */
    public static LogoTypeEnum fromValue(String text) {
      for (LogoTypeEnum b : LogoTypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
    public static class Adapter extends TypeAdapter<LogoTypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final LogoTypeEnum enumeration) throws IOException {
        // Emits the wire string as a JSON string; for example, CLIENT is written as "logo_client".
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public LogoTypeEnum read(final JsonReader jsonReader) throws IOException {
        // Reads the current token as text and resolves it through fromValue. An unknown value such
        // as "logo_other" deserializes to null instead of throwing.
        String value = jsonReader.nextString();
        return LogoTypeEnum.fromValue(String.valueOf(value));
      }
    }
  }

  /**
   * Null when the key is missing or when its value matches no constant, because the adapter's read
   * goes through fromValue.
   */
  @SerializedName("logo_type")
  private LogoTypeEnum logoType = null;

  @SerializedName("logo_url")
  private String logoUrl = null;

  /**
   * Image type for background
   */
  @JsonAdapter(BackgroundTypeEnum.Adapter.class)
  public enum BackgroundTypeEnum {
    /**
     * Wire strings are lowercase. "color" also appears in LoginCardImageTypeEnum, but the two
     * enums are separate types and each fromValue searches only its own constants.
     */
    COLOR("color"),
    IMAGE("image");

    private String value;

    BackgroundTypeEnum (String v) {
      value = v;
    }

    public String getValue() {
      return value;
    }

  @Override
    public String toString() {
      return String.valueOf(value);
    }
    /**
     * Exact, case-sensitive match. "image" gives IMAGE, while "Image" or null gives null.
     */
    public static BackgroundTypeEnum fromValue(String text) {
      for (BackgroundTypeEnum b : BackgroundTypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
    public static class Adapter extends TypeAdapter<BackgroundTypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final BackgroundTypeEnum enumeration) throws IOException {
        // Writes the stored wire string; for example, COLOR becomes "color".
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public BackgroundTypeEnum read(final JsonReader jsonReader) throws IOException {
        // Strings outside "color" and "image" come back as null rather than raising an error.
        String value = jsonReader.nextString();
        return BackgroundTypeEnum.fromValue(String.valueOf(value));
      }
    }
  }

  /**
   * Null when absent or unrecognised. solidBackgroundColor, phoneBackground and tabletBackground
   * are stored independently of this choice.
   */
  @SerializedName("background_type")
  private BackgroundTypeEnum backgroundType = null;

  @SerializedName("solid_background_color")
  private String solidBackgroundColor = null;

  @SerializedName("phone_background")
  private String phoneBackground = null;

  @SerializedName("tablet_background")
  private String tabletBackground = null;

  @SerializedName("display_on_login_card_screen")
  private Boolean displayOnLoginCardScreen = null;

  /**
   * Image type for Multi-Conference login screen
   */
  @JsonAdapter(LoginCardImageTypeEnum.Adapter.class)
  public enum LoginCardImageTypeEnum {
    /**
     * Three wire strings: "color", "logo" and "custom". The constant order matters only for the
     * order fromValue scans them, and no two strings overlap.
     */
    COLOR("color"),
    LOGO("logo"),
    CUSTOM("custom");

    private String value;

    LoginCardImageTypeEnum (String v) {
      value = v;
    }

    public String getValue() {
      return value;
    }

  @Override
    public String toString() {
      return String.valueOf(value);
    }
    /**
     * Returns the first constant whose wire string equals the text exactly, or null when none
     * does, including for null input.
     */
    public static LoginCardImageTypeEnum fromValue(String text) {
      for (LoginCardImageTypeEnum b : LoginCardImageTypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
    public static class Adapter extends TypeAdapter<LoginCardImageTypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final LoginCardImageTypeEnum enumeration) throws IOException {
        // Writes the wire string, so LOGO is serialized as "logo".
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public LoginCardImageTypeEnum read(final JsonReader jsonReader) throws IOException {
        // Delegates to fromValue, so an unmatched string becomes null in loginCardImageType.
        String value = jsonReader.nextString();
        return LoginCardImageTypeEnum.fromValue(String.valueOf(value));
      }
    }
  }

  /**
   * Stored independently of loginCardColor and loginCardImage. This class does not clear or check
   * those fields based on this value.
   */
  @SerializedName("login_card_image_type")
  private LoginCardImageTypeEnum loginCardImageType = null;

  @SerializedName("login_card_color")
  private String loginCardColor = null;

  @SerializedName("login_card_image")
  private String loginCardImage = null;

  @SerializedName("login_card_display_name")
  private Boolean loginCardDisplayName = null;

  @SerializedName("login_card_display_date_location")
  private Boolean loginCardDisplayDateLocation = null;

  @SerializedName("dashboard_display_widget")
  private Boolean dashboardDisplayWidget = null;

  /**
   * Dashboard type
   */
  @JsonAdapter(DashboardTypeEnum.Adapter.class)
  public enum DashboardTypeEnum {
    /**
     * The wire string keeps the underscore: UPDATE_MODULE is written and read as "update_module",
     * while "updateModule" would map to null.
     */
    DISCLAIMER("disclaimer"),
    UPDATE_MODULE("update_module");

    private String value;

    DashboardTypeEnum (String v) {
      value = v;
    }

    public String getValue() {
      return value;
    }

  @Override
    public String toString() {
      return String.valueOf(value);
    }
    /**
     * Linear, case-sensitive lookup that returns null on no match or on null input.
     */
    public static DashboardTypeEnum fromValue(String text) {
      for (DashboardTypeEnum b : DashboardTypeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
    public static class Adapter extends TypeAdapter<DashboardTypeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final DashboardTypeEnum enumeration) throws IOException {
        // Writes the wire string; DISCLAIMER becomes "disclaimer".
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public DashboardTypeEnum read(final JsonReader jsonReader) throws IOException {
        // Reads text and resolves it through fromValue. Unknown dashboard types arrive as null.
        String value = jsonReader.nextString();
        return DashboardTypeEnum.fromValue(String.valueOf(value));
      }
    }
  }

  /**
   * Null when absent or unrecognised. The two ID fields that follow are stored whatever this value
   * is.
   */
  @SerializedName("dashboard_type")
  private DashboardTypeEnum dashboardType = null;

  /**
   * Wrapper Long holding an ID, null when the key is missing.
   */
  @SerializedName("dashboard_disclaimer")
  private Long dashboardDisclaimer = null;

  @SerializedName("dashboard_updates_module")
  private Long dashboardUpdatesModule = null;

  @SerializedName("default_banner")
  private Long defaultBanner = null;

  /**
   * Integer wrapper, so a missing key gives null rather than 0. This class applies no range check.
   */
  @SerializedName("banner_animation_interval")
  private Integer bannerAnimationInterval = null;

  /**
   * Navigation icons
   */
  @JsonAdapter(BannerNavigationIconsEnum.Adapter.class)
  public enum BannerNavigationIconsEnum {
    /**
     * Wire strings are "dark" and "light", lowercase and case-sensitive.
     */
    DARK("dark"),
    LIGHT("light");

    private String value;

    BannerNavigationIconsEnum (String v) {
      value = v;
    }

    public String getValue() {
      return value;
    }

  @Override
    public String toString() {
      return String.valueOf(value);
    }
    /**
     * Returns null for any text other than the two exact wire strings.
     */
    public static BannerNavigationIconsEnum fromValue(String text) {
      for (BannerNavigationIconsEnum b : BannerNavigationIconsEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
    public static class Adapter extends TypeAdapter<BannerNavigationIconsEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final BannerNavigationIconsEnum enumeration) throws IOException {
        // Writes the stored wire string; DARK becomes "dark".
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public BannerNavigationIconsEnum read(final JsonReader jsonReader) throws IOException {
        // Unknown strings map to null through fromValue instead of failing the whole parse.
        String value = jsonReader.nextString();
        return BannerNavigationIconsEnum.fromValue(String.valueOf(value));
      }
    }
  }

  @SerializedName("banner_navigation_icons")
  private BannerNavigationIconsEnum bannerNavigationIcons = null;

  /**
   * Module icon size
   */
  @JsonAdapter(ModuleIconSizeEnum.Adapter.class)
  public enum ModuleIconSizeEnum {
    /**
     * Unlike the other enums here, the wire strings are capitalised. "Small" maps to SMALL, but
     * "small" or "SMALL" maps to null.
     */
    SMALL("Small"),
    MEDIUM("Medium"),
    LARGE("Large");

    private String value;

    ModuleIconSizeEnum (String v) {
      value = v;
    }

    public String getValue() {
      return value;
    }

  @Override
    public String toString() {
      return String.valueOf(value);
    }
    /**
     * Case-sensitive scan. For example, fromValue("Medium") returns MEDIUM, and
     * fromValue("medium") returns null.
     */
    public static ModuleIconSizeEnum fromValue(String text) {
      for (ModuleIconSizeEnum b : ModuleIconSizeEnum.values()) {
        if (String.valueOf(b.value).equals(text)) {
          return b;
        }
      }
      return null;
    }
    public static class Adapter extends TypeAdapter<ModuleIconSizeEnum> {
      @Override
      public void write(final JsonWriter jsonWriter, final ModuleIconSizeEnum enumeration) throws IOException {
        // Writes the capitalised wire string; LARGE becomes "Large".
        jsonWriter.value(enumeration.getValue());
      }

      @Override
      public ModuleIconSizeEnum read(final JsonReader jsonReader) throws IOException {
        // Resolves the read text through fromValue, so a lowercase size from JSON ends up as null.
        String value = jsonReader.nextString();
        return ModuleIconSizeEnum.fromValue(String.valueOf(value));
      }
    }
  }

  /**
   * Null when the key is missing or its value differs in case from "Small", "Medium" or "Large".
   */
  @SerializedName("module_icon_size")
  private ModuleIconSizeEnum moduleIconSize = null;

  @SerializedName("module_icon_border_color")
  private String moduleIconBorderColor = null;

  /**
   * A Boolean wrapper, so null is possible alongside true and false.
   */
  @SerializedName("module_icon_hide_border")
  private Boolean moduleIconHideBorder = null;

  @SerializedName("module_tablet_label_text_color")
  private String moduleTabletLabelTextColor = null;

  @SerializedName("module_phone_label_text_color")
  private String modulePhoneLabelTextColor = null;

  /**
   * Nested schema object mapped by Gson with FieldsSchema's own bindings. Equality here delegates
   * to FieldsSchema.equals.
   */
  @SerializedName("attendee_custom_fields")
  private FieldsSchema attendeeCustomFields = null;

  /**
   * Compared with List.equals, which is order-sensitive: ["a","b"] and ["b","a"] make two
   * conferences unequal.
   */
  @SerializedName("attendee_visible_fields")
  private List<String> attendeeVisibleFields = null;

  @SerializedName("condensed_field")
  private String condensedField = null;

  @SerializedName("enable_redirect_disclaimer")
  private Boolean enableRedirectDisclaimer = null;

  /**
   * Raw HTML string stored as received. This class does not escape or validate it.
   */
  @SerializedName("redirect_disclaimer_content")
  private String redirectDisclaimerContent = null;

  /**
   * 6-digit ID of the conference
   * @return id
  **/
  @ApiModelProperty(example = "837459", value = "6-digit ID of the conference")
  public Long getId() {
    // Returns the field as stored. The value is not checked for being six digits, and it is null
    // when JSON omits the key.
    return id;
  }



  /**
   * Name of the conference
   * @return name
  **/
  @ApiModelProperty(example = "Assimilated tangible structure", value = "Name of the conference")
  public String getName() {
    return name;
  }



  /**
   * Registration control for guests (if True - alien users can join the conference)
   * @return allowUserToJoin
  **/
  @ApiModelProperty(value = "Registration control for guests (if True - alien users can join the conference) ")
  public Boolean isAllowUserToJoin() {
    // Returns a Boolean wrapper. Unboxing it in a condition throws NullPointerException if JSON
    // sent an explicit null, even though the default is false.
    return allowUserToJoin;
  }




  /**
   * Is conference disclaimers accepted by user. Acceptance changed using `Conferences.updateDisclaimersAcceptance` method
   * @return disclaimersAccepted
  **/
  @ApiModelProperty(example = "true", value = "Is conference disclaimers accepted by user. Acceptance changed using `Conferences.updateDisclaimersAcceptance` method ")
  public Boolean isDisclaimersAccepted() {
    // Null when the key is absent, so a direct if (isDisclaimersAccepted()) throws
    // NullPointerException on unboxing. Compare with Boolean.TRUE.equals instead.
    return disclaimersAccepted;
  }



  /**
   * Allow use beacons check in the conference
   * @return allowBeaconsCheckIn
  **/
  @ApiModelProperty(value = "Allow use beacons check in the conference ")
  public Boolean isAllowBeaconsCheckIn() {
    return allowBeaconsCheckIn;
  }



  /**
   * Allow check-in to Event with beacon
   * @return allowCheckInEvent
  **/
  @ApiModelProperty(value = "Allow check-in to Event with beacon ")
  public Boolean isAllowCheckInEvent() {
    return allowCheckInEvent;
  }



  /**
   * Custom Welcome Message
   * @return customWelcomeMessage
  **/
  @ApiModelProperty(example = "Welcome to our amazing conference!", value = "Custom Welcome Message ")
  public String getCustomWelcomeMessage() {
    return customWelcomeMessage;
  }




  /**
   * Get location
   * @return location
  **/
  @ApiModelProperty(value = "")
  public Location getLocation() {
    // Returns the stored reference, not a copy, so changes made through it alter this conference's
    // equals and hashCode results.
    return location;
  }




  /**
   * Venue for conference
   * @return venue
  **/
  @ApiModelProperty(example = "Central square", value = "Venue for conference")
  public String getVenue() {
    return venue;
  }



  /**
   * Address
   * @return address
  **/
  @ApiModelProperty(example = "17675 Bailey Land Apt. 035 Port Robertstad, IL 32055-2603", value = "Address")
  public String getAddress() {
    return address;
  }



  /**
   * City name
   * @return city
  **/
  @ApiModelProperty(example = "East Kimberly", value = "City name")
  public String getCity() {
    return city;
  }



  /**
   * State name
   * @return state
  **/
  @ApiModelProperty(example = "Colorado", value = "State name")
  public String getState() {
    return state;
  }



  /**
   * Country name
   * @return country
  **/
  @ApiModelProperty(example = "England", value = "Country name")
  public String getCountry() {
    return country;
  }



  /**
   * Conference start datetime
   * @return start
  **/
  @ApiModelProperty(example = "2016-07-18T02:44:33.245477Z", value = "Conference start datetime")
  public DateTime getStart() {
    // Joda DateTime is immutable, so handing out the stored reference cannot change this object.
    // It is null when the key is missing.
    return start;
  }



  /**
   * Conference end datetime (end time should be always 23:59:00)
   * @return end
  **/
  @ApiModelProperty(example = "2016-09-12T06:01:41.287233Z", value = "Conference end datetime (end time should be always 23:59:00)")
  public DateTime getEnd() {
    // Returned as stored. Nothing in this class enforces the 23:59:00 end time.
    return end;
  }



  /**
   * Timezone name
   * @return timezone
  **/
  @ApiModelProperty(example = "UTC", required = true, value = "Timezone name")
  public String getTimezone() {
    // The required flag in the annotation only documents the API. This field is still null if the
    // JSON omits the key.
    return timezone;
  }



  /**
   * simple string which contains admin emails
   * @return adminEmails
  **/
  @ApiModelProperty(example = "email1@mail.example, email2@mail.example", value = "simple string which contains admin emails")
  public String getAdminEmails() {
    // Returns the whole string unchanged; callers do their own splitting.
    return adminEmails;
  }



  /**
   * HEX (RGB) code of primary color
   * @return primaryColor
  **/
  @ApiModelProperty(example = "#000000", value = "HEX (RGB) code of primary color")
  public String getPrimaryColor() {
    return primaryColor;
  }



  /**
   * HEX (RGB) code of accent color
   * @return accentColor
  **/
  @ApiModelProperty(example = "#000000", value = "HEX (RGB) code of accent color")
  public String getAccentColor() {
    return accentColor;
  }



  /**
   * font for dashboard
   * @return font
  **/
  @ApiModelProperty(example = "Native", value = "font for dashboard")
  public String getFont() {
    return font;
  }



  /**
   * HEX (RGB) code of title font color
   * @return fontColorTitle
  **/
  @ApiModelProperty(example = "#000000", value = "HEX (RGB) code of title font color")
  public String getFontColorTitle() {
    return fontColorTitle;
  }



  /**
   * HEX (RGB) code of content font color
   * @return fontColorContent
  **/
  @ApiModelProperty(example = "#000000", value = "HEX (RGB) code of content font color")
  public String getFontColorContent() {
    return fontColorContent;
  }




  /**
   * Image type for background
   * @return backgroundType
  **/
  @ApiModelProperty(example = "custom", value = "Image type for background")
  public BackgroundTypeEnum getBackgroundType() {
    // Null either when the key is absent or when the JSON string matched no BackgroundTypeEnum
    // constant.
    return backgroundType;
  }



  /**
   * HEX (RGB) code
   * @return solidBackgroundColor
  **/
  @ApiModelProperty(example = "#000000", value = "HEX (RGB) code")
  public String getSolidBackgroundColor() {
    return solidBackgroundColor;
  }



  /**
   * Path to image
   * @return phoneBackground
  **/
  @ApiModelProperty(example = "http://example.org/phone-bg.png", value = "Path to image")
  public String getPhoneBackground() {
    return phoneBackground;
  }



  /**
   * Path to image
   * @return tabletBackground
  **/
  @ApiModelProperty(example = "http://example.org/tablet-bg.png", value = "Path to image")
  public String getTabletBackground() {
    return tabletBackground;
  }




  /**
   * Image type for Multi-Conference login screen
   * @return loginCardImageType
  **/
  @ApiModelProperty(example = "custom", value = "Image type for Multi-Conference login screen")
  public LoginCardImageTypeEnum getLoginCardImageType() {
    // Null when absent or unmatched, so callers choosing between color, logo and custom must
    // handle null as well.
    return loginCardImageType;
  }



  /**
   * HEX (RGB) code
   * @return loginCardColor
  **/
  @ApiModelProperty(example = "#000000", value = "HEX (RGB) code")
  public String getLoginCardColor() {
    return loginCardColor;
  }



  /**
   * Path to image for Multi-Conference login screen
   * @return loginCardImage
  **/
  @ApiModelProperty(example = "http://example.org/icon.png", value = "Path to image for Multi-Conference login screen")
  public String getLoginCardImage() {
    return loginCardImage;
  }



  /**
   * Display conference name
   * @return loginCardDisplayName
  **/
  @ApiModelProperty(example = "true", value = "Display conference name")
  public Boolean isLoginCardDisplayName() {
    // Wrapper Boolean with no default, so unboxing may throw NullPointerException when the key was
    // missing.
    return loginCardDisplayName;
  }



  /**
   * Display date/location
   * @return loginCardDisplayDateLocation
  **/
  @ApiModelProperty(example = "true", value = "Display date/location")
  public Boolean isLoginCardDisplayDateLocation() {
    return loginCardDisplayDateLocation;
  }



  /**
   * Display content widget on Dashboard
   * @return dashboardDisplayWidget
  **/
  @ApiModelProperty(example = "true", value = "Display content widget on Dashboard")
  public Boolean isDashboardDisplayWidget() {
    return dashboardDisplayWidget;
  }




  /**
   * Dashboard type
   * @return dashboardType
  **/
  @ApiModelProperty(example = "disclaimer", value = "Dashboard type")
  public DashboardTypeEnum getDashboardType() {
    // Null when absent or unmatched. It is not cross-checked against getDashboardDisclaimer or
    // getDashboardUpdatesModule.
    return dashboardType;
  }



  /**
   * ID of disclaimer if dashboard_type is &#x60;disclaimer&#x60;
   * @return dashboardDisclaimer
  **/
  @ApiModelProperty(example = "1", value = "ID of disclaimer if dashboard_type is `disclaimer`")
  public Long getDashboardDisclaimer() {
    return dashboardDisclaimer;
  }



  /**
   * ID of updates module if dashboard_type is &#x60;update_module&#x60;
   * @return dashboardUpdatesModule
  **/
  @ApiModelProperty(example = "1", value = "ID of updates module if dashboard_type is `update_module`")
  public Long getDashboardUpdatesModule() {
    return dashboardUpdatesModule;
  }



  /**
   * ID of the default banner
   * @return defaultBanner
  **/
  @ApiModelProperty(example = "532", value = "ID of the default banner")
  public Long getDefaultBanner() {
    return defaultBanner;
  }



  /**
   * Rotate banners every N seconds
   * @return bannerAnimationInterval
  **/
  @ApiModelProperty(example = "5", value = "Rotate banners every N seconds")
  public Integer getBannerAnimationInterval() {
    // Integer wrapper, so auto-unboxing to int throws NullPointerException when no interval was
    // sent.
    return bannerAnimationInterval;
  }




  /**
   * Navigation icons
   * @return bannerNavigationIcons
  **/
  @ApiModelProperty(example = "dark", value = "Navigation icons")
  public BannerNavigationIconsEnum getBannerNavigationIcons() {
    return bannerNavigationIcons;
  }




  /**
   * Module icon size
   * @return moduleIconSize
  **/
  @ApiModelProperty(example = "Small", value = "Module icon size")
  public ModuleIconSizeEnum getModuleIconSize() {
    // Null when JSON omitted the key or used a different letter case than the wire strings.
    return moduleIconSize;
  }



  /**
   * HEX (RGB) code
   * @return moduleIconBorderColor
  **/
  @ApiModelProperty(example = "#000000", value = "HEX (RGB) code")
  public String getModuleIconBorderColor() {
    return moduleIconBorderColor;
  }



  /**
   * Indicates whether the icon border should be hidden. In case it is true, module_icon_border_color must be ignored.
   * @return moduleIconHideBorder
  **/
  @ApiModelProperty(example = "true", value = "Indicates whether the icon border should be hidden. In case it is true, module_icon_border_color must be ignored. ")
  public Boolean isModuleIconHideBorder() {
    // Three-state result: true, false, or null when unset. Callers decide how null affects the
    // border colour.
    return moduleIconHideBorder;
  }



  /**
   * HEX (RGB) code
   * @return moduleTabletLabelTextColor
  **/
  @ApiModelProperty(example = "#000000", value = "HEX (RGB) code")
  public String getModuleTabletLabelTextColor() {
    return moduleTabletLabelTextColor;
  }



  /**
   * HEX (RGB) code
   * @return modulePhoneLabelTextColor
  **/
  @ApiModelProperty(example = "#000000", value = "HEX (RGB) code")
  public String getModulePhoneLabelTextColor() {
    return modulePhoneLabelTextColor;
  }




  /**
   * Get attendeeCustomFields
   * @return attendeeCustomFields
  **/
  @ApiModelProperty(value = "")
  public FieldsSchema getAttendeeCustomFields() {
    return attendeeCustomFields;
  }




  /**
   * Conference Attendee visible fields, possible values - appuser__email + ids of all custom fields as strings
   * @return attendeeVisibleFields
  **/
  @ApiModelProperty(value = "Conference Attendee visible fields, possible values - appuser__email + ids of all custom fields as strings ")
  public List<String> getAttendeeVisibleFields() {
    // Returns the stored list itself, not a copy. Adding or removing entries changes this object's
    // equals and hashCode.
    return attendeeVisibleFields;
  }



  /**
   * Conference Main Attendee Visible Field (the bold one), possible values - appuser__email + ids of single-line custom fields as strings
   * @return condensedField
  **/
  @ApiModelProperty(example = "appuser__email", value = "Conference Main Attendee Visible Field (the bold one), possible values - appuser__email + ids of single-line custom fields as strings ")
  public String getCondensedField() {
    // Returned as received, with no check that it names one of the visible fields.
    return condensedField;
  }



  /**
   * Use disclaimer for external url
   * @return enableRedirectDisclaimer
  **/
  @ApiModelProperty(example = "true", value = "Use disclaimer for external url")
  public Boolean isEnableRedirectDisclaimer() {
    return enableRedirectDisclaimer;
  }



  /**
   * HTML content
   * @return redirectDisclaimerContent
  **/
  @ApiModelProperty(example = "<p>You will be now redirected to an external Browser. Would you like to continue?</p>.", value = "HTML content")
  public String getRedirectDisclaimerContent() {
    // Returned as raw HTML text, exactly as deserialized.
    return redirectDisclaimerContent;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    // Identity shortcut that skips comparing every field when both references are the same object.
    if (this == o) {
      return true;
    }
    // Uses getClass instead of instanceof, so an instance of a subclass is never equal to a plain
    // Conference. A null argument also returns false here.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Conference conference = (Conference) o;
    // Objects.equals treats two nulls as equal and one null as unequal. The chain of && stops at
    // the first differing field, and each field here must also appear in hashCode to keep the
    // equals and hashCode contract.
    return Objects.equals(this.id, conference.id) &&
        Objects.equals(this.name, conference.name) &&
        Objects.equals(this.allowUserToJoin, conference.allowUserToJoin) &&
        Objects.equals(this.isActive, conference.isActive) &&
        Objects.equals(this.disclaimersAccepted, conference.disclaimersAccepted) &&
        Objects.equals(this.allowBeaconsCheckIn, conference.allowBeaconsCheckIn) &&
        Objects.equals(this.allowCheckInEvent, conference.allowCheckInEvent) &&
        Objects.equals(this.customWelcomeMessage, conference.customWelcomeMessage) &&
        Objects.equals(this.showTutorials, conference.showTutorials) &&
        Objects.equals(this.location, conference.location) &&
        Objects.equals(this.venue, conference.venue) &&
        Objects.equals(this.address, conference.address) &&
        Objects.equals(this.city, conference.city) &&
        Objects.equals(this.state, conference.state) &&
        Objects.equals(this.country, conference.country) &&
        Objects.equals(this.start, conference.start) &&
        Objects.equals(this.end, conference.end) &&
        Objects.equals(this.timezone, conference.timezone) &&
        Objects.equals(this.adminEmails, conference.adminEmails) &&
        Objects.equals(this.primaryColor, conference.primaryColor) &&
        Objects.equals(this.accentColor, conference.accentColor) &&
        Objects.equals(this.font, conference.font) &&
        Objects.equals(this.fontColorTitle, conference.fontColorTitle) &&
        Objects.equals(this.fontColorContent, conference.fontColorContent) &&
        Objects.equals(this.logoType, conference.logoType) &&
        Objects.equals(this.logoUrl, conference.logoUrl) &&
        Objects.equals(this.backgroundType, conference.backgroundType) &&
        Objects.equals(this.solidBackgroundColor, conference.solidBackgroundColor) &&
        Objects.equals(this.phoneBackground, conference.phoneBackground) &&
        Objects.equals(this.tabletBackground, conference.tabletBackground) &&
        Objects.equals(this.displayOnLoginCardScreen, conference.displayOnLoginCardScreen) &&
        Objects.equals(this.loginCardImageType, conference.loginCardImageType) &&
        Objects.equals(this.loginCardColor, conference.loginCardColor) &&
        Objects.equals(this.loginCardImage, conference.loginCardImage) &&
        Objects.equals(this.loginCardDisplayName, conference.loginCardDisplayName) &&
        Objects.equals(this.loginCardDisplayDateLocation, conference.loginCardDisplayDateLocation) &&
        Objects.equals(this.dashboardDisplayWidget, conference.dashboardDisplayWidget) &&
        Objects.equals(this.dashboardType, conference.dashboardType) &&
        Objects.equals(this.dashboardDisclaimer, conference.dashboardDisclaimer) &&
        Objects.equals(this.dashboardUpdatesModule, conference.dashboardUpdatesModule) &&
        Objects.equals(this.defaultBanner, conference.defaultBanner) &&
        Objects.equals(this.bannerAnimationInterval, conference.bannerAnimationInterval) &&
        Objects.equals(this.bannerNavigationIcons, conference.bannerNavigationIcons) &&
        Objects.equals(this.moduleIconSize, conference.moduleIconSize) &&
        Objects.equals(this.moduleIconBorderColor, conference.moduleIconBorderColor) &&
        Objects.equals(this.moduleIconHideBorder, conference.moduleIconHideBorder) &&
        Objects.equals(this.moduleTabletLabelTextColor, conference.moduleTabletLabelTextColor) &&
        Objects.equals(this.modulePhoneLabelTextColor, conference.modulePhoneLabelTextColor) &&
        Objects.equals(this.attendeeCustomFields, conference.attendeeCustomFields) &&
        Objects.equals(this.attendeeVisibleFields, conference.attendeeVisibleFields) &&
        Objects.equals(this.condensedField, conference.condensedField) &&
        Objects.equals(this.enableRedirectDisclaimer, conference.enableRedirectDisclaimer) &&
        Objects.equals(this.redirectDisclaimerContent, conference.redirectDisclaimerContent);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, so equal conferences share a hash, and null
    // fields count as 0. Mutating any of them while the object is a HashMap key or HashSet member
    // leaves it stored under the old hash.
    return Objects.hash(id, name, allowUserToJoin, isActive, disclaimersAccepted, allowBeaconsCheckIn, allowCheckInEvent, customWelcomeMessage, showTutorials, location, venue, address, city, state, country, start, end, timezone, adminEmails, primaryColor, accentColor, font, fontColorTitle, fontColorContent, logoType, logoUrl, backgroundType, solidBackgroundColor, phoneBackground, tabletBackground, displayOnLoginCardScreen, loginCardImageType, loginCardColor, loginCardImage, loginCardDisplayName, loginCardDisplayDateLocation, dashboardDisplayWidget, dashboardType, dashboardDisclaimer, dashboardUpdatesModule, defaultBanner, bannerAnimationInterval, bannerNavigationIcons, moduleIconSize, moduleIconBorderColor, moduleIconHideBorder, moduleTabletLabelTextColor, modulePhoneLabelTextColor, attendeeCustomFields, attendeeVisibleFields, condensedField, enableRedirectDisclaimer, redirectDisclaimerContent);
  }


  @Override
  public String toString() {
    // One line per field inside "class Conference { ... }". Enum fields print their wire strings,
    // and nested objects are re-indented by toIndentedString.
    return 
      "class Conference {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    name: " + toIndentedString(name) + "\n"
      +"    allowUserToJoin: " + toIndentedString(allowUserToJoin) + "\n"
      +"    isActive: " + toIndentedString(isActive) + "\n"
      +"    disclaimersAccepted: " + toIndentedString(disclaimersAccepted) + "\n"
      +"    allowBeaconsCheckIn: " + toIndentedString(allowBeaconsCheckIn) + "\n"
      +"    allowCheckInEvent: " + toIndentedString(allowCheckInEvent) + "\n"
      +"    customWelcomeMessage: " + toIndentedString(customWelcomeMessage) + "\n"
      +"    showTutorials: " + toIndentedString(showTutorials) + "\n"
      +"    location: " + toIndentedString(location) + "\n"
      +"    venue: " + toIndentedString(venue) + "\n"
      +"    address: " + toIndentedString(address) + "\n"
      +"    city: " + toIndentedString(city) + "\n"
      +"    state: " + toIndentedString(state) + "\n"
      +"    country: " + toIndentedString(country) + "\n"
      +"    start: " + toIndentedString(start) + "\n"
      +"    end: " + toIndentedString(end) + "\n"
      +"    timezone: " + toIndentedString(timezone) + "\n"
      +"    adminEmails: " + toIndentedString(adminEmails) + "\n"
      +"    primaryColor: " + toIndentedString(primaryColor) + "\n"
      +"    accentColor: " + toIndentedString(accentColor) + "\n"
      +"    font: " + toIndentedString(font) + "\n"
      +"    fontColorTitle: " + toIndentedString(fontColorTitle) + "\n"
      +"    fontColorContent: " + toIndentedString(fontColorContent) + "\n"
      +"    logoType: " + toIndentedString(logoType) + "\n"
      +"    logoUrl: " + toIndentedString(logoUrl) + "\n"
      +"    backgroundType: " + toIndentedString(backgroundType) + "\n"
      +"    solidBackgroundColor: " + toIndentedString(solidBackgroundColor) + "\n"
      +"    phoneBackground: " + toIndentedString(phoneBackground) + "\n"
      +"    tabletBackground: " + toIndentedString(tabletBackground) + "\n"
      +"    displayOnLoginCardScreen: " + toIndentedString(displayOnLoginCardScreen) + "\n"
      +"    loginCardImageType: " + toIndentedString(loginCardImageType) + "\n"
      +"    loginCardColor: " + toIndentedString(loginCardColor) + "\n"
      +"    loginCardImage: " + toIndentedString(loginCardImage) + "\n"
      +"    loginCardDisplayName: " + toIndentedString(loginCardDisplayName) + "\n"
      +"    loginCardDisplayDateLocation: " + toIndentedString(loginCardDisplayDateLocation) + "\n"
      +"    dashboardDisplayWidget: " + toIndentedString(dashboardDisplayWidget) + "\n"
      +"    dashboardType: " + toIndentedString(dashboardType) + "\n"
      +"    dashboardDisclaimer: " + toIndentedString(dashboardDisclaimer) + "\n"
      +"    dashboardUpdatesModule: " + toIndentedString(dashboardUpdatesModule) + "\n"
      +"    defaultBanner: " + toIndentedString(defaultBanner) + "\n"
      +"    bannerAnimationInterval: " + toIndentedString(bannerAnimationInterval) + "\n"
      +"    bannerNavigationIcons: " + toIndentedString(bannerNavigationIcons) + "\n"
      +"    moduleIconSize: " + toIndentedString(moduleIconSize) + "\n"
      +"    moduleIconBorderColor: " + toIndentedString(moduleIconBorderColor) + "\n"
      +"    moduleIconHideBorder: " + toIndentedString(moduleIconHideBorder) + "\n"
      +"    moduleTabletLabelTextColor: " + toIndentedString(moduleTabletLabelTextColor) + "\n"
      +"    modulePhoneLabelTextColor: " + toIndentedString(modulePhoneLabelTextColor) + "\n"
      +"    attendeeCustomFields: " + toIndentedString(attendeeCustomFields) + "\n"
      +"    attendeeVisibleFields: " + toIndentedString(attendeeVisibleFields) + "\n"
      +"    condensedField: " + toIndentedString(condensedField) + "\n"
      +"    enableRedirectDisclaimer: " + toIndentedString(enableRedirectDisclaimer) + "\n"
      +"    redirectDisclaimerContent: " + toIndentedString(redirectDisclaimerContent) + "\n"
      +"}";
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null fields print as the four letters null instead of throwing on toString.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after every newline so a nested object's multi-line text stays under its
    // label. For example, "a\nb" becomes "a\n    b"; the first line gets no indent because it
    // follows the label.
    return o.toString().replace("\n", "\n    ");
  }

}
