/*
 * Maps an entity row holding a primitive long key and four many-to-one foreign keys (to
 * Conference, Module, Event and ResourceFile) for the requery library. Each attribute constant
 * pairs a column with a Property that reads and writes its backing field directly, plus a second
 * Property that keeps that column's PropertyState in a private $..._state field. All constants are
 * registered in $TYPE, and the per-instance EntityProxy built from $TYPE serves the getters,
 * equals, hashCode and toString. Every foreign-key column appears twice: once as an entity-valued
 * attribute and once as a raw key expression for queries.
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

/**
 * EventResource entity mapped through the static attributes and $TYPE below. Its backing fields are
 * declared in AbstractEventResource and reached through the property objects.
 */
public class EventResource extends AbstractEventResource {

    /**
     * Reads through the proxy rather than the mEvent field, so the value passes through the
     * proxy's handling of the state kept in $mEvent_state; the result can be null because the
     * EVENT column is nullable.
     */
    public Event getEvent() {
        return $proxy.get(EVENT);
    }

    /**
     * Same path as getEvent but for RESOURCE_FILE; null is a valid result because that column is
     * nullable.
     */
    public ResourceFile getResourceFile() {
        return $proxy.get(RESOURCE_FILE);
    }

    @Override public String toString() {
        return $proxy.toString();
    }

    /**
     * Equality is delegated to the two proxies, so it follows what EntityProxy compares rather
     * than object identity; the instanceof check makes null or any other class return false before
     * the cast.
     */
    @Override public boolean equals(Object o) {
        return o instanceof EventResource && ((EventResource) o).$proxy.equals($proxy);
    }

    /**
     * Uses the same proxy as equals, so the two methods share one source, which hash-based sets
     * and maps rely on.
     */
    @Override public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Each instance gets its own proxy, bound to the shared $TYPE; every accessor goes through it.
     */
    private final transient EntityProxy<EventResource> $proxy = new EntityProxy<EventResource>(this, $TYPE);

    /**
     * The primary key, mapped to primitive long, non-nullable and not generated, so the value held
     * in mId is what is written as the key; requery does not supply it.
     */
    public final static QueryAttribute<EventResource, Long> ID = new AttributeBuilder<EventResource, Long>("mId", long.class)
        .setPropertyName("mId")
        .setProperty(new LongProperty<EventResource>() {
            // These primitive accessors let the proxy read and write mId without boxing; get and
            // set below are the boxed forms over the same field.
            @Override public long getLong(EventResource instance) { return instance.mId; }
            @Override public void setLong(EventResource instance, long value) { instance.mId = value; }
            @Override public Long get(EventResource instance) { return instance.mId; }
            // A null Long is ignored and mId keeps its previous value, because a primitive field
            // cannot hold null; for example, with mId at 7, set(instance, null) leaves it at 7.
            @Override public void set(EventResource instance, Long value) { if (value != null) { instance.mId = value; } }
        })
        .setPropertyState(new Property<EventResource, PropertyState>() {
            // The state Property gives the proxy one slot per attribute; $mId_state is private, so
            // this pair is the only way the proxy reaches it.
            @Override public void set(EventResource instance, PropertyState state) { instance.$mId_state = state; }
            @Override public PropertyState get(EventResource instance) { return instance.$mId_state; }})
        .setKey(true).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mId_state;

    /**
     * Many-to-one foreign key to Conference with no mapped attribute named on the Conference side.
     * With CASCADE as both delete and update action, deleting the referenced Conference row
     * removes this row and a change to its key is carried here; CascadeAction.SAVE means saving
     * this entity also saves the referenced Conference.
     */
    public final static QueryAttribute<EventResource, Conference> CONFERENCE = new AttributeBuilder<EventResource, Conference>("mConference", Conference.class)
        .setPropertyName("mConference")
        .setProperty(new Property<EventResource, Conference>() {
            @Override public void set(EventResource instance, Conference value) { instance.mConference = value; }
            @Override public Conference get(EventResource instance) { return instance.mConference; }
        })
        .setPropertyState(new Property<EventResource, PropertyState>() {
            @Override public void set(EventResource instance, PropertyState state) { instance.$mConference_state = state; }
            @Override public PropertyState get(EventResource instance) { return instance.$mConference_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Conference.class).setReferencedAttribute(new Supplier<Attribute>() {
            // The referenced key comes from a Supplier instead of being passed directly, so
            // Conference.ID is read only when requery asks for it, not while this class's static
            // fields are being initialized; this keeps the entity classes from depending on each
            // other's initialization order.
            @Override public Attribute get() { return Conference.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).build();
    private PropertyState $mConference_state;

    /**
     * Same shape as CONFERENCE, pointing at Module.ID with the same cascade rules; a null module
     * is allowed.
     */
    public final static QueryAttribute<EventResource, Module> MODULE = new AttributeBuilder<EventResource, Module>("mModule", Module.class)
        .setPropertyName("mModule")
        .setProperty(new Property<EventResource, Module>() {
            @Override public void set(EventResource instance, Module value) { instance.mModule = value; }
            @Override public Module get(EventResource instance) { return instance.mModule; }
        })
        .setPropertyState(new Property<EventResource, PropertyState>() {
            @Override public void set(EventResource instance, PropertyState state) { instance.$mModule_state = state; }
            @Override public PropertyState get(EventResource instance) { return instance.$mModule_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Module.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Module.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).build();
    private PropertyState $mModule_state;

    /**
     * Many-to-one link to Event that also names Event.RESOURCES as its mapped attribute, tying
     * this column to that collection on the Event side.
     */
    public final static QueryAttribute<EventResource, Event> EVENT = new AttributeBuilder<EventResource, Event>("mEvent", Event.class)
        .setPropertyName("mEvent")
        .setProperty(new Property<EventResource, Event>() {
            @Override public void set(EventResource instance, Event value) { instance.mEvent = value; }
            @Override public Event get(EventResource instance) { return instance.mEvent; }
        })
        .setPropertyState(new Property<EventResource, PropertyState>() {
            @Override public void set(EventResource instance, PropertyState state) { instance.$mEvent_state = state; }
            @Override public PropertyState get(EventResource instance) { return instance.$mEvent_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Event.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Event.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE)
        .setMappedAttribute(new Supplier<Attribute>() {
            // The mapped attribute is supplied lazily for the same reason as the referenced key:
            // the other class's static field is read only when needed.
            @Override public Attribute get() { return Event.RESOURCES; }}).build();
    private PropertyState $mEvent_state;

    /**
     * Many-to-one link to ResourceFile, paired with ResourceFile.EVENT_RELATIONS as the mapped
     * attribute on the other side; deletes and key updates on ResourceFile cascade to this row.
     */
    public final static QueryAttribute<EventResource, ResourceFile> RESOURCE_FILE = new AttributeBuilder<EventResource, ResourceFile>("mResourceFile", ResourceFile.class)
        .setPropertyName("mResourceFile")
        .setProperty(new Property<EventResource, ResourceFile>() {
            @Override public void set(EventResource instance, ResourceFile value) { instance.mResourceFile = value; }
            @Override public ResourceFile get(EventResource instance) { return instance.mResourceFile; }
        })
        .setPropertyState(new Property<EventResource, PropertyState>() {
            @Override public void set(EventResource instance, PropertyState state) { instance.$mResourceFile_state = state; }
            @Override public PropertyState get(EventResource instance) { return instance.$mResourceFile_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(ResourceFile.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return ResourceFile.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE)
        .setMappedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return ResourceFile.EVENT_RELATIONS; }}).build();
    private PropertyState $mResourceFile_state;

    /**
     * A key-typed view of the mConference column. It has the same column name and foreign-key
     * settings as CONFERENCE but no Property, so a query can compare the stored Long key directly
     * without an entity object, e.g. CONFERENCE_ID.eq(5L).
     */
    public final static QueryExpression<Long> CONFERENCE_ID = new AttributeBuilder<EventResource, Long>("mConference", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Conference.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Conference.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Raw Long view of the mModule column, used the same way as CONFERENCE_ID.
     */
    public final static QueryExpression<Long> MODULE_ID = new AttributeBuilder<EventResource, Long>("mModule", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Module.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Module.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * The mEvent column is exposed as a UUID key here, unlike the other three key expressions in
     * this class, which use Long; queries against it must pass a UUID.
     */
    public final static QueryExpression<UUID> EVENT_ID = new AttributeBuilder<EventResource, UUID>("mEvent", UUID.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Event.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Event.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Raw Long view of the mResourceFile column for key-only comparisons.
     */
    public final static QueryExpression<Long> RESOURCE_FILE_ID = new AttributeBuilder<EventResource, Long>("mResourceFile", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(ResourceFile.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return ResourceFile.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Declared after every attribute and expression because static fields initialize top to
     * bottom; placed earlier, the addAttribute and addExpression calls would receive null.
     * Attributes and key expressions are registered through separate calls, and setCacheable(true)
     * lets requery keep loaded instances in its entity cache.
     */
    public final static Type<EventResource> $TYPE = new TypeBuilder<EventResource>(EventResource.class, "EventResource").setBaseType(AbstractEventResource.class).setCacheable(true)
        .setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
        .addAttribute(ID).addAttribute(CONFERENCE).addAttribute(MODULE).addAttribute(EVENT).addAttribute(RESOURCE_FILE).addExpression(CONFERENCE_ID).addExpression(MODULE_ID).addExpression(EVENT_ID).addExpression(RESOURCE_FILE_ID)
        .setFactory(new Supplier<EventResource>() {
            // Requery uses this factory to build empty instances, for example when turning result
            // rows into objects; each new instance's field initializer then creates its own
            // $proxy.
            @Override public EventResource get() { return new EventResource(); }})
        .setProxyProvider(new Function<EventResource, EntityProxy<EventResource>>() {
            // Returns the instance's existing proxy, so the library and the accessors in this
            // class work on the same attribute states instead of two separate proxies.
            @Override public EntityProxy<EventResource> apply(EventResource object) { return object.$proxy; }}).build();
}
