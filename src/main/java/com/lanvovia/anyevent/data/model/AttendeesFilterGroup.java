/*
 * Describes a stored filter group entity to the requery ORM and makes it an Android Parcelable.
 * Static attribute objects map each column and association onto fields held in the base class and
 * onto matching PropertyState fields. The $TYPE built from them feeds both the per-instance
 * EntityProxy and the parceler. The getters, setName, equals, hashCode and toString all go through
 * that proxy, so they use requery's loaded and modified tracking rather than the raw fields.
 * Static fields initialise in text order, so every attribute must be declared before $TYPE, and
 * $TYPE before PARCELER.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.requery.CascadeAction;
import io.requery.android.EntityParceler;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.ListAttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;

public class AttendeesFilterGroup extends AbstractAttendeesFilterGroup implements Parcelable {

    /**
     * The first Property pair reads and writes the base-class field directly, which is how the
     * proxy fills or reads the value without calling getName or setName. The second pair lets the
     * proxy record whether the value is loaded or modified. The four scalar columns here all carry
     * the index name group_attendees_index, so requery builds them into one shared index.
     */
    public static final QueryAttribute<AttendeesFilterGroup, String> NAME = new AttributeBuilder<AttendeesFilterGroup, String>("mName",
            String.class).setProperty(new Property<AttendeesFilterGroup, String>() {
        @Override
        public String get(AttendeesFilterGroup group) {
            return group.mName;
        }

        @Override
        public void set(AttendeesFilterGroup group, String name) {
            group.mName = name;
        }
    }).setPropertyName("mName").setPropertyState(new Property<AttendeesFilterGroup, PropertyState>() {
        @Override
        public PropertyState get(AttendeesFilterGroup group) {
            return group.$mName_state;
        }

        @Override
        public void set(AttendeesFilterGroup group, PropertyState state) {
            group.$mName_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setIndexed(true)
            .setIndexNames("group_attendees_index").build();

    /**
     * Typed Long and declared nullable, so getConferenceId returns a boxed value that callers must
     * check for null before unboxing.
     */
    public static final QueryAttribute<AttendeesFilterGroup, Long> CONFERENCE_ID = new AttributeBuilder<AttendeesFilterGroup, Long>("mConferenceId",
            Long.class).setProperty(new Property<AttendeesFilterGroup, Long>() {
        @Override
        public Long get(AttendeesFilterGroup group) {
            return group.mConferenceId;
        }

        @Override
        public void set(AttendeesFilterGroup group, Long conferenceId) {
            group.mConferenceId = conferenceId;
        }
    }).setPropertyName("mConferenceId").setPropertyState(new Property<AttendeesFilterGroup, PropertyState>() {
        @Override
        public PropertyState get(AttendeesFilterGroup group) {
            return group.$mConferenceId_state;
        }

        @Override
        public void set(AttendeesFilterGroup group, PropertyState state) {
            group.$mConferenceId_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setIndexed(true)
            .setIndexNames("group_attendees_index").build();

    /**
     * Has the same shape as the conference column and differs only in the field and state slot it
     * binds. Name, property and state accessor must all point at the same field, or one column's
     * value would be stored under another.
     */
    public static final QueryAttribute<AttendeesFilterGroup, Long> MODULE_ID = new AttributeBuilder<AttendeesFilterGroup, Long>("mModuleId",
            Long.class).setProperty(new Property<AttendeesFilterGroup, Long>() {
        @Override
        public Long get(AttendeesFilterGroup group) {
            return group.mModuleId;
        }

        @Override
        public void set(AttendeesFilterGroup group, Long moduleId) {
            group.mModuleId = moduleId;
        }
    }).setPropertyName("mModuleId").setPropertyState(new Property<AttendeesFilterGroup, PropertyState>() {
        @Override
        public PropertyState get(AttendeesFilterGroup group) {
            return group.$mModuleId_state;
        }

        @Override
        public void set(AttendeesFilterGroup group, PropertyState state) {
            group.$mModuleId_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setIndexed(true)
            .setIndexNames("group_attendees_index").build();

    public static final QueryAttribute<AttendeesFilterGroup, Long> FILTER_ID = new AttributeBuilder<AttendeesFilterGroup, Long>("mFilterId",
            Long.class).setProperty(new Property<AttendeesFilterGroup, Long>() {
        @Override
        public Long get(AttendeesFilterGroup group) {
            return group.mFilterId;
        }

        @Override
        public void set(AttendeesFilterGroup group, Long filterId) {
            group.mFilterId = filterId;
        }
    }).setPropertyName("mFilterId").setPropertyState(new Property<AttendeesFilterGroup, PropertyState>() {
        @Override
        public PropertyState get(AttendeesFilterGroup group) {
            return group.$mFilterId_state;
        }

        @Override
        public void set(AttendeesFilterGroup group, PropertyState state) {
            group.$mFilterId_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setIndexed(true)
            .setIndexNames("group_attendees_index").build();

    /**
     * Primary key whose value the database generates on insert rather than this class setting it.
     */
    public static final QueryAttribute<AttendeesFilterGroup, Long> ID = new AttributeBuilder<AttendeesFilterGroup, Long>("mId", Long.class)
            .setProperty(new Property<AttendeesFilterGroup, Long>() {
        @Override
        public Long get(AttendeesFilterGroup group) {
            return group.mId;
        }

        @Override
        public void set(AttendeesFilterGroup group, Long id) {
            group.mId = id;
        }
    }).setPropertyName("mId").setPropertyState(new Property<AttendeesFilterGroup, PropertyState>() {
        @Override
        public PropertyState get(AttendeesFilterGroup group) {
            return group.$mId_state;
        }

        @Override
        public void set(AttendeesFilterGroup group, PropertyState state) {
            group.$mId_state = state;
        }
    }).setKey(true).setGenerated(true).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Many-to-many link to Attendee through the AttendeesFilterGroup_Attendee junction entity.
     * CascadeAction.SAVE means saving a group also saves the attendees in this list; no delete
     * cascade is set from this side.
     */
    public static final Attribute<AttendeesFilterGroup, List<Attendee>> ATTENDEES = new ListAttributeBuilder<AttendeesFilterGroup, List<Attendee>, Attendee>("mAttendees",
            List.class, Attendee.class).setProperty(new Property<AttendeesFilterGroup, List<Attendee>>() {
        @Override
        public List<Attendee> get(AttendeesFilterGroup group) {
            return group.mAttendees;
        }

        @Override
        public void set(AttendeesFilterGroup group, List<Attendee> attendees) {
            group.mAttendees = attendees;
        }
    }).setPropertyName("mAttendees").setPropertyState(new Property<AttendeesFilterGroup, PropertyState>() {
        @Override
        public PropertyState get(AttendeesFilterGroup group) {
            return group.$mAttendees_state;
        }

        @Override
        public void set(AttendeesFilterGroup group, PropertyState state) {
            group.$mAttendees_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_MANY).setReferencedClass(AttendeesFilterGroup_Attendee.class).build();

    /**
     * The factory lets requery create blank instances when it turns query rows into objects, and
     * the proxy provider hands it each instance's own proxy. The type is cacheable and mutable, so
     * loaded instances may be reused from the entity cache and changed in place.
     */
    public static final Type<AttendeesFilterGroup> $TYPE = new TypeBuilder<>(AttendeesFilterGroup.class,
            "AttendeesFilterGroup").setBaseType(AbstractAttendeesFilterGroup.class).setCacheable(true)
            .setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
            .setFactory(new Supplier<AttendeesFilterGroup>() {
        @Override
        public AttendeesFilterGroup get() {
            return new AttendeesFilterGroup();
        }
    }).setProxyProvider(new Function<AttendeesFilterGroup, EntityProxy<AttendeesFilterGroup>>() {
        @Override
        public EntityProxy<AttendeesFilterGroup> apply(AttendeesFilterGroup group) {
            return group.$proxy;
        }
    }).addAttribute(AttendeesFilterGroup.CONFERENCE_ID).addAttribute(AttendeesFilterGroup.MODULE_ID)
            .addAttribute(AttendeesFilterGroup.ID).addAttribute(AttendeesFilterGroup.FILTER_ID)
            .addAttribute(AttendeesFilterGroup.ATTENDEES).addAttribute(AttendeesFilterGroup.NAME).build();

    /**
     * Reads PARCELER only when called, after class initialisation, so PARCELER being declared
     * below it does no harm.
     */
    public static final Parcelable.Creator<AttendeesFilterGroup> CREATOR =
            new Parcelable.Creator<AttendeesFilterGroup>() {
                @Override
                public AttendeesFilterGroup createFromParcel(Parcel in) {
                    return PARCELER.readFromParcel(in);
                }

                @Override
                public AttendeesFilterGroup[] newArray(int size) {
                    return new AttendeesFilterGroup[size];
                }
            };

    /**
     * Built from $TYPE, so it must stay declared after it. Both writeToParcel and CREATOR use it,
     * which keeps writing and reading symmetric.
     */
    private static final EntityParceler<AttendeesFilterGroup> PARCELER = new EntityParceler<>($TYPE);

    /**
     * One state slot per attribute, reached only through the attribute builders above.
     */
    private PropertyState $mAttendees_state;
    private PropertyState $mConferenceId_state;
    private PropertyState $mFilterId_state;
    private PropertyState $mId_state;
    private PropertyState $mModuleId_state;
    private PropertyState $mName_state;
    /**
     * Transient, so Java serialisation skips it. Final, so every accessor sees the same tracking
     * state for the life of the object.
     */
    private final transient EntityProxy<AttendeesFilterGroup> $proxy = new EntityProxy<>(this, $TYPE);

    public AttendeesFilterGroup() {
    }

    /**
     * Takes no id, because ID is generated by the database.
     */
    public AttendeesFilterGroup(long conferenceId, long moduleId, long filterId, String name) {
        super(conferenceId, moduleId, filterId, name);
    }

    /**
     * Delegates to the base class; this class copies no property states, and the new instance gets
     * a fresh proxy.
     */
    public AttendeesFilterGroup(AbstractAttendeesFilterGroup group) {
        super(group);
    }

    /**
     * Reads through the proxy rather than the field, so requery's state for NAME applies before
     * the value is returned.
     */
    public String getName() {
        return $proxy.get(NAME);
    }

    /**
     * Writing through the proxy records the change as a modification for the next update;
     * assigning the field directly would skip that tracking.
     */
    public void setName(String name) {
        $proxy.set(NAME, name);
    }

    public Long getConferenceId() {
        return $proxy.get(CONFERENCE_ID);
    }

    public Long getModuleId() {
        return $proxy.get(MODULE_ID);
    }

    public Long getFilterId() {
        return $proxy.get(FILTER_ID);
    }

    public Long getId() {
        return $proxy.get(ID);
    }

    public List<Attendee> getAttendees() {
        return $proxy.get(ATTENDEES);
    }

    /**
     * Any object that is not an AttendeesFilterGroup, including null, is unequal. Otherwise the
     * proxies decide, which keeps equals consistent with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof AttendeesFilterGroup) {
            return ((AttendeesFilterGroup) o).$proxy.equals(this.$proxy);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored, so the attributes listed in $TYPE alone decide what goes into the parcel.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        PARCELER.writeToParcel(this, parcel);
    }
}
