/*
 * Declares the requery mapping for a FieldsSchema row. The row has a generated id, a placeholder
 * column that is never set, and two one-to-many lists of FieldText and FieldFilter children that
 * are saved along with it. Each attribute's accessors read and write the entity's field and its
 * PropertyState slot directly. The public getters go through the per-instance EntityProxy so
 * requery can supply and track values. The same $TYPE also drives Parcelable support through an
 * EntityParceler.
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

public class FieldsSchema extends AbstractFieldsSchema implements Parcelable {

    /**
     * One-to-many list of FieldText children. CascadeAction.SAVE makes saving this entity also
     * save the list. The mapped attribute, FieldText.SCHEMA, is the child-side attribute that
     * points back here, and wrapping it in a Supplier defers that lookup until requery asks for
     * it.
     */
    public static final Attribute<FieldsSchema, List<FieldText>> FIELDS = new ListAttributeBuilder<FieldsSchema, List<FieldText>, FieldText>("mFields",
            List.class, FieldText.class).setProperty(new Property<FieldsSchema, List<FieldText>>() {
        @Override
        public List<FieldText> get(FieldsSchema schema) {
            return schema.mFields;
        }

        @Override
        public void set(FieldsSchema schema, List<FieldText> fields) {
            schema.mFields = fields;
        }
    }).setPropertyName("mFields").setPropertyState(new Property<FieldsSchema, PropertyState>() {
        @Override
        public PropertyState get(FieldsSchema schema) {
            return schema.$mFields_state;
        }

        @Override
        public void set(FieldsSchema schema, PropertyState state) {
            schema.$mFields_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return FieldText.SCHEMA;
        }
    }).build();

    /**
     * Same shape as FIELDS, for FieldFilter children mapped back through FieldFilter.SCHEMA, also
     * cascaded on save.
     */
    public static final Attribute<FieldsSchema, List<FieldFilter>> FILTERS = new ListAttributeBuilder<FieldsSchema, List<FieldFilter>, FieldFilter>("mFilters",
            List.class, FieldFilter.class).setProperty(new Property<FieldsSchema, List<FieldFilter>>() {
        @Override
        public List<FieldFilter> get(FieldsSchema schema) {
            return schema.mFilters;
        }

        @Override
        public void set(FieldsSchema schema, List<FieldFilter> filters) {
            schema.mFilters = filters;
        }
    }).setPropertyName("mFilters").setPropertyState(new Property<FieldsSchema, PropertyState>() {
        @Override
        public PropertyState get(FieldsSchema schema) {
            return schema.$mFilters_state;
        }

        @Override
        public void set(FieldsSchema schema, PropertyState state) {
            schema.$mFilters_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return FieldFilter.SCHEMA;
        }
    }).build();

    /**
     * Primary key filled in by the database on insert because it is generated. Being nullable lets
     * it stay null on an instance that has not been saved yet.
     */
    public static final QueryAttribute<FieldsSchema, Long> ID = new AttributeBuilder<FieldsSchema, Long>("mId", Long.class)
            .setProperty(new Property<FieldsSchema, Long>() {
        @Override
        public Long get(FieldsSchema schema) {
            return schema.mId;
        }

        @Override
        public void set(FieldsSchema schema, Long id) {
            schema.mId = id;
        }
    }).setPropertyName("mId").setPropertyState(new Property<FieldsSchema, PropertyState>() {
        @Override
        public PropertyState get(FieldsSchema schema) {
            return schema.$mId_state;
        }

        @Override
        public void set(FieldsSchema schema, PropertyState state) {
            schema.$mId_state = state;
        }
    }).setKey(true).setGenerated(true).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * A nullable column that is never set. requery writes an INSERT with no column list (invalid
     * SQL) for an entity whose only column is its generated key; this column gives it one.
     */
    public static final QueryAttribute<FieldsSchema, Integer> ROW = new AttributeBuilder<FieldsSchema, Integer>("mRow", Integer.class)
            .setProperty(new Property<FieldsSchema, Integer>() {
        @Override
        public Integer get(FieldsSchema schema) {
            return schema.mRow;
        }

        @Override
        public void set(FieldsSchema schema, Integer row) {
            schema.mRow = row;
        }
    }).setPropertyName("mRow").setPropertyState(new Property<FieldsSchema, PropertyState>() {
        @Override
        public PropertyState get(FieldsSchema schema) {
            return schema.$mRow_state;
        }

        @Override
        public void set(FieldsSchema schema, PropertyState state) {
            schema.$mRow_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Entity type that ties the four attributes together. requery calls the factory to get a blank
     * instance for each loaded row and the proxy provider to reach that instance's $proxy. A new
     * column needs its attribute built above and registered in this chain, or it is not mapped.
     */
    public static final Type<FieldsSchema> $TYPE = new TypeBuilder<>(FieldsSchema.class, "FieldsSchema")
            .setBaseType(AbstractFieldsSchema.class).setCacheable(true).setImmutable(false).setReadOnly(false)
            .setStateless(false).setView(false).setFactory(new Supplier<FieldsSchema>() {
        @Override
        public FieldsSchema get() {
            return new FieldsSchema();
        }
    }).setProxyProvider(new Function<FieldsSchema, EntityProxy<FieldsSchema>>() {
        @Override
        public EntityProxy<FieldsSchema> apply(FieldsSchema schema) {
            return schema.$proxy;
        }
    }).addAttribute(FIELDS).addAttribute(FILTERS).addAttribute(ID).addAttribute(ROW).build();

    /**
     * Built from $TYPE, so it must stay declared after $TYPE: static fields initialise in text
     * order, and moving it above would give the parceler a null type.
     */
    private static final EntityParceler<FieldsSchema> PARCELER = new EntityParceler<>(FieldsSchema.$TYPE);
    /**
     * Android rebuilds instances from a parcel through this; createFromParcel reads back, with the
     * same parceler, what writeToParcel wrote.
     */
    public static final Creator<FieldsSchema> CREATOR = new Creator<FieldsSchema>() {
        public FieldsSchema createFromParcel(Parcel in) {
            return PARCELER.readFromParcel(in);
        }

        public FieldsSchema[] newArray(int size) {
            return new FieldsSchema[size];
        }
    };
    /**
     * One state slot per attribute, set through the setPropertyState accessors above; requery
     * records here whether the matching value is loaded, being fetched or modified.
     */
    private PropertyState $mId_state;
    private PropertyState $mFields_state;
    private PropertyState $mFilters_state;
    private PropertyState $mRow_state;
    /**
     * Per-instance proxy through which requery tracks this entity; transient keeps it out of Java
     * serialization, and the static $TYPE it needs is already built before any instance exists.
     */
    private final transient EntityProxy<FieldsSchema> $proxy = new EntityProxy<>(this, $TYPE);

    public FieldsSchema() {}

    /**
     * Reads go through the proxy rather than the field so requery can supply the value and track
     * its state; getFilters and getId work the same way.
     */
    public List<FieldText> getFields() {
        return $proxy.get(FIELDS);
    }

    public List<FieldFilter> getFilters() {
        return $proxy.get(FILTERS);
    }

    public Long getId() {
        return $proxy.get(ID);
    }

    /**
     * equals and hashCode both delegate to the proxy, so they agree with each other; change one
     * only together with the other, or hashed collections break.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof FieldsSchema && ((FieldsSchema) obj).$proxy.equals($proxy);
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
     * Zero means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; the parceler writes the attribute values described by $TYPE.
     */
    public void writeToParcel(Parcel dest, int flags) {
        PARCELER.writeToParcel(this, dest);
    }
}
