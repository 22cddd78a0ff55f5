/*
 * Maps one join row linking a FilterGroup to an Event for the requery ORM. The static block first
 * builds one attribute per column. Each attribute pairs get/set callbacks on the entity field with
 * callbacks on a PropertyState slot. The block then assembles $TYPE from both attributes. Each
 * instance owns an EntityProxy bound to $TYPE. The getter, equals, hashCode and toString all go
 * through that proxy, so they see the values and state requery has loaded or set.
 */
package com.lanvovia.anyevent.data.model;

import io.requery.ReferentialAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.UUID;

public class FilterGroup_Event extends AbstractFilterGroup_Event{
    /**
     * Requery metadata for this entity: table name, factory, proxy accessor and both key
     * attributes. It is set once in the static block, which finishes before any constructor runs,
     * so the instance $proxy initialiser always sees it set.
     */
    public static final Type<FilterGroup_Event> $TYPE;

    /** Returns the value of FilterGroupId property. */
    public Long getFilterGroupId() { return $proxy.get(FILTER_GROUP_ID); }

    /** Attribute for FilterGroupId property. */
    public static final QueryAttribute<FilterGroup_Event, Long> FILTER_GROUP_ID;

    /** Attribute for EventId property. */
    public static final QueryAttribute<FilterGroup_Event, UUID> EVENT_ID;

    /**
     * Holds this instance's attribute values and property states for requery; transient, so Java
     * serialisation skips it.
     */
    private final transient EntityProxy<FilterGroup_Event> $proxy = new EntityProxy<>(this, $TYPE);
    /**
     * Status slots requery reads and writes only through the state Property callbacks in the
     * static block, one per column.
     */
    private PropertyState $FilterGroupId_state;
    private PropertyState $EventId_state;

    static {

        /** The attribute for the FilterGroupId property. */
        FILTER_GROUP_ID = new AttributeBuilder<FilterGroup_Event, Long>("FilterGroupId", Long.class)
                .setProperty(new Property<FilterGroup_Event, Long>() {
                    // Plain field access the proxy uses; it does not touch $FilterGroupId_state,
                    // so calling it directly leaves the tracked state unchanged.
                    @Override
                    public Long get(FilterGroup_Event entity) {
                        return entity.FilterGroupId;
                    }

                    @Override
                    public void set(FilterGroup_Event entity, Long value) {
                        entity.FilterGroupId = value;
                    }
                })
                .setPropertyName("FilterGroupId")
                .setPropertyState(new Property<FilterGroup_Event, PropertyState>() {
                    @Override
                    public PropertyState get(FilterGroup_Event entity) {
                        return entity.$FilterGroupId_state;
                    }

                    @Override
                    public void set(FilterGroup_Event entity, PropertyState value) {
                        entity.$FilterGroupId_state = value;
                    }
                })
                .setKey(true)
                .setGenerated(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedAttribute(new Supplier<Attribute>() {
                    // Supplied lazily, so FilterGroup.ID is read only when requery resolves the
                    // reference, not while this block runs; deleting or re-keying that group row
                    // cascades to these join rows.
                    @Override
                    public Attribute get() {
                        return FilterGroup.ID;
                    }
                })
                .setReferencedClass(FilterGroup.class)
                .setDeleteAction(ReferentialAction.CASCADE)
                .setUpdateAction(ReferentialAction.CASCADE)
                .build();

        /** The attribute for the EventId property. */
        EVENT_ID = new AttributeBuilder<FilterGroup_Event, UUID>("EventId", UUID.class)
                .setProperty(new Property<FilterGroup_Event, UUID>() {
                    @Override
                    public UUID get(FilterGroup_Event entity) {
                        return entity.EventId;
                    }

                    @Override
                    public void set(FilterGroup_Event entity, UUID value) {
                        entity.EventId = value;
                    }
                })
                .setPropertyName("EventId")
                .setPropertyState(new Property<FilterGroup_Event, PropertyState>() {
                    @Override
                    public PropertyState get(FilterGroup_Event entity) {
                        return entity.$EventId_state;
                    }

                    @Override
                    public void set(FilterGroup_Event entity, PropertyState value) {
                        entity.$EventId_state = value;
                    }
                })
                .setKey(true)
                .setGenerated(false)
                .setLazy(false)
                .setNullable(true)
                .setUnique(false)
                .setForeignKey(true)
                .setReferencedAttribute(new Supplier<Attribute>() {
                    // Same lazy lookup for Event.ID; deleting or re-keying the event row cascades
                    // here too.
                    @Override
                    public Attribute get() {
                        return Event.ID;
                    }
                })
                .setReferencedClass(Event.class)
                .setDeleteAction(ReferentialAction.CASCADE)
                .setUpdateAction(ReferentialAction.CASCADE)
                .build();

        // Built last because addAttribute needs the finished FILTER_GROUP_ID and EVENT_ID;
        // cacheable lets requery keep loaded instances in its entity cache.
        $TYPE = new TypeBuilder<>(FilterGroup_Event.class, "FilterGroup_Event")
                .setBaseType(AbstractFilterGroup_Event.class)
                .setCacheable(true)
                .setImmutable(false)
                .setReadOnly(false)
                .setStateless(false)
                .setView(false)
                .setFactory(new Supplier<FilterGroup_Event>() {
                    // Factory requery calls to create empty instances before filling their fields
                    // from a row.
                    @Override
                    public FilterGroup_Event get() {
                        return new FilterGroup_Event();
                    }
                })
                .setProxyProvider(new Function<FilterGroup_Event, EntityProxy<FilterGroup_Event>>() {
                    // Gives requery access to each instance's private proxy.
                    @Override
                    public EntityProxy<FilterGroup_Event> apply(FilterGroup_Event entity) {
                        return entity.$proxy;
                    }
                })
                .addAttribute(FILTER_GROUP_ID)
                .addAttribute(EVENT_ID)
                .build();
    }

    /**
     * True only for another FilterGroup_Event whose proxy compares equal; hashCode and toString
     * delegate to the same proxy, keeping the three consistent.
     */
    public boolean equals(Object obj) {
        return obj instanceof FilterGroup_Event && ((FilterGroup_Event) obj).$proxy.equals($proxy);
    }

    public int hashCode() {
        return $proxy.hashCode();
    }

    public String toString() {
        return $proxy.toString();
    }
}
