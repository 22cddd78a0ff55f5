/*
 * Defines a text-field record that can be saved with requery and passed through an Android Parcel.
 * Its values sit in fields inherited from AbstractFieldText and are reached only through a
 * per-instance EntityProxy. Each public getter or setter hands a static attribute descriptor to
 * the proxy. The proxy then uses that descriptor's Property to read or write the inherited field,
 * and its PropertyState companion to record load and change status. All descriptors are gathered
 * into $TYPE, which the proxy, the entity factory and PARCELER share. Equality, hashing, text form
 * and parceling are delegated to requery rather than computed from fields here.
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
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * Text field entity. Holds the name, default value, required and read-only flags, input type, order and owning schema.
 */
public class FieldText extends AbstractFieldText implements Parcelable {

    /**
     * Reads through the proxy rather than the field, so the value comes from requery's tracked
     * attribute; it may be null because the attribute is nullable.
     */
    public String getDefaultValue() {
        return $proxy.get(DEFAULT_VALUE);
    }

    /**
     * Writing through the proxy instead of assigning the field lets requery mark the attribute as
     * modified, so a later update includes it; a direct field write would bypass that tracking.
     */
    public void setDefaultValue(String mDefaultValue) {
        $proxy.set(DEFAULT_VALUE, mDefaultValue);
    }

    /**
     * Because SCHEMA carries CascadeAction.SAVE, saving this text field also saves the schema
     * assigned here.
     */
    public void setSchema(FieldsSchema mSchema) {
        $proxy.set(SCHEMA, mSchema);
    }

    /**
     * The key stays null until it is set here or loaded from a store, since the ID attribute is
     * marked as not generated.
     */
    public Long getId() {
        return $proxy.get(ID);
    }

    /**
     * As ID is not generated, this is where a new entity gets its key before it is inserted.
     */
    public void setId(Long mId) {
        $proxy.set(ID, mId);
    }

    /**
     * Unboxing the proxy's result is sound here because the REQUIRED property reads a primitive
     * boolean field and so never yields null.
     */
    public boolean isRequired() {
        return $proxy.get(REQUIRED);
    }

    public void setRequired(boolean mRequired) {
        $proxy.set(REQUIRED, mRequired);
    }

    public boolean isReadOnly() {
        return $proxy.get(READ_ONLY);
    }

    public void setReadOnly(boolean mReadOnly) {
        $proxy.set(READ_ONLY, mReadOnly);
    }

    /**
     * May return null; NAME is nullable and not unique, so several text fields can share a name.
     */
    public String getName() {
        return $proxy.get(NAME);
    }

    public void setName(String mName) {
        $proxy.set(NAME, mName);
    }

    /**
     * May return null, as TYPE is nullable; callers must handle a field with no input type.
     */
    public FieldTextType getType() {
        return $proxy.get(TYPE);
    }

    public void setType(FieldTextType mType) {
        $proxy.set(TYPE, mType);
    }

    /**
     * A boxed Integer that may be null, unlike FieldsChoice's primitive sort order.
     */
    public Integer getOrder() {
        return $proxy.get(ORDER);
    }

    public void setOrder(Integer order) {
        $proxy.set(ORDER, order);
    }

    /**
     * Equality and hashCode both defer to the proxy, which keeps them consistent with each other;
     * whether two instances match is decided by EntityProxy.equals, not by reference.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof FieldText && ((FieldText) o).$proxy.equals($proxy);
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
     * The flags argument is not used; PARCELER writes the entity using the attributes registered
     * in $TYPE.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        PARCELER.writeToParcel(this, out);
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One proxy per instance, bound to $TYPE. Being final, the same proxy follows the entity for
     * its whole life. Being transient, Java serialization skips it. The proxy provider in $TYPE
     * returns this exact object, so requery and the getters share one state.
     */
    private transient final EntityProxy<FieldText> $proxy = new EntityProxy<FieldText>(this, $TYPE);

    /**
     * Maps the nullable mDefaultValue column to the inherited field. Its Property does the raw
     * read and write, while $mDefaultValue_state holds requery's load and change status for it.
     */
    public static final QueryAttribute<FieldText, String> DEFAULT_VALUE = new AttributeBuilder<FieldText, String>("mDefaultValue", String.class)
            .setProperty(new Property<FieldText, String>() {
                @Override
                public String get(FieldText object) {
                    return object.mDefaultValue;
                }

                @Override
                public void set(FieldText object, String value) {
                    object.mDefaultValue = value;
                }
            })
            .setPropertyName("mDefaultValue")
            .setPropertyState(new Property<FieldText, PropertyState>() {
                @Override
                public PropertyState get(FieldText object) {
                    return object.$mDefaultValue_state;
                }

                @Override
                public void set(FieldText object, PropertyState value) {
                    object.$mDefaultValue_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * Written and read only by requery through the state Property of DEFAULT_VALUE.
     */
    private PropertyState $mDefaultValue_state;

    /**
     * A second view of the mSchema column, typed as the raw Long key and registered with
     * addExpression rather than addAttribute. It lets queries filter by schema id without loading
     * a FieldsSchema, and it has no Property because no field backs it.
     */
    public static final QueryExpression<Long> SCHEMA_ID = new AttributeBuilder<FieldText, Long>("mSchema", Long.class)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(FieldsSchema.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    // Resolved lazily through a Supplier, so building this descriptor does not
                    // touch FieldsSchema's static fields during FieldText's own class setup; that
                    // avoids a cycle between the two classes' static initializers.
                    return FieldsSchema.ID;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return FieldsSchema.FIELDS;
                }
            })
            .build();

    /**
     * The owning-schema relation is MANY_TO_ONE, so many text fields may point at one
     * FieldsSchema, whose FIELDS collection is the other side. CASCADE on delete and update means
     * deleting or rekeying the schema row deletes or rekeys these rows in the database.
     * CascadeAction.SAVE saves the referenced schema whenever this entity is saved.
     */
    public static final QueryAttribute<FieldText, FieldsSchema> SCHEMA = new AttributeBuilder<FieldText, FieldsSchema>("mSchema", FieldsSchema.class)
            .setProperty(new Property<FieldText, FieldsSchema>() {
                @Override
                public FieldsSchema get(FieldText object) {
                    return object.mSchema;
                }

                @Override
                public void set(FieldText object, FieldsSchema value) {
                    object.mSchema = value;
                }
            })
            .setPropertyName("mSchema")
            .setPropertyState(new Property<FieldText, PropertyState>() {
                @Override
                public PropertyState get(FieldText object) {
                    return object.$mSchema_state;
                }

                @Override
                public void set(FieldText object, PropertyState value) {
                    object.$mSchema_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(FieldsSchema.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return FieldsSchema.ID;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return FieldsSchema.FIELDS;
                }
            })
            .build();

    /**
     * Load and change status for SCHEMA, kept apart from the reference itself.
     */
    private PropertyState $mSchema_state;

    /**
     * The primary key: marked as a key, nullable and not generated, so the store does not assign
     * it and it must be set through setId.
     */
    public static final QueryAttribute<FieldText, Long> ID = new AttributeBuilder<FieldText, Long>("mId", Long.class)
            .setProperty(new Property<FieldText, Long>() {
                @Override
                public Long get(FieldText object) {
                    return object.mId;
                }

                @Override
                public void set(FieldText object, Long value) {
                    object.mId = value;
                }
            })
            .setPropertyName("mId")
            .setPropertyState(new Property<FieldText, PropertyState>() {
                @Override
                public PropertyState get(FieldText object) {
                    return object.$mId_state;
                }

                @Override
                public void set(FieldText object, PropertyState value) {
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
     * BooleanProperty gives requery a primitive path (getBoolean and setBoolean) besides the boxed
     * one. The column default "false" applies when a row is inserted without a value.
     */
    public static final QueryAttribute<FieldText, Boolean> REQUIRED = new AttributeBuilder<FieldText, Boolean>("mRequired", boolean.class)
            .setProperty(new BooleanProperty<FieldText>() {
                @Override
                public Boolean get(FieldText object) {
                    return object.mRequired;
                }

                @Override
                public void set(FieldText object, Boolean value) {
                    // A null on the boxed path is ignored, because a primitive field cannot hold
                    // it. For example, set(obj, null) after setRequired(true) leaves the field
                    // true.
                    if (value != null)
                        object.mRequired = value;
                }

                @Override
                public boolean getBoolean(FieldText object) {
                    return object.mRequired;
                }

                @Override
                public void setBoolean(FieldText object, boolean value) {
                    object.mRequired = value;
                }
            })
            .setPropertyName("mRequired")
            .setPropertyState(new Property<FieldText, PropertyState>() {
                @Override
                public PropertyState get(FieldText object) {
                    return object.$mRequired_state;
                }

                @Override
                public void set(FieldText object, PropertyState value) {
                    object.$mRequired_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setDefaultValue("false")
            .build();

    private PropertyState $mRequired_state;

    /**
     * Built like REQUIRED: primitive-backed, nullable in the schema, column default "false".
     */
    public static final QueryAttribute<FieldText, Boolean> READ_ONLY = new AttributeBuilder<FieldText, Boolean>("mReadOnly", boolean.class)
            .setProperty(new BooleanProperty<FieldText>() {
                @Override
                public Boolean get(FieldText object) {
                    return object.mReadOnly;
                }

                @Override
                public void set(FieldText object, Boolean value) {
                    // As with REQUIRED, a null is dropped and the previous value kept.
                    if (value != null)
                        object.mReadOnly = value;
                }

                @Override
                public boolean getBoolean(FieldText object) {
                    return object.mReadOnly;
                }

                @Override
                public void setBoolean(FieldText object, boolean value) {
                    object.mReadOnly = value;
                }
            })
            .setPropertyName("mReadOnly")
            .setPropertyState(new Property<FieldText, PropertyState>() {
                @Override
                public PropertyState get(FieldText object) {
                    return object.$mReadOnly_state;
                }

                @Override
                public void set(FieldText object, PropertyState value) {
                    object.$mReadOnly_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setDefaultValue("false")
            .build();

    private PropertyState $mReadOnly_state;

    public static final QueryAttribute<FieldText, String> NAME = new AttributeBuilder<FieldText, String>("mName", String.class)
            .setProperty(new Property<FieldText, String>() {
                @Override
                public String get(FieldText object) {
                    return object.mName;
                }

                @Override
                public void set(FieldText object, String value) {
                    object.mName = value;
                }
            })
            .setPropertyName("mName")
            .setPropertyState(new Property<FieldText, PropertyState>() {
                @Override
                public PropertyState get(FieldText object) {
                    return object.$mName_state;
                }

                @Override
                public void set(FieldText object, PropertyState value) {
                    object.$mName_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    private PropertyState $mName_state;

    /**
     * Stores the FieldTextType choice; it is nullable and has no default value.
     */
    public static final QueryAttribute<FieldText, FieldTextType> TYPE = new AttributeBuilder<FieldText, FieldTextType>("mType", FieldTextType.class)
            .setProperty(new Property<FieldText, FieldTextType>() {
                @Override
                public FieldTextType get(FieldText object) {
                    return object.mType;
                }

                @Override
                public void set(FieldText object, FieldTextType value) {
                    object.mType = value;
                }
            })
            .setPropertyName("mType")
            .setPropertyState(new Property<FieldText, PropertyState>() {
                @Override
                public PropertyState get(FieldText object) {
                    return object.$mType_state;
                }

                @Override
                public void set(FieldText object, PropertyState value) {
                    object.$mType_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    private PropertyState $mType_state;

    /**
     * Backed by a boxed Integer, so unlike the boolean attributes a null reaches the field
     * unchanged.
     */
    public static final QueryAttribute<FieldText, Integer> ORDER = new AttributeBuilder<FieldText, Integer>("mOrder", Integer.class)
            .setProperty(new Property<FieldText, Integer>() {
                @Override
                public Integer get(FieldText object) {
                    return object.mOrder;
                }

                @Override
                public void set(FieldText object, Integer value) {
                    object.mOrder = value;
                }
            })
            .setPropertyName("mOrder")
            .setPropertyState(new Property<FieldText, PropertyState>() {
                @Override
                public PropertyState get(FieldText object) {
                    return object.$mOrder_state;
                }

                @Override
                public void set(FieldText object, PropertyState value) {
                    object.$mOrder_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    private PropertyState $mOrder_state;

    /**
     * Collects every descriptor into one entity type. It must be declared after all of them,
     * because static initializers run in textual order and addAttribute would otherwise receive
     * null. The type is cacheable, mutable and stateful, and it is not a view.
     */
    public static final Type<FieldText> $TYPE = new TypeBuilder<FieldText>(FieldText.class, "FieldText")
            .setBaseType(AbstractFieldText.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<FieldText>() {
                @Override
                public FieldText get() {
                    // Used by requery to create instances, for example when materializing rows or
                    // reading a parcel.
                    return new FieldText();
                }
            })
            .setProxyProvider(new Function<FieldText, EntityProxy<FieldText>>() {
                @Override
                public EntityProxy<FieldText> apply(FieldText entity) {
                    // Returns the instance's own proxy rather than a new one, so state recorded by
                    // requery matches what the getters see.
                    return entity.$proxy;
                }
            })
            .addAttribute(DEFAULT_VALUE)
            .addAttribute(ORDER)
            .addAttribute(SCHEMA)
            .addAttribute(REQUIRED)
            .addAttribute(ID)
            .addAttribute(TYPE)
            .addAttribute(READ_ONLY)
            .addAttribute(NAME)
            .addExpression(SCHEMA_ID)
            .build();

    public static final Parcelable.Creator<FieldText> CREATOR = new Parcelable.Creator<FieldText>() {
        @Override
        public FieldText createFromParcel(Parcel parcel) {
            // Reads back through the same PARCELER used by writeToParcel, so both sides cover the
            // same attributes.
            return PARCELER.readFromParcel(parcel);
        }

        @Override
        public FieldText[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects.
            return new FieldText[size];
        }
    };

    /**
     * Built from $TYPE, and declared after it so the type is already initialized. CREATOR sits
     * earlier but uses PARCELER only inside its methods, so that order is safe.
     */
    private static final EntityParceler<FieldText> PARCELER = new EntityParceler<FieldText>($TYPE);
}
