/*
 * Maps a list module record for requery. The static attribute objects describe each column, the
 * field in AbstractListModule that backs it, and how its foreign keys behave, and $TYPE gathers
 * them together with a factory and a proxy provider. Every getter and setter hands off to the
 * per-instance EntityProxy. The proxy reads and writes the backing fields through those Property
 * objects and keeps a PropertyState for each one in the $..._state fields. The class is also
 * Parcelable: CREATOR and writeToParcel both go through one EntityParceler built from $TYPE, so
 * what is parceled follows the attributes registered there.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.requery.CascadeAction;
import io.requery.ReferentialAction;
import io.requery.android.EntityParceler;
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

/**
 * ListModule entity mapped through the static attributes and $TYPE below. Its backing fields are
 * declared in AbstractListModule and reached through the property objects.
 */
public class ListModule extends AbstractListModule implements Parcelable {

    /**
     * Reads through $proxy and the ID attribute's Property instead of touching mId directly, so
     * the value seen is the one the proxy tracks.
     */
    public Long getId() {
        return $proxy.get(ID);
    }

    /**
     * Writing via the proxy lets it record the change in $mId_state. The key is not generated by
     * the store, so callers supply it here.
     */
    public void setId(Long id) {
        $proxy.set(ID, id);
    }

    public Module getModule() {
        return $proxy.get(MODULE);
    }

    /**
     * MODULE carries CascadeAction.SAVE, so the Module passed here is saved along with this
     * entity.
     */
    public void setModule(Module module) {
        $proxy.set(MODULE, module);
    }

    public String getAssetsTitle() {
        return $proxy.get(ASSETS_TITLE);
    }

    public void setAssetsTitle(String assetsTitle) {
        $proxy.set(ASSETS_TITLE, assetsTitle);
    }

    public FieldsSchema getListFields() {
        return $proxy.get(LIST_FIELDS);
    }

    /**
     * Null is accepted because the attribute is nullable. The store can also null this column
     * itself when the referenced FieldsSchema row is deleted.
     */
    public void setListFields(FieldsSchema listFields) {
        $proxy.set(LIST_FIELDS, listFields);
    }

    public FieldFilter getDefaultGroupBy() {
        return $proxy.get(DEFAULT_GROUP_BY);
    }

    public void setDefaultGroupBy(FieldFilter defaultGroupBy) {
        $proxy.set(DEFAULT_GROUP_BY, defaultGroupBy);
    }

    /**
     * The string form, equality and hash code all come from EntityProxy, not from Object's
     * identity-based defaults.
     */
    @Override public String toString() {
        return $proxy.toString();
    }

    /**
     * Null, and any object that is not a ListModule, is unequal. Otherwise the two proxies decide.
     */
    @Override public boolean equals(Object o) {
        return o instanceof ListModule && ((ListModule) o).$proxy.equals($proxy);
    }

    @Override public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Android rebuilds instances through this creator. Reading and writing both use PARCELER, so
     * both sides are driven by the same $TYPE.
     */
    public final static Creator<ListModule> CREATOR = new Creator<ListModule>() {

        // Rebuilds the entity from the parcel in the layout PARCELER wrote in writeToParcel.
        public ListModule createFromParcel(Parcel source) {
            return PARCELER.readFromParcel(source);
        }

        // Only allocates a typed array of nulls, as the Parcelable contract asks. No entities are
        // created here.
        public ListModule[] newArray(int size) {
            return new ListModule[size];
        }
    };

    /**
     * Zero tells Android that the parcel carries no file descriptors or other special objects.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used. The parceler writes the same content whatever context the
     * parcel is written in.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        PARCELER.writeToParcel(this, dest);
    }

    /**
     * Each instance gets its own proxy, bound to the shared $TYPE; every accessor goes through it.
     */
    private final transient EntityProxy<ListModule> $proxy = new EntityProxy<ListModule>(this, $TYPE);

    /**
     * Primary key held in mId. setGenerated(false) means the value comes from setId, not from the
     * store.
     */
    public final static QueryAttribute<ListModule, Long> ID = new AttributeBuilder<ListModule, Long>("mId", Long.class)
        .setPropertyName("mId")
        .setProperty(new Property<ListModule, Long>() {
            @Override public void set(ListModule instance, Long value) { instance.mId = value; }
            @Override public Long get(ListModule instance) { return instance.mId; }
        })
        .setPropertyState(new Property<ListModule, PropertyState>() {
            @Override public void set(ListModule instance, PropertyState state) { instance.$mId_state = state; }
            @Override public PropertyState get(ListModule instance) { return instance.$mId_state; }})
        .setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * The state slot for ID, reached only through the state Property above, so each instance
     * tracks its own key state.
     */
    private PropertyState $mId_state;

    /**
     * One-to-one foreign key to Module.ID. A CASCADE delete removes this row when its Module is
     * deleted, a CASCADE update follows key changes, and CascadeAction.SAVE saves the referenced
     * Module with this one.
     */
    public final static QueryAttribute<ListModule, Module> MODULE = new AttributeBuilder<ListModule, Module>("mModule", Module.class)
        .setPropertyName("mModule")
        .setProperty(new Property<ListModule, Module>() {
            @Override public void set(ListModule instance, Module value) { instance.mModule = value; }
            @Override public Module get(ListModule instance) { return instance.mModule; }
        })
        .setPropertyState(new Property<ListModule, PropertyState>() {
            @Override public void set(ListModule instance, PropertyState state) { instance.$mModule_state = state; }
            @Override public PropertyState get(ListModule instance) { return instance.$mModule_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Module.class).setReferencedAttribute(new Supplier<Attribute>() {
            // Module.ID is read only when the library calls this supplier, not while this class's
            // statics are being built, so Module need not be initialized first.
            @Override public Attribute get() { return Module.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_ONE).build();
    private PropertyState $mModule_state;

    /**
     * A plain nullable string column, with no key, reference or uniqueness constraint.
     */
    public final static QueryAttribute<ListModule, String> ASSETS_TITLE = new AttributeBuilder<ListModule, String>("mAssetsTitle", String.class)
        .setPropertyName("mAssetsTitle")
        .setProperty(new Property<ListModule, String>() {
            @Override public void set(ListModule instance, String value) { instance.mAssetsTitle = value; }
            @Override public String get(ListModule instance) { return instance.mAssetsTitle; }
        })
        .setPropertyState(new Property<ListModule, PropertyState>() {
            @Override public void set(ListModule instance, PropertyState state) { instance.$mAssetsTitle_state = state; }
            @Override public PropertyState get(ListModule instance) { return instance.$mAssetsTitle_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mAssetsTitle_state;

    /**
     * One-to-one link to FieldsSchema.ID. Unlike MODULE, deletion uses SET_NULL: removing the
     * schema row clears this column and keeps the list module.
     */
    public final static QueryAttribute<ListModule, FieldsSchema> LIST_FIELDS = new AttributeBuilder<ListModule, FieldsSchema>("mListFields", FieldsSchema.class)
        .setPropertyName("mListFields")
        .setProperty(new Property<ListModule, FieldsSchema>() {
            @Override public void set(ListModule instance, FieldsSchema value) { instance.mListFields = value; }
            @Override public FieldsSchema get(ListModule instance) { return instance.mListFields; }
        })
        .setPropertyState(new Property<ListModule, PropertyState>() {
            @Override public void set(ListModule instance, PropertyState state) { instance.$mListFields_state = state; }
            @Override public PropertyState get(ListModule instance) { return instance.$mListFields_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(FieldsSchema.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return FieldsSchema.ID; }}).setDeleteAction(ReferentialAction.SET_NULL).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_ONE).build();
    private PropertyState $mListFields_state;

    /**
     * Many-to-one, so several list modules may point at the same FieldFilter. Deleting that filter
     * sets the column to null in each of them.
     */
    public final static QueryAttribute<ListModule, FieldFilter> DEFAULT_GROUP_BY = new AttributeBuilder<ListModule, FieldFilter>("mDefaultGroupBy", FieldFilter.class)
        .setPropertyName("mDefaultGroupBy")
        .setProperty(new Property<ListModule, FieldFilter>() {
            @Override public void set(ListModule instance, FieldFilter value) { instance.mDefaultGroupBy = value; }
            @Override public FieldFilter get(ListModule instance) { return instance.mDefaultGroupBy; }
        })
        .setPropertyState(new Property<ListModule, PropertyState>() {
            @Override public void set(ListModule instance, PropertyState state) { instance.$mDefaultGroupBy_state = state; }
            @Override public PropertyState get(ListModule instance) { return instance.$mDefaultGroupBy_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(FieldFilter.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return FieldFilter.ID; }}).setDeleteAction(ReferentialAction.SET_NULL).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).build();
    private PropertyState $mDefaultGroupBy_state;

    /**
     * A query-only view of the mModule column as its raw Long key, registered with addExpression
     * rather than addAttribute. It has no Property, so it can be used in conditions on the module
     * id but not read from or set on an instance.
     */
    public final static QueryExpression<Long> MODULE_ID = new AttributeBuilder<ListModule, Long>("mModule", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Module.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Module.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * The same kind of view for mListFields, for comparing directly against the FieldsSchema key.
     */
    public final static QueryExpression<Long> LIST_FIELDS_ID = new AttributeBuilder<ListModule, Long>("mListFields", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(FieldsSchema.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return FieldsSchema.ID; }}).setDeleteAction(ReferentialAction.SET_NULL).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * The raw FieldFilter key in mDefaultGroupBy, for conditions on the id alone.
     */
    public final static QueryExpression<Long> DEFAULT_GROUP_BY_ID = new AttributeBuilder<ListModule, Long>("mDefaultGroupBy", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(FieldFilter.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return FieldFilter.ID; }}).setDeleteAction(ReferentialAction.SET_NULL).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Registers the five mapped attributes and the three key expressions. Because the type is
     * cacheable, the store may keep ListModule instances in its entity cache.
     */
    public final static Type<ListModule> $TYPE = new TypeBuilder<ListModule>(ListModule.class, "ListModule").setBaseType(AbstractListModule.class).setCacheable(true)
        .setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
        .addAttribute(ID).addAttribute(MODULE).addAttribute(ASSETS_TITLE).addAttribute(LIST_FIELDS).addAttribute(DEFAULT_GROUP_BY).addExpression(MODULE_ID).addExpression(LIST_FIELDS_ID).addExpression(DEFAULT_GROUP_BY_ID)
        .setFactory(new Supplier<ListModule>() {
            // The factory uses the no-argument constructor, and each instance it makes gets its
            // own $proxy from the field initializer.
            @Override public ListModule get() { return new ListModule(); }})
        .setProxyProvider(new Function<ListModule, EntityProxy<ListModule>>() {
            // Hands back the instance's existing proxy rather than a new one, so the library and
            // the accessors share the same state.
            @Override public EntityProxy<ListModule> apply(ListModule object) { return object.$proxy; }}).build();

    // Declared after $TYPE so the type is built before the parceler uses it.
    private static final EntityParceler<ListModule> PARCELER = new EntityParceler<ListModule>($TYPE);
}
