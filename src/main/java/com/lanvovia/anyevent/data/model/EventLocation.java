/*
 * Describes the EventLocation entity to the requery persistence library and makes it Parcelable.
 * Each static attribute pairs a column with direct field accessors and a per-field PropertyState
 * slot. $TYPE gathers those attributes together with a factory and a proxy provider. Each instance
 * owns an EntityProxy built from $TYPE, through which requery reads and writes the fields.
 * Equality, hashing, text form and parcelling all go through that proxy or through a shared
 * parceler built from the same $TYPE.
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
 * Represents an event location as part of the schedule
 */
public class EventLocation extends AbstractEventLocation implements Parcelable {

    // Static properties
    public static final QueryAttribute<EventLocation, String> ADDRESS = new AttributeBuilder<EventLocation, String>("mAddress", String.class)
            .setProperty(new Property<EventLocation, String>() {
                // The accessor touches the field directly instead of going through $proxy, because
                // the proxy itself calls this accessor; routing it back through the proxy would
                // recurse.
                @Override
                public String get(EventLocation location) {
                    return location.mAddress;
                }

                @Override
                public void set(EventLocation location, String value) {
                    location.mAddress = value;
                }
            }).setPropertyName("mAddress").setPropertyState(new Property<EventLocation, PropertyState>() {
                // requery keeps a PropertyState per attribute in its own field, next to the value,
                // to track whether the value has been loaded or changed.
                @Override
                public PropertyState get(EventLocation location) {
                    return location.$mAddress_state;
                }

                @Override
                public void set(EventLocation location, PropertyState value) {
                    location.$mAddress_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Capacity is a nullable Integer rather than an int, so an unknown capacity is stored as SQL
     * NULL instead of 0.
     */
    public static final QueryAttribute<EventLocation, Integer> CAPACITY = new AttributeBuilder<EventLocation, Integer>("mCapacity", Integer.class)
            .setProperty(new Property<EventLocation, Integer>() {
                @Override
                public Integer get(EventLocation location) {
                    return location.mCapacity;
                }

                @Override
                public void set(EventLocation location, Integer value) {
                    location.mCapacity = value;
                }
            }).setPropertyName("mCapacity").setPropertyState(new Property<EventLocation, PropertyState>() {
                @Override
                public PropertyState get(EventLocation location) {
                    return location.$mCapacity_state;
                }

                @Override
                public void set(EventLocation location, PropertyState value) {
                    location.$mCapacity_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    // Raw foreign key column of the owning module
    public static final QueryExpression<Long> MODULE_ID = new AttributeBuilder<>("mModule", Long.class)
            .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(ScheduleModule.class).setReferencedAttribute(new Supplier<Attribute>() {
                // The Supplier delays reading ScheduleModule.ID until requery asks for it, so this
                // class's static setup does not need ScheduleModule's static fields to be
                // initialised first.
                @Override
                public Attribute get() {
                    return ScheduleModule.ID;
                }
            }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE).setMappedAttribute(new Supplier<Attribute>() {
                // Points at the collection on ScheduleModule that holds these locations, so both
                // sides of the relation describe the same mModule column.
                @Override
                public Attribute get() {
                    return ScheduleModule.EVENT_LOCATIONS;
                }
            }).build();

    /**
     * This is the object side of the mModule column that MODULE_ID exposes as a raw Long. Deleting
     * or re-keying a module cascades to its locations in the database, and saving a location also
     * saves its module. MANY_TO_ONE lets many locations share one module.
     */
    public static final QueryAttribute<EventLocation, ScheduleModule> MODULE = new AttributeBuilder<EventLocation, ScheduleModule>("mModule", ScheduleModule.class)
            .setProperty(new Property<EventLocation, ScheduleModule>() {
                @Override
                public ScheduleModule get(EventLocation location) {
                    return location.mModule;
                }

                @Override
                public void set(EventLocation location, ScheduleModule value) {
                    location.mModule = value;
                }
            }).setPropertyName("mModule").setPropertyState(new Property<EventLocation, PropertyState>() {
                @Override
                public PropertyState get(EventLocation location) {
                    return location.$mModule_state;
                }

                @Override
                public void set(EventLocation location, PropertyState value) {
                    location.$mModule_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(ScheduleModule.class).setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return ScheduleModule.ID;
                }
            }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return ScheduleModule.EVENT_LOCATIONS;
                }
            }).build();

    /**
     * The key is not marked generated, so requery does not read back a database-assigned value;
     * the stored key is whatever was set on the entity before it was saved.
     */
    public static final QueryAttribute<EventLocation, Long> ID = new AttributeBuilder<EventLocation, Long>("mId", Long.class)
            .setProperty(new Property<EventLocation, Long>() {
                @Override
                public Long get(EventLocation location) {
                    return location.mId;
                }

                @Override
                public void set(EventLocation location, Long value) {
                    location.mId = value;
                }
            }).setPropertyName("mId").setPropertyState(new Property<EventLocation, PropertyState>() {
                @Override
                public PropertyState get(EventLocation location) {
                    return location.$mId_state;
                }

                @Override
                public void set(EventLocation location, PropertyState value) {
                    location.$mId_state = value;
                }
            }).setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    public static final QueryAttribute<EventLocation, String> NAME = new AttributeBuilder<EventLocation, String>("mName", String.class)
            .setProperty(new Property<EventLocation, String>() {
                @Override
                public String get(EventLocation location) {
                    return location.mName;
                }

                @Override
                public void set(EventLocation location, String value) {
                    location.mName = value;
                }
            }).setPropertyName("mName").setPropertyState(new Property<EventLocation, PropertyState>() {
                @Override
                public PropertyState get(EventLocation location) {
                    return location.$mName_state;
                }

                @Override
                public void set(EventLocation location, PropertyState value) {
                    location.$mName_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * $TYPE is declared after every attribute because static fields initialise in textual order;
     * placed above them, addAttribute would receive null. Cacheable lets requery keep loaded
     * instances in its entity cache. The factory supplies the blank instances that requery fills
     * when it reads rows.
     */
    public static final Type<EventLocation> $TYPE = new TypeBuilder<>(EventLocation.class, "EventLocation").setBaseType(AbstractEventLocation.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
            .setFactory(new Supplier<EventLocation>() {
                @Override
                public EventLocation get() {
                    return new EventLocation();
                }
            }).setProxyProvider(new Function<EventLocation, EntityProxy<EventLocation>>() {
                // This is how requery reaches the per-instance proxy that holds the values and
                // states of an entity it did not construct itself.
                @Override
                public EntityProxy<EventLocation> apply(EventLocation location) {
                    return location.$proxy;
                }
            }).addAttribute(EventLocation.CAPACITY).addAttribute(EventLocation.MODULE).addAttribute(EventLocation.ADDRESS).addAttribute(EventLocation.ID).addAttribute(EventLocation.NAME).addExpression(EventLocation.MODULE_ID).build();
    /**
     * The parceler must come after $TYPE for the same ordering reason: it writes and reads the
     * attributes registered there.
     */
    private static final EntityParceler<EventLocation> PARCELER = new EntityParceler<>($TYPE);
    /**
     * Android looks up this public static CREATOR field to rebuild instances; the parceler fills a
     * fresh entity from the parcel in the same attribute layout that writeToParcel used.
     */
    public static final Parcelable.Creator<EventLocation> CREATOR = new Parcelable.Creator<EventLocation>() {
        public EventLocation createFromParcel(Parcel source) {
            return PARCELER.readFromParcel(source);
        }

        // Returns an array of nulls; Android fills it with the elements it unparcels.
        public EventLocation[] newArray(int size) {
            return new EventLocation[size];
        }
    };
    /**
     * The proxy holds these state fields through the PropertyState accessors declared above;
     * nothing else in this class sets them.
     */
    private PropertyState $mAddress_state;
    private PropertyState $mCapacity_state;
    private PropertyState $mModule_state;
    private PropertyState $mId_state;
    private PropertyState $mName_state;
    /**
     * The proxy is built per instance with $TYPE, which is already set because static fields
     * finish initialising before any constructor runs. transient keeps it out of Java
     * serialisation, since parcelling goes through PARCELER instead.
     */
    private final transient EntityProxy<EventLocation> $proxy = new EntityProxy<EventLocation>(this, $TYPE);

    @Override
    public boolean equals(Object obj) {
        // The instanceof check rejects null and other types. The comparison itself is left to the
        // two proxies, so equality follows whatever the proxy compares rather than object
        // identity.
        return obj instanceof EventLocation && ((EventLocation) obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        // The hash comes from the same proxy as equals, so the two stay consistent.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        PARCELER.writeToParcel(this, dest);
    }

    /**
     * Returns 0 because the parcel written by PARCELER carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
}
