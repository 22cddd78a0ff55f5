/*
 * Defines the requery persistence mapping for a text field value tied to a conference and a text
 * field. Each static attribute pairs a column's flags with accessors that read and write a field
 * inherited from AbstractTextFieldValue and a matching PropertyState field. $TYPE gathers these
 * attributes with a factory and a proxy provider. Every instance builds an EntityProxy from $TYPE,
 * and the public getters, setters, equals, hashCode, toString and parcel writing all go through
 * that proxy. Parceling goes through an EntityParceler built from the same $TYPE, so parcels carry
 * the attributes registered there.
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
 * Entity class TextFieldValue.
 */
public class TextFieldValue extends AbstractTextFieldValue implements Parcelable {

    /**
     * Foreign key CONFERENCE of many-to-one relation of Conference defined in AbstractTextFieldValue.
     */
    public static final QueryExpression<Long> CONFERENCE_ID = new AttributeBuilder<>("mConference", Long.class)
        .setKey(true)
        .setGenerated(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(Conference.class)
        .setReferencedAttribute(new Supplier<Attribute>() {

            // Resolved through a Supplier, so Conference.ID is read only when requery calls get,
            // not while this class's static fields are being initialised.
            @Override
            public Attribute get() {
                return Conference.ID;
            }
        })
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE)
        .setCascadeAction(CascadeAction.SAVE)
        .build();

    /**
     * Reference to Conference defined in AbstractTextFieldValue.
     */
    public static final QueryAttribute<TextFieldValue, Conference> CONFERENCE = new AttributeBuilder<TextFieldValue, Conference>("mConference", Conference.class)
        .setProperty(new Property<TextFieldValue, Conference>() {
            // Accessors reach the inherited field directly, so the proxy can read and fill it
            // without calling the public setters, which would route back into the proxy.
            @Override
            public Conference get(TextFieldValue instance) {
                return  instance.mConference;
            }

            @Override
            public void set(TextFieldValue instance, Conference value) {
                instance.mConference = value;
            }
        })
        .setPropertyName("mConference")
        .setPropertyState(new Property<TextFieldValue, PropertyState>() {
            // The PropertyState accessors give the proxy a per-instance slot to track this
            // property's load and change state. Each attribute uses its own dedicated field.
            @Override
            public PropertyState get(TextFieldValue instance) {
                return instance.$mConference_state;
            }

            @Override
            public void set(TextFieldValue instance, PropertyState value) {
                instance.$mConference_state = value;
            }
        })
        .setKey(true)
        .setGenerated(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(Conference.class)
        .setReferencedAttribute(new Supplier<Attribute>() {

            @Override
            public Attribute get() {
                return Conference.ID;
            }
        })
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE)
        .setCascadeAction(CascadeAction.SAVE)
        .setCardinality(Cardinality.MANY_TO_ONE)
        .build();

    /**
     * Foreign key FIELD of many-to-one relation of FieldText defined in AbstractTextFieldValue.
     */
    public static final QueryExpression<Long> FIELD_ID = new AttributeBuilder<>("mField", Long.class)
        .setKey(true)
        .setGenerated(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(FieldText.class)
        .setReferencedAttribute(new Supplier<Attribute>() {

            @Override
            public Attribute get() {
                return FieldText.ID;
            }
        })
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE)
        .setCascadeAction(CascadeAction.SAVE)
        .build();

    /**
     * Reference to FieldText defined in AbstractTextFieldValue.
     */
    public static final QueryAttribute<TextFieldValue, FieldText> FIELD = new AttributeBuilder<TextFieldValue, FieldText>("mField", FieldText.class)
        .setProperty(new Property<TextFieldValue, FieldText>() {
            @Override
            public FieldText get(TextFieldValue instance) {
                return  instance.mField;
            }

            @Override
            public void set(TextFieldValue instance, FieldText value) {
                instance.mField = value;
            }
        })
        .setPropertyName("mField")
        .setPropertyState(new Property<TextFieldValue, PropertyState>() {
            @Override
            public PropertyState get(TextFieldValue instance) {
                return instance.$mField_state;
            }

            @Override
            public void set(TextFieldValue instance, PropertyState value) {
                instance.$mField_state = value;
            }
        })
        .setKey(true)
        .setGenerated(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .setForeignKey(true)
        .setReferencedClass(FieldText.class)
        .setReferencedAttribute(new Supplier<Attribute>() {

            @Override
            public Attribute get() {
                return FieldText.ID;
            }
        })
        .setDeleteAction(ReferentialAction.CASCADE)
        .setUpdateAction(ReferentialAction.CASCADE)
        .setCascadeAction(CascadeAction.SAVE)
        .setCardinality(Cardinality.MANY_TO_ONE)
        .build();

    /**
     * The module id defined in AbstractTextFieldValue.
     */
    public static final QueryAttribute<TextFieldValue, Long> MODULE_ID = new AttributeBuilder<TextFieldValue, Long>("mModuleId", Long.class)
        .setProperty(new Property<TextFieldValue, Long>() {
            @Override
            public Long get(TextFieldValue instance) {
                return instance.mModuleId;
            }

            @Override
            public void set(TextFieldValue instance, Long value) {
                instance.mModuleId = value;
            }
        })
        .setPropertyName("mModuleId")
        .setPropertyState(new Property<TextFieldValue, PropertyState>() {
            @Override
            public PropertyState get(TextFieldValue instance) {
                return instance.$mModuleId_state;
            }

            @Override
            public void set(TextFieldValue instance, PropertyState value) {
                instance.$mModuleId_state = value;
            }
        })
        .setKey(true)
        .setGenerated(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .build();

    /**
     * The entity id defined in AbstractTextFieldValue.
     */
    public static final QueryAttribute<TextFieldValue, String> ENTITY_ID = new AttributeBuilder<TextFieldValue, String>("mEntityId", String.class)
        .setProperty(new Property<TextFieldValue, String>() {
            @Override
            public String get(TextFieldValue instance) {
                return instance.mEntityId;
            }

            @Override
            public void set(TextFieldValue instance, String value) {
                instance.mEntityId = value;
            }
        })
        .setPropertyName("mEntityId")
        .setPropertyState(new Property<TextFieldValue, PropertyState>() {
            @Override
            public PropertyState get(TextFieldValue instance) {
                return instance.$mEntityId_state;
            }

            @Override
            public void set(TextFieldValue instance, PropertyState value) {
                instance.$mEntityId_state = value;
            }
        })
        .setKey(true)
        .setGenerated(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .build();

    /**
     * value defined in AbstractTextFieldValue.
     */
    public static final QueryAttribute<TextFieldValue, String> VALUE = new AttributeBuilder<TextFieldValue, String>("mValue", String.class)
        .setProperty(new Property<TextFieldValue, String>() {
            @Override
            public String get(TextFieldValue instance) {
                return instance.mValue;
            }

            @Override
            public void set(TextFieldValue instance, String value) {
                instance.mValue = value;
            }
        })
        .setPropertyName("mValue")
        .setPropertyState(new Property<TextFieldValue, PropertyState>() {
            @Override
            public PropertyState get(TextFieldValue instance) {
                return instance.$mValue_state;
            }

            @Override
            public void set(TextFieldValue instance, PropertyState value) {
                instance.$mValue_state = value;
            }
        })
        .setGenerated(false)
        .setLazy(false)
        .setNullable(true)
        .setUnique(false)
        .build();

    /**
     * The {@link io.requery.meta.Type} for {@link TextFieldValue}.
     */
    public static final Type<TextFieldValue> $TYPE =
        new TypeBuilder<>(TextFieldValue.class, "TextFieldValue")
            .setBaseType(AbstractTextFieldValue.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<TextFieldValue>() {
                // Factory requery uses to create empty instances when reading rows; each new
                // instance builds its own proxy during construction.
                @Override
                public TextFieldValue get() {
                    return new TextFieldValue();
                }
            })
            .setProxyProvider(new Function<TextFieldValue, EntityProxy<TextFieldValue>>() {
                // Lets requery reach the private proxy of any instance without reflection.
                @Override
                public EntityProxy<TextFieldValue> apply(TextFieldValue entity) {
                    return entity.$proxy;
                }
            })
            .addAttribute(ENTITY_ID)
            .addAttribute(CONFERENCE)
            .addAttribute(FIELD)
            .addAttribute(MODULE_ID)
            .addAttribute(VALUE)
            .addExpression(CONFERENCE_ID)
            .addExpression(FIELD_ID)
            .build();

    /**
     * Writes through the proxy instead of the field, so the change is recorded in the property
     * state before the entity is saved.
     */
    public void setConference(Conference conference) {
        $proxy.set(CONFERENCE, conference);
    }

    /**
     * Reads through the proxy, which returns the value held in mField for this instance.
     */
    public FieldText getField() {
        return $proxy.get(FIELD);
    }

    public void setField(FieldText field) {
        $proxy.set(FIELD, field);
    }

    public void setModuleId(Long moduleId) {
        $proxy.set(MODULE_ID, moduleId);
    }

    public void setEntityId(String entityId) {
        $proxy.set(ENTITY_ID, entityId);
    }

    public String getValue() {
        return $proxy.get(VALUE);
    }

    public void setValue(String value) {
        $proxy.set(VALUE, value);
    }

    /**
     * Built during construction from this instance and $TYPE. It is transient, so Java
     * serialization skips it, and it is final, so each entity keeps one proxy for its whole life.
     */
    private final transient EntityProxy<TextFieldValue> $proxy =
        new EntityProxy<>(this, $TYPE);
    /**
     * Left null until the proxy first assigns a state through the matching attribute's state
     * accessor.
     */
    private PropertyState $mConference_state;
    private PropertyState $mField_state;
    private PropertyState $mModuleId_state;
    private PropertyState $mEntityId_state;
    private PropertyState $mValue_state;

    /**
     * Equality is delegated to the proxies, so two separate instances can be equal. instanceof
     * rejects null and other types before any cast.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof TextFieldValue && ((TextFieldValue) obj).$proxy.equals($proxy);
    }

    /**
     * Delegates to the proxy, matching equals, so equal entities hash alike in sets and maps.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }

    /**
     * Android's Parcelable contract requires a public static CREATOR; reading a TextFieldValue
     * back is delegated to the shared parceler.
     */
    public static final Creator<TextFieldValue> CREATOR = new Creator<TextFieldValue>() {
        @Override
        public TextFieldValue createFromParcel(Parcel source) {
            return PARCELER.readFromParcel(source);
        }

        @Override
        public TextFieldValue[] newArray(int size) {
            return new TextFieldValue[size];
        }
    };

    /**
     * Declared after $TYPE so the type is already built when the parceler is created; CREATOR
     * reaches it only when a parcel is actually read.
     */
    private static final EntityParceler<TextFieldValue> PARCELER = new EntityParceler<TextFieldValue>($TYPE);

    /**
     * Returns 0 because no file descriptors or other special objects are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is ignored; the parceler writes this entity's attributes as described by
     * $TYPE.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PARCELER.writeToParcel(this, dest);
    }
}
