/*
 * Maps one conference record onto a requery entity that the store and Android parcels both read
 * and write through the same metadata. The static block builds one attribute descriptor per
 * persisted value, then gathers them all into $TYPE. Each descriptor pairs a field accessor on the
 * inherited m-prefixed fields with a PropertyState slot declared here. Getters and setters never
 * touch fields directly; they route through the per-instance EntityProxy, which uses the
 * descriptors and slots to track loading and changes. EntityParceler, built last from $TYPE, backs
 * both writeToParcel and CREATOR.
 */
package com.lanvovia.anyevent.data.model;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import io.requery.CascadeAction;
import io.requery.ReferentialAction;
import io.requery.android.EntityParceler;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.ListAttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.QueryExpression;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.query.Order;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * The m-prefixed fields read and written in the static block are not declared in this class, so
 * they come from AbstractConference. Renaming or retyping one there means the matching Property
 * here must change too. Parcelable is implemented entirely by delegating to PARCELER, so whatever
 * $TYPE lists is what crosses a Parcel.
 */
public class Conference extends AbstractConference implements Parcelable {
    /**
     * Attribute descriptors are public static so query code can reference columns in a typed way,
     * for example as conditions on NAME or ID. Each one is filled in exactly once by the static
     * block at the bottom. Until that block finishes, every one of these references is still null.
     */
    public static final QueryAttribute<Conference, Location> LOCATION;
    public static final QueryAttribute<Conference, Integer> BACKGROUND_COLOR;
    public static final QueryAttribute<Conference, DateTime> LAST_LOGIN;
    public static final QueryAttribute<Conference, String> ADMIN_EMAILS;
    public static final QueryAttribute<Conference, List<String>> ATTENDEE_VISIBLE_FIELDS;
    public static final QueryAttribute<Conference, String> ATTENDEE_CONDENSED_FIELD;
    public static final QueryAttribute<Conference, String> REDIRECT_DISCLAIMER_CONTENT;
    public static final QueryAttribute<Conference, String> WELCOME_MESSAGE;
    /**
     * Models the raw foreign-key column of the attendee fields schema as a Long, separate from the
     * ATTENDEE_FIELDS_SCHEMA association. A query can compare the stored key directly without
     * loading a FieldsSchema. It has no Property, so it never reads or writes a field on an
     * instance.
     */
    public static final QueryExpression<Long> ATTENDEE_FIELDS_SCHEMA_ID;
    public static final QueryAttribute<Conference, FieldsSchema> ATTENDEE_FIELDS_SCHEMA;
    /**
     * The three list associations are typed as plain Attribute rather than QueryAttribute. They
     * are built by ListAttributeBuilder and describe relationships owned by the child rows, not
     * columns on the conference row.
     */
    public static final Attribute<Conference, List<Module>> MODULES;
    public static final Attribute<Conference, List<Disclaimer>> DISCLAIMERS;
    public static final Attribute<Conference, List<Banner>> BANNERS;
    /**
     * Primary key of the entity, marked with setKey(true) in the static block. Because it is also
     * setGenerated(false), the store does not assign it, so the caller must call setId before the
     * first insert.
     */
    public static final QueryAttribute<Conference, Long> ID;
    public static final QueryAttribute<Conference, Boolean> ENABLE_REDIRECT_DISCLAIMER;
    public static final QueryAttribute<Conference, Boolean> DISCLAIMERS_ACCEPTED;
    public static final QueryAttribute<Conference, Boolean> ALLOW_CHECK_IN;
    public static final QueryAttribute<Conference, Boolean> ALLOW_CHECK_IN_EVENT;
    public static final QueryAttribute<Conference, Boolean> CHECK_IN_CANCELLED;
    public static final QueryAttribute<Conference, String> NAME;
    public static final QueryAttribute<Conference, Boolean> ALLOW_USER_TO_JOIN;
    public static final QueryAttribute<Conference, String> VENUE;
    public static final QueryAttribute<Conference, String> ADDRESS;
    public static final QueryAttribute<Conference, String> CITY;
    public static final QueryAttribute<Conference, String> STATE;
    public static final QueryAttribute<Conference, String> COUNTRY;
    public static final QueryAttribute<Conference, DateTime> START;
    public static final QueryAttribute<Conference, DateTime> END;
    public static final QueryAttribute<Conference, DateTimeZone> TIME_ZONE;
    public static final QueryAttribute<Conference, Integer> PRIMARY_COLOR;
    public static final QueryAttribute<Conference, Integer> ACCENT_COLOR;
    public static final QueryAttribute<Conference, String> FONT;
    public static final QueryAttribute<Conference, Integer> FONT_COLOR_TITLE;
    public static final QueryAttribute<Conference, Integer> FONT_COLOR_CONTENT;
    public static final QueryAttribute<Conference, ConferenceBackgroundType> BACKGROUND_TYPE;
    public static final QueryAttribute<Conference, String> BACKGROUND_URL;
    public static final QueryAttribute<Conference, LoginCardImageType> LOGIN_CARD_IMAGE_TYPE;
    public static final QueryAttribute<Conference, String> LOGIN_CARD_IMAGE_URL;
    public static final QueryAttribute<Conference, Integer> LOGIN_CARD_COLOR;
    public static final QueryAttribute<Conference, Boolean> LOGIN_CARD_DISPLAY_NAME;
    public static final QueryAttribute<Conference, Boolean> LOGIN_CARD_DISPLAY_DATE_LOCATION;
    public static final QueryAttribute<Conference, Long> COUNTDOWN_BANNER_ID;
    public static final QueryAttribute<Conference, Long> DEFAULT_BANNER_ID;
    public static final QueryAttribute<Conference, Integer> BANNER_ANIMATION_INTERVAL;
    public static final QueryAttribute<Conference, ModuleIconSize> MODULE_ICON_SIZE;
    public static final QueryAttribute<Conference, Integer> MODULE_ICON_BORDER_COLOR;
    public static final QueryAttribute<Conference, Boolean> HIDE_MODULE_ICON_BORDER;
    public static final QueryAttribute<Conference, Integer> MODULE_ICON_COLOR;
    public static final QueryAttribute<Conference, Integer> MODULE_LABEL_TEXT_COLOR;
    public static final QueryAttribute<Conference, DashboardType> DASHBOARD_WIDGET_TYPE;
    public static final QueryAttribute<Conference, Boolean> DASHBOARD_DISPLAY_WIDGET;
    public static final QueryAttribute<Conference, Long> DASHBOARD_DISCLAIMER_ID;
    public static final QueryAttribute<Conference, Long> DASHBOARD_UPDATES_MODULE_ID;
    public static final QueryAttribute<Conference, BannerNavigationIcons> BANNER_NAVIGATION_ICONS;
    public static final QueryAttribute<Conference, Integer> ORDER;
    /**
     * Entity metadata that ties all attributes together with the factory and proxy lookup. It is
     * read by the constructor and by PARCELER, so it must be assigned before either runs. The
     * static block guarantees this for PARCELER by building it afterwards.
     */
    public static final Type<Conference> $TYPE;
    /**
     * Android looks up this field by name to recreate Conference objects from a Parcel. It defers
     * to PARCELER, which is built after this field, but is only read when createFromParcel is
     * called.
     */
    public static final Parcelable.Creator<Conference> CREATOR;
    /**
     * Converts between a Conference and a Parcel using $TYPE, so parcel content follows the
     * registered attributes rather than any hand-written field order.
     */
    private static final EntityParceler<Conference> PARCELER;
    /**
     * Each PropertyState field holds the load or modify status of the attribute with the matching
     * name, reached only through that attribute's setPropertyState accessor. The EntityProxy reads
     * and updates these slots when values are fetched or set. A slot with no matching descriptor
     * would never be consulted.
     */
    private PropertyState $mAccentColor_state;
    private PropertyState $mAddress_state;
    private PropertyState $mAdminEmails_state;
    private PropertyState $mAllowCheckInEvent_state;
    private PropertyState $mAllowCheckIn_state;
    private PropertyState $mAllowUserToJoin_state;
    private PropertyState $mAttendeeCondensedField_state;
    private PropertyState $mAttendeeFieldsSchema_state;
    private PropertyState $mAttendeeVisibleFields_state;
    private PropertyState $mBackgroundColor_state;
    private PropertyState $mBackgroundType_state;
    private PropertyState $mBackgroundUrl_state;
    private PropertyState $mBannerAnimationInterval_state;
    private PropertyState $mBannerNavigationIcons_state;
    private PropertyState $mBanners_state;
    private PropertyState $mCheckInCancelled_state;
    private PropertyState $mCity_state;
    private PropertyState $mCountdownBannerId_state;
    private PropertyState $mCountry_state;
    private PropertyState $mDashboardDisclaimerId_state;
    private PropertyState $mDashboardDisplayWidget_state;
    private PropertyState $mDashboardUpdatesModuleId_state;
    private PropertyState $mDashboardWidgetType_state;
    private PropertyState $mDefaultBannerId_state;
    private PropertyState $mDisclaimersAccepted_state;
    private PropertyState $mDisclaimers_state;
    private PropertyState $mEnableRedirectDisclaimer_state;
    private PropertyState $mEnd_state;
    private PropertyState $mFontColorContent_state;
    private PropertyState $mFontColorTitle_state;
    private PropertyState $mFont_state;
    private PropertyState $mHideModuleIconBorder_state;
    private PropertyState $mId_state;
    private PropertyState $mLastLogin_state;
    private PropertyState $mLocation_state;
    private PropertyState $mLoginCardColor_state;
    private PropertyState $mLoginCardDisplayDateLocation_state;
    private PropertyState $mLoginCardDisplayName_state;
    private PropertyState $mLoginCardImageType_state;
    private PropertyState $mLoginCardImageUrl_state;
    private PropertyState $mModuleIconBorderColor_state;
    private PropertyState $mModuleIconColor_state;
    private PropertyState $mModuleIconSize_state;
    private PropertyState $mModuleLabelTextColor_state;
    private PropertyState $mModules_state;
    private PropertyState $mName_state;
    private PropertyState $mOrder_state;
    private PropertyState $mPrimaryColor_state;
    private PropertyState $mRedirectDisclaimerContent_state;
    private PropertyState $mStart_state;
    private PropertyState $mState_state;
    private PropertyState $mTimeZone_state;
    private PropertyState $mVenue_state;
    private PropertyState $mWelcomeMessage_state;
    /**
     * Per-instance proxy through which every getter, setter, equals, hashCode and toString call
     * passes. It is transient, so Java serialization skips it; parceling goes through PARCELER
     * instead. $TYPE's proxy provider returns this same object to the store.
     */
    private final transient EntityProxy<Conference> $proxy;
    
    /**
     * Binding the proxy to $TYPE requires the static block to have run. The factory registered in
     * $TYPE also calls this constructor, so instances the store creates and instances made with
     * new are wired the same way.
     */
    public Conference() {
        this.$proxy = new EntityProxy<Conference>(this, Conference.$TYPE);
    }
    
    /**
     * Getters ask the proxy for the attribute's value instead of reading the field. This lets the
     * proxy consult the PropertyState slot first. All attributes here are setLazy(false), so
     * values are expected to arrive with the row.
     */
    public Location getLocation() {
        return this.$proxy.get(Conference.LOCATION);
    }
    
    /**
     * Setters go through the proxy so it can mark the attribute as modified in its PropertyState
     * slot, and a later update writes it. Assigning the inherited field directly would skip that
     * bookkeeping.
     */
    public void setLocation(final Location mLocation) {
        this.$proxy.set(Conference.LOCATION, mLocation);
    }
    
    /**
     * Backed by a nullable Integer attribute, so null means no background color has been stored.
     * Callers should not unbox the result without checking.
     */
    public Integer getBackgroundColor() {
        return this.$proxy.get(Conference.BACKGROUND_COLOR);
    }
    
    public void setBackgroundColor(final Integer n) {
        this.$proxy.set(Conference.BACKGROUND_COLOR, n);
    }
    
    /**
     * Joda DateTime values are passed through unchanged; converting them to and from a column is
     * left to the store's configuration.
     */
    public DateTime getLastLogin() {
        return this.$proxy.get(Conference.LAST_LOGIN);
    }
    
    public void setLastLogin(final DateTime dateTime) {
        this.$proxy.set(Conference.LAST_LOGIN, dateTime);
    }
    
    public String getAdminEmails() {
        return this.$proxy.get(Conference.ADMIN_EMAILS);
    }
    
    public void setAdminEmails(final String s) {
        this.$proxy.set(Conference.ADMIN_EMAILS, s);
    }
    
    /**
     * The attribute is registered with the raw List class as its only type token, so the String
     * element type is not carried by the descriptor itself.
     */
    public List<String> getAttendeeVisibleFields() {
        return this.$proxy.get(Conference.ATTENDEE_VISIBLE_FIELDS);
    }
    
    public void setAttendeeVisibleFields(final List<String> list) {
        this.$proxy.set(Conference.ATTENDEE_VISIBLE_FIELDS, list);
    }
    
    public String getAttendeeCondensedField() {
        return this.$proxy.get(Conference.ATTENDEE_CONDENSED_FIELD);
    }
    
    public void setAttendeeCondensedField(final String s) {
        this.$proxy.set(Conference.ATTENDEE_CONDENSED_FIELD, s);
    }
    
    public String getRedirectDisclaimerContent() {
        return this.$proxy.get(Conference.REDIRECT_DISCLAIMER_CONTENT);
    }
    
    public void setRedirectDisclaimerContent(final String s) {
        this.$proxy.set(Conference.REDIRECT_DISCLAIMER_CONTENT, s);
    }
    
    public String getWelcomeMessage() {
        return this.$proxy.get(Conference.WELCOME_MESSAGE);
    }
    
    public void setWelcomeMessage(final String s) {
        this.$proxy.set(Conference.WELCOME_MESSAGE, s);
    }
    
    /**
     * A one-to-one association keyed by FieldsSchema.ID. It is not lazy, so the proxy expects it
     * alongside the conference. A null result means no schema is linked.
     */
    public FieldsSchema getAttendeeFieldsSchema() {
        return this.$proxy.get(Conference.ATTENDEE_FIELDS_SCHEMA);
    }
    
    /**
     * Setting a schema changes both the association and the foreign-key column that
     * ATTENDEE_FIELDS_SCHEMA_ID exposes, since both descriptors share the column name
     * mAttendeeFieldsSchema. Saving the conference cascades a save to the schema.
     */
    public void setAttendeeFieldsSchema(final FieldsSchema fieldsSchema) {
        this.$proxy.set(Conference.ATTENDEE_FIELDS_SCHEMA, fieldsSchema);
    }
    
    /**
     * Loaded as the Module rows whose CONFERENCE attribute points here, sorted by Module.ORDER
     * ascending. For example, modules with ORDER values 3, 1 and 2 come back as 1, 2, 3.
     */
    public List<Module> getModules() {
        return this.$proxy.get(Conference.MODULES);
    }
    
    /**
     * Disclaimers follow the same mapping as modules: owned through Disclaimer.CONFERENCE and
     * sorted ascending by Disclaimer.ORDER.
     */
    public List<Disclaimer> getDisclaimers() {
        return this.$proxy.get(Conference.DISCLAIMERS);
    }
    
    /**
     * Unlike modules and disclaimers, the banner association sets no order-by attribute, so this
     * mapping does not fix the list order.
     */
    public List<Banner> getBanners() {
        return this.$proxy.get(Conference.BANNERS);
    }
    
    /**
     * Returns null for a new instance until setId is called, because the key is nullable and not
     * generated by the store.
     */
    public Long getId() {
        return this.$proxy.get(Conference.ID);
    }
    
    /**
     * Changing the key of an entity the store already tracks alters its identity. Since $TYPE is
     * cacheable, a store may hold the instance under its key.
     */
    public void setId(final Long n) {
        this.$proxy.set(Conference.ID, n);
    }
    
    /**
     * The proxy yields a Boolean that is unboxed to boolean here, so the attribute must hold a
     * value when this is called. For rows written without this column, the column default "0"
     * supplies false.
     */
    public boolean isEnableRedirectDisclaimer() {
        return this.$proxy.get(Conference.ENABLE_REDIRECT_DISCLAIMER);
    }
    
    /**
     * Boxes the primitive with Boolean.valueOf, so this setter can never pass null. Only the
     * attribute-level Property would ever see a null for this flag.
     */
    public void setEnableRedirectDisclaimer(final boolean b) {
        this.$proxy.set(Conference.ENABLE_REDIRECT_DISCLAIMER, Boolean.valueOf(b));
    }
    
    /**
     * Column default is "1", unlike the other check-in and disclaimer flags, so a row written
     * without this column reads back as true.
     */
    public boolean isDisclaimersAccepted() {
        return this.$proxy.get(Conference.DISCLAIMERS_ACCEPTED);
    }
    
    public void setDisclaimersAccepted(final boolean b) {
        this.$proxy.set(Conference.DISCLAIMERS_ACCEPTED, Boolean.valueOf(b));
    }
    
    /**
     * Column default "0"; the Property ignores null, so an incoming null keeps the previous value
     * rather than clearing it.
     */
    public boolean isAllowCheckIn() {
        return this.$proxy.get(Conference.ALLOW_CHECK_IN);
    }
    
    public void setAllowCheckIn(final boolean b) {
        this.$proxy.set(Conference.ALLOW_CHECK_IN, Boolean.valueOf(b));
    }
    
    /**
     * Same rules as isAllowCheckIn: unboxed result, column default "0", and null writes through
     * the Property are ignored.
     */
    public boolean isAllowCheckInEvent() {
        return this.$proxy.get(Conference.ALLOW_CHECK_IN_EVENT);
    }
    
    public void setAllowCheckInEvent(final boolean b) {
        this.$proxy.set(Conference.ALLOW_CHECK_IN_EVENT, Boolean.valueOf(b));
    }
    
    /**
     * Read-only from this class's public API. The value changes only through the attribute
     * Property, for example when a row is loaded or a parcel is read.
     */
    public boolean isCheckInCancelled() {
        return this.$proxy.get(Conference.CHECK_IN_CANCELLED);
    }
    
    public String getName() {
        return this.$proxy.get(Conference.NAME);
    }
    
    public void setName(final String s) {
        this.$proxy.set(Conference.NAME, s);
    }
    
    /**
     * Backed by a non-nullable Boolean.TYPE attribute with no column default, so every stored row
     * needs an explicit value.
     */
    public void setAllowUserToJoin(final boolean b) {
        this.$proxy.set(Conference.ALLOW_USER_TO_JOIN, Boolean.valueOf(b));
    }
    
    public String getVenue() {
        return this.$proxy.get(Conference.VENUE);
    }
    
    public void setVenue(final String s) {
        this.$proxy.set(Conference.VENUE, s);
    }
    
    public String getAddress() {
        return this.$proxy.get(Conference.ADDRESS);
    }
    
    public void setAddress(final String s) {
        this.$proxy.set(Conference.ADDRESS, s);
    }
    
    public String getCity() {
        return this.$proxy.get(Conference.CITY);
    }
    
    public void setCity(final String s) {
        this.$proxy.set(Conference.CITY, s);
    }
    
    public String getState() {
        return this.$proxy.get(Conference.STATE);
    }
    
    public void setState(final String s) {
        this.$proxy.set(Conference.STATE, s);
    }
    
    public String getCountry() {
        return this.$proxy.get(Conference.COUNTRY);
    }
    
    public void setCountry(final String s) {
        this.$proxy.set(Conference.COUNTRY, s);
    }
    
    /**
     * Start and end are independent nullable attributes. Nothing here checks that the start is
     * before the end.
     */
    public DateTime getStart() {
        return this.$proxy.get(Conference.START);
    }
    
    public void setStart(final DateTime dateTime) {
        this.$proxy.set(Conference.START, dateTime);
    }
    
    public DateTime getEnd() {
        return this.$proxy.get(Conference.END);
    }
    
    public void setEnd(final DateTime dateTime) {
        this.$proxy.set(Conference.END, dateTime);
    }
    
    /**
     * Time zone is stored separately from the start and end DateTime values. The zone inside each
     * DateTime is not adjusted when this changes.
     */
    public DateTimeZone getTimeZone() {
        return this.$proxy.get(Conference.TIME_ZONE);
    }
    
    public void setTimeZone(final DateTimeZone dateTimeZone) {
        this.$proxy.set(Conference.TIME_ZONE, dateTimeZone);
    }
    
    /**
     * Non-nullable int attribute. The Integer from the proxy is unboxed, so a missing value would
     * fail here rather than return a default.
     */
    public int getPrimaryColor() {
        return this.$proxy.get(Conference.PRIMARY_COLOR);
    }
    
    /**
     * Boxing with Integer.valueOf means setPrimaryColor(5) stores Integer 5. Any int, negative
     * values included, passes through unchanged.
     */
    public void setPrimaryColor(final int n) {
        this.$proxy.set(Conference.PRIMARY_COLOR, Integer.valueOf(n));
    }
    
    public int getAccentColor() {
        return this.$proxy.get(Conference.ACCENT_COLOR);
    }
    
    public void setAccentColor(final int n) {
        this.$proxy.set(Conference.ACCENT_COLOR, Integer.valueOf(n));
    }
    
    public String getFont() {
        return this.$proxy.get(Conference.FONT);
    }
    
    public void setFont(final String s) {
        this.$proxy.set(Conference.FONT, s);
    }
    
    /**
     * Title and content font colors are non-nullable ints like the primary and accent colors, and
     * are written with Integer.valueOf.
     */
    public void setFontColorTitle(final int n) {
        this.$proxy.set(Conference.FONT_COLOR_TITLE, Integer.valueOf(n));
    }
    
    public void setFontColorContent(final int n) {
        this.$proxy.set(Conference.FONT_COLOR_CONTENT, Integer.valueOf(n));
    }
    
    /**
     * Enum attribute, nullable. A null background type means none is set, and callers must handle
     * that before switching on the value.
     */
    public ConferenceBackgroundType getBackgroundType() {
        return this.$proxy.get(Conference.BACKGROUND_TYPE);
    }
    
    public void setBackgroundType(final ConferenceBackgroundType conferenceBackgroundType) {
        this.$proxy.set(Conference.BACKGROUND_TYPE, conferenceBackgroundType);
    }
    
    public String getBackgroundUrl() {
        return this.$proxy.get(Conference.BACKGROUND_URL);
    }
    
    public void setBackgroundUrl(final String s) {
        this.$proxy.set(Conference.BACKGROUND_URL, s);
    }
    
    public LoginCardImageType getLoginCardImageType() {
        return this.$proxy.get(Conference.LOGIN_CARD_IMAGE_TYPE);
    }
    
    public void setLoginCardImageType(final LoginCardImageType loginCardImageType) {
        this.$proxy.set(Conference.LOGIN_CARD_IMAGE_TYPE, loginCardImageType);
    }
    
    public String getLoginCardImageUrl() {
        return this.$proxy.get(Conference.LOGIN_CARD_IMAGE_URL);
    }
    
    public void setLoginCardImageUrl(final String s) {
        this.$proxy.set(Conference.LOGIN_CARD_IMAGE_URL, s);
    }
    
    /**
     * Login card color is a nullable Integer, not an int like primary color. null, meaning "not
     * set", therefore survives a round trip, and callers must check for it.
     */
    public Integer getLoginCardColor() {
        return this.$proxy.get(Conference.LOGIN_CARD_COLOR);
    }
    
    public void setLoginCardColor(final Integer n) {
        this.$proxy.set(Conference.LOGIN_CARD_COLOR, n);
    }
    
    /**
     * Non-nullable flag with no column default, unboxed on read.
     */
    public boolean isLoginCardDisplayName() {
        return this.$proxy.get(Conference.LOGIN_CARD_DISPLAY_NAME);
    }
    
    public void setLoginCardDisplayName(final boolean b) {
        this.$proxy.set(Conference.LOGIN_CARD_DISPLAY_NAME, Boolean.valueOf(b));
    }
    
    public boolean isLoginCardDisplayDateLocation() {
        return this.$proxy.get(Conference.LOGIN_CARD_DISPLAY_DATE_LOCATION);
    }
    
    public void setLoginCardDisplayDateLocation(final boolean b) {
        this.$proxy.set(Conference.LOGIN_CARD_DISPLAY_DATE_LOCATION, Boolean.valueOf(b));
    }
    
    /**
     * Stored as a plain nullable Long with no foreign-key settings. Nothing in the mapping makes a
     * banner with this id exist.
     */
    public Long getCountdownBannerId() {
        return this.$proxy.get(Conference.COUNTDOWN_BANNER_ID);
    }
    
    /**
     * Default banner id, like the countdown banner id, is a plain Long column with no foreign-key
     * link to a Banner.
     */
    public void setDefaultBannerId(final Long n) {
        this.$proxy.set(Conference.DEFAULT_BANNER_ID, n);
    }
    
    /**
     * Nullable Integer; a null means no interval is stored, and callers must pick their own
     * fallback.
     */
    public Integer getBannerAnimationInterval() {
        return this.$proxy.get(Conference.BANNER_ANIMATION_INTERVAL);
    }
    
    public void setBannerAnimationInterval(final Integer n) {
        this.$proxy.set(Conference.BANNER_ANIMATION_INTERVAL, n);
    }
    
    public ModuleIconSize getModuleIconSize() {
        return this.$proxy.get(Conference.MODULE_ICON_SIZE);
    }
    
    public void setModuleIconSize(final ModuleIconSize moduleIconSize) {
        this.$proxy.set(Conference.MODULE_ICON_SIZE, moduleIconSize);
    }
    
    public Integer getModuleIconBorderColor() {
        return this.$proxy.get(Conference.MODULE_ICON_BORDER_COLOR);
    }
    
    public void setModuleIconBorderColor(final Integer n) {
        this.$proxy.set(Conference.MODULE_ICON_BORDER_COLOR, n);
    }
    
    /**
     * Non-nullable flag, unboxed on read. The related border color is a separate nullable Integer
     * and is unaffected by this flag.
     */
    public boolean isHideModuleIconBorder() {
        return this.$proxy.get(Conference.HIDE_MODULE_ICON_BORDER);
    }
    
    public void setHideModuleIconBorder(final boolean b) {
        this.$proxy.set(Conference.HIDE_MODULE_ICON_BORDER, Boolean.valueOf(b));
    }
    
    public Integer getModuleLabelTextColor() {
        return this.$proxy.get(Conference.MODULE_LABEL_TEXT_COLOR);
    }
    
    public void setModuleLabelTextColor(final Integer n) {
        this.$proxy.set(Conference.MODULE_LABEL_TEXT_COLOR, n);
    }
    
    public DashboardType getDashboardWidgetType() {
        return this.$proxy.get(Conference.DASHBOARD_WIDGET_TYPE);
    }
    
    public void setDashboardWidgetType(final DashboardType dashboardWidgetType) {
        this.$proxy.set(Conference.DASHBOARD_WIDGET_TYPE, dashboardWidgetType);
    }
    
    public boolean isDashboardDisplayWidget() {
        return this.$proxy.get(Conference.DASHBOARD_DISPLAY_WIDGET);
    }
    
    public void setDashboardDisplayWidget(final boolean b) {
        this.$proxy.set(Conference.DASHBOARD_DISPLAY_WIDGET, Boolean.valueOf(b));
    }
    
    /**
     * Disclaimer and updates-module ids are plain nullable Long columns. They do not use the
     * mapped disclaimers or modules associations.
     */
    public Long getDashboardDisclaimerId() {
        return this.$proxy.get(Conference.DASHBOARD_DISCLAIMER_ID);
    }
    
    public void setDashboardDisclaimerId(final Long n) {
        this.$proxy.set(Conference.DASHBOARD_DISCLAIMER_ID, n);
    }
    
    public Long getDashboardUpdatesModuleId() {
        return this.$proxy.get(Conference.DASHBOARD_UPDATES_MODULE_ID);
    }
    
    public void setDashboardUpdatesModuleId(final Long n) {
        this.$proxy.set(Conference.DASHBOARD_UPDATES_MODULE_ID, n);
    }
    
    public BannerNavigationIcons getBannerNavigationIcons() {
        return this.$proxy.get(Conference.BANNER_NAVIGATION_ICONS);
    }
    
    public void setBannerNavigationIcons(final BannerNavigationIcons bannerNavigationIcons) {
        this.$proxy.set(Conference.BANNER_NAVIGATION_ICONS, bannerNavigationIcons);
    }
    
    /**
     * Non-nullable int attribute used as this conference's own sort key. It is separate from the
     * Module.ORDER and Disclaimer.ORDER values that sort the child lists.
     */
    public int getOrder() {
        return this.$proxy.get(Conference.ORDER);
    }
    
    public void setOrder(final int n) {
        this.$proxy.set(Conference.ORDER, Integer.valueOf(n));
    }
    
    /**
     * Equality is delegated to the proxies, so two Conference objects are equal exactly when their
     * proxies are equal. Any object that is not a Conference, including null, is unequal.
     */
    @Override
    public boolean equals(final Object o) {
        return o instanceof Conference && ((Conference)o).$proxy.equals(this.$proxy);
    }
    
    /**
     * Uses the same proxy as equals, so equal conferences produce the same hash as long as
     * EntityProxy keeps its own equals and hashCode consistent.
     */
    @Override
    public int hashCode() {
        return this.$proxy.hashCode();
    }
    
    /**
     * Delegating to the proxy means the text reflects what EntityProxy reports about the entity,
     * not a format chosen here.
     */
    @Override
    public String toString() {
        return this.$proxy.toString();
    }
    
    /**
     * Returns 0, which under the Parcelable contract declares that the parcel contents hold no
     * file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * The flags argument is ignored. PARCELER writes this instance according to $TYPE, and CREATOR
     * reads it back through the same parceler.
     */
    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        Conference.PARCELER.writeToParcel(this, parcel);
    }
    
    static {
        // The fluent chain sets the column name, the value accessor, the property name, the state
        // accessor and the schema flags, then build() freezes it. This attribute is nullable, not
        // unique, not lazy and not store-generated.
        LOCATION = new AttributeBuilder<Conference, Location>("mLocation", Location.class).setProperty(new Property<Conference, Location>() {
            // Reads the inherited field directly, bypassing the proxy. This is the low-level path
            // the proxy itself uses.
            @Override
            public Location get(final Conference conference) {
                return conference.mLocation;
            }
            
            // Writes the field without touching PropertyState. Marking the change is the proxy's
            // job, which is why setLocation goes through the proxy.
            @Override
            public void set(final Conference conference, final Location mLocation) {
                conference.mLocation = mLocation;
            }
        }).setPropertyName("mLocation").setPropertyState(new Property<Conference, PropertyState>() {
            // The state accessor links this attribute to its own PropertyState field. Pointing it
            // at another attribute's slot would mix up the load and modify tracking of the two
            // values.
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mLocation_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mLocation_state) {
                conference.$mLocation_state = $mLocation_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        // Integer.class, not Integer.TYPE, is what makes this color nullable. Compare
        // PRIMARY_COLOR, which uses Integer.TYPE with an IntProperty and is non-nullable.
        BACKGROUND_COLOR = new AttributeBuilder<Conference, Integer>("mBackgroundColor", Integer.class).setProperty(new Property<Conference, Integer>() {
            @Override
            public Integer get(final Conference conference) {
                return conference.mBackgroundColor;
            }
            
            @Override
            public void set(final Conference conference, final Integer mBackgroundColor) {
                conference.mBackgroundColor = mBackgroundColor;
            }
        }).setPropertyName("mBackgroundColor").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mBackgroundColor_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mBackgroundColor_state) {
                conference.$mBackgroundColor_state = $mBackgroundColor_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        // Nullable timestamp attribute with the same plain Property shape as the string columns
        // above.
        LAST_LOGIN = new AttributeBuilder<Conference, DateTime>("mLastLogin", DateTime.class).setProperty(new Property<Conference, DateTime>() {
            @Override
            public DateTime get(final Conference conference) {
                return conference.mLastLogin;
            }
            
            @Override
            public void set(final Conference conference, final DateTime mLastLogin) {
                conference.mLastLogin = mLastLogin;
            }
        }).setPropertyName("mLastLogin").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mLastLogin_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mLastLogin_state) {
                conference.$mLastLogin_state = $mLastLogin_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        // Held as a single nullable String; nothing in the mapping splits it into separate
        // addresses.
        ADMIN_EMAILS = new AttributeBuilder<Conference, String>("mAdminEmails", String.class).setProperty(new Property<Conference, String>() {
            @Override
            public String get(final Conference conference) {
                return conference.mAdminEmails;
            }
            
            @Override
            public void set(final Conference conference, final String mAdminEmails) {
                conference.mAdminEmails = mAdminEmails;
            }
        }).setPropertyName("mAdminEmails").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mAdminEmails_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mAdminEmails_state) {
                conference.$mAdminEmails_state = $mAdminEmails_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        // The (Class) cast lets the raw List.class satisfy the List<String> type parameter. The
        // descriptor therefore knows only that the value is a List.
        ATTENDEE_VISIBLE_FIELDS = new AttributeBuilder<Conference, List<String>>("mAttendeeVisibleFields", (Class) List.class).setProperty(new Property<Conference, List<String>>() {
            @Override
            public List<String> get(final Conference conference) {
                return conference.mAttendeeVisibleFields;
            }
            
            @Override
            public void set(final Conference conference, final List<String> mAttendeeVisibleFields) {
                conference.mAttendeeVisibleFields = mAttendeeVisibleFields;
            }
        }).setPropertyName("mAttendeeVisibleFields").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mAttendeeVisibleFields_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mAttendeeVisibleFields_state) {
                conference.$mAttendeeVisibleFields_state = $mAttendeeVisibleFields_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        // Condensed field, redirect disclaimer content and welcome message are nullable,
        // non-unique String columns with identical accessor pairs.
        ATTENDEE_CONDENSED_FIELD = new AttributeBuilder<Conference, String>("mAttendeeCondensedField", String.class).setProperty(new Property<Conference, String>() {
            @Override
            public String get(final Conference conference) {
                return conference.mAttendeeCondensedField;
            }
            
            @Override
            public void set(final Conference conference, final String mAttendeeCondensedField) {
                conference.mAttendeeCondensedField = mAttendeeCondensedField;
            }
        }).setPropertyName("mAttendeeCondensedField").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mAttendeeCondensedField_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mAttendeeCondensedField_state) {
                conference.$mAttendeeCondensedField_state = $mAttendeeCondensedField_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        REDIRECT_DISCLAIMER_CONTENT = new AttributeBuilder<Conference, String>("mRedirectDisclaimerContent", String.class).setProperty(new Property<Conference, String>() {
            @Override
            public String get(final Conference conference) {
                return conference.mRedirectDisclaimerContent;
            }
            
            @Override
            public void set(final Conference conference, final String mRedirectDisclaimerContent) {
                conference.mRedirectDisclaimerContent = mRedirectDisclaimerContent;
            }
        }).setPropertyName("mRedirectDisclaimerContent").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mRedirectDisclaimerContent_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mRedirectDisclaimerContent_state) {
                conference.$mRedirectDisclaimerContent_state = $mRedirectDisclaimerContent_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        // Same nullable String pattern as the preceding text attributes.
        WELCOME_MESSAGE = new AttributeBuilder<Conference, String>("mWelcomeMessage", String.class).setProperty(new Property<Conference, String>() {
            @Override
            public String get(final Conference conference) {
                return conference.mWelcomeMessage;
            }
            
            @Override
            public void set(final Conference conference, final String mWelcomeMessage) {
                conference.mWelcomeMessage = mWelcomeMessage;
            }
        }).setPropertyName("mWelcomeMessage").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mWelcomeMessage_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mWelcomeMessage_state) {
                conference.$mWelcomeMessage_state = $mWelcomeMessage_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        // Describes only the key column: no Property or state accessor is set, so it is used in
        // queries, not for reading instance values. Its foreign-key, referential and cascade
        // settings mirror ATTENDEE_FIELDS_SCHEMA so both views of the column agree.
        ATTENDEE_FIELDS_SCHEMA_ID = new AttributeBuilder<Conference, Long>("mAttendeeFieldsSchema", Long.class).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(FieldsSchema.class).setReferencedAttribute(new Supplier<Attribute>() {
            // The referenced attribute is supplied lazily. FieldsSchema.ID is read when requery
            // asks for it, not while this static block runs, so the classes can refer to each
            // other regardless of which one initializes first.
            @Override
            public Attribute get() {
                return FieldsSchema.ID;
            }
        }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).build();
        // The association view of the same mAttendeeFieldsSchema column. ReferentialAction.CASCADE
        // on delete means removing the referenced schema row also removes this conference row.
        // CascadeAction.SAVE and DELETE carry saves and deletes of the conference over to the
        // schema.
        ATTENDEE_FIELDS_SCHEMA = new AttributeBuilder<Conference, FieldsSchema>("mAttendeeFieldsSchema", FieldsSchema.class).setProperty(new Property<Conference, FieldsSchema>() {
            @Override
            public FieldsSchema get(final Conference conference) {
                return conference.mAttendeeFieldsSchema;
            }
            
            @Override
            public void set(final Conference conference, final FieldsSchema mAttendeeFieldsSchema) {
                conference.mAttendeeFieldsSchema = mAttendeeFieldsSchema;
            }
        }).setPropertyName("mAttendeeFieldsSchema").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mAttendeeFieldsSchema_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mAttendeeFieldsSchema_state) {
                conference.$mAttendeeFieldsSchema_state = $mAttendeeFieldsSchema_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(FieldsSchema.class).setReferencedAttribute(new Supplier<Attribute>() {
            // Same lazy lookup as in ATTENDEE_FIELDS_SCHEMA_ID, so both descriptors resolve to the
            // identical key attribute.
            @Override
            public Attribute get() {
                return FieldsSchema.ID;
            }
        }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).setCardinality(Cardinality.ONE_TO_ONE).build();
        // One-to-many list owned by Module.CONFERENCE, so the foreign key lives on the module
        // rows. CascadeAction.SAVE alone means saving a conference saves its modules, while
        // deleting a conference does not cascade a delete to them through this attribute.
        MODULES = new ListAttributeBuilder<Conference, List<Module>, Module>("mModules", List.class, Module.class).setProperty(new Property<Conference, List<Module>>() {
            @Override
            public List<Module> get(final Conference conference) {
                return conference.mModules;
            }
            
            @Override
            public void set(final Conference conference, final List<Module> mModules) {
                conference.mModules = mModules;
            }
        }).setPropertyName("mModules").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mModules_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mModules_state) {
                conference.$mModules_state = $mModules_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
            // Names the back-reference on Module that holds this conference's key, and it is
            // resolved lazily for the same class-initialization reason as the schema reference.
            @Override
            public Attribute get() {
                return Module.CONFERENCE;
            }
        }).setOrderByAttribute(new Supplier<Attribute>() {
            // Module.ORDER, combined with Order.ASC below, sets the sort of getModules: smallest
            // ORDER first.
            @Override
            public Attribute get() {
                return Module.ORDER;
            }
        }).setOrderByDirection(Order.ASC).build();
        // Mirrors MODULES for disclaimers: owned by Disclaimer.CONFERENCE, save cascades,
        // ascending by Disclaimer.ORDER.
        DISCLAIMERS = new ListAttributeBuilder<Conference, List<Disclaimer>, Disclaimer>("mDisclaimers", List.class, Disclaimer.class).setProperty(new Property<Conference, List<Disclaimer>>() {
            @Override
            public List<Disclaimer> get(final Conference conference) {
                return conference.mDisclaimers;
            }
            
            @Override
            public void set(final Conference conference, final List<Disclaimer> mDisclaimers) {
                conference.mDisclaimers = mDisclaimers;
            }
        }).setPropertyName("mDisclaimers").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mDisclaimers_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mDisclaimers_state) {
                conference.$mDisclaimers_state = $mDisclaimers_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return Disclaimer.CONFERENCE;
            }
        }).setOrderByAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return Disclaimer.ORDER;
            }
        }).setOrderByDirection(Order.ASC).build();
        // Banner list owned by Banner.CONFERENCE with save cascade only. No setOrderByAttribute
        // call appears in this chain.
        BANNERS = new ListAttributeBuilder<Conference, List<Banner>, Banner>("mBanners", List.class, Banner.class).setProperty(new Property<Conference, List<Banner>>() {
            @Override
            public List<Banner> get(final Conference conference) {
                return conference.mBanners;
            }
            
            @Override
            public void set(final Conference conference, final List<Banner> mBanners) {
                conference.mBanners = mBanners;
            }
        }).setPropertyName("mBanners").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mBanners_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mBanners_state) {
                conference.$mBanners_state = $mBanners_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return Banner.CONFERENCE;
            }
        }).build();
        // setKey(true) makes this the identity column, while setGenerated(false) leaves assigning
        // it to the caller. It is also marked nullable, so a new instance holds null until setId.
        ID = new AttributeBuilder<Conference, Long>("mId", Long.class).setProperty(new Property<Conference, Long>() {
            @Override
            public Long get(final Conference conference) {
                return conference.mId;
            }
            
            @Override
            public void set(final Conference conference, final Long mId) {
                conference.mId = mId;
            }
        }).setPropertyName("mId").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mId_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mId_state) {
                conference.$mId_state = $mId_state;
            }
        }).setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        // Boolean.TYPE with a BooleanProperty gives the proxy a primitive getBoolean and
        // setBoolean path alongside the boxed get and set. setDefaultValue("0") supplies the
        // column default for rows stored without this value.
        ENABLE_REDIRECT_DISCLAIMER = new AttributeBuilder<Conference, Boolean>("mEnableRedirectDisclaimer", Boolean.TYPE).setProperty(new BooleanProperty<Conference>() {
            @Override
            public Boolean get(final Conference conference) {
                return conference.mEnableRedirectDisclaimer;
            }
            
            @Override
            public void set(final Conference conference, final Boolean b) {
                // A null Boolean is dropped, so the field keeps its current value. For example, if
                // the field is true and set(conf, null) is called, it stays true.
                if (b != null) {
                    conference.mEnableRedirectDisclaimer = b;
                }
            }
            
            // Primitive read path used when the proxy works with booleans directly, avoiding
            // boxing.
            @Override
            public boolean getBoolean(final Conference conference) {
                return conference.mEnableRedirectDisclaimer;
            }
            
            @Override
            public void setBoolean(final Conference conference, final boolean mEnableRedirectDisclaimer) {
                conference.mEnableRedirectDisclaimer = mEnableRedirectDisclaimer;
            }
        }).setPropertyName("mEnableRedirectDisclaimer").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mEnableRedirectDisclaimer_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mEnableRedirectDisclaimer_state) {
                conference.$mEnableRedirectDisclaimer_state = $mEnableRedirectDisclaimer_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setDefaultValue("0").build();
        // Same shape as ENABLE_REDIRECT_DISCLAIMER, except the column default is "1", so rows
        // without this column read as accepted.
        DISCLAIMERS_ACCEPTED = new AttributeBuilder<Conference, Boolean>("mDisclaimersAccepted", Boolean.TYPE).setProperty(new BooleanProperty<Conference>() {
            @Override
            public Boolean get(final Conference conference) {
                return conference.mDisclaimersAccepted;
            }
            
            @Override
            public void set(final Conference conference, final Boolean b) {
                // Null is ignored here as well, which keeps an accepted or unaccepted state from
                // being cleared by a missing value.
                if (b != null) {
                    conference.mDisclaimersAccepted = b;
                }
            }
            
            @Override
            public boolean getBoolean(final Conference conference) {
                return conference.mDisclaimersAccepted;
            }
            
            @Override
            public void setBoolean(final Conference conference, final boolean mDisclaimersAccepted) {
                conference.mDisclaimersAccepted = mDisclaimersAccepted;
            }
        }).setPropertyName("mDisclaimersAccepted").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mDisclaimersAccepted_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mDisclaimersAccepted_state) {
                conference.$mDisclaimersAccepted_state = $mDisclaimersAccepted_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setDefaultValue("1").build();
        // Boolean flag with null-ignoring set and column default "0", like
        // ENABLE_REDIRECT_DISCLAIMER.
        ALLOW_CHECK_IN = new AttributeBuilder<Conference, Boolean>("mAllowCheckIn", Boolean.TYPE).setProperty(new BooleanProperty<Conference>() {
            @Override
            public Boolean get(final Conference conference) {
                return conference.mAllowCheckIn;
            }
            
            @Override
            public void set(final Conference conference, final Boolean b) {
                if (b != null) {
                    conference.mAllowCheckIn = b;
                }
            }
            
            @Override
            public boolean getBoolean(final Conference conference) {
                return conference.mAllowCheckIn;
            }
            
            @Override
            public void setBoolean(final Conference conference, final boolean mAllowCheckIn) {
                conference.mAllowCheckIn = mAllowCheckIn;
            }
        }).setPropertyName("mAllowCheckIn").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mAllowCheckIn_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mAllowCheckIn_state) {
                conference.$mAllowCheckIn_state = $mAllowCheckIn_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setDefaultValue("0").build();
        // Identical configuration to ALLOW_CHECK_IN: null-ignoring set, nullable column, default
        // "0".
        ALLOW_CHECK_IN_EVENT = new AttributeBuilder<Conference, Boolean>("mAllowCheckInEvent", Boolean.TYPE).setProperty(new BooleanProperty<Conference>() {
            @Override
            public Boolean get(final Conference conference) {
                return conference.mAllowCheckInEvent;
            }
            
            @Override
            public void set(final Conference conference, final Boolean b) {
                if (b != null) {
                    conference.mAllowCheckInEvent = b;
                }
            }
            
            @Override
            public boolean getBoolean(final Conference conference) {
                return conference.mAllowCheckInEvent;
            }
            
            @Override
            public void setBoolean(final Conference conference, final boolean mAllowCheckInEvent) {
                conference.mAllowCheckInEvent = mAllowCheckInEvent;
            }
        }).setPropertyName("mAllowCheckInEvent").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mAllowCheckInEvent_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mAllowCheckInEvent_state) {
                conference.$mAllowCheckInEvent_state = $mAllowCheckInEvent_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setDefaultValue("0").build();
        // Same null-ignoring, default-"0" boolean pattern. No public setter exists on this class,
        // so this Property is the only writer shown.
        CHECK_IN_CANCELLED = new AttributeBuilder<Conference, Boolean>("mCheckInCancelled", Boolean.TYPE).setProperty(new BooleanProperty<Conference>() {
            @Override
            public Boolean get(final Conference conference) {
                return conference.mCheckInCancelled;
            }
            
            @Override
            public void set(final Conference conference, final Boolean b) {
                if (b != null) {
                    conference.mCheckInCancelled = b;
                }
            }
            
            @Override
            public boolean getBoolean(final Conference conference) {
                return conference.mCheckInCancelled;
            }
            
            @Override
            public void setBoolean(final Conference conference, final boolean mCheckInCancelled) {
                conference.mCheckInCancelled = mCheckInCancelled;
            }
        }).setPropertyName("mCheckInCancelled").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mCheckInCancelled_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mCheckInCancelled_state) {
                conference.$mCheckInCancelled_state = $mCheckInCancelled_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setDefaultValue("0").build();
        // Nullable String with no uniqueness constraint, so two conferences may share a name.
        NAME = new AttributeBuilder<Conference, String>("mName", String.class).setProperty(new Property<Conference, String>() {
            @Override
            public String get(final Conference conference) {
                return conference.mName;
            }
            
            @Override
            public void set(final Conference conference, final String mName) {
                conference.mName = mName;
            }
        }).setPropertyName("mName").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mName_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mName_state) {
                conference.$mName_state = $mName_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        // Unlike the five flags above, this boolean is setNullable(false) and has no column
        // default. Its boxed set assigns the given value without a null check.
        ALLOW_USER_TO_JOIN = new AttributeBuilder<Conference, Boolean>("mAllowUserToJoin", Boolean.TYPE).setProperty(new BooleanProperty<Conference>() {
            @Override
            public Boolean get(final Conference conference) {
                return conference.mAllowUserToJoin;
            }
            
            // Stores the Boolean exactly as given, with no null filter in this method.
            @Override
            public void set(final Conference conference, final Boolean mAllowUserToJoin) {
                conference.mAllowUserToJoin = mAllowUserToJoin;
            }
            
            @Override
            public boolean getBoolean(final Conference conference) {
                return conference.mAllowUserToJoin;
            }
            
            @Override
            public void setBoolean(final Conference conference, final boolean mAllowUserToJoin) {
                conference.mAllowUserToJoin = mAllowUserToJoin;
            }
        }).setPropertyName("mAllowUserToJoin").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mAllowUserToJoin_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mAllowUserToJoin_state) {
                conference.$mAllowUserToJoin_state = $mAllowUserToJoin_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
        // Venue and the address parts that follow (address, city, state, country) are independent
        // nullable String columns. The mapping enforces no combination of them.
        VENUE = new AttributeBuilder<Conference, String>("mVenue", String.class).setProperty(new Property<Conference, String>() {
            @Override
            public String get(final Conference conference) {
                return conference.mVenue;
            }
            
            @Override
            public void set(final Conference conference, final String mVenue) {
                conference.mVenue = mVenue;
            }
        }).setPropertyName("mVenue").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mVenue_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mVenue_state) {
                conference.$mVenue_state = $mVenue_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        ADDRESS = new AttributeBuilder<Conference, String>("mAddress", String.class).setProperty(new Property<Conference, String>() {
            @Override
            public String get(final Conference conference) {
                return conference.mAddress;
            }
            
            @Override
            public void set(final Conference conference, final String mAddress) {
                conference.mAddress = mAddress;
            }
        }).setPropertyName("mAddress").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mAddress_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mAddress_state) {
                conference.$mAddress_state = $mAddress_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        CITY = new AttributeBuilder<Conference, String>("mCity", String.class).setProperty(new Property<Conference, String>() {
            @Override
            public String get(final Conference conference) {
                return conference.mCity;
            }
            
            @Override
            public void set(final Conference conference, final String mCity) {
                conference.mCity = mCity;
            }
        }).setPropertyName("mCity").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mCity_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mCity_state) {
                conference.$mCity_state = $mCity_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        STATE = new AttributeBuilder<Conference, String>("mState", String.class).setProperty(new Property<Conference, String>() {
            @Override
            public String get(final Conference conference) {
                return conference.mState;
            }
            
            @Override
            public void set(final Conference conference, final String mState) {
                conference.mState = mState;
            }
        }).setPropertyName("mState").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mState_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mState_state) {
                conference.$mState_state = $mState_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        COUNTRY = new AttributeBuilder<Conference, String>("mCountry", String.class).setProperty(new Property<Conference, String>() {
            @Override
            public String get(final Conference conference) {
                return conference.mCountry;
            }
            
            @Override
            public void set(final Conference conference, final String mCountry) {
                conference.mCountry = mCountry;
            }
        }).setPropertyName("mCountry").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mCountry_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mCountry_state) {
                conference.$mCountry_state = $mCountry_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        // Start time, a nullable DateTime.
        START = new AttributeBuilder<Conference, DateTime>("mStart", DateTime.class).setProperty(new Property<Conference, DateTime>() {
            @Override
            public DateTime get(final Conference conference) {
                return conference.mStart;
            }
            
            @Override
            public void set(final Conference conference, final DateTime mStart) {
                conference.mStart = mStart;
            }
        }).setPropertyName("mStart").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mStart_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mStart_state) {
                conference.$mStart_state = $mStart_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        // End time, a nullable DateTime with the same flags as the start time.
        END = new AttributeBuilder<Conference, DateTime>("mEnd", DateTime.class).setProperty(new Property<Conference, DateTime>() {
            @Override
            public DateTime get(final Conference conference) {
                return conference.mEnd;
            }
            
            @Override
            public void set(final Conference conference, final DateTime mEnd) {
                conference.mEnd = mEnd;
            }
        }).setPropertyName("mEnd").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mEnd_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mEnd_state) {
                conference.$mEnd_state = $mEnd_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        // Nullable DateTimeZone attribute, separate from the two DateTime columns.
        TIME_ZONE = new AttributeBuilder<Conference, DateTimeZone>("mTimeZone", DateTimeZone.class).setProperty(new Property<Conference, DateTimeZone>() {
            @Override
            public DateTimeZone get(final Conference conference) {
                return conference.mTimeZone;
            }
            
            @Override
            public void set(final Conference conference, final DateTimeZone mTimeZone) {
                conference.mTimeZone = mTimeZone;
            }
        }).setPropertyName("mTimeZone").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mTimeZone_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mTimeZone_state) {
                conference.$mTimeZone_state = $mTimeZone_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        // Integer.TYPE with an IntProperty gives a primitive getInt and setInt path.
        // setNullable(false) marks the column as always holding a value.
        PRIMARY_COLOR = new AttributeBuilder<Conference, Integer>("mPrimaryColor", Integer.TYPE).setProperty(new IntProperty<Conference>() {
            @Override
            public Integer get(final Conference conference) {
                return conference.mPrimaryColor;
            }
            
            // Boxed write path. It stores the given Integer without a null check, like the other
            // IntProperty set methods in this block.
            @Override
            public void set(final Conference conference, final Integer mPrimaryColor) {
                conference.mPrimaryColor = mPrimaryColor;
            }
            
            // Primitive read path the proxy can use to avoid boxing on int attributes.
            @Override
            public int getInt(final Conference conference) {
                return conference.mPrimaryColor;
            }
            
            @Override
            public void setInt(final Conference conference, final int mPrimaryColor) {
                conference.mPrimaryColor = mPrimaryColor;
            }
        }).setPropertyName("mPrimaryColor").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mPrimaryColor_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mPrimaryColor_state) {
                conference.$mPrimaryColor_state = $mPrimaryColor_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
        // Same non-nullable IntProperty setup as PRIMARY_COLOR.
        ACCENT_COLOR = new AttributeBuilder<Conference, Integer>("mAccentColor", Integer.TYPE).setProperty(new IntProperty<Conference>() {
            @Override
            public Integer get(final Conference conference) {
                return conference.mAccentColor;
            }
            
            @Override
            public void set(final Conference conference, final Integer mAccentColor) {
                conference.mAccentColor = mAccentColor;
            }
            
            @Override
            public int getInt(final Conference conference) {
                return conference.mAccentColor;
            }
            
            @Override
            public void setInt(final Conference conference, final int mAccentColor) {
                conference.mAccentColor = mAccentColor;
            }
        }).setPropertyName("mAccentColor").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mAccentColor_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mAccentColor_state) {
                conference.$mAccentColor_state = $mAccentColor_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
        FONT = new AttributeBuilder<Conference, String>("mFont", String.class).setProperty(new Property<Conference, String>() {
            @Override
            public String get(final Conference conference) {
                return conference.mFont;
            }
            
            @Override
            public void set(final Conference conference, final String mFont) {
                conference.mFont = mFont;
            }
        }).setPropertyName("mFont").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mFont_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mFont_state) {
                conference.$mFont_state = $mFont_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        // Title font color follows the non-nullable IntProperty pattern. The content color below
        // is configured the same way.
        FONT_COLOR_TITLE = new AttributeBuilder<Conference, Integer>("mFontColorTitle", Integer.TYPE).setProperty(new IntProperty<Conference>() {
            @Override
            public Integer get(final Conference conference) {
                return conference.mFontColorTitle;
            }
            
            @Override
            public void set(final Conference conference, final Integer mFontColorTitle) {
                conference.mFontColorTitle = mFontColorTitle;
            }
            
            @Override
            public int getInt(final Conference conference) {
                return conference.mFontColorTitle;
            }
            
            @Override
            public void setInt(final Conference conference, final int mFontColorTitle) {
                conference.mFontColorTitle = mFontColorTitle;
            }
        }).setPropertyName("mFontColorTitle").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mFontColorTitle_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mFontColorTitle_state) {
                conference.$mFontColorTitle_state = $mFontColorTitle_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
        FONT_COLOR_CONTENT = new AttributeBuilder<Conference, Integer>("mFontColorContent", Integer.TYPE).setProperty(new IntProperty<Conference>() {
            @Override
            public Integer get(final Conference conference) {
                return conference.mFontColorContent;
            }
            
            @Override
            public void set(final Conference conference, final Integer mFontColorContent) {
                conference.mFontColorContent = mFontColorContent;
            }
            
            @Override
            public int getInt(final Conference conference) {
                return conference.mFontColorContent;
            }
            
            @Override
            public void setInt(final Conference conference, final int mFontColorContent) {
                conference.mFontColorContent = mFontColorContent;
            }
        }).setPropertyName("mFontColorContent").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mFontColorContent_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mFontColorContent_state) {
                conference.$mFontColorContent_state = $mFontColorContent_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
        // Enum-valued attribute, nullable. How the enum maps to a column value is not set in this
        // descriptor.
        BACKGROUND_TYPE = new AttributeBuilder<Conference, ConferenceBackgroundType>("mBackgroundType", ConferenceBackgroundType.class).setProperty(new Property<Conference, ConferenceBackgroundType>() {
            @Override
            public ConferenceBackgroundType get(final Conference conference) {
                return conference.mBackgroundType;
            }
            
            @Override
            public void set(final Conference conference, final ConferenceBackgroundType mBackgroundType) {
                conference.mBackgroundType = mBackgroundType;
            }
        }).setPropertyName("mBackgroundType").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mBackgroundType_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mBackgroundType_state) {
                conference.$mBackgroundType_state = $mBackgroundType_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        BACKGROUND_URL = new AttributeBuilder<Conference, String>("mBackgroundUrl", String.class).setProperty(new Property<Conference, String>() {
            @Override
            public String get(final Conference conference) {
                return conference.mBackgroundUrl;
            }
            
            @Override
            public void set(final Conference conference, final String mBackgroundUrl) {
                conference.mBackgroundUrl = mBackgroundUrl;
            }
        }).setPropertyName("mBackgroundUrl").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mBackgroundUrl_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mBackgroundUrl_state) {
                conference.$mBackgroundUrl_state = $mBackgroundUrl_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        // Another nullable enum attribute, paired with the nullable image URL below. The mapping
        // does not tie one to the other.
        LOGIN_CARD_IMAGE_TYPE = new AttributeBuilder<Conference, LoginCardImageType>("mLoginCardImageType", LoginCardImageType.class).setProperty(new Property<Conference, LoginCardImageType>() {
            @Override
            public LoginCardImageType get(final Conference conference) {
                return conference.mLoginCardImageType;
            }
            
            @Override
            public void set(final Conference conference, final LoginCardImageType mLoginCardImageType) {
                conference.mLoginCardImageType = mLoginCardImageType;
            }
        }).setPropertyName("mLoginCardImageType").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mLoginCardImageType_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mLoginCardImageType_state) {
                conference.$mLoginCardImageType_state = $mLoginCardImageType_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        LOGIN_CARD_IMAGE_URL = new AttributeBuilder<Conference, String>("mLoginCardImageUrl", String.class).setProperty(new Property<Conference, String>() {
            @Override
            public String get(final Conference conference) {
                return conference.mLoginCardImageUrl;
            }
            
            @Override
            public void set(final Conference conference, final String mLoginCardImageUrl) {
                conference.mLoginCardImageUrl = mLoginCardImageUrl;
            }
        }).setPropertyName("mLoginCardImageUrl").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mLoginCardImageUrl_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mLoginCardImageUrl_state) {
                conference.$mLoginCardImageUrl_state = $mLoginCardImageUrl_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        // Integer.class makes this color nullable, in contrast to the Integer.TYPE colors above.
        LOGIN_CARD_COLOR = new AttributeBuilder<Conference, Integer>("mLoginCardColor", Integer.class).setProperty(new Property<Conference, Integer>() {
            @Override
            public Integer get(final Conference conference) {
                return conference.mLoginCardColor;
            }
            
            @Override
            public void set(final Conference conference, final Integer mLoginCardColor) {
                conference.mLoginCardColor = mLoginCardColor;
            }
        }).setPropertyName("mLoginCardColor").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mLoginCardColor_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mLoginCardColor_state) {
                conference.$mLoginCardColor_state = $mLoginCardColor_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        // Non-nullable BooleanProperty with an unguarded boxed set and no column default. The
        // date-location flag below is identical.
        LOGIN_CARD_DISPLAY_NAME = new AttributeBuilder<Conference, Boolean>("mLoginCardDisplayName", Boolean.TYPE).setProperty(new BooleanProperty<Conference>() {
            @Override
            public Boolean get(final Conference conference) {
                return conference.mLoginCardDisplayName;
            }
            
            @Override
            public void set(final Conference conference, final Boolean mLoginCardDisplayName) {
                conference.mLoginCardDisplayName = mLoginCardDisplayName;
            }
            
            @Override
            public boolean getBoolean(final Conference conference) {
                return conference.mLoginCardDisplayName;
            }
            
            @Override
            public void setBoolean(final Conference conference, final boolean mLoginCardDisplayName) {
                conference.mLoginCardDisplayName = mLoginCardDisplayName;
            }
        }).setPropertyName("mLoginCardDisplayName").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mLoginCardDisplayName_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mLoginCardDisplayName_state) {
                conference.$mLoginCardDisplayName_state = $mLoginCardDisplayName_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
        LOGIN_CARD_DISPLAY_DATE_LOCATION = new AttributeBuilder<Conference, Boolean>("mLoginCardDisplayDateLocation", Boolean.TYPE).setProperty(new BooleanProperty<Conference>() {
            @Override
            public Boolean get(final Conference conference) {
                return conference.mLoginCardDisplayDateLocation;
            }
            
            @Override
            public void set(final Conference conference, final Boolean mLoginCardDisplayDateLocation) {
                conference.mLoginCardDisplayDateLocation = mLoginCardDisplayDateLocation;
            }
            
            @Override
            public boolean getBoolean(final Conference conference) {
                return conference.mLoginCardDisplayDateLocation;
            }
            
            @Override
            public void setBoolean(final Conference conference, final boolean mLoginCardDisplayDateLocation) {
                conference.mLoginCardDisplayDateLocation = mLoginCardDisplayDateLocation;
            }
        }).setPropertyName("mLoginCardDisplayDateLocation").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mLoginCardDisplayDateLocation_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mLoginCardDisplayDateLocation_state) {
                conference.$mLoginCardDisplayDateLocation_state = $mLoginCardDisplayDateLocation_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
        // Countdown and default banner ids are plain nullable Long columns with no setForeignKey,
        // so the store does not link them to BANNERS.
        COUNTDOWN_BANNER_ID = new AttributeBuilder<Conference, Long>("mCountdownBannerId", Long.class).setProperty(new Property<Conference, Long>() {
            @Override
            public Long get(final Conference conference) {
                return conference.mCountdownBannerId;
            }
            
            @Override
            public void set(final Conference conference, final Long mCountdownBannerId) {
                conference.mCountdownBannerId = mCountdownBannerId;
            }
        }).setPropertyName("mCountdownBannerId").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mCountdownBannerId_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mCountdownBannerId_state) {
                conference.$mCountdownBannerId_state = $mCountdownBannerId_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        DEFAULT_BANNER_ID = new AttributeBuilder<Conference, Long>("mDefaultBannerId", Long.class).setProperty(new Property<Conference, Long>() {
            @Override
            public Long get(final Conference conference) {
                return conference.mDefaultBannerId;
            }
            
            @Override
            public void set(final Conference conference, final Long mDefaultBannerId) {
                conference.mDefaultBannerId = mDefaultBannerId;
            }
        }).setPropertyName("mDefaultBannerId").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mDefaultBannerId_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mDefaultBannerId_state) {
                conference.$mDefaultBannerId_state = $mDefaultBannerId_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        // Nullable Integer; null means no stored interval.
        BANNER_ANIMATION_INTERVAL = new AttributeBuilder<Conference, Integer>("mBannerAnimationInterval", Integer.class).setProperty(new Property<Conference, Integer>() {
            @Override
            public Integer get(final Conference conference) {
                return conference.mBannerAnimationInterval;
            }
            
            @Override
            public void set(final Conference conference, final Integer mBannerAnimationInterval) {
                conference.mBannerAnimationInterval = mBannerAnimationInterval;
            }
        }).setPropertyName("mBannerAnimationInterval").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mBannerAnimationInterval_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mBannerAnimationInterval_state) {
                conference.$mBannerAnimationInterval_state = $mBannerAnimationInterval_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        // Nullable enum for module icon size.
        MODULE_ICON_SIZE = new AttributeBuilder<Conference, ModuleIconSize>("mModuleIconSize", ModuleIconSize.class).setProperty(new Property<Conference, ModuleIconSize>() {
            @Override
            public ModuleIconSize get(final Conference conference) {
                return conference.mModuleIconSize;
            }
            
            @Override
            public void set(final Conference conference, final ModuleIconSize mModuleIconSize) {
                conference.mModuleIconSize = mModuleIconSize;
            }
        }).setPropertyName("mModuleIconSize").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mModuleIconSize_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mModuleIconSize_state) {
                conference.$mModuleIconSize_state = $mModuleIconSize_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        // Border color, icon color and label text color are nullable Integer columns, so each can
        // be left unset independently.
        MODULE_ICON_BORDER_COLOR = new AttributeBuilder<Conference, Integer>("mModuleIconBorderColor", Integer.class).setProperty(new Property<Conference, Integer>() {
            @Override
            public Integer get(final Conference conference) {
                return conference.mModuleIconBorderColor;
            }
            
            @Override
            public void set(final Conference conference, final Integer mModuleIconBorderColor) {
                conference.mModuleIconBorderColor = mModuleIconBorderColor;
            }
        }).setPropertyName("mModuleIconBorderColor").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mModuleIconBorderColor_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mModuleIconBorderColor_state) {
                conference.$mModuleIconBorderColor_state = $mModuleIconBorderColor_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        // Non-nullable flag, stored separately from the border color.
        HIDE_MODULE_ICON_BORDER = new AttributeBuilder<Conference, Boolean>("mHideModuleIconBorder", Boolean.TYPE).setProperty(new BooleanProperty<Conference>() {
            @Override
            public Boolean get(final Conference conference) {
                return conference.mHideModuleIconBorder;
            }
            
            @Override
            public void set(final Conference conference, final Boolean mHideModuleIconBorder) {
                conference.mHideModuleIconBorder = mHideModuleIconBorder;
            }
            
            @Override
            public boolean getBoolean(final Conference conference) {
                return conference.mHideModuleIconBorder;
            }
            
            @Override
            public void setBoolean(final Conference conference, final boolean mHideModuleIconBorder) {
                conference.mHideModuleIconBorder = mHideModuleIconBorder;
            }
        }).setPropertyName("mHideModuleIconBorder").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mHideModuleIconBorder_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mHideModuleIconBorder_state) {
                conference.$mHideModuleIconBorder_state = $mHideModuleIconBorder_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
        MODULE_ICON_COLOR = new AttributeBuilder<Conference, Integer>("mModuleIconColor", Integer.class).setProperty(new Property<Conference, Integer>() {
            @Override
            public Integer get(final Conference conference) {
                return conference.mModuleIconColor;
            }
            
            @Override
            public void set(final Conference conference, final Integer mModuleIconColor) {
                conference.mModuleIconColor = mModuleIconColor;
            }
        }).setPropertyName("mModuleIconColor").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mModuleIconColor_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mModuleIconColor_state) {
                conference.$mModuleIconColor_state = $mModuleIconColor_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        MODULE_LABEL_TEXT_COLOR = new AttributeBuilder<Conference, Integer>("mModuleLabelTextColor", Integer.class).setProperty(new Property<Conference, Integer>() {
            @Override
            public Integer get(final Conference conference) {
                return conference.mModuleLabelTextColor;
            }
            
            @Override
            public void set(final Conference conference, final Integer mModuleLabelTextColor) {
                conference.mModuleLabelTextColor = mModuleLabelTextColor;
            }
        }).setPropertyName("mModuleLabelTextColor").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mModuleLabelTextColor_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mModuleLabelTextColor_state) {
                conference.$mModuleLabelTextColor_state = $mModuleLabelTextColor_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        // Nullable enum choosing the dashboard widget type. The display flag below is a separate
        // non-nullable boolean.
        DASHBOARD_WIDGET_TYPE = new AttributeBuilder<Conference, DashboardType>("mDashboardWidgetType", DashboardType.class).setProperty(new Property<Conference, DashboardType>() {
            @Override
            public DashboardType get(final Conference conference) {
                return conference.mDashboardWidgetType;
            }
            
            @Override
            public void set(final Conference conference, final DashboardType mDashboardWidgetType) {
                conference.mDashboardWidgetType = mDashboardWidgetType;
            }
        }).setPropertyName("mDashboardWidgetType").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mDashboardWidgetType_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mDashboardWidgetType_state) {
                conference.$mDashboardWidgetType_state = $mDashboardWidgetType_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        // Non-nullable BooleanProperty with no column default and an unguarded boxed set.
        DASHBOARD_DISPLAY_WIDGET = new AttributeBuilder<Conference, Boolean>("mDashboardDisplayWidget", Boolean.TYPE).setProperty(new BooleanProperty<Conference>() {
            @Override
            public Boolean get(final Conference conference) {
                return conference.mDashboardDisplayWidget;
            }
            
            @Override
            public void set(final Conference conference, final Boolean mDashboardDisplayWidget) {
                conference.mDashboardDisplayWidget = mDashboardDisplayWidget;
            }
            
            @Override
            public boolean getBoolean(final Conference conference) {
                return conference.mDashboardDisplayWidget;
            }
            
            @Override
            public void setBoolean(final Conference conference, final boolean mDashboardDisplayWidget) {
                conference.mDashboardDisplayWidget = mDashboardDisplayWidget;
            }
        }).setPropertyName("mDashboardDisplayWidget").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mDashboardDisplayWidget_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mDashboardDisplayWidget_state) {
                conference.$mDashboardDisplayWidget_state = $mDashboardDisplayWidget_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
        // Dashboard disclaimer id and dashboard updates module id are plain nullable Long columns,
        // with no foreign-key link to the DISCLAIMERS or MODULES associations.
        DASHBOARD_DISCLAIMER_ID = new AttributeBuilder<Conference, Long>("mDashboardDisclaimerId", Long.class).setProperty(new Property<Conference, Long>() {
            @Override
            public Long get(final Conference conference) {
                return conference.mDashboardDisclaimerId;
            }
            
            @Override
            public void set(final Conference conference, final Long mDashboardDisclaimerId) {
                conference.mDashboardDisclaimerId = mDashboardDisclaimerId;
            }
        }).setPropertyName("mDashboardDisclaimerId").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mDashboardDisclaimerId_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mDashboardDisclaimerId_state) {
                conference.$mDashboardDisclaimerId_state = $mDashboardDisclaimerId_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        DASHBOARD_UPDATES_MODULE_ID = new AttributeBuilder<Conference, Long>("mDashboardUpdatesModuleId", Long.class).setProperty(new Property<Conference, Long>() {
            @Override
            public Long get(final Conference conference) {
                return conference.mDashboardUpdatesModuleId;
            }
            
            @Override
            public void set(final Conference conference, final Long mDashboardUpdatesModuleId) {
                conference.mDashboardUpdatesModuleId = mDashboardUpdatesModuleId;
            }
        }).setPropertyName("mDashboardUpdatesModuleId").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mDashboardUpdatesModuleId_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mDashboardUpdatesModuleId_state) {
                conference.$mDashboardUpdatesModuleId_state = $mDashboardUpdatesModuleId_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        // Nullable enum for banner navigation icons.
        BANNER_NAVIGATION_ICONS = new AttributeBuilder<Conference, BannerNavigationIcons>("mBannerNavigationIcons", BannerNavigationIcons.class).setProperty(new Property<Conference, BannerNavigationIcons>() {
            @Override
            public BannerNavigationIcons get(final Conference conference) {
                return conference.mBannerNavigationIcons;
            }
            
            @Override
            public void set(final Conference conference, final BannerNavigationIcons mBannerNavigationIcons) {
                conference.mBannerNavigationIcons = mBannerNavigationIcons;
            }
        }).setPropertyName("mBannerNavigationIcons").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mBannerNavigationIcons_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mBannerNavigationIcons_state) {
                conference.$mBannerNavigationIcons_state = $mBannerNavigationIcons_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
        // Non-nullable IntProperty for this conference's own ordering value.
        ORDER = new AttributeBuilder<Conference, Integer>("mOrder", Integer.TYPE).setProperty(new IntProperty<Conference>() {
            @Override
            public Integer get(final Conference conference) {
                return conference.mOrder;
            }
            
            @Override
            public void set(final Conference conference, final Integer mOrder) {
                conference.mOrder = mOrder;
            }
            
            @Override
            public int getInt(final Conference conference) {
                return conference.mOrder;
            }
            
            @Override
            public void setInt(final Conference conference, final int mOrder) {
                conference.mOrder = mOrder;
            }
        }).setPropertyName("mOrder").setPropertyState(new Property<Conference, PropertyState>() {
            @Override
            public PropertyState get(final Conference conference) {
                return conference.$mOrder_state;
            }
            
            @Override
            public void set(final Conference conference, final PropertyState $mOrder_state) {
                conference.$mOrder_state = $mOrder_state;
            }
        }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
        // Registers every attribute descriptor declared above, plus the foreign-key column as an
        // expression, under the entity name "Conference" with AbstractConference as its base type.
        // setCacheable(true) allows the store to cache instances. setStateless(false) turns on the
        // PropertyState tracking. This must run after all attributes are built, or addAttribute
        // would receive nulls.
        $TYPE = new TypeBuilder<Conference>(Conference.class, "Conference").setBaseType(AbstractConference.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<Conference>() {
            // Factory the store calls to create blank instances when reading rows; it uses the
            // public constructor, so each instance gets its own proxy.
            @Override
            public Conference get() {
                return new Conference();
            }
        }).setProxyProvider(new Function<Conference, EntityProxy<Conference>>() {
            // Lets the store reach an instance's proxy without a public accessor, returning the
            // same object the getters and setters use.
            @Override
            public EntityProxy<Conference> apply(final Conference conference) {
                return conference.$proxy;
            }
        }).addAttribute(Conference.PRIMARY_COLOR).addAttribute(Conference.DASHBOARD_DISPLAY_WIDGET).addAttribute(Conference.DASHBOARD_UPDATES_MODULE_ID).addAttribute(Conference.ALLOW_CHECK_IN).addAttribute(Conference.BACKGROUND_URL).addAttribute(Conference.BANNERS).addAttribute(Conference.MODULES).addAttribute(Conference.VENUE).addAttribute(Conference.COUNTRY).addAttribute(Conference.ID).addAttribute(Conference.ATTENDEE_FIELDS_SCHEMA).addAttribute(Conference.REDIRECT_DISCLAIMER_CONTENT).addAttribute(Conference.DISCLAIMERS).addAttribute(Conference.ATTENDEE_CONDENSED_FIELD).addAttribute(Conference.MODULE_ICON_COLOR).addAttribute(Conference.BACKGROUND_COLOR).addAttribute(Conference.NAME).addAttribute(Conference.BACKGROUND_TYPE).addAttribute(Conference.ADDRESS).addAttribute(Conference.ACCENT_COLOR).addAttribute(Conference.END).addAttribute(Conference.DEFAULT_BANNER_ID).addAttribute(Conference.LOGIN_CARD_COLOR).addAttribute(Conference.HIDE_MODULE_ICON_BORDER).addAttribute(Conference.LOCATION).addAttribute(Conference.DASHBOARD_DISCLAIMER_ID).addAttribute(Conference.MODULE_ICON_BORDER_COLOR).addAttribute(Conference.STATE).addAttribute(Conference.FONT_COLOR_TITLE).addAttribute(Conference.LAST_LOGIN).addAttribute(Conference.ATTENDEE_VISIBLE_FIELDS).addAttribute(Conference.ALLOW_USER_TO_JOIN).addAttribute(Conference.ORDER).addAttribute(Conference.TIME_ZONE).addAttribute(Conference.DASHBOARD_WIDGET_TYPE).addAttribute(Conference.FONT_COLOR_CONTENT).addAttribute(Conference.LOGIN_CARD_DISPLAY_DATE_LOCATION).addAttribute(Conference.LOGIN_CARD_IMAGE_TYPE).addAttribute(Conference.DISCLAIMERS_ACCEPTED).addAttribute(Conference.MODULE_LABEL_TEXT_COLOR).addAttribute(Conference.ENABLE_REDIRECT_DISCLAIMER).addAttribute(Conference.MODULE_ICON_SIZE).addAttribute(Conference.BANNER_ANIMATION_INTERVAL).addAttribute(Conference.CHECK_IN_CANCELLED).addAttribute(Conference.FONT).addAttribute(Conference.ALLOW_CHECK_IN_EVENT).addAttribute(Conference.LOGIN_CARD_DISPLAY_NAME).addAttribute(Conference.WELCOME_MESSAGE).addAttribute(Conference.CITY).addAttribute(Conference.BANNER_NAVIGATION_ICONS).addAttribute(Conference.START).addAttribute(Conference.ADMIN_EMAILS).addAttribute(Conference.LOGIN_CARD_IMAGE_URL).addAttribute(Conference.COUNTDOWN_BANNER_ID).addExpression(Conference.ATTENDEE_FIELDS_SCHEMA_ID).build();
        // Created before PARCELER is assigned. This is harmless because createFromParcel reads
        // PARCELER only when called, after the static block has finished.
        CREATOR = new Parcelable.Creator<Conference>() {
            // Rebuilds a Conference from the parcel through PARCELER. The result's values are
            // whatever the parcel carries for the attributes in $TYPE.
            @Override
            public Conference createFromParcel(final Parcel parcel) {
                return Conference.PARCELER.readFromParcel(parcel);
            }
            
            // Returns an array of size n with all slots null, as the Parcelable.Creator contract
            // expects.
            @Override
            public Conference[] newArray(final int n) {
                return new Conference[n];
            }
        };
        // Assigned last because it needs a fully built $TYPE. Moving it above the $TYPE assignment
        // would hand the parceler a null type.
        PARCELER = new EntityParceler<Conference>(Conference.$TYPE);
    }
}
