/*
 * Maps an update post onto the requery entity model so that it can be stored, queried and passed
 * between Android components. The static attribute descriptors read and write the data fields that
 * are not declared here but inherited from AbstractUpdatePost, and $TYPE gathers them into the
 * entity type. The public getters and setters don't touch those fields directly. Each goes through
 * the instance's EntityProxy, which uses an attribute's Property to reach the value and its
 * PropertyState accessor to record whether that value is loaded or changed. Each post belongs to
 * at most one UpdatesModule through a cascading foreign key. Parcelable support copies entities
 * with an EntityParceler built from $TYPE.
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

import org.joda.time.DateTime;

/**
 * Holds no data fields of its own besides the PropertyState slots and the proxy. All stored values
 * live in the inherited fields and are reached only through the attribute descriptors below.
 */
public class UpdatePost extends AbstractUpdatePost implements Parcelable {

    /**
     * One state slot per attribute, reached only through that attribute's setPropertyState
     * accessor. The proxy uses these slots to know whether a value has been fetched or changed
     * since it was loaded. Renaming a slot means updating the matching accessor, or the proxy will
     * read and write the wrong state.
     */
    private PropertyState $mCreatedOnDevice_state;
    private PropertyState $mCreated_state;
    private PropertyState $mDeletedOnDevice_state;
    private PropertyState $mDeleted_state;
    private PropertyState $mId_state;
    private PropertyState $mIsDeleted_state;
    private PropertyState $mIsRead_state;
    private PropertyState $mMessage_state;
    private PropertyState $mModifiedOnDevice_state;
    private PropertyState $mModified_state;
    private PropertyState $mScheduledSendTime_state;
    private PropertyState $mThumbnailUrl_state;
    private PropertyState $mTitle_state;
    private PropertyState $mUpdatesModule_state;
    /**
     * Built during construction, when $TYPE is already initialised because static fields are set
     * up before any instance exists. It is transient, so it takes no part in Java serialisation,
     * and $TYPE's proxy provider hands this same object back to requery.
     */
    private final transient EntityProxy<UpdatePost> $proxy = new EntityProxy<>(this, $TYPE);

    /**
     * Reads through the proxy rather than the field, so the value is whatever the proxy resolves
     * for UPDATES_MODULE. Because that attribute is nullable, a post with no module gives null.
     */
    public UpdatesModule getUpdatesModule() {
        return $proxy.get(UPDATES_MODULE);
    }

    /**
     * Going through the proxy records the change in the UPDATES_MODULE state slot. With the save
     * cascade on that attribute, storing the post can also store the module assigned here.
     */
    public void setUpdatesModule(UpdatesModule updatesModule) {
        $proxy.set(UPDATES_MODULE, updatesModule);
    }

    /**
     * May be null, since ID is declared nullable and is not generated by the store. The caller
     * must assign a value before the post can be told apart by key.
     */
    public Long getId() {
        return $proxy.get(ID);
    }

    /**
     * The key is never generated here (setGenerated(false)). Whatever value is set is the one
     * written to the key column.
     */
    public void setId(Long id) {
        $proxy.set(ID, id);
    }

    /**
     * The proxy hands back a Boolean, which is unboxed into the primitive return value.
     */
    public boolean isIsDeleted() {
        return $proxy.get(IS_DELETED);
    }

    /**
     * The primitive argument is boxed on its way through the proxy. It then reaches the IS_DELETED
     * property's set method, which stores it only when non-null; a primitive can never be null, so
     * the value is always stored.
     */
    public void setIsDeleted(boolean isDeleted) {
        $proxy.set(IS_DELETED, isDeleted);
    }

    /**
     * Only setters exist in this class for the on-device timestamps. Reads of those values go
     * through the attribute descriptors or through members of the base type.
     */
    public void setModifiedOnDevice(DateTime modifiedOnDevice) {
        $proxy.set(MODIFIED_ON_DEVICE, modifiedOnDevice);
    }

    public void setDeletedOnDevice(DateTime deletedOnDevice) {
        $proxy.set(DELETED_ON_DEVICE, deletedOnDevice);
    }

    public String getMessage() {
        return $proxy.get(MESSAGE);
    }

    public void setMessage(String message) {
        $proxy.set(MESSAGE, message);
    }

    public String getTitle() {
        return $proxy.get(TITLE);
    }

    public void setTitle(String title) {
        $proxy.set(TITLE, title);
    }

    public String getThumbnailUrl() {
        return $proxy.get(THUMBNAIL_URL);
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        $proxy.set(THUMBNAIL_URL, thumbnailUrl);
    }

    public DateTime getScheduledSendTime() {
        return $proxy.get(SCHEDULED_SEND_TIME);
    }

    public void setScheduledSendTime(DateTime scheduledSendTime) {
        $proxy.set(SCHEDULED_SEND_TIME, scheduledSendTime);
    }

    public boolean isIsRead() {
        return $proxy.get(IS_READ);
    }

    public void setIsRead(boolean isRead) {
        $proxy.set(IS_READ, isRead);
    }

    /**
     * Two posts are equal only when both are UpdatePost instances and their proxies are equal, so
     * the comparison rule is the one EntityProxy defines. Any other type, including null, gives
     * false through the instanceof test.
     */
    @Override
    public boolean equals(Object object) {
        return object instanceof UpdatePost && ((UpdatePost) object).$proxy.equals($proxy);
    }

    /**
     * Delegates to the proxy so that hashCode stays consistent with equals, which also compares
     * proxies.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * The text comes from the proxy, not from the inherited fields directly.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }

    //<editor-fold desc="Parcelable">
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<UpdatePost> CREATOR = new Parcelable.Creator<UpdatePost>() {
        // Parcelable requires a static CREATOR field. It refers to PARCELER, which is declared at
        // the bottom of the class; that works because the reference is only resolved when a parcel
        // is read, after static initialisation has finished.
        @Override
        public UpdatePost createFromParcel(Parcel in) {
            // The parceler rebuilds a new UpdatePost from the parcel using the attribute layout of
            // $TYPE. The parcel must therefore have been written by writeToParcel below with the
            // same attribute set.
            return PARCELER.readFromParcel(in);
        }

        @Override
        public UpdatePost[] newArray(int size) {
            // Part of the Parcelable contract: allocates an array of the requested size with every
            // element null.
            return new UpdatePost[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is ignored. The parceler writes the attribute values it takes from
        // $TYPE, and createFromParcel must read them back in the same order.
        PARCELER.writeToParcel(this, dest);
    }

    @Override
    public int describeContents() {
        // Zero tells Android that the parcel holds no file descriptors or other special objects.
        return 0;
    }
    //</editor-fold>

    public static final QueryAttribute<UpdatePost, UpdatesModule> UPDATES_MODULE =
        new AttributeBuilder<UpdatePost, UpdatesModule>("mUpdatesModule", UpdatesModule.class)
            .setProperty(new Property<UpdatePost, UpdatesModule>() {
                // Reads and writes the inherited field directly. The proxy calls this accessor,
                // while the public getter and setter call the proxy, never this.
                @Override
                public UpdatesModule get(UpdatePost instance) {
                    return instance.mUpdatesModule;
                }

                @Override
                public void set(UpdatePost instance, UpdatesModule mUpdatesModule) {
                    instance.mUpdatesModule = mUpdatesModule;
                }
            })
            .setPropertyName("mUpdatesModule")
            .setPropertyState(new Property<UpdatePost, PropertyState>() {
                // Exposes the mUpdatesModule_state slot to the proxy, which keeps the relation's
                // load and change state there.
                @Override
                public PropertyState get(UpdatePost instance) {
                    return instance.$mUpdatesModule_state;
                }

                @Override
                public void set(UpdatePost instance, PropertyState mUpdatesModule_state) {
                    instance.$mUpdatesModule_state = mUpdatesModule_state;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(UpdatesModule.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                // Supplied lazily rather than passed as a value. UpdatesModule.ID might not yet be
                // initialised while this class's static fields are being built, for example when
                // the two entity classes refer to each other.
                @Override
                public Attribute get() {
                    return UpdatesModule.ID;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .setMappedAttribute(new Supplier<Attribute>() {
                // Points at UpdatesModule.POSTS as the other side of this many-to-one relation. A
                // module's POSTS attribute and a post's UPDATES_MODULE therefore describe the same
                // link, seen from either end.
                @Override
                public Attribute get() {
                    return UpdatesModule.POSTS;
                }
            })
            .build();

    /**
     * The entity key, stored in mId. Because setGenerated(false) is set, the store does not assign
     * it on insert; the application supplies the value through setId.
     */
    public static final QueryAttribute<UpdatePost, Long> ID =
        new AttributeBuilder<UpdatePost, Long>("mId", Long.class)
            .setProperty(new Property<UpdatePost, Long>() {
                @Override
                public Long get(UpdatePost instance) {
                    return instance.mId;
                }

                @Override
                public void set(UpdatePost instance, Long mId) {
                    instance.mId = mId;
                }
            })
            .setPropertyName("mId")
            .setPropertyState(new Property<UpdatePost, PropertyState>() {
                @Override
                public PropertyState get(UpdatePost instance) {
                    return instance.$mId_state;
                }

                @Override
                public void set(UpdatePost instance, PropertyState mId_state) {
                    instance.$mId_state = mId_state;
                }
            })
            .setKey(true)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * The attribute type is given as boolean.class, while the property is a BooleanProperty. That
     * lets requery use the primitive getBoolean and setBoolean paths and skip boxing.
     */
    public static final QueryAttribute<UpdatePost, Boolean> IS_DELETED =
        new AttributeBuilder<UpdatePost, Boolean>("mIsDeleted", boolean.class)
            .setProperty(new BooleanProperty<UpdatePost>() {
                @Override
                public Boolean get(UpdatePost instance) {
                    return instance.mIsDeleted;
                }

                @Override
                public void set(UpdatePost instance, Boolean mIsDeleted) {
                    // A null from the boxed path leaves the current value unchanged. The inherited
                    // field is read as a primitive in getBoolean, so null cannot be stored; for
                    // example, set(post, null) keeps whatever mIsDeleted held before.
                    if (mIsDeleted != null) {
                        instance.mIsDeleted = mIsDeleted;
                    }
                }

                // The primitive paths read and write the field as-is, with no null handling
                // needed.
                @Override
                public boolean getBoolean(UpdatePost instance) {
                    return instance.mIsDeleted;
                }

                @Override
                public void setBoolean(UpdatePost instance, boolean mIsDeleted) {
                    instance.mIsDeleted = mIsDeleted;
                }
            })
            .setPropertyName("mIsDeleted")
            .setPropertyState(new Property<UpdatePost, PropertyState>() {
                @Override
                public PropertyState get(UpdatePost instance) {
                    return instance.$mIsDeleted_state;
                }

                @Override
                public void set(UpdatePost instance, PropertyState mIsDeleted_state) {
                    // The declared default of "0" gives the column a false value when no value is
                    // written for it.
                    instance.$mIsDeleted_state = mIsDeleted_state;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setDefaultValue("0")
            .build();

    /**
     * The six timestamp attributes that follow (created, modified and deleted, each both on the
     * device and plain) share one shape. Each is a nullable, non-unique DateTime field with direct
     * field access and its own state slot, and they differ only in field and slot names.
     */
    public static final QueryAttribute<UpdatePost, DateTime> CREATED_ON_DEVICE =
        new AttributeBuilder<UpdatePost, DateTime>("mCreatedOnDevice", DateTime.class)
            .setProperty(new Property<UpdatePost, DateTime>() {
                @Override
                public DateTime get(UpdatePost instance) {
                    return instance.mCreatedOnDevice;
                }

                @Override
                public void set(UpdatePost instance, DateTime mCreatedOnDevice) {
                    instance.mCreatedOnDevice = mCreatedOnDevice;
                }
            })
            .setPropertyName("mCreatedOnDevice")
            .setPropertyState(new Property<UpdatePost, PropertyState>() {
                @Override
                public PropertyState get(UpdatePost instance) {
                    return instance.$mCreatedOnDevice_state;
                }

                @Override
                public void set(UpdatePost instance, PropertyState mCreatedOnDevice_state) {
                    instance.$mCreatedOnDevice_state = mCreatedOnDevice_state;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * Written through setModifiedOnDevice. The proxy marks the mModifiedOnDevice_state slot when
     * this value changes.
     */
    public static final QueryAttribute<UpdatePost, DateTime> MODIFIED_ON_DEVICE =
        new AttributeBuilder<UpdatePost, DateTime>("mModifiedOnDevice", DateTime.class)
            .setProperty(new Property<UpdatePost, DateTime>() {
                @Override
                public DateTime get(UpdatePost instance) {
                    return instance.mModifiedOnDevice;
                }

                @Override
                public void set(UpdatePost instance, DateTime mModifiedOnDevice) {
                    instance.mModifiedOnDevice = mModifiedOnDevice;
                }
            })
            .setPropertyName("mModifiedOnDevice")
            .setPropertyState(new Property<UpdatePost, PropertyState>() {
                @Override
                public PropertyState get(UpdatePost instance) {
                    return instance.$mModifiedOnDevice_state;
                }

                @Override
                public void set(UpdatePost instance, PropertyState mModifiedOnDevice_state) {
                    instance.$mModifiedOnDevice_state = mModifiedOnDevice_state;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * Written through setDeletedOnDevice. Like the other timestamps it may be null, for a post
     * with no recorded device deletion.
     */
    public static final QueryAttribute<UpdatePost, DateTime> DELETED_ON_DEVICE =
        new AttributeBuilder<UpdatePost, DateTime>("mDeletedOnDevice", DateTime.class)
            .setProperty(new Property<UpdatePost, DateTime>() {
                @Override
                public DateTime get(UpdatePost instance) {
                    return instance.mDeletedOnDevice;
                }

                @Override
                public void set(UpdatePost instance, DateTime mDeletedOnDevice) {
                    instance.mDeletedOnDevice = mDeletedOnDevice;
                }
            })
            .setPropertyName("mDeletedOnDevice")
            .setPropertyState(new Property<UpdatePost, PropertyState>() {
                @Override
                public PropertyState get(UpdatePost instance) {
                    return instance.$mDeletedOnDevice_state;
                }

                @Override
                public void set(UpdatePost instance, PropertyState mDeletedOnDevice_state) {
                    instance.$mDeletedOnDevice_state = mDeletedOnDevice_state;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * The class shows no getter or setter for this value. It is reached through this descriptor or
     * through members of the base type.
     */
    public static final QueryAttribute<UpdatePost, DateTime> CREATED =
        new AttributeBuilder<UpdatePost, DateTime>("mCreated", DateTime.class)
            .setProperty(new Property<UpdatePost, DateTime>() {
                @Override
                public DateTime get(UpdatePost instance) {
                    return instance.mCreated;
                }

                @Override
                public void set(UpdatePost instance, DateTime mCreated) {
                    instance.mCreated = mCreated;
                }
            })
            .setPropertyName("mCreated")
            .setPropertyState(new Property<UpdatePost, PropertyState>() {
                @Override
                public PropertyState get(UpdatePost instance) {
                    return instance.$mCreated_state;
                }

                @Override
                public void set(UpdatePost instance, PropertyState mCreated_state) {
                    instance.$mCreated_state = mCreated_state;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    public static final QueryAttribute<UpdatePost, DateTime> MODIFIED =
        new AttributeBuilder<UpdatePost, DateTime>("mModified", DateTime.class)
            .setProperty(new Property<UpdatePost, DateTime>() {
                @Override
                public DateTime get(UpdatePost instance) {
                    return instance.mModified;
                }

                @Override
                public void set(UpdatePost instance, DateTime mModified) {
                    instance.mModified = mModified;
                }
            })
            .setPropertyName("mModified")
            .setPropertyState(new Property<UpdatePost, PropertyState>() {
                @Override
                public PropertyState get(UpdatePost instance) {
                    return instance.$mModified_state;
                }

                @Override
                public void set(UpdatePost instance, PropertyState mModified_state) {
                    instance.$mModified_state = mModified_state;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    public static final QueryAttribute<UpdatePost, DateTime> DELETED =
        new AttributeBuilder<UpdatePost, DateTime>("mDeleted", DateTime.class)
            .setProperty(new Property<UpdatePost, DateTime>() {
                @Override
                public DateTime get(UpdatePost instance) {
                    return instance.mDeleted;
                }

                @Override
                public void set(UpdatePost instance, DateTime mDeleted) {
                    instance.mDeleted = mDeleted;
                }
            })
            .setPropertyName("mDeleted")
            .setPropertyState(new Property<UpdatePost, PropertyState>() {
                @Override
                public PropertyState get(UpdatePost instance) {
                    return instance.$mDeleted_state;
                }

                @Override
                public void set(UpdatePost instance, PropertyState mDeleted_state) {
                    instance.$mDeleted_state = mDeleted_state;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * Message, title and thumbnail URL are plain nullable strings. None is declared unique, so two
     * posts may carry the same text.
     */
    public static final QueryAttribute<UpdatePost, String> MESSAGE =
        new AttributeBuilder<UpdatePost, String>("mMessage", String.class)
            .setProperty(new Property<UpdatePost, String>() {
                @Override
                public String get(UpdatePost instance) {
                    return instance.mMessage;
                }

                @Override
                public void set(UpdatePost instance, String mMessage) {
                    instance.mMessage = mMessage;
                }
            })
            .setPropertyName("mMessage")
            .setPropertyState(new Property<UpdatePost, PropertyState>() {
                @Override
                public PropertyState get(UpdatePost instance) {
                    return instance.$mMessage_state;
                }

                @Override
                public void set(UpdatePost instance, PropertyState mMessage_state) {
                    instance.$mMessage_state = mMessage_state;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    public static final QueryAttribute<UpdatePost, String> TITLE =
        new AttributeBuilder<UpdatePost, String>("mTitle", String.class)
            .setProperty(new Property<UpdatePost, String>() {
                @Override
                public String get(UpdatePost instance) {
                    return instance.mTitle;
                }

                @Override
                public void set(UpdatePost instance, String mTitle) {
                    instance.mTitle = mTitle;
                }
            })
            .setPropertyName("mTitle")
            .setPropertyState(new Property<UpdatePost, PropertyState>() {
                @Override
                public PropertyState get(UpdatePost instance) {
                    return instance.$mTitle_state;
                }

                @Override
                public void set(UpdatePost instance, PropertyState mTitle_state) {
                    instance.$mTitle_state = mTitle_state;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    public static final QueryAttribute<UpdatePost, String> THUMBNAIL_URL =
        new AttributeBuilder<UpdatePost, String>("mThumbnailUrl", String.class)
            .setProperty(new Property<UpdatePost, String>() {
                @Override
                public String get(UpdatePost instance) {
                    return instance.mThumbnailUrl;
                }

                @Override
                public void set(UpdatePost instance, String mThumbnailUrl) {
                    instance.mThumbnailUrl = mThumbnailUrl;
                }
            })
            .setPropertyName("mThumbnailUrl")
            .setPropertyState(new Property<UpdatePost, PropertyState>() {
                @Override
                public PropertyState get(UpdatePost instance) {
                    return instance.$mThumbnailUrl_state;
                }

                @Override
                public void set(UpdatePost instance, PropertyState mThumbnailUrl_state) {
                    instance.$mThumbnailUrl_state = mThumbnailUrl_state;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * Read and written through getScheduledSendTime and setScheduledSendTime. A post with no
     * scheduled time holds null here.
     */
    public static final QueryAttribute<UpdatePost, DateTime> SCHEDULED_SEND_TIME =
        new AttributeBuilder<UpdatePost, DateTime>("mScheduledSendTime", DateTime.class)
            .setProperty(new Property<UpdatePost, DateTime>() {
                @Override
                public DateTime get(UpdatePost instance) {
                    return instance.mScheduledSendTime;
                }

                @Override
                public void set(UpdatePost instance, DateTime mScheduledSendTime) {
                    instance.mScheduledSendTime = mScheduledSendTime;
                }
            })
            .setPropertyName("mScheduledSendTime")
            .setPropertyState(new Property<UpdatePost, PropertyState>() {
                @Override
                public PropertyState get(UpdatePost instance) {
                    return instance.$mScheduledSendTime_state;
                }

                @Override
                public void set(UpdatePost instance, PropertyState mScheduledSendTime_state) {
                    instance.$mScheduledSendTime_state = mScheduledSendTime_state;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * Declared non-nullable, unlike IS_DELETED, and with no default value. Each stored post must
     * therefore carry a read flag.
     */
    public static final QueryAttribute<UpdatePost, Boolean> IS_READ =
        new AttributeBuilder<UpdatePost, Boolean>("mIsRead", boolean.class)
            .setProperty(new BooleanProperty<UpdatePost>() {
                @Override
                public Boolean get(UpdatePost instance) {
                    return instance.mIsRead;
                }

                @Override
                public void set(UpdatePost instance, Boolean mIsRead) {
                    // The boxed value is unboxed straight into the field, with no null check as in
                    // IS_DELETED.
                    instance.mIsRead = mIsRead;
                }

                // This primitive path is the one used by isIsRead and setIsRead once the proxy
                // resolves the BooleanProperty.
                @Override
                public boolean getBoolean(UpdatePost instance) {
                    return instance.mIsRead;
                }

                @Override
                public void setBoolean(UpdatePost instance, boolean mIsRead) {
                    instance.mIsRead = mIsRead;
                }
            })
            .setPropertyName("mIsRead")
            .setPropertyState(new Property<UpdatePost, PropertyState>() {
                @Override
                public PropertyState get(UpdatePost instance) {
                    return instance.$mIsRead_state;
                }

                @Override
                public void set(UpdatePost instance, PropertyState mIsRead_state) {
                    instance.$mIsRead_state = mIsRead_state;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();

    /**
     * Describes the same mUpdatesModule column as UPDATES_MODULE, but typed as the raw Long key.
     * Queries can then filter posts by module id without loading an UpdatesModule. It has no
     * property or state accessor, so it is registered with addExpression rather than addAttribute.
     */
    public static final QueryExpression<Long> UPDATES_MODULE_ID = new AttributeBuilder<>("mUpdatesModule", Long.class)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(UpdatesModule.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                // Points at the same referenced key as UPDATES_MODULE, so both descriptors agree
                // on what the column holds.
                @Override
                public Attribute get() {
                    return UpdatesModule.ID;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setMappedAttribute(new Supplier<Attribute>() {
                // Uses the same mapped attribute as UPDATES_MODULE, so both views of the column
                // point to the same relation.
                @Override
                public Attribute get() {
                    return UpdatesModule.POSTS;
                }
            })
            .build();

    /**
     * Must be declared after every attribute it adds. Static fields are set up in the order they
     * appear, and an attribute declared later would still be null when addAttribute runs. The
     * order of the addAttribute calls differs from the order of the declarations above.
     */
    public static final Type<UpdatePost> $TYPE =
        new TypeBuilder<>(UpdatePost.class, "UpdatePost")
            .setBaseType(AbstractUpdatePost.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<UpdatePost>() {
                // The factory requery uses to create empty instances, for example when it
                // materialises query results. Each call returns a new post whose proxy is already
                // bound to this type.
                @Override
                public UpdatePost get() {
                    return new UpdatePost();
                }
            })
            .setProxyProvider(new Function<UpdatePost, EntityProxy<UpdatePost>>() {
                // Returns the proxy each instance built in its constructor, so requery and the
                // public accessors share one proxy and one set of states per post.
                @Override
                public EntityProxy<UpdatePost> apply(UpdatePost instance) {
                    return instance.$proxy;
                }
            })
            .addAttribute(THUMBNAIL_URL)
            .addAttribute(IS_READ)
            .addAttribute(IS_DELETED)
            .addAttribute(MODIFIED_ON_DEVICE)
            .addAttribute(DELETED)
            .addAttribute(MESSAGE)
            .addAttribute(DELETED_ON_DEVICE)
            .addAttribute(CREATED)
            .addAttribute(UPDATES_MODULE)
            .addAttribute(CREATED_ON_DEVICE)
            .addAttribute(TITLE)
            .addAttribute(ID)
            .addAttribute(SCHEDULED_SEND_TIME)
            .addAttribute(MODIFIED)
            .addExpression(UPDATES_MODULE_ID)
            .build();

    // Declared after $TYPE so that the type is already built when the parceler is created
    private final static EntityParceler<UpdatePost> PARCELER = new EntityParceler<>($TYPE);
}
