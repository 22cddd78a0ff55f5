/*
 * Maps an asset row that belongs to a list module. The static attributes define a key, three
 * DateTime timestamps, a many-to-one link to ListModule, and name, url, type and ordering columns,
 * and $TYPE collects them with a factory and a proxy provider. Accessors delegate to a
 * per-instance EntityProxy, which reaches the fields declared in AbstractListModuleAsset through
 * each attribute's Property. The proxy keeps a PropertyState per attribute in the $..._state
 * fields. Unlike ListModule, this class is not Parcelable. ORDER maps a primitive int, so its
 * Property takes the IntProperty form and never stores null.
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
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import org.joda.time.DateTime;

/**
 * ListModuleAsset entity mapped through the static attributes and $TYPE below. Its backing fields are
 * declared in AbstractListModuleAsset and reached through the property objects.
 */
public class ListModuleAsset extends AbstractListModuleAsset {

    /**
     * The store does not generate this key, so the caller must set it. Going through the proxy
     * records the change in $mId_state.
     */
    public void setId(Long id) {
        $proxy.set(ID, id);
    }

    /**
     * MODULE has CascadeAction.SAVE, so the ListModule attached here is saved together with this
     * asset.
     */
    public void setModule(ListModule module) {
        $proxy.set(MODULE, module);
    }

    public String getName() {
        return $proxy.get(NAME);
    }

    public void setName(String name) {
        $proxy.set(NAME, name);
    }

    public String getUrl() {
        return $proxy.get(URL);
    }

    public void setUrl(String url) {
        $proxy.set(URL, url);
    }

    /**
     * Returns the AssetType held in mType through the TYPE attribute. The result may be null,
     * since the attribute is nullable.
     */
    public AssetType getType() {
        return $proxy.get(TYPE);
    }

    public void setType(AssetType type) {
        $proxy.set(TYPE, type);
    }

    /**
     * The int is boxed for the proxy, and ORDER's Property then stores it into mOrder.
     */
    public void setOrder(int order) {
        $proxy.set(ORDER, order);
    }

    /**
     * The string form, equality and hash code are delegated to EntityProxy instead of Object's
     * identity-based defaults.
     */
    @Override public String toString() {
        return $proxy.toString();
    }

    /**
     * Null, and any argument that is not a ListModuleAsset, is unequal. Otherwise the two proxies
     * decide.
     */
    @Override public boolean equals(Object o) {
        return o instanceof ListModuleAsset && ((ListModuleAsset) o).$proxy.equals($proxy);
    }

    @Override public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Each instance gets its own proxy, bound to the shared $TYPE; every accessor goes through it.
     */
    private final transient EntityProxy<ListModuleAsset> $proxy = new EntityProxy<ListModuleAsset>(this, $TYPE);

    /**
     * Primary key held in mId. setGenerated(false) means the value comes from setId rather than
     * from the store.
     */
    public final static QueryAttribute<ListModuleAsset, Long> ID = new AttributeBuilder<ListModuleAsset, Long>("mId", Long.class)
        .setPropertyName("mId")
        .setProperty(new Property<ListModuleAsset, Long>() {
            @Override public void set(ListModuleAsset instance, Long value) { instance.mId = value; }
            @Override public Long get(ListModuleAsset instance) { return instance.mId; }
        })
        .setPropertyState(new Property<ListModuleAsset, PropertyState>() {
            @Override public void set(ListModuleAsset instance, PropertyState state) { instance.$mId_state = state; }
            @Override public PropertyState get(ListModuleAsset instance) { return instance.$mId_state; }})
        .setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * Each attribute has a state slot like this one, and it is written only through that
     * attribute's state Property.
     */
    private PropertyState $mId_state;

    /**
     * The creation timestamp, as a Joda DateTime. No method in this class wraps CREATED, MODIFIED
     * or DELETED, so they are reached through these attribute constants and the proxy.
     */
    public final static QueryAttribute<ListModuleAsset, DateTime> CREATED = new AttributeBuilder<ListModuleAsset, DateTime>("mCreated", DateTime.class)
        .setPropertyName("mCreated")
        .setProperty(new Property<ListModuleAsset, DateTime>() {
            @Override public void set(ListModuleAsset instance, DateTime value) { instance.mCreated = value; }
            @Override public DateTime get(ListModuleAsset instance) { return instance.mCreated; }
        })
        .setPropertyState(new Property<ListModuleAsset, PropertyState>() {
            @Override public void set(ListModuleAsset instance, PropertyState state) { instance.$mCreated_state = state; }
            @Override public PropertyState get(ListModuleAsset instance) { return instance.$mCreated_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mCreated_state;

    /**
     * The modification timestamp, with the same nullable, non-unique mapping as CREATED.
     */
    public final static QueryAttribute<ListModuleAsset, DateTime> MODIFIED = new AttributeBuilder<ListModuleAsset, DateTime>("mModified", DateTime.class)
        .setPropertyName("mModified")
        .setProperty(new Property<ListModuleAsset, DateTime>() {
            @Override public void set(ListModuleAsset instance, DateTime value) { instance.mModified = value; }
            @Override public DateTime get(ListModuleAsset instance) { return instance.mModified; }
        })
        .setPropertyState(new Property<ListModuleAsset, PropertyState>() {
            @Override public void set(ListModuleAsset instance, PropertyState state) { instance.$mModified_state = state; }
            @Override public PropertyState get(ListModuleAsset instance) { return instance.$mModified_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mModified_state;

    /**
     * Like the other two timestamps, this is nullable, so an asset row can exist with no value
     * here.
     */
    public final static QueryAttribute<ListModuleAsset, DateTime> DELETED = new AttributeBuilder<ListModuleAsset, DateTime>("mDeleted", DateTime.class)
        .setPropertyName("mDeleted")
        .setProperty(new Property<ListModuleAsset, DateTime>() {
            @Override public void set(ListModuleAsset instance, DateTime value) { instance.mDeleted = value; }
            @Override public DateTime get(ListModuleAsset instance) { return instance.mDeleted; }
        })
        .setPropertyState(new Property<ListModuleAsset, PropertyState>() {
            @Override public void set(ListModuleAsset instance, PropertyState state) { instance.$mDeleted_state = state; }
            @Override public PropertyState get(ListModuleAsset instance) { return instance.$mDeleted_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mDeleted_state;

    /**
     * Many-to-one foreign key to ListModule.ID. Many assets can share one list module, and
     * deleting that list module deletes its assets through the CASCADE delete action.
     */
    public final static QueryAttribute<ListModuleAsset, ListModule> MODULE = new AttributeBuilder<ListModuleAsset, ListModule>("mModule", ListModule.class)
        .setPropertyName("mModule")
        .setProperty(new Property<ListModuleAsset, ListModule>() {
            @Override public void set(ListModuleAsset instance, ListModule value) { instance.mModule = value; }
            @Override public ListModule get(ListModuleAsset instance) { return instance.mModule; }
        })
        .setPropertyState(new Property<ListModuleAsset, PropertyState>() {
            @Override public void set(ListModuleAsset instance, PropertyState state) { instance.$mModule_state = state; }
            @Override public PropertyState get(ListModuleAsset instance) { return instance.$mModule_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(ListModule.class).setReferencedAttribute(new Supplier<Attribute>() {
            // The supplier defers reading ListModule.ID until the library asks for it, so that
            // class's static setup does not have to finish first.
            @Override public Attribute get() { return ListModule.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).build();
    private PropertyState $mModule_state;

    /**
     * A plain nullable text column, with no uniqueness rule, so two assets may carry the same
     * name.
     */
    public final static QueryAttribute<ListModuleAsset, String> NAME = new AttributeBuilder<ListModuleAsset, String>("mName", String.class)
        .setPropertyName("mName")
        .setProperty(new Property<ListModuleAsset, String>() {
            @Override public void set(ListModuleAsset instance, String value) { instance.mName = value; }
            @Override public String get(ListModuleAsset instance) { return instance.mName; }
        })
        .setPropertyState(new Property<ListModuleAsset, PropertyState>() {
            @Override public void set(ListModuleAsset instance, PropertyState state) { instance.$mName_state = state; }
            @Override public PropertyState get(ListModuleAsset instance) { return instance.$mName_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mName_state;

    /**
     * Stored as plain nullable text. Nothing in this mapping checks its format.
     */
    public final static QueryAttribute<ListModuleAsset, String> URL = new AttributeBuilder<ListModuleAsset, String>("mUrl", String.class)
        .setPropertyName("mUrl")
        .setProperty(new Property<ListModuleAsset, String>() {
            @Override public void set(ListModuleAsset instance, String value) { instance.mUrl = value; }
            @Override public String get(ListModuleAsset instance) { return instance.mUrl; }
        })
        .setPropertyState(new Property<ListModuleAsset, PropertyState>() {
            @Override public void set(ListModuleAsset instance, PropertyState state) { instance.$mUrl_state = state; }
            @Override public PropertyState get(ListModuleAsset instance) { return instance.$mUrl_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mUrl_state;

    /**
     * A nullable column typed AssetType, read back through getType.
     */
    public final static QueryAttribute<ListModuleAsset, AssetType> TYPE = new AttributeBuilder<ListModuleAsset, AssetType>("mType", AssetType.class)
        .setPropertyName("mType")
        .setProperty(new Property<ListModuleAsset, AssetType>() {
            @Override public void set(ListModuleAsset instance, AssetType value) { instance.mType = value; }
            @Override public AssetType get(ListModuleAsset instance) { return instance.mType; }
        })
        .setPropertyState(new Property<ListModuleAsset, PropertyState>() {
            @Override public void set(ListModuleAsset instance, PropertyState state) { instance.$mType_state = state; }
            @Override public PropertyState get(ListModuleAsset instance) { return instance.$mType_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mType_state;

    /**
     * Declared with int.class and setNullable(false), so the column is non-null. The Property is
     * an IntProperty, so reads and writes can use the unboxed getInt and setInt.
     */
    public final static QueryAttribute<ListModuleAsset, Integer> ORDER = new AttributeBuilder<ListModuleAsset, Integer>("mOrder", int.class)
        .setPropertyName("mOrder")
        .setProperty(new IntProperty<ListModuleAsset>() {
            @Override public int getInt(ListModuleAsset instance) { return instance.mOrder; }
            @Override public void setInt(ListModuleAsset instance, int value) { instance.mOrder = value; }
            @Override public Integer get(ListModuleAsset instance) { return instance.mOrder; }
            // A null arriving through the boxed path is ignored, and mOrder keeps its current
            // value. For example, with mOrder at 3, set(instance, null) leaves it at 3, while
            // set(instance, 5) makes it 5.
            @Override public void set(ListModuleAsset instance, Integer value) { if (value != null) { instance.mOrder = value; } }
        })
        .setPropertyState(new Property<ListModuleAsset, PropertyState>() {
            @Override public void set(ListModuleAsset instance, PropertyState state) { instance.$mOrder_state = state; }
            @Override public PropertyState get(ListModuleAsset instance) { return instance.$mOrder_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mOrder_state;

    /**
     * A raw Long view of the mModule column for conditions on the list module id. It has no
     * Property, so it exists only for queries.
     */
    public final static QueryExpression<Long> MODULE_ID = new AttributeBuilder<ListModuleAsset, Long>("mModule", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(ListModule.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return ListModule.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Registers nine attributes and one expression. Because the type is cacheable, the store may
     * hold instances in its entity cache.
     */
    public final static Type<ListModuleAsset> $TYPE = new TypeBuilder<ListModuleAsset>(ListModuleAsset.class, "ListModuleAsset").setBaseType(AbstractListModuleAsset.class).setCacheable(true)
        .setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
        .addAttribute(ID).addAttribute(CREATED).addAttribute(MODIFIED).addAttribute(DELETED).addAttribute(MODULE).addAttribute(NAME).addAttribute(URL).addAttribute(TYPE).addAttribute(ORDER).addExpression(MODULE_ID)
        .setFactory(new Supplier<ListModuleAsset>() {
            // New instances come from the no-argument constructor, and each gets its own $proxy
            // bound to $TYPE.
            @Override public ListModuleAsset get() { return new ListModuleAsset(); }})
        .setProxyProvider(new Function<ListModuleAsset, EntityProxy<ListModuleAsset>>() {
            // Returns the instance's own proxy, so the state recorded by the accessors is what the
            // library sees.
            @Override public EntityProxy<ListModuleAsset> apply(ListModuleAsset object) { return object.$proxy; }}).build();
}
