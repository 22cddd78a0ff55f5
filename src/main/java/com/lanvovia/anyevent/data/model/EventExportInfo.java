/*
 * Maps the export record of an event onto a requery entity. Each static attribute pairs a
 * getter/setter for one base-class field with a second getter/setter for that field's
 * PropertyState slot, and $TYPE gathers those attributes together with a factory and a proxy
 * lookup. Every instance owns one EntityProxy built from $TYPE. The public getters and setters go
 * through that proxy instead of touching fields, so requery can track loaded and modified state
 * per column. EVENT links one-to-one with Event.EXPORT_INFO, and a deletion flag is stored next to
 * the calendar, conference and calendar-event identifiers.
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

public class EventExportInfo extends AbstractEventExportInfo {
    /**
     * Primary key column, marked key and generated, so the database supplies the value on insert.
     * LongProperty adds getLong/setLong so the proxy can read and write the primitive without
     * boxing.
     */
    public static final QueryAttribute<EventExportInfo, Long> ID = new AttributeBuilder<EventExportInfo, Long>("mId", long.class).setProperty(new LongProperty<EventExportInfo>() {
        @Override
        public Long get(EventExportInfo entity) {
            return entity.mId;
        }

        @Override
        public long getLong(EventExportInfo entity) {
            return entity.mId;
        }

        @Override
        public void set(EventExportInfo entity, Long value) {
            entity.mId = value;
        }

        @Override
        public void setLong(EventExportInfo entity, long value) {
            entity.mId = value;
        }
    }).setPropertyName("mId").setPropertyState(new Property<EventExportInfo, PropertyState>() {
        @Override
        public PropertyState get(EventExportInfo entity) {
            return entity.$mId_state;
        }

        @Override
        public void set(EventExportInfo entity, PropertyState value) {
            entity.$mId_state = value;
        }
    }).setKey(true).setGenerated(true).setLazy(false).setNullable(false).setUnique(false).build();

    /**
     * One-to-one link to an Event. Because it is unique, no two export records can point at the
     * same event, and because it is nullable, a record may have no event. CascadeAction.SAVE makes
     * saving this record also save the referenced Event, and the mapped attribute names the other
     * side of the same relation.
     */
    public static final Attribute<EventExportInfo, Event> EVENT = new AttributeBuilder<EventExportInfo, Event>("mEvent", Event.class).setProperty(new Property<EventExportInfo, Event>() {
        @Override
        public Event get(EventExportInfo entity) {
            return entity.mEvent;
        }

        @Override
        public void set(EventExportInfo entity, Event value) {
            entity.mEvent = value;
        }
    }).setPropertyName("mEvent").setPropertyState(new Property<EventExportInfo, PropertyState>() {
        @Override
        public PropertyState get(EventExportInfo entity) {
            return entity.$mEvent_state;
        }

        @Override
        public void set(EventExportInfo entity, PropertyState value) {
            entity.$mEvent_state = value;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(true).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_ONE).setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return Event.EXPORT_INFO;
        }
    }).build();

    /**
     * Non-nullable long column that is neither key nor generated, so its value comes only from
     * setConferenceId or from a loaded row.
     */
    public static final QueryAttribute<EventExportInfo, Long> CONFERENCE_ID = new AttributeBuilder<EventExportInfo, Long>("mConferenceId", long.class).setProperty(new LongProperty<EventExportInfo>() {
        @Override
        public Long get(EventExportInfo entity) {
            return entity.mConferenceId;
        }

        @Override
        public long getLong(EventExportInfo entity) {
            return entity.mConferenceId;
        }

        @Override
        public void set(EventExportInfo entity, Long value) {
            entity.mConferenceId = value;
        }

        @Override
        public void setLong(EventExportInfo entity, long value) {
            entity.mConferenceId = value;
        }
    }).setPropertyName("mConferenceId").setPropertyState(new Property<EventExportInfo, PropertyState>() {
        @Override
        public PropertyState get(EventExportInfo entity) {
            return entity.$mConferenceId_state;
        }

        @Override
        public void set(EventExportInfo entity, PropertyState value) {
            entity.$mConferenceId_state = value;
        }
    }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();

    /**
     * Plain long column that is neither generated nor unique, so several export records may carry
     * the same calendar-event identifier.
     */
    public static final QueryAttribute<EventExportInfo, Long> CALENDAR_EVENT_ID = new AttributeBuilder<EventExportInfo, Long>("mCalendarEventId", long.class).setProperty(new LongProperty<EventExportInfo>() {
        @Override
        public Long get(EventExportInfo entity) {
            return entity.mCalendarEventId;
        }

        @Override
        public long getLong(EventExportInfo entity) {
            return entity.mCalendarEventId;
        }

        @Override
        public void set(EventExportInfo entity, Long value) {
            entity.mCalendarEventId = value;
        }

        @Override
        public void setLong(EventExportInfo entity, long value) {
            entity.mCalendarEventId = value;
        }
    }).setPropertyName("mCalendarEventId").setPropertyState(new Property<EventExportInfo, PropertyState>() {
        @Override
        public PropertyState get(EventExportInfo entity) {
            return entity.$mCalendarEventId_state;
        }

        @Override
        public void set(EventExportInfo entity, PropertyState value) {
            entity.$mCalendarEventId_state = value;
        }
    }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();

    /**
     * Calendar identifier column with the same settings as CALENDAR_EVENT_ID.
     */
    public static final QueryAttribute<EventExportInfo, Long> CALENDAR_ID = new AttributeBuilder<EventExportInfo, Long>("mCalendarId", long.class).setProperty(new LongProperty<EventExportInfo>() {
        @Override
        public Long get(EventExportInfo entity) {
            return entity.mCalendarId;
        }

        @Override
        public long getLong(EventExportInfo entity) {
            return entity.mCalendarId;
        }

        @Override
        public void set(EventExportInfo entity, Long value) {
            entity.mCalendarId = value;
        }

        @Override
        public void setLong(EventExportInfo entity, long value) {
            entity.mCalendarId = value;
        }
    }).setPropertyName("mCalendarId").setPropertyState(new Property<EventExportInfo, PropertyState>() {
        @Override
        public PropertyState get(EventExportInfo entity) {
            return entity.$mCalendarId_state;
        }

        @Override
        public void set(EventExportInfo entity, PropertyState value) {
            entity.$mCalendarId_state = value;
        }
    }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();

    /**
     * Boolean column whose BooleanProperty gives primitive getBoolean/setBoolean access. It is
     * non-nullable, so a loaded row yields true or false.
     */
    public static final QueryAttribute<EventExportInfo, Boolean> HIDDEN_FROM_AGENDA = new AttributeBuilder<EventExportInfo, Boolean>("mHiddenFromAgenda", boolean.class).setProperty(new BooleanProperty<EventExportInfo>() {
        @Override
        public Boolean get(EventExportInfo entity) {
            return entity.mHiddenFromAgenda;
        }

        @Override
        public boolean getBoolean(EventExportInfo entity) {
            return entity.mHiddenFromAgenda;
        }

        @Override
        public void set(EventExportInfo entity, Boolean value) {
            entity.mHiddenFromAgenda = value;
        }

        @Override
        public void setBoolean(EventExportInfo entity, boolean value) {
            entity.mHiddenFromAgenda = value;
        }
    }).setPropertyName("mHiddenFromAgenda").setPropertyState(new Property<EventExportInfo, PropertyState>() {
        @Override
        public PropertyState get(EventExportInfo entity) {
            return entity.$mHiddenFromAgenda_state;
        }

        @Override
        public void set(EventExportInfo entity, PropertyState value) {
            entity.$mHiddenFromAgenda_state = value;
        }
    }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    /**
     * Deletion flag stored as its own column. Changing it through setDeleted changes only this
     * value and does not remove the row.
     */
    public static final QueryAttribute<EventExportInfo, Boolean> DELETED = new AttributeBuilder<EventExportInfo, Boolean>("mDeleted", boolean.class).setProperty(new BooleanProperty<EventExportInfo>() {
        @Override
        public Boolean get(EventExportInfo entity) {
            return entity.mDeleted;
        }

        @Override
        public boolean getBoolean(EventExportInfo entity) {
            return entity.mDeleted;
        }

        @Override
        public void set(EventExportInfo entity, Boolean value) {
            entity.mDeleted = value;
        }

        @Override
        public void setBoolean(EventExportInfo entity, boolean value) {
            entity.mDeleted = value;
        }
    }).setPropertyName("mDeleted").setPropertyState(new Property<EventExportInfo, PropertyState>() {
        @Override
        public PropertyState get(EventExportInfo entity) {
            return entity.$mDeleted_state;
        }

        @Override
        public void set(EventExportInfo entity, PropertyState value) {
            entity.$mDeleted_state = value;
        }
    }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    /**
     * Entity metadata combining all seven attributes. Java runs static initialisers in textual
     * order, so every attribute must stay declared above this line; otherwise addAttribute would
     * receive null. The factory gives requery a blank instance to fill when reading rows, and the
     * proxy provider hands back that instance's own proxy. The type is cacheable and neither
     * immutable nor read-only, so instances can be cached and updated.
     */
    public static final Type<EventExportInfo> $TYPE = new TypeBuilder<>(EventExportInfo.class, "EventExportInfo").setBaseType(AbstractEventExportInfo.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<EventExportInfo>() {
        @Override
        public EventExportInfo get() {
            return new EventExportInfo();
        }
    }).setProxyProvider(new Function<EventExportInfo, EntityProxy<EventExportInfo>>() {
        @Override
        public EntityProxy<EventExportInfo> apply(EventExportInfo entity) {
            return entity.$proxy;
        }
    }).addAttribute(CALENDAR_ID).addAttribute(CONFERENCE_ID).addAttribute(HIDDEN_FROM_AGENDA).addAttribute(ID).addAttribute(DELETED).addAttribute(CALENDAR_EVENT_ID).addAttribute(EVENT).build();
    /**
     * Created per instance from $TYPE, which is already built because static initialisation
     * completes before any constructor runs. Being transient keeps it out of Java serialization.
     */
    private final transient EntityProxy<EventExportInfo> $proxy = new EntityProxy<>(this, $TYPE);
    /**
     * One state slot per column, read and written only through the state accessors of the
     * attributes above.
     */
    private PropertyState $mCalendarEventId_state;
    private PropertyState $mCalendarId_state;
    private PropertyState $mConferenceId_state;
    private PropertyState $mDeleted_state;
    private PropertyState $mEvent_state;
    private PropertyState $mHiddenFromAgenda_state;
    private PropertyState $mId_state;

    /**
     * Reads through the proxy, which consults the column's PropertyState before returning the
     * mEvent value.
     */
    public Event getEvent() {
        return $proxy.get(EVENT);
    }

    /**
     * Writing through the proxy records the column as modified, so a later update includes it.
     * Assigning the field directly would bypass that tracking.
     */
    public void setConferenceId(long conferenceId) {
        $proxy.set(CONFERENCE_ID, conferenceId);
    }

    /**
     * The proxy returns a Long, which is unboxed here into the primitive return type.
     */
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

    public boolean isDeleted() {
        return $proxy.get(DELETED);
    }

    public void setDeleted(boolean deleted) {
        $proxy.set(DELETED, deleted);
    }

    /**
     * Equality and hashing are delegated to the proxy. An instance can equal only another
     * EventExportInfo, and whether it does is decided by the proxy rather than by this class.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof EventExportInfo && ((EventExportInfo) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * The string form also comes from the proxy.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
