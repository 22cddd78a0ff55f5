/*
 * Maps a list entry entity for requery: a nullable Long key, three Joda DateTime columns, a
 * many-to-one foreign key to ListModule and three text columns for name, avatar and filter values.
 * Each attribute constant pairs a Property that reads and writes the backing field directly with a
 * second Property that keeps the column's PropertyState in a private field. $TYPE collects the
 * constants, and the per-instance EntityProxy built from it serves the getters, setters, equals,
 * hashCode and toString. MODULE_ID gives queries the module column as a raw Long key, so they need
 * not touch ListModule objects.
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
 * ListItem entity mapped through the static attributes and $TYPE below. Its backing fields are
 * declared in AbstractListItem and reached through the property objects.
 */
public class ListItem extends AbstractListItem {

    /**
     * Returns the boxed key through the proxy; null is possible because ID is nullable and not
     * generated, so it stays null until a value is set.
     */
    public Long getId() {
        return $proxy.get(ID);
    }

    /**
     * Writing through the proxy records the change in $mId_state; assigning mId directly would
     * bypass that bookkeeping.
     */
    public void setId(Long id) {
        $proxy.set(ID, id);
    }

    /**
     * Reads the owning ListModule through the proxy; null is valid because the MODULE column is
     * nullable.
     */
    public ListModule getModule() {
        return $proxy.get(MODULE);
    }

    /**
     * Because MODULE carries CascadeAction.SAVE, a module set here is saved along with this item.
     */
    public void setModule(ListModule module) {
        $proxy.set(MODULE, module);
    }

    /**
     * Name is a nullable string; the proxy returns whatever mName holds, including null.
     */
    public String getName() {
        return $proxy.get(NAME);
    }

    public void setName(String name) {
        $proxy.set(NAME, name);
    }

    /**
     * Avatar is stored as a plain nullable string; nothing here checks its format.
     */
    public String getAvatar() {
        return $proxy.get(AVATAR);
    }

    public void setAvatar(String avatar) {
        $proxy.set(AVATAR, avatar);
    }

    /**
     * Filter values are kept as a single nullable string column, returned exactly as stored.
     */
    public String getFilterValues() {
        return $proxy.get(FILTER_VALUES);
    }

    /**
     * Stored as given; no parsing or validation happens on the way into mFilterValues.
     */
    public void setFilterValues(String filterValues) {
        $proxy.set(FILTER_VALUES, filterValues);
    }

    @Override public String toString() {
        return $proxy.toString();
    }

    /**
     * Equality is decided by the two proxies; instanceof makes null or any other class return
     * false before the cast.
     */
    @Override public boolean equals(Object o) {
        return o instanceof ListItem && ((ListItem) o).$proxy.equals($proxy);
    }

    /**
     * Taken from the same proxy as equals, so the two methods agree on one source.
     */
    @Override public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Each instance gets its own proxy, bound to the shared $TYPE; every accessor goes through it.
     */
    private final transient EntityProxy<ListItem> $proxy = new EntityProxy<ListItem>(this, $TYPE);

    /**
     * The key is a boxed Long, nullable and not generated: set writes null straight into mId and
     * get returns it, so the caller supplies the value written as the key.
     */
    public final static QueryAttribute<ListItem, Long> ID = new AttributeBuilder<ListItem, Long>("mId", Long.class)
        .setPropertyName("mId")
        .setProperty(new Property<ListItem, Long>() {
            @Override public void set(ListItem instance, Long value) { instance.mId = value; }
            @Override public Long get(ListItem instance) { return instance.mId; }
        })
        .setPropertyState(new Property<ListItem, PropertyState>() {
            // The proxy keeps this column's PropertyState through this pair; $mId_state is private
            // and reached only here.
            @Override public void set(ListItem instance, PropertyState state) { instance.$mId_state = state; }
            @Override public PropertyState get(ListItem instance) { return instance.$mId_state; }})
        .setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mId_state;

    /**
     * CREATED, MODIFIED and DELETED follow one pattern: nullable, non-unique Joda DateTime columns
     * with direct field access and a state slot each.
     */
    public final static QueryAttribute<ListItem, DateTime> CREATED = new AttributeBuilder<ListItem, DateTime>("mCreated", DateTime.class)
        .setPropertyName("mCreated")
        .setProperty(new Property<ListItem, DateTime>() {
            @Override public void set(ListItem instance, DateTime value) { instance.mCreated = value; }
            @Override public DateTime get(ListItem instance) { return instance.mCreated; }
        })
        .setPropertyState(new Property<ListItem, PropertyState>() {
            @Override public void set(ListItem instance, PropertyState state) { instance.$mCreated_state = state; }
            @Override public PropertyState get(ListItem instance) { return instance.$mCreated_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mCreated_state;

    public final static QueryAttribute<ListItem, DateTime> MODIFIED = new AttributeBuilder<ListItem, DateTime>("mModified", DateTime.class)
        .setPropertyName("mModified")
        .setProperty(new Property<ListItem, DateTime>() {
            @Override public void set(ListItem instance, DateTime value) { instance.mModified = value; }
            @Override public DateTime get(ListItem instance) { return instance.mModified; }
        })
        .setPropertyState(new Property<ListItem, PropertyState>() {
            @Override public void set(ListItem instance, PropertyState state) { instance.$mModified_state = state; }
            @Override public PropertyState get(ListItem instance) { return instance.$mModified_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mModified_state;

    /**
     * Same shape as CREATED; a null mDeleted is written as a null column value.
     */
    public final static QueryAttribute<ListItem, DateTime> DELETED = new AttributeBuilder<ListItem, DateTime>("mDeleted", DateTime.class)
        .setPropertyName("mDeleted")
        .setProperty(new Property<ListItem, DateTime>() {
            @Override public void set(ListItem instance, DateTime value) { instance.mDeleted = value; }
            @Override public DateTime get(ListItem instance) { return instance.mDeleted; }
        })
        .setPropertyState(new Property<ListItem, PropertyState>() {
            @Override public void set(ListItem instance, PropertyState state) { instance.$mDeleted_state = state; }
            @Override public PropertyState get(ListItem instance) { return instance.$mDeleted_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mDeleted_state;

    /**
     * Many-to-one foreign key to ListModule: many items can point at one module, and no mapped
     * attribute on ListModule is named here. With CASCADE as both delete and update action,
     * deleting the ListModule removes its items and a change to its key is carried to them.
     */
    public final static QueryAttribute<ListItem, ListModule> MODULE = new AttributeBuilder<ListItem, ListModule>("mModule", ListModule.class)
        .setPropertyName("mModule")
        .setProperty(new Property<ListItem, ListModule>() {
            @Override public void set(ListItem instance, ListModule value) { instance.mModule = value; }
            @Override public ListModule get(ListItem instance) { return instance.mModule; }
        })
        .setPropertyState(new Property<ListItem, PropertyState>() {
            @Override public void set(ListItem instance, PropertyState state) { instance.$mModule_state = state; }
            @Override public PropertyState get(ListItem instance) { return instance.$mModule_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(ListModule.class).setReferencedAttribute(new Supplier<Attribute>() {
            // ListModule.ID is returned from a Supplier so it is read only when requery needs it,
            // not during this class's static initialization, which keeps the two classes from
            // depending on each other's initialization order.
            @Override public Attribute get() { return ListModule.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).build();
    private PropertyState $mModule_state;

    /**
     * NAME, AVATAR and FILTER_VALUES are nullable, non-unique string columns with the same
     * direct-access and state-slot pattern.
     */
    public final static QueryAttribute<ListItem, String> NAME = new AttributeBuilder<ListItem, String>("mName", String.class)
        .setPropertyName("mName")
        .setProperty(new Property<ListItem, String>() {
            @Override public void set(ListItem instance, String value) { instance.mName = value; }
            @Override public String get(ListItem instance) { return instance.mName; }
        })
        .setPropertyState(new Property<ListItem, PropertyState>() {
            @Override public void set(ListItem instance, PropertyState state) { instance.$mName_state = state; }
            @Override public PropertyState get(ListItem instance) { return instance.$mName_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mName_state;

    public final static QueryAttribute<ListItem, String> AVATAR = new AttributeBuilder<ListItem, String>("mAvatar", String.class)
        .setPropertyName("mAvatar")
        .setProperty(new Property<ListItem, String>() {
            @Override public void set(ListItem instance, String value) { instance.mAvatar = value; }
            @Override public String get(ListItem instance) { return instance.mAvatar; }
        })
        .setPropertyState(new Property<ListItem, PropertyState>() {
            @Override public void set(ListItem instance, PropertyState state) { instance.$mAvatar_state = state; }
            @Override public PropertyState get(ListItem instance) { return instance.$mAvatar_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mAvatar_state;

    /**
     * The whole filter value set is one string column; any structure inside it is not known to
     * this mapping.
     */
    public final static QueryAttribute<ListItem, String> FILTER_VALUES = new AttributeBuilder<ListItem, String>("mFilterValues", String.class)
        .setPropertyName("mFilterValues")
        .setProperty(new Property<ListItem, String>() {
            @Override public void set(ListItem instance, String value) { instance.mFilterValues = value; }
            @Override public String get(ListItem instance) { return instance.mFilterValues; }
        })
        .setPropertyState(new Property<ListItem, PropertyState>() {
            @Override public void set(ListItem instance, PropertyState state) { instance.$mFilterValues_state = state; }
            @Override public PropertyState get(ListItem instance) { return instance.$mFilterValues_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mFilterValues_state;

    /**
     * A key-only view of the mModule column with MODULE's foreign-key settings but no Property, so
     * a query can match on the stored Long, e.g. MODULE_ID.eq(4L), without loading a ListModule.
     */
    public final static QueryExpression<Long> MODULE_ID = new AttributeBuilder<ListItem, Long>("mModule", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(ListModule.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return ListModule.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Must come after every attribute and expression, because static fields initialize in textual
     * order and earlier placement would register nulls. Cacheable lets requery reuse loaded
     * ListItem instances from its entity cache.
     */
    public final static Type<ListItem> $TYPE = new TypeBuilder<ListItem>(ListItem.class, "ListItem").setBaseType(AbstractListItem.class).setCacheable(true)
        .setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
        .addAttribute(ID).addAttribute(CREATED).addAttribute(MODIFIED).addAttribute(DELETED).addAttribute(MODULE).addAttribute(NAME).addAttribute(AVATAR).addAttribute(FILTER_VALUES).addExpression(MODULE_ID)
        .setFactory(new Supplier<ListItem>() {
            // Requery uses this factory to create empty items when materializing rows; each one's
            // field initializer creates its own proxy.
            @Override public ListItem get() { return new ListItem(); }})
        .setProxyProvider(new Function<ListItem, EntityProxy<ListItem>>() {
            // Returns the item's existing proxy so requery and the accessors above share the same
            // attribute states.
            @Override public EntityProxy<ListItem> apply(ListItem object) { return object.$proxy; }}).build();
}
