/*
 * Declares the persistent Module entity for the requery library and makes it passable between
 * Android components as a Parcelable. Static attribute objects describe each column: how to read
 * and write its backing field, where its load or change state is kept, and its nullability, keys
 * and relations. $TYPE gathers these attributes, and every instance gets an EntityProxy built on
 * $TYPE. All public getters and setters go through that proxy, so the library can track what was
 * loaded and what changed. Modules form a tree through PARENT and CHILD_MODULES and each points to
 * a Conference, while one shared EntityParceler built from $TYPE handles parceling.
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
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;

import org.joda.time.DateTime;

public class Module extends AbstractModule implements Parcelable {

    /**
     * Android's factory for rebuilding a Module from a Parcel; reading goes through the same
     * PARCELER that writeToParcel writes with.
     */
    public static final Creator<Module> CREATOR = new Creator<Module>() {

        @Override
        public Module createFromParcel(Parcel source) {
            // The parceler creates and fills the instance from the metadata in $TYPE, so no field
            // is read by hand here.
            return PARCELER.readFromParcel(source);
        }

        @Override
        public Module[] newArray(int size) {
            // Returns an array of the requested length whose slots are all null, as the Parcelable
            // contract expects.
            return new Module[size];
        }
    };


    /**
     * No-argument constructor; the factory registered in $TYPE calls it whenever the library needs
     * a new blank instance.
     */
    public Module() {
        super();

    }

    /**
     * Passes the given module to the AbstractModule constructor; whatever that copies, this object
     * still gets its own new $proxy rather than sharing the argument's.
     */
    public Module(AbstractModule abstractModule) {
        super(abstractModule);
    }


    /**
     * Reads through the proxy rather than the field so the entity state is respected; PARENT is
     * nullable, so this returns null for a module with no parent.
     */
    public Module getParent() {
        return $proxy.get(PARENT);
    }

    /**
     * Writing through the proxy records the change in the parent state slot, so the new link is
     * seen when the entity is saved.
     */
    public void setParent(Module value) {
        $proxy.set(PARENT, value);
    }


    /**
     * The list is the inverse side of PARENT: it holds the modules whose parent column points at
     * this one. There is no setter, because membership is stored in each child's own parent link.
     */
    public List<Module> getChildModules() {
        return $proxy.get(CHILD_MODULES);
    }


    /**
     * May be null, since the CONFERENCE attribute is declared nullable.
     */
    public Conference getConference() {
        return $proxy.get(CONFERENCE);
    }

    public void setConference(Conference value) {
        $proxy.set(CONFERENCE, value);
    }


    /**
     * The id is the primary key and is not generated by the database, so the value set here is
     * what identifies the row; it is boxed and null until assigned.
     */
    public Long getId() {
        return $proxy.get(ID);
    }

    public void setId(Long value) {
        $proxy.set(ID, value);
    }


    /**
     * Unboxes the proxy's value; the column declares the default "1", and the boxed setter of
     * VISIBLE ignores null.
     */
    public boolean isVisible() {
        return $proxy.get(VISIBLE);
    }

    public void setVisible(boolean value) {
        $proxy.set(VISIBLE, value);
    }


    /**
     * Created, modified and deleted timestamps have getters only in this class; their fields are
     * filled through the attribute properties below.
     */
    public DateTime getCreated() {
        return $proxy.get(CREATED);
    }


    public DateTime getModified() {
        return $proxy.get(MODIFIED);
    }


    public DateTime getDeleted() {
        return $proxy.get(DELETED);
    }


    public String getIcon() {
        return $proxy.get(ICON);
    }

    public void setIcon(String value) {
        $proxy.set(ICON, value);
    }


    public String getName() {
        return $proxy.get(NAME);
    }

    public void setName(String value) {
        $proxy.set(NAME, value);
    }


    /**
     * ORDER is the only int attribute and, like UPDATED and IS_ACTIVE, is declared not nullable,
     * so it maps to a plain int here.
     */
    public int getOrder() {
        return $proxy.get(ORDER);
    }

    public void setOrder(int value) {
        $proxy.set(ORDER, value);
    }


    /**
     * TYPE is nullable, so this may return null.
     */
    public ModuleType getType() {
        return $proxy.get(TYPE);
    }

    public void setType(ModuleType value) {
        $proxy.set(TYPE, value);
    }


    /**
     * UPDATED is a non-nullable flag, read back as a primitive boolean.
     */
    public boolean isUpdated() {
        return $proxy.get(UPDATED);
    }

    public void setUpdated(boolean value) {
        $proxy.set(UPDATED, value);
    }


    /**
     * IS_ACTIVE is a non-nullable flag; the doubled prefix in the getter name follows the field
     * name mIsActive.
     */
    public boolean isIsActive() {
        return $proxy.get(IS_ACTIVE);
    }

    public void setIsActive(boolean value) {
        $proxy.set(IS_ACTIVE, value);
    }




    @Override
    public boolean equals(Object obj) {
        // Equality is delegated to the proxies, so two Module objects compare as their proxies do
        // rather than by reference; null or a non-Module argument gives false.
        return obj instanceof Module && ((Module) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        // Uses the proxy's hash so it stays consistent with equals.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // The text comes from the proxy, so it reflects the attribute values the proxy holds.
        return $proxy.toString();
    }

    
    /**
     * Long-typed query expression over the same mParent column as PARENT, so queries can filter by
     * the parent's id without handling Module objects. It is registered with addExpression instead
     * of addAttribute and has no Property, so it never reads or writes a field.
     */
    public static final QueryExpression<Long> PARENT_ID = new AttributeBuilder<>("mParent", Long.class)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(Module.class)
            .setReferencedAttribute(new Supplier<Attribute>() {

                // The referenced key is returned through a Supplier because static fields
                // initialize in textual order: ID is declared further down, so reading Module.ID
                // directly at this point would give null.
                @Override
                public Attribute get() {
                    return Module.ID;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .build();

    /**
     * Many-to-one link to the parent module, stored as a foreign key to ID. With CASCADE on delete
     * and update, the database removes or rekeys child rows when the parent row is deleted or its
     * id changes. CascadeAction.SAVE makes saving a module also save the parent it refers to.
     */
    public static final QueryAttribute<Module, Module> PARENT = new AttributeBuilder<Module, Module>("mParent", Module.class)
            .setProperty(new Property<Module, Module>() {
                // Reads and writes the inherited field directly, bypassing the proxy; the proxy
                // itself calls this accessor, while application code goes through getParent and
                // setParent.
                @Override
                public Module get(Module e) {
                    return e.mParent;
                }

                @Override
                public void set(Module e, Module v) {
                    e.mParent = v;
                }
            })
            .setPropertyName("mParent")
            .setPropertyState(new Property<Module, PropertyState>() {
                // Accessor for the slot in which the proxy records the load and change state of
                // mParent; each attribute has its own such slot among the fields near the end of
                // the class.
                @Override
                public PropertyState get(Module e) {
                    return e.$mParent_state;
                }

                @Override
                public void set(Module e, PropertyState v) {
                    e.$mParent_state = v;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(Module.class)
            .setReferencedAttribute(new Supplier<Attribute>() {

                // Deferred for the same reason as in PARENT_ID: ID is still uninitialized while
                // this field is being built.
                @Override
                public Attribute get() {
                    return Module.ID;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .build();

    /**
     * One-to-many side of the tree. setMappedAttribute names PARENT as the owning column, so this
     * attribute has no column of its own and is filled from modules whose mParent refers to this
     * one. SAVE cascades saving to the modules in the list.
     */
    public static final Attribute<Module, List<Module>> CHILD_MODULES = new ListAttributeBuilder<Module, List<Module>, Module>("mChildModules", List.class, Module.class)
            .setProperty(new Property<Module, List<Module>>() {
                @Override
                public List<Module> get(Module e) {
                    return e.mChildModules;
                }

                @Override
                public void set(Module e, List<Module> v) {
                    e.mChildModules = v;
                }
            })
            .setPropertyName("mChildModules")
            .setPropertyState(new Property<Module, PropertyState>() {
                @Override
                public PropertyState get(Module e) {
                    return e.$mChildModules_state;
                }

                @Override
                public void set(Module e, PropertyState v) {
                    e.$mChildModules_state = v;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.ONE_TO_MANY)
            .setMappedAttribute(new Supplier<Attribute>() {

                // PARENT is already initialized here, but the Supplier keeps all relation
                // references lazy and uniform.
                @Override
                public Attribute get() {
                    return Module.PARENT;
                }
            })
            .build();

    /**
     * Long-typed expression over the mConference foreign-key column, for filtering modules by
     * conference id; it mirrors CONFERENCE and also names Conference.MODULES as the other side of
     * the relation.
     */
    public static final QueryExpression<Long> CONFERENCE_ID = new AttributeBuilder<>("mConference", Long.class)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(Conference.class)
            .setReferencedAttribute(new Supplier<Attribute>() {

                // Reading Conference's static fields only when the metadata is used keeps this
                // class's initialization independent of when Conference is initialized.
                @Override
                public Attribute get() {
                    return Conference.ID;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setMappedAttribute(new Supplier<Attribute>() {

                @Override
                public Attribute get() {
                    return Conference.MODULES;
                }
            })
            .build();

    /**
     * Many-to-one link to the owning Conference, with Conference.MODULES declared as the other
     * side. Deleting a conference row cascades to its modules in the database, and saving a module
     * also saves its conference.
     */
    public static final QueryAttribute<Module, Conference> CONFERENCE = new AttributeBuilder<Module, Conference>("mConference", Conference.class)
            .setProperty(new Property<Module, Conference>() {
                @Override
                public Conference get(Module e) {
                    return e.mConference;
                }

                @Override
                public void set(Module e, Conference v) {
                    e.mConference = v;
                }
            })
            .setPropertyName("mConference")
            .setPropertyState(new Property<Module, PropertyState>() {
                @Override
                public PropertyState get(Module e) {
                    return e.$mConference_state;
                }

                @Override
                public void set(Module e, PropertyState v) {
                    e.$mConference_state = v;
                }
            })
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
            .setMappedAttribute(new Supplier<Attribute>() {

                @Override
                public Attribute get() {
                    return Conference.MODULES;
                }
            })
            .build();

    /**
     * Primary key. Because it is not generated, the id always comes from the entity itself and
     * must be set before the module is stored.
     */
    public static final QueryAttribute<Module, Long> ID = new AttributeBuilder<Module, Long>("mId", Long.class)
            .setProperty(new Property<Module, Long>() {
                @Override
                public Long get(Module e) {
                    return e.mId;
                }

                @Override
                public void set(Module e, Long v) {
                    e.mId = v;
                }
            })
            .setPropertyName("mId")
            .setPropertyState(new Property<Module, PropertyState>() {
                @Override
                public PropertyState get(Module e) {
                    return e.$mId_state;
                }

                @Override
                public void set(Module e, PropertyState v) {
                    e.$mId_state = v;
                }
            })
            .setKey(true)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * Boolean column with the database default "1" when no value is supplied.
     */
    public static final QueryAttribute<Module, Boolean> VISIBLE = new AttributeBuilder<Module, Boolean>("mVisible", boolean.class)
            .setProperty(new BooleanProperty<Module>() {
                @Override
                public Boolean get(Module e) {
                    return e.mVisible;
                }

                @Override
                public void set(Module e, Boolean v) {
                    // A null value is ignored and the field keeps its current value, so a missing
                    // value cannot clear the flag.
                    if (v != null) e.mVisible = v;
                }

                // Primitive accessors let the proxy read and write the flag without boxing.
                @Override
                public boolean getBoolean(Module e) {
                    return e.mVisible;
                }

                @Override
                public void setBoolean(Module e, boolean v) {
                    e.mVisible = v;
                }
            })
            .setPropertyName("mVisible")
            .setPropertyState(new Property<Module, PropertyState>() {
                @Override
                public PropertyState get(Module e) {
                    return e.$mVisible_state;
                }

                @Override
                public void set(Module e, PropertyState v) {
                    e.$mVisible_state = v;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setDefaultValue("1")
            .build();

    /**
     * Nullable timestamp with no default, so it stays null until assigned through this property.
     */
    public static final QueryAttribute<Module, DateTime> CREATED = new AttributeBuilder<Module, DateTime>("mCreated", DateTime.class)
            .setProperty(new Property<Module, DateTime>() {
                @Override
                public DateTime get(Module e) {
                    return e.mCreated;
                }

                @Override
                public void set(Module e, DateTime v) {
                    e.mCreated = v;
                }
            })
            .setPropertyName("mCreated")
            .setPropertyState(new Property<Module, PropertyState>() {
                @Override
                public PropertyState get(Module e) {
                    return e.$mCreated_state;
                }

                @Override
                public void set(Module e, PropertyState v) {
                    e.$mCreated_state = v;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * Same shape as CREATED: a nullable timestamp with no setter in this class.
     */
    public static final QueryAttribute<Module, DateTime> MODIFIED = new AttributeBuilder<Module, DateTime>("mModified", DateTime.class)
            .setProperty(new Property<Module, DateTime>() {
                @Override
                public DateTime get(Module e) {
                    return e.mModified;
                }

                @Override
                public void set(Module e, DateTime v) {
                    e.mModified = v;
                }
            })
            .setPropertyName("mModified")
            .setPropertyState(new Property<Module, PropertyState>() {
                @Override
                public PropertyState get(Module e) {
                    return e.$mModified_state;
                }

                @Override
                public void set(Module e, PropertyState v) {
                    e.$mModified_state = v;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * Nullable timestamp, with no default declared and no setter in this class.
     */
    public static final QueryAttribute<Module, DateTime> DELETED = new AttributeBuilder<Module, DateTime>("mDeleted", DateTime.class)
            .setProperty(new Property<Module, DateTime>() {
                @Override
                public DateTime get(Module e) {
                    return e.mDeleted;
                }

                @Override
                public void set(Module e, DateTime v) {
                    e.mDeleted = v;
                }
            })
            .setPropertyName("mDeleted")
            .setPropertyState(new Property<Module, PropertyState>() {
                @Override
                public PropertyState get(Module e) {
                    return e.$mDeleted_state;
                }

                @Override
                public void set(Module e, PropertyState v) {
                    e.$mDeleted_state = v;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * Nullable string column; the getter and setter above pass the value through unchanged.
     */
    public static final QueryAttribute<Module, String> ICON = new AttributeBuilder<Module, String>("mIcon", String.class)
            .setProperty(new Property<Module, String>() {
                @Override
                public String get(Module e) {
                    return e.mIcon;
                }

                @Override
                public void set(Module e, String v) {
                    e.mIcon = v;
                }
            })
            .setPropertyName("mIcon")
            .setPropertyState(new Property<Module, PropertyState>() {
                @Override
                public PropertyState get(Module e) {
                    return e.$mIcon_state;
                }

                @Override
                public void set(Module e, PropertyState v) {
                    e.$mIcon_state = v;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * Nullable string column with no uniqueness constraint, so several modules may share a name.
     */
    public static final QueryAttribute<Module, String> NAME = new AttributeBuilder<Module, String>("mName", String.class)
            .setProperty(new Property<Module, String>() {
                @Override
                public String get(Module e) {
                    return e.mName;
                }

                @Override
                public void set(Module e, String v) {
                    e.mName = v;
                }
            })
            .setPropertyName("mName")
            .setPropertyState(new Property<Module, PropertyState>() {
                @Override
                public PropertyState get(Module e) {
                    return e.$mName_state;
                }

                @Override
                public void set(Module e, PropertyState v) {
                    e.$mName_state = v;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * Non-nullable int column. The boxed get and set exist for generic callers, while getInt and
     * setInt give the proxy a path without boxing.
     */
    public static final QueryAttribute<Module, Integer> ORDER = new AttributeBuilder<Module, Integer>("mOrder", int.class)
            .setProperty(new IntProperty<Module>() {
                @Override
                public Integer get(Module e) {
                    return e.mOrder;
                }

                @Override
                public void set(Module e, Integer v) {
                    // Assigning the Integer to the int field unboxes it, so a null argument throws
                    // NullPointerException.
                    e.mOrder = v;
                }

                @Override
                public int getInt(Module e) {
                    return e.mOrder;
                }

                @Override
                public void setInt(Module e, int v) {
                    e.mOrder = v;
                }
            })
            .setPropertyName("mOrder")
            .setPropertyState(new Property<Module, PropertyState>() {
                @Override
                public PropertyState get(Module e) {
                    return e.$mOrder_state;
                }

                @Override
                public void set(Module e, PropertyState v) {
                    e.$mOrder_state = v;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();

    /**
     * Nullable column holding a ModuleType value, read and written as the enum object.
     */
    public static final QueryAttribute<Module, ModuleType> TYPE = new AttributeBuilder<Module, ModuleType>("mType", ModuleType.class)
            .setProperty(new Property<Module, ModuleType>() {
                @Override
                public ModuleType get(Module e) {
                    return e.mType;
                }

                @Override
                public void set(Module e, ModuleType v) {
                    e.mType = v;
                }
            })
            .setPropertyName("mType")
            .setPropertyState(new Property<Module, PropertyState>() {
                @Override
                public PropertyState get(Module e) {
                    return e.$mType_state;
                }

                @Override
                public void set(Module e, PropertyState v) {
                    e.$mType_state = v;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * Non-nullable flag with no default declared; unlike VISIBLE, its boxed setter unboxes
     * directly, so a null argument throws NullPointerException.
     */
    public static final QueryAttribute<Module, Boolean> UPDATED = new AttributeBuilder<Module, Boolean>("mUpdated", boolean.class)
            .setProperty(new BooleanProperty<Module>() {
                @Override
                public Boolean get(Module e) {
                    return e.mUpdated;
                }

                @Override
                public void set(Module e, Boolean v) {
                    e.mUpdated = v;
                }

                @Override
                public boolean getBoolean(Module e) {
                    return e.mUpdated;
                }

                @Override
                public void setBoolean(Module e, boolean v) {
                    e.mUpdated = v;
                }
            })
            .setPropertyName("mUpdated")
            .setPropertyState(new Property<Module, PropertyState>() {
                @Override
                public PropertyState get(Module e) {
                    return e.$mUpdated_state;
                }

                @Override
                public void set(Module e, PropertyState v) {
                    e.$mUpdated_state = v;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();

    /**
     * Non-nullable flag built like UPDATED, including the direct unboxing in its boxed setter.
     */
    public static final QueryAttribute<Module, Boolean> IS_ACTIVE = new AttributeBuilder<Module, Boolean>("mIsActive", boolean.class)
            .setProperty(new BooleanProperty<Module>() {
                @Override
                public Boolean get(Module e) {
                    return e.mIsActive;
                }

                @Override
                public void set(Module e, Boolean v) {
                    e.mIsActive = v;
                }

                @Override
                public boolean getBoolean(Module e) {
                    return e.mIsActive;
                }

                @Override
                public void setBoolean(Module e, boolean v) {
                    e.mIsActive = v;
                }
            })
            .setPropertyName("mIsActive")
            .setPropertyState(new Property<Module, PropertyState>() {
                @Override
                public PropertyState get(Module e) {
                    return e.$mIsActive_state;
                }

                @Override
                public void set(Module e, PropertyState v) {
                    e.$mIsActive_state = v;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();

    /**
     * Entity metadata that ties the attributes together: cacheable, mutable, not read-only, not
     * stateless and not a view. The factory creates blank instances, the proxy provider lets the
     * library reach each instance's proxy, and all fourteen field-backed attributes plus the two
     * id expressions are registered. It is declared after every attribute it adds and before
     * PARCELER, so everything it needs is initialized when it is built.
     */
    public static final Type<Module> $TYPE = new TypeBuilder<>(Module.class, "Module")
            .setBaseType(AbstractModule.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<Module>() {

                @Override
                public Module get() {
                    return new Module();
                }
            })
            .setProxyProvider(new Function<Module, EntityProxy<Module>>() {

                @Override
                public EntityProxy<Module> apply(Module e) {
                    // Exposes the private proxy so that library code can read and change the state
                    // of any Module.
                    return e.$proxy;
                }
            })
            .addAttribute(UPDATED)
            .addAttribute(DELETED)
            .addAttribute(IS_ACTIVE)
            .addAttribute(VISIBLE)
            .addAttribute(NAME)
            .addAttribute(ORDER)
            .addAttribute(CREATED)
            .addAttribute(CHILD_MODULES)
            .addAttribute(CONFERENCE)
            .addAttribute(PARENT)
            .addAttribute(ID)
            .addAttribute(ICON)
            .addAttribute(MODIFIED)
            .addAttribute(TYPE)
            .addExpression(CONFERENCE_ID)
            .addExpression(PARENT_ID)
            .build();

    /**
     * Each instance's own proxy, bound to this object and $TYPE; transient keeps it out of Java
     * serialization. Instance initializers run after super(), so it is still null while the
     * AbstractModule constructor runs, and the getters here would fail if called from there.
     */
    private transient final EntityProxy<Module> $proxy = new EntityProxy<>(this, $TYPE);

    /**
     * One parceler shared by all instances; declared after $TYPE so it is built from fully
     * initialized metadata.
     */
    private static final EntityParceler<Module> PARCELER = new EntityParceler<>($TYPE);
    /**
     * Per-attribute state slots, read and written in this class only through the setPropertyState
     * accessors above.
     */
    private PropertyState $mChildModules_state;
    private PropertyState $mConference_state;
    private PropertyState $mCreated_state;
    private PropertyState $mDeleted_state;
    private PropertyState $mIcon_state;
    private PropertyState $mId_state;
    private PropertyState $mIsActive_state;
    private PropertyState $mModified_state;
    private PropertyState $mName_state;
    private PropertyState $mOrder_state;
    private PropertyState $mParent_state;
    private PropertyState $mType_state;
    private PropertyState $mUpdated_state;
    private PropertyState $mVisible_state;


    @Override
    public int describeContents() {
        // No file descriptors or other special objects are written, so no content flags are
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Serializes through PARCELER, so adding or removing an attribute in $TYPE changes the
        // parcel layout for writing and reading together.
        PARCELER.writeToParcel(this, dest);
    }
}
