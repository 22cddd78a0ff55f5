/*
 * Describes EventLocationLink to requery as an entity, with its own table, and makes it
 * Parcelable. Each row stores a module reference, a separate location id, and copies of name,
 * address and capacity. As in EventLocation, each static attribute wires a column to direct field
 * accessors and a PropertyState slot, and $TYPE gathers them. The public getters and setters go
 * through the per-instance EntityProxy, never the fields, so requery sees every read and write.
 * The module column and the location id share one named index, and the key is generated by the
 * database.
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

public class EventLocationLink extends AbstractEventLocationLink implements Parcelable {

    public static final QueryAttribute<EventLocationLink, String> ADDRESS = new AttributeBuilder<EventLocationLink, String>("mAddress", String.class)
            .setProperty(new Property<EventLocationLink, String>() {
                // Direct field access is required because the proxy calls this accessor; calling
                // $proxy here would loop back into itself.
                @Override
                public String get(EventLocationLink location) {
                    return location.mAddress;
                }

                @Override
                public void set(EventLocationLink location, String value) {
                    location.mAddress = value;
                }
            }).setPropertyName("mAddress").setPropertyState(new Property<EventLocationLink, PropertyState>() {
                // requery records here whether mAddress has been loaded or changed, separately
                // from the value.
                @Override
                public PropertyState get(EventLocationLink location) {
                    return location.$mAddress_state;
                }

                @Override
                public void set(EventLocationLink location, PropertyState value) {
                    location.$mAddress_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * The nullable Integer lets a missing capacity be stored as SQL NULL rather than 0.
     */
    public static final QueryAttribute<EventLocationLink, Integer> CAPACITY = new AttributeBuilder<EventLocationLink, Integer>("mCapacity", Integer.class)
            .setProperty(new Property<EventLocationLink, Integer>() {
                @Override
                public Integer get(EventLocationLink location) {
                    return location.mCapacity;
                }

                @Override
                public void set(EventLocationLink location, Integer value) {
                    location.mCapacity = value;
                }
            }).setPropertyName("mCapacity").setPropertyState(new Property<EventLocationLink, PropertyState>() {
                @Override
                public PropertyState get(EventLocationLink location) {
                    return location.$mCapacity_state;
                }

                @Override
                public void set(EventLocationLink location, PropertyState value) {
                    location.$mCapacity_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    // Raw foreign key column of the owning module
    public static final QueryExpression<Long> MODULE_ID = new AttributeBuilder<>("mModule", Long.class)
            .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(ScheduleModule.class).setReferencedAttribute(new Supplier<Attribute>() {
                // The Supplier defers reading ScheduleModule.ID until requery needs it, so the two
                // classes' static initialisers do not depend on each other's order.
                @Override
                public Attribute get() {
                    return ScheduleModule.ID;
                }
            }).setIndexed(true).setIndexNames("location_module_index").setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE)
            .setMappedAttribute(new Supplier<Attribute>() {
                // This link side maps to ScheduleModule.LOCATIONS, while EventLocation maps to
                // ScheduleModule.EVENT_LOCATIONS, so a module can hold both collections without
                // them sharing a column.
                @Override
                public Attribute get() {
                    return ScheduleModule.LOCATIONS;
                }
            }).build();

    /**
     * This is the object view of the mModule column. Deleting or re-keying the module cascades to
     * these rows in the database, saving a link also saves its module, and many links may point at
     * one module. Both this attribute and MODULE_ID carry the index name location_module_index, so
     * they describe the same indexed column.
     */
    public static final QueryAttribute<EventLocationLink, ScheduleModule> MODULE = new AttributeBuilder<EventLocationLink, ScheduleModule>("mModule", ScheduleModule.class)
            .setProperty(new Property<EventLocationLink, ScheduleModule>() {
                @Override
                public ScheduleModule get(EventLocationLink location) {
                    return location.mModule;
                }

                @Override
                public void set(EventLocationLink location, ScheduleModule value) {
                    location.mModule = value;
                }
            }).setPropertyName("mModule").setPropertyState(new Property<EventLocationLink, PropertyState>() {
                @Override
                public PropertyState get(EventLocationLink location) {
                    return location.$mModule_state;
                }

                @Override
                public void set(EventLocationLink location, PropertyState value) {
                    location.$mModule_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(ScheduleModule.class).setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return ScheduleModule.ID;
                }
            }).setIndexed(true).setIndexNames("location_module_index").setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE).setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return ScheduleModule.LOCATIONS;
                }
            }).build();

    /**
     * The location id is a plain Long with no foreign-key settings, so the database does not tie
     * it to any EventLocation row and deleting one leaves this value in place. Because it shares
     * the index name location_module_index with mModule, requery builds a single index over the
     * module column and this one.
     */
    public static final QueryAttribute<EventLocationLink, Long> LOCATION_ID = new AttributeBuilder<EventLocationLink, Long>("mLocationId", Long.class)
            .setProperty(new Property<EventLocationLink, Long>() {
                @Override
                public Long get(EventLocationLink location) {
                    return location.mLocationId;
                }

                @Override
                public void set(EventLocationLink location, Long value) {
                    location.mLocationId = value;
                }
            }).setPropertyName("mLocationId").setPropertyState(new Property<EventLocationLink, PropertyState>() {
                @Override
                public PropertyState get(EventLocationLink location) {
                    return location.$mLocationId_state;
                }

                @Override
                public void set(EventLocationLink location, PropertyState value) {
                    location.$mLocationId_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setIndexed(true)
            .setIndexNames("location_module_index").build();

    /**
     * Unlike EventLocation, this key is generated: the database assigns it on insert, and requery
     * writes that value back into mId through the setter above.
     */
    public static final QueryAttribute<EventLocationLink, Long> ID = new AttributeBuilder<EventLocationLink, Long>("mId", Long.class)
            .setProperty(new Property<EventLocationLink, Long>() {
                @Override
                public Long get(EventLocationLink location) {
                    return location.mId;
                }

                @Override
                public void set(EventLocationLink location, Long value) {
                    location.mId = value;
                }
            }).setPropertyName("mId").setPropertyState(new Property<EventLocationLink, PropertyState>() {
                @Override
                public PropertyState get(EventLocationLink location) {
                    return location.$mId_state;
                }

                @Override
                public void set(EventLocationLink location, PropertyState value) {
                    location.$mId_state = value;
                }
            }).setKey(true).setGenerated(true).setLazy(false).setNullable(true).setUnique(false).build();

    public static final QueryAttribute<EventLocationLink, String> NAME = new AttributeBuilder<EventLocationLink, String>("mName", String.class)
            .setProperty(new Property<EventLocationLink, String>() {
                @Override
                public String get(EventLocationLink location) {
                    return location.mName;
                }

                @Override
                public void set(EventLocationLink location, String value) {
                    location.mName = value;
                }
            }).setPropertyName("mName").setPropertyState(new Property<EventLocationLink, PropertyState>() {
                @Override
                public PropertyState get(EventLocationLink location) {
                    return location.$mName_state;
                }

                @Override
                public void set(EventLocationLink location, PropertyState value) {
                    location.$mName_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * $TYPE must stay below every attribute it adds, since static fields initialise in textual
     * order and an earlier position would pass nulls. The registered attributes include
     * LOCATION_ID, which EventLocation has no counterpart for.
     */
    public static final Type<EventLocationLink> $TYPE = new TypeBuilder<>(EventLocationLink.class, "EventLocationLink").setBaseType(AbstractEventLocationLink.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
            .setFactory(new Supplier<EventLocationLink>() {
                @Override
                public EventLocationLink get() {
                    return new EventLocationLink();
                }
            }).setProxyProvider(new Function<EventLocationLink, EntityProxy<EventLocationLink>>() {
                // This gives requery the per-instance proxy, so it can read and change state on
                // entities it did not construct.
                @Override
                public EntityProxy<EventLocationLink> apply(EventLocationLink location) {
                    return location.$proxy;
                }
            }).addAttribute(EventLocationLink.CAPACITY).addAttribute(EventLocationLink.MODULE).addAttribute(EventLocationLink.ADDRESS).addAttribute(EventLocationLink.LOCATION_ID).addAttribute(EventLocationLink.ID).addAttribute(EventLocationLink.NAME).addExpression(EventLocationLink.MODULE_ID).build();
    /**
     * The parceler depends on $TYPE being built already, which its later position guarantees.
     */
    private static final EntityParceler<EventLocationLink> PARCELER = new EntityParceler<>($TYPE);
    /**
     * Android finds this public static CREATOR field by name; the parceler rebuilds an entity from
     * the parcel in the layout that writeToParcel produced.
     */
    public static final Parcelable.Creator<EventLocationLink> CREATOR = new Parcelable.Creator<EventLocationLink>() {
        public EventLocationLink createFromParcel(Parcel source) {
            return PARCELER.readFromParcel(source);
        }

        // The array starts full of nulls; Android stores the unparcelled elements into it.
        public EventLocationLink[] newArray(int size) {
            return new EventLocationLink[size];
        }
    };
    private PropertyState $mAddress_state;
    private PropertyState $mCapacity_state;
    private PropertyState $mModule_state;
    private PropertyState $mLocationId_state;
    private PropertyState $mId_state;
    private PropertyState $mName_state;
    /**
     * The proxy is created per instance from the already-initialised $TYPE. It is transient so
     * that Java serialisation skips it; parcelling instead goes through PARCELER.
     */
    private final transient EntityProxy<EventLocationLink> $proxy = new EntityProxy<EventLocationLink>(this, $TYPE);

    /**
     * Reads go through the proxy rather than mModule, so requery stays in charge of how the value
     * and its state are handled.
     */
    public ScheduleModule getModule() {
        return $proxy.get(EventLocationLink.MODULE);
    }

    public void setModule(ScheduleModule value) {
        // Setting through the proxy updates both the field and its PropertyState, which lets a
        // later save know the module changed. Writing the field directly would skip that.
        $proxy.set(EventLocationLink.MODULE, value);
    }

    /**
     * This returns only the stored id. Loading the matching EventLocation, if one exists, is left
     * to the caller.
     */
    public Long getLocationId() {
        return $proxy.get(EventLocationLink.LOCATION_ID);
    }

    /**
     * A null id is accepted, since the attribute is declared nullable.
     */
    public void setLocationId(Long value) {
        $proxy.set(EventLocationLink.LOCATION_ID, value);
    }

    public Integer getCapacity() {
        return $proxy.get(EventLocationLink.CAPACITY);
    }

    /**
     * Like every setter here, this goes through the proxy so the change is tracked for the next
     * save.
     */
    public void setCapacity(Integer value) {
        $proxy.set(EventLocationLink.CAPACITY, value);
    }

    public String getName() {
        return $proxy.get(EventLocationLink.NAME);
    }

    public void setName(String value) {
        $proxy.set(EventLocationLink.NAME, value);
    }

    public String getAddress() {
        return $proxy.get(EventLocationLink.ADDRESS);
    }

    public void setAddress(String value) {
        $proxy.set(EventLocationLink.ADDRESS, value);
    }

    @Override
    public boolean equals(Object obj) {
        // null and other types fail the instanceof check. For two links, the answer is whatever
        // their proxies report, not object identity.
        return obj instanceof EventLocationLink && ((EventLocationLink) obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        // Taken from the proxy, like equals, so equal links produce equal hashes.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Writes the attribute values registered in $TYPE; the flags argument is not used.
        PARCELER.writeToParcel(this, dest);
    }

    public int describeContents() {
        // Returns 0 because nothing in the parcel is a file descriptor.
        return 0;
    }
}
