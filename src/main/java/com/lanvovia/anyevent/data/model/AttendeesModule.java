/*
 * Maps the attendees module entity to a requery table and lets it cross Android process or
 * component boundaries as a Parcel. Each static attribute object pairs a column name with get/set
 * callbacks on a backing field and on a matching PropertyState field, and $TYPE gathers them into
 * one entity description. Every instance's $proxy is bound to that description, and the public
 * getters and setters go through it. MODULE_ID and MODULE describe one foreign key column twice,
 * as a raw id and as the Module object. Parcelling runs through an EntityParceler built from
 * $TYPE.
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

/**
 * Persistable attendees module entity. The public accessors read and write through $proxy, so the
 * proxy can track each change.
 */
public class AttendeesModule extends AbstractAttendeesModule implements Parcelable {
    // Foreign key column backing the module reference
    public static final QueryExpression<Long> MODULE_ID = new AttributeBuilder<>("mModule", Long.class)
            .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(Module.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            // The Supplier defers reading Module.ID until the metadata asks for it, rather than
            // while this class's static fields are still initialising.
            return Module.ID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Same "mModule" column as MODULE_ID, exposed as the Module object.
     */
    public static final QueryAttribute<AttendeesModule, Module> MODULE = new AttributeBuilder<AttendeesModule, Module>("mModule", Module.class)
            .setProperty(new Property<AttendeesModule, Module>() {
        // The proxy reads and writes the backing field through this pair of callbacks, which do
        // nothing else, so any change tracking belongs to the proxy and not to these methods.
        @Override
        public Module get(AttendeesModule module) {
            return module.mModule;
        }

        @Override
        public void set(AttendeesModule module, Module value) {
            module.mModule = value;
        }
    }).setPropertyName("mModule").setPropertyState(new Property<AttendeesModule, PropertyState>() {
        // Each attribute has a second accessor pair for its own PropertyState field, so the proxy
        // can record that attribute's state apart from its value.
        @Override
        public PropertyState get(AttendeesModule module) {
            return module.$mModule_state;
        }

        @Override
        public void set(AttendeesModule module, PropertyState state) {
            module.$mModule_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(Module.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            // ONE_TO_ONE is declared cardinality only: the column is built with setUnique(false).
            // Delete CASCADE means that removing the referenced Module row removes this row as
            // well.
            return Module.ID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_ONE).build();

    /**
     * The key is not generated, so the id must be set before insert.
     * Attendee.ATTENDEES_MODULE_ID points at this column.
     */
    public static final QueryAttribute<AttendeesModule, Long> ID = new AttributeBuilder<AttendeesModule, Long>("mId", Long.class)
            .setProperty(new Property<AttendeesModule, Long>() {
        // ID is marked as key but not generated, so the library takes whatever value the entity
        // holds instead of assigning one on insert.
        @Override
        public Long get(AttendeesModule module) {
            return module.mId;
        }

        @Override
        public void set(AttendeesModule module, Long value) {
            module.mId = value;
        }
    }).setPropertyName("mId").setPropertyState(new Property<AttendeesModule, PropertyState>() {
        @Override
        public PropertyState get(AttendeesModule module) {
            return module.$mId_state;
        }

        @Override
        public void set(AttendeesModule module, PropertyState state) {
            module.$mId_state = state;
        }
    }).setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Declared with boolean.class and nullable false, so the column maps to a primitive flag.
     * BooleanProperty also gives the proxy getBoolean/setBoolean paths that avoid boxing.
     */
    public static final QueryAttribute<AttendeesModule, Boolean> ORG_CHART_ENABLED = new AttributeBuilder<AttendeesModule, Boolean>("mOrgChartEnabled", boolean.class)
            .setProperty(new BooleanProperty<AttendeesModule>() {
        @Override
        public Boolean get(AttendeesModule module) {
            return module.mOrgChartEnabled;
        }

        @Override
        public void set(AttendeesModule module, Boolean value) {
            // A null Boolean cannot go into the primitive field, so it is dropped and the old
            // value stays. For example, set(module, null) after true still leaves true.
            if (value != null) {
                module.mOrgChartEnabled = value;
            }
        }

        @Override
        public boolean getBoolean(AttendeesModule module) {
            return module.mOrgChartEnabled;
        }

        @Override
        public void setBoolean(AttendeesModule module, boolean value) {
            module.mOrgChartEnabled = value;
        }
    }).setPropertyName("mOrgChartEnabled").setPropertyState(new Property<AttendeesModule, PropertyState>() {
        @Override
        public PropertyState get(AttendeesModule module) {
            return module.$mOrgChartEnabled_state;
        }

        @Override
        public void set(AttendeesModule module, PropertyState state) {
            module.$mOrgChartEnabled_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();

    /**
     * Plain Long column with no foreign key. The database does not check what this id refers to,
     * and deleting some other row never changes it.
     */
    public static final QueryAttribute<AttendeesModule, Long> DESCRIPTION_FIELD_ID = new AttributeBuilder<AttendeesModule, Long>("mDescriptionFieldId", Long.class)
            .setProperty(new Property<AttendeesModule, Long>() {
        @Override
        public Long get(AttendeesModule module) {
            return module.mDescriptionFieldId;
        }

        @Override
        public void set(AttendeesModule module, Long value) {
            module.mDescriptionFieldId = value;
        }
    }).setPropertyName("mDescriptionFieldId").setPropertyState(new Property<AttendeesModule, PropertyState>() {
        @Override
        public PropertyState get(AttendeesModule module) {
            return module.$mDescriptionFieldId_state;
        }

        @Override
        public void set(AttendeesModule module, PropertyState state) {
            module.$mDescriptionFieldId_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * The schema filter that the attendee list is grouped by at first. Deleting that filter only
     * clears the reference.
     */
    public static final QueryAttribute<AttendeesModule, FieldFilter> DEFAULT_GROUP_BY = new AttributeBuilder<AttendeesModule, FieldFilter>("mDefaultGroupBy", FieldFilter.class)
            .setProperty(new Property<AttendeesModule, FieldFilter>() {
        @Override
        public FieldFilter get(AttendeesModule module) {
            return module.mDefaultGroupBy;
        }

        @Override
        public void set(AttendeesModule module, FieldFilter value) {
            module.mDefaultGroupBy = value;
        }
    }).setPropertyName("mDefaultGroupBy").setPropertyState(new Property<AttendeesModule, PropertyState>() {
        @Override
        public PropertyState get(AttendeesModule module) {
            return module.$mDefaultGroupBy_state;
        }

        @Override
        public void set(AttendeesModule module, PropertyState state) {
            module.$mDefaultGroupBy_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(FieldFilter.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            // MANY_TO_ONE lets several attendees modules point at the same filter. Update CASCADE
            // carries a changed FieldFilter.ID into this column.
            return FieldFilter.ID;
        }
    }).setDeleteAction(ReferentialAction.SET_NULL).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).build();

    /**
     * Inverse side of Attendee.ATTENDEES_MODULE: no column of its own.
     */
    public static final Attribute<AttendeesModule, List<Attendee>> ATTENDEES = new ListAttributeBuilder<AttendeesModule, List<Attendee>, Attendee>("mAttendees",
            List.class, Attendee.class).setProperty(new Property<AttendeesModule, List<Attendee>>() {
        // The list is the inverse of Attendee.ATTENDEES_MODULE, so each link is stored on the
        // Attendee row. Cascade SAVE means saving a module also saves the attendees held in this
        // list.
        @Override
        public List<Attendee> get(AttendeesModule module) {
            return module.mAttendees;
        }

        @Override
        public void set(AttendeesModule module, List<Attendee> value) {
            module.mAttendees = value;
        }
    }).setPropertyName("mAttendees").setPropertyState(new Property<AttendeesModule, PropertyState>() {
        @Override
        public PropertyState get(AttendeesModule module) {
            return module.$mAttendees_state;
        }

        @Override
        public void set(AttendeesModule module, PropertyState state) {
            module.$mAttendees_state = state;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return Attendee.ATTENDEES_MODULE;
        }
    }).build();

    /**
     * Must stay below the attributes it adds: static fields initialise in source order.
     */
    public static final Type<AttendeesModule> $TYPE = new TypeBuilder<>(AttendeesModule.class, "AttendeesModule")
            .setBaseType(AbstractAttendeesModule.class).setCacheable(true).setImmutable(false).setReadOnly(false)
            .setStateless(false).setView(false).setFactory(new Supplier<AttendeesModule>() {
        @Override
        public AttendeesModule get() {
            // Factory the library calls for a blank instance when it builds an entity from a row.
            // The new object's $proxy comes from the field initialiser.
            return new AttendeesModule();
        }
    }).setProxyProvider(new Function<AttendeesModule, EntityProxy<AttendeesModule>>() {
        @Override
        public EntityProxy<AttendeesModule> apply(AttendeesModule module) {
            // Hands the library the proxy owned by a given instance, so it can reach entity state
            // without knowing the field.
            return module.$proxy;
        }
    }).addAttribute(AttendeesModule.MODULE).addAttribute(AttendeesModule.ID)
            .addAttribute(AttendeesModule.ORG_CHART_ENABLED).addAttribute(AttendeesModule.DESCRIPTION_FIELD_ID)
            .addAttribute(AttendeesModule.DEFAULT_GROUP_BY).addAttribute(AttendeesModule.ATTENDEES)
            .addExpression(AttendeesModule.MODULE_ID).build();

    /**
     * Android reads this static field to rebuild modules from a Parcel. PARCELER is declared
     * below, but it is only read when createFromParcel runs, after static initialisation has
     * finished.
     */
    public static final Creator<AttendeesModule> CREATOR = new Creator<AttendeesModule>() {
        @Override
        public AttendeesModule createFromParcel(Parcel source) {
            return PARCELER.readFromParcel(source);
        }

        @Override
        public AttendeesModule[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable array creation
            // expects.
            return new AttendeesModule[size];
        }
    };

    /**
     * Built from $TYPE, which is initialised above, so the type with all its attributes exists
     * when this runs.
     */
    private static final EntityParceler<AttendeesModule> PARCELER =
            new EntityParceler<AttendeesModule>(AttendeesModule.$TYPE);

    /**
     * One PropertyState per mapped attribute, six in all, reached through the setPropertyState
     * callbacks. MODULE_ID has none because it is only an expression.
     */
    private PropertyState $mAttendees_state;
    private PropertyState $mDefaultGroupBy_state;
    private PropertyState $mDescriptionFieldId_state;
    private PropertyState $mId_state;
    private PropertyState $mModule_state;
    private PropertyState $mOrgChartEnabled_state;
    /**
     * Transient, so Java serialisation skips it. Each instance builds its own proxy from the
     * shared static $TYPE.
     */
    private final transient EntityProxy<AttendeesModule> $proxy = new EntityProxy<>(this, AttendeesModule.$TYPE);

    public Module getModule() {
        return $proxy.get(AttendeesModule.MODULE);
    }

    public void setModule(Module module) {
        $proxy.set(AttendeesModule.MODULE, module);
    }

    public Long getId() {
        return $proxy.get(AttendeesModule.ID);
    }

    public void setId(Long id) {
        $proxy.set(AttendeesModule.ID, id);
    }

    /**
     * The proxy hands back a Boolean for this attribute, which is unboxed here to the primitive
     * return type.
     */
    public boolean isOrgChartEnabled() {
        return $proxy.get(AttendeesModule.ORG_CHART_ENABLED);
    }

    /**
     * The primitive argument is boxed for the proxy, which stores it through the BooleanProperty
     * callbacks.
     */
    public void setOrgChartEnabled(boolean orgChartEnabled) {
        $proxy.set(AttendeesModule.ORG_CHART_ENABLED, orgChartEnabled);
    }

    public Long getDescriptionFieldId() {
        return $proxy.get(AttendeesModule.DESCRIPTION_FIELD_ID);
    }

    public void setDescriptionFieldId(Long descriptionFieldId) {
        $proxy.set(AttendeesModule.DESCRIPTION_FIELD_ID, descriptionFieldId);
    }

    public FieldFilter getDefaultGroupBy() {
        return $proxy.get(AttendeesModule.DEFAULT_GROUP_BY);
    }

    public void setDefaultGroupBy(FieldFilter defaultGroupBy) {
        $proxy.set(AttendeesModule.DEFAULT_GROUP_BY, defaultGroupBy);
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashCode both come from the proxy, so they stay consistent with each other.
        // A null or a non-AttendeesModule argument fails instanceof and yields false.
        return o instanceof AttendeesModule && ((AttendeesModule) o).$proxy.equals($proxy);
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
        // flags is not passed on. PARCELER writes the entity's attributes to dest, and CREATOR
        // reads them back with the same parceler.
        PARCELER.writeToParcel(this, dest);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }
}
