/*
 * Defines a selectable choice belonging to a FieldFilter, persisted with requery and parcelable
 * for Android. Its value, color, sort order, default flag and key sit in fields inherited from
 * AbstractFieldsChoice. Public accessors reach those fields only through a per-instance
 * EntityProxy, passing it static attribute descriptors. Each descriptor's Property touches the
 * field and its PropertyState companion tracks requery's status. The descriptors feed $TYPE, which
 * the proxy, factory and PARCELER share, so the static declaration order matters. Unlike
 * FieldText, color and sort order are primitive int attributes marked non-nullable.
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
import io.requery.proxy.BooleanProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class FieldsChoice extends AbstractFieldsChoice implements Parcelable{

    /**
     * May return null, since FILTER is nullable; a choice need not belong to any filter.
     */
    public FieldFilter getFilter() {
        return $proxy.get(FILTER);
    }

    /**
     * Because FILTER carries CascadeAction.SAVE, saving this choice also saves the filter assigned
     * here.
     */
    public void setFilter(FieldFilter mFilter) {
        $proxy.set(FILTER, mFilter);
    }

    public Long getId() {
        return $proxy.get(ID);
    }

    /**
     * The ID attribute is not generated, so the key must be set here before insert.
     */
    public void setId(Long id) {
        $proxy.set(ID, id);
    }

    /**
     * Unboxing is sound because IS_DEFAULT reads a primitive boolean field and never yields null.
     */
    public boolean isIsDefault() {
        return $proxy.get(IS_DEFAULT);
    }

    public void setIsDefault(boolean isDefault) {
        $proxy.set(IS_DEFAULT, isDefault);
    }

    public String getValue() {
        return $proxy.get(VALUE);
    }

    public void setValue(String value) {
        $proxy.set(VALUE, value);
    }

    /**
     * The value comes from a primitive int field through IntProperty, so it is never null.
     */
    public int getColor() {
        return $proxy.get(COLOR);
    }

    public void setColor(int color) {
        $proxy.set(COLOR, color);
    }

    /**
     * Like the color, this is a primitive int attribute marked non-nullable.
     */
    public int getSortOrder() {
        return $proxy.get(SORT_ORDER);
    }

    public void setSortOrder(int sortOrder) {
        $proxy.set(SORT_ORDER, sortOrder);
    }

    /**
     * Equality and hashCode both defer to the proxy, keeping them consistent; EntityProxy.equals
     * decides matches, not reference identity.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof FieldsChoice && ((FieldsChoice) o).$proxy.equals($proxy);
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
     * The flags argument is ignored; PARCELER writes the attributes registered in $TYPE.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        PARCELER.writeToParcel(this, out);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One proxy per instance, bound to $TYPE. It is final, so it stays fixed for the entity's
     * life, and transient, so Java serialization skips it. The proxy provider returns it to
     * requery.
     */
    private transient final EntityProxy<FieldsChoice> $proxy = new EntityProxy<FieldsChoice>(this, $TYPE);

    /**
     * A Long-typed view of the mFilter column, registered with addExpression. It lets queries
     * match on the filter id without loading a FieldFilter, and no field backs it.
     */
    public static final QueryExpression<Long> FILTER_ID = new AttributeBuilder<FieldsChoice, Long>("mFilter", Long.class)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(FieldFilter.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    // The Supplier defers access to FieldFilter.ID until requery asks, which keeps
                    // this class's static setup from depending on FieldFilter's.
                    return FieldFilter.ID;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return FieldFilter.CHOICES;
                }
            })
            .build();

    /**
     * A MANY_TO_ONE link to FieldFilter, whose CHOICES collection is the inverse. Deleting or
     * rekeying the filter row cascades to these rows in the database, and saving a choice also
     * saves its filter.
     */
    public static final QueryAttribute<FieldsChoice, FieldFilter> FILTER = new AttributeBuilder<FieldsChoice, FieldFilter>("mFilter", FieldFilter.class)
            .setProperty(new Property<FieldsChoice, FieldFilter>() {
                @Override
                public FieldFilter get(FieldsChoice object) {
                    return object.mFilter;
                }

                @Override
                public void set(FieldsChoice object, FieldFilter value) {
                    object.mFilter = value;
                }
            })
            .setPropertyName("mFilter")
            .setPropertyState(new Property<FieldsChoice, PropertyState>() {
                @Override
                public PropertyState get(FieldsChoice object) {
                    return object.$mFilter_state;
                }

                @Override
                public void set(FieldsChoice object, PropertyState value) {
                    object.$mFilter_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(FieldFilter.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return FieldFilter.ID;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return FieldFilter.CHOICES;
                }
            })
            .build();

    /**
     * Load and change status for FILTER, written only by requery.
     */
    private PropertyState $mFilter_state;

    /**
     * Primary key: nullable and not generated, so the store does not assign it.
     */
    public static final QueryAttribute<FieldsChoice, Long> ID = new AttributeBuilder<FieldsChoice, Long>("mId", Long.class)
            .setProperty(new Property<FieldsChoice, Long>() {
                @Override
                public Long get(FieldsChoice object) {
                    return object.mId;
                }

                @Override
                public void set(FieldsChoice object, Long value) {
                    object.mId = value;
                }
            })
            .setPropertyName("mId")
            .setPropertyState(new Property<FieldsChoice, PropertyState>() {
                @Override
                public PropertyState get(FieldsChoice object) {
                    return object.$mId_state;
                }

                @Override
                public void set(FieldsChoice object, PropertyState value) {
                    object.$mId_state = value;
                }
            })
            .setKey(true)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    private PropertyState $mId_state;

    /**
     * Primitive-backed boolean with column default "false", applied when a row is inserted without
     * it.
     */
    public static final QueryAttribute<FieldsChoice, Boolean> IS_DEFAULT = new AttributeBuilder<FieldsChoice, Boolean>("mIsDefault", boolean.class)
            .setProperty(new BooleanProperty<FieldsChoice>() {
                @Override
                public Boolean get(FieldsChoice object) {
                    return object.mIsDefault;
                }

                @Override
                public void set(FieldsChoice object, Boolean value) {
                    // A null on the boxed path is dropped; for example, set(obj, null) after
                    // setIsDefault(true) leaves the field true.
                    if (value != null)
                        object.mIsDefault = value;
                }

                @Override
                public boolean getBoolean(FieldsChoice object) {
                    return object.mIsDefault;
                }

                @Override
                public void setBoolean(FieldsChoice object, boolean value) {
                    object.mIsDefault = value;
                }
            })
            .setPropertyName("mIsDefault")
            .setPropertyState(new Property<FieldsChoice, PropertyState>() {
                @Override
                public PropertyState get(FieldsChoice object) {
                    return object.$mIsDefault_state;
                }

                @Override
                public void set(FieldsChoice object, PropertyState value) {
                    object.$mIsDefault_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setDefaultValue("false")
            .build();

    private PropertyState $mIsDefault_state;

    /**
     * The text of the choice; it is nullable and not unique, so two choices may carry the same
     * value.
     */
    public static final QueryAttribute<FieldsChoice, String> VALUE = new AttributeBuilder<FieldsChoice, String>("mValue", String.class)
            .setProperty(new Property<FieldsChoice, String>() {
                @Override
                public String get(FieldsChoice object) {
                    return object.mValue;
                }

                @Override
                public void set(FieldsChoice object, String value) {
                    object.mValue = value;
                }
            })
            .setPropertyName("mValue")
            .setPropertyState(new Property<FieldsChoice, PropertyState>() {
                @Override
                public PropertyState get(FieldsChoice object) {
                    return object.$mValue_state;
                }

                @Override
                public void set(FieldsChoice object, PropertyState value) {
                    object.$mValue_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    private PropertyState $mValue_state;

    /**
     * IntProperty offers a primitive path besides the boxed one, and the attribute is non-nullable
     * in the schema.
     */
    public static final QueryAttribute<FieldsChoice, Integer> COLOR = new AttributeBuilder<FieldsChoice, Integer>("mColor", int.class)
            .setProperty(new IntProperty<FieldsChoice>() {
                @Override
                public Integer get(FieldsChoice object) {
                    return object.mColor;
                }

                @Override
                public void set(FieldsChoice object, Integer value) {
                    // The boxed Integer is unboxed on assignment, so a null here throws
                    // NullPointerException instead of being ignored as in the boolean setters.
                    object.mColor = value;
                }

                @Override
                public int getInt(FieldsChoice object) {
                    return object.mColor;
                }

                @Override
                public void setInt(FieldsChoice object, int value) {
                    object.mColor = value;
                }
            })
            .setPropertyName("mColor")
            .setPropertyState(new Property<FieldsChoice, PropertyState>() {
                @Override
                public PropertyState get(FieldsChoice object) {
                    return object.$mColor_state;
                }

                @Override
                public void set(FieldsChoice object, PropertyState value) {
                    object.$mColor_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();

    private PropertyState $mColor_state;

    /**
     * Built like COLOR: primitive int and non-nullable, with no column default.
     */
    public static final QueryAttribute<FieldsChoice, Integer> SORT_ORDER = new AttributeBuilder<FieldsChoice, Integer>("mSortOrder", int.class)
            .setProperty(new IntProperty<FieldsChoice>() {
                @Override
                public Integer get(FieldsChoice object) {
                    return object.mSortOrder;
                }

                @Override
                public void set(FieldsChoice object, Integer value) {
                    // Same unboxing rule as COLOR: a null value throws NullPointerException.
                    object.mSortOrder = value;
                }

                @Override
                public int getInt(FieldsChoice object) {
                    return object.mSortOrder;
                }

                @Override
                public void setInt(FieldsChoice object, int value) {
                    object.mSortOrder = value;
                }
            })
            .setPropertyName("mSortOrder")
            .setPropertyState(new Property<FieldsChoice, PropertyState>() {
                @Override
                public PropertyState get(FieldsChoice object) {
                    return object.$mSortOrder_state;
                }

                @Override
                public void set(FieldsChoice object, PropertyState value) {
                    object.$mSortOrder_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();

    private PropertyState $mSortOrder_state;

    /**
     * Gathers the attributes and the FILTER_ID expression into one entity type. It must come after
     * every descriptor, because static initializers run in textual order. The type is cacheable,
     * mutable and stateful.
     */
    public static final Type<FieldsChoice> $TYPE = new TypeBuilder<FieldsChoice>(FieldsChoice.class, "FieldsChoice")
            .setBaseType(AbstractFieldsChoice.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<FieldsChoice>() {
                @Override
                public FieldsChoice get() {
                    // Factory requery uses to create instances when materializing rows or reading
                    // a parcel.
                    return new FieldsChoice();
                }
            })
            .setProxyProvider(new Function<FieldsChoice, EntityProxy<FieldsChoice>>() {
                @Override
                public EntityProxy<FieldsChoice> apply(FieldsChoice entity) {
                    // Hands back the instance's own proxy, so requery's tracked state is the same
                    // one the accessors use.
                    return entity.$proxy;
                }
            })
            .addAttribute(FILTER)
            .addAttribute(COLOR)
            .addAttribute(SORT_ORDER)
            .addAttribute(ID)
            .addAttribute(VALUE)
            .addAttribute(IS_DEFAULT)
            .addExpression(FILTER_ID)
            .build();

    public static final Parcelable.Creator<FieldsChoice> CREATOR = new Parcelable.Creator<FieldsChoice>() {
        @Override
        public FieldsChoice createFromParcel(Parcel parcel) {
            // Uses the same PARCELER as writeToParcel, so reading mirrors writing.
            return PARCELER.readFromParcel(parcel);
        }

        @Override
        public FieldsChoice[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new FieldsChoice[size];
        }
    };

    /**
     * Declared after $TYPE so it is built from an initialized type; CREATOR reaches it only inside
     * methods, so CREATOR's earlier position is safe.
     */
    private static final EntityParceler<FieldsChoice> PARCELER = new EntityParceler<FieldsChoice>($TYPE);
}
