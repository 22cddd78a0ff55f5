/*
 * Defines a filter entity that can be stored by requery and passed in a Parcel, whose field values
 * are read and written through a requery EntityProxy rather than directly. Each static attribute
 * pairs a column with accessors onto the inherited fields and their PropertyState slots. $TYPE
 * gathers those attributes, and both the per-instance proxy and the Parcel converter are built
 * from $TYPE. The public getters and setters go through the proxy so that state tracking sees each
 * change, while the group-by order is a plain field outside that mechanism. A filter belongs to
 * one schema and owns a list of choices, linked through foreign keys on both sides.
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
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;

public class FieldFilter extends AbstractFieldFilter implements Parcelable {

    /**
     * Goes through the proxy so the SCHEMA attribute's state is updated; with CascadeAction.SAVE
     * on that attribute, saving this filter also saves the assigned schema.
     */
    public void setSchema(FieldsSchema fieldsSchema) {
        $proxy.set(SCHEMA, fieldsSchema);
    }

    /**
     * No setter is declared alongside this getter, so callers reach the choice list only through
     * what the proxy returns for CHOICES.
     */
    public List<FieldsChoice> getChoices() {
        return $proxy.get( CHOICES);
    }

    /**
     * ID is the key attribute and is built with setGenerated(false), so its value is not marked as
     * database-generated and comes from the caller via setId.
     */
    public Long getId() {
        return $proxy.get(FieldFilter.ID);
    }

    public void setId(Long value) {
        $proxy.set(FieldFilter.ID, value);
    }

    /**
     * Reads a plain field rather than the proxy: group-by order is not one of the attributes
     * registered in $TYPE, so neither the proxy nor the Parcel converter built from $TYPE sees it.
     */
    public Integer getGroupByOrder() {
        return mGroupByOrder;
    }

    public void setGroupByOrder(Integer groupByOrder) {
        mGroupByOrder = groupByOrder;
    }

    /**
     * The proxy returns a Boolean that is unboxed here; REQUIRED declares a column default of
     * false.
     */
    public boolean isRequired() {
        return $proxy.get(FieldFilter.REQUIRED);
    }

    public void setRequired(final boolean value) {
        $proxy.set(FieldFilter.REQUIRED, value);
    }

    public boolean isReadOnly() {
        return $proxy.get(FieldFilter.READ_ONLY);
    }

    public void setReadOnly(final boolean value) {
        $proxy.set(FieldFilter.READ_ONLY, value);
    }

    public String getName() {
        return $proxy.get(FieldFilter.NAME);
    }

    public void setName(final String value) {
        $proxy.set(FieldFilter.NAME, value);
    }

    public FieldFilterType getType() {
        return $proxy.get(FieldFilter.TYPE);
    }

    public void setType(final FieldFilterType value) {
        $proxy.set(FieldFilter.TYPE, value);
    }

    public Integer getOrder() {
        return $proxy.get(FieldFilter.ORDER);
    }

    public void setOrder(final Integer value) {
        $proxy.set(FieldFilter.ORDER, value);
    }

    /**
     * Equality and hashing both defer to the proxy, which keeps the two consistent; two filters
     * are equal only when their proxies compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof FieldFilter && ((FieldFilter) obj).$proxy.equals($proxy);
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
     * Delegates to the shared EntityParceler, which writes the values of the attributes registered
     * in $TYPE; flags are not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PARCELER.writeToParcel(this, dest);
    }

    /**
     * Zero signals that the parcel carries no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * |-------------------------------------
     * |  boilerplate code for properties
     * |-------------------------------------
     */

    public static final QueryExpression<Long> SCHEMA_ID = new AttributeBuilder<FieldFilter, Long>("mSchema", Long.class)
            .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(FieldsSchema.class).setReferencedAttribute(new Supplier<Attribute>() {
        // SCHEMA_ID exposes the mSchema foreign-key column as a Long expression, registered with
        // addExpression in $TYPE, so queries can compare the schema id without loading the schema;
        // deleting or updating the referenced FieldsSchema row cascades to this one. The
        // referenced key comes through a Supplier, so FieldsSchema.ID is read only when the
        // reference is resolved rather than while this class initialises.
        @Override
        public Attribute get() {
            return FieldsSchema.ID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setMappedAttribute(new Supplier<Attribute>() {
        // FILTERS is the inverse side on FieldsSchema, tying this foreign key to that schema's
        // filter collection.
        @Override
        public Attribute get() {
            return FieldsSchema.FILTERS;
        }
    }).build();

    /**
     * Many-to-one link to the owning schema over the same mSchema column as SCHEMA_ID; its
     * property reads and writes the inherited field directly and keeps a separate PropertyState so
     * the proxy knows whether the value was loaded or changed.
     */
    public static final QueryAttribute<FieldFilter, FieldsSchema> SCHEMA = new AttributeBuilder<FieldFilter, FieldsSchema>("mSchema", FieldsSchema.class)
            .setProperty(new Property<FieldFilter, FieldsSchema>() {
                @Override
                public FieldsSchema get(FieldFilter instance) {
                    return instance.mSchema;
                }

                @Override
                public void set(FieldFilter instance, FieldsSchema value) {
                    instance.mSchema = value;
                }
            }).setPropertyName("mSchema").setPropertyState(new Property<FieldFilter, PropertyState>() {
                @Override
                public PropertyState get(FieldFilter instance) {
                    return instance.$mSchema_state;
                }

                @Override
                public void set(FieldFilter instance, PropertyState value) {
                    instance.$mSchema_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(FieldsSchema.class).setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return FieldsSchema.ID;
                }
            }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return FieldsSchema.FILTERS;
                }
            }).build();

    /**
     * One-to-many list mapped by FieldsChoice.FILTER, so the linking column lives on the choice
     * rows rather than in this table; no foreign key or delete action is set on this side, and
     * only saving cascades to the choices.
     */
    public static final Attribute<FieldFilter, List<FieldsChoice>> CHOICES = new ListAttributeBuilder<FieldFilter, List<FieldsChoice>, FieldsChoice>("mChoices", List.class, FieldsChoice.class)
            .setProperty(new Property<FieldFilter, List<FieldsChoice>>() {
                @Override
                public List<FieldsChoice> get(FieldFilter instance) {
                    return instance.mChoices;
                }

                @Override
                public void set(FieldFilter instance, List<FieldsChoice> value) {
                    instance.mChoices = value;
                }
            }).setPropertyName("mChoices").setPropertyState(new Property<FieldFilter, PropertyState>() {
                @Override
                public PropertyState get(FieldFilter instance) {
                    return instance.$mChoices_state;
                }

                @Override
                public void set(FieldFilter instance, PropertyState value) {
                    instance.$mChoices_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return FieldsChoice.FILTER;
                }
            }).build();

    /**
     * Primary key attribute; it is nullable, so a new filter can exist without an id until one is
     * set.
     */
    public static final QueryAttribute<FieldFilter, Long> ID = new AttributeBuilder<FieldFilter, Long>("mId", Long.class)
            .setProperty(new Property<FieldFilter, Long>() {
                @Override
                public Long get(FieldFilter instance) {
                    return instance.mId;
                }

                @Override
                public void set(FieldFilter instance, Long value) {
                    instance.mId = value;
                }
            }).setPropertyName("mId").setPropertyState(new Property<FieldFilter, PropertyState>() {
                @Override
                public PropertyState get(FieldFilter instance) {
                    return instance.$mId_state;
                }

                @Override
                public void set(FieldFilter instance, PropertyState value) {
                    instance.$mId_state = value;
                }
            }).setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * REQUIRED uses a BooleanProperty so the proxy can read and write the primitive through
     * getBoolean and setBoolean without boxing.
     */
    public static final QueryAttribute<FieldFilter, Boolean> REQUIRED = new AttributeBuilder<FieldFilter, Boolean>("mRequired", boolean.class)
            .setProperty(new BooleanProperty<FieldFilter>() {
                @Override
                public Boolean get(FieldFilter instance) {
                    return instance.mRequired;
                }

                @Override
                public void set(FieldFilter instance, Boolean value) {
                    // A null from the boxed setter is dropped because the target cannot hold null;
                    // the field keeps whatever value it already had.
                    if (value != null) {
                        instance.mRequired = value;
                    }
                }

                @Override
                public boolean getBoolean(FieldFilter instance) {
                    return instance.mRequired;
                }

                @Override
                public void setBoolean(FieldFilter instance, boolean value) {
                    instance.mRequired = value;
                }
            }).setPropertyName("mRequired").setPropertyState(new Property<FieldFilter, PropertyState>() {
                @Override
                public PropertyState get(FieldFilter instance) {
                    return instance.$mRequired_state;
                }

                @Override
                public void set(FieldFilter instance, PropertyState value) {
                    instance.$mRequired_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setDefaultValue("false").build();

    /**
     * Follows the same boolean pattern as REQUIRED, including the null guard in the boxed setter
     * and a column default of false.
     */
    public static final QueryAttribute<FieldFilter, Boolean> READ_ONLY = new AttributeBuilder<FieldFilter, Boolean>("mReadOnly", boolean.class)
            .setProperty(new BooleanProperty<FieldFilter>() {
                @Override
                public Boolean get(FieldFilter instance) {
                    return instance.mReadOnly;
                }

                @Override
                public void set(FieldFilter instance, Boolean value) {
                    if (value != null) {
                        instance.mReadOnly = value;
                    }
                }

                @Override
                public boolean getBoolean(FieldFilter instance) {
                    return instance.mReadOnly;
                }

                @Override
                public void setBoolean(FieldFilter instance, boolean value) {
                    instance.mReadOnly = value;
                }
            }).setPropertyName("mReadOnly").setPropertyState(new Property<FieldFilter, PropertyState>() {
                @Override
                public PropertyState get(FieldFilter instance) {
                    return instance.$mReadOnly_state;
                }

                @Override
                public void set(FieldFilter instance, PropertyState value) {
                    instance.$mReadOnly_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setDefaultValue("false").build();

    public static final QueryAttribute<FieldFilter, String> NAME = new AttributeBuilder<FieldFilter, String>("mName", String.class)
            .setProperty(new Property<FieldFilter, String>() {
                @Override
                public String get(FieldFilter instance) {
                    return instance.mName;
                }

                @Override
                public void set(FieldFilter instance, String value) {
                    instance.mName = value;
                }
            }).setPropertyName("mName").setPropertyState(new Property<FieldFilter, PropertyState>() {
                @Override
                public PropertyState get(FieldFilter instance) {
                    return instance.$mName_state;
                }

                @Override
                public void set(FieldFilter instance, PropertyState value) {
                    instance.$mName_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Holds one of the FieldFilterType constants, COLOR_FILTER or FILTER, or null, since the
     * attribute is nullable.
     */
    public static final QueryAttribute<FieldFilter, FieldFilterType> TYPE = new AttributeBuilder<FieldFilter, FieldFilterType>("mType", FieldFilterType.class)
            .setProperty(new Property<FieldFilter, FieldFilterType>() {
                @Override
                public FieldFilterType get(FieldFilter instance) {
                    return instance.mType;
                }

                @Override
                public void set(FieldFilter instance, FieldFilterType value) {
                    instance.mType = value;
                }
            }).setPropertyName("mType").setPropertyState(new Property<FieldFilter, PropertyState>() {
                @Override
                public PropertyState get(FieldFilter instance) {
                    return instance.$mType_state;
                }

                @Override
                public void set(FieldFilter instance, PropertyState value) {
                    instance.$mType_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Nullable Integer, so an unset order stays null rather than zero, and getOrder may return
     * null.
     */
    public static final QueryAttribute<FieldFilter, Integer> ORDER = new AttributeBuilder<FieldFilter, Integer>("mOrder", Integer.class)
            .setProperty(new Property<FieldFilter, Integer>() {
                @Override
                public Integer get(FieldFilter instance) {
                    return instance.mOrder;
                }

                @Override
                public void set(FieldFilter instance, Integer value) {
                    instance.mOrder = value;
                }
            }).setPropertyName("mOrder").setPropertyState(new Property<FieldFilter, PropertyState>() {
                @Override
                public PropertyState get(FieldFilter instance) {
                    return instance.$mOrder_state;
                }

                @Override
                public void set(FieldFilter instance, PropertyState value) {
                    instance.$mOrder_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * $TYPE must be declared after every attribute it adds, since static fields initialise in
     * source order and an earlier position would pass null attributes. The factory gives requery a
     * way to create empty instances, and the proxy provider hands back each instance's own proxy.
     * The type is marked cacheable and mutable.
     */
    public static final Type<FieldFilter> $TYPE = new TypeBuilder<FieldFilter>(FieldFilter.class, "FieldFilter").setBaseType(AbstractFieldFilter.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<FieldFilter>() {
        @Override
        public FieldFilter get() {
            return new FieldFilter();
        }
    }).setProxyProvider(new Function<FieldFilter, EntityProxy<FieldFilter>>() {
        @Override
        public EntityProxy<FieldFilter> apply(FieldFilter entity) {
            return entity.$proxy;
        }
    }).addAttribute(ORDER).addAttribute(SCHEMA).addAttribute(REQUIRED).addAttribute(CHOICES).addAttribute(ID).addAttribute(TYPE).addAttribute(READ_ONLY).addAttribute(NAME).addExpression(SCHEMA_ID).build();

    /**
     * Rebuilds a filter from a Parcel through PARCELER; PARCELER being declared below is fine
     * because it is read only when createFromParcel runs, after static initialisation has
     * finished.
     */
    public static final Parcelable.Creator<FieldFilter> CREATOR = new Parcelable.Creator<FieldFilter>() {
        @Override
        public FieldFilter createFromParcel(Parcel source) {
            return PARCELER.readFromParcel(source);
        }

        @Override
        public FieldFilter[] newArray(int size) {
            return new FieldFilter[size];
        }
    };

    /**
     * Built from $TYPE, so it must be declared after it; it covers only the attributes registered
     * there.
     */
    private static final EntityParceler<FieldFilter> PARCELER = new EntityParceler<FieldFilter>($TYPE);

    /**
     * Per-attribute state slots, one for each of the eight attributes in $TYPE, read and written
     * only through the setPropertyState accessors above.
     */
    private PropertyState $mChoices_state;

    private PropertyState $mId_state;

    private PropertyState $mName_state;

    private PropertyState $mOrder_state;

    private PropertyState $mReadOnly_state;

    private PropertyState $mRequired_state;

    private PropertyState $mSchema_state;

    private PropertyState $mType_state;

    /**
     * Each instance owns its proxy, created with the shared $TYPE during construction; transient
     * keeps it out of Java serialization, while Parcel transfer goes through PARCELER instead.
     */
    private final transient EntityProxy<FieldFilter> $proxy = new EntityProxy<FieldFilter>(this, $TYPE);

}
