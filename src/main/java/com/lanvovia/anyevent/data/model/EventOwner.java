/*
 * Maps an EventOwner row for the requery object mapper and lets Android pass instances between
 * components as Parcelables. The static attribute objects describe each column, how to read and
 * write the matching field in AbstractEventOwner, and where that field's PropertyState lives.
 * $TYPE gathers them, and each instance's $proxy works from $TYPE, so the getters and setters
 * below go through the proxy instead of touching the fields. A row can point, through nullable
 * many-to-one foreign keys, at an Attendee, a Conference, a Module and an Event, and it holds an
 * id plus two sets of created, modified and deleted timestamps. Static fields initialize top to
 * bottom: the attributes come first, then $TYPE, then PARCELER.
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

import java.util.UUID;

import org.joda.time.DateTime;

/**
 * Entity class {@link EventOwner}.
 */
public class EventOwner extends AbstractEventOwner implements Parcelable {

    // ================================================================================================================
    // META
    // ================================================================================================================

    public static final QueryExpression<Long> CONFERENCE_ATTENDEE_ID = new AttributeBuilder<>("mConferenceAttendee", Long.class)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(Attendee.class)
            .setReferencedAttribute(new Supplier<Attribute>() {

                // CONFERENCE_ATTENDEE_ID names only the raw Long foreign-key column, for use in
                // query conditions; it has no property accessor, so it cannot read or write the
                // linked entity. The referenced attribute comes from a Supplier, so Attendee.ID is
                // read only when requery asks for it, not while this class's static fields are
                // being built.
                @Override
                public Attribute get() {
                    return Attendee.ID;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .build();

    /**
     * Full attribute for the same mConferenceAttendee column as CONFERENCE_ATTENDEE_ID. This one
     * carries the field accessor and the state accessor, so the proxy can load and set the
     * Attendee object itself. MANY_TO_ONE means many owner rows may point at one attendee.
     */
    public static final QueryAttribute<EventOwner, Attendee> CONFERENCE_ATTENDEE = new AttributeBuilder<EventOwner, Attendee>("mConferenceAttendee", Attendee.class)
            .setProperty(new Property<EventOwner, Attendee>() {

                // Reads the base-type field directly, bypassing the proxy; requery calls this when
                // the proxy needs the stored value.
                @Override
                public Attendee get(EventOwner instance) {
                    return instance.mConferenceAttendee;
                }

                // Writes the field only; the property's state is kept in its own field, which the
                // state accessor below handles.
                @Override
                public void set(EventOwner instance, Attendee value) {
                    instance.mConferenceAttendee = value;
                }
            })
            .setPropertyName("mConferenceAttendee")
            .setPropertyState(new Property<EventOwner, PropertyState>() {

                // The state accessor exposes requery's per-field record of whether the value is
                // loaded, modified or still to be fetched; the proxy checks it before returning a
                // value.
                @Override
                public PropertyState get(EventOwner instance) {
                    return instance.$mConferenceAttendee_state;
                }

                @Override
                public void set(EventOwner instance, PropertyState value) {
                    instance.$mConferenceAttendee_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(Attendee.class)
            .setReferencedAttribute(new Supplier<Attribute>() {

                // Delete and update actions of CASCADE declare the key so that deleting the
                // attendee, or changing its id, also deletes or updates this row in the database.
                // The cascade action of SAVE alone means that saving an owner also saves a new or
                // changed attendee, but deleting the owner leaves the attendee in place.
                @Override
                public Attribute get() {
                    return Attendee.ID;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .build();

    /**
     * Raw Long key of the conference link. Unlike the attendee link, its cascade includes DELETE,
     * so deleting an owner through the store also deletes the conference it points at.
     */
    public static final QueryExpression<Long> CONFERENCE_ID = new AttributeBuilder<>("mConference", Long.class)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(Conference.class)
            .setReferencedAttribute(new Supplier<Attribute>() {

                @Override
                public Attribute get() {
                    return Conference.ID;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
            .build();

    /**
     * Conference object attribute; it has the same column, key rules and cascades as
     * CONFERENCE_ID, plus the accessors that let the proxy hold the Conference entity.
     */
    public static final QueryAttribute<EventOwner, Conference> CONFERENCE = new AttributeBuilder<EventOwner, Conference>("mConference", Conference.class)
            .setProperty(new Property<EventOwner, Conference>() {

                @Override
                public Conference get(EventOwner instance) {
                    return instance.mConference;
                }

                @Override
                public void set(EventOwner instance, Conference value) {
                    instance.mConference = value;
                }
            })
            .setPropertyName("mConference")
            .setPropertyState(new Property<EventOwner, PropertyState>() {

                @Override
                public PropertyState get(EventOwner instance) {
                    return instance.$mConference_state;
                }

                @Override
                public void set(EventOwner instance, PropertyState value) {
                    instance.$mConference_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(Conference.class)
            .setReferencedAttribute(new Supplier<Attribute>() {

                @Override
                public Attribute get() {
                    return Conference.ID;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .build();

    /**
     * Raw Long key of the module link; like the conference link, it cascades both SAVE and DELETE
     * to the referenced Module.
     */
    public static final QueryExpression<Long> MODULE_ID = new AttributeBuilder<>("mModule", Long.class)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(Module.class)
            .setReferencedAttribute(new Supplier<Attribute>() {

                @Override
                public Attribute get() {
                    return Module.ID;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
            .build();

    /**
     * Module object attribute; it mirrors MODULE_ID's rules and adds the field and state accessors
     * used by setModule.
     */
    public static final QueryAttribute<EventOwner, Module> MODULE = new AttributeBuilder<EventOwner, Module>("mModule", Module.class)
            .setProperty(new Property<EventOwner, Module>() {

                @Override
                public Module get(EventOwner instance) {
                    return instance.mModule;
                }

                @Override
                public void set(EventOwner instance, Module value) {
                    instance.mModule = value;
                }
            })
            .setPropertyName("mModule")
            .setPropertyState(new Property<EventOwner, PropertyState>() {

                @Override
                public PropertyState get(EventOwner instance) {
                    return instance.$mModule_state;
                }

                @Override
                public void set(EventOwner instance, PropertyState value) {
                    instance.$mModule_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(Module.class)
            .setReferencedAttribute(new Supplier<Attribute>() {

                @Override
                public Attribute get() {
                    return Module.ID;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .build();

    /**
     * The event key is typed UUID, not Long like the other links, so query conditions on it
     * compare UUID values. The mapped attribute pairs this link with Event.OWNERS on the event
     * side.
     */
    public static final QueryExpression<UUID> EVENT_ID = new AttributeBuilder<>("mEvent", UUID.class)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(Event.class)
            .setReferencedAttribute(new Supplier<Attribute>() {

                @Override
                public Attribute get() {
                    return Event.ID;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setMappedAttribute(new Supplier<Attribute>() {

                @Override
                public Attribute get() {
                    return Event.OWNERS;
                }
            })
            .build();

    /**
     * Event object attribute. Its cascade is SAVE only, so deleting an owner never deletes the
     * event, but the database still removes the owner when the event is deleted.
     */
    public static final QueryAttribute<EventOwner, Event> EVENT = new AttributeBuilder<EventOwner, Event>("mEvent", Event.class)
            .setProperty(new Property<EventOwner, Event>() {

                @Override
                public Event get(EventOwner instance) {
                    return instance.mEvent;
                }

                @Override
                public void set(EventOwner instance, Event value) {
                    instance.mEvent = value;
                }
            })
            .setPropertyName("mEvent")
            .setPropertyState(new Property<EventOwner, PropertyState>() {

                @Override
                public PropertyState get(EventOwner instance) {
                    return instance.$mEvent_state;
                }

                @Override
                public void set(EventOwner instance, PropertyState value) {
                    instance.$mEvent_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(Event.class)
            .setReferencedAttribute(new Supplier<Attribute>() {

                @Override
                public Attribute get() {
                    return Event.ID;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .setMappedAttribute(new Supplier<Attribute>() {

                @Override
                public Attribute get() {
                    return Event.OWNERS;
                }
            })
            .build();

    /**
     * Primary key with no foreign-key role. It is marked as not generated, so its value comes from
     * setId and not from the database. Being nullable allows an unsaved instance to have no id
     * yet.
     */
    public static final QueryAttribute<EventOwner, Long> ID = new AttributeBuilder<EventOwner, Long>("mId", Long.class)
            .setProperty(new Property<EventOwner, Long>() {

                @Override
                public Long get(EventOwner instance) {
                    return instance.mId;
                }

                @Override
                public void set(EventOwner instance, Long value) {
                    instance.mId = value;
                }
            })
            .setPropertyName("mId")
            .setPropertyState(new Property<EventOwner, PropertyState>() {

                @Override
                public PropertyState get(EventOwner instance) {
                    return instance.$mId_state;
                }

                @Override
                public void set(EventOwner instance, PropertyState value) {
                    instance.$mId_state = value;
                }
            })
            .setKey(true)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * A plain nullable DateTime column with no key or reference. The five timestamp attributes
     * below have the same shape and differ only in field and state.
     */
    public static final QueryAttribute<EventOwner, DateTime> CREATED_ON_DEVICE = new AttributeBuilder<EventOwner, DateTime>("mCreatedOnDevice", DateTime.class)
            .setProperty(new Property<EventOwner, DateTime>() {

                @Override
                public DateTime get(EventOwner instance) {
                    return instance.mCreatedOnDevice;
                }

                @Override
                public void set(EventOwner instance, DateTime value) {
                    instance.mCreatedOnDevice = value;
                }
            })
            .setPropertyName("mCreatedOnDevice")
            .setPropertyState(new Property<EventOwner, PropertyState>() {

                @Override
                public PropertyState get(EventOwner instance) {
                    return instance.$mCreatedOnDevice_state;
                }

                @Override
                public void set(EventOwner instance, PropertyState value) {
                    instance.$mCreatedOnDevice_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * Tracked by the proxy like any other field, so a change only counts for an update once it is
     * made through the proxy.
     */
    public static final QueryAttribute<EventOwner, DateTime> MODIFIED_ON_DEVICE = new AttributeBuilder<EventOwner, DateTime>("mModifiedOnDevice", DateTime.class)
            .setProperty(new Property<EventOwner, DateTime>() {

                @Override
                public DateTime get(EventOwner instance) {
                    return instance.mModifiedOnDevice;
                }

                @Override
                public void set(EventOwner instance, DateTime value) {
                    instance.mModifiedOnDevice = value;
                }
            })
            .setPropertyName("mModifiedOnDevice")
            .setPropertyState(new Property<EventOwner, PropertyState>() {

                @Override
                public PropertyState get(EventOwner instance) {
                    return instance.$mModifiedOnDevice_state;
                }

                @Override
                public void set(EventOwner instance, PropertyState value) {
                    instance.$mModifiedOnDevice_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * Only a stored value here; nothing in this class filters rows or hides an instance when it is
     * set.
     */
    public static final QueryAttribute<EventOwner, DateTime> DELETED_ON_DEVICE = new AttributeBuilder<EventOwner, DateTime>("mDeletedOnDevice", DateTime.class)
            .setProperty(new Property<EventOwner, DateTime>() {

                @Override
                public DateTime get(EventOwner instance) {
                    return instance.mDeletedOnDevice;
                }

                @Override
                public void set(EventOwner instance, DateTime value) {
                    instance.mDeletedOnDevice = value;
                }
            })
            .setPropertyName("mDeletedOnDevice")
            .setPropertyState(new Property<EventOwner, PropertyState>() {

                @Override
                public PropertyState get(EventOwner instance) {
                    return instance.$mDeletedOnDevice_state;
                }

                @Override
                public void set(EventOwner instance, PropertyState value) {
                    instance.$mDeletedOnDevice_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * CREATED, MODIFIED and DELETED use columns separate from the device timestamps above; nothing
     * in this class copies values between the two sets.
     */
    public static final QueryAttribute<EventOwner, DateTime> CREATED = new AttributeBuilder<EventOwner, DateTime>("mCreated", DateTime.class)
            .setProperty(new Property<EventOwner, DateTime>() {

                @Override
                public DateTime get(EventOwner instance) {
                    return instance.mCreated;
                }

                @Override
                public void set(EventOwner instance, DateTime value) {
                    instance.mCreated = value;
                }
            })
            .setPropertyName("mCreated")
            .setPropertyState(new Property<EventOwner, PropertyState>() {

                @Override
                public PropertyState get(EventOwner instance) {
                    return instance.$mCreated_state;
                }

                @Override
                public void set(EventOwner instance, PropertyState value) {
                    instance.$mCreated_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    public static final QueryAttribute<EventOwner, DateTime> MODIFIED = new AttributeBuilder<EventOwner, DateTime>("mModified", DateTime.class)
            .setProperty(new Property<EventOwner, DateTime>() {

                @Override
                public DateTime get(EventOwner instance) {
                    return instance.mModified;
                }

                @Override
                public void set(EventOwner instance, DateTime value) {
                    instance.mModified = value;
                }
            })
            .setPropertyName("mModified")
            .setPropertyState(new Property<EventOwner, PropertyState>() {

                @Override
                public PropertyState get(EventOwner instance) {
                    return instance.$mModified_state;
                }

                @Override
                public void set(EventOwner instance, PropertyState value) {
                    instance.$mModified_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    public static final QueryAttribute<EventOwner, DateTime> DELETED = new AttributeBuilder<EventOwner, DateTime>("mDeleted", DateTime.class)
            .setProperty(new Property<EventOwner, DateTime>() {

                @Override
                public DateTime get(EventOwner instance) {
                    return instance.mDeleted;
                }

                @Override
                public void set(EventOwner instance, DateTime value) {
                    instance.mDeleted = value;
                }
            })
            .setPropertyName("mDeleted")
            .setPropertyState(new Property<EventOwner, PropertyState>() {

                @Override
                public PropertyState get(EventOwner instance) {
                    return instance.$mDeleted_state;
                }

                @Override
                public void set(EventOwner instance, PropertyState value) {
                    instance.$mDeleted_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * Entity type shared by the proxies, the parceler and the store. Cacheable lets requery keep
     * instances in its entity cache. Because it is neither immutable nor read-only, setters and
     * updates are allowed. The four raw key expressions are registered with addExpression, apart
     * from the attributes, because they carry no property accessors.
     */
    public static final Type<EventOwner> $TYPE = new TypeBuilder<>(EventOwner.class, "EventOwner")
            .setBaseType(AbstractEventOwner.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<EventOwner>() {

                // The factory gives requery a blank instance, which it then fills through the
                // attribute setters when it reads a row.
                @Override
                public EventOwner get() {
                    return new EventOwner();
                }
            })
            .setProxyProvider(new Function<EventOwner, EntityProxy<EventOwner>>() {

                @Override
                public EntityProxy<EventOwner> apply(EventOwner instance) {
                    // Hands back the instance's own proxy, so the store and the getters below
                    // share one state record per instance.
                    return instance.$proxy;
                }
            })
            .addAttribute(MODULE)
            .addAttribute(DELETED_ON_DEVICE)
            .addAttribute(CREATED)
            .addAttribute(CONFERENCE)
            .addAttribute(CREATED_ON_DEVICE)
            .addAttribute(CONFERENCE_ATTENDEE)
            .addAttribute(MODIFIED_ON_DEVICE)
            .addAttribute(ID)
            .addAttribute(MODIFIED)
            .addAttribute(DELETED)
            .addAttribute(EVENT)
            .addExpression(CONFERENCE_ID)
            .addExpression(CONFERENCE_ATTENDEE_ID)
            .addExpression(EVENT_ID)
            .addExpression(MODULE_ID)
            .build();

    // ================================================================================================================
    // CLASS BODY
    // ================================================================================================================

    public static final Parcelable.Creator<EventOwner> CREATOR = new Parcelable.Creator<EventOwner>() {
        // Rebuilds an entity from a parcel using the attribute list of $TYPE. PARCELER is declared
        // further down, but this method reads it only when called, and by then class
        // initialization is finished.
        @Override
        public EventOwner createFromParcel(Parcel source) {
            return PARCELER.readFromParcel(source);
        }

        // The returned array holds only nulls; the Android parcel code fills it.
        @Override
        public EventOwner[] newArray(int size) {
            return new EventOwner[size];
        }
    };

    /**
     * Takes $TYPE as an argument, so it must stay below $TYPE: static fields initialize in source
     * order, and an earlier position would pass null.
     */
    private static final EntityParceler<EventOwner> PARCELER = new EntityParceler<EventOwner>($TYPE);

    /**
     * Transient keeps the proxy out of Java serialization. Each instance builds its own proxy,
     * bound to itself and to $TYPE, during construction, before any accessor can run.
     */
    private final transient EntityProxy<EventOwner> $proxy = new EntityProxy<>(this, $TYPE);

    /**
     * @return value of {@link AbstractEventOwner#mConferenceAttendee}.
     */
    public Attendee getConferenceAttendee() {
        // Reading through the proxy, rather than the field, lets requery check the PropertyState
        // before returning the attendee.
        return $proxy.get(CONFERENCE_ATTENDEE);
    }

    /**
     * Set the value of the {@link AbstractEventOwner#mConferenceAttendee}.
     *
     * @param conferenceAttendee new value.
     */
    public void setConferenceAttendee(Attendee conferenceAttendee) {
        // Setting through the proxy records the change, so the next update writes it. Null is
        // accepted because the key is nullable, and it clears the link.
        $proxy.set(CONFERENCE_ATTENDEE, conferenceAttendee);
    }

    /**
     * Set the value of the {@link AbstractEventOwner#mConference}.
     *
     * @param conference new value.
     */
    public void setConference(Conference conference) {
        // Because of the SAVE and DELETE cascades, a conference set here is saved along with this
        // owner and deleted when the owner is deleted through the store.
        $proxy.set(CONFERENCE, conference);
    }

    /**
     * Set the value of the {@link AbstractEventOwner#mModule}.
     *
     * @param module new value.
     */
    public void setModule(Module module) {
        // The module link follows the same SAVE and DELETE cascades as the conference link.
        $proxy.set(MODULE, module);
    }

    /**
     * @return value of {@link AbstractEventOwner#mEvent}.
     */
    public Event getEvent() {
        // Returns the Event referenced by the UUID key, with the proxy consulting its state first.
        return $proxy.get(EVENT);
    }

    /**
     * Set the value of the {@link AbstractEventOwner#mEvent}.
     *
     * @param event new value.
     */
    public void setEvent(Event event) {
        // Saving this owner afterwards also saves the given event, because of the SAVE cascade,
        // while deleting the owner leaves the event untouched.
        $proxy.set(EVENT, event);
    }

    /**
     * @return value of {@link AbstractEventOwner#mId}.
     */
    public Long getId() {
        // Returns null until an id is set here or loaded from a row.
        return $proxy.get(ID);
    }

    /**
     * Set the value of the {@link AbstractEventOwner#mId}.
     *
     * @param id new value.
     */
    public void setId(Long id) {
        // Because ID is not generated, this setter is the only source of the key within this
        // class.
        $proxy.set(ID, id);
    }

    /**
     * @return value of {@link AbstractEventOwner#mCreatedOnDevice}.
     */
    public DateTime getCreatedOnDevice() {
        // Read through the proxy, so it returns the locally set or loaded timestamp.
        return $proxy.get(CREATED_ON_DEVICE);
    }

    /**
     * Set the value of the {@link AbstractEventOwner#mCreatedOnDevice}.
     *
     * @param createdOnDevice new value.
     */
    public void setCreatedOnDevice(DateTime createdOnDevice) {
        // The change is recorded in the state field for CREATED_ON_DEVICE, so an update includes
        // it.
        $proxy.set(CREATED_ON_DEVICE, createdOnDevice);
    }

    /**
     * @return value of {@link AbstractEventOwner#mModifiedOnDevice}.
     */
    public DateTime getModifiedOnDevice() {
        // Returns the value from the MODIFIED_ON_DEVICE attribute, going through the proxy like
        // the other getters.
        return $proxy.get(MODIFIED_ON_DEVICE);
    }

    /**
     * @return value of {@link AbstractEventOwner#mDeletedOnDevice}.
     */
    public DateTime getDeletedOnDevice() {
        // Returns the DELETED_ON_DEVICE value; a null result only means none is stored or loaded.
        return $proxy.get(DELETED_ON_DEVICE);
    }

    // ================================================================================================================
    // AUXILIARY METHODS
    // ================================================================================================================

    @Override
    public boolean equals(Object obj) {
        // Equality rests on the proxies, not on object identity. A non-EventOwner or null argument
        // fails the instanceof check and gives false; an instance of a subclass passes it.
        return obj instanceof EventOwner && ((EventOwner) obj).$proxy.equals($proxy);
    }

    /**
     * Takes its hash from the same proxy that equals compares, which keeps the two consistent.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // The text comes from the proxy, so it reflects the entity's attribute values, not the
        // object identity.
        return $proxy.toString();
    }

    // ================================================================================================================
    // PARCELABLE
    // ================================================================================================================

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The flags are ignored; the parceler writes the same content every time, based on the
     * attributes in $TYPE.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PARCELER.writeToParcel(this, dest);
    }

    /**
     * Each state field below is touched only through its attribute's state accessor, never by the
     * getters and setters of this class.
     */
    private PropertyState $mConferenceAttendee_state;

    private PropertyState $mConference_state;

    private PropertyState $mModule_state;

    private PropertyState $mEvent_state;

    /**
     * The key's state, read and written by the state accessor of ID.
     */
    private PropertyState $mId_state;

    private PropertyState $mCreatedOnDevice_state;

    private PropertyState $mModifiedOnDevice_state;

    private PropertyState $mDeletedOnDevice_state;

    /**
     * State fields for the CREATED, MODIFIED and DELETED attributes, each reached only through its
     * own accessor.
     */
    private PropertyState $mCreated_state;

    private PropertyState $mModified_state;

    /**
     * The last state field, paired with the DELETED attribute's state accessor.
     */
    private PropertyState $mDeleted_state;
}
