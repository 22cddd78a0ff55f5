/*
 * Maps an entity with a nullable Long key, three Joda DateTime columns, a one-to-one foreign key
 * to Module and a text column for requery. Each attribute constant pairs direct field access with
 * a PropertyState slot in a private field, and all of them are registered in $TYPE. The
 * per-instance EntityProxy built from $TYPE serves the accessors, equals, hashCode and toString,
 * so reads and writes go through the proxy's state tracking. MODULE_ID exposes the module column
 * as a raw Long key for queries.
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

import org.joda.time.DateTime;

/**
 * InfoModule entity mapped through the static attributes and $TYPE below. Its backing fields are
 * declared in AbstractInfoModule and reached through the property objects.
 */
public class InfoModule extends AbstractInfoModule {

    /**
     * Returns a boxed Long that may be null, because the key attribute is nullable and not
     * generated, so requery never fills it in.
     */
    public Long getId() {
        return $proxy.get(ID);
    }

    /**
     * Writes through the proxy so the change is recorded against ID in $mId_state; assigning mId
     * directly would leave that state untouched.
     */
    public void setId(Long id) {
        $proxy.set(ID, id);
    }

    /**
     * Stores the Module through the proxy; because MODULE carries CascadeAction.SAVE, saving this
     * entity also saves the referenced module.
     */
    public void setModule(Module module) {
        $proxy.set(MODULE, module);
    }

    /**
     * Goes through the proxy for TEXT; null is possible since the column is nullable.
     */
    public String getText() {
        return $proxy.get(TEXT);
    }

    public void setText(String text) {
        $proxy.set(TEXT, text);
    }

    @Override public String toString() {
        return $proxy.toString();
    }

    /**
     * Delegates to the proxies' comparison; instanceof turns null or any other class into false
     * before the cast.
     */
    @Override public boolean equals(Object o) {
        return o instanceof InfoModule && ((InfoModule) o).$proxy.equals($proxy);
    }

    /**
     * Derived from the same proxy as equals, so the two stay on one source.
     */
    @Override public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Each instance gets its own proxy, bound to the shared $TYPE; every accessor goes through it.
     */
    private final transient EntityProxy<InfoModule> $proxy = new EntityProxy<InfoModule>(this, $TYPE);

    /**
     * The key is a boxed Long, so null passes through in both directions: set stores null in mId
     * and get returns it. This differs from a primitive key, where a null write would have to be
     * skipped.
     */
    public final static QueryAttribute<InfoModule, Long> ID = new AttributeBuilder<InfoModule, Long>("mId", Long.class)
        .setPropertyName("mId")
        .setProperty(new Property<InfoModule, Long>() {
            @Override public void set(InfoModule instance, Long value) { instance.mId = value; }
            @Override public Long get(InfoModule instance) { return instance.mId; }
        })
        .setPropertyState(new Property<InfoModule, PropertyState>() {
            // The proxy records this column's PropertyState through this pair; $mId_state is
            // private and reached only here.
            @Override public void set(InfoModule instance, PropertyState state) { instance.$mId_state = state; }
            @Override public PropertyState get(InfoModule instance) { return instance.$mId_state; }})
        .setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mId_state;

    /**
     * CREATED, MODIFIED and DELETED share one pattern: nullable Joda DateTime columns with direct
     * field access and a state slot each, and none of them is generated or unique.
     */
    public final static QueryAttribute<InfoModule, DateTime> CREATED = new AttributeBuilder<InfoModule, DateTime>("mCreated", DateTime.class)
        .setPropertyName("mCreated")
        .setProperty(new Property<InfoModule, DateTime>() {
            @Override public void set(InfoModule instance, DateTime value) { instance.mCreated = value; }
            @Override public DateTime get(InfoModule instance) { return instance.mCreated; }
        })
        .setPropertyState(new Property<InfoModule, PropertyState>() {
            @Override public void set(InfoModule instance, PropertyState state) { instance.$mCreated_state = state; }
            @Override public PropertyState get(InfoModule instance) { return instance.$mCreated_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mCreated_state;

    public final static QueryAttribute<InfoModule, DateTime> MODIFIED = new AttributeBuilder<InfoModule, DateTime>("mModified", DateTime.class)
        .setPropertyName("mModified")
        .setProperty(new Property<InfoModule, DateTime>() {
            @Override public void set(InfoModule instance, DateTime value) { instance.mModified = value; }
            @Override public DateTime get(InfoModule instance) { return instance.mModified; }
        })
        .setPropertyState(new Property<InfoModule, PropertyState>() {
            @Override public void set(InfoModule instance, PropertyState state) { instance.$mModified_state = state; }
            @Override public PropertyState get(InfoModule instance) { return instance.$mModified_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mModified_state;

    /**
     * Same shape as CREATED; a null mDeleted is stored as a null column value.
     */
    public final static QueryAttribute<InfoModule, DateTime> DELETED = new AttributeBuilder<InfoModule, DateTime>("mDeleted", DateTime.class)
        .setPropertyName("mDeleted")
        .setProperty(new Property<InfoModule, DateTime>() {
            @Override public void set(InfoModule instance, DateTime value) { instance.mDeleted = value; }
            @Override public DateTime get(InfoModule instance) { return instance.mDeleted; }
        })
        .setPropertyState(new Property<InfoModule, PropertyState>() {
            @Override public void set(InfoModule instance, PropertyState state) { instance.$mDeleted_state = state; }
            @Override public PropertyState get(InfoModule instance) { return instance.$mDeleted_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mDeleted_state;

    /**
     * One-to-one foreign key: each row points to at most one Module, and no mapped attribute on
     * Module is named here. With CASCADE as both delete and update action, deleting the Module
     * removes this row and a change to its key is carried over.
     */
    public final static QueryAttribute<InfoModule, Module> MODULE = new AttributeBuilder<InfoModule, Module>("mModule", Module.class)
        .setPropertyName("mModule")
        .setProperty(new Property<InfoModule, Module>() {
            @Override public void set(InfoModule instance, Module value) { instance.mModule = value; }
            @Override public Module get(InfoModule instance) { return instance.mModule; }
        })
        .setPropertyState(new Property<InfoModule, PropertyState>() {
            @Override public void set(InfoModule instance, PropertyState state) { instance.$mModule_state = state; }
            @Override public PropertyState get(InfoModule instance) { return instance.$mModule_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Module.class).setReferencedAttribute(new Supplier<Attribute>() {
            // Supplying Module.ID through a Supplier defers reading it until requery needs it, so
            // this class's static initialization does not require Module's to have finished first.
            @Override public Attribute get() { return Module.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_ONE).build();
    private PropertyState $mModule_state;

    /**
     * Plain nullable text column with no length or uniqueness constraint set.
     */
    public final static QueryAttribute<InfoModule, String> TEXT = new AttributeBuilder<InfoModule, String>("mText", String.class)
        .setPropertyName("mText")
        .setProperty(new Property<InfoModule, String>() {
            @Override public void set(InfoModule instance, String value) { instance.mText = value; }
            @Override public String get(InfoModule instance) { return instance.mText; }
        })
        .setPropertyState(new Property<InfoModule, PropertyState>() {
            @Override public void set(InfoModule instance, PropertyState state) { instance.$mText_state = state; }
            @Override public PropertyState get(InfoModule instance) { return instance.$mText_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mText_state;

    /**
     * A key-only view of the mModule column with the same foreign-key settings but no Property, so
     * queries can compare the stored Long directly, e.g. MODULE_ID.eq(3L), without loading a
     * Module.
     */
    public final static QueryExpression<Long> MODULE_ID = new AttributeBuilder<InfoModule, Long>("mModule", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Module.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Module.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Must stay below every attribute and expression: static fields initialize in textual order,
     * so placed earlier it would register nulls. Cacheable lets requery keep loaded InfoModule
     * instances in its entity cache.
     */
    public final static Type<InfoModule> $TYPE = new TypeBuilder<InfoModule>(InfoModule.class, "InfoModule").setBaseType(AbstractInfoModule.class).setCacheable(true)
        .setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
        .addAttribute(ID).addAttribute(CREATED).addAttribute(MODIFIED).addAttribute(DELETED).addAttribute(MODULE).addAttribute(TEXT).addExpression(MODULE_ID)
        .setFactory(new Supplier<InfoModule>() {
            // Requery calls this factory to build empty instances when materializing rows; each
            // one's field initializer creates its own proxy.
            @Override public InfoModule get() { return new InfoModule(); }})
        .setProxyProvider(new Function<InfoModule, EntityProxy<InfoModule>>() {
            // Returns the instance's own proxy so requery and the accessors above share one set of
            // attribute states.
            @Override public EntityProxy<InfoModule> apply(InfoModule object) { return object.$proxy; }}).build();
}
