/*
 * Describes discussion participant records to the requery ORM and to Android parceling. Each
 * static attribute ties a column to an inherited field through a direct getter/setter pair and a
 * matching PropertyState field. $TYPE gathers the attributes with a factory and a proxy provider,
 * and the public accessors read and write through the per-instance $proxy rather than the fields.
 * Two extra key expressions expose the raw foreign-key columns of the attendee and thread
 * relations to queries, and parceling is handed to an EntityParceler built from $TYPE.
 */
package com.lanvovia.anyevent.data.model;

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

import java.util.UUID;

import org.joda.time.DateTime;

/**
 * Adds entity metadata, a per-object proxy and Parcelable support on top of
 * AbstractDiscussionParticipant, which holds the mapped fields; the library makes new instances
 * through the no-argument factory registered in $TYPE.
 */
@SuppressWarnings({"all"})
public class DiscussionParticipant extends AbstractDiscussionParticipant implements android.os.Parcelable {

    /**
     * The attribute defining the many-to-one relationship between {@link AbstractDiscussionParticipant#mAttendee} and {@link Attendee#ID}.
     */
    public static final QueryAttribute<DiscussionParticipant, Attendee> ATTENDEE =
        new AttributeBuilder<DiscussionParticipant, Attendee>("mAttendee", Attendee.class)
            .setProperty(new Property<DiscussionParticipant, Attendee>() {
                // Accesses the inherited field directly, not through $proxy; the library reaches
                // the field through this pair, while getAttendee and setAttendee below go through
                // $proxy instead.
                @Override
                public Attendee get(DiscussionParticipant instance) {
                    return instance.mAttendee;
                }
                @Override
                public void set(DiscussionParticipant instance, Attendee value) {
                    instance.mAttendee = value;
                }
            })
            .setPropertyName("mAttendee")
            .setPropertyState(new Property<DiscussionParticipant, io.requery.proxy.PropertyState>() {
                // Keeps the library's PropertyState for the attendee in $mAttendee_state, one per
                // instance, so whether the value was fetched, loaded or changed is tracked apart
                // from the value itself.
                @Override
                public io.requery.proxy.PropertyState get(DiscussionParticipant instance) {
                    return instance.$mAttendee_state;
                }
                @Override
                public void set(DiscussionParticipant instance, io.requery.proxy.PropertyState value) {
                    instance.$mAttendee_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedAttribute(new Supplier<Attribute>() {
                // Wrapping Attendee.ID in a Supplier defers reading it until the library asks, so
                // this static initializer does not depend on Attendee's statics being ready, which
                // matters when entity classes refer to each other.
                @Override
                public Attribute get() {
                    // With the SAVE cascade, saving a participant also saves its attendee; the
                    // CASCADE delete and update actions sit on the foreign key, so deleting or
                    // rekeying the attendee row carries through to its participant rows.
                    return Attendee.ID;
                }
            })
            .setReferencedClass(Attendee.class)
            .setCascadeAction(io.requery.CascadeAction.SAVE)
            .setDeleteAction(io.requery.ReferentialAction.CASCADE)
            .setUpdateAction(io.requery.ReferentialAction.CASCADE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .build();

    /**
     * The attribute defining the {@link java.lang.Long} key of {@link AbstractDiscussionParticipant#mAttendee}.
     */
    public static final QueryExpression<Long> ATTENDEE_ID =
        new AttributeBuilder<DiscussionParticipant, Long>("mAttendee", Long.class)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(Attendee.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                // ATTENDEE_ID names the same mAttendee column typed as Long and with no property,
                // so a query can compare the key directly, e.g. ATTENDEE_ID equal to 5L, without
                // loading an Attendee; its foreign-key settings mirror ATTENDEE.
                @Override
                public Attribute get() {
                    return Attendee.ID;
                }
            })
            .setDeleteAction(io.requery.ReferentialAction.CASCADE)
            .setUpdateAction(io.requery.ReferentialAction.CASCADE)
            .setCascadeAction(io.requery.CascadeAction.SAVE)
            .build();

    /**
     * The attribute defining the many-to-one relationship between {@link AbstractDiscussionParticipant#mThread} and {@link DiscussionThread#ID}.
     */
    public static final QueryAttribute<DiscussionParticipant, DiscussionThread> THREAD =
        new AttributeBuilder<DiscussionParticipant, DiscussionThread>("mThread", DiscussionThread.class)
            .setProperty(new Property<DiscussionParticipant, DiscussionThread>() {
                // Direct field access for the thread relation, used the same way as the attendee
                // pair above.
                @Override
                public DiscussionThread get(DiscussionParticipant instance) {
                    return instance.mThread;
                }
                @Override
                public void set(DiscussionParticipant instance, DiscussionThread value) {
                    instance.mThread = value;
                }
            })
            .setPropertyName("mThread")
            .setPropertyState(new Property<DiscussionParticipant, io.requery.proxy.PropertyState>() {
                // Per-instance load state for the thread, held in $mThread_state.
                @Override
                public io.requery.proxy.PropertyState get(DiscussionParticipant instance) {
                    return instance.$mThread_state;
                }
                @Override
                public void set(DiscussionParticipant instance, io.requery.proxy.PropertyState value) {
                    instance.$mThread_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    // The thread side keys on DiscussionThread.ID, which is why THREAD_ID below is
                    // typed as UUID while ATTENDEE_ID is a Long.
                    return DiscussionThread.ID;
                }
            })
            .setReferencedClass(DiscussionThread.class)
            .setCascadeAction(io.requery.CascadeAction.SAVE)
            .setDeleteAction(io.requery.ReferentialAction.CASCADE)
            .setUpdateAction(io.requery.ReferentialAction.CASCADE)
            .setMappedAttribute(new Supplier<Attribute>() {
                // Pairs this foreign key with DiscussionThread.PARTICIPANTS, so the library treats
                // a participant's thread and the thread's participant collection as the two ends
                // of one relation.
                @Override
                public Attribute get() {
                    return DiscussionThread.PARTICIPANTS;
                }
            })
            .setCardinality(Cardinality.MANY_TO_ONE)
            .build();

    /**
     * The attribute defining the {@link java.util.UUID} key of {@link AbstractDiscussionParticipant#mThread}.
     */
    public static final QueryExpression<UUID> THREAD_ID =
        new AttributeBuilder<DiscussionParticipant, UUID>("mThread", UUID.class)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(DiscussionThread.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                // THREAD_ID compares the mThread column as a UUID and repeats the reference,
                // cascade and mapping settings of THREAD, so participants can be filtered by
                // thread key without loading the thread.
                @Override
                public Attribute get() {
                    return DiscussionThread.ID;
                }
            })
            .setDeleteAction(io.requery.ReferentialAction.CASCADE)
            .setUpdateAction(io.requery.ReferentialAction.CASCADE)
            .setCascadeAction(io.requery.CascadeAction.SAVE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return DiscussionThread.PARTICIPANTS;
                }
            })
            .build();

    /**
     * The attribute for the key property {@link AbstractDiscussionParticipant#mId}.
     */
    public static final QueryAttribute<DiscussionParticipant, Integer> ID =
        new AttributeBuilder<DiscussionParticipant, Integer>("mId", int.class)
            .setProperty(new io.requery.proxy.IntProperty<DiscussionParticipant>() {
                // IntProperty adds primitive getInt/setInt so the key moves without boxing; the
                // boxed set unboxes its argument, so passing null there throws
                // NullPointerException.
                @Override
                public int getInt(DiscussionParticipant instance) {
                    return instance.mId;
                }
                @Override
                public void setInt(DiscussionParticipant instance, int value) {
                    instance.mId = value;
                }
                @Override
                public Integer get(DiscussionParticipant instance) {
                    return instance.mId;
                }
                @Override
                public void set(DiscussionParticipant instance, Integer value) {
                    instance.mId = value;
                }
            })
            .setPropertyName("mId")
            .setPropertyState(new Property<DiscussionParticipant, io.requery.proxy.PropertyState>() {
                // Load state of the key in $mId_state; with generated and key set below, mId is
                // supplied by the database on insert rather than by callers, and it may never be
                // null.
                @Override
                public io.requery.proxy.PropertyState get(DiscussionParticipant instance) {
                    return instance.$mId_state;
                }
                @Override
                public void set(DiscussionParticipant instance, io.requery.proxy.PropertyState value) {
                    instance.$mId_state = value;
                }
            })
            .setGenerated(true)
            .setKey(true)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();

    /**
     * The attribute for the property {@link AbstractDiscussionParticipant#mCreatedOnDevice}.
     */
    public static final QueryAttribute<DiscussionParticipant, DateTime> CREATED_ON_DEVICE =
        new AttributeBuilder<DiscussionParticipant, DateTime>("mCreatedOnDevice", DateTime.class)
            .setProperty(new Property<DiscussionParticipant, DateTime>() {
                // This and each DateTime attribute after it is nullable, so a row may carry no
                // timestamp; the value passes straight between the column and the inherited field.
                @Override
                public DateTime get(DiscussionParticipant instance) {
                    return instance.mCreatedOnDevice;
                }
                @Override
                public void set(DiscussionParticipant instance, DateTime value) {
                    instance.mCreatedOnDevice = value;
                }
            })
            .setPropertyName("mCreatedOnDevice")
            .setPropertyState(new Property<DiscussionParticipant, io.requery.proxy.PropertyState>() {
                // Load state for mCreatedOnDevice, which setCreatedOnDevice below updates through
                // $proxy.
                @Override
                public io.requery.proxy.PropertyState get(DiscussionParticipant instance) {
                    return instance.$mCreatedOnDevice_state;
                }
                @Override
                public void set(DiscussionParticipant instance, io.requery.proxy.PropertyState value) {
                    instance.$mCreatedOnDevice_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * The attribute for the property {@link AbstractDiscussionParticipant#mModifiedOnDevice}.
     */
    public static final QueryAttribute<DiscussionParticipant, DateTime> MODIFIED_ON_DEVICE =
        new AttributeBuilder<DiscussionParticipant, DateTime>("mModifiedOnDevice", DateTime.class)
            .setProperty(new Property<DiscussionParticipant, DateTime>() {
                // Same pattern for the device modification time; setModifiedOnDevice writes it
                // through $proxy so the change is recorded in $mModifiedOnDevice_state.
                @Override
                public DateTime get(DiscussionParticipant instance) {
                    return instance.mModifiedOnDevice;
                }
                @Override
                public void set(DiscussionParticipant instance, DateTime value) {
                    instance.mModifiedOnDevice = value;
                }
            })
            .setPropertyName("mModifiedOnDevice")
            .setPropertyState(new Property<DiscussionParticipant, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(DiscussionParticipant instance) {
                    return instance.$mModifiedOnDevice_state;
                }
                @Override
                public void set(DiscussionParticipant instance, io.requery.proxy.PropertyState value) {
                    instance.$mModifiedOnDevice_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * The attribute for the property {@link AbstractDiscussionParticipant#mDeletedOnDevice}.
     */
    public static final QueryAttribute<DiscussionParticipant, DateTime> DELETED_ON_DEVICE =
        new AttributeBuilder<DiscussionParticipant, DateTime>("mDeletedOnDevice", DateTime.class)
            .setProperty(new Property<DiscussionParticipant, DateTime>() {
                // Deleted-on-device time follows the same pattern, but this class declares no
                // setter for it; it is reached through DELETED_ON_DEVICE.
                @Override
                public DateTime get(DiscussionParticipant instance) {
                    return instance.mDeletedOnDevice;
                }
                @Override
                public void set(DiscussionParticipant instance, DateTime value) {
                    instance.mDeletedOnDevice = value;
                }
            })
            .setPropertyName("mDeletedOnDevice")
            .setPropertyState(new Property<DiscussionParticipant, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(DiscussionParticipant instance) {
                    return instance.$mDeletedOnDevice_state;
                }
                @Override
                public void set(DiscussionParticipant instance, io.requery.proxy.PropertyState value) {
                    instance.$mDeletedOnDevice_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * The attribute for the property {@link AbstractDiscussionParticipant#mCreated}.
     */
    public static final QueryAttribute<DiscussionParticipant, DateTime> CREATED =
        new AttributeBuilder<DiscussionParticipant, DateTime>("mCreated", DateTime.class)
            .setProperty(new Property<DiscussionParticipant, DateTime>() {
                // CREATED, MODIFIED and DELETED repeat the device timestamp trio for separate
                // fields, each with its own state holder, and none gets an accessor declared in
                // this class.
                @Override
                public DateTime get(DiscussionParticipant instance) {
                    return instance.mCreated;
                }
                @Override
                public void set(DiscussionParticipant instance, DateTime value) {
                    instance.mCreated = value;
                }
            })
            .setPropertyName("mCreated")
            .setPropertyState(new Property<DiscussionParticipant, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(DiscussionParticipant instance) {
                    return instance.$mCreated_state;
                }
                @Override
                public void set(DiscussionParticipant instance, io.requery.proxy.PropertyState value) {
                    instance.$mCreated_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * The attribute for the property {@link AbstractDiscussionParticipant#mModified}.
     */
    public static final QueryAttribute<DiscussionParticipant, DateTime> MODIFIED =
        new AttributeBuilder<DiscussionParticipant, DateTime>("mModified", DateTime.class)
            .setProperty(new Property<DiscussionParticipant, DateTime>() {
                // Direct access to mModified, with the same nullable DateTime settings as CREATED.
                @Override
                public DateTime get(DiscussionParticipant instance) {
                    return instance.mModified;
                }
                @Override
                public void set(DiscussionParticipant instance, DateTime value) {
                    instance.mModified = value;
                }
            })
            .setPropertyName("mModified")
            .setPropertyState(new Property<DiscussionParticipant, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(DiscussionParticipant instance) {
                    return instance.$mModified_state;
                }
                @Override
                public void set(DiscussionParticipant instance, io.requery.proxy.PropertyState value) {
                    instance.$mModified_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * The attribute for the property {@link AbstractDiscussionParticipant#mDeleted}.
     */
    public static final QueryAttribute<DiscussionParticipant, DateTime> DELETED =
        new AttributeBuilder<DiscussionParticipant, DateTime>("mDeleted", DateTime.class)
            .setProperty(new Property<DiscussionParticipant, DateTime>() {
                // Direct access to mDeleted, mapped like the other timestamps.
                @Override
                public DateTime get(DiscussionParticipant instance) {
                    return instance.mDeleted;
                }
                @Override
                public void set(DiscussionParticipant instance, DateTime value) {
                    instance.mDeleted = value;
                }
            })
            .setPropertyName("mDeleted")
            .setPropertyState(new Property<DiscussionParticipant, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(DiscussionParticipant instance) {
                    return instance.$mDeleted_state;
                }
                @Override
                public void set(DiscussionParticipant instance, io.requery.proxy.PropertyState value) {
                    instance.$mDeleted_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * The attribute for the property {@link AbstractDiscussionParticipant#mModerator}.
     */
    public static final QueryAttribute<DiscussionParticipant, Boolean> MODERATOR =
        new AttributeBuilder<DiscussionParticipant, Boolean>("mModerator", boolean.class)
            .setProperty(new io.requery.proxy.BooleanProperty<DiscussionParticipant>() {
                // BooleanProperty avoids boxing through getBoolean/setBoolean; the boxed set
                // unboxes, so null throws NullPointerException, in line with setNullable(false)
                // below.
                @Override
                public boolean getBoolean(DiscussionParticipant instance) {
                    return instance.mModerator;
                }
                @Override
                public void setBoolean(DiscussionParticipant instance, boolean value) {
                    instance.mModerator = value;
                }
                @Override
                public Boolean get(DiscussionParticipant instance) {
                    return instance.mModerator;
                }
                @Override
                public void set(DiscussionParticipant instance, Boolean value) {
                    instance.mModerator = value;
                }
            })
            .setPropertyName("mModerator")
            .setPropertyState(new Property<DiscussionParticipant, io.requery.proxy.PropertyState>() {
                // Load state for the moderator flag, in $mModerator_state.
                @Override
                public io.requery.proxy.PropertyState get(DiscussionParticipant instance) {
                    return instance.$mModerator_state;
                }
                @Override
                public void set(DiscussionParticipant instance, io.requery.proxy.PropertyState value) {
                    instance.$mModerator_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();

    /**
     * The {@link io.requery.meta.Type} for {@link DiscussionParticipant} which defines meta data about the type and its base type {@link AbstractDiscussionParticipant}.
     */
    public static final Type<DiscussionParticipant> $TYPE =
        new TypeBuilder<DiscussionParticipant>(DiscussionParticipant.class, "DiscussionParticipant")
            .setBaseType(AbstractDiscussionParticipant.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<DiscussionParticipant>() {
                         // Gives the library a blank instance, with its $proxy already built,
                         // which it then fills from a row or a parcel through the attribute
                         // properties.
                         @Override
                         public DiscussionParticipant get() {
                             return new DiscussionParticipant();
                         }
                     }
            )
            .setProxyProvider(
                new Function<DiscussionParticipant, EntityProxy<DiscussionParticipant>>() {
                    // Returns the object's own $proxy, so the library and the public accessors
                    // share one tracker per instance.
                    @Override
                    public EntityProxy<DiscussionParticipant> apply(DiscussionParticipant entity) {
                        return entity.$proxy;
                    }
                }
            )
            .addAttribute(DELETED_ON_DEVICE)
            .addAttribute(CREATED)
            .addAttribute(ATTENDEE)
            .addAttribute(CREATED_ON_DEVICE)
            .addAttribute(MODIFIED_ON_DEVICE)
            .addAttribute(ID)
            .addAttribute(MODIFIED)
            .addAttribute(DELETED)
            .addAttribute(THREAD)
            .addAttribute(MODERATOR)
            .addExpression(THREAD_ID)
            .addExpression(ATTENDEE_ID)
            .build();

    /**
     * The {@link android.os.Parcelable.Creator} for {@link DiscussionParticipant}.
     */
    public static final android.os.Parcelable.Creator<DiscussionParticipant> CREATOR = new android.os.Parcelable.Creator<DiscussionParticipant>() {
        @Override
        public DiscussionParticipant createFromParcel(android.os.Parcel source) {
            // Rebuilds an instance by letting PARCELER read the attributes of $TYPE from the
            // parcel; PARCELER is declared further down but is only read here at call time, after
            // static initialization has finished.
            return PARCELER.readFromParcel(source);
        }

        @Override
        public DiscussionParticipant[] newArray(int size) {
            // Used when a Parcel reads an array; returns size empty slots.
            return new DiscussionParticipant[size];
        }
    };

    // Built from $TYPE, which must already be initialized; statics initialize in textual order and
    // $TYPE is declared above, so placing this line above $TYPE would hand the parceler null.
    private static final EntityParceler<DiscussionParticipant> PARCELER = new EntityParceler<DiscussionParticipant>($TYPE);

    public Attendee getAttendee() {
        // Goes through $proxy rather than reading mAttendee, the same path the library uses to
        // track the value.
        return $proxy.get(ATTENDEE);
    }

    public void setAttendee(Attendee value) {
        // Writing via $proxy lets the library record the change in $mAttendee_state for a later
        // save; assigning mAttendee directly would skip that record.
        $proxy.set(ATTENDEE, value);
    }

    public DiscussionThread getThread() {
        // Reads the thread through $proxy, like getAttendee.
        return $proxy.get(THREAD);
    }

    public void setThread(DiscussionThread value) {
        // Sets the thread through $proxy so the change is tracked like the attendee's.
        $proxy.set(THREAD, value);
    }

    // The parameter carries the field's name, but the value goes through $proxy rather than being
    // assigned to the field.
    public void setCreatedOnDevice(DateTime mCreatedOnDevice) {
        $proxy.set(CREATED_ON_DEVICE, mCreatedOnDevice);
    }

    public void setModifiedOnDevice(DateTime mModifiedOnDevice) {
        $proxy.set(MODIFIED_ON_DEVICE, mModifiedOnDevice);
    }

    public boolean isModerator() {
        // Unboxes the Boolean that $proxy.get returns.
        return $proxy.get(MODERATOR);
    }

    public void setModerator(boolean mModerator) {
        $proxy.set(MODERATOR, mModerator);
    }

    @Override
    public boolean equals(Object object) {
        // Two participants are equal when their proxies are equal; the instanceof test also makes
        // null and other types unequal.
        return object instanceof DiscussionParticipant && ((DiscussionParticipant) object).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        // Hashes the same proxy that equals compares, keeping the two consistent.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // Text comes from the proxy, not from the fields directly.
        return $proxy.toString();
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // Writes the attributes through PARCELER; flags are not consulted, and createFromParcel
        // reads back with the same $TYPE.
        PARCELER.writeToParcel(this, dest);
    }

    @Override
    public int describeContents() {
        // Zero, since nothing special such as a file descriptor goes into the parcel.
        return 0;
    }

    // One proxy per instance, bound to this object and $TYPE when constructed; transient keeps it
    // out of Java serialization. As a field initializer it needs $TYPE initialized before any
    // instance exists.
    private final transient EntityProxy<DiscussionParticipant> $proxy =
        new EntityProxy<DiscussionParticipant>(this, $TYPE);
    // One PropertyState holder per attribute; each is private and touched only by the matching
    // state property in the attributes above, never by the public accessors.
    private PropertyState $mAttendee_state;
    private PropertyState $mCreatedOnDevice_state;
    private PropertyState $mCreated_state;
    private PropertyState $mDeletedOnDevice_state;
    private PropertyState $mDeleted_state;
    private PropertyState $mId_state;
    private PropertyState $mModerator_state;
    private PropertyState $mModifiedOnDevice_state;
    private PropertyState $mModified_state;
    private PropertyState $mThread_state;
}
