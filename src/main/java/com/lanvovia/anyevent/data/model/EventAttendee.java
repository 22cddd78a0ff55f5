/*
 * Maps an attendee's link to an event as a requery entity. Each static QueryAttribute describes
 * one column and says how to reach its backing field; $TYPE gathers them with a factory and a
 * proxy provider. Every instance sends its getters and setters through its own EntityProxy, so a
 * read or write goes accessor, then $proxy, then the attribute's Property object, then the field
 * in AbstractEventAttendee. A separate PropertyState field per attribute holds that column's
 * state. Four foreign keys point at Conference, Module, Event and Attendee, and instances cross
 * process boundaries as Parcelables through an EntityParceler built from $TYPE.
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
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.UUID;

import org.joda.time.DateTime;

/**
 * EventAttendee entity mapped through the static attributes and $TYPE below. Its backing fields are
 * declared in AbstractEventAttendee and reached through the property objects.
 */
public class EventAttendee extends AbstractEventAttendee implements Parcelable {

    /**
     * Goes through the proxy, which reaches mId through the ID attribute's LongProperty. ID is the
     * key and is not generated, so the stored key is whatever value sits in mId when the row is
     * written.
     */
    public long getId() {
        return $proxy.get(ID);
    }

    /**
     * Writing through the proxy instead of assigning mId directly lets requery record the change
     * in $mId_state, so a later update knows the key column was touched.
     */
    public void setId(long id) {
        $proxy.set(ID, id);
    }

    /**
     * CREATED_ON_DEVICE is nullable, so this returns null for an attendee whose device creation
     * time was never set.
     */
    public DateTime getCreatedOnDevice() {
        return $proxy.get(CREATED_ON_DEVICE);
    }

    /**
     * Accepts null, since the attribute is declared nullable; the proxy stores the value in
     * mCreatedOnDevice and updates its state field.
     */
    public void setCreatedOnDevice(DateTime createdOnDevice) {
        $proxy.set(CREATED_ON_DEVICE, createdOnDevice);
    }

    /**
     * Read through the proxy like the other columns; this class has no matching setter, so the
     * value comes from a load or from the base class field.
     */
    public DateTime getModifiedOnDevice() {
        return $proxy.get(MODIFIED_ON_DEVICE);
    }

    /**
     * Nullable like the other device timestamps; null here means no device deletion time is
     * stored.
     */
    public DateTime getDeletedOnDevice() {
        return $proxy.get(DELETED_ON_DEVICE);
    }

    /**
     * Returns the Conference held in mConference. The CONFERENCE attribute cascades saves, so
     * saving this attendee also saves the referenced conference.
     */
    public Conference getConference() {
        return $proxy.get(CONFERENCE);
    }

    /**
     * A null value is allowed because the foreign key is nullable; it leaves the attendee without
     * a conference reference.
     */
    public void setConference(Conference conference) {
        $proxy.set(CONFERENCE, conference);
    }

    /**
     * Returns the referenced Module from mModule; many attendee rows may point at the same module,
     * since the cardinality is many-to-one.
     */
    public Module getModule() {
        return $proxy.get(MODULE);
    }

    /**
     * Saving the attendee afterwards also saves the module passed here, because of the SAVE
     * cascade on MODULE.
     */
    public void setModule(Module module) {
        $proxy.set(MODULE, module);
    }

    /**
     * This reference is the owning side of Event.ATTENDEES: that collection on Event is backed by
     * the mEvent column read here.
     */
    public Event getEvent() {
        return $proxy.get(EVENT);
    }

    /**
     * Changing the event moves this row from one event's ATTENDEES to another's once it is saved,
     * since both sides share the one mEvent foreign key.
     */
    public void setEvent(Event event) {
        $proxy.set(EVENT, event);
    }

    /**
     * Returns the Attendee behind mConferenceAttendee, a foreign key to Attendee.ID with the same
     * cascading rules as the other references.
     */
    public Attendee getConferenceAttendee() {
        return $proxy.get(CONFERENCE_ATTENDEE);
    }

    /**
     * Null is accepted because CONFERENCE_ATTENDEE is nullable; any non-null Attendee is saved
     * along with this row.
     */
    public void setConferenceAttendee(Attendee conferenceAttendee) {
        $proxy.set(CONFERENCE_ATTENDEE, conferenceAttendee);
    }

    /**
     * Returns one of the four EventAttendeeStatus values, or null when no status was set, since
     * STATUS is nullable.
     */
    public EventAttendeeStatus getStatus() {
        return $proxy.get(STATUS);
    }

    /**
     * Goes through the proxy so the status change is tracked in $mStatus_state.
     */
    public void setStatus(EventAttendeeStatus status) {
        $proxy.set(STATUS, status);
    }

    /**
     * Text comes from the proxy, which knows the attribute values, so the result follows $TYPE
     * rather than fields listed by hand.
     */
    @Override public String toString() {
        return $proxy.toString();
    }

    /**
     * The instanceof test rejects null and other types; for two EventAttendee objects, equality is
     * whatever their proxies report.
     */
    @Override public boolean equals(Object o) {
        return o instanceof EventAttendee && ((EventAttendee) o).$proxy.equals($proxy);
    }

    /**
     * Delegates to the same proxy as equals, so two instances that are equal also share a hash
     * code.
     */
    @Override public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * PARCELER is declared further down, but CREATOR only touches it inside createFromParcel,
     * which runs after class initialization has finished.
     */
    public final static Creator<EventAttendee> CREATOR = new Creator<EventAttendee>() {

        // The parceler reads attribute values in the layout that writeToParcel wrote them, and
        // returns a new entity built through $TYPE.
        public EventAttendee createFromParcel(Parcel source) {
            return PARCELER.readFromParcel(source);
        }

        // Only allocates the array; its slots stay null until the platform fills them.
        public EventAttendee[] newArray(int size) {
            return new EventAttendee[size];
        }
    };

    /**
     * Zero tells the platform that the parcel holds no file descriptors.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used; the parceler writes every attribute of $TYPE for this
     * instance.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        PARCELER.writeToParcel(this, dest);
    }

    /**
     * Each instance gets its own proxy, bound to the shared $TYPE; every accessor goes through it.
     */
    private final transient EntityProxy<EventAttendee> $proxy = new EntityProxy<EventAttendee>(this, $TYPE);

    /**
     * Key column built on a primitive LongProperty, so the proxy can read and write mId without
     * boxing. It is not nullable and not generated, so the caller supplies the key.
     */
    public final static QueryAttribute<EventAttendee, Long> ID = new AttributeBuilder<EventAttendee, Long>("mId", long.class)
        .setPropertyName("mId")
        .setProperty(new LongProperty<EventAttendee>() {
            @Override public long getLong(EventAttendee instance) { return instance.mId; }
            @Override public void setLong(EventAttendee instance, long value) { instance.mId = value; }
            @Override public Long get(EventAttendee instance) { return instance.mId; }
            // A null Long is ignored and the old value kept: if mId is 42, set(instance, null)
            // leaves it at 42, because a primitive field cannot hold null.
            @Override public void set(EventAttendee instance, Long value) { if (value != null) { instance.mId = value; } }
        })
        .setPropertyState(new Property<EventAttendee, PropertyState>() {
            // The proxy writes each attribute's state here, one state field per column, so a load
            // or change of one column does not affect the others.
            @Override public void set(EventAttendee instance, PropertyState state) { instance.$mId_state = state; }
            @Override public PropertyState get(EventAttendee instance) { return instance.$mId_state; }})
        .setKey(true).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    /**
     * Holds ID's state for this instance; it is reached only through the PropertyState accessor
     * above.
     */
    private PropertyState $mId_state;

    /**
     * Nullable DateTime column. Like every attribute here it is neither lazy nor generated, so it
     * is read eagerly and written as stored.
     */
    public final static QueryAttribute<EventAttendee, DateTime> CREATED_ON_DEVICE = new AttributeBuilder<EventAttendee, DateTime>("mCreatedOnDevice", DateTime.class)
        .setPropertyName("mCreatedOnDevice")
        .setProperty(new Property<EventAttendee, DateTime>() {
            @Override public void set(EventAttendee instance, DateTime value) { instance.mCreatedOnDevice = value; }
            @Override public DateTime get(EventAttendee instance) { return instance.mCreatedOnDevice; }
        })
        .setPropertyState(new Property<EventAttendee, PropertyState>() {
            @Override public void set(EventAttendee instance, PropertyState state) { instance.$mCreatedOnDevice_state = state; }
            @Override public PropertyState get(EventAttendee instance) { return instance.$mCreatedOnDevice_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mCreatedOnDevice_state;

    /**
     * Same layout as CREATED_ON_DEVICE, backed by mModifiedOnDevice and its own state field.
     */
    public final static QueryAttribute<EventAttendee, DateTime> MODIFIED_ON_DEVICE = new AttributeBuilder<EventAttendee, DateTime>("mModifiedOnDevice", DateTime.class)
        .setPropertyName("mModifiedOnDevice")
        .setProperty(new Property<EventAttendee, DateTime>() {
            @Override public void set(EventAttendee instance, DateTime value) { instance.mModifiedOnDevice = value; }
            @Override public DateTime get(EventAttendee instance) { return instance.mModifiedOnDevice; }
        })
        .setPropertyState(new Property<EventAttendee, PropertyState>() {
            @Override public void set(EventAttendee instance, PropertyState state) { instance.$mModifiedOnDevice_state = state; }
            @Override public PropertyState get(EventAttendee instance) { return instance.$mModifiedOnDevice_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mModifiedOnDevice_state;

    /**
     * Same layout again, backed by mDeletedOnDevice.
     */
    public final static QueryAttribute<EventAttendee, DateTime> DELETED_ON_DEVICE = new AttributeBuilder<EventAttendee, DateTime>("mDeletedOnDevice", DateTime.class)
        .setPropertyName("mDeletedOnDevice")
        .setProperty(new Property<EventAttendee, DateTime>() {
            @Override public void set(EventAttendee instance, DateTime value) { instance.mDeletedOnDevice = value; }
            @Override public DateTime get(EventAttendee instance) { return instance.mDeletedOnDevice; }
        })
        .setPropertyState(new Property<EventAttendee, PropertyState>() {
            @Override public void set(EventAttendee instance, PropertyState state) { instance.$mDeletedOnDevice_state = state; }
            @Override public PropertyState get(EventAttendee instance) { return instance.$mDeletedOnDevice_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mDeletedOnDevice_state;

    /**
     * No accessor in this class reads mCreated; the column is still part of $TYPE, so it is
     * loaded, saved and usable in queries.
     */
    public final static QueryAttribute<EventAttendee, DateTime> CREATED = new AttributeBuilder<EventAttendee, DateTime>("mCreated", DateTime.class)
        .setPropertyName("mCreated")
        .setProperty(new Property<EventAttendee, DateTime>() {
            @Override public void set(EventAttendee instance, DateTime value) { instance.mCreated = value; }
            @Override public DateTime get(EventAttendee instance) { return instance.mCreated; }
        })
        .setPropertyState(new Property<EventAttendee, PropertyState>() {
            @Override public void set(EventAttendee instance, PropertyState state) { instance.$mCreated_state = state; }
            @Override public PropertyState get(EventAttendee instance) { return instance.$mCreated_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mCreated_state;

    /**
     * Mapped like CREATED, backed by mModified.
     */
    public final static QueryAttribute<EventAttendee, DateTime> MODIFIED = new AttributeBuilder<EventAttendee, DateTime>("mModified", DateTime.class)
        .setPropertyName("mModified")
        .setProperty(new Property<EventAttendee, DateTime>() {
            @Override public void set(EventAttendee instance, DateTime value) { instance.mModified = value; }
            @Override public DateTime get(EventAttendee instance) { return instance.mModified; }
        })
        .setPropertyState(new Property<EventAttendee, PropertyState>() {
            @Override public void set(EventAttendee instance, PropertyState state) { instance.$mModified_state = state; }
            @Override public PropertyState get(EventAttendee instance) { return instance.$mModified_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mModified_state;

    /**
     * Mapped like CREATED, backed by mDeleted.
     */
    public final static QueryAttribute<EventAttendee, DateTime> DELETED = new AttributeBuilder<EventAttendee, DateTime>("mDeleted", DateTime.class)
        .setPropertyName("mDeleted")
        .setProperty(new Property<EventAttendee, DateTime>() {
            @Override public void set(EventAttendee instance, DateTime value) { instance.mDeleted = value; }
            @Override public DateTime get(EventAttendee instance) { return instance.mDeleted; }
        })
        .setPropertyState(new Property<EventAttendee, PropertyState>() {
            @Override public void set(EventAttendee instance, PropertyState state) { instance.$mDeleted_state = state; }
            @Override public PropertyState get(EventAttendee instance) { return instance.$mDeleted_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mDeleted_state;

    /**
     * Foreign key to Conference.ID. Deleting or updating the referenced conference row cascades to
     * this row, and saving this entity also saves the conference.
     */
    public final static QueryAttribute<EventAttendee, Conference> CONFERENCE = new AttributeBuilder<EventAttendee, Conference>("mConference", Conference.class)
        .setPropertyName("mConference")
        .setProperty(new Property<EventAttendee, Conference>() {
            @Override public void set(EventAttendee instance, Conference value) { instance.mConference = value; }
            @Override public Conference get(EventAttendee instance) { return instance.mConference; }
        })
        .setPropertyState(new Property<EventAttendee, PropertyState>() {
            @Override public void set(EventAttendee instance, PropertyState state) { instance.$mConference_state = state; }
            @Override public PropertyState get(EventAttendee instance) { return instance.$mConference_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Conference.class).setReferencedAttribute(new Supplier<Attribute>() {
            // The Supplier puts off reading Conference.ID until requery asks for it, so building
            // this attribute does not need Conference's statics to be ready at that moment.
            @Override public Attribute get() { return Conference.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).build();
    private PropertyState $mConference_state;

    public final static QueryAttribute<EventAttendee, Module> MODULE = new AttributeBuilder<EventAttendee, Module>("mModule", Module.class)
        .setPropertyName("mModule")
        .setProperty(new Property<EventAttendee, Module>() {
            @Override public void set(EventAttendee instance, Module value) { instance.mModule = value; }
            @Override public Module get(EventAttendee instance) { return instance.mModule; }
        })
        .setPropertyState(new Property<EventAttendee, PropertyState>() {
            @Override public void set(EventAttendee instance, PropertyState state) { instance.$mModule_state = state; }
            @Override public PropertyState get(EventAttendee instance) { return instance.$mModule_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Module.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Module.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).build();
    private PropertyState $mModule_state;

    /**
     * Like the other references, but it also names the inverse attribute on Event, which ties this
     * column to that side of the relation.
     */
    public final static QueryAttribute<EventAttendee, Event> EVENT = new AttributeBuilder<EventAttendee, Event>("mEvent", Event.class)
        .setPropertyName("mEvent")
        .setProperty(new Property<EventAttendee, Event>() {
            @Override public void set(EventAttendee instance, Event value) { instance.mEvent = value; }
            @Override public Event get(EventAttendee instance) { return instance.mEvent; }
        })
        .setPropertyState(new Property<EventAttendee, PropertyState>() {
            @Override public void set(EventAttendee instance, PropertyState state) { instance.$mEvent_state = state; }
            @Override public PropertyState get(EventAttendee instance) { return instance.$mEvent_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Event.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Event.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE)
        .setMappedAttribute(new Supplier<Attribute>() {
            // Event.ATTENDEES is the collection this foreign key fills; it too is read only when
            // requested, through the Supplier.
            @Override public Attribute get() { return Event.ATTENDEES; }}).build();
    private PropertyState $mEvent_state;

    /**
     * Foreign key to Attendee.ID with cascading delete, update and save, many attendee links per
     * Attendee.
     */
    public final static QueryAttribute<EventAttendee, Attendee> CONFERENCE_ATTENDEE = new AttributeBuilder<EventAttendee, Attendee>("mConferenceAttendee", Attendee.class)
        .setPropertyName("mConferenceAttendee")
        .setProperty(new Property<EventAttendee, Attendee>() {
            @Override public void set(EventAttendee instance, Attendee value) { instance.mConferenceAttendee = value; }
            @Override public Attendee get(EventAttendee instance) { return instance.mConferenceAttendee; }
        })
        .setPropertyState(new Property<EventAttendee, PropertyState>() {
            @Override public void set(EventAttendee instance, PropertyState state) { instance.$mConferenceAttendee_state = state; }
            @Override public PropertyState get(EventAttendee instance) { return instance.$mConferenceAttendee_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Attendee.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Attendee.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).build();
    private PropertyState $mConferenceAttendee_state;

    /**
     * Status column holding an EventAttendeeStatus; nullable, eager and not unique.
     */
    public final static QueryAttribute<EventAttendee, EventAttendeeStatus> STATUS = new AttributeBuilder<EventAttendee, EventAttendeeStatus>("mStatus", EventAttendeeStatus.class)
        .setPropertyName("mStatus")
        .setProperty(new Property<EventAttendee, EventAttendeeStatus>() {
            @Override public void set(EventAttendee instance, EventAttendeeStatus value) { instance.mStatus = value; }
            @Override public EventAttendeeStatus get(EventAttendee instance) { return instance.mStatus; }
        })
        .setPropertyState(new Property<EventAttendee, PropertyState>() {
            @Override public void set(EventAttendee instance, PropertyState state) { instance.$mStatus_state = state; }
            @Override public PropertyState get(EventAttendee instance) { return instance.$mStatus_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mStatus_state;

    /**
     * Primitive boolean column with a database default of "0". It is declared nullable, though the
     * field itself cannot hold null.
     */
    public final static QueryAttribute<EventAttendee, Boolean> ATTEND_TO_LOCKED_EVENT = new AttributeBuilder<EventAttendee, Boolean>("mAttendToLockedEvent", boolean.class)
        .setPropertyName("mAttendToLockedEvent")
        .setProperty(new BooleanProperty<EventAttendee>() {
            @Override public boolean getBoolean(EventAttendee instance) { return instance.mAttendToLockedEvent; }
            @Override public void setBoolean(EventAttendee instance, boolean value) { instance.mAttendToLockedEvent = value; }
            @Override public Boolean get(EventAttendee instance) { return instance.mAttendToLockedEvent; }
            // A null Boolean is skipped, so the field keeps its previous value rather than failing
            // to unbox.
            @Override public void set(EventAttendee instance, Boolean value) { if (value != null) { instance.mAttendToLockedEvent = value; } }
        })
        .setPropertyState(new Property<EventAttendee, PropertyState>() {
            @Override public void set(EventAttendee instance, PropertyState state) { instance.$mAttendToLockedEvent_state = state; }
            @Override public PropertyState get(EventAttendee instance) { return instance.$mAttendToLockedEvent_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setDefaultValue("0").build();
    private PropertyState $mAttendToLockedEvent_state;

    /**
     * A second view of the mConference column typed as Long, so queries can compare the raw key
     * without loading a Conference entity.
     */
    public final static QueryExpression<Long> CONFERENCE_ID = new AttributeBuilder<EventAttendee, Long>("mConference", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Conference.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Conference.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Raw Long view of the mModule key column for use in query conditions.
     */
    public final static QueryExpression<Long> MODULE_ID = new AttributeBuilder<EventAttendee, Long>("mModule", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Module.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Module.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Typed UUID rather than Long, so conditions on this column take UUID values for the event
     * key.
     */
    public final static QueryExpression<UUID> EVENT_ID = new AttributeBuilder<EventAttendee, UUID>("mEvent", UUID.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Event.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Event.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Raw Long view of the mConferenceAttendee key column.
     */
    public final static QueryExpression<Long> CONFERENCE_ATTENDEE_ID = new AttributeBuilder<EventAttendee, Long>("mConferenceAttendee", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Attendee.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Attendee.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Declared after every attribute and expression, because addAttribute reads those static
     * fields; placed earlier, it would receive nulls. Marked cacheable, so the store may keep
     * instances.
     */
    public final static Type<EventAttendee> $TYPE = new TypeBuilder<EventAttendee>(EventAttendee.class, "EventAttendee").setBaseType(AbstractEventAttendee.class).setCacheable(true)
        .setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
        .addAttribute(ID).addAttribute(CREATED_ON_DEVICE).addAttribute(MODIFIED_ON_DEVICE).addAttribute(DELETED_ON_DEVICE).addAttribute(CREATED).addAttribute(MODIFIED).addAttribute(DELETED).addAttribute(CONFERENCE).addAttribute(MODULE).addAttribute(EVENT).addAttribute(CONFERENCE_ATTENDEE).addAttribute(STATUS).addAttribute(ATTEND_TO_LOCKED_EVENT).addExpression(CONFERENCE_ID).addExpression(MODULE_ID).addExpression(EVENT_ID).addExpression(CONFERENCE_ATTENDEE_ID)
        .setFactory(new Supplier<EventAttendee>() {
            // The store creates entities through this no-argument constructor when it loads rows.
            @Override public EventAttendee get() { return new EventAttendee(); }})
        .setProxyProvider(new Function<EventAttendee, EntityProxy<EventAttendee>>() {
            // Hands requery the proxy the instance already owns instead of making a new one, so
            // the store and the accessors share one set of state.
            @Override public EntityProxy<EventAttendee> apply(EventAttendee object) { return object.$proxy; }}).build();

    // Declared after $TYPE so the type is built before the parceler uses it.
    private static final EntityParceler<EventAttendee> PARCELER = new EntityParceler<EventAttendee>($TYPE);
}
