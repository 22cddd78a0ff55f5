/*
 * Persists a notification record tied to a conference, a module and an entity, and lets it move
 * between Android components as a Parcelable. Every getter and setter goes through the
 * per-instance EntityProxy. The proxy reads and writes the inherited fields through the property
 * objects held by the static QueryAttribute constants, and records a PropertyState for each one.
 * Those constants feed $TYPE, which backs both the proxy and the EntityParceler, so the static
 * fields depend on their textual order. Equality, hashing and text output are all delegated to the
 * proxy.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.requery.android.EntityParceler;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * Fields such as mId and mConferenceId are not declared here but are assigned directly by the
 * accessors below, so they come from AbstractModuleNotification and must stay visible to this
 * subclass.
 */
public class ModuleNotification extends AbstractModuleNotification implements Parcelable{

    /**
     * The proxy hands back a boxed Long, which longValue unboxes. A null stored value would throw
     * NullPointerException here, although CONFERENCE_ID is declared non-nullable.
     */
    public long getConferenceId() {
        return $proxy.get(CONFERENCE_ID).longValue();
    }

    public void setConferenceId(long mConferenceId) {
        // Setting through the proxy rather than the field lets requery mark the attribute as
        // modified, so a later update includes this column.
        $proxy.set(CONFERENCE_ID, Long.valueOf(mConferenceId));
    }

    public long getModuleId() {
        return $proxy.get(MODULE_ID).longValue();
    }

    public void setModuleId(long mModuleId) {
        $proxy.set(MODULE_ID, Long.valueOf(mModuleId));
    }

    /**
     * Can return null when no type has been set, because MODULE_TYPE is declared nullable.
     */
    public ModuleType getModuleType() {
        return $proxy.get(MODULE_TYPE);
    }

    public void setModuleType(ModuleType mModuleType) {
        $proxy.set(MODULE_TYPE, mModuleType);
    }

    public String getEntityId() {
        return $proxy.get(ENTITY_ID);
    }

    public void setEntityId(String mEntityId) {
        $proxy.set(ENTITY_ID, mEntityId);
    }

    /**
     * The key is stored through the proxy like the other columns and may be null, as
     * NOTIFICATION_GROUP_KEY is nullable.
     */
    public void setNotificationGroupKey(String notificationGroupKey){
        $proxy.set(NOTIFICATION_GROUP_KEY, notificationGroupKey);
    }

    /**
     * Notification ids are plain ints, unlike the long conference and module ids. intValue unboxes
     * the Integer the proxy returns.
     */
    public int getNotificationId(){
        return $proxy.get(NOTIFICATION_ID).intValue();
    }

    public void setNotificationId(int notificationId){
        $proxy.set(NOTIFICATION_ID, Integer.valueOf(notificationId));
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        PARCELER.writeToParcel(this, parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android locates this static CREATOR to rebuild instances. It touches PARCELER only inside
     * its methods, so being declared before PARCELER is initialised does no harm.
     */
    public static final Creator<ModuleNotification> CREATOR = new Creator<ModuleNotification>() {

        @Override
        public ModuleNotification createFromParcel(Parcel parcel) {
            // The parceler recreates the entity from the values described by $TYPE; the cast
            // narrows its result to this class.
            return (ModuleNotification) ModuleNotification.PARCELER.readFromParcel(parcel);
        }

        @Override
        public ModuleNotification[] newArray(int i) {
            // Returns an array of i nulls, as the Parcelable contract expects for typed arrays.
            return new ModuleNotification[i];
        }
    };


    /**
     * The primary key is marked generated and non-nullable, so the store supplies it on insert.
     * The four accessors let requery move mId both as a boxed Long and as a primitive long without
     * boxing.
     */
    public static final QueryAttribute<ModuleNotification, Long> ID = new AttributeBuilder<ModuleNotification, Long>("mId", long.class).setProperty(new LongProperty<ModuleNotification>() {

        @Override
        public Long get(ModuleNotification moduleNotification) {
            return moduleNotification.mId;
        }

        @Override
        public void set(ModuleNotification moduleNotification, Long l) {
            moduleNotification.mId = l;
        }

        @Override
        public long getLong(ModuleNotification moduleNotification) {
            return moduleNotification.mId;
        }

        @Override
        public void setLong(ModuleNotification moduleNotification, long value) {
            moduleNotification.mId = value;
        }
    }).setPropertyName("mId").setPropertyState(new Property<ModuleNotification, PropertyState>() {

        // This state accessor lets the proxy keep the load and modification state of mId in
        // $mId_state, separate from the value itself.
        @Override
        public PropertyState get(ModuleNotification moduleNotification) {
            return moduleNotification.$mId_state;
        }

        @Override
        public void set(ModuleNotification moduleNotification, PropertyState propertyState) {
            moduleNotification.$mId_state = propertyState;
        }
    }).setKey(true).setGenerated(true).setLazy(false).setNullable(false).setUnique(false).build();

    /**
     * A caller-supplied long column: it is neither key nor generated, and it is non-nullable, so
     * it must be set before the notification is saved.
     */
    public static final QueryAttribute<ModuleNotification, Long> CONFERENCE_ID = new AttributeBuilder<ModuleNotification, Long>("mConferenceId", long.class).setProperty(new LongProperty<ModuleNotification>() {

        @Override
        public Long get(ModuleNotification moduleNotification) {
            return moduleNotification.mConferenceId;
        }

        @Override
        public void set(ModuleNotification moduleNotification, Long l) {
            moduleNotification.mConferenceId = l;
        }

        @Override
        public long getLong(ModuleNotification moduleNotification) {
            return moduleNotification.mConferenceId;
        }

        @Override
        public void setLong(ModuleNotification moduleNotification, long value) {
            moduleNotification.mConferenceId = value;
        }
    }).setPropertyName("mConferenceId").setPropertyState(new Property<ModuleNotification, PropertyState>() {

        @Override
        public PropertyState get(ModuleNotification moduleNotification) {
            return moduleNotification.$mConferenceId_state;
        }

        @Override
        public void set(ModuleNotification moduleNotification, PropertyState propertyState) {
            moduleNotification.$mConferenceId_state = propertyState;
        }
    }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();

    /**
     * Follows the same rules as CONFERENCE_ID: a non-generated, non-nullable long that the caller
     * assigns.
     */
    public static final QueryAttribute<ModuleNotification, Long> MODULE_ID = new AttributeBuilder<ModuleNotification, Long>("mModuleId", long.class).setProperty(new LongProperty<ModuleNotification>() {

        @Override
        public Long get(ModuleNotification moduleNotification) {
            return moduleNotification.mModuleId;
        }

        @Override
        public void set(ModuleNotification moduleNotification, Long l) {
            moduleNotification.mModuleId = l;
        }

        @Override
        public long getLong(ModuleNotification moduleNotification) {
            return moduleNotification.mModuleId;
        }

        @Override
        public void setLong(ModuleNotification moduleNotification, long value) {
            moduleNotification.mModuleId = value;
        }
    }).setPropertyName("mModuleId").setPropertyState(new Property<ModuleNotification, PropertyState>() {

        @Override
        public PropertyState get(ModuleNotification moduleNotification) {
            return moduleNotification.$mModuleId_state;
        }

        @Override
        public void set(ModuleNotification moduleNotification, PropertyState propertyState) {
            moduleNotification.$mModuleId_state = propertyState;
        }
    }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();

    /**
     * Holds the ModuleType enum value through a plain boxed Property. Because it is nullable,
     * setModuleType(null) is accepted by the metadata.
     */
    public static final QueryAttribute<ModuleNotification, ModuleType> MODULE_TYPE = new AttributeBuilder<ModuleNotification, ModuleType>("mModuleType", ModuleType.class).setProperty(new Property<ModuleNotification, ModuleType>() {

        @Override
        public ModuleType get(ModuleNotification moduleNotification) {
            return moduleNotification.mModuleType;
        }

        @Override
        public void set(ModuleNotification moduleNotification, ModuleType moduleType) {
            moduleNotification.mModuleType = moduleType;
        }
    }).setPropertyName("mModuleType").setPropertyState(new Property<ModuleNotification, PropertyState>() {

        @Override
        public PropertyState get(ModuleNotification moduleNotification) {
            return moduleNotification.$mModuleType_state;
        }

        @Override
        public void set(ModuleNotification moduleNotification, PropertyState propertyState) {
            moduleNotification.$mModuleType_state = propertyState;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * The entity id is free-form text and nullable, with no uniqueness constraint, so several
     * notifications may point at the same entity.
     */
    public static final QueryAttribute<ModuleNotification, String> ENTITY_ID = new AttributeBuilder<ModuleNotification, String>("mEntityId", String.class).setProperty(new Property<ModuleNotification, String>() {

        @Override
        public String get(ModuleNotification moduleNotification) {
            return moduleNotification.mEntityId;
        }

        @Override
        public void set(ModuleNotification moduleNotification, String str) {
            moduleNotification.mEntityId = str;
        }
    }).setPropertyName("mEntityId").setPropertyState(new Property<ModuleNotification, PropertyState>() {

        @Override
        public PropertyState get(ModuleNotification moduleNotification) {
            return moduleNotification.$mEntityId_state;
        }

        @Override
        public void set(ModuleNotification moduleNotification, PropertyState propertyState) {
            moduleNotification.$mEntityId_state = propertyState;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    public static final QueryAttribute<ModuleNotification, String> NOTIFICATION_GROUP_KEY = new AttributeBuilder<ModuleNotification, String>("mNotificationGroupKey", String.class).setProperty(new Property<ModuleNotification, String>() {

        @Override
        public String get(ModuleNotification moduleNotification) {
            return moduleNotification.mNotificationGroupKey;
        }

        @Override
        public void set(ModuleNotification moduleNotification, String str) {
            moduleNotification.mNotificationGroupKey = str;
        }
    }).setPropertyName("mNotificationGroupKey").setPropertyState(new Property<ModuleNotification, PropertyState>() {

        @Override
        public PropertyState get(ModuleNotification moduleNotification) {
            return moduleNotification.$mNotificationGroupKey_state;
        }

        @Override
        public void set(ModuleNotification moduleNotification, PropertyState propertyState) {
            moduleNotification.$mNotificationGroupKey_state = propertyState;
        }
    }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

    /**
     * Uses IntProperty so the primitive int can be read and written without boxing. It is
     * non-nullable and not generated, so the notification id has to come from the caller.
     */
    public static final QueryAttribute<ModuleNotification, Integer> NOTIFICATION_ID = new AttributeBuilder<ModuleNotification, Integer>("mNotificationId", int.class).setProperty(new IntProperty<ModuleNotification>() {

        @Override
        public Integer get(ModuleNotification moduleNotification) {
            return moduleNotification.mNotificationId;
        }

        @Override
        public void set(ModuleNotification moduleNotification, Integer num) {
            moduleNotification.mNotificationId = num;
        }

        @Override
        public int getInt(ModuleNotification moduleNotification) {
            return moduleNotification.mNotificationId;
        }

        @Override
        public void setInt(ModuleNotification moduleNotification, int value) {
            moduleNotification.mNotificationId = value;
        }
    }).setPropertyName("mNotificationId").setPropertyState(new Property<ModuleNotification, PropertyState>() {

        @Override
        public PropertyState get(ModuleNotification moduleNotification) {
            return moduleNotification.$mNotificationId_state;
        }

        @Override
        public void set(ModuleNotification moduleNotification, PropertyState propertyState) {
            moduleNotification.$mNotificationId_state = propertyState;
        }
    }).setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();

    /**
     * The factory is how requery creates blank notifications to fill from rows, and the proxy
     * provider returns each instance's own $proxy. Every attribute constant must already be
     * initialised here, because addAttribute receives the static field values as they stand at
     * this point in class initialisation.
     */
    public static final Type<ModuleNotification> $TYPE = new TypeBuilder<>(ModuleNotification.class, "ModuleNotification").setBaseType(AbstractModuleNotification.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<ModuleNotification>() {

        @Override
        public ModuleNotification get() {
            return new ModuleNotification();
        }
    }).setProxyProvider(new Function<ModuleNotification, EntityProxy<ModuleNotification>>() {

        @Override
        public EntityProxy<ModuleNotification> apply(ModuleNotification moduleNotification) {
            return moduleNotification.$proxy;
        }
    }).addAttribute(MODULE_TYPE).addAttribute(ENTITY_ID).addAttribute(NOTIFICATION_ID).addAttribute(CONFERENCE_ID).addAttribute(ID).addAttribute(MODULE_ID).addAttribute(NOTIFICATION_GROUP_KEY).build();

    /**
     * Declared after $TYPE so the type is non-null when the parceler is built; moving it above
     * would hand the parceler a null type.
     */
    private static final EntityParceler<ModuleNotification> PARCELER = new EntityParceler<ModuleNotification>($TYPE);

    /**
     * One state slot per attribute. Each slot is written only through the matching
     * setPropertyState accessor above.
     */
    private PropertyState $mConferenceId_state;
    private PropertyState $mEntityId_state;
    private PropertyState $mId_state;
    private PropertyState $mModuleId_state;
    private PropertyState $mModuleType_state;
    private PropertyState $mNotificationGroupKey_state;
    private PropertyState $mNotificationId_state;
    /**
     * Created with each instance and bound to $TYPE. Marking it transient keeps it out of Java
     * serialisation, while parcelling goes through PARCELER instead.
     */
    private final transient EntityProxy<ModuleNotification> $proxy = new EntityProxy<>(this, $TYPE);

    @Override
    public boolean equals(Object obj) {
        // Compares through the two proxies rather than by object identity. hashCode uses the same
        // proxy, so notifications that compare equal also hash alike.
        return (obj instanceof ModuleNotification) && ((ModuleNotification) obj).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        return this.$proxy.hashCode();
    }

    @Override
    public String toString() {
        // The text form comes from the proxy as well, so it follows the values the proxy tracks.
        return this.$proxy.toString();
    }
}
