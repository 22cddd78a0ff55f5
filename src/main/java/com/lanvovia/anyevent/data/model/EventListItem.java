/*
 * Maps one row that links an Event and a ListItem to optional Conference, Module, SectionStatus
 * and Section rows, with a Long key and six DateTime timestamps, onto requery's entity model. Each
 * reference column has two static descriptions: a QueryExpression holding the raw foreign key
 * value for queries, and a QueryAttribute whose Property pair reads and writes the field and its
 * PropertyState. $TYPE collects all of them, along with a factory and a proxy provider, and each
 * instance's $proxy uses $TYPE to serve the public getters and setters. The proxy records a
 * per-column state in the $..._state fields, and equals, hashCode and toString all delegate to it.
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
 * Entity class EventListItem.
 */
public class EventListItem extends AbstractEventListItem {

    /**
     * EVENT_ID names the same "mEvent" column as EVENT but exposes only its raw value, so a query
     * can filter on an Event's key without loading the Event. It has no Property, so it never
     * reads or writes the field. Its value type is UUID to match Event.ID, while the other
     * reference columns here hold a Long. The CASCADE delete and update actions describe the
     * column's foreign key clauses in the schema: deleting or re-keying the referenced Event row
     * changes or removes this row inside the database.
     */
    public static final QueryExpression<java.util.UUID> EVENT_ID = new AttributeBuilder<>("mEvent", java.util.UUID.class)
        .setGenerated(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(Event.class)
        .setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                // Event.ID is read only when the supplier is called, not while this class is
                // initializing, so a static reference back to this class from Event cannot leave
                // the referenced attribute unset.
                return Event.ID;
            }
        })
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE)
        .setCascadeAction(CascadeAction.SAVE)
        .build();

    /**
     * EVENT is the object view of the "mEvent" column. MANY_TO_ONE lets many items share one
     * Event. CascadeAction.SAVE makes saving this item also save the Event it points to. The
     * delete and update actions must stay equal to those on EVENT_ID, since both describe one
     * column.
     */
    public static final QueryAttribute<EventListItem, Event> EVENT = new AttributeBuilder<EventListItem, Event>("mEvent", Event.class)
        .setProperty(new Property<EventListItem, Event>() {
            @Override
            public Event get(EventListItem obj) {
                // Reads the field directly instead of calling getEvent; getEvent goes through
                // $proxy, which calls back into this Property, so using it here would loop without
                // end.
                return obj.mEvent;
            }
            @Override
            public void set(EventListItem obj, Event value) {
                // Writes only the field. The proxy sets $mEvent_state on its own, which lets the
                // same setter serve both a user's change and a value loaded from a row.
                obj.mEvent = value;
            }
        })
        .setPropertyName("mEvent")
        .setPropertyState(new Property<EventListItem, PropertyState>() {
            @Override
            public PropertyState get(EventListItem obj) {
                // Null on a new instance until the proxy stores a state here. The proxy uses that
                // state to decide whether the column must be written on update or fetched before a
                // read.
                return obj.$mEvent_state;
            }
            @Override
            public void set(EventListItem obj, PropertyState value) {
                obj.$mEvent_state = value;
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
        .build();

    /**
     * Raw Long key in the "mListItem" column, pointing at ListItem.ID; keep its referential and
     * cascade actions the same as LIST_ITEM's.
     */
    public static final QueryExpression<Long> LIST_ITEM_ID = new AttributeBuilder<>("mListItem", Long.class)
        .setGenerated(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(ListItem.class)
        .setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return ListItem.ID;
            }
        })
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE)
        .setCascadeAction(CascadeAction.SAVE)
        .build();

    /**
     * Object view of "mListItem". Like EVENT, it is many-to-one and saved along with this item.
     * Deleting the ListItem row removes this row through the database foreign key.
     */
    public static final QueryAttribute<EventListItem, ListItem> LIST_ITEM = new AttributeBuilder<EventListItem, ListItem>("mListItem", ListItem.class)
        .setProperty(new Property<EventListItem, ListItem>() {
            @Override
            public ListItem get(EventListItem obj) {
                // Direct field access, for the same reason as the Event getter above: going
                // through getListItem would call back into this Property.
                return obj.mListItem;
            }
            @Override
            public void set(EventListItem obj, ListItem value) {
                obj.mListItem = value;
            }
        })
        .setPropertyName("mListItem")
        .setPropertyState(new Property<EventListItem, PropertyState>() {
            @Override
            public PropertyState get(EventListItem obj) {
                return obj.$mListItem_state;
            }
            @Override
            public void set(EventListItem obj, PropertyState value) {
                obj.$mListItem_state = value;
            }
        })
        .setGenerated(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(ListItem.class)
        .setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return ListItem.ID;
            }
        })
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE)
        .setCascadeAction(CascadeAction.SAVE)
        .setCardinality(Cardinality.MANY_TO_ONE)
        .build();

    /**
     * Keep the cascade actions here matching CONFERENCE; the two describe the same "mConference"
     * column.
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
        .setCascadeAction(CascadeAction.SAVE)
        .build();

    /**
     * Like MODULE, this reference cascades only SAVE. Deleting an EventListItem through the entity
     * store leaves its Conference in place. The MANY_TO_ONE cardinality
     * means that Conference row can be referenced by other items. Event, ListItem, SectionStatus
     * and Section are likewise only saved along, never deleted with this entity.
     */
    public static final QueryAttribute<EventListItem, Conference> CONFERENCE = new AttributeBuilder<EventListItem, Conference>("mConference", Conference.class)
        .setProperty(new Property<EventListItem, Conference>() {
            @Override
            public Conference get(EventListItem obj) {
                return obj.mConference;
            }
            @Override
            public void set(EventListItem obj, Conference value) {
                obj.mConference = value;
            }
        })
        .setPropertyName("mConference")
        .setPropertyState(new Property<EventListItem, PropertyState>() {
            @Override
            public PropertyState get(EventListItem obj) {
                return obj.$mConference_state;
            }
            @Override
            public void set(EventListItem obj, PropertyState value) {
                obj.$mConference_state = value;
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
        .setCascadeAction(CascadeAction.SAVE)
        .setCardinality(Cardinality.MANY_TO_ONE)
        .build();

    /**
     * Keep the cascade actions here matching MODULE; both describe the "mModule" column.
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
        .setCascadeAction(CascadeAction.SAVE)
        .build();

    /**
     * Cascades only SAVE, like CONFERENCE. Deleting this item leaves the referenced Module in
     * place, since other rows may point to it.
     */
    public static final QueryAttribute<EventListItem, Module> MODULE = new AttributeBuilder<EventListItem, Module>("mModule", Module.class)
        .setProperty(new Property<EventListItem, Module>() {
            @Override
            public Module get(EventListItem obj) {
                return obj.mModule;
            }
            @Override
            public void set(EventListItem obj, Module value) {
                obj.mModule = value;
            }
        })
        .setPropertyName("mModule")
        .setPropertyState(new Property<EventListItem, PropertyState>() {
            @Override
            public PropertyState get(EventListItem obj) {
                return obj.$mModule_state;
            }
            @Override
            public void set(EventListItem obj, PropertyState value) {
                obj.$mModule_state = value;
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
        .setCascadeAction(CascadeAction.SAVE)
        .setCardinality(Cardinality.MANY_TO_ONE)
        .build();

    /**
     * The "mStatus" column references SectionStatus.ID; the constant and column are named STATUS,
     * not after the referenced class. This is the raw Long key used in queries.
     */
    public static final QueryExpression<Long> STATUS_ID = new AttributeBuilder<>("mStatus", Long.class)
        .setGenerated(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(SectionStatus.class)
        .setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return SectionStatus.ID;
            }
        })
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE)
        .setCascadeAction(CascadeAction.SAVE)
        .build();

    /**
     * Object view of "mStatus", read and written by getStatus and setStatus. Saving this item also
     * saves the SectionStatus it holds.
     */
    public static final QueryAttribute<EventListItem, SectionStatus> STATUS = new AttributeBuilder<EventListItem, SectionStatus>("mStatus", SectionStatus.class)
        .setProperty(new Property<EventListItem, SectionStatus>() {
            @Override
            public SectionStatus get(EventListItem obj) {
                return obj.mStatus;
            }
            @Override
            public void set(EventListItem obj, SectionStatus value) {
                obj.mStatus = value;
            }
        })
        .setPropertyName("mStatus")
        .setPropertyState(new Property<EventListItem, PropertyState>() {
            @Override
            public PropertyState get(EventListItem obj) {
                return obj.$mStatus_state;
            }
            @Override
            public void set(EventListItem obj, PropertyState value) {
                obj.$mStatus_state = value;
            }
        })
        .setGenerated(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(SectionStatus.class)
        .setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return SectionStatus.ID;
            }
        })
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE)
        .setCascadeAction(CascadeAction.SAVE)
        .setCardinality(Cardinality.MANY_TO_ONE)
        .build();

    /**
     * Raw Long key of the "mSection" column, pointing at Section.ID; its actions mirror SECTION's.
     */
    public static final QueryExpression<Long> SECTION_ID = new AttributeBuilder<>("mSection", Long.class)
        .setGenerated(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(Section.class)
        .setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return Section.ID;
            }
        })
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE)
        .setCascadeAction(CascadeAction.SAVE)
        .build();

    /**
     * Object view of "mSection". A Section row may be shared by many items. Deleting that row
     * removes this one through the foreign key.
     */
    public static final QueryAttribute<EventListItem, Section> SECTION = new AttributeBuilder<EventListItem, Section>("mSection", Section.class)
        .setProperty(new Property<EventListItem, Section>() {
            @Override
            public Section get(EventListItem obj) {
                return obj.mSection;
            }
            @Override
            public void set(EventListItem obj, Section value) {
                obj.mSection = value;
            }
        })
        .setPropertyName("mSection")
        .setPropertyState(new Property<EventListItem, PropertyState>() {
            @Override
            public PropertyState get(EventListItem obj) {
                return obj.$mSection_state;
            }
            @Override
            public void set(EventListItem obj, PropertyState value) {
                obj.$mSection_state = value;
            }
        })
        .setGenerated(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(Section.class)
        .setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return Section.ID;
            }
        })
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE)
        .setCascadeAction(CascadeAction.SAVE)
        .setCardinality(Cardinality.MANY_TO_ONE)
        .build();

    /**
     * ID is the only attribute marked as key, so the proxy and the entity cache identify an item
     * by mId. It is not marked generated, so the value stored is whatever setId put there before
     * the item is inserted.
     */
    public static final QueryAttribute<EventListItem, Long> ID = new AttributeBuilder<EventListItem, Long>("mId", Long.class)
        .setProperty(new Property<EventListItem, Long>() {
            @Override
            public Long get(EventListItem obj) {
                // Returns the boxed Long as stored, which stays null on a new instance until setId
                // is called.
                return obj.mId;
            }
            @Override
            public void set(EventListItem obj, Long value) {
                obj.mId = value;
            }
        })
        .setPropertyName("mId")
        .setPropertyState(new Property<EventListItem, PropertyState>() {
            @Override
            public PropertyState get(EventListItem obj) {
                return obj.$mId_state;
            }
            @Override
            public void set(EventListItem obj, PropertyState value) {
                obj.$mId_state = value;
            }
        })
        .setKey(true)
        .setGenerated(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .build();

    /**
     * A plain nullable timestamp column with no foreign key or cascade. It is read and written
     * only through its own Property and state field.
     */
    public static final QueryAttribute<EventListItem, DateTime> CREATED_ON_DEVICE = new AttributeBuilder<EventListItem, DateTime>("mCreatedOnDevice", DateTime.class)
        .setProperty(new Property<EventListItem, DateTime>() {
            @Override
            public DateTime get(EventListItem obj) {
                return obj.mCreatedOnDevice;
            }
            @Override
            public void set(EventListItem obj, DateTime value) {
                obj.mCreatedOnDevice = value;
            }
        })
        .setPropertyName("mCreatedOnDevice")
        .setPropertyState(new Property<EventListItem, PropertyState>() {
            @Override
            public PropertyState get(EventListItem obj) {
                return obj.$mCreatedOnDevice_state;
            }
            @Override
            public void set(EventListItem obj, PropertyState value) {
                obj.$mCreatedOnDevice_state = value;
            }
        })
        .setGenerated(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .build();

    /**
     * Plain nullable timestamp column "mModifiedOnDevice", written through setModifiedOnDevice.
     */
    public static final QueryAttribute<EventListItem, DateTime> MODIFIED_ON_DEVICE = new AttributeBuilder<EventListItem, DateTime>("mModifiedOnDevice", DateTime.class)
        .setProperty(new Property<EventListItem, DateTime>() {
            @Override
            public DateTime get(EventListItem obj) {
                return obj.mModifiedOnDevice;
            }
            @Override
            public void set(EventListItem obj, DateTime value) {
                obj.mModifiedOnDevice = value;
            }
        })
        .setPropertyName("mModifiedOnDevice")
        .setPropertyState(new Property<EventListItem, PropertyState>() {
            @Override
            public PropertyState get(EventListItem obj) {
                return obj.$mModifiedOnDevice_state;
            }
            @Override
            public void set(EventListItem obj, PropertyState value) {
                obj.$mModifiedOnDevice_state = value;
            }
        })
        .setGenerated(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .build();

    /**
     * Plain nullable timestamp column "mDeletedOnDevice", written through setDeletedOnDevice. A
     * null value is stored as a null column.
     */
    public static final QueryAttribute<EventListItem, DateTime> DELETED_ON_DEVICE = new AttributeBuilder<EventListItem, DateTime>("mDeletedOnDevice", DateTime.class)
        .setProperty(new Property<EventListItem, DateTime>() {
            @Override
            public DateTime get(EventListItem obj) {
                return obj.mDeletedOnDevice;
            }
            @Override
            public void set(EventListItem obj, DateTime value) {
                obj.mDeletedOnDevice = value;
            }
        })
        .setPropertyName("mDeletedOnDevice")
        .setPropertyState(new Property<EventListItem, PropertyState>() {
            @Override
            public PropertyState get(EventListItem obj) {
                return obj.$mDeletedOnDevice_state;
            }
            @Override
            public void set(EventListItem obj, PropertyState value) {
                obj.$mDeletedOnDevice_state = value;
            }
        })
        .setGenerated(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .build();

    /**
     * CREATED, MODIFIED and DELETED are columns apart from their ...OnDevice counterparts, each
     * with its own field and state. Setting one never changes the other.
     */
    public static final QueryAttribute<EventListItem, DateTime> CREATED = new AttributeBuilder<EventListItem, DateTime>("mCreated", DateTime.class)
        .setProperty(new Property<EventListItem, DateTime>() {
            @Override
            public DateTime get(EventListItem obj) {
                return obj.mCreated;
            }
            @Override
            public void set(EventListItem obj, DateTime value) {
                obj.mCreated = value;
            }
        })
        .setPropertyName("mCreated")
        .setPropertyState(new Property<EventListItem, PropertyState>() {
            @Override
            public PropertyState get(EventListItem obj) {
                return obj.$mCreated_state;
            }
            @Override
            public void set(EventListItem obj, PropertyState value) {
                obj.$mCreated_state = value;
            }
        })
        .setGenerated(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .build();

    /**
     * Plain nullable timestamp column "mModified"; no setter for it is declared in this class.
     */
    public static final QueryAttribute<EventListItem, DateTime> MODIFIED = new AttributeBuilder<EventListItem, DateTime>("mModified", DateTime.class)
        .setProperty(new Property<EventListItem, DateTime>() {
            @Override
            public DateTime get(EventListItem obj) {
                return obj.mModified;
            }
            @Override
            public void set(EventListItem obj, DateTime value) {
                obj.mModified = value;
            }
        })
        .setPropertyName("mModified")
        .setPropertyState(new Property<EventListItem, PropertyState>() {
            @Override
            public PropertyState get(EventListItem obj) {
                return obj.$mModified_state;
            }
            @Override
            public void set(EventListItem obj, PropertyState value) {
                obj.$mModified_state = value;
            }
        })
        .setGenerated(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .build();

    /**
     * Plain nullable timestamp column "mDeleted", described the same way as CREATED and MODIFIED.
     */
    public static final QueryAttribute<EventListItem, DateTime> DELETED = new AttributeBuilder<EventListItem, DateTime>("mDeleted", DateTime.class)
        .setProperty(new Property<EventListItem, DateTime>() {
            @Override
            public DateTime get(EventListItem obj) {
                return obj.mDeleted;
            }
            @Override
            public void set(EventListItem obj, DateTime value) {
                obj.mDeleted = value;
            }
        })
        .setPropertyName("mDeleted")
        .setPropertyState(new Property<EventListItem, PropertyState>() {
            @Override
            public PropertyState get(EventListItem obj) {
                return obj.$mDeleted_state;
            }
            @Override
            public void set(EventListItem obj, PropertyState value) {
                obj.$mDeleted_state = value;
            }
        })
        .setGenerated(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .build();

    /**
     * $TYPE must be declared after every attribute and expression constant. Static fields
     * initialize in textual order, so if it were moved above them, addAttribute and addExpression
     * would receive null. The foreign key expressions are added alongside the attributes so
     * queries can name those columns. Marked cacheable and mutable, so loaded instances may be
     * kept and later changed through their proxies.
     */
    public static final Type<EventListItem> $TYPE = new TypeBuilder<>(EventListItem.class, "EventListItem")
        .setBaseType(AbstractEventListItem.class)
        .setCacheable(true)
        .setImmutable(false)
        .setReadOnly(false)
        .setStateless(false)
        .setView(false)
        .setFactory(new Supplier<EventListItem>() {
            @Override
            public EventListItem get() {
                // The store calls this factory to build an instance when it reads a row. The new
                // instance's $proxy already exists from field initialization.
                return new EventListItem();
            }
        })
        .setProxyProvider(new Function<EventListItem, EntityProxy<EventListItem>>() {
            @Override
            public EntityProxy<EventListItem> apply(EventListItem entity) {
                // Hands the store the instance's own proxy, so the store and the public accessors
                // share one set of property states.
                return entity.$proxy;
            }
        })
        .addAttribute(MODIFIED_ON_DEVICE)
        .addAttribute(DELETED)
        .addAttribute(EVENT)
        .addAttribute(MODULE)
        .addAttribute(STATUS)
        .addAttribute(DELETED_ON_DEVICE)
        .addAttribute(CREATED)
        .addAttribute(LIST_ITEM)
        .addAttribute(CONFERENCE)
        .addAttribute(CREATED_ON_DEVICE)
        .addAttribute(ID)
        .addAttribute(MODIFIED)
        .addAttribute(SECTION)
        .addExpression(LIST_ITEM_ID)
        .addExpression(CONFERENCE_ID)
        .addExpression(EVENT_ID)
        .addExpression(MODULE_ID)
        .addExpression(STATUS_ID)
        .addExpression(SECTION_ID)
        .build();

    /**
     * Built once per instance with this and $TYPE. $TYPE is ready by then, because class
     * initialization finishes before any instance exists. Transient excludes it from Java
     * serialization.
     */
    private final transient EntityProxy<EventListItem> $proxy = new EntityProxy<>(this, $TYPE);

    /**
     * There is one state field per attribute, and each is paired with its constant through that
     * constant's state Property. Each stays null until the proxy first records a state.
     */
    private PropertyState $mEvent_state;
    private PropertyState $mListItem_state;
    private PropertyState $mConference_state;
    private PropertyState $mModule_state;
    private PropertyState $mStatus_state;
    private PropertyState $mSection_state;
    private PropertyState $mId_state;
    private PropertyState $mCreatedOnDevice_state;
    private PropertyState $mModifiedOnDevice_state;
    private PropertyState $mDeletedOnDevice_state;
    private PropertyState $mCreated_state;
    private PropertyState $mModified_state;
    private PropertyState $mDeleted_state;

    public Event getEvent() {
        // Reads through $proxy rather than the field, so the proxy can apply its state rules
        // before the EVENT Property returns mEvent.
        return $proxy.get(EVENT);
    }

    public void setEvent(Event event) {
        // The proxy writes the field through EVENT's Property and marks its state as modified, so
        // the next update writes the column. The SAVE cascade then saves this Event too.
        $proxy.set(EVENT, event);
    }

    public ListItem getListItem() {
        // Routed through $proxy like getEvent; the value comes from the LIST_ITEM Property.
        return $proxy.get(LIST_ITEM);
    }

    public void setListItem(ListItem listItem) {
        // Marks "mListItem" modified through the proxy; a null argument clears the reference,
        // which the column allows.
        $proxy.set(LIST_ITEM, listItem);
    }

    public void setConference(Conference conference) {
        // Only a setter is declared for Conference here; a change made through it is written and
        // cascaded by the proxy on the next save.
        $proxy.set(CONFERENCE, conference);
    }

    public void setModule(Module module) {
        // Same path as setConference: the proxy sets mModule and records the change so the next
        // save writes it.
        $proxy.set(MODULE, module);
    }

    public SectionStatus getStatus() {
        // Returns the referenced SectionStatus through STATUS's Property; it may be null because
        // the column is nullable.
        return $proxy.get(STATUS);
    }

    public void setStatus(SectionStatus status) {
        // Records the new SectionStatus as modified; saving this item also saves that status.
        $proxy.set(STATUS, status);
    }

    public Section getSection() {
        // Reads mSection through the proxy, which may be null for an item without a Section.
        return $proxy.get(SECTION);
    }

    public void setSection(Section section) {
        // Writes mSection through the proxy and marks it modified for the next update.
        $proxy.set(SECTION, section);
    }

    public Long getId() {
        // Returns the key through the proxy. The entity cache and equality depend on this value.
        return $proxy.get(ID);
    }

    public void setId(Long id) {
        // Sets the key. Since ID is not generated, this must hold the intended value before the
        // item is inserted.
        $proxy.set(ID, id);
    }

    public DateTime getCreatedOnDevice() {
        // Timestamp getter routed through the proxy like the reference getters.
        return $proxy.get(CREATED_ON_DEVICE);
    }

    public void setCreatedOnDevice(DateTime createdOnDevice) {
        // Marks "mCreatedOnDevice" modified; null is accepted and stored as null.
        $proxy.set(CREATED_ON_DEVICE, createdOnDevice);
    }

    public void setModifiedOnDevice(DateTime modifiedOnDevice) {
        // Writes "mModifiedOnDevice" through the proxy and records the change.
        $proxy.set(MODIFIED_ON_DEVICE, modifiedOnDevice);
    }

    public void setDeletedOnDevice(DateTime deletedOnDevice) {
        // Writes "mDeletedOnDevice" through the proxy; this sets a column value and does not
        // delete the row.
        $proxy.set(DELETED_ON_DEVICE, deletedOnDevice);
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof check returns false for null and for other types. Otherwise the result is
        // whatever the two proxies' equals reports, not object identity.
        return obj instanceof EventListItem && ((EventListItem) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        // Delegates to the proxy so that two items equal under equals also produce the same hash.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // Delegates to the proxy, so the text comes from the proxy's view of the attributes rather
        // than from the fields.
        return $proxy.toString();
    }
}
