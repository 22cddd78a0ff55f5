/*
 * Holds, per conference, which calendars to import from and which single calendar to export to. It
 * is a requery entity that can also travel in an Android Parcel. Each public accessor hands its
 * attribute to the per-instance EntityProxy, which reaches the fields in
 * AbstractConferenceCalendarsSyncConfig through the Property objects inside each static attribute
 * and keeps a PropertyState beside each field. The attributes are gathered into $TYPE, which the
 * proxy, the factory and the parceler all share. $TYPE must therefore be built before PARCELER and
 * before any instance exists, since each instance's proxy is constructed from it.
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
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * ConferenceCalendarsSyncConfig entity mapped through the static attributes and $TYPE below. Its backing fields are
 * declared in AbstractConferenceCalendarsSyncConfig and reached through the property objects.
 */
public class ConferenceCalendarsSyncConfig extends AbstractConferenceCalendarsSyncConfig implements Parcelable {

    /**
     * Writes the key through the proxy rather than the field, so requery records the change in
     * $mId_state. Because the key is not marked generated, the value set here is the one stored.
     */
    public void setId(Long id) {
        $proxy.set(ID, id);
    }

    public Conference getConference() {
        return $proxy.get(CONFERENCE);
    }

    /**
     * Only the reference is set here. The SAVE cascade on CONFERENCE is what makes a save of this
     * entity also save the conference it points to.
     */
    public void setConference(Conference conference) {
        $proxy.set(CONFERENCE, conference);
    }

    /**
     * May be null: the attribute is nullable and nothing in this class fills it in.
     */
    public Long[] getImportCalendarIdList() {
        return $proxy.get(IMPORT_CALENDAR_ID_LIST);
    }

    public void setImportCalendarIdList(Long[] importCalendarIdList) {
        $proxy.set(IMPORT_CALENDAR_ID_LIST, importCalendarIdList);
    }

    /**
     * Null until set. It holds a single calendar id, unlike the import side, which holds several.
     */
    public Long getExportCalendarId() {
        return $proxy.get(EXPORT_CALENDAR_ID);
    }

    public void setExportCalendarId(Long exportCalendarId) {
        $proxy.set(EXPORT_CALENDAR_ID, exportCalendarId);
    }

    @Override public String toString() {
        return $proxy.toString();
    }

    /**
     * Both equals and hashCode go to the proxy, so the pair stays consistent; two instances are
     * compared through their proxies, never field by field here.
     */
    @Override public boolean equals(Object o) {
        return o instanceof ConferenceCalendarsSyncConfig && ((ConferenceCalendarsSyncConfig) o).$proxy.equals($proxy);
    }

    @Override public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Reads PARCELER only when a parcel is unpacked, which happens after class initialisation, so
     * PARCELER being declared further down does not leave it null here.
     */
    public final static Creator<ConferenceCalendarsSyncConfig> CREATOR = new Creator<ConferenceCalendarsSyncConfig>() {

        public ConferenceCalendarsSyncConfig createFromParcel(Parcel source) {
            return PARCELER.readFromParcel(source);
        }

        // Called by Android to size typed arrays; the slots stay empty and no entities are
        // created.
        public ConferenceCalendarsSyncConfig[] newArray(int size) {
            return new ConferenceCalendarsSyncConfig[size];
        }
    };

    /**
     * Zero, as no file descriptors are written into the parcel.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * flags is not passed on; the parceler writes the attributes registered in $TYPE.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        PARCELER.writeToParcel(this, dest);
    }

    /**
     * Each instance gets its own proxy, bound to the shared $TYPE; every accessor goes through it.
     */
    private final transient EntityProxy<ConferenceCalendarsSyncConfig> $proxy = new EntityProxy<ConferenceCalendarsSyncConfig>(this, $TYPE);

    /**
     * Primary key attribute. Because of setGenerated(false) the database does not assign it, so
     * callers set it before inserting. It is nullable so that a fresh instance can exist without
     * an id.
     */
    public final static QueryAttribute<ConferenceCalendarsSyncConfig, Long> ID = new AttributeBuilder<ConferenceCalendarsSyncConfig, Long>("mId", Long.class)
        .setPropertyName("mId")
        .setProperty(new Property<ConferenceCalendarsSyncConfig, Long>() {
            @Override public void set(ConferenceCalendarsSyncConfig instance, Long value) { instance.mId = value; }
            @Override public Long get(ConferenceCalendarsSyncConfig instance) { return instance.mId; }
        })
        .setPropertyState(new Property<ConferenceCalendarsSyncConfig, PropertyState>() {
            @Override public void set(ConferenceCalendarsSyncConfig instance, PropertyState state) { instance.$mId_state = state; }
            @Override public PropertyState get(ConferenceCalendarsSyncConfig instance) { return instance.$mId_state; }})
        .setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * Load/modify state of mId, kept per instance next to the field and reached only through the
     * attribute's state Property.
     */
    private PropertyState $mId_state;

    /**
     * One-to-one foreign key to Conference.ID. Deleting or re-keying the conference cascades to
     * this row, and saving this entity also saves the conference.
     */
    public final static QueryAttribute<ConferenceCalendarsSyncConfig, Conference> CONFERENCE = new AttributeBuilder<ConferenceCalendarsSyncConfig, Conference>("mConference", Conference.class)
        .setPropertyName("mConference")
        .setProperty(new Property<ConferenceCalendarsSyncConfig, Conference>() {
            @Override public void set(ConferenceCalendarsSyncConfig instance, Conference value) { instance.mConference = value; }
            @Override public Conference get(ConferenceCalendarsSyncConfig instance) { return instance.mConference; }
        })
        .setPropertyState(new Property<ConferenceCalendarsSyncConfig, PropertyState>() {
            @Override public void set(ConferenceCalendarsSyncConfig instance, PropertyState state) { instance.$mConference_state = state; }
            @Override public PropertyState get(ConferenceCalendarsSyncConfig instance) { return instance.$mConference_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Conference.class).setReferencedAttribute(new Supplier<Attribute>() {
            // Conference.ID is handed over through a Supplier, so it is read only when requery
            // resolves the reference. This avoids reading it while this class's statics are still
            // being initialised.
            @Override public Attribute get() { return Conference.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_ONE).build();
    private PropertyState $mConference_state;

    /**
     * The field is a Long[]; nothing in this attribute says how the array is turned into a column
     * value.
     */
    public final static QueryAttribute<ConferenceCalendarsSyncConfig, Long[]> IMPORT_CALENDAR_ID_LIST = new AttributeBuilder<ConferenceCalendarsSyncConfig, Long[]>("mImportCalendarIdList", Long[].class)
        .setPropertyName("mImportCalendarIdList")
        .setProperty(new Property<ConferenceCalendarsSyncConfig, Long[]>() {
            @Override public void set(ConferenceCalendarsSyncConfig instance, Long[] value) { instance.mImportCalendarIdList = value; }
            @Override public Long[] get(ConferenceCalendarsSyncConfig instance) { return instance.mImportCalendarIdList; }
        })
        .setPropertyState(new Property<ConferenceCalendarsSyncConfig, PropertyState>() {
            @Override public void set(ConferenceCalendarsSyncConfig instance, PropertyState state) { instance.$mImportCalendarIdList_state = state; }
            @Override public PropertyState get(ConferenceCalendarsSyncConfig instance) { return instance.$mImportCalendarIdList_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mImportCalendarIdList_state;

    /**
     * A plain nullable Long, not a foreign key, so requery keeps no relation or cascade for the
     * export calendar.
     */
    public final static QueryAttribute<ConferenceCalendarsSyncConfig, Long> EXPORT_CALENDAR_ID = new AttributeBuilder<ConferenceCalendarsSyncConfig, Long>("mExportCalendarId", Long.class)
        .setPropertyName("mExportCalendarId")
        .setProperty(new Property<ConferenceCalendarsSyncConfig, Long>() {
            @Override public void set(ConferenceCalendarsSyncConfig instance, Long value) { instance.mExportCalendarId = value; }
            @Override public Long get(ConferenceCalendarsSyncConfig instance) { return instance.mExportCalendarId; }
        })
        .setPropertyState(new Property<ConferenceCalendarsSyncConfig, PropertyState>() {
            @Override public void set(ConferenceCalendarsSyncConfig instance, PropertyState state) { instance.$mExportCalendarId_state = state; }
            @Override public PropertyState get(ConferenceCalendarsSyncConfig instance) { return instance.$mExportCalendarId_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mExportCalendarId_state;

    /**
     * Names the same mConference column as CONFERENCE but types it as Long. Queries can then
     * compare the raw conference id without loading a Conference. It is added to $TYPE as an
     * expression, not as a mapped attribute.
     */
    public final static QueryExpression<Long> CONFERENCE_ID = new AttributeBuilder<ConferenceCalendarsSyncConfig, Long>("mConference", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Conference.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Conference.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Registers all four attributes plus the CONFERENCE_ID expression; an attribute left out of
     * this chain is unknown to requery and to the parceler. The type is cacheable, mutable and not
     * a view.
     */
    public final static Type<ConferenceCalendarsSyncConfig> $TYPE = new TypeBuilder<ConferenceCalendarsSyncConfig>(ConferenceCalendarsSyncConfig.class, "ConferenceCalendarsSyncConfig").setBaseType(AbstractConferenceCalendarsSyncConfig.class).setCacheable(true)
        .setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
        .addAttribute(ID).addAttribute(CONFERENCE).addAttribute(IMPORT_CALENDAR_ID_LIST).addAttribute(EXPORT_CALENDAR_ID).addExpression(CONFERENCE_ID)
        .setFactory(new Supplier<ConferenceCalendarsSyncConfig>() {
            // Factory that requery calls to make a blank instance before filling it from a row or
            // a parcel.
            @Override public ConferenceCalendarsSyncConfig get() { return new ConferenceCalendarsSyncConfig(); }})
        .setProxyProvider(new Function<ConferenceCalendarsSyncConfig, EntityProxy<ConferenceCalendarsSyncConfig>>() {
            // Gives requery the instance's own proxy, so state changes made by requery and by the
            // accessors land in the same place.
            @Override public EntityProxy<ConferenceCalendarsSyncConfig> apply(ConferenceCalendarsSyncConfig object) { return object.$proxy; }}).build();

    // Declared after $TYPE so the type is built before the parceler uses it.
    private static final EntityParceler<ConferenceCalendarsSyncConfig> PARCELER = new EntityParceler<ConferenceCalendarsSyncConfig>($TYPE);
}
