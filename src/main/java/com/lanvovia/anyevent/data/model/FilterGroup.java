/*
 * Defines the requery mapping for a FilterGroup row. The row has a generated id, a name and a
 * date, three id columns, an ordering value and a string status column. It also has a many-to-many
 * list of Event rows linked through FilterGroup_Event. Each attribute's accessors reach the
 * entity's field and PropertyState slot directly, while the public getters and the two setters go
 * through the EntityProxy, which lets requery load values and notice changes. The type built from
 * all nine attributes also backs the Parcelable support through an EntityParceler.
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

import org.joda.time.LocalDate;

public class FilterGroup extends AbstractFilterGroup implements Parcelable {

    /**
     * NAME, CONFERENCE_ID, MODULE_ID and FILTER_ID all carry the index name group_index, so
     * requery builds one index covering those four columns. Giving one of them a different name
     * splits that column into an index of its own.
     */
    public static final QueryAttribute<FilterGroup, String> NAME = new AttributeBuilder<FilterGroup, String>("mName", String.class)
            .setProperty(new Property<FilterGroup, String>() {
        @Override
        public String get(FilterGroup group) {
            return group.mName;
        }

        @Override
        public void set(FilterGroup group, String name) {
            group.mName = name;
        }
    }).setPropertyName("mName").setPropertyState(new Property<FilterGroup, PropertyState>() {
        @Override
        public PropertyState get(FilterGroup group) {
            return group.$mName_state;
        }

        @Override
        public void set(FilterGroup group, PropertyState state) {
            group.$mName_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setIndexed(true)
            .setIndexNames("group_index").build();

    /**
     * Calendar date without time of day or zone, held as a Joda LocalDate; unlike the id columns
     * it is not part of group_index.
     */
    public static final QueryAttribute<FilterGroup, LocalDate> DATE = new AttributeBuilder<FilterGroup, LocalDate>("mDate", LocalDate.class)
            .setProperty(new Property<FilterGroup, LocalDate>() {
        @Override
        public LocalDate get(FilterGroup group) {
            return group.mDate;
        }

        @Override
        public void set(FilterGroup group, LocalDate date) {
            group.mDate = date;
        }
    }).setPropertyName("mDate").setPropertyState(new Property<FilterGroup, PropertyState>() {
        @Override
        public PropertyState get(FilterGroup group) {
            return group.$mDate_state;
        }

        @Override
        public void set(FilterGroup group, PropertyState state) {
            group.$mDate_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Indexed under group_index. It is a nullable Long even though the value constructor receives
     * primitive longs, so rows created by other means may hold null here.
     */
    public static final QueryAttribute<FilterGroup, Long> CONFERENCE_ID = new AttributeBuilder<FilterGroup, Long>("mConferenceId",
            Long.class).setProperty(new Property<FilterGroup, Long>() {
        @Override
        public Long get(FilterGroup group) {
            return group.mConferenceId;
        }

        @Override
        public void set(FilterGroup group, Long conferenceId) {
            group.mConferenceId = conferenceId;
        }
    }).setPropertyName("mConferenceId").setPropertyState(new Property<FilterGroup, PropertyState>() {
        @Override
        public PropertyState get(FilterGroup group) {
            return group.$mConferenceId_state;
        }

        @Override
        public void set(FilterGroup group, PropertyState state) {
            group.$mConferenceId_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setIndexed(true)
            .setIndexNames("group_index").build();

    public static final QueryAttribute<FilterGroup, Long> MODULE_ID = new AttributeBuilder<FilterGroup, Long>("mModuleId", Long.class)
            .setProperty(new Property<FilterGroup, Long>() {
        @Override
        public Long get(FilterGroup group) {
            return group.mModuleId;
        }

        @Override
        public void set(FilterGroup group, Long moduleId) {
            group.mModuleId = moduleId;
        }
    }).setPropertyName("mModuleId").setPropertyState(new Property<FilterGroup, PropertyState>() {
        @Override
        public PropertyState get(FilterGroup group) {
            return group.$mModuleId_state;
        }

        @Override
        public void set(FilterGroup group, PropertyState state) {
            group.$mModuleId_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setIndexed(true)
            .setIndexNames("group_index").build();

    public static final QueryAttribute<FilterGroup, Long> FILTER_ID = new AttributeBuilder<FilterGroup, Long>("mFilterId", Long.class)
            .setProperty(new Property<FilterGroup, Long>() {
        @Override
        public Long get(FilterGroup group) {
            return group.mFilterId;
        }

        @Override
        public void set(FilterGroup group, Long filterId) {
            group.mFilterId = filterId;
        }
    }).setPropertyName("mFilterId").setPropertyState(new Property<FilterGroup, PropertyState>() {
        @Override
        public PropertyState get(FilterGroup group) {
            return group.$mFilterId_state;
        }

        @Override
        public void set(FilterGroup group, PropertyState state) {
            group.$mFilterId_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setIndexed(true)
            .setIndexNames("group_index").build();

    /**
     * Database-generated primary key; it stays null until the group is first inserted.
     */
    public static final QueryAttribute<FilterGroup, Long> ID = new AttributeBuilder<FilterGroup, Long>("mId", Long.class)
            .setProperty(new Property<FilterGroup, Long>() {
        @Override
        public Long get(FilterGroup group) {
            return group.mId;
        }

        @Override
        public void set(FilterGroup group, Long id) {
            group.mId = id;
        }
    }).setPropertyName("mId").setPropertyState(new Property<FilterGroup, PropertyState>() {
        @Override
        public PropertyState get(FilterGroup group) {
            return group.$mId_state;
        }

        @Override
        public void set(FilterGroup group, PropertyState state) {
            group.$mId_state = state;
        }
    }).setKey(true).setGenerated(true).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Many-to-many list of Event rows. The links live in the FilterGroup_Event junction type
     * rather than in a column of this table. CascadeAction.SAVE means saving a group also saves
     * its events and their links.
     */
    public static final Attribute<FilterGroup, List<Event>> EVENTS = new ListAttributeBuilder<FilterGroup, List<Event>, Event>("mEvents", List.class,
            Event.class).setProperty(new Property<FilterGroup, List<Event>>() {
        @Override
        public List<Event> get(FilterGroup group) {
            return group.mEvents;
        }

        @Override
        public void set(FilterGroup group, List<Event> events) {
            group.mEvents = events;
        }
    }).setPropertyName("mEvents").setPropertyState(new Property<FilterGroup, PropertyState>() {
        @Override
        public PropertyState get(FilterGroup group) {
            return group.$mEvents_state;
        }

        @Override
        public void set(FilterGroup group, PropertyState state) {
            group.$mEvents_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_MANY).setReferencedClass(FilterGroup_Event.class).build();

    /**
     * The default value text is handed to requery exactly as written, quotes included, and rows
     * inserted without this column take that default.
     */
    public static final QueryAttribute<FilterGroup, String> EVENTS_STATUS_INFO = new AttributeBuilder<FilterGroup, String>("mEventsStatusInfo",
            String.class).setProperty(new Property<FilterGroup, String>() {
        @Override
        public String get(FilterGroup group) {
            return group.mEventsStatusInfo;
        }

        @Override
        public void set(FilterGroup group, String eventsStatusInfo) {
            group.mEventsStatusInfo = eventsStatusInfo;
        }
    }).setPropertyName("mEventsStatusInfo").setPropertyState(new Property<FilterGroup, PropertyState>() {
        @Override
        public PropertyState get(FilterGroup group) {
            return group.$mEventsStatusInfo_state;
        }

        @Override
        public void set(FilterGroup group, PropertyState state) {
            group.$mEventsStatusInfo_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setDefaultValue("\"{}\"").build();

    /**
     * This class exposes no getter or setter for this value. It is still mapped like the other
     * columns and can be used in queries through this attribute.
     */
    public static final QueryAttribute<FilterGroup, Integer> FILTER_GROUP_BY_ORDER = new AttributeBuilder<FilterGroup, Integer>("mFilterGroupByOrder",
            Integer.class).setProperty(new Property<FilterGroup, Integer>() {
        @Override
        public Integer get(FilterGroup group) {
            return group.mFilterGroupByOrder;
        }

        @Override
        public void set(FilterGroup group, Integer filterGroupByOrder) {
            group.mFilterGroupByOrder = filterGroupByOrder;
        }
    }).setPropertyName("mFilterGroupByOrder").setPropertyState(new Property<FilterGroup, PropertyState>() {
        @Override
        public PropertyState get(FilterGroup group) {
            return group.$mFilterGroupByOrder_state;
        }

        @Override
        public void set(FilterGroup group, PropertyState state) {
            group.$mFilterGroupByOrder_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Entity type built from all nine attributes. The factory gives requery a blank FilterGroup
     * for each loaded row, and the proxy provider returns that instance's $proxy. An attribute
     * left off this chain is not mapped.
     */
    public static final Type<FilterGroup> $TYPE = new TypeBuilder<>(FilterGroup.class, "FilterGroup")
            .setBaseType(AbstractFilterGroup.class).setCacheable(true).setImmutable(false).setReadOnly(false)
            .setStateless(false).setView(false).setFactory(new Supplier<FilterGroup>() {
        @Override
        public FilterGroup get() {
            return new FilterGroup();
        }
    }).setProxyProvider(new Function<FilterGroup, EntityProxy<FilterGroup>>() {
        @Override
        public EntityProxy<FilterGroup> apply(FilterGroup group) {
            return group.$proxy;
        }
    }).addAttribute(DATE).addAttribute(EVENTS).addAttribute(CONFERENCE_ID)
            .addAttribute(MODULE_ID).addAttribute(ID)
            .addAttribute(EVENTS_STATUS_INFO).addAttribute(FILTER_ID)
            .addAttribute(FILTER_GROUP_BY_ORDER).addAttribute(NAME).build();

    /**
     * Declared before PARCELER, which works because PARCELER is only read when createFromParcel
     * runs, after static initialisation has finished.
     */
    public static final Creator<FilterGroup> CREATOR = new Creator<FilterGroup>() {
        @Override
        public FilterGroup createFromParcel(Parcel in) {
            return PARCELER.readFromParcel(in);
        }

        @Override
        public FilterGroup[] newArray(int size) {
            return new FilterGroup[size];
        }
    };

    /**
     * Needs $TYPE, so it must stay below it: static fields initialise in text order, and above
     * $TYPE it would get null.
     */
    private static final EntityParceler<FilterGroup> PARCELER = new EntityParceler<>(FilterGroup.$TYPE);
    /**
     * One requery state slot per mapped attribute, set through the setPropertyState accessors; it
     * records whether that value is loaded, being fetched or modified.
     */
    private PropertyState $mConferenceId_state;
    private PropertyState $mDate_state;
    private PropertyState $mEventsStatusInfo_state;
    private PropertyState $mEvents_state;
    private PropertyState $mFilterGroupByOrder_state;
    private PropertyState $mFilterId_state;
    private PropertyState $mId_state;
    private PropertyState $mModuleId_state;
    private PropertyState $mName_state;
    /**
     * Per-instance proxy used by every getter, setter, equals, hashCode and toString; transient
     * keeps it out of Java serialization.
     */
    private final transient EntityProxy<FilterGroup> $proxy = new EntityProxy<>(this, $TYPE);

    public FilterGroup() {
    }

    /**
     * Delegates the copy to the superclass constructor; this class adds only its own fresh proxy
     * and state slots.
     */
    public FilterGroup(AbstractFilterGroup filterGroup) {
        super(filterGroup);
    }

    /**
     * Forwards all six values to the superclass constructor; appModuleId has no mapped attribute
     * in this class.
     */
    public FilterGroup(long conferenceId, long appModuleId, long moduleId, int groupBy, String name, LocalDate date) {
        super(conferenceId, appModuleId, moduleId, groupBy, name, date);
    }

    public String getName() {
        return $proxy.get(NAME);
    }

    /**
     * Setting through the proxy rather than the field lets requery mark the name as modified so
     * the next update writes it; setEventsStatusInfo works the same way.
     */
    public void setName(String name) {
        $proxy.set(NAME, name);
    }

    public LocalDate getDate() {
        return $proxy.get(DATE);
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

    public List<Event> getEvents() {
        return $proxy.get(EVENTS);
    }

    public String getEventsStatusInfo() {
        return $proxy.get(EVENTS_STATUS_INFO);
    }

    public void setEventsStatusInfo(String value) {
        $proxy.set(EVENTS_STATUS_INFO, value);
    }

    /**
     * equals and hashCode both delegate to $proxy, keeping them consistent; a change to one must
     * go together with the other.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof FilterGroup && ((FilterGroup) obj).$proxy.equals($proxy);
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
     * Zero: the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; the parceler writes the values described by $TYPE, and CREATOR reads them
     * back with the same parceler.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PARCELER.writeToParcel(this, dest);
    }
}
