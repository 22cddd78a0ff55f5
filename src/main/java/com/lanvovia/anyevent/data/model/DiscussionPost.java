/*
 * Maps a discussion post to a requery table: each static QueryAttribute pairs a column name with a
 * Property object that reads and writes the matching backing field, and with a second one for that
 * field's PropertyState, while $TYPE gathers them together with a factory and a proxy provider.
 * Every public getter and setter goes through the instance's EntityProxy, which works through
 * those same attributes, so the entity store and the app see one set of values and change states.
 * Two foreign keys tie each post to an Attendee author and to a DiscussionThread, and two extra
 * expressions expose the raw key columns for queries. Posts are also Parcelable and are copied by
 * an EntityParceler built from $TYPE. Static fields initialise in textual order, so $TYPE must
 * follow every attribute and expression, and the parceler must follow $TYPE.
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
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.UUID;

import org.joda.time.DateTime;

/**
 * DiscussionPost entity mapped through the static attributes and $TYPE below. Its backing fields are
 * declared in AbstractDiscussionPost and reached through the property objects.
 */
public class DiscussionPost extends AbstractDiscussionPost implements Parcelable {

    /**
     * Read through the proxy rather than from mId directly, so the value passes through ID's
     * Property object and the proxy's state handling; every getter below works the same way.
     */
    public UUID getId() {
        return $proxy.get(ID);
    }

    /**
     * ID is a key with generation switched off, so nothing in its definition supplies a value; the
     * caller sets this UUID before the row is first inserted. Writing through the proxy also
     * records the change in the id's state field.
     */
    public void setId(UUID id) {
        $proxy.set(ID, id);
    }

    /**
     * Device-side creation time, kept in its own nullable column apart from CREATED, so either one
     * can be null while the other is set.
     */
    public DateTime getCreatedOnDevice() {
        return $proxy.get(CREATED_ON_DEVICE);
    }

    public void setCreatedOnDevice(DateTime createdOnDevice) {
        $proxy.set(CREATED_ON_DEVICE, createdOnDevice);
    }

    public DateTime getCreated() {
        return $proxy.get(CREATED);
    }

    public void setCreated(DateTime created) {
        $proxy.set(CREATED, created);
    }

    public DateTime getModified() {
        return $proxy.get(MODIFIED);
    }

    public void setModified(DateTime modified) {
        $proxy.set(MODIFIED, modified);
    }

    /**
     * The Long returned by the proxy is unboxed here; the column is declared non-nullable, which
     * matches the primitive return type.
     */
    public long getAuthorAttendeeId() {
        return $proxy.get(AUTHOR_ATTENDEE_ID);
    }

    /**
     * The long is boxed for proxy.set, and a primitive cannot carry null, so this path never
     * reaches the null guard in AUTHOR_ATTENDEE_ID's Property.
     */
    public void setAuthorAttendeeId(long authorAttendeeId) {
        $proxy.set(AUTHOR_ATTENDEE_ID, authorAttendeeId);
    }

    /**
     * Returns the related DiscussionThread object, not its UUID; to filter posts by a thread's key
     * inside a query, THREAD_ID compares the key column directly.
     */
    public DiscussionThread getThread() {
        return $proxy.get(THREAD);
    }

    /**
     * THREAD carries CascadeAction.SAVE, so after this call saving the post also saves the
     * assigned thread; null is accepted because the column is nullable.
     */
    public void setThread(DiscussionThread thread) {
        $proxy.set(THREAD, thread);
    }

    public String getMessage() {
        return $proxy.get(MESSAGE);
    }

    public void setMessage(String message) {
        $proxy.set(MESSAGE, message);
    }

    public String getImageUrl() {
        return $proxy.get(IMAGE_URL);
    }

    public void setImageUrl(String imageUrl) {
        $proxy.set(IMAGE_URL, imageUrl);
    }

    public DiscussionPostStatus getStatus() {
        return $proxy.get(STATUS);
    }

    public void setStatus(DiscussionPostStatus status) {
        $proxy.set(STATUS, status);
    }

    /**
     * READ is non-nullable and backed by a BooleanProperty, so the value from the proxy unboxes to
     * this primitive.
     */
    public boolean isRead() {
        return $proxy.get(READ);
    }

    public void setRead(boolean read) {
        $proxy.set(READ, read);
    }

    /**
     * Author name and avatar are plain string columns on the post itself, so reading them does not
     * go through the POST_CREATOR relation.
     */
    public String getAuthorFirstName() {
        return $proxy.get(AUTHOR_FIRST_NAME);
    }

    public void setAuthorFirstName(String authorFirstName) {
        $proxy.set(AUTHOR_FIRST_NAME, authorFirstName);
    }

    public String getAuthorLastName() {
        return $proxy.get(AUTHOR_LAST_NAME);
    }

    public void setAuthorLastName(String authorLastName) {
        $proxy.set(AUTHOR_LAST_NAME, authorLastName);
    }

    public String getAuthorAvatar() {
        return $proxy.get(AUTHOR_AVATAR);
    }

    public void setAuthorAvatar(String authorAvatar) {
        $proxy.set(AUTHOR_AVATAR, authorAvatar);
    }

    /**
     * AUTHOR_PRIVATE is a non-nullable boolean; the boxed primitive passed here is never null, so
     * it is always stored.
     */
    public void setAuthorPrivate(boolean authorPrivate) {
        $proxy.set(AUTHOR_PRIVATE, authorPrivate);
    }

    @Override public String toString() {
        return $proxy.toString();
    }

    /**
     * Equality is decided by the two proxies, and hashCode uses the same proxy, so posts that
     * compare equal also hash alike, as HashMap and HashSet require.
     */
    @Override public boolean equals(Object o) {
        return o instanceof DiscussionPost && ((DiscussionPost) o).$proxy.equals($proxy);
    }

    @Override public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * PARCELER is declared further down, but it is read only inside these methods when Android
     * calls them, after class initialisation has finished, so this order is valid.
     */
    public final static Creator<DiscussionPost> CREATOR = new Creator<DiscussionPost>() {

        // Builds a new post from the parcel through PARCELER, reading back what writeToParcel
        // wrote with the same parceler and the same $TYPE.
        public DiscussionPost createFromParcel(Parcel source) {
            return PARCELER.readFromParcel(source);
        }

        // Android uses this array when unparcelling several posts; its slots start as null until
        // filled.
        public DiscussionPost[] newArray(int size) {
            return new DiscussionPost[size];
        }
    };

    /**
     * Zero means the written content needs no special handling such as file descriptors.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not passed on; the parceler writes the same form whatever flags are
     * given.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        PARCELER.writeToParcel(this, dest);
    }

    /**
     * Each instance gets its own proxy, bound to the shared $TYPE; every accessor goes through it.
     */
    private final transient EntityProxy<DiscussionPost> $proxy = new EntityProxy<DiscussionPost>(this, $TYPE);

    /**
     * Primary key column named mId; as the only attribute with setKey(true), it is the identity
     * the store uses to find this row for updates and deletes.
     */
    public final static QueryAttribute<DiscussionPost, UUID> ID = new AttributeBuilder<DiscussionPost, UUID>("mId", UUID.class)
        .setPropertyName("mId")
        .setProperty(new Property<DiscussionPost, UUID>() {
            @Override public void set(DiscussionPost instance, UUID value) { instance.mId = value; }
            @Override public UUID get(DiscussionPost instance) { return instance.mId; }
        })
        .setPropertyState(new Property<DiscussionPost, PropertyState>() {
            @Override public void set(DiscussionPost instance, PropertyState state) { instance.$mId_state = state; }
            @Override public PropertyState get(DiscussionPost instance) { return instance.$mId_state; }})
        .setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * Per-instance load and change state for mId, touched only through ID's setPropertyState
     * object; each attribute below has a matching state field.
     */
    private PropertyState $mId_state;

    /**
     * The three on-device timestamps (created, modified, deleted) are nullable DateTime columns
     * separate from CREATED, MODIFIED and DELETED below; the store reaches them through these
     * Property objects.
     */
    public final static QueryAttribute<DiscussionPost, DateTime> CREATED_ON_DEVICE = new AttributeBuilder<DiscussionPost, DateTime>("mCreatedOnDevice", DateTime.class)
        .setPropertyName("mCreatedOnDevice")
        .setProperty(new Property<DiscussionPost, DateTime>() {
            @Override public void set(DiscussionPost instance, DateTime value) { instance.mCreatedOnDevice = value; }
            @Override public DateTime get(DiscussionPost instance) { return instance.mCreatedOnDevice; }
        })
        .setPropertyState(new Property<DiscussionPost, PropertyState>() {
            @Override public void set(DiscussionPost instance, PropertyState state) { instance.$mCreatedOnDevice_state = state; }
            @Override public PropertyState get(DiscussionPost instance) { return instance.$mCreatedOnDevice_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mCreatedOnDevice_state;

    public final static QueryAttribute<DiscussionPost, DateTime> MODIFIED_ON_DEVICE = new AttributeBuilder<DiscussionPost, DateTime>("mModifiedOnDevice", DateTime.class)
        .setPropertyName("mModifiedOnDevice")
        .setProperty(new Property<DiscussionPost, DateTime>() {
            @Override public void set(DiscussionPost instance, DateTime value) { instance.mModifiedOnDevice = value; }
            @Override public DateTime get(DiscussionPost instance) { return instance.mModifiedOnDevice; }
        })
        .setPropertyState(new Property<DiscussionPost, PropertyState>() {
            @Override public void set(DiscussionPost instance, PropertyState state) { instance.$mModifiedOnDevice_state = state; }
            @Override public PropertyState get(DiscussionPost instance) { return instance.$mModifiedOnDevice_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mModifiedOnDevice_state;

    public final static QueryAttribute<DiscussionPost, DateTime> DELETED_ON_DEVICE = new AttributeBuilder<DiscussionPost, DateTime>("mDeletedOnDevice", DateTime.class)
        .setPropertyName("mDeletedOnDevice")
        .setProperty(new Property<DiscussionPost, DateTime>() {
            @Override public void set(DiscussionPost instance, DateTime value) { instance.mDeletedOnDevice = value; }
            @Override public DateTime get(DiscussionPost instance) { return instance.mDeletedOnDevice; }
        })
        .setPropertyState(new Property<DiscussionPost, PropertyState>() {
            @Override public void set(DiscussionPost instance, PropertyState state) { instance.$mDeletedOnDevice_state = state; }
            @Override public PropertyState get(DiscussionPost instance) { return instance.$mDeletedOnDevice_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mDeletedOnDevice_state;

    /**
     * CREATED, MODIFIED and DELETED follow the same pattern: nullable DateTime columns named after
     * their backing fields, neither generated nor lazy.
     */
    public final static QueryAttribute<DiscussionPost, DateTime> CREATED = new AttributeBuilder<DiscussionPost, DateTime>("mCreated", DateTime.class)
        .setPropertyName("mCreated")
        .setProperty(new Property<DiscussionPost, DateTime>() {
            @Override public void set(DiscussionPost instance, DateTime value) { instance.mCreated = value; }
            @Override public DateTime get(DiscussionPost instance) { return instance.mCreated; }
        })
        .setPropertyState(new Property<DiscussionPost, PropertyState>() {
            @Override public void set(DiscussionPost instance, PropertyState state) { instance.$mCreated_state = state; }
            @Override public PropertyState get(DiscussionPost instance) { return instance.$mCreated_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mCreated_state;

    public final static QueryAttribute<DiscussionPost, DateTime> MODIFIED = new AttributeBuilder<DiscussionPost, DateTime>("mModified", DateTime.class)
        .setPropertyName("mModified")
        .setProperty(new Property<DiscussionPost, DateTime>() {
            @Override public void set(DiscussionPost instance, DateTime value) { instance.mModified = value; }
            @Override public DateTime get(DiscussionPost instance) { return instance.mModified; }
        })
        .setPropertyState(new Property<DiscussionPost, PropertyState>() {
            @Override public void set(DiscussionPost instance, PropertyState state) { instance.$mModified_state = state; }
            @Override public PropertyState get(DiscussionPost instance) { return instance.$mModified_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mModified_state;

    public final static QueryAttribute<DiscussionPost, DateTime> DELETED = new AttributeBuilder<DiscussionPost, DateTime>("mDeleted", DateTime.class)
        .setPropertyName("mDeleted")
        .setProperty(new Property<DiscussionPost, DateTime>() {
            @Override public void set(DiscussionPost instance, DateTime value) { instance.mDeleted = value; }
            @Override public DateTime get(DiscussionPost instance) { return instance.mDeleted; }
        })
        .setPropertyState(new Property<DiscussionPost, PropertyState>() {
            @Override public void set(DiscussionPost instance, PropertyState state) { instance.$mDeleted_state = state; }
            @Override public PropertyState get(DiscussionPost instance) { return instance.$mDeleted_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mDeleted_state;

    /**
     * Foreign key to Attendee.ID. Deleting the author sets this column to null rather than
     * deleting the post, while a change to the author's key is copied here. CascadeAction.SAVE
     * saves the Attendee along with the post, and the mapped attribute Attendee.POSTS makes this
     * the many end of that relation.
     */
    public final static QueryAttribute<DiscussionPost, Attendee> POST_CREATOR = new AttributeBuilder<DiscussionPost, Attendee>("mPostCreator", Attendee.class)
        .setPropertyName("mPostCreator")
        .setProperty(new Property<DiscussionPost, Attendee>() {
            @Override public void set(DiscussionPost instance, Attendee value) { instance.mPostCreator = value; }
            @Override public Attendee get(DiscussionPost instance) { return instance.mPostCreator; }
        })
        .setPropertyState(new Property<DiscussionPost, PropertyState>() {
            @Override public void set(DiscussionPost instance, PropertyState state) { instance.$mPostCreator_state = state; }
            @Override public PropertyState get(DiscussionPost instance) { return instance.$mPostCreator_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Attendee.class).setReferencedAttribute(new Supplier<Attribute>() {
            // The Supplier defers reading Attendee.ID until the relation is resolved, so the
            // static initialisers of the two classes do not depend on which runs first.
            @Override public Attribute get() { return Attendee.ID; }}).setDeleteAction(ReferentialAction.SET_NULL).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE)
        .setMappedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Attendee.POSTS; }}).build();
    private PropertyState $mPostCreator_state;

    /**
     * Plain numeric author id kept beside POST_CREATOR; it is declared with long.class and
     * non-nullable, and its LongProperty lets the proxy move the value as a primitive through
     * getLong and setLong.
     */
    public final static QueryAttribute<DiscussionPost, Long> AUTHOR_ATTENDEE_ID = new AttributeBuilder<DiscussionPost, Long>("mAuthorAttendeeId", long.class)
        .setPropertyName("mAuthorAttendeeId")
        .setProperty(new LongProperty<DiscussionPost>() {
            @Override public long getLong(DiscussionPost instance) { return instance.mAuthorAttendeeId; }
            @Override public void setLong(DiscussionPost instance, long value) { instance.mAuthorAttendeeId = value; }
            @Override public Long get(DiscussionPost instance) { return instance.mAuthorAttendeeId; }
            // A null Long is ignored rather than assigned: if the field holds 42, set(post, null)
            // leaves 42 in place, so the non-nullable column keeps its last value.
            @Override public void set(DiscussionPost instance, Long value) { if (value != null) { instance.mAuthorAttendeeId = value; } }
        })
        .setPropertyState(new Property<DiscussionPost, PropertyState>() {
            @Override public void set(DiscussionPost instance, PropertyState state) { instance.$mAuthorAttendeeId_state = state; }
            @Override public PropertyState get(DiscussionPost instance) { return instance.$mAuthorAttendeeId_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mAuthorAttendeeId_state;

    /**
     * Foreign key to DiscussionThread.ID with CASCADE on delete, so deleting a thread deletes its
     * posts, whereas deleting an author only nulls POST_CREATOR. DiscussionThread.POSTS is the
     * mapped attribute on the other side.
     */
    public final static QueryAttribute<DiscussionPost, DiscussionThread> THREAD = new AttributeBuilder<DiscussionPost, DiscussionThread>("mThread", DiscussionThread.class)
        .setPropertyName("mThread")
        .setProperty(new Property<DiscussionPost, DiscussionThread>() {
            @Override public void set(DiscussionPost instance, DiscussionThread value) { instance.mThread = value; }
            @Override public DiscussionThread get(DiscussionPost instance) { return instance.mThread; }
        })
        .setPropertyState(new Property<DiscussionPost, PropertyState>() {
            @Override public void set(DiscussionPost instance, PropertyState state) { instance.$mThread_state = state; }
            @Override public PropertyState get(DiscussionPost instance) { return instance.$mThread_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(DiscussionThread.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return DiscussionThread.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE)
        .setMappedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return DiscussionThread.POSTS; }}).build();
    private PropertyState $mThread_state;

    public final static QueryAttribute<DiscussionPost, String> MESSAGE = new AttributeBuilder<DiscussionPost, String>("mMessage", String.class)
        .setPropertyName("mMessage")
        .setProperty(new Property<DiscussionPost, String>() {
            @Override public void set(DiscussionPost instance, String value) { instance.mMessage = value; }
            @Override public String get(DiscussionPost instance) { return instance.mMessage; }
        })
        .setPropertyState(new Property<DiscussionPost, PropertyState>() {
            @Override public void set(DiscussionPost instance, PropertyState state) { instance.$mMessage_state = state; }
            @Override public PropertyState get(DiscussionPost instance) { return instance.$mMessage_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mMessage_state;

    public final static QueryAttribute<DiscussionPost, String> IMAGE_URL = new AttributeBuilder<DiscussionPost, String>("mImageUrl", String.class)
        .setPropertyName("mImageUrl")
        .setProperty(new Property<DiscussionPost, String>() {
            @Override public void set(DiscussionPost instance, String value) { instance.mImageUrl = value; }
            @Override public String get(DiscussionPost instance) { return instance.mImageUrl; }
        })
        .setPropertyState(new Property<DiscussionPost, PropertyState>() {
            @Override public void set(DiscussionPost instance, PropertyState state) { instance.$mImageUrl_state = state; }
            @Override public PropertyState get(DiscussionPost instance) { return instance.$mImageUrl_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mImageUrl_state;

    public final static QueryAttribute<DiscussionPost, DiscussionPostStatus> STATUS = new AttributeBuilder<DiscussionPost, DiscussionPostStatus>("mStatus", DiscussionPostStatus.class)
        .setPropertyName("mStatus")
        .setProperty(new Property<DiscussionPost, DiscussionPostStatus>() {
            @Override public void set(DiscussionPost instance, DiscussionPostStatus value) { instance.mStatus = value; }
            @Override public DiscussionPostStatus get(DiscussionPost instance) { return instance.mStatus; }
        })
        .setPropertyState(new Property<DiscussionPost, PropertyState>() {
            @Override public void set(DiscussionPost instance, PropertyState state) { instance.$mStatus_state = state; }
            @Override public PropertyState get(DiscussionPost instance) { return instance.$mStatus_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mStatus_state;

    /**
     * READ, like AUTHOR_PRIVATE, is declared with boolean.class and non-nullable, and its
     * BooleanProperty lets the proxy read and write it through getBoolean and setBoolean.
     */
    public final static QueryAttribute<DiscussionPost, Boolean> READ = new AttributeBuilder<DiscussionPost, Boolean>("mRead", boolean.class)
        .setPropertyName("mRead")
        .setProperty(new BooleanProperty<DiscussionPost>() {
            @Override public boolean getBoolean(DiscussionPost instance) { return instance.mRead; }
            @Override public void setBoolean(DiscussionPost instance, boolean value) { instance.mRead = value; }
            @Override public Boolean get(DiscussionPost instance) { return instance.mRead; }
            // Same null guard as AUTHOR_ATTENDEE_ID: a null Boolean leaves the stored flag
            // unchanged, so a post already marked read stays true.
            @Override public void set(DiscussionPost instance, Boolean value) { if (value != null) { instance.mRead = value; } }
        })
        .setPropertyState(new Property<DiscussionPost, PropertyState>() {
            @Override public void set(DiscussionPost instance, PropertyState state) { instance.$mRead_state = state; }
            @Override public PropertyState get(DiscussionPost instance) { return instance.$mRead_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mRead_state;

    public final static QueryAttribute<DiscussionPost, String> AUTHOR_FIRST_NAME = new AttributeBuilder<DiscussionPost, String>("mAuthorFirstName", String.class)
        .setPropertyName("mAuthorFirstName")
        .setProperty(new Property<DiscussionPost, String>() {
            @Override public void set(DiscussionPost instance, String value) { instance.mAuthorFirstName = value; }
            @Override public String get(DiscussionPost instance) { return instance.mAuthorFirstName; }
        })
        .setPropertyState(new Property<DiscussionPost, PropertyState>() {
            @Override public void set(DiscussionPost instance, PropertyState state) { instance.$mAuthorFirstName_state = state; }
            @Override public PropertyState get(DiscussionPost instance) { return instance.$mAuthorFirstName_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mAuthorFirstName_state;

    public final static QueryAttribute<DiscussionPost, String> AUTHOR_LAST_NAME = new AttributeBuilder<DiscussionPost, String>("mAuthorLastName", String.class)
        .setPropertyName("mAuthorLastName")
        .setProperty(new Property<DiscussionPost, String>() {
            @Override public void set(DiscussionPost instance, String value) { instance.mAuthorLastName = value; }
            @Override public String get(DiscussionPost instance) { return instance.mAuthorLastName; }
        })
        .setPropertyState(new Property<DiscussionPost, PropertyState>() {
            @Override public void set(DiscussionPost instance, PropertyState state) { instance.$mAuthorLastName_state = state; }
            @Override public PropertyState get(DiscussionPost instance) { return instance.$mAuthorLastName_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mAuthorLastName_state;

    public final static QueryAttribute<DiscussionPost, String> AUTHOR_AVATAR = new AttributeBuilder<DiscussionPost, String>("mAuthorAvatar", String.class)
        .setPropertyName("mAuthorAvatar")
        .setProperty(new Property<DiscussionPost, String>() {
            @Override public void set(DiscussionPost instance, String value) { instance.mAuthorAvatar = value; }
            @Override public String get(DiscussionPost instance) { return instance.mAuthorAvatar; }
        })
        .setPropertyState(new Property<DiscussionPost, PropertyState>() {
            @Override public void set(DiscussionPost instance, PropertyState state) { instance.$mAuthorAvatar_state = state; }
            @Override public PropertyState get(DiscussionPost instance) { return instance.$mAuthorAvatar_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mAuthorAvatar_state;

    /**
     * Non-nullable flag with the same null-ignoring set as READ.
     */
    public final static QueryAttribute<DiscussionPost, Boolean> AUTHOR_PRIVATE = new AttributeBuilder<DiscussionPost, Boolean>("mAuthorPrivate", boolean.class)
        .setPropertyName("mAuthorPrivate")
        .setProperty(new BooleanProperty<DiscussionPost>() {
            @Override public boolean getBoolean(DiscussionPost instance) { return instance.mAuthorPrivate; }
            @Override public void setBoolean(DiscussionPost instance, boolean value) { instance.mAuthorPrivate = value; }
            @Override public Boolean get(DiscussionPost instance) { return instance.mAuthorPrivate; }
            @Override public void set(DiscussionPost instance, Boolean value) { if (value != null) { instance.mAuthorPrivate = value; } }
        })
        .setPropertyState(new Property<DiscussionPost, PropertyState>() {
            @Override public void set(DiscussionPost instance, PropertyState state) { instance.$mAuthorPrivate_state = state; }
            @Override public PropertyState get(DiscussionPost instance) { return instance.$mAuthorPrivate_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mAuthorPrivate_state;

    /**
     * A second view of the mPostCreator column, typed as the raw Long key instead of an Attendee
     * and registered through addExpression, so a query can compare the author key directly, e.g. a
     * condition comparing it with 7 matches posts whose author key is 7. Its referential settings
     * mirror POST_CREATOR.
     */
    public final static QueryExpression<Long> POST_CREATOR_ID = new AttributeBuilder<DiscussionPost, Long>("mPostCreator", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Attendee.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Attendee.ID; }}).setDeleteAction(ReferentialAction.SET_NULL).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * The same idea for the mThread column: the thread's UUID key as a queryable expression,
     * carrying THREAD's CASCADE delete and update settings.
     */
    public final static QueryExpression<UUID> THREAD_ID = new AttributeBuilder<DiscussionPost, UUID>("mThread", UUID.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(DiscussionThread.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return DiscussionThread.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * addAttribute and addExpression register the columns the store maps for this entity; an
     * attribute declared above but left out of this chain would not be part of the type.
     * setCacheable(true) lets the store keep loaded posts in its entity cache.
     */
    public final static Type<DiscussionPost> $TYPE = new TypeBuilder<DiscussionPost>(DiscussionPost.class, "DiscussionPost").setBaseType(AbstractDiscussionPost.class).setCacheable(true)
        .setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
        .addAttribute(ID).addAttribute(CREATED_ON_DEVICE).addAttribute(MODIFIED_ON_DEVICE).addAttribute(DELETED_ON_DEVICE).addAttribute(CREATED).addAttribute(MODIFIED).addAttribute(DELETED).addAttribute(POST_CREATOR).addAttribute(AUTHOR_ATTENDEE_ID).addAttribute(THREAD).addAttribute(MESSAGE).addAttribute(IMAGE_URL).addAttribute(STATUS).addAttribute(READ).addAttribute(AUTHOR_FIRST_NAME).addAttribute(AUTHOR_LAST_NAME).addAttribute(AUTHOR_AVATAR).addAttribute(AUTHOR_PRIVATE).addExpression(POST_CREATOR_ID).addExpression(THREAD_ID)
        .setFactory(new Supplier<DiscussionPost>() {
            // Factory the framework calls to create an empty post before filling its fields from
            // stored or parcelled values.
            @Override public DiscussionPost get() { return new DiscussionPost(); }})
        .setProxyProvider(new Function<DiscussionPost, EntityProxy<DiscussionPost>>() {
            // Hands the framework each instance's own $proxy, the same object the accessors use,
            // so values the store writes are the ones the getters return.
            @Override public EntityProxy<DiscussionPost> apply(DiscussionPost object) { return object.$proxy; }}).build();

    // Declared after $TYPE so the type is built before the parceler uses it.
    private static final EntityParceler<DiscussionPost> PARCELER = new EntityParceler<DiscussionPost>($TYPE);
}
