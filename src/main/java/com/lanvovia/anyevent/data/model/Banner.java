/*
 * Maps a banner entity, linked to a Conference, to a requery table and makes it Parcelable. Each
 * static attribute binds a column name to callbacks on a field inherited from AbstractBanner and
 * to a PropertyState field declared right after it. $TYPE collects all seventeen attributes plus
 * the CONFERENCE_ID expression, and every instance owns an EntityProxy bound to $TYPE that the
 * public accessors go through. Static initialisation order matters: the attributes come first,
 * then $TYPE, then PARCELER, because each initialiser reads the ones before it.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.requery.CascadeAction;
import io.requery.ReferentialAction;
import io.requery.android.EntityParceler;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.QueryAttribute;
import io.requery.meta.QueryExpression;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import org.joda.time.DateTime;

/**
 * Banner entity mapped through the static attributes and $TYPE below. Its backing fields are
 * declared in AbstractBanner and reached through the property objects.
 */
public class Banner extends AbstractBanner implements Parcelable {

    /**
     * ID is a key the database does not generate, so the value read or written here is the one the
     * library uses as the primary key.
     */
    public Long getId() {
        return $proxy.get(ID);
    }

    public void setId(Long id) {
        $proxy.set(ID, id);
    }

    /**
     * ORDER is an int.class column that is not nullable. The proxy returns an Integer, which is
     * unboxed here.
     */
    public int getOrder() {
        return $proxy.get(ORDER);
    }

    public void setOrder(int order) {
        $proxy.set(ORDER, order);
    }

    /**
     * Same primitive pattern as getOrder: the proxy's Boolean for ACTIVE is unboxed to the return
     * type.
     */
    public boolean isActive() {
        return $proxy.get(ACTIVE);
    }

    public void setActive(boolean active) {
        $proxy.set(ACTIVE, active);
    }

    /**
     * Stored as a plain non-nullable int column, with the same boxing round trip through the proxy
     * as ORDER.
     */
    public int getBackgroundColor() {
        return $proxy.get(BACKGROUND_COLOR);
    }

    public void setBackgroundColor(int backgroundColor) {
        $proxy.set(BACKGROUND_COLOR, backgroundColor);
    }

    /**
     * IMAGE_TYPE is a nullable reference column, so this may return null and setImageType(null) is
     * stored as given.
     */
    public BannerImageType getImageType() {
        return $proxy.get(IMAGE_TYPE);
    }

    public void setImageType(BannerImageType imageType) {
        $proxy.set(IMAGE_TYPE, imageType);
    }

    /**
     * Nullable String column. The proxy returns whatever the field holds, including null.
     */
    public String getBackgroundImageUrl() {
        return $proxy.get(BACKGROUND_IMAGE_URL);
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        $proxy.set(BACKGROUND_IMAGE_URL, backgroundImageUrl);
    }

    /**
     * The display flags are primitive, non-nullable columns. Each setter boxes its argument for
     * the proxy, whose BooleanProperty callbacks then write the field.
     */
    public void setDisplayClientLogo(boolean displayClientLogo) {
        $proxy.set(DISPLAY_CLIENT_LOGO, displayClientLogo);
    }

    public void setDisplayConferenceLocation(boolean displayConferenceLocation) {
        $proxy.set(DISPLAY_CONFERENCE_LOCATION, displayConferenceLocation);
    }

    public void setDisplayConferenceName(boolean displayConferenceName) {
        $proxy.set(DISPLAY_CONFERENCE_NAME, displayConferenceName);
    }

    public void setDisplayConferenceDate(boolean displayConferenceDate) {
        $proxy.set(DISPLAY_CONFERENCE_DATE, displayConferenceDate);
    }

    /**
     * URL holds the text and DISPLAY_URL a separate boolean flag. The first is nullable, the
     * second is not.
     */
    public void setUrl(String url) {
        $proxy.set(URL, url);
    }

    public void setDisplayUrl(boolean displayUrl) {
        $proxy.set(DISPLAY_URL, displayUrl);
    }

    /**
     * Nullable String column; the value goes through the proxy into the field unchanged.
     */
    public void setTitle(String title) {
        $proxy.set(TITLE, title);
    }

    /**
     * toString, equals and hashCode all delegate to the proxy, so printing and comparing a banner
     * reflect the proxy's view of its attributes.
     */
    @Override public String toString() {
        return $proxy.toString();
    }

    @Override public boolean equals(Object o) {
        // A null or a non-Banner argument fails instanceof and yields false. Otherwise the two
        // proxies decide, consistent with hashCode below.
        return o instanceof Banner && ((Banner) o).$proxy.equals($proxy);
    }

    @Override public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * PARCELER is declared at the very end of the class. createFromParcel reads it only when
     * called, by which time every static field has been set.
     */
    public final static Creator<Banner> CREATOR = new Creator<Banner>() {

        public Banner createFromParcel(Parcel source) {
            return PARCELER.readFromParcel(source);
        }

        // Returns an array of nulls of the requested size, as Parcelable array creation expects.
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * flags is not passed on. PARCELER writes the attributes described by $TYPE, and CREATOR reads
     * them back in the same way.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        PARCELER.writeToParcel(this, dest);
    }

    /**
     * Each instance gets its own proxy, bound to the shared $TYPE; every accessor goes through it.
     */
    private final transient EntityProxy<Banner> $proxy = new EntityProxy<Banner>(this, $TYPE);

    /**
     * setKey(true) with setGenerated(false): the key value comes from the entity rather than from
     * the database. It is also nullable, so a banner may exist in memory without one.
     */
    public final static QueryAttribute<Banner, Long> ID = new AttributeBuilder<Banner, Long>("mId", Long.class)
        .setPropertyName("mId")
        .setProperty(new Property<Banner, Long>() {
            // The proxy writes and reads the inherited field through these two callbacks, which do
            // no checking or tracking of their own.
            @Override public void set(Banner instance, Long value) { instance.mId = value; }
            @Override public Long get(Banner instance) { return instance.mId; }
        })
        .setPropertyState(new Property<Banner, PropertyState>() {
            // The state callbacks let the proxy keep ID's PropertyState in $mId_state, apart from
            // the value itself.
            @Override public void set(Banner instance, PropertyState state) { instance.$mId_state = state; }
            @Override public PropertyState get(Banner instance) { return instance.$mId_state; }})
        .setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * Each attribute below keeps its PropertyState in a field declared right after it, reached
     * only through that attribute's setPropertyState callbacks.
     */
    private PropertyState $mId_state;

    /**
     * CREATED, MODIFIED and DELETED are nullable Joda DateTime columns with plain reference
     * callbacks, so a null value passes straight into the field.
     */
    public final static QueryAttribute<Banner, DateTime> CREATED = new AttributeBuilder<Banner, DateTime>("mCreated", DateTime.class)
        .setPropertyName("mCreated")
        .setProperty(new Property<Banner, DateTime>() {
            @Override public void set(Banner instance, DateTime value) { instance.mCreated = value; }
            @Override public DateTime get(Banner instance) { return instance.mCreated; }
        })
        .setPropertyState(new Property<Banner, PropertyState>() {
            @Override public void set(Banner instance, PropertyState state) { instance.$mCreated_state = state; }
            @Override public PropertyState get(Banner instance) { return instance.$mCreated_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mCreated_state;

    public final static QueryAttribute<Banner, DateTime> MODIFIED = new AttributeBuilder<Banner, DateTime>("mModified", DateTime.class)
        .setPropertyName("mModified")
        .setProperty(new Property<Banner, DateTime>() {
            @Override public void set(Banner instance, DateTime value) { instance.mModified = value; }
            @Override public DateTime get(Banner instance) { return instance.mModified; }
        })
        .setPropertyState(new Property<Banner, PropertyState>() {
            @Override public void set(Banner instance, PropertyState state) { instance.$mModified_state = state; }
            @Override public PropertyState get(Banner instance) { return instance.$mModified_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mModified_state;

    /**
     * Same nullable DateTime pattern as CREATED; nothing in this class reads or sets it except
     * through these callbacks.
     */
    public final static QueryAttribute<Banner, DateTime> DELETED = new AttributeBuilder<Banner, DateTime>("mDeleted", DateTime.class)
        .setPropertyName("mDeleted")
        .setProperty(new Property<Banner, DateTime>() {
            @Override public void set(Banner instance, DateTime value) { instance.mDeleted = value; }
            @Override public DateTime get(Banner instance) { return instance.mDeleted; }
        })
        .setPropertyState(new Property<Banner, PropertyState>() {
            @Override public void set(Banner instance, PropertyState state) { instance.$mDeleted_state = state; }
            @Override public PropertyState get(Banner instance) { return instance.$mDeleted_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mDeleted_state;

    /**
     * Declared with int.class and IntProperty, so the proxy can use getInt/setInt and skip boxing.
     * Nullable false matches the primitive field.
     */
    public final static QueryAttribute<Banner, Integer> ORDER = new AttributeBuilder<Banner, Integer>("mOrder", int.class)
        .setPropertyName("mOrder")
        .setProperty(new IntProperty<Banner>() {
            @Override public int getInt(Banner instance) { return instance.mOrder; }
            @Override public void setInt(Banner instance, int value) { instance.mOrder = value; }
            @Override public Integer get(Banner instance) { return instance.mOrder; }
            // A null Integer is ignored rather than unboxed, so the field keeps its last value.
            // For example, set(b, null) after 3 leaves 3.
            @Override public void set(Banner instance, Integer value) { if (value != null) { instance.mOrder = value; } }
        })
        .setPropertyState(new Property<Banner, PropertyState>() {
            @Override public void set(Banner instance, PropertyState state) { instance.$mOrder_state = state; }
            @Override public PropertyState get(Banner instance) { return instance.$mOrder_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mOrder_state;

    /**
     * Primitive boolean column: BooleanProperty gives unboxed getBoolean/setBoolean, and nullable
     * false matches the field.
     */
    public final static QueryAttribute<Banner, Boolean> ACTIVE = new AttributeBuilder<Banner, Boolean>("mActive", boolean.class)
        .setPropertyName("mActive")
        .setProperty(new BooleanProperty<Banner>() {
            @Override public boolean getBoolean(Banner instance) { return instance.mActive; }
            @Override public void setBoolean(Banner instance, boolean value) { instance.mActive = value; }
            @Override public Boolean get(Banner instance) { return instance.mActive; }
            // As with ORDER, a null Boolean is dropped, so the previous flag stays in place.
            @Override public void set(Banner instance, Boolean value) { if (value != null) { instance.mActive = value; } }
        })
        .setPropertyState(new Property<Banner, PropertyState>() {
            @Override public void set(Banner instance, PropertyState state) { instance.$mActive_state = state; }
            @Override public PropertyState get(Banner instance) { return instance.$mActive_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mActive_state;

    /**
     * Same int pattern as ORDER: IntProperty access, non-nullable, and a null Integer passed to
     * set is ignored.
     */
    public final static QueryAttribute<Banner, Integer> BACKGROUND_COLOR = new AttributeBuilder<Banner, Integer>("mBackgroundColor", int.class)
        .setPropertyName("mBackgroundColor")
        .setProperty(new IntProperty<Banner>() {
            @Override public int getInt(Banner instance) { return instance.mBackgroundColor; }
            @Override public void setInt(Banner instance, int value) { instance.mBackgroundColor = value; }
            @Override public Integer get(Banner instance) { return instance.mBackgroundColor; }
            @Override public void set(Banner instance, Integer value) { if (value != null) { instance.mBackgroundColor = value; } }
        })
        .setPropertyState(new Property<Banner, PropertyState>() {
            @Override public void set(Banner instance, PropertyState state) { instance.$mBackgroundColor_state = state; }
            @Override public PropertyState get(Banner instance) { return instance.$mBackgroundColor_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mBackgroundColor_state;

    /**
     * Reference-typed column, so set stores null as given instead of skipping it the way the
     * primitive columns do.
     */
    public final static QueryAttribute<Banner, BannerImageType> IMAGE_TYPE = new AttributeBuilder<Banner, BannerImageType>("mImageType", BannerImageType.class)
        .setPropertyName("mImageType")
        .setProperty(new Property<Banner, BannerImageType>() {
            @Override public void set(Banner instance, BannerImageType value) { instance.mImageType = value; }
            @Override public BannerImageType get(Banner instance) { return instance.mImageType; }
        })
        .setPropertyState(new Property<Banner, PropertyState>() {
            @Override public void set(Banner instance, PropertyState state) { instance.$mImageType_state = state; }
            @Override public PropertyState get(Banner instance) { return instance.$mImageType_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mImageType_state;

    /**
     * Nullable String column with the plain reference callbacks.
     */
    public final static QueryAttribute<Banner, String> BACKGROUND_IMAGE_URL = new AttributeBuilder<Banner, String>("mBackgroundImageUrl", String.class)
        .setPropertyName("mBackgroundImageUrl")
        .setProperty(new Property<Banner, String>() {
            @Override public void set(Banner instance, String value) { instance.mBackgroundImageUrl = value; }
            @Override public String get(Banner instance) { return instance.mBackgroundImageUrl; }
        })
        .setPropertyState(new Property<Banner, PropertyState>() {
            @Override public void set(Banner instance, PropertyState state) { instance.$mBackgroundImageUrl_state = state; }
            @Override public PropertyState get(Banner instance) { return instance.$mBackgroundImageUrl_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mBackgroundImageUrl_state;

    /**
     * DISPLAY_CLIENT_LOGO and the three DISPLAY_CONFERENCE_* flags below repeat the ACTIVE
     * pattern. Each is non-nullable with BooleanProperty access, and a null Boolean in set is
     * dropped.
     */
    public final static QueryAttribute<Banner, Boolean> DISPLAY_CLIENT_LOGO = new AttributeBuilder<Banner, Boolean>("mDisplayClientLogo", boolean.class)
        .setPropertyName("mDisplayClientLogo")
        .setProperty(new BooleanProperty<Banner>() {
            @Override public boolean getBoolean(Banner instance) { return instance.mDisplayClientLogo; }
            @Override public void setBoolean(Banner instance, boolean value) { instance.mDisplayClientLogo = value; }
            @Override public Boolean get(Banner instance) { return instance.mDisplayClientLogo; }
            @Override public void set(Banner instance, Boolean value) { if (value != null) { instance.mDisplayClientLogo = value; } }
        })
        .setPropertyState(new Property<Banner, PropertyState>() {
            @Override public void set(Banner instance, PropertyState state) { instance.$mDisplayClientLogo_state = state; }
            @Override public PropertyState get(Banner instance) { return instance.$mDisplayClientLogo_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mDisplayClientLogo_state;

    public final static QueryAttribute<Banner, Boolean> DISPLAY_CONFERENCE_LOCATION = new AttributeBuilder<Banner, Boolean>("mDisplayConferenceLocation", boolean.class)
        .setPropertyName("mDisplayConferenceLocation")
        .setProperty(new BooleanProperty<Banner>() {
            @Override public boolean getBoolean(Banner instance) { return instance.mDisplayConferenceLocation; }
            @Override public void setBoolean(Banner instance, boolean value) { instance.mDisplayConferenceLocation = value; }
            @Override public Boolean get(Banner instance) { return instance.mDisplayConferenceLocation; }
            @Override public void set(Banner instance, Boolean value) { if (value != null) { instance.mDisplayConferenceLocation = value; } }
        })
        .setPropertyState(new Property<Banner, PropertyState>() {
            @Override public void set(Banner instance, PropertyState state) { instance.$mDisplayConferenceLocation_state = state; }
            @Override public PropertyState get(Banner instance) { return instance.$mDisplayConferenceLocation_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mDisplayConferenceLocation_state;

    public final static QueryAttribute<Banner, Boolean> DISPLAY_CONFERENCE_NAME = new AttributeBuilder<Banner, Boolean>("mDisplayConferenceName", boolean.class)
        .setPropertyName("mDisplayConferenceName")
        .setProperty(new BooleanProperty<Banner>() {
            @Override public boolean getBoolean(Banner instance) { return instance.mDisplayConferenceName; }
            @Override public void setBoolean(Banner instance, boolean value) { instance.mDisplayConferenceName = value; }
            @Override public Boolean get(Banner instance) { return instance.mDisplayConferenceName; }
            @Override public void set(Banner instance, Boolean value) { if (value != null) { instance.mDisplayConferenceName = value; } }
        })
        .setPropertyState(new Property<Banner, PropertyState>() {
            @Override public void set(Banner instance, PropertyState state) { instance.$mDisplayConferenceName_state = state; }
            @Override public PropertyState get(Banner instance) { return instance.$mDisplayConferenceName_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mDisplayConferenceName_state;

    public final static QueryAttribute<Banner, Boolean> DISPLAY_CONFERENCE_DATE = new AttributeBuilder<Banner, Boolean>("mDisplayConferenceDate", boolean.class)
        .setPropertyName("mDisplayConferenceDate")
        .setProperty(new BooleanProperty<Banner>() {
            @Override public boolean getBoolean(Banner instance) { return instance.mDisplayConferenceDate; }
            @Override public void setBoolean(Banner instance, boolean value) { instance.mDisplayConferenceDate = value; }
            @Override public Boolean get(Banner instance) { return instance.mDisplayConferenceDate; }
            @Override public void set(Banner instance, Boolean value) { if (value != null) { instance.mDisplayConferenceDate = value; } }
        })
        .setPropertyState(new Property<Banner, PropertyState>() {
            @Override public void set(Banner instance, PropertyState state) { instance.$mDisplayConferenceDate_state = state; }
            @Override public PropertyState get(Banner instance) { return instance.$mDisplayConferenceDate_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mDisplayConferenceDate_state;

    /**
     * Foreign key to Conference.ID with MANY_TO_ONE cardinality, mapped to Conference.BANNERS, so
     * this banner's mConference column holds the link. Delete CASCADE removes the banner when its
     * conference row is deleted. Cascade SAVE saves the referenced conference along with the
     * banner.
     */
    public final static QueryAttribute<Banner, Conference> CONFERENCE = new AttributeBuilder<Banner, Conference>("mConference", Conference.class)
        .setPropertyName("mConference")
        .setProperty(new Property<Banner, Conference>() {
            @Override public void set(Banner instance, Conference value) { instance.mConference = value; }
            @Override public Conference get(Banner instance) { return instance.mConference; }
        })
        .setPropertyState(new Property<Banner, PropertyState>() {
            @Override public void set(Banner instance, PropertyState state) { instance.$mConference_state = state; }
            @Override public PropertyState get(Banner instance) { return instance.$mConference_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Conference.class).setReferencedAttribute(new Supplier<Attribute>() {
            // The Suppliers defer reading Conference.ID and Conference.BANNERS until the metadata
            // asks for them, rather than while Banner's static fields are initialising.
            @Override public Attribute get() { return Conference.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE)
        .setMappedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Conference.BANNERS; }}).build();
    private PropertyState $mConference_state;

    /**
     * Nullable String column for the link text; whether it is shown is kept separately in
     * DISPLAY_URL.
     */
    public final static QueryAttribute<Banner, String> URL = new AttributeBuilder<Banner, String>("mUrl", String.class)
        .setPropertyName("mUrl")
        .setProperty(new Property<Banner, String>() {
            @Override public void set(Banner instance, String value) { instance.mUrl = value; }
            @Override public String get(Banner instance) { return instance.mUrl; }
        })
        .setPropertyState(new Property<Banner, PropertyState>() {
            @Override public void set(Banner instance, PropertyState state) { instance.$mUrl_state = state; }
            @Override public PropertyState get(Banner instance) { return instance.$mUrl_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mUrl_state;

    /**
     * Non-nullable flag with BooleanProperty access; a null Boolean in set is ignored.
     */
    public final static QueryAttribute<Banner, Boolean> DISPLAY_URL = new AttributeBuilder<Banner, Boolean>("mDisplayUrl", boolean.class)
        .setPropertyName("mDisplayUrl")
        .setProperty(new BooleanProperty<Banner>() {
            @Override public boolean getBoolean(Banner instance) { return instance.mDisplayUrl; }
            @Override public void setBoolean(Banner instance, boolean value) { instance.mDisplayUrl = value; }
            @Override public Boolean get(Banner instance) { return instance.mDisplayUrl; }
            @Override public void set(Banner instance, Boolean value) { if (value != null) { instance.mDisplayUrl = value; } }
        })
        .setPropertyState(new Property<Banner, PropertyState>() {
            @Override public void set(Banner instance, PropertyState state) { instance.$mDisplayUrl_state = state; }
            @Override public PropertyState get(Banner instance) { return instance.$mDisplayUrl_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mDisplayUrl_state;

    /**
     * Nullable String column with plain reference callbacks.
     */
    public final static QueryAttribute<Banner, String> TITLE = new AttributeBuilder<Banner, String>("mTitle", String.class)
        .setPropertyName("mTitle")
        .setProperty(new Property<Banner, String>() {
            @Override public void set(Banner instance, String value) { instance.mTitle = value; }
            @Override public String get(Banner instance) { return instance.mTitle; }
        })
        .setPropertyState(new Property<Banner, PropertyState>() {
            @Override public void set(Banner instance, PropertyState state) { instance.$mTitle_state = state; }
            @Override public PropertyState get(Banner instance) { return instance.$mTitle_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mTitle_state;

    /**
     * Same mConference column as CONFERENCE, typed Long, for queries by raw id. It has no property
     * or state callbacks and is registered with addExpression rather than addAttribute.
     */
    public final static QueryExpression<Long> CONFERENCE_ID = new AttributeBuilder<Banner, Long>("mConference", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Conference.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Conference.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Every attribute named here must already be initialised, which is why $TYPE follows them in
     * the source. setCacheable(true) allows the library to keep loaded banners in its entity
     * cache.
     */
    public final static Type<Banner> $TYPE = new TypeBuilder<Banner>(Banner.class, "Banner").setBaseType(AbstractBanner.class).setCacheable(true)
        .setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
        .addAttribute(ID).addAttribute(CREATED).addAttribute(MODIFIED).addAttribute(DELETED).addAttribute(ORDER).addAttribute(ACTIVE).addAttribute(BACKGROUND_COLOR).addAttribute(IMAGE_TYPE).addAttribute(BACKGROUND_IMAGE_URL).addAttribute(DISPLAY_CLIENT_LOGO).addAttribute(DISPLAY_CONFERENCE_LOCATION).addAttribute(DISPLAY_CONFERENCE_NAME).addAttribute(DISPLAY_CONFERENCE_DATE).addAttribute(CONFERENCE).addAttribute(URL).addAttribute(DISPLAY_URL).addAttribute(TITLE).addExpression(CONFERENCE_ID)
        .setFactory(new Supplier<Banner>() {
            // Factory the library calls for a blank banner when it builds one from a row. The new
            // instance's $proxy comes from its field initialiser.
            @Override public Banner get() { return new Banner(); }})
        .setProxyProvider(new Function<Banner, EntityProxy<Banner>>() {
            // Gives the library the proxy owned by a given banner, so it can reach entity state
            // without knowing the field.
            @Override public EntityProxy<Banner> apply(Banner object) { return object.$proxy; }}).build();

    // Declared after $TYPE so the type is built before the parceler uses it.
    private static final EntityParceler<Banner> PARCELER = new EntityParceler<Banner>($TYPE);
}
