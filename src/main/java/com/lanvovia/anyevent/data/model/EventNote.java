/*
 * Maps the link between an event and a note as a requery entity, built the same way as the other
 * model entities: static attributes describe the columns, $TYPE collects them, and each instance
 * sends its accessors through an EntityProxy to fields in AbstractEventNote. It holds a nullable
 * Long key, device and server timestamps, and foreign keys to Conference, Module, Event and Note,
 * each cascading delete, update and save. The EVENT attribute is the owning side of Event.NOTES.
 * Unlike EventAttendee, this class is not Parcelable.
 */
package com.lanvovia.anyevent.data.model;

import io.requery.CascadeAction;
import io.requery.ReferentialAction;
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
 * EventNote entity mapped through the static attributes and $TYPE below. Its backing fields are
 * declared in AbstractEventNote and reached through the property objects.
 */
public class EventNote extends AbstractEventNote {

    /**
     * Used by the $TYPE factory when requery builds an entity from a row.
     */
    public EventNote() {
        super();
    }

    /**
     * Hands both references to the base class constructor. This class has no setters for event or
     * note, so this is where they are supplied in code.
     */
    public EventNote(Event event, Note note) {
        super(event, note);
    }

    /**
     * The key is a nullable Long, so this returns null until an id has been set or loaded.
     */
    public Long getId() {
        return $proxy.get(ID);
    }

    /**
     * Null is passed through to mId, since this key's property stores whatever value it gets.
     */
    public void setId(Long id) {
        $proxy.set(ID, id);
    }

    /**
     * Nullable device creation time, read through the proxy.
     */
    public DateTime getCreatedOnDevice() {
        return $proxy.get(CREATED_ON_DEVICE);
    }

    /**
     * Tracked through $mCreatedOnDevice_state, like every proxy write.
     */
    public void setCreatedOnDevice(DateTime createdOnDevice) {
        $proxy.set(CREATED_ON_DEVICE, createdOnDevice);
    }

    /**
     * No setter is declared here for this column, so the value comes from a load or the base
     * class.
     */
    public DateTime getModifiedOnDevice() {
        return $proxy.get(MODIFIED_ON_DEVICE);
    }

    /**
     * Paired with the setter below; null means no device deletion time is stored.
     */
    public DateTime getDeletedOnDevice() {
        return $proxy.get(DELETED_ON_DEVICE);
    }

    /**
     * Writing through the proxy marks the column as changed, so the next update includes it.
     */
    public void setDeletedOnDevice(DateTime deletedOnDevice) {
        $proxy.set(DELETED_ON_DEVICE, deletedOnDevice);
    }

    /**
     * Returns the Event from mEvent, the column that fills Event.NOTES.
     */
    public Event getEvent() {
        return $proxy.get(EVENT);
    }

    /**
     * Returns the referenced Note; saving this entity also saves it, because of the SAVE cascade
     * on NOTE.
     */
    public Note getNote() {
        return $proxy.get(NOTE);
    }

    /**
     * Delegates to the proxy, which builds the text from the attributes in $TYPE.
     */
    @Override public String toString() {
        return $proxy.toString();
    }

    /**
     * Rejects null and other types through instanceof, then defers to the proxies.
     */
    @Override public boolean equals(Object o) {
        return o instanceof EventNote && ((EventNote) o).$proxy.equals($proxy);
    }

    /**
     * Matches equals by using the same proxy.
     */
    @Override public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Each instance gets its own proxy, bound to the shared $TYPE; every accessor goes through it.
     */
    private final transient EntityProxy<EventNote> $proxy = new EntityProxy<EventNote>(this, $TYPE);

    /**
     * Key attribute declared nullable and not generated, so nothing fills in an id; it holds
     * whatever setId or a load put there.
     */
    public final static QueryAttribute<EventNote, Long> ID = new AttributeBuilder<EventNote, Long>("mId", Long.class)
        .setPropertyName("mId")
        .setProperty(new Property<EventNote, Long>() {
            // Unlike EventAttendee.ID's LongProperty, a null here is stored, so mId can become
            // null.
            @Override public void set(EventNote instance, Long value) { instance.mId = value; }
            @Override public Long get(EventNote instance) { return instance.mId; }
        })
        .setPropertyState(new Property<EventNote, PropertyState>() {
            // The proxy keeps ID's state in its own field for each instance.
            @Override public void set(EventNote instance, PropertyState state) { instance.$mId_state = state; }
            @Override public PropertyState get(EventNote instance) { return instance.$mId_state; }})
        .setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mId_state;

    /**
     * Nullable DateTime, eager and not generated.
     */
    public final static QueryAttribute<EventNote, DateTime> CREATED_ON_DEVICE = new AttributeBuilder<EventNote, DateTime>("mCreatedOnDevice", DateTime.class)
        .setPropertyName("mCreatedOnDevice")
        .setProperty(new Property<EventNote, DateTime>() {
            @Override public void set(EventNote instance, DateTime value) { instance.mCreatedOnDevice = value; }
            @Override public DateTime get(EventNote instance) { return instance.mCreatedOnDevice; }
        })
        .setPropertyState(new Property<EventNote, PropertyState>() {
            @Override public void set(EventNote instance, PropertyState state) { instance.$mCreatedOnDevice_state = state; }
            @Override public PropertyState get(EventNote instance) { return instance.$mCreatedOnDevice_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mCreatedOnDevice_state;

    /**
     * Same form as CREATED_ON_DEVICE, backed by mModifiedOnDevice.
     */
    public final static QueryAttribute<EventNote, DateTime> MODIFIED_ON_DEVICE = new AttributeBuilder<EventNote, DateTime>("mModifiedOnDevice", DateTime.class)
        .setPropertyName("mModifiedOnDevice")
        .setProperty(new Property<EventNote, DateTime>() {
            @Override public void set(EventNote instance, DateTime value) { instance.mModifiedOnDevice = value; }
            @Override public DateTime get(EventNote instance) { return instance.mModifiedOnDevice; }
        })
        .setPropertyState(new Property<EventNote, PropertyState>() {
            @Override public void set(EventNote instance, PropertyState state) { instance.$mModifiedOnDevice_state = state; }
            @Override public PropertyState get(EventNote instance) { return instance.$mModifiedOnDevice_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mModifiedOnDevice_state;

    /**
     * Same form, backed by mDeletedOnDevice and set through setDeletedOnDevice.
     */
    public final static QueryAttribute<EventNote, DateTime> DELETED_ON_DEVICE = new AttributeBuilder<EventNote, DateTime>("mDeletedOnDevice", DateTime.class)
        .setPropertyName("mDeletedOnDevice")
        .setProperty(new Property<EventNote, DateTime>() {
            @Override public void set(EventNote instance, DateTime value) { instance.mDeletedOnDevice = value; }
            @Override public DateTime get(EventNote instance) { return instance.mDeletedOnDevice; }
        })
        .setPropertyState(new Property<EventNote, PropertyState>() {
            @Override public void set(EventNote instance, PropertyState state) { instance.$mDeletedOnDevice_state = state; }
            @Override public PropertyState get(EventNote instance) { return instance.$mDeletedOnDevice_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mDeletedOnDevice_state;

    /**
     * No accessor in this class reads mCreated; the column still belongs to $TYPE for loads, saves
     * and queries.
     */
    public final static QueryAttribute<EventNote, DateTime> CREATED = new AttributeBuilder<EventNote, DateTime>("mCreated", DateTime.class)
        .setPropertyName("mCreated")
        .setProperty(new Property<EventNote, DateTime>() {
            @Override public void set(EventNote instance, DateTime value) { instance.mCreated = value; }
            @Override public DateTime get(EventNote instance) { return instance.mCreated; }
        })
        .setPropertyState(new Property<EventNote, PropertyState>() {
            @Override public void set(EventNote instance, PropertyState state) { instance.$mCreated_state = state; }
            @Override public PropertyState get(EventNote instance) { return instance.$mCreated_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mCreated_state;

    /**
     * Mapped like CREATED, backed by mModified.
     */
    public final static QueryAttribute<EventNote, DateTime> MODIFIED = new AttributeBuilder<EventNote, DateTime>("mModified", DateTime.class)
        .setPropertyName("mModified")
        .setProperty(new Property<EventNote, DateTime>() {
            @Override public void set(EventNote instance, DateTime value) { instance.mModified = value; }
            @Override public DateTime get(EventNote instance) { return instance.mModified; }
        })
        .setPropertyState(new Property<EventNote, PropertyState>() {
            @Override public void set(EventNote instance, PropertyState state) { instance.$mModified_state = state; }
            @Override public PropertyState get(EventNote instance) { return instance.$mModified_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mModified_state;

    /**
     * Mapped like CREATED, backed by mDeleted.
     */
    public final static QueryAttribute<EventNote, DateTime> DELETED = new AttributeBuilder<EventNote, DateTime>("mDeleted", DateTime.class)
        .setPropertyName("mDeleted")
        .setProperty(new Property<EventNote, DateTime>() {
            @Override public void set(EventNote instance, DateTime value) { instance.mDeleted = value; }
            @Override public DateTime get(EventNote instance) { return instance.mDeleted; }
        })
        .setPropertyState(new Property<EventNote, PropertyState>() {
            @Override public void set(EventNote instance, PropertyState state) { instance.$mDeleted_state = state; }
            @Override public PropertyState get(EventNote instance) { return instance.$mDeleted_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mDeleted_state;

    /**
     * Foreign key to Conference.ID; deleting or updating the conference row cascades to this row,
     * and saving this row saves the conference.
     */
    public final static QueryAttribute<EventNote, Conference> CONFERENCE = new AttributeBuilder<EventNote, Conference>("mConference", Conference.class)
        .setPropertyName("mConference")
        .setProperty(new Property<EventNote, Conference>() {
            @Override public void set(EventNote instance, Conference value) { instance.mConference = value; }
            @Override public Conference get(EventNote instance) { return instance.mConference; }
        })
        .setPropertyState(new Property<EventNote, PropertyState>() {
            @Override public void set(EventNote instance, PropertyState state) { instance.$mConference_state = state; }
            @Override public PropertyState get(EventNote instance) { return instance.$mConference_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Conference.class).setReferencedAttribute(new Supplier<Attribute>() {
            // Reading Conference.ID through a Supplier puts it off until requery needs it, rather
            // than during this class's static setup.
            @Override public Attribute get() { return Conference.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).build();
    private PropertyState $mConference_state;

    /**
     * Many-to-one reference to Module, with the same cascading rules as CONFERENCE.
     */
    public final static QueryAttribute<EventNote, Module> MODULE = new AttributeBuilder<EventNote, Module>("mModule", Module.class)
        .setPropertyName("mModule")
        .setProperty(new Property<EventNote, Module>() {
            @Override public void set(EventNote instance, Module value) { instance.mModule = value; }
            @Override public Module get(EventNote instance) { return instance.mModule; }
        })
        .setPropertyState(new Property<EventNote, PropertyState>() {
            @Override public void set(EventNote instance, PropertyState state) { instance.$mModule_state = state; }
            @Override public PropertyState get(EventNote instance) { return instance.$mModule_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Module.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Module.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).build();
    private PropertyState $mModule_state;

    /**
     * Foreign key to Event.ID that also names its inverse, so this column backs a collection on
     * Event.
     */
    public final static QueryAttribute<EventNote, Event> EVENT = new AttributeBuilder<EventNote, Event>("mEvent", Event.class)
        .setPropertyName("mEvent")
        .setProperty(new Property<EventNote, Event>() {
            @Override public void set(EventNote instance, Event value) { instance.mEvent = value; }
            @Override public Event get(EventNote instance) { return instance.mEvent; }
        })
        .setPropertyState(new Property<EventNote, PropertyState>() {
            @Override public void set(EventNote instance, PropertyState state) { instance.$mEvent_state = state; }
            @Override public PropertyState get(EventNote instance) { return instance.$mEvent_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Event.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Event.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE)
        .setMappedAttribute(new Supplier<Attribute>() {
            // Event.NOTES is that collection, supplied on demand like the referenced key.
            @Override public Attribute get() { return Event.NOTES; }}).build();
    private PropertyState $mEvent_state;

    /**
     * Many-to-one reference to Note.ID; a note shared by several events appears in one EventNote
     * row per event.
     */
    public final static QueryAttribute<EventNote, Note> NOTE = new AttributeBuilder<EventNote, Note>("mNote", Note.class)
        .setPropertyName("mNote")
        .setProperty(new Property<EventNote, Note>() {
            @Override public void set(EventNote instance, Note value) { instance.mNote = value; }
            @Override public Note get(EventNote instance) { return instance.mNote; }
        })
        .setPropertyState(new Property<EventNote, PropertyState>() {
            @Override public void set(EventNote instance, PropertyState state) { instance.$mNote_state = state; }
            @Override public PropertyState get(EventNote instance) { return instance.$mNote_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Note.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Note.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).build();
    private PropertyState $mNote_state;

    /**
     * Raw Long view of the mConference column, so conditions can use the key without loading a
     * Conference.
     */
    public final static QueryExpression<Long> CONFERENCE_ID = new AttributeBuilder<EventNote, Long>("mConference", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Conference.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Conference.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Raw Long view of the mModule column.
     */
    public final static QueryExpression<Long> MODULE_ID = new AttributeBuilder<EventNote, Long>("mModule", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Module.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Module.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Typed UUID, so conditions on the event column take UUID values.
     */
    public final static QueryExpression<UUID> EVENT_ID = new AttributeBuilder<EventNote, UUID>("mEvent", UUID.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Event.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Event.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Typed UUID like EVENT_ID, giving direct access to the mNote key column in queries.
     */
    public final static QueryExpression<UUID> NOTE_ID = new AttributeBuilder<EventNote, UUID>("mNote", UUID.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Note.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Note.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Built after every attribute and expression it adds, since those static fields must already
     * be set when addAttribute reads them; the four expressions add the raw key views.
     */
    public final static Type<EventNote> $TYPE = new TypeBuilder<EventNote>(EventNote.class, "EventNote").setBaseType(AbstractEventNote.class).setCacheable(true)
        .setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
        .addAttribute(ID).addAttribute(CREATED_ON_DEVICE).addAttribute(MODIFIED_ON_DEVICE).addAttribute(DELETED_ON_DEVICE).addAttribute(CREATED).addAttribute(MODIFIED).addAttribute(DELETED).addAttribute(CONFERENCE).addAttribute(MODULE).addAttribute(EVENT).addAttribute(NOTE).addExpression(CONFERENCE_ID).addExpression(MODULE_ID).addExpression(EVENT_ID).addExpression(NOTE_ID)
        .setFactory(new Supplier<EventNote>() {
            // Uses the no-argument constructor, leaving event and note unset until a row's values
            // are loaded.
            @Override public EventNote get() { return new EventNote(); }})
        .setProxyProvider(new Function<EventNote, EntityProxy<EventNote>>() {
            // Returns the instance's own proxy, so the store and the accessors share one state.
            @Override public EntityProxy<EventNote> apply(EventNote object) { return object.$proxy; }}).build();
}
