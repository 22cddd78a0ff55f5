/*
 * Maps the import record of an event onto a requery entity with the same layout as the export
 * record, minus the deletion flag. Static attributes pair field accessors with PropertyState
 * accessors, $TYPE registers all six of them, and each instance's EntityProxy handles every public
 * read and write. EVENT forms a one-to-one relation whose other side is Event.IMPORT_INFO, and
 * saving an import record cascades the save to its event.
 */
package com.lanvovia.anyevent.data.model;

import io.requery.CascadeAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class EventImportInfo extends AbstractEventImportInfo {
    /**
     * Database-generated primary key. It has no value until the row is inserted, after which
     * requery writes the key back through these setters.
     */
    public static final QueryAttribute<EventImportInfo, Long> ID = new AttributeBuilder<EventImportInfo, Long>("mId", long.class).setProperty(new LongProperty<EventImportInfo>() {
        @Override
        public Long get(EventImportInfo entity) {
            return entity.mId;
        }

        @Override
        public long getLong(EventImportInfo entity) {
            return entity.mId;
        }

        @Override
        public void set(EventImportInfo entity, Long value) {
            entity.mId = value;
        }

        @Override
        public void setLong(EventImportInfo entity, long value) {
            entity.mId = value;
        }
    }).setPropertyName("mId").setPropertyState(new Property<EventImportInfo, PropertyState>() {
        @Override
        public PropertyState get(EventImportInfo entity) {
            return entity.$mId_state;
        }

        @Override
        public void set(EventImportInfo entity, PropertyState value) {
            entity.$mId_state = value;
        }
    }).setKey(true).setGenerated(true).setLazy(false).setNullable(false).setUnique(false).build();
    /**
     * Unique, nullable one-to-one reference to an Event with SAVE cascade. At most one import
     * record can point at a given event, a record may exist without one, and persisting this
     * record also persists its event.
     */
    public static final Attribute<EventImportInfo, Event> EVENT = new AttributeBuilder<EventImportInfo, Event>("mEvent", Event.class).setProperty(new Property<EventImportInfo, Event>() {
        @Override
        public Event get(EventImportInfo entity) {
            return entity.mEvent;
        }

        @Override
        public void set(EventImportInfo entity, Event value) {
            entity.mEvent = value;
        }
    }).setPropertyName("mEvent").setPropertyState(new Property<EventImportInfo, PropertyState>() {
        @Override
        public PropertyState get(EventImportInfo entity) {
            return entity.$mEvent_state;
        }

        @Override
        public void set(EventImportInfo entity, PropertyState value) {
            entity.$mEvent_state = value;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(true).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_ONE).setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return Event.IMPORT_INFO;
        }
    }).build();
    /**
     * Required long column with no generation, so a new record carries whatever setConferenceId
     * last stored.
     */
    public static final QueryAttribute<EventImportInfo, Long> CONFERENCE_ID = new AttributeBuilder<EventImportInfo, Long>("mConferenceId", long.class).setProperty(new LongProperty<EventImportInfo>() {
        @Override
        public Long get(EventImportInfo entity) {
            return entity.mConferenceId;
        }

        @Override
        public long getLong(EventImportInfo entity) {
            return entity.mConferenceId;
        }

        @Override
        public void set(EventImportInfo entity, Long value) {
            entity.mConferenceId = value;
        }

        @Override
        public void setLong(EventImportInfo entity, long value) {
            entity.mConferenceId = value;
        }
    }).setPropertyName("mConferenceId").setPropertyState(new Property<EventImportInfo, PropertyState>() {
        @Override
        public PropertyState get(EventImportInfo entity) {
            return entity.$mConferenceId_state;
        }

        @Override
        public void set(EventImportInfo entity, PropertyState value) {
            entity.$mConferenceId_state = value;
        }
    }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    /**
     * Calendar-event identifier. It is non-unique, so this mapping does not stop two import
     * records from naming the same calendar event.
     */
    public static final QueryAttribute<EventImportInfo, Long> CALENDAR_EVENT_ID = new AttributeBuilder<EventImportInfo, Long>("mCalendarEventId", long.class).setProperty(new LongProperty<EventImportInfo>() {
        @Override
        public Long get(EventImportInfo entity) {
            return entity.mCalendarEventId;
        }

        @Override
        public long getLong(EventImportInfo entity) {
            return entity.mCalendarEventId;
        }

        @Override
        public void set(EventImportInfo entity, Long value) {
            entity.mCalendarEventId = value;
        }

        @Override
        public void setLong(EventImportInfo entity, long value) {
            entity.mCalendarEventId = value;
        }
    }).setPropertyName("mCalendarEventId").setPropertyState(new Property<EventImportInfo, PropertyState>() {
        @Override
        public PropertyState get(EventImportInfo entity) {
            return entity.$mCalendarEventId_state;
        }

        @Override
        public void set(EventImportInfo entity, PropertyState value) {
            entity.$mCalendarEventId_state = value;
        }
    }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    /**
     * Calendar identifier column with the same plain long settings.
     */
    public static final QueryAttribute<EventImportInfo, Long> CALENDAR_ID = new AttributeBuilder<EventImportInfo, Long>("mCalendarId", long.class).setProperty(new LongProperty<EventImportInfo>() {
        @Override
        public Long get(EventImportInfo entity) {
            return entity.mCalendarId;
        }

        @Override
        public long getLong(EventImportInfo entity) {
            return entity.mCalendarId;
        }

        @Override
        public void set(EventImportInfo entity, Long value) {
            entity.mCalendarId = value;
        }

        @Override
        public void setLong(EventImportInfo entity, long value) {
            entity.mCalendarId = value;
        }
    }).setPropertyName("mCalendarId").setPropertyState(new Property<EventImportInfo, PropertyState>() {
        @Override
        public PropertyState get(EventImportInfo entity) {
            return entity.$mCalendarId_state;
        }

        @Override
        public void set(EventImportInfo entity, PropertyState value) {
            entity.$mCalendarId_state = value;
        }
    }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    /**
     * Non-nullable boolean column read and written through BooleanProperty's primitive
     * getBoolean/setBoolean.
     */
    public static final QueryAttribute<EventImportInfo, Boolean> HIDDEN_FROM_AGENDA = new AttributeBuilder<EventImportInfo, Boolean>("mHiddenFromAgenda", boolean.class).setProperty(new BooleanProperty<EventImportInfo>() {
        @Override
        public Boolean get(EventImportInfo entity) {
            return entity.mHiddenFromAgenda;
        }

        @Override
        public boolean getBoolean(EventImportInfo entity) {
            return entity.mHiddenFromAgenda;
        }

        @Override
        public void set(EventImportInfo entity, Boolean value) {
            entity.mHiddenFromAgenda = value;
        }

        @Override
        public void setBoolean(EventImportInfo entity, boolean value) {
            entity.mHiddenFromAgenda = value;
        }
    }).setPropertyName("mHiddenFromAgenda").setPropertyState(new Property<EventImportInfo, PropertyState>() {
        @Override
        public PropertyState get(EventImportInfo entity) {
            return entity.$mHiddenFromAgenda_state;
        }

        @Override
        public void set(EventImportInfo entity, PropertyState value) {
            entity.$mHiddenFromAgenda_state = value;
        }
    }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    /**
     * Metadata for the entity, which must stay below every attribute it adds. Static fields
     * initialise top to bottom, so an attribute declared later would still be null here. The
     * factory supplies empty instances for query results, and the proxy provider maps an instance
     * to its own $proxy.
     */
    public static final Type<EventImportInfo> $TYPE = new TypeBuilder<>(EventImportInfo.class, "EventImportInfo").setBaseType(AbstractEventImportInfo.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<EventImportInfo>() {
        @Override
        public EventImportInfo get() {
            return new EventImportInfo();
        }
    }).setProxyProvider(new Function<EventImportInfo, EntityProxy<EventImportInfo>>() {
        @Override
        public EntityProxy<EventImportInfo> apply(EventImportInfo entity) {
            return entity.$proxy;
        }
    }).addAttribute(CALENDAR_ID).addAttribute(CONFERENCE_ID).addAttribute(HIDDEN_FROM_AGENDA).addAttribute(ID).addAttribute(CALENDAR_EVENT_ID).addAttribute(EVENT).build();
    /**
     * Built in the instance initialiser from the already-complete $TYPE, and marked transient so
     * Java serialization skips it.
     */
    private final transient EntityProxy<EventImportInfo> $proxy = new EntityProxy<>(this, $TYPE);
    /**
     * State slots, one per column, touched only through the attribute state accessors.
     */
    private PropertyState $mCalendarEventId_state;
    private PropertyState $mCalendarId_state;
    private PropertyState $mConferenceId_state;
    private PropertyState $mEvent_state;
    private PropertyState $mHiddenFromAgenda_state;
    private PropertyState $mId_state;

    /**
     * Goes through the proxy, which checks the column's state before returning the value; the Long
     * result is unboxed to long.
     */
    public long getConferenceId() {
        return $proxy.get(CONFERENCE_ID);
    }

    /**
     * Setting through the proxy flags the column as modified, so the next update writes it.
     */
    public void setConferenceId(long conferenceId) {
        $proxy.set(CONFERENCE_ID, conferenceId);
    }

    public long getCalendarEventId() {
        return $proxy.get(CALENDAR_EVENT_ID);
    }

    public void setCalendarEventId(long calendarEventId) {
        $proxy.set(CALENDAR_EVENT_ID, calendarEventId);
    }

    public long getCalendarId() {
        return $proxy.get(CALENDAR_ID);
    }

    public void setCalendarId(long calendarId) {
        $proxy.set(CALENDAR_ID, calendarId);
    }

    public boolean isHiddenFromAgenda() {
        return $proxy.get(HIDDEN_FROM_AGENDA);
    }

    /**
     * Routes through the proxy like the other setters, so the changed flag is tracked for the next
     * save.
     */
    public void setHiddenFromAgenda(boolean hidden) {
        $proxy.set(HIDDEN_FROM_AGENDA, hidden);
    }

    /**
     * Equality, hashing and the string form are all decided by the proxy, and nothing that is not
     * an EventImportInfo ever compares equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof EventImportInfo && ((EventImportInfo) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }
}
