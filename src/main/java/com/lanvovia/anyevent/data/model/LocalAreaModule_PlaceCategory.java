/*
 * Maps the junction table that links local-area modules to place categories for
 * LocalAreaModule.CATEGORIES. Each row holds two Long columns, both flagged as key, so a row is
 * identified by its module id together with its category id. Each column is a foreign key to the
 * owning entity's ID, and deletes or id updates there cascade, so removing a module or a category
 * also removes its link rows. The $TYPE built from the two attributes lets requery create
 * instances and reach each one's proxy.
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

public class LocalAreaModule_PlaceCategory extends AbstractLocalAreaModule_PlaceCategory {

    /**
     * Module half of the composite key, pointing at LocalAreaModule.ID; the accessors move the
     * inherited LocalAreaModuleId field.
     */
    public static final QueryAttribute<LocalAreaModule_PlaceCategory, Long> LOCAL_AREA_MODULE_ID = new AttributeBuilder<LocalAreaModule_PlaceCategory, Long>("LocalAreaModuleId",
            Long.class).setProperty(new Property<LocalAreaModule_PlaceCategory, Long>() {
        @Override
        public Long get(LocalAreaModule_PlaceCategory category) {
            return category.LocalAreaModuleId;
        }

        @Override
        public void set(LocalAreaModule_PlaceCategory category, Long value) {
            category.LocalAreaModuleId = value;
        }
    }).setPropertyName("LocalAreaModuleId")
            .setPropertyState(new Property<LocalAreaModule_PlaceCategory, PropertyState>() {
        @Override
        public PropertyState get(LocalAreaModule_PlaceCategory category) {
            return category.$LocalAreaModuleId_state;
        }

        @Override
        public void set(LocalAreaModule_PlaceCategory category, PropertyState state) {
            category.$LocalAreaModuleId_state = state;
        }
    }).setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(LocalAreaModule.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return LocalAreaModule.ID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).build();

    /**
     * Category half of the composite key, pointing at PlaceCategory.ID, with the same cascade
     * rules as the module side.
     */
    public static final QueryAttribute<LocalAreaModule_PlaceCategory, Long> PLACE_CATEGORY_ID = new AttributeBuilder<LocalAreaModule_PlaceCategory, Long>("PlaceCategoryId",
            Long.class).setProperty(new Property<LocalAreaModule_PlaceCategory, Long>() {
        @Override
        public Long get(LocalAreaModule_PlaceCategory category) {
            return category.PlaceCategoryId;
        }

        @Override
        public void set(LocalAreaModule_PlaceCategory category, Long value) {
            category.PlaceCategoryId = value;
        }
    }).setPropertyName("PlaceCategoryId")
            .setPropertyState(new Property<LocalAreaModule_PlaceCategory, PropertyState>() {
        @Override
        public PropertyState get(LocalAreaModule_PlaceCategory category) {
            return category.$PlaceCategoryId_state;
        }

        @Override
        public void set(LocalAreaModule_PlaceCategory category, PropertyState state) {
            category.$PlaceCategoryId_state = state;
        }
    }).setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(PlaceCategory.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return PlaceCategory.ID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).build();

    /**
     * Both key attributes must be added here for requery to write and read the two link columns;
     * the factory and proxy provider follow the same pattern as LocalAreaModule.
     */
    public static final Type<LocalAreaModule_PlaceCategory> $TYPE = new TypeBuilder<>(LocalAreaModule_PlaceCategory.class,
            "LocalAreaModule_PlaceCategory").setBaseType(AbstractLocalAreaModule_PlaceCategory.class).setCacheable(true)
            .setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
            .setFactory(new Supplier<LocalAreaModule_PlaceCategory>() {
        @Override
        public LocalAreaModule_PlaceCategory get() {
            return new LocalAreaModule_PlaceCategory();
        }
    }).setProxyProvider(new Function<LocalAreaModule_PlaceCategory, EntityProxy<LocalAreaModule_PlaceCategory>>() {
        @Override
        public EntityProxy<LocalAreaModule_PlaceCategory> apply(LocalAreaModule_PlaceCategory category) {
            return category.$proxy;
        }
    }).addAttribute(LocalAreaModule_PlaceCategory.PLACE_CATEGORY_ID)
            .addAttribute(LocalAreaModule_PlaceCategory.LOCAL_AREA_MODULE_ID).build();

    /**
     * Load and change state of each key column, touched only through the state properties above.
     */
    private PropertyState $LocalAreaModuleId_state;
    private PropertyState $PlaceCategoryId_state;
    /**
     * Transient per-instance proxy used by equals, hashCode and toString below.
     */
    private final transient EntityProxy<LocalAreaModule_PlaceCategory> $proxy = new EntityProxy<>(this,
            LocalAreaModule_PlaceCategory.$TYPE);

    /**
     * Two link objects are equal when their proxies are equal; hashCode uses the same proxy,
     * keeping the two consistent.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof LocalAreaModule_PlaceCategory && ((LocalAreaModule_PlaceCategory) o).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }
}
