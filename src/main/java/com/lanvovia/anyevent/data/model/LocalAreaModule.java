/*
 * Describes the requery mapping for a local-area module entity and lets instances travel through
 * Android parcels. Static attribute descriptors tell requery how to read and write each inherited
 * field and its load state, and $TYPE groups them so the store and the per-instance proxy can
 * build rows and queries. Accessors go through the shared $proxy rather than the fields, and the
 * category list is joined through the LocalAreaModule_PlaceCategory table. Parcelling reuses $TYPE
 * through an EntityParceler, so it covers the same attributes the database sees.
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
import io.requery.meta.ListAttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.QueryExpression;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;

public class LocalAreaModule extends AbstractLocalAreaModule implements Parcelable {
    // Foreign key column backing the module reference
    public static final QueryExpression<Long> MODULE_ID = new AttributeBuilder<>("mModule", Long.class)
            .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(Module.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return Module.ID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Object-level mapping of the module reference: get and set move the inherited mModule field,
     * and the state property lets requery mark whether that field was loaded or changed.
     */
    public static final QueryAttribute<LocalAreaModule, Module> MODULE = new AttributeBuilder<LocalAreaModule, Module>("mModule", Module.class)
            .setProperty(new Property<LocalAreaModule, Module>() {
        @Override
        public Module get(LocalAreaModule module) {
            return module.mModule;
        }

        @Override
        public void set(LocalAreaModule module, Module value) {
            module.mModule = value;
        }
    }).setPropertyName("mModule").setPropertyState(new Property<LocalAreaModule, PropertyState>() {
        @Override
        public PropertyState get(LocalAreaModule module) {
            return module.$mModule_state;
        }

        @Override
        public void set(LocalAreaModule module, PropertyState state) {
            module.$mModule_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(Module.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return Module.ID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_ONE).build();

    /**
     * Primary key; because it is not generated, a caller must assign an id through setId before
     * inserting, or the row has no key.
     */
    public static final QueryAttribute<LocalAreaModule, Long> ID = new AttributeBuilder<LocalAreaModule, Long>("mId", Long.class)
            .setProperty(new Property<LocalAreaModule, Long>() {
        @Override
        public Long get(LocalAreaModule module) {
            return module.mId;
        }

        @Override
        public void set(LocalAreaModule module, Long value) {
            module.mId = value;
        }
    }).setPropertyName("mId").setPropertyState(new Property<LocalAreaModule, PropertyState>() {
        @Override
        public PropertyState get(LocalAreaModule module) {
            return module.$mId_state;
        }

        @Override
        public void set(LocalAreaModule module, PropertyState state) {
            module.$mId_state = state;
        }
    }).setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Many-to-many list mapped through the LocalAreaModule_PlaceCategory junction type; saving
     * this entity also saves the category links.
     */
    public static final Attribute<LocalAreaModule, List<PlaceCategory>> CATEGORIES = new ListAttributeBuilder<LocalAreaModule, List<PlaceCategory>, PlaceCategory>("mCategories",
            List.class, PlaceCategory.class).setProperty(new Property<LocalAreaModule, List<PlaceCategory>>() {
        @Override
        public List<PlaceCategory> get(LocalAreaModule module) {
            return module.mCategories;
        }

        @Override
        public void set(LocalAreaModule module, List<PlaceCategory> value) {
            module.mCategories = value;
        }
    }).setPropertyName("mCategories").setPropertyState(new Property<LocalAreaModule, PropertyState>() {
        @Override
        public PropertyState get(LocalAreaModule module) {
            return module.$mCategories_state;
        }

        @Override
        public void set(LocalAreaModule module, PropertyState state) {
            module.$mCategories_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_MANY).setReferencedClass(LocalAreaModule_PlaceCategory.class).build();

    /**
     * Built after the attributes it adds, so the static fields it references are already set when
     * this initialiser runs.
     */
    public static final Type<LocalAreaModule> $TYPE = new TypeBuilder<>(LocalAreaModule.class, "LocalAreaModule")
            .setBaseType(AbstractLocalAreaModule.class).setCacheable(true).setImmutable(false).setReadOnly(false)
            .setStateless(false).setView(false).setFactory(new Supplier<LocalAreaModule>() {
        // Factory requery calls to make empty instances when it materialises rows.
        @Override
        public LocalAreaModule get() {
            return new LocalAreaModule();
        }
    }).setProxyProvider(new Function<LocalAreaModule, EntityProxy<LocalAreaModule>>() {
        @Override
        public EntityProxy<LocalAreaModule> apply(LocalAreaModule module) {
            return module.$proxy;
        }
    }).addAttribute(LocalAreaModule.MODULE).addAttribute(LocalAreaModule.ID).addAttribute(LocalAreaModule.CATEGORIES)
            .addExpression(LocalAreaModule.MODULE_ID).build();

    /**
     * PARCELER is declared later but is only read when createFromParcel runs, after class
     * initialisation has finished.
     */
    public static final Creator<LocalAreaModule> CREATOR = new Creator<LocalAreaModule>() {
        @Override
        public LocalAreaModule createFromParcel(Parcel source) {
            return PARCELER.readFromParcel(source);
        }

        @Override
        public LocalAreaModule[] newArray(int size) {
            return new LocalAreaModule[size];
        }
    };

    /**
     * Reads and writes parcels attribute by attribute using $TYPE, so a field not registered there
     * is not carried across a parcel.
     */
    private static final EntityParceler<LocalAreaModule> PARCELER =
            new EntityParceler<LocalAreaModule>(LocalAreaModule.$TYPE);

    /**
     * Per-attribute load and change state, read and written only through the state properties
     * above.
     */
    private PropertyState $mCategories_state;
    private PropertyState $mId_state;
    private PropertyState $mModule_state;
    /**
     * Transient so it is not serialised; each instance owns its proxy, and every accessor, equals
     * and hashCode route through it.
     */
    private final transient EntityProxy<LocalAreaModule> $proxy = new EntityProxy<>(this, LocalAreaModule.$TYPE);

    /**
     * Going through the proxy rather than assigning the field lets it update the attribute state
     * used when saving.
     */
    public void setModule(Module module) {
        $proxy.set(LocalAreaModule.MODULE, module);
    }

    public Long getId() {
        return $proxy.get(LocalAreaModule.ID);
    }

    public void setId(Long id) {
        $proxy.set(LocalAreaModule.ID, id);
    }

    public List<PlaceCategory> getCategories() {
        return $proxy.get(LocalAreaModule.CATEGORIES);
    }

    /**
     * Equality and hashing both delegate to the proxy, so the two stay consistent with each other.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof LocalAreaModule && ((LocalAreaModule) o).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PARCELER.writeToParcel(this, dest);
    }

    /**
     * Zero: the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
