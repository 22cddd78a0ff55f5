/*
 * Maps note attachments to a database table through requery and passes them between Android
 * components as Parcelables. Every typed getter and setter goes through the instance's
 * EntityProxy, which uses the static QueryAttribute descriptors to read and write the backing
 * fields it reaches on the object. Each descriptor pairs one field with its own PropertyState
 * slot. $TYPE gathers all the descriptors together with a factory and a proxy provider, and
 * PARCELER is built from $TYPE. Static fields initialize in text order, so the attributes exist
 * before $TYPE, and $TYPE exists before PARCELER and before any instance creates its proxy.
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
import io.requery.proxy.IntProperty;
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.UUID;

import org.joda.time.DateTime;

/**
 * Equality, hashing and text form come from the proxy, not from object identity, so these methods
 * follow whatever values the proxy holds for the attributes.
 */
public class NoteAttachment extends AbstractNoteAttachment implements Parcelable {

    /**
     * Reads the many-to-one NOTE attribute through the proxy, so the proxy's loading and state
     * tracking apply instead of a direct field read.
     */
    public Note getNote() {
        return $proxy.get(NOTE);
    }

    public void setNote(Note note) {
        $proxy.set(NOTE, note);
    }

    /**
     * The S3-prefixed accessors read and write their two nullable columns through the proxy, like
     * every other accessor here.
     */
    public String getS3Key() {
        return $proxy.get(S3KEY);
    }

    public void setS3Key(String S3Key) {
        $proxy.set(S3KEY, S3Key);
    }

    public Integer getS3TransferId() {
        return $proxy.get(S3TRANSFER_ID);
    }

    public void setS3TransferId(Integer S3TransferId) {
        $proxy.set(S3TRANSFER_ID, S3TransferId);
    }

    /**
     * Returns the primary key value, which is never generated by the store, so it is whatever
     * setId or a loaded row put there.
     */
    public UUID getId() {
        return $proxy.get(ID);
    }

    public void setId(UUID id) {
        $proxy.set(ID, id);
    }

    /**
     * The proxy returns a boxed Long that is unboxed here, and setSizeInBytes boxes the value on
     * the way in, so callers work only with the primitive.
     */
    public long getSizeInBytes() {
        return $proxy.get(SIZE_IN_BYTES).longValue();
    }

    public void setSizeInBytes(long sizeInBytes) {
        $proxy.set(SIZE_IN_BYTES, Long.valueOf(sizeInBytes));
    }

    /**
     * Works like getSizeInBytes, but unboxes an Integer for the ordering column.
     */
    public int getOrder() {
        return $proxy.get(ORDER).intValue();
    }

    public void setOrder(int order) {
        $proxy.set(ORDER, Integer.valueOf(order));
    }

    public DateTime getCreatedOnDevice() {
        return $proxy.get(CREATED_ON_DEVICE);
    }

    public void setCreatedOnDevice(DateTime createdOnDevice) {
        $proxy.set(CREATED_ON_DEVICE, createdOnDevice);
    }

    /**
     * Only the getter is shown for this timestamp, so in this class it changes only through the
     * proxy or the MODIFIED_ON_DEVICE attribute.
     */
    public DateTime getModifiedOnDevice() {
        return $proxy.get(MODIFIED_ON_DEVICE);
    }

    public DateTime getDeletedOnDevice() {
        return $proxy.get(DELETED_ON_DEVICE);
    }

    public void setDeletedOnDevice(DateTime deletedOnDevice) {
        $proxy.set(DELETED_ON_DEVICE, deletedOnDevice);
    }

    public String getFileUrl() {
        return $proxy.get(FILE_URL);
    }

    public void setFileUrl(String fileUrl) {
        $proxy.set(FILE_URL, fileUrl);
    }

    public String getFileName() {
        return $proxy.get(FILE_NAME);
    }

    public void setFileName(String fileName) {
        $proxy.set(FILE_NAME, fileName);
    }

    public String getMimeType() {
        return $proxy.get(MIME_TYPE);
    }

    public void setMimeType(String mimeType) {
        $proxy.set(MIME_TYPE, mimeType);
    }

    /**
     * The per-instance proxy that all accessors, equals, hashCode and toString use. It is
     * transient, so Java serialization skips it, and $TYPE's proxy provider hands it to requery.
     * It can refer to $TYPE because static fields are initialized before any instance exists.
     */
    private final transient EntityProxy<NoteAttachment> $proxy = new EntityProxy<>(this, $TYPE);
    /**
     * Describes the nullable, non-key, eagerly loaded S3 key column. The first Property reads and
     * writes the field directly for the proxy. The second reads and writes the matching
     * PropertyState slot, which the proxy uses to track whether the value was loaded or changed.
     */
    public static final QueryAttribute<NoteAttachment, String> S3KEY = new AttributeBuilder<NoteAttachment, String>("mS3Key", String.class)
            .setProperty(new Property<NoteAttachment, String>() {
                @Override
                public String get(NoteAttachment object) {
                    return object.mS3Key;
                }
                @Override
                public void set(NoteAttachment object, String value) {
                    object.mS3Key = value;
                }
            }).setPropertyName("mS3Key")
            .setPropertyState(new Property<NoteAttachment, PropertyState>() {
                @Override
                public PropertyState get(NoteAttachment object) {
                    return object.$mS3Key_state;
                }
                @Override
                public void set(NoteAttachment object, PropertyState value) {
                    object.$mS3Key_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * Same shape as S3KEY, typed Integer, so null is kept as null rather than defaulting to zero.
     */
    public static final QueryAttribute<NoteAttachment, Integer> S3TRANSFER_ID = new AttributeBuilder<NoteAttachment, Integer>("mS3TransferId", Integer.class)
            .setProperty(new Property<NoteAttachment, Integer>() {
                @Override
                public Integer get(NoteAttachment object) {
                    return object.mS3TransferId;
                }
                @Override
                public void set(NoteAttachment object, Integer value) {
                    object.mS3TransferId = value;
                }
            }).setPropertyName("mS3TransferId")
            .setPropertyState(new Property<NoteAttachment, PropertyState>() {
                @Override
                public PropertyState get(NoteAttachment object) {
                    return object.$mS3TransferId_state;
                }
                @Override
                public void set(NoteAttachment object, PropertyState value) {
                    object.$mS3TransferId_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * Many-to-one link to Note, stored as a foreign key to Note.ID. Deleting or rekeying the note
     * cascades to this row, and CascadeAction.SAVE means saving an attachment also saves the
     * referenced note. The inverse side is Note.ATTACHMENTS.
     */
    public static final QueryAttribute<NoteAttachment, Note> NOTE = new AttributeBuilder<NoteAttachment, Note>("mNote", Note.class)
            .setProperty(new Property<NoteAttachment, Note>() {
                @Override
                public Note get(NoteAttachment object) {
                    return object.mNote;
                }
                @Override
                public void set(NoteAttachment object, Note value) {
                    object.mNote = value;
                }
            }).setPropertyName("mNote")
            .setPropertyState(new Property<NoteAttachment, PropertyState>() {
                @Override
                public PropertyState get(NoteAttachment object) {
                    return object.$mNote_state;
                }
                @Override
                public void set(NoteAttachment object, PropertyState value) {
                    object.$mNote_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(Note.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return Note.ID;
                }
            }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return Note.ATTACHMENTS;
                }
            }).build();
    /**
     * setKey(true) makes this UUID the entity's identity column. Because generation is off, the
     * store never fills it in, and the value must come from setId or from a loaded row.
     */
    public static final QueryAttribute<NoteAttachment, UUID> ID = new AttributeBuilder<NoteAttachment, UUID>("mId", UUID.class)
            .setProperty(new Property<NoteAttachment, UUID>() {
                @Override
                public UUID get(NoteAttachment object) {
                    return object.mId;
                }
                @Override
                public void set(NoteAttachment object, UUID value) {
                    object.mId = value;
                }
            }).setPropertyName("mId")
            .setPropertyState(new Property<NoteAttachment, PropertyState>() {
                @Override
                public PropertyState get(NoteAttachment object) {
                    return object.$mId_state;
                }
                @Override
                public void set(NoteAttachment object, PropertyState value) {
                    object.$mId_state = value;
                }
            }).setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * Uses a LongProperty so the proxy can call getLong and setLong on the primitive without
     * boxing. The boxed get and set are still available, and the column default is "0".
     */
    public static final QueryAttribute<NoteAttachment, Long> SIZE_IN_BYTES = new AttributeBuilder<NoteAttachment, Long>("mSizeInBytes", long.class)
            .setProperty(new LongProperty<NoteAttachment>() {
                @Override
                public Long get(NoteAttachment object) {
                    return object.mSizeInBytes;
                }
                @Override
                public void set(NoteAttachment object, Long value) {
                    // A null from the boxed path is ignored and the previous value stays. For
                    // example, with 2048 stored, set(obj, null) leaves 2048.
                    if (value != null) {
                        object.mSizeInBytes = value;
                    }
                }
                @Override
                public long getLong(NoteAttachment object) {
                    return object.mSizeInBytes;
                }
                @Override
                public void setLong(NoteAttachment object, long value) {
                    object.mSizeInBytes = value;
                }
            }).setPropertyName("mSizeInBytes")
            .setPropertyState(new Property<NoteAttachment, PropertyState>() {
                @Override
                public PropertyState get(NoteAttachment object) {
                    return object.$mSizeInBytes_state;
                }
                @Override
                public void set(NoteAttachment object, PropertyState value) {
                    object.$mSizeInBytes_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setDefaultValue("0").build();
    /**
     * Same scheme as SIZE_IN_BYTES for an int ordering value, with IntProperty providing getInt
     * and setInt and a column default of "0".
     */
    public static final QueryAttribute<NoteAttachment, Integer> ORDER = new AttributeBuilder<NoteAttachment, Integer>("mOrder", int.class)
            .setProperty(new IntProperty<NoteAttachment>() {
                @Override
                public Integer get(NoteAttachment object) {
                    return object.mOrder;
                }
                @Override
                public void set(NoteAttachment object, Integer value) {
                    // A null Integer is dropped and the field keeps its previous value. For
                    // example, with 3 stored, set(obj, null) leaves 3.
                    if (value != null) {
                        object.mOrder = value;
                    }
                }
                @Override
                public int getInt(NoteAttachment object) {
                    return object.mOrder;
                }
                @Override
                public void setInt(NoteAttachment object, int value) {
                    object.mOrder = value;
                }
            }).setPropertyName("mOrder")
            .setPropertyState(new Property<NoteAttachment, PropertyState>() {
                @Override
                public PropertyState get(NoteAttachment object) {
                    return object.$mOrder_state;
                }
                @Override
                public void set(NoteAttachment object, PropertyState value) {
                    object.$mOrder_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setDefaultValue("0").build();
    /**
     * The three on-device timestamps are plain nullable DateTime columns with no default, so an
     * unset value stays null.
     */
    public static final QueryAttribute<NoteAttachment, DateTime> CREATED_ON_DEVICE = new AttributeBuilder<NoteAttachment, DateTime>("mCreatedOnDevice", DateTime.class)
            .setProperty(new Property<NoteAttachment, DateTime>() {
                @Override
                public DateTime get(NoteAttachment object) {
                    return object.mCreatedOnDevice;
                }
                @Override
                public void set(NoteAttachment object, DateTime value) {
                    object.mCreatedOnDevice = value;
                }
            }).setPropertyName("mCreatedOnDevice")
            .setPropertyState(new Property<NoteAttachment, PropertyState>() {
                @Override
                public PropertyState get(NoteAttachment object) {
                    return object.$mCreatedOnDevice_state;
                }
                @Override
                public void set(NoteAttachment object, PropertyState value) {
                    object.$mCreatedOnDevice_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    public static final QueryAttribute<NoteAttachment, DateTime> MODIFIED_ON_DEVICE = new AttributeBuilder<NoteAttachment, DateTime>("mModifiedOnDevice", DateTime.class)
            .setProperty(new Property<NoteAttachment, DateTime>() {
                @Override
                public DateTime get(NoteAttachment object) {
                    return object.mModifiedOnDevice;
                }
                @Override
                public void set(NoteAttachment object, DateTime value) {
                    object.mModifiedOnDevice = value;
                }
            }).setPropertyName("mModifiedOnDevice")
            .setPropertyState(new Property<NoteAttachment, PropertyState>() {
                @Override
                public PropertyState get(NoteAttachment object) {
                    return object.$mModifiedOnDevice_state;
                }
                @Override
                public void set(NoteAttachment object, PropertyState value) {
                    object.$mModifiedOnDevice_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    public static final QueryAttribute<NoteAttachment, DateTime> DELETED_ON_DEVICE = new AttributeBuilder<NoteAttachment, DateTime>("mDeletedOnDevice", DateTime.class)
            .setProperty(new Property<NoteAttachment, DateTime>() {
                @Override
                public DateTime get(NoteAttachment object) {
                    return object.mDeletedOnDevice;
                }
                @Override
                public void set(NoteAttachment object, DateTime value) {
                    object.mDeletedOnDevice = value;
                }
            }).setPropertyName("mDeletedOnDevice")
            .setPropertyState(new Property<NoteAttachment, PropertyState>() {
                @Override
                public PropertyState get(NoteAttachment object) {
                    return object.$mDeletedOnDevice_state;
                }
                @Override
                public void set(NoteAttachment object, PropertyState value) {
                    object.$mDeletedOnDevice_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * CREATED, MODIFIED and DELETED are registered in $TYPE, but this class has no typed accessors
     * for them. They are reached only through the proxy or in queries that use these attributes.
     */
    public static final QueryAttribute<NoteAttachment, DateTime> CREATED = new AttributeBuilder<NoteAttachment, DateTime>("mCreated", DateTime.class)
            .setProperty(new Property<NoteAttachment, DateTime>() {
                @Override
                public DateTime get(NoteAttachment object) {
                    return object.mCreated;
                }
                @Override
                public void set(NoteAttachment object, DateTime value) {
                    object.mCreated = value;
                }
            }).setPropertyName("mCreated")
            .setPropertyState(new Property<NoteAttachment, PropertyState>() {
                @Override
                public PropertyState get(NoteAttachment object) {
                    return object.$mCreated_state;
                }
                @Override
                public void set(NoteAttachment object, PropertyState value) {
                    object.$mCreated_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    public static final QueryAttribute<NoteAttachment, DateTime> MODIFIED = new AttributeBuilder<NoteAttachment, DateTime>("mModified", DateTime.class)
            .setProperty(new Property<NoteAttachment, DateTime>() {
                @Override
                public DateTime get(NoteAttachment object) {
                    return object.mModified;
                }
                @Override
                public void set(NoteAttachment object, DateTime value) {
                    object.mModified = value;
                }
            }).setPropertyName("mModified")
            .setPropertyState(new Property<NoteAttachment, PropertyState>() {
                @Override
                public PropertyState get(NoteAttachment object) {
                    return object.$mModified_state;
                }
                @Override
                public void set(NoteAttachment object, PropertyState value) {
                    object.$mModified_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    public static final QueryAttribute<NoteAttachment, DateTime> DELETED = new AttributeBuilder<NoteAttachment, DateTime>("mDeleted", DateTime.class)
            .setProperty(new Property<NoteAttachment, DateTime>() {
                @Override
                public DateTime get(NoteAttachment object) {
                    return object.mDeleted;
                }
                @Override
                public void set(NoteAttachment object, DateTime value) {
                    object.mDeleted = value;
                }
            }).setPropertyName("mDeleted")
            .setPropertyState(new Property<NoteAttachment, PropertyState>() {
                @Override
                public PropertyState get(NoteAttachment object) {
                    return object.$mDeleted_state;
                }
                @Override
                public void set(NoteAttachment object, PropertyState value) {
                    object.$mDeleted_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * The file URL, name and MIME type are independent nullable strings. Nothing here ties them
     * together or checks their format.
     */
    public static final QueryAttribute<NoteAttachment, String> FILE_URL = new AttributeBuilder<NoteAttachment, String>("mFileUrl", String.class)
            .setProperty(new Property<NoteAttachment, String>() {
                @Override
                public String get(NoteAttachment object) {
                    return object.mFileUrl;
                }
                @Override
                public void set(NoteAttachment object, String value) {
                    object.mFileUrl = value;
                }
            }).setPropertyName("mFileUrl")
            .setPropertyState(new Property<NoteAttachment, PropertyState>() {
                @Override
                public PropertyState get(NoteAttachment object) {
                    return object.$mFileUrl_state;
                }
                @Override
                public void set(NoteAttachment object, PropertyState value) {
                    object.$mFileUrl_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    public static final QueryAttribute<NoteAttachment, String> FILE_NAME = new AttributeBuilder<NoteAttachment, String>("mFileName", String.class)
            .setProperty(new Property<NoteAttachment, String>() {
                @Override
                public String get(NoteAttachment object) {
                    return object.mFileName;
                }
                @Override
                public void set(NoteAttachment object, String value) {
                    object.mFileName = value;
                }
            }).setPropertyName("mFileName")
            .setPropertyState(new Property<NoteAttachment, PropertyState>() {
                @Override
                public PropertyState get(NoteAttachment object) {
                    return object.$mFileName_state;
                }
                @Override
                public void set(NoteAttachment object, PropertyState value) {
                    object.$mFileName_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    public static final QueryAttribute<NoteAttachment, String> MIME_TYPE = new AttributeBuilder<NoteAttachment, String>("mMimeType", String.class)
            .setProperty(new Property<NoteAttachment, String>() {
                @Override
                public String get(NoteAttachment object) {
                    return object.mMimeType;
                }
                @Override
                public void set(NoteAttachment object, String value) {
                    object.mMimeType = value;
                }
            }).setPropertyName("mMimeType")
            .setPropertyState(new Property<NoteAttachment, PropertyState>() {
                @Override
                public PropertyState get(NoteAttachment object) {
                    return object.$mMimeType_state;
                }
                @Override
                public void set(NoteAttachment object, PropertyState value) {
                    object.$mMimeType_state = value;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * A query-only expression over the same "mNote" column, typed as the note's UUID. It lets
     * queries filter by note id without loading a Note. It is added with addExpression, not
     * addAttribute, so no field or state slot backs it. It repeats NOTE's foreign-key and cascade
     * settings but sets no cardinality.
     */
    public static final QueryExpression<UUID> NOTE_ID = new AttributeBuilder<>("mNote", UUID.class)
            .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(Note.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return Note.ID;
                }
            }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return Note.ATTACHMENTS;
                }
            }).build();
    /**
     * Entity metadata for requery. Cacheable lets the store keep instances in its entity cache.
     * Mutable, writable, stateful and not a view means changes are tracked per property and
     * written back. Attribute order here does not follow declaration order.
     */
    public static final Type<NoteAttachment> $TYPE = new TypeBuilder<>(
            NoteAttachment.class, "NoteAttachment")
            .setBaseType(AbstractNoteAttachment.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<NoteAttachment>() {
                @Override
                public NoteAttachment get() {
                    return new NoteAttachment();
                }
            })
            .setProxyProvider(new Function<NoteAttachment, EntityProxy<NoteAttachment>>() {
                @Override
                public EntityProxy<NoteAttachment> apply(NoteAttachment entity) {
                    return entity.$proxy;
                }
            })
            .addAttribute(MODIFIED_ON_DEVICE)
            .addAttribute(DELETED)
            .addAttribute(FILE_NAME)
            .addAttribute(FILE_URL)
            .addAttribute(MIME_TYPE)
            .addAttribute(SIZE_IN_BYTES)
            .addAttribute(ORDER)
            .addAttribute(DELETED_ON_DEVICE)
            .addAttribute(CREATED)
            .addAttribute(CREATED_ON_DEVICE)
            .addAttribute(S3KEY)
            .addAttribute(NOTE)
            .addAttribute(S3TRANSFER_ID)
            .addAttribute(ID)
            .addAttribute(MODIFIED)
            .addExpression(NOTE_ID)
            .build();

    /**
     * The Android Parcelable entry point. It delegates reading to PARCELER, which reads the
     * attributes in the same layout writeToParcel wrote.
     */
    public static final Creator<NoteAttachment> CREATOR = new Creator<NoteAttachment>() {
        @Override
        public NoteAttachment createFromParcel(Parcel source) {
            return NoteAttachment.PARCELER.readFromParcel(source);
        }
        @Override
        public NoteAttachment[] newArray(int size) {
            return new NoteAttachment[size];
        }
    };

    /**
     * Built from $TYPE, which is declared above and so already initialized. CREATOR refers to
     * PARCELER only inside a method body, so its earlier position in the text is harmless.
     */
    private static final EntityParceler<NoteAttachment> PARCELER = new EntityParceler<NoteAttachment>($TYPE);
    /**
     * One PropertyState slot per mapped attribute, reached only through the state Property in each
     * descriptor. NOTE_ID has no slot because it is an expression, not an attribute.
     */
    private PropertyState $mS3Key_state;
    private PropertyState $mS3TransferId_state;
    private PropertyState $mNote_state;
    private PropertyState $mId_state;
    private PropertyState $mSizeInBytes_state;
    private PropertyState $mOrder_state;
    private PropertyState $mCreatedOnDevice_state;
    private PropertyState $mModifiedOnDevice_state;
    private PropertyState $mDeletedOnDevice_state;
    private PropertyState $mCreated_state;
    private PropertyState $mModified_state;
    private PropertyState $mDeleted_state;
    private PropertyState $mFileUrl_state;
    private PropertyState $mFileName_state;
    private PropertyState $mMimeType_state;
    /**
     * The flags argument is not used. The parceler writes the values described by $TYPE, and
     * CREATOR reads them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PARCELER.writeToParcel(this, dest);
    }
    /**
     * Returns 0 because nothing here writes file descriptors into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Delegates to the two proxies, so two separate instances can compare equal. hashCode uses the
     * same proxy, which keeps equal objects hashing alike.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof NoteAttachment && ((NoteAttachment) obj).$proxy.equals($proxy);
    }
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
