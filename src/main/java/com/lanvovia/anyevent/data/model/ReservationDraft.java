/*
 * Defines a reservation draft entity for requery: a link to one Event (mDraft), a link to another
 * Event (mOriginalEvent), a link to a ScheduleModule, and a generated primitive long key. Each
 * link appears twice: a QueryExpression for the raw foreign-key column and a QueryAttribute that
 * adds field accessors, state tracking and cardinality. $TYPE gathers them and supplies the
 * factory and the proxy lookup. Each instance's EntityProxy routes the getters, setters, equality,
 * hashing and text form through those attributes. Deleting the original event only clears that
 * link, while deleting the draft event or the schedule module deletes the draft row.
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
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.UUID;

public class ReservationDraft extends AbstractReservationDraft {

    /**
     * Raw UUID column for mOriginalEvent. SET_NULL on delete means that removing the referenced
     * Event nulls this column and keeps the draft, which is why the column is nullable.
     */
    public static final QueryExpression<UUID> ORIGINAL_EVENT_ID = new AttributeBuilder<>("mOriginalEvent", UUID.class)
            .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(Event.class).setReferencedAttribute(new Supplier<Attribute>() {
                // The Supplier defers reading Event.ID until requery needs it, so this class's
                // static setup does not wait on Event's.
                @Override
                public Attribute get() {
                    return Event.ID;
                }
            }).setDeleteAction(ReferentialAction.SET_NULL).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Object side of mOriginalEvent, declared ONE_TO_ONE. No mapped attribute is set, so no
     * inverse on Event is tied to it here.
     */
    public static final QueryAttribute<ReservationDraft, Event> ORIGINAL_EVENT = new AttributeBuilder<ReservationDraft, Event>("mOriginalEvent",
            Event.class).setProperty(new Property<ReservationDraft, Event>() {
                @Override
                public Event get(ReservationDraft draft) {
                    return draft.mOriginalEvent;
                }

                @Override
                public void set(ReservationDraft draft, Event originalEvent) {
                    draft.mOriginalEvent = originalEvent;
                }
            }).setPropertyName("mOriginalEvent").setPropertyState(new Property<ReservationDraft, PropertyState>() {
                @Override
                public PropertyState get(ReservationDraft draft) {
                    return draft.$mOriginalEvent_state;
                }

                @Override
                public void set(ReservationDraft draft, PropertyState state) {
                    draft.$mOriginalEvent_state = state;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(Event.class).setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return Event.ID;
                }
            }).setDeleteAction(ReferentialAction.SET_NULL).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_ONE).build();

    /**
     * Same shape as ORIGINAL_EVENT_ID, but with CASCADE on delete. For example, if a draft points
     * to event A as mDraft and event B as mOriginalEvent, deleting B leaves the draft with a null
     * original, while deleting A deletes the draft row.
     */
    public static final QueryExpression<UUID> DRAFT_ID = new AttributeBuilder<>("mDraft", UUID.class)
            .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(Event.class).setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return Event.ID;
                }
            }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Object side of mDraft. Because of CascadeAction.SAVE, saving the draft also saves the Event
     * it holds.
     */
    public static final QueryAttribute<ReservationDraft, Event> DRAFT = new AttributeBuilder<ReservationDraft, Event>("mDraft", Event.class)
            .setProperty(new Property<ReservationDraft, Event>() {
                @Override
                public Event get(ReservationDraft draft) {
                    return draft.mDraft;
                }

                @Override
                public void set(ReservationDraft draft, Event event) {
                    draft.mDraft = event;
                }
            }).setPropertyName("mDraft").setPropertyState(new Property<ReservationDraft, PropertyState>() {
                @Override
                public PropertyState get(ReservationDraft draft) {
                    return draft.$mDraft_state;
                }

                @Override
                public void set(ReservationDraft draft, PropertyState state) {
                    draft.$mDraft_state = state;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(Event.class).setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return Event.ID;
                }
            }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_ONE).build();

    /**
     * Raw Long key column for the schedule module, so queries can filter by module id without
     * loading the module.
     */
    public static final QueryExpression<Long> SCHEDULE_MODULE_ID = new AttributeBuilder<>("mScheduleModule", Long.class)
            .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(ScheduleModule.class).setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return ScheduleModule.ID;
                }
            }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE).build();

    /**
     * MANY_TO_ONE: several drafts may share one ScheduleModule, and deleting that module removes
     * all of them.
     */
    public static final QueryAttribute<ReservationDraft, ScheduleModule> SCHEDULE_MODULE = new AttributeBuilder<ReservationDraft, ScheduleModule>("mScheduleModule",
            ScheduleModule.class).setProperty(new Property<ReservationDraft, ScheduleModule>() {
                @Override
                public ScheduleModule get(ReservationDraft draft) {
                    return draft.mScheduleModule;
                }

                @Override
                public void set(ReservationDraft draft, ScheduleModule scheduleModule) {
                    draft.mScheduleModule = scheduleModule;
                }
            }).setPropertyName("mScheduleModule").setPropertyState(new Property<ReservationDraft, PropertyState>() {
                @Override
                public PropertyState get(ReservationDraft draft) {
                    return draft.$mScheduleModule_state;
                }

                @Override
                public void set(ReservationDraft draft, PropertyState state) {
                    draft.$mScheduleModule_state = state;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(ScheduleModule.class).setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return ScheduleModule.ID;
                }
            }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).build();

    /**
     * Unlike the nullable Long ids elsewhere, this id is declared with long.class and is not
     * nullable. It is still generated by the database on insert.
     */
    public static final QueryAttribute<ReservationDraft, Long> ID = new AttributeBuilder<ReservationDraft, Long>("mId", long.class)
            .setProperty(new LongProperty<ReservationDraft>() {
                @Override
                public Long get(ReservationDraft draft) {
                    return draft.mId;
                }

                @Override
                public void set(ReservationDraft draft, Long id) {
                    draft.mId = id;
                }

                // getLong and setLong give requery a primitive path to mId, alongside the boxed
                // get and set above.
                @Override
                public long getLong(ReservationDraft draft) {
                    return draft.mId;
                }

                @Override
                public void setLong(ReservationDraft draft, long id) {
                    draft.mId = id;
                }
            }).setPropertyName("mId").setPropertyState(new Property<ReservationDraft, PropertyState>() {
                @Override
                public PropertyState get(ReservationDraft draft) {
                    return draft.$mId_state;
                }

                @Override
                public void set(ReservationDraft draft, PropertyState state) {
                    draft.$mId_state = state;
                }
            }).setKey(true).setGenerated(true).setLazy(false).setNullable(false).setUnique(false).build();

    /**
     * Lists three object attributes and their three raw-column expressions. The factory builds
     * empty drafts when rows are read, and the proxy provider returns each instance's own proxy.
     */
    public static final Type<ReservationDraft> $TYPE = new TypeBuilder<>(ReservationDraft.class, "ReservationDraft")
            .setBaseType(AbstractReservationDraft.class).setCacheable(true).setImmutable(false).setReadOnly(false)
            .setStateless(false).setView(false).setFactory(new Supplier<ReservationDraft>() {
                @Override
                public ReservationDraft get() {
                    return new ReservationDraft();
                }
            }).setProxyProvider(new Function<ReservationDraft, EntityProxy<ReservationDraft>>() {
                @Override
                public EntityProxy<ReservationDraft> apply(ReservationDraft draft) {
                    return draft.$proxy;
                }
            }).addAttribute(ReservationDraft.DRAFT).addAttribute(ReservationDraft.SCHEDULE_MODULE)
            .addAttribute(ReservationDraft.ID).addAttribute(ReservationDraft.ORIGINAL_EVENT)
            .addExpression(ReservationDraft.DRAFT_ID).addExpression(ReservationDraft.SCHEDULE_MODULE_ID)
            .addExpression(ReservationDraft.ORIGINAL_EVENT_ID).build();

    /**
     * Each state field tracks one attribute's load and modify status and is reached only through
     * that attribute's PropertyState accessor.
     */
    private PropertyState $mDraft_state;
    private PropertyState $mId_state;
    private PropertyState $mOriginalEvent_state;
    private PropertyState $mScheduleModule_state;
    /**
     * Transient so Java serialization skips it. It is created per instance from $TYPE, which class
     * loading has already built.
     */
    private final transient EntityProxy<ReservationDraft> $proxy = new EntityProxy<>(this, ReservationDraft.$TYPE);

    public Event getDraft() {
        return this.$proxy.get(DRAFT);
    }

    public void setDraft(Event draft) {
        // Going through the proxy marks the attribute modified, so the next save writes the new
        // foreign key and cascades the save to this Event.
        this.$proxy.set(DRAFT, draft);
    }

    public Event getOriginalEvent() {
        return this.$proxy.get(ORIGINAL_EVENT);
    }

    public void setOriginalEvent(Event originalEvent) {
        // Marks the link modified. Passing null stores a null foreign key, which the nullable
        // column allows.
        this.$proxy.set(ORIGINAL_EVENT, originalEvent);
    }

    public ScheduleModule getScheduleModule() {
        // Returns the ScheduleModule held through the proxy, governed by the attribute's recorded
        // state.
        return this.$proxy.get(SCHEDULE_MODULE);
    }

    public void setScheduleModule(ScheduleModule scheduleModule) {
        this.$proxy.set(SCHEDULE_MODULE, scheduleModule);
    }

    /**
     * No setter exists, because the database assigns the id on insert through the ID property. The
     * boxed Long from the proxy is unboxed to long on return.
     */
    public long getId() {
        return this.$proxy.get(ID);
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode both delegate to the proxy, so they agree with each other.
        return o instanceof ReservationDraft && ((ReservationDraft)o).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        return this.$proxy.hashCode();
    }

    @Override
    public String toString() {
        return this.$proxy.toString();
    }
}
