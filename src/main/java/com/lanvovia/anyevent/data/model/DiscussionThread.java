/*
 * Models a discussion thread as a requery entity that can also travel through an Android Parcel.
 * Each public getter and setter hands its work to the instance's EntityProxy. The proxy finds the
 * matching static attribute, uses that attribute's Property to read or write the backing field,
 * and uses its PropertyState property to keep that field's state in a companion $..._state field.
 * Static initialization order matters: every attribute is built before $TYPE, which collects them,
 * and $TYPE exists before PARCELER and before any instance builds its proxy. Parceling runs
 * through PARCELER in both directions, via writeToParcel and CREATOR.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.requery.proxy.EntityProxy;

import java.util.List;
import java.util.UUID;

import org.joda.time.DateTime;

/**
 * Callers should go through these accessors rather than touching backing fields, because only the
 * proxy path updates the per-field PropertyState kept below. The class is both a requery entity,
 * described by $TYPE, and a Parcelable whose encoding is handled entirely by PARCELER.
 */
public class DiscussionThread extends AbstractDiscussionThread implements Parcelable {

    /**
     * Reads the MODERATOR many-to-one reference through the proxy. The attribute is nullable, so a
     * thread with no moderator yields null.
     */
    public Attendee getModerator() {
        return $proxy.get(MODERATOR);
    }

    /**
     * Because MODERATOR carries the SAVE cascade, saving this thread also saves the Attendee
     * passed here. That makes the object passed here part of what a later save writes.
     */
    public void setModerator(Attendee moderator) {
        $proxy.set(MODERATOR, moderator);
    }

    /**
     * Returns the ONE_TO_MANY list mapped by DiscussionParticipant.THREAD, so the linking column
     * lives on the participant side. This class has no setter for it; membership changes go
     * through the list or through each participant's THREAD reference.
     */
    public List<DiscussionParticipant> getParticipants() {
        return $proxy.get(PARTICIPANTS);
    }

    /**
     * Sets the many-to-one module link. It is stored in the mDiscussionModule foreign-key column,
     * which points at DiscussionModule.ID and is mirrored on the other side by
     * DiscussionModule.THREADS.
     */
    public void setDiscussionModule(DiscussionModule discussionModule) {
        $proxy.set(DISCUSSION_MODULE, discussionModule);
    }

    /**
     * Returns the linked module, or null when none is set, since the DISCUSSION_MODULE attribute
     * is nullable.
     */
    public DiscussionModule getDiscussionModule() {
        return $proxy.get(DISCUSSION_MODULE);
    }

    /**
     * ID is the entity key and is built with setGenerated(false), so the store never fills it in.
     * Callers must assign a UUID before the first save.
     */
    public UUID getId() {
        return $proxy.get(ID);
    }

    /**
     * Changing the id of an entity that is already stored changes its key, and other rows refer to
     * it by that key.
     */
    public void setId(UUID id) {
        $proxy.set(ID, id);
    }

    /**
     * STATUS is non-nullable and has the column default ACTIVE. A row inserted without an explicit
     * status gets that value from the database.
     */
    public DiscussionThreadStatus getStatus() {
        return $proxy.get(STATUS);
    }

    public void setStatus(DiscussionThreadStatus status) {
        $proxy.set(STATUS, status);
    }

    /**
     * The proxy returns a Boolean, and this method unboxes it into the primitive result.
     */
    public boolean isAllowEveryone() {
        return $proxy.get(ALLOW_EVERYONE);
    }

    /**
     * The primitive argument is boxed on the way into the proxy. It lands on the attribute's
     * BooleanProperty, whose boxed set ignores null.
     */
    public void setAllowEveryone(boolean allowEveryone) {
        $proxy.set(ALLOW_EVERYONE, allowEveryone);
    }

    /**
     * This reads the ENABLED_NOTIFICATIONS column and unboxes it, just as isAllowEveryone does for
     * ALLOW_EVERYONE.
     */
    public boolean isEnabledNotifications() {
        return $proxy.get(ENABLED_NOTIFICATIONS);
    }

    public void setEnabledNotifications(boolean enabledNotifications) {
        $proxy.set(ENABLED_NOTIFICATIONS, enabledNotifications);
    }

    /**
     * Writes only CREATED_ON_DEVICE, a separate nullable column from CREATED. Setting one
     * timestamp never touches the other.
     */
    public void setCreatedOnDevice(DateTime device) {
        $proxy.set(CREATED_ON_DEVICE, device);
    }

    /**
     * Writes only MODIFIED_ON_DEVICE and leaves MODIFIED alone. Callers that track both times must
     * call both setters.
     */
    public void setModifiedOnDevice(DateTime device) {
        $proxy.set(MODIFIED_ON_DEVICE, device);
    }

    /**
     * CREATED has no default value, so it stays null until this setter runs.
     */
    public void setCreated(DateTime created) {
        $proxy.set(CREATED, created);
    }

    public void setModified(DateTime modified) {
        $proxy.set(MODIFIED, modified);
    }

    /**
     * COLOR is a non-nullable int column. The proxy's Integer is unboxed here, so a stored value
     * of 0 comes back as 0, not as null.
     */
    public int getColor() {
        return $proxy.get(COLOR);
    }

    public void setColor(int color) {
        $proxy.set(COLOR, color);
    }

    /**
     * HAS_NOTIFICATION is declared non-nullable, so the unboxing here assumes the proxy holds a
     * value.
     */
    public boolean isHasNotification() {
        return $proxy.get(HAS_NOTIFICATION);
    }

    /**
     * NAME is a nullable String with no default. A thread saved without a name reads back null,
     * not an empty string.
     */
    public String getName() {
        return $proxy.get(NAME);
    }

    public void setName(String name) {
        $proxy.set(NAME, name);
    }

    /**
     * Goes through HAS_NOTIFICATION's BooleanProperty. Unlike the ALLOW_EVERYONE property, its
     * boxed set has no null guard.
     */
    public void setHasNotification(boolean hasNotification) {
        $proxy.set(HAS_NOTIFICATION, hasNotification);
    }

    @Override
    public boolean equals(Object o) {
        // Equality is delegated entirely to the proxies. A null argument, or any object that is
        // not a DiscussionThread, fails the instanceof test and gives false before any proxy is
        // touched.
        return o instanceof DiscussionThread && ((DiscussionThread) o).$proxy.equals(this.$proxy);
    }

    @Override
    public int hashCode() {
        // Delegates to the same proxy that equals compares, so equal threads produce equal hash
        // codes.
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // The text form comes from the proxy rather than from the fields.
        return $proxy.toString();
    }

    /**
     * Each instance owns exactly one proxy, bound to itself and the shared $TYPE. It is final, so
     * it is never swapped out. It is transient, so Java serialization skips it. $TYPE's proxy
     * provider returns this field, which means the framework and the accessors above always work
     * on the same proxy.
     */
    private final transient EntityProxy<DiscussionThread> $proxy =
            new EntityProxy<>(this, $TYPE);


    /**
     * Defines the mId key column. setKey(true) makes it the identity requery uses, and
     * setGenerated(false) means the value must come from the caller.
     */
    public static final io.requery.meta.QueryAttribute<DiscussionThread, java.util.UUID> ID = new io.requery.meta.AttributeBuilder<DiscussionThread, java.util.UUID>("mId", java.util.UUID.class)
            .setProperty(new io.requery.proxy.Property<DiscussionThread, java.util.UUID>() {
                // This get and set pair reads and writes the field directly with no checks. The
                // proxy calls it; entity code should not.
                @Override
                public java.util.UUID get(DiscussionThread entity) {
                    return entity.mId;
                }

                @Override
                public void set(DiscussionThread entity, java.util.UUID value) {
                    entity.mId = value;
                }
            })
            .setPropertyName("mId")
            .setPropertyState(new io.requery.proxy.Property<DiscussionThread, io.requery.proxy.PropertyState>() {
                // Keeps mId's PropertyState in its own field, apart from the value. The proxy can
                // then tell this column's state from the others'.
                @Override
                public io.requery.proxy.PropertyState get(DiscussionThread entity) {
                    return entity.$mId_state;
                }

                @Override
                public void set(DiscussionThread entity, io.requery.proxy.PropertyState value) {
                    entity.$mId_state = value;
                }
            })
            .setKey(true).setGenerated(false).setNullable(true).setUnique(false).setLazy(false).build();
    /**
     * Defines the enum-typed mStatus column. It is non-nullable, and setDefaultValue("ACTIVE")
     * gives the database default for rows inserted without a status.
     */
    public static final io.requery.meta.QueryAttribute<DiscussionThread, DiscussionThreadStatus> STATUS = new io.requery.meta.AttributeBuilder<DiscussionThread, DiscussionThreadStatus>("mStatus", DiscussionThreadStatus.class)
            .setProperty(new io.requery.proxy.Property<DiscussionThread, DiscussionThreadStatus>() {
                @Override
                public DiscussionThreadStatus get(DiscussionThread entity) {
                    return entity.mStatus;
                }

                @Override
                public void set(DiscussionThread entity, DiscussionThreadStatus value) {
                    entity.mStatus = value;
                }
            })
            .setPropertyName("mStatus")
            .setPropertyState(new io.requery.proxy.Property<DiscussionThread, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(DiscussionThread entity) {
                    return entity.$mStatus_state;
                }

                @Override
                public void set(DiscussionThread entity, io.requery.proxy.PropertyState value) {
                    entity.$mStatus_state = value;
                }
            })
            .setGenerated(false).setNullable(false).setUnique(false).setLazy(false).setDefaultValue("ACTIVE").build();
    /**
     * Declared with boolean.class even though the attribute's Java type is Boolean. The
     * BooleanProperty offers both a boxed path and a primitive path, and the column default is the
     * string "1".
     */
    public static final io.requery.meta.QueryAttribute<DiscussionThread, Boolean> ALLOW_EVERYONE = new io.requery.meta.AttributeBuilder<DiscussionThread, Boolean>("mAllowEveryone", boolean.class)
            .setProperty(new io.requery.proxy.BooleanProperty<DiscussionThread>() {
                @Override
                public Boolean get(DiscussionThread entity) {
                    return entity.mAllowEveryone;
                }

                @Override
                public void set(DiscussionThread entity, Boolean value) {
                    // A null value is ignored, not unboxed. For example, if mAllowEveryone is true
                    // and set(entity, null) arrives, the field stays true and no
                    // NullPointerException is thrown.
                    if (value != null) entity.mAllowEveryone = value;
                }

                @Override
                public boolean getBoolean(DiscussionThread entity) {
                    return entity.mAllowEveryone;
                }

                // The primitive path writes the field without boxing. It is used when the caller
                // already holds a plain boolean.
                @Override
                public void setBoolean(DiscussionThread entity, boolean value) {
                    entity.mAllowEveryone = value;
                }
            })
            .setPropertyName("mAllowEveryone")
            .setPropertyState(new io.requery.proxy.Property<DiscussionThread, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(DiscussionThread entity) {
                    return entity.$mAllowEveryone_state;
                }

                @Override
                public void set(DiscussionThread entity, io.requery.proxy.PropertyState value) {
                    entity.$mAllowEveryone_state = value;
                }
            })
            .setGenerated(false).setNullable(true).setUnique(false).setLazy(false).setDefaultValue("1").build();
    /**
     * Same shape as ALLOW_EVERYONE: a nullable boolean column whose default is the string "1".
     */
    public static final io.requery.meta.QueryAttribute<DiscussionThread, Boolean> ENABLED_NOTIFICATIONS = new io.requery.meta.AttributeBuilder<DiscussionThread, Boolean>("mEnabledNotifications", boolean.class)
            .setProperty(new io.requery.proxy.BooleanProperty<DiscussionThread>() {
                @Override
                public Boolean get(DiscussionThread entity) {
                    return entity.mEnabledNotifications;
                }

                @Override
                public void set(DiscussionThread entity, Boolean value) {
                    // The same null guard applies: a null leaves the current mEnabledNotifications
                    // value unchanged.
                    if (value != null) entity.mEnabledNotifications = value;
                }

                @Override
                public boolean getBoolean(DiscussionThread entity) {
                    return entity.mEnabledNotifications;
                }

                @Override
                public void setBoolean(DiscussionThread entity, boolean value) {
                    entity.mEnabledNotifications = value;
                }
            })
            .setPropertyName("mEnabledNotifications")
            .setPropertyState(new io.requery.proxy.Property<DiscussionThread, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(DiscussionThread entity) {
                    return entity.$mEnabledNotifications_state;
                }

                @Override
                public void set(DiscussionThread entity, io.requery.proxy.PropertyState value) {
                    entity.$mEnabledNotifications_state = value;
                }
            })
            .setGenerated(false).setNullable(true).setUnique(false).setLazy(false).setDefaultValue("1").build();
    /**
     * A nullable Joda DateTime column with no default. Like the other timestamp attributes below,
     * it holds null until a setter assigns it.
     */
    public static final io.requery.meta.QueryAttribute<DiscussionThread, org.joda.time.DateTime> CREATED_ON_DEVICE = new io.requery.meta.AttributeBuilder<DiscussionThread, org.joda.time.DateTime>("mCreatedOnDevice", org.joda.time.DateTime.class)
            .setProperty(new io.requery.proxy.Property<DiscussionThread, org.joda.time.DateTime>() {
                @Override
                public org.joda.time.DateTime get(DiscussionThread entity) {
                    return entity.mCreatedOnDevice;
                }

                @Override
                public void set(DiscussionThread entity, org.joda.time.DateTime value) {
                    entity.mCreatedOnDevice = value;
                }
            })
            .setPropertyName("mCreatedOnDevice")
            .setPropertyState(new io.requery.proxy.Property<DiscussionThread, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(DiscussionThread entity) {
                    return entity.$mCreatedOnDevice_state;
                }

                @Override
                public void set(DiscussionThread entity, io.requery.proxy.PropertyState value) {
                    entity.$mCreatedOnDevice_state = value;
                }
            })
            .setGenerated(false).setNullable(true).setUnique(false).setLazy(false).build();
    /**
     * Tracks the device-side modification time. It is a column separate from MODIFIED, written by
     * setModifiedOnDevice.
     */
    public static final io.requery.meta.QueryAttribute<DiscussionThread, org.joda.time.DateTime> MODIFIED_ON_DEVICE = new io.requery.meta.AttributeBuilder<DiscussionThread, org.joda.time.DateTime>("mModifiedOnDevice", org.joda.time.DateTime.class)
            .setProperty(new io.requery.proxy.Property<DiscussionThread, org.joda.time.DateTime>() {
                @Override
                public org.joda.time.DateTime get(DiscussionThread entity) {
                    return entity.mModifiedOnDevice;
                }

                @Override
                public void set(DiscussionThread entity, org.joda.time.DateTime value) {
                    entity.mModifiedOnDevice = value;
                }
            })
            .setPropertyName("mModifiedOnDevice")
            .setPropertyState(new io.requery.proxy.Property<DiscussionThread, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(DiscussionThread entity) {
                    return entity.$mModifiedOnDevice_state;
                }

                @Override
                public void set(DiscussionThread entity, io.requery.proxy.PropertyState value) {
                    entity.$mModifiedOnDevice_state = value;
                }
            })
            .setGenerated(false).setNullable(true).setUnique(false).setLazy(false).build();
    /**
     * Registered in $TYPE and usable in queries, but this class has no public accessor for it. Its
     * value is reached only through the attribute or its field.
     */
    public static final io.requery.meta.QueryAttribute<DiscussionThread, org.joda.time.DateTime> DELETED_ON_DEVICE = new io.requery.meta.AttributeBuilder<DiscussionThread, org.joda.time.DateTime>("mDeletedOnDevice", org.joda.time.DateTime.class)
            .setProperty(new io.requery.proxy.Property<DiscussionThread, org.joda.time.DateTime>() {
                @Override
                public org.joda.time.DateTime get(DiscussionThread entity) {
                    return entity.mDeletedOnDevice;
                }

                @Override
                public void set(DiscussionThread entity, org.joda.time.DateTime value) {
                    entity.mDeletedOnDevice = value;
                }
            })
            .setPropertyName("mDeletedOnDevice")
            .setPropertyState(new io.requery.proxy.Property<DiscussionThread, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(DiscussionThread entity) {
                    return entity.$mDeletedOnDevice_state;
                }

                @Override
                public void set(DiscussionThread entity, io.requery.proxy.PropertyState value) {
                    entity.$mDeletedOnDevice_state = value;
                }
            })
            .setGenerated(false).setNullable(true).setUnique(false).setLazy(false).build();
    /**
     * Holds the creation timestamp written by setCreated. It is nullable, so an unsaved or
     * never-stamped thread reads back null.
     */
    public static final io.requery.meta.QueryAttribute<DiscussionThread, org.joda.time.DateTime> CREATED = new io.requery.meta.AttributeBuilder<DiscussionThread, org.joda.time.DateTime>("mCreated", org.joda.time.DateTime.class)
            .setProperty(new io.requery.proxy.Property<DiscussionThread, org.joda.time.DateTime>() {
                @Override
                public org.joda.time.DateTime get(DiscussionThread entity) {
                    return entity.mCreated;
                }

                @Override
                public void set(DiscussionThread entity, org.joda.time.DateTime value) {
                    entity.mCreated = value;
                }
            })
            .setPropertyName("mCreated")
            .setPropertyState(new io.requery.proxy.Property<DiscussionThread, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(DiscussionThread entity) {
                    return entity.$mCreated_state;
                }

                @Override
                public void set(DiscussionThread entity, io.requery.proxy.PropertyState value) {
                    entity.$mCreated_state = value;
                }
            })
            .setGenerated(false).setNullable(true).setUnique(false).setLazy(false).build();
    /**
     * Holds the modification timestamp written by setModified. It has the same nullable,
     * no-default rules as CREATED.
     */
    public static final io.requery.meta.QueryAttribute<DiscussionThread, org.joda.time.DateTime> MODIFIED = new io.requery.meta.AttributeBuilder<DiscussionThread, org.joda.time.DateTime>("mModified", org.joda.time.DateTime.class)
            .setProperty(new io.requery.proxy.Property<DiscussionThread, org.joda.time.DateTime>() {
                @Override
                public org.joda.time.DateTime get(DiscussionThread entity) {
                    return entity.mModified;
                }

                @Override
                public void set(DiscussionThread entity, org.joda.time.DateTime value) {
                    entity.mModified = value;
                }
            })
            .setPropertyName("mModified")
            .setPropertyState(new io.requery.proxy.Property<DiscussionThread, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(DiscussionThread entity) {
                    return entity.$mModified_state;
                }

                @Override
                public void set(DiscussionThread entity, io.requery.proxy.PropertyState value) {
                    entity.$mModified_state = value;
                }
            })
            .setGenerated(false).setNullable(true).setUnique(false).setLazy(false).build();
    /**
     * Like DELETED_ON_DEVICE, this column has no public accessor here; queries reach it through
     * this attribute.
     */
    public static final io.requery.meta.QueryAttribute<DiscussionThread, org.joda.time.DateTime> DELETED = new io.requery.meta.AttributeBuilder<DiscussionThread, org.joda.time.DateTime>("mDeleted", org.joda.time.DateTime.class)
            .setProperty(new io.requery.proxy.Property<DiscussionThread, org.joda.time.DateTime>() {
                @Override
                public org.joda.time.DateTime get(DiscussionThread entity) {
                    return entity.mDeleted;
                }

                @Override
                public void set(DiscussionThread entity, org.joda.time.DateTime value) {
                    entity.mDeleted = value;
                }
            })
            .setPropertyName("mDeleted")
            .setPropertyState(new io.requery.proxy.Property<DiscussionThread, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(DiscussionThread entity) {
                    return entity.$mDeleted_state;
                }

                @Override
                public void set(DiscussionThread entity, io.requery.proxy.PropertyState value) {
                    entity.$mDeleted_state = value;
                }
            })
            .setGenerated(false).setNullable(true).setUnique(false).setLazy(false).build();
    /**
     * A nullable String column. The property copies the reference as is, without trimming or any
     * checks.
     */
    public static final io.requery.meta.QueryAttribute<DiscussionThread, String> NAME = new io.requery.meta.AttributeBuilder<DiscussionThread, String>("mName", String.class)
            .setProperty(new io.requery.proxy.Property<DiscussionThread, String>() {
                @Override
                public String get(DiscussionThread entity) {
                    return entity.mName;
                }

                @Override
                public void set(DiscussionThread entity, String value) {
                    entity.mName = value;
                }
            })
            .setPropertyName("mName")
            .setPropertyState(new io.requery.proxy.Property<DiscussionThread, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(DiscussionThread entity) {
                    return entity.$mName_state;
                }

                @Override
                public void set(DiscussionThread entity, io.requery.proxy.PropertyState value) {
                    entity.$mName_state = value;
                }
            })
            .setGenerated(false).setNullable(true).setUnique(false).setLazy(false).build();
    /**
     * Declared with int.class and backed by an IntProperty, so there are both boxed and primitive
     * paths. The column is non-nullable and has no default.
     */
    public static final io.requery.meta.QueryAttribute<DiscussionThread, Integer> COLOR = new io.requery.meta.AttributeBuilder<DiscussionThread, Integer>("mColor", int.class)
            .setProperty(new io.requery.proxy.IntProperty<DiscussionThread>() {
                @Override
                public Integer get(DiscussionThread entity) {
                    return entity.mColor;
                }

                // Unboxes the Integer straight into mColor. A caller on this boxed path must pass
                // a non-null value, which matches the non-nullable column.
                @Override
                public void set(DiscussionThread entity, Integer value) {
                    entity.mColor = value;
                }

                @Override
                public int getInt(DiscussionThread entity) {
                    return entity.mColor;
                }

                // The primitive path stores the int directly. Any int value, including 0 or a
                // negative, is accepted unchanged.
                @Override
                public void setInt(DiscussionThread entity, int value) {
                    entity.mColor = value;
                }
            })
            .setPropertyName("mColor")
            .setPropertyState(new io.requery.proxy.Property<DiscussionThread, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(DiscussionThread entity) {
                    return entity.$mColor_state;
                }

                @Override
                public void set(DiscussionThread entity, io.requery.proxy.PropertyState value) {
                    entity.$mColor_state = value;
                }
            })
            .setGenerated(false).setNullable(false).setUnique(false).setLazy(false).build();
    /**
     * A non-nullable boolean column with no default. Its boxed set, unlike ALLOW_EVERYONE's,
     * assigns the value without a null guard.
     */
    public static final io.requery.meta.QueryAttribute<DiscussionThread, Boolean> ALLOW_PARTICIPANTS_TO_LEAVE = new io.requery.meta.AttributeBuilder<DiscussionThread, Boolean>("mAllowParticipantsToLeave", boolean.class)
            .setProperty(new io.requery.proxy.BooleanProperty<DiscussionThread>() {
                @Override
                public Boolean get(DiscussionThread entity) {
                    return entity.mAllowParticipantsToLeave;
                }

                // Direct unboxing means the Boolean passed here must be non-null.
                @Override
                public void set(DiscussionThread entity, Boolean value) {
                    entity.mAllowParticipantsToLeave = value;
                }

                @Override
                public boolean getBoolean(DiscussionThread entity) {
                    return entity.mAllowParticipantsToLeave;
                }

                @Override
                public void setBoolean(DiscussionThread entity, boolean value) {
                    entity.mAllowParticipantsToLeave = value;
                }
            })
            .setPropertyName("mAllowParticipantsToLeave")
            .setPropertyState(new io.requery.proxy.Property<DiscussionThread, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(DiscussionThread entity) {
                    return entity.$mAllowParticipantsToLeave_state;
                }

                @Override
                public void set(DiscussionThread entity, io.requery.proxy.PropertyState value) {
                    entity.$mAllowParticipantsToLeave_state = value;
                }
            })
            .setGenerated(false).setNullable(false).setUnique(false).setLazy(false).build();
    /**
     * A non-nullable boolean column. It is written through setHasNotification and read through
     * isHasNotification.
     */
    public static final io.requery.meta.QueryAttribute<DiscussionThread, Boolean> HAS_NOTIFICATION = new io.requery.meta.AttributeBuilder<DiscussionThread, Boolean>("mHasNotification", boolean.class)
            .setProperty(new io.requery.proxy.BooleanProperty<DiscussionThread>() {
                @Override
                public Boolean get(DiscussionThread entity) {
                    return entity.mHasNotification;
                }

                // Unboxes without a guard, so this boxed path needs a non-null Boolean.
                @Override
                public void set(DiscussionThread entity, Boolean value) {
                    entity.mHasNotification = value;
                }

                @Override
                public boolean getBoolean(DiscussionThread entity) {
                    return entity.mHasNotification;
                }

                @Override
                public void setBoolean(DiscussionThread entity, boolean value) {
                    entity.mHasNotification = value;
                }
            })
            .setPropertyName("mHasNotification")
            .setPropertyState(new io.requery.proxy.Property<DiscussionThread, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(DiscussionThread entity) {
                    return entity.$mHasNotification_state;
                }

                @Override
                public void set(DiscussionThread entity, io.requery.proxy.PropertyState value) {
                    entity.$mHasNotification_state = value;
                }
            })
            .setGenerated(false).setNullable(false).setUnique(false).setLazy(false).build();
    /**
     * A non-nullable boolean column registered in $TYPE. It has no public accessor in this class.
     */
    public static final io.requery.meta.QueryAttribute<DiscussionThread, Boolean> CLOSED = new io.requery.meta.AttributeBuilder<DiscussionThread, Boolean>("mClosed", boolean.class)
            .setProperty(new io.requery.proxy.BooleanProperty<DiscussionThread>() {
                @Override
                public Boolean get(DiscussionThread entity) {
                    return entity.mClosed;
                }

                @Override
                public void set(DiscussionThread entity, Boolean value) {
                    entity.mClosed = value;
                }

                @Override
                public boolean getBoolean(DiscussionThread entity) {
                    return entity.mClosed;
                }

                @Override
                public void setBoolean(DiscussionThread entity, boolean value) {
                    entity.mClosed = value;
                }
            })
            .setPropertyName("mClosed")
            .setPropertyState(new io.requery.proxy.Property<DiscussionThread, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(DiscussionThread entity) {
                    return entity.$mClosed_state;
                }

                @Override
                public void set(DiscussionThread entity, io.requery.proxy.PropertyState value) {
                    entity.$mClosed_state = value;
                }
            })
            .setGenerated(false).setNullable(false).setUnique(false).setLazy(false).build();
    /**
     * The MANY_TO_ONE link to DiscussionModule. The foreign key references DiscussionModule.ID
     * with CASCADE on delete and update. For example, deleting a module row makes the database
     * delete this thread's row too, and changing the module's ID updates this column to match.
     */
    public static final io.requery.meta.QueryAttribute<DiscussionThread, DiscussionModule> DISCUSSION_MODULE = new io.requery.meta.AttributeBuilder<DiscussionThread, DiscussionModule>("mDiscussionModule", DiscussionModule.class)
            .setProperty(new io.requery.proxy.Property<DiscussionThread, DiscussionModule>() {
                @Override
                public DiscussionModule get(DiscussionThread entity) {
                    return entity.mDiscussionModule;
                }

                @Override
                public void set(DiscussionThread entity, DiscussionModule value) {
                    entity.mDiscussionModule = value;
                }
            })
            .setPropertyName("mDiscussionModule")
            .setPropertyState(new io.requery.proxy.Property<DiscussionThread, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(DiscussionThread entity) {
                    return entity.$mDiscussionModule_state;
                }

                @Override
                public void set(DiscussionThread entity, io.requery.proxy.PropertyState value) {
                    entity.$mDiscussionModule_state = value;
                }
            })
            .setGenerated(false).setNullable(true).setUnique(false).setForeignKey(true).setLazy(false).setReferencedClass(DiscussionModule.class).setReferencedAttribute(new io.requery.util.function.Supplier<io.requery.meta.Attribute>() {
                // The supplier is evaluated only when called, not while this class is
                // initializing. That lets this class and DiscussionModule refer to each other's
                // static attributes.
                @Override
                public io.requery.meta.Attribute get() {
                    return DiscussionModule.ID;
                }
            }).setDeleteAction(io.requery.ReferentialAction.CASCADE).setUpdateAction(io.requery.ReferentialAction.CASCADE).setCascadeAction(io.requery.CascadeAction.SAVE).setCardinality(io.requery.meta.Cardinality.MANY_TO_ONE).setMappedAttribute(new io.requery.util.function.Supplier<io.requery.meta.Attribute>() {
                // Names the inverse side, DiscussionModule.THREADS, so requery treats the two
                // attributes as one relationship.
                @Override
                public io.requery.meta.Attribute get() {
                    return DiscussionModule.THREADS;
                }
            }).build();
    /**
     * The MANY_TO_ONE link to Attendee, built the same way as DISCUSSION_MODULE. Deleting the
     * referenced attendee row cascades to this thread's row, and SAVE cascades from this thread to
     * the attendee.
     */
    public static final io.requery.meta.QueryAttribute<DiscussionThread, Attendee> MODERATOR = new io.requery.meta.AttributeBuilder<DiscussionThread, Attendee>("mModerator", Attendee.class)
            .setProperty(new io.requery.proxy.Property<DiscussionThread, Attendee>() {
                @Override
                public Attendee get(DiscussionThread entity) {
                    return entity.mModerator;
                }

                @Override
                public void set(DiscussionThread entity, Attendee value) {
                    entity.mModerator = value;
                }
            })
            .setPropertyName("mModerator")
            .setPropertyState(new io.requery.proxy.Property<DiscussionThread, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(DiscussionThread entity) {
                    return entity.$mModerator_state;
                }

                @Override
                public void set(DiscussionThread entity, io.requery.proxy.PropertyState value) {
                    entity.$mModerator_state = value;
                }
            })
            .setGenerated(false).setNullable(true).setUnique(false).setForeignKey(true).setLazy(false).setReferencedClass(Attendee.class).setReferencedAttribute(new io.requery.util.function.Supplier<io.requery.meta.Attribute>() {
                // This supplier also defers reading Attendee.ID until requery asks for it, so
                // neither class needs the other initialized first.
                @Override
                public io.requery.meta.Attribute get() {
                    return Attendee.ID;
                }
            }).setDeleteAction(io.requery.ReferentialAction.CASCADE).setUpdateAction(io.requery.ReferentialAction.CASCADE).setCascadeAction(io.requery.CascadeAction.SAVE).setCardinality(io.requery.meta.Cardinality.MANY_TO_ONE).setMappedAttribute(new io.requery.util.function.Supplier<io.requery.meta.Attribute>() {
                @Override
                public io.requery.meta.Attribute get() {
                    return Attendee.THREADS;
                }
            }).build();
    /**
     * The ONE_TO_MANY participant list. Its SAVE and DELETE cascades mean saving this thread saves
     * the listed participants, and deleting it deletes them. No column lives in this table; the
     * link is DiscussionParticipant.THREAD.
     */
    public static final io.requery.meta.Attribute<DiscussionThread, java.util.List<DiscussionParticipant>> PARTICIPANTS = new io.requery.meta.ListAttributeBuilder<DiscussionThread, java.util.List<DiscussionParticipant>, DiscussionParticipant>("mParticipants", java.util.List.class, DiscussionParticipant.class)
            .setProperty(new io.requery.proxy.Property<DiscussionThread, java.util.List<DiscussionParticipant>>() {
                @Override
                public java.util.List<DiscussionParticipant> get(DiscussionThread entity) {
                    return entity.mParticipants;
                }

                @Override
                public void set(DiscussionThread entity, java.util.List<DiscussionParticipant> value) {
                    entity.mParticipants = value;
                }
            })
            .setPropertyName("mParticipants")
            .setPropertyState(new io.requery.proxy.Property<DiscussionThread, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(DiscussionThread entity) {
                    return entity.$mParticipants_state;
                }

                @Override
                public void set(DiscussionThread entity, io.requery.proxy.PropertyState value) {
                    entity.$mParticipants_state = value;
                }
            })
            .setGenerated(false).setNullable(true).setUnique(false).setLazy(false).setCascadeAction(io.requery.CascadeAction.SAVE, io.requery.CascadeAction.DELETE).setCardinality(io.requery.meta.Cardinality.ONE_TO_MANY).setMappedAttribute(new io.requery.util.function.Supplier<io.requery.meta.Attribute>() {
                @Override
                public io.requery.meta.Attribute get() {
                    return DiscussionParticipant.THREAD;
                }
            }).build();
    /**
     * The ONE_TO_MANY post list, with SAVE and DELETE cascades. Deleting a thread therefore also
     * deletes its posts through requery. It has no public accessor in this class.
     */
    public static final io.requery.meta.Attribute<DiscussionThread, java.util.List<DiscussionPost>> POSTS = new io.requery.meta.ListAttributeBuilder<DiscussionThread, java.util.List<DiscussionPost>, DiscussionPost>("mPosts", java.util.List.class, DiscussionPost.class)
            .setProperty(new io.requery.proxy.Property<DiscussionThread, java.util.List<DiscussionPost>>() {
                @Override
                public java.util.List<DiscussionPost> get(DiscussionThread entity) {
                    return entity.mPosts;
                }

                @Override
                public void set(DiscussionThread entity, java.util.List<DiscussionPost> value) {
                    entity.mPosts = value;
                }
            })
            .setPropertyName("mPosts")
            .setPropertyState(new io.requery.proxy.Property<DiscussionThread, io.requery.proxy.PropertyState>() {
                @Override
                public io.requery.proxy.PropertyState get(DiscussionThread entity) {
                    return entity.$mPosts_state;
                }

                @Override
                public void set(DiscussionThread entity, io.requery.proxy.PropertyState value) {
                    entity.$mPosts_state = value;
                }
            })
            .setGenerated(false).setNullable(true).setUnique(false).setLazy(false).setCascadeAction(io.requery.CascadeAction.SAVE, io.requery.CascadeAction.DELETE).setCardinality(io.requery.meta.Cardinality.ONE_TO_MANY).setMappedAttribute(new io.requery.util.function.Supplier<io.requery.meta.Attribute>() {
                @Override
                public io.requery.meta.Attribute get() {
                    return DiscussionPost.THREAD;
                }
            }).build();

    /**
     * Names the same mDiscussionModule column again, typed Long and without a Property. It cannot
     * read an instance; it lets queries refer to the raw foreign-key value without loading the
     * module, and $TYPE registers it with addExpression.
     */
    public static final io.requery.meta.QueryExpression<Long> DISCUSSION_MODULE_ID = new io.requery.meta.AttributeBuilder<>("mDiscussionModule", Long.class).setGenerated(false).setNullable(true).setUnique(false).setForeignKey(true).setLazy(false).setReferencedClass(DiscussionModule.class).setReferencedAttribute(new io.requery.util.function.Supplier<io.requery.meta.Attribute>() {
        @Override
        public io.requery.meta.Attribute get() {
            return DiscussionModule.ID;
        }
    }).setDeleteAction(io.requery.ReferentialAction.CASCADE).setUpdateAction(io.requery.ReferentialAction.CASCADE).setCascadeAction(io.requery.CascadeAction.SAVE).setMappedAttribute(new io.requery.util.function.Supplier<io.requery.meta.Attribute>() {
        @Override
        public io.requery.meta.Attribute get() {
            return DiscussionModule.THREADS;
        }
    }).build();
    /**
     * The raw-column counterpart of MODERATOR, typed Long. It lets queries filter on the stored
     * moderator key directly.
     */
    public static final io.requery.meta.QueryExpression<Long> MODERATOR_ID = new io.requery.meta.AttributeBuilder<>("mModerator", Long.class).setGenerated(false).setNullable(true).setUnique(false).setForeignKey(true).setLazy(false).setReferencedClass(Attendee.class).setReferencedAttribute(new io.requery.util.function.Supplier<io.requery.meta.Attribute>() {
        @Override
        public io.requery.meta.Attribute get() {
            return Attendee.ID;
        }
    }).setDeleteAction(io.requery.ReferentialAction.CASCADE).setUpdateAction(io.requery.ReferentialAction.CASCADE).setCascadeAction(io.requery.CascadeAction.SAVE).setMappedAttribute(new io.requery.util.function.Supplier<io.requery.meta.Attribute>() {
        @Override
        public io.requery.meta.Attribute get() {
            return Attendee.THREADS;
        }
    }).build();
    /**
     * Android finds this static CREATOR to rebuild instances from a Parcel. Reading is handed to
     * PARCELER, which pairs with writeToParcel below.
     */
    public static final Creator<DiscussionThread> CREATOR = new Creator<DiscussionThread>() {
        @Override
        public DiscussionThread createFromParcel(Parcel in) {
            // PARCELER is declared further down but is already set by the time this runs, because
            // static initialization finishes before any parcel can be read.
            return DiscussionThread.PARCELER.readFromParcel(in);
        }

        @Override
        public DiscussionThread[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null, as
            // Parcelable.Creator expects.
            return new DiscussionThread[size];
        }
    };
    /**
     * Collects all 19 attributes and the 2 raw-key expressions into the entity description. It
     * marks the type cacheable, mutable and not a view. It must come after every attribute it
     * adds, since static fields initialize in declaration order.
     */
    public static final io.requery.meta.Type<DiscussionThread> $TYPE = new io.requery.meta.TypeBuilder<>(DiscussionThread.class, "DiscussionThread").setBaseType(AbstractDiscussionThread.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new io.requery.util.function.Supplier<DiscussionThread>() {
        @Override
        public DiscussionThread get() {
            // Used when requery materializes a thread. The new instance's proxy is created by the
            // field initializer, so no extra setup is needed here.
            return new DiscussionThread();
        }
    }).setProxyProvider(new io.requery.util.function.Function<DiscussionThread, io.requery.proxy.EntityProxy<DiscussionThread>>() {
        @Override
        public io.requery.proxy.EntityProxy<DiscussionThread> apply(DiscussionThread entity) {
            // Returns the instance's own proxy field, so requery uses the same proxy as the
            // accessors.
            return entity.$proxy;
        }
    }).addAttribute(CLOSED).addAttribute(ALLOW_PARTICIPANTS_TO_LEAVE).addAttribute(MODIFIED_ON_DEVICE).addAttribute(DELETED).addAttribute(HAS_NOTIFICATION).addAttribute(NAME).addAttribute(STATUS).addAttribute(DELETED_ON_DEVICE).addAttribute(CREATED).addAttribute(ALLOW_EVERYONE).addAttribute(CREATED_ON_DEVICE).addAttribute(COLOR).addAttribute(ENABLED_NOTIFICATIONS).addAttribute(ID).addAttribute(DISCUSSION_MODULE).addAttribute(MODIFIED).addAttribute(PARTICIPANTS).addAttribute(MODERATOR).addAttribute(POSTS).addExpression(DISCUSSION_MODULE_ID).addExpression(MODERATOR_ID).build();
    /**
     * Built from $TYPE, so it must be declared after $TYPE. It is shared by all instances and by
     * CREATOR.
     */
    private static final io.requery.android.EntityParceler<DiscussionThread> PARCELER = new io.requery.android.EntityParceler<DiscussionThread>($TYPE);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is not passed on; all encoding is decided by PARCELER from $TYPE's
        // attributes.
        PARCELER.writeToParcel(this, dest);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no special objects such as file descriptors, per the
        // Parcelable contract.
        return 0;
    }

    /**
     * One PropertyState field per attribute, from here to the end of the class. Each is read and
     * written only through its attribute's setPropertyState property, so the proxy can track that
     * column on its own.
     */
    private io.requery.proxy.PropertyState $mId_state;
    private io.requery.proxy.PropertyState $mStatus_state;
    private io.requery.proxy.PropertyState $mAllowEveryone_state;
    private io.requery.proxy.PropertyState $mEnabledNotifications_state;
    private io.requery.proxy.PropertyState $mCreatedOnDevice_state;
    private io.requery.proxy.PropertyState $mModifiedOnDevice_state;
    private io.requery.proxy.PropertyState $mDeletedOnDevice_state;
    private io.requery.proxy.PropertyState $mCreated_state;
    private io.requery.proxy.PropertyState $mModified_state;
    private io.requery.proxy.PropertyState $mDeleted_state;
    private io.requery.proxy.PropertyState $mName_state;
    private io.requery.proxy.PropertyState $mColor_state;
    private io.requery.proxy.PropertyState $mAllowParticipantsToLeave_state;
    private io.requery.proxy.PropertyState $mHasNotification_state;
    private io.requery.proxy.PropertyState $mClosed_state;
    private io.requery.proxy.PropertyState $mDiscussionModule_state;
    private io.requery.proxy.PropertyState $mModerator_state;
    private io.requery.proxy.PropertyState $mParticipants_state;
    private io.requery.proxy.PropertyState $mPosts_state;
}
