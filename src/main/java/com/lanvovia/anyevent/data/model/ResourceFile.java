/*
 * Persistent, parcelable record of a resource file: name, sort order, sharing flag, URL, local
 * path, status, size, MIME type, download id, feedback fields and timestamps, plus links to a
 * Module, a parent ResourceFolder and EventResource rows. Accessors read and write through the
 * instance's EntityProxy. The proxy reaches the backing fields in the base class through the
 * static attribute objects and keeps each attribute's PropertyState in the matching $..._state
 * field. $TYPE gathers the attributes and the foreign-key expressions MODULE_ID and
 * PARENT_FOLDER_ID, supplies a factory and a proxy lookup, and feeds PARCELER, which the
 * Parcelable methods use. Static fields initialize in textual order, so every attribute exists
 * before $TYPE and PARCELER are built.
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
import io.requery.proxy.LongProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;

import org.joda.time.DateTime;

/**
 * ResourceFile entity mapped through the static attributes and $TYPE below. Its backing fields are
 * declared in AbstractResourceFile and reached through the property objects.
 */
public class ResourceFile extends AbstractResourceFile implements Parcelable {

    /**
     * May return null: ID is nullable and not generated, so it holds whatever was set or loaded.
     */
    public Long getId() {
        return $proxy.get(ID);
    }

    public void setId(Long id) {
        $proxy.set(ID, id);
    }

    /**
     * Returns the related Module held in mModule through the proxy; MODULE is declared non-lazy.
     */
    public Module getModule() {
        return $proxy.get(MODULE);
    }

    /**
     * Because MODULE carries CascadeAction.SAVE, a module set here is saved along with this file
     * when the file is saved.
     */
    public void setModule(Module module) {
        $proxy.set(MODULE, module);
    }

    public String getName() {
        return $proxy.get(NAME);
    }

    public void setName(String name) {
        $proxy.set(NAME, name);
    }

    /**
     * Unboxes the Integer from the proxy. SORT_ORDER's property boxes a primitive int field, so
     * the value here is never null.
     */
    public int getSortOrder() {
        return $proxy.get(SORT_ORDER);
    }

    /**
     * The int is boxed on the way in, so the property's null guard is never reached from this
     * path.
     */
    public void setSortOrder(int sortOrder) {
        $proxy.set(SORT_ORDER, sortOrder);
    }

    /**
     * ALLOW_SHARE is backed by a primitive boolean, so the boxed value from the proxy is never
     * null when it is unboxed here.
     */
    public boolean isAllowShare() {
        return $proxy.get(ALLOW_SHARE);
    }

    public void setAllowShare(boolean allowShare) {
        $proxy.set(ALLOW_SHARE, allowShare);
    }

    public ResourceFolder getParentFolder() {
        return $proxy.get(PARENT_FOLDER);
    }

    /**
     * This side holds the foreign key; PARENT_FOLDER is mapped to ResourceFolder.FILES, the
     * folder's list of files.
     */
    public void setParentFolder(ResourceFolder parentFolder) {
        $proxy.set(PARENT_FOLDER, parentFolder);
    }

    /**
     * ResourceType is stored as a plain attribute: TYPE declares no foreign key or cardinality.
     */
    public ResourceType getType() {
        return $proxy.get(TYPE);
    }

    public void setType(ResourceType type) {
        $proxy.set(TYPE, type);
    }

    public String getUrl() {
        return $proxy.get(URL);
    }

    public void setUrl(String url) {
        $proxy.set(URL, url);
    }

    public String getLocalFile() {
        return $proxy.get(LOCAL_FILE);
    }

    public void setLocalFile(String localFile) {
        $proxy.set(LOCAL_FILE, localFile);
    }

    /**
     * Nullable enum attribute; null is returned when no status was set or stored.
     */
    public EResourceFileStatus getStatus() {
        return $proxy.get(STATUS);
    }

    public void setStatus(EResourceFileStatus status) {
        $proxy.set(STATUS, status);
    }

    /**
     * Unboxes a Long that the LongProperty builds from a primitive field, so this never sees null.
     */
    public long getSizeInBytes() {
        return $proxy.get(SIZE_IN_BYTES);
    }

    public void setSizeInBytes(long sizeInBytes) {
        $proxy.set(SIZE_IN_BYTES, sizeInBytes);
    }

    public String getMimeType() {
        return $proxy.get(MIME_TYPE);
    }

    public void setMimeType(String mimeType) {
        $proxy.set(MIME_TYPE, mimeType);
    }

    public void setIconUrl(String iconUrl) {
        $proxy.set(ICON_URL, iconUrl);
    }

    /**
     * Unlike SIZE_IN_BYTES, DOWNLOAD_ID is a boxed, nullable Long, so this can return null.
     */
    public Long getDownloadId() {
        return $proxy.get(DOWNLOAD_ID);
    }

    public void setDownloadId(Long downloadId) {
        $proxy.set(DOWNLOAD_ID, downloadId);
    }

    /**
     * Backed by a primitive boolean with a null guard on the boxed setter, so the result is always
     * true or false.
     */
    public boolean isFeedbackEnabled() {
        return $proxy.get(FEEDBACK_ENABLED);
    }

    public void setFeedbackEnabled(boolean feedbackEnabled) {
        $proxy.set(FEEDBACK_ENABLED, feedbackEnabled);
    }

    public String getFeedbackQuestion() {
        return $proxy.get(FEEDBACK_QUESTION);
    }

    public void setFeedbackQuestion(String feedbackQuestion) {
        $proxy.set(FEEDBACK_QUESTION, feedbackQuestion);
    }

    public String getFeedback() {
        return $proxy.get(FEEDBACK);
    }

    public void setFeedback(String feedback) {
        $proxy.set(FEEDBACK, feedback);
    }

    /**
     * Returns a nullable Integer. A caller that assigns it to an int must check for null first, or
     * unboxing throws NullPointerException.
     */
    public Integer getFeedbackRating() {
        return $proxy.get(FEEDBACK_RATING);
    }

    public void setFeedbackRating(Integer feedbackRating) {
        $proxy.set(FEEDBACK_RATING, feedbackRating);
    }

    public void setFeedbackAverageRating(Float feedbackAverageRating) {
        $proxy.set(FEEDBACK_AVERAGE_RATING, feedbackAverageRating);
    }

    /**
     * Nullable Joda DateTime read through the proxy like the other plain attributes.
     */
    public DateTime getFeedbackCreatedOnDevice() {
        return $proxy.get(FEEDBACK_CREATED_ON_DEVICE);
    }

    public void setFeedbackCreatedOnDevice(DateTime feedbackCreatedOnDevice) {
        $proxy.set(FEEDBACK_CREATED_ON_DEVICE, feedbackCreatedOnDevice);
    }

    /**
     * Returns the mEventRelations list of EventResource rows that point back at this file through
     * EventResource.RESOURCE_FILE; the foreign key lives in those rows, not in this entity's
     * table.
     */
    public List<EventResource> getEventRelations() {
        return $proxy.get(EVENT_RELATIONS);
    }

    /**
     * Text comes from the proxy, which is built from the attribute values, not from the field
     * layout of this class.
     */
    @Override public String toString() {
        return $proxy.toString();
    }

    /**
     * Equality and hashCode both delegate to the proxy, so they stay consistent with each other.
     * Null or any other type gives false through instanceof.
     */
    @Override public boolean equals(Object o) {
        return o instanceof ResourceFile && ((ResourceFile) o).$proxy.equals($proxy);
    }

    @Override public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Required by Android to rebuild parcelled instances; PARCELER reads back the values
     * writeToParcel wrote through the same $TYPE.
     */
    public final static Creator<ResourceFile> CREATOR = new Creator<ResourceFile>() {

        public ResourceFile createFromParcel(Parcel source) {
            return PARCELER.readFromParcel(source);
        }

        // Only allocates; every slot starts as null.
        public ResourceFile[] newArray(int size) {
            return new ResourceFile[size];
        }
    };

    /**
     * Zero tells Android the parcel carries no file descriptors.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not passed on, so the written form is the same whatever flags the
     * caller gives.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        PARCELER.writeToParcel(this, dest);
    }

    /**
     * Each instance gets its own proxy, bound to the shared $TYPE; every accessor goes through it.
     */
    private final transient EntityProxy<ResourceFile> $proxy = new EntityProxy<ResourceFile>(this, $TYPE);

    /**
     * Primary key with generation off, so inserts use the id held on the entity. As in every
     * attribute below, the first Property reads and writes the base-class field directly, and the
     * second stores the per-attribute PropertyState that the proxy keeps.
     */
    public final static QueryAttribute<ResourceFile, Long> ID = new AttributeBuilder<ResourceFile, Long>("mId", Long.class)
        .setPropertyName("mId")
        .setProperty(new Property<ResourceFile, Long>() {
            @Override public void set(ResourceFile instance, Long value) { instance.mId = value; }
            @Override public Long get(ResourceFile instance) { return instance.mId; }
        })
        .setPropertyState(new Property<ResourceFile, PropertyState>() {
            @Override public void set(ResourceFile instance, PropertyState state) { instance.$mId_state = state; }
            @Override public PropertyState get(ResourceFile instance) { return instance.$mId_state; }})
        .setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mId_state;

    /**
     * Nullable DateTime attribute with no foreign key; MODIFIED and DELETED below follow the same
     * shape.
     */
    public final static QueryAttribute<ResourceFile, DateTime> CREATED = new AttributeBuilder<ResourceFile, DateTime>("mCreated", DateTime.class)
        .setPropertyName("mCreated")
        .setProperty(new Property<ResourceFile, DateTime>() {
            @Override public void set(ResourceFile instance, DateTime value) { instance.mCreated = value; }
            @Override public DateTime get(ResourceFile instance) { return instance.mCreated; }
        })
        .setPropertyState(new Property<ResourceFile, PropertyState>() {
            @Override public void set(ResourceFile instance, PropertyState state) { instance.$mCreated_state = state; }
            @Override public PropertyState get(ResourceFile instance) { return instance.$mCreated_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mCreated_state;

    public final static QueryAttribute<ResourceFile, DateTime> MODIFIED = new AttributeBuilder<ResourceFile, DateTime>("mModified", DateTime.class)
        .setPropertyName("mModified")
        .setProperty(new Property<ResourceFile, DateTime>() {
            @Override public void set(ResourceFile instance, DateTime value) { instance.mModified = value; }
            @Override public DateTime get(ResourceFile instance) { return instance.mModified; }
        })
        .setPropertyState(new Property<ResourceFile, PropertyState>() {
            @Override public void set(ResourceFile instance, PropertyState state) { instance.$mModified_state = state; }
            @Override public PropertyState get(ResourceFile instance) { return instance.$mModified_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mModified_state;

    public final static QueryAttribute<ResourceFile, DateTime> DELETED = new AttributeBuilder<ResourceFile, DateTime>("mDeleted", DateTime.class)
        .setPropertyName("mDeleted")
        .setProperty(new Property<ResourceFile, DateTime>() {
            @Override public void set(ResourceFile instance, DateTime value) { instance.mDeleted = value; }
            @Override public DateTime get(ResourceFile instance) { return instance.mDeleted; }
        })
        .setPropertyState(new Property<ResourceFile, PropertyState>() {
            @Override public void set(ResourceFile instance, PropertyState state) { instance.$mDeleted_state = state; }
            @Override public PropertyState get(ResourceFile instance) { return instance.$mDeleted_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mDeleted_state;

    /**
     * Many-to-one foreign key to Module.ID. With ReferentialAction.CASCADE, deleting a module row
     * also deletes its files, and changing its key updates this column. CascadeAction.SAVE saves
     * the referenced module when this file is saved.
     */
    public final static QueryAttribute<ResourceFile, Module> MODULE = new AttributeBuilder<ResourceFile, Module>("mModule", Module.class)
        .setPropertyName("mModule")
        .setProperty(new Property<ResourceFile, Module>() {
            @Override public void set(ResourceFile instance, Module value) { instance.mModule = value; }
            @Override public Module get(ResourceFile instance) { return instance.mModule; }
        })
        .setPropertyState(new Property<ResourceFile, PropertyState>() {
            @Override public void set(ResourceFile instance, PropertyState state) { instance.$mModule_state = state; }
            @Override public PropertyState get(ResourceFile instance) { return instance.$mModule_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Module.class).setReferencedAttribute(new Supplier<Attribute>() {
            // The Supplier defers the read of Module.ID until requery asks for it. This class's
            // static initialization therefore does not depend on Module's static fields being
            // ready.
            @Override public Attribute get() { return Module.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).build();
    private PropertyState $mModule_state;

    public final static QueryAttribute<ResourceFile, String> NAME = new AttributeBuilder<ResourceFile, String>("mName", String.class)
        .setPropertyName("mName")
        .setProperty(new Property<ResourceFile, String>() {
            @Override public void set(ResourceFile instance, String value) { instance.mName = value; }
            @Override public String get(ResourceFile instance) { return instance.mName; }
        })
        .setPropertyState(new Property<ResourceFile, PropertyState>() {
            @Override public void set(ResourceFile instance, PropertyState state) { instance.$mName_state = state; }
            @Override public PropertyState get(ResourceFile instance) { return instance.$mName_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mName_state;

    /**
     * Non-nullable int column. IntProperty adds unboxed getInt and setInt paths next to the boxed
     * get and set, so primitive values need not be boxed.
     */
    public final static QueryAttribute<ResourceFile, Integer> SORT_ORDER = new AttributeBuilder<ResourceFile, Integer>("mSortOrder", int.class)
        .setPropertyName("mSortOrder")
        .setProperty(new IntProperty<ResourceFile>() {
            @Override public int getInt(ResourceFile instance) { return instance.mSortOrder; }
            @Override public void setInt(ResourceFile instance, int value) { instance.mSortOrder = value; }
            @Override public Integer get(ResourceFile instance) { return instance.mSortOrder; }
            // A null is dropped, not stored, since the int field cannot hold it. For example, with
            // mSortOrder at 3, set(instance, null) leaves it at 3.
            @Override public void set(ResourceFile instance, Integer value) { if (value != null) { instance.mSortOrder = value; } }
        })
        .setPropertyState(new Property<ResourceFile, PropertyState>() {
            @Override public void set(ResourceFile instance, PropertyState state) { instance.$mSortOrder_state = state; }
            @Override public PropertyState get(ResourceFile instance) { return instance.$mSortOrder_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mSortOrder_state;

    /**
     * Non-nullable boolean column handled through BooleanProperty's unboxed paths as well as the
     * boxed ones.
     */
    public final static QueryAttribute<ResourceFile, Boolean> ALLOW_SHARE = new AttributeBuilder<ResourceFile, Boolean>("mAllowShare", boolean.class)
        .setPropertyName("mAllowShare")
        .setProperty(new BooleanProperty<ResourceFile>() {
            @Override public boolean getBoolean(ResourceFile instance) { return instance.mAllowShare; }
            @Override public void setBoolean(ResourceFile instance, boolean value) { instance.mAllowShare = value; }
            @Override public Boolean get(ResourceFile instance) { return instance.mAllowShare; }
            // Same null guard: a null Boolean leaves mAllowShare unchanged instead of throwing on
            // unboxing.
            @Override public void set(ResourceFile instance, Boolean value) { if (value != null) { instance.mAllowShare = value; } }
        })
        .setPropertyState(new Property<ResourceFile, PropertyState>() {
            @Override public void set(ResourceFile instance, PropertyState state) { instance.$mAllowShare_state = state; }
            @Override public PropertyState get(ResourceFile instance) { return instance.$mAllowShare_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mAllowShare_state;

    /**
     * Many-to-one foreign key to ResourceFolder.ID, with the same cascading delete, update and
     * save rules as MODULE. It also names ResourceFolder.FILES as the mapped attribute on the
     * folder side.
     */
    public final static QueryAttribute<ResourceFile, ResourceFolder> PARENT_FOLDER = new AttributeBuilder<ResourceFile, ResourceFolder>("mParentFolder", ResourceFolder.class)
        .setPropertyName("mParentFolder")
        .setProperty(new Property<ResourceFile, ResourceFolder>() {
            @Override public void set(ResourceFile instance, ResourceFolder value) { instance.mParentFolder = value; }
            @Override public ResourceFolder get(ResourceFile instance) { return instance.mParentFolder; }
        })
        .setPropertyState(new Property<ResourceFile, PropertyState>() {
            @Override public void set(ResourceFile instance, PropertyState state) { instance.$mParentFolder_state = state; }
            @Override public PropertyState get(ResourceFile instance) { return instance.$mParentFolder_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(ResourceFolder.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return ResourceFolder.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE)
        .setMappedAttribute(new Supplier<Attribute>() {
            // Deferred for the same reason as the referenced-attribute supplier:
            // ResourceFolder.FILES is only read when requery asks for it.
            @Override public Attribute get() { return ResourceFolder.FILES; }}).build();
    private PropertyState $mParentFolder_state;

    public final static QueryAttribute<ResourceFile, ResourceType> TYPE = new AttributeBuilder<ResourceFile, ResourceType>("mType", ResourceType.class)
        .setPropertyName("mType")
        .setProperty(new Property<ResourceFile, ResourceType>() {
            @Override public void set(ResourceFile instance, ResourceType value) { instance.mType = value; }
            @Override public ResourceType get(ResourceFile instance) { return instance.mType; }
        })
        .setPropertyState(new Property<ResourceFile, PropertyState>() {
            @Override public void set(ResourceFile instance, PropertyState state) { instance.$mType_state = state; }
            @Override public PropertyState get(ResourceFile instance) { return instance.$mType_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mType_state;

    public final static QueryAttribute<ResourceFile, String> URL = new AttributeBuilder<ResourceFile, String>("mUrl", String.class)
        .setPropertyName("mUrl")
        .setProperty(new Property<ResourceFile, String>() {
            @Override public void set(ResourceFile instance, String value) { instance.mUrl = value; }
            @Override public String get(ResourceFile instance) { return instance.mUrl; }
        })
        .setPropertyState(new Property<ResourceFile, PropertyState>() {
            @Override public void set(ResourceFile instance, PropertyState state) { instance.$mUrl_state = state; }
            @Override public PropertyState get(ResourceFile instance) { return instance.$mUrl_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mUrl_state;

    public final static QueryAttribute<ResourceFile, String> LOCAL_FILE = new AttributeBuilder<ResourceFile, String>("mLocalFile", String.class)
        .setPropertyName("mLocalFile")
        .setProperty(new Property<ResourceFile, String>() {
            @Override public void set(ResourceFile instance, String value) { instance.mLocalFile = value; }
            @Override public String get(ResourceFile instance) { return instance.mLocalFile; }
        })
        .setPropertyState(new Property<ResourceFile, PropertyState>() {
            @Override public void set(ResourceFile instance, PropertyState state) { instance.$mLocalFile_state = state; }
            @Override public PropertyState get(ResourceFile instance) { return instance.$mLocalFile_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mLocalFile_state;

    /**
     * Enum-typed column; nullable, so a row can exist without a status.
     */
    public final static QueryAttribute<ResourceFile, EResourceFileStatus> STATUS = new AttributeBuilder<ResourceFile, EResourceFileStatus>("mStatus", EResourceFileStatus.class)
        .setPropertyName("mStatus")
        .setProperty(new Property<ResourceFile, EResourceFileStatus>() {
            @Override public void set(ResourceFile instance, EResourceFileStatus value) { instance.mStatus = value; }
            @Override public EResourceFileStatus get(ResourceFile instance) { return instance.mStatus; }
        })
        .setPropertyState(new Property<ResourceFile, PropertyState>() {
            @Override public void set(ResourceFile instance, PropertyState state) { instance.$mStatus_state = state; }
            @Override public PropertyState get(ResourceFile instance) { return instance.$mStatus_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mStatus_state;

    /**
     * Non-nullable long column backed by a primitive field; LongProperty lets values be copied
     * without boxing.
     */
    public final static QueryAttribute<ResourceFile, Long> SIZE_IN_BYTES = new AttributeBuilder<ResourceFile, Long>("mSizeInBytes", long.class)
        .setPropertyName("mSizeInBytes")
        .setProperty(new LongProperty<ResourceFile>() {
            @Override public long getLong(ResourceFile instance) { return instance.mSizeInBytes; }
            @Override public void setLong(ResourceFile instance, long value) { instance.mSizeInBytes = value; }
            @Override public Long get(ResourceFile instance) { return instance.mSizeInBytes; }
            // Null is ignored here too. For example, with mSizeInBytes at 2048, set(instance,
            // null) leaves 2048 in place.
            @Override public void set(ResourceFile instance, Long value) { if (value != null) { instance.mSizeInBytes = value; } }
        })
        .setPropertyState(new Property<ResourceFile, PropertyState>() {
            @Override public void set(ResourceFile instance, PropertyState state) { instance.$mSizeInBytes_state = state; }
            @Override public PropertyState get(ResourceFile instance) { return instance.$mSizeInBytes_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mSizeInBytes_state;

    public final static QueryAttribute<ResourceFile, String> MIME_TYPE = new AttributeBuilder<ResourceFile, String>("mMimeType", String.class)
        .setPropertyName("mMimeType")
        .setProperty(new Property<ResourceFile, String>() {
            @Override public void set(ResourceFile instance, String value) { instance.mMimeType = value; }
            @Override public String get(ResourceFile instance) { return instance.mMimeType; }
        })
        .setPropertyState(new Property<ResourceFile, PropertyState>() {
            @Override public void set(ResourceFile instance, PropertyState state) { instance.$mMimeType_state = state; }
            @Override public PropertyState get(ResourceFile instance) { return instance.$mMimeType_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mMimeType_state;

    public final static QueryAttribute<ResourceFile, String> ICON_URL = new AttributeBuilder<ResourceFile, String>("mIconUrl", String.class)
        .setPropertyName("mIconUrl")
        .setProperty(new Property<ResourceFile, String>() {
            @Override public void set(ResourceFile instance, String value) { instance.mIconUrl = value; }
            @Override public String get(ResourceFile instance) { return instance.mIconUrl; }
        })
        .setPropertyState(new Property<ResourceFile, PropertyState>() {
            @Override public void set(ResourceFile instance, PropertyState state) { instance.$mIconUrl_state = state; }
            @Override public PropertyState get(ResourceFile instance) { return instance.$mIconUrl_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mIconUrl_state;

    /**
     * Boxed Long and nullable, so an absent download id is stored as null instead of a sentinel
     * number.
     */
    public final static QueryAttribute<ResourceFile, Long> DOWNLOAD_ID = new AttributeBuilder<ResourceFile, Long>("mDownloadId", Long.class)
        .setPropertyName("mDownloadId")
        .setProperty(new Property<ResourceFile, Long>() {
            @Override public void set(ResourceFile instance, Long value) { instance.mDownloadId = value; }
            @Override public Long get(ResourceFile instance) { return instance.mDownloadId; }
        })
        .setPropertyState(new Property<ResourceFile, PropertyState>() {
            @Override public void set(ResourceFile instance, PropertyState state) { instance.$mDownloadId_state = state; }
            @Override public PropertyState get(ResourceFile instance) { return instance.$mDownloadId_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mDownloadId_state;

    /**
     * Non-nullable boolean column with the same primitive property pattern and null guard as
     * ALLOW_SHARE.
     */
    public final static QueryAttribute<ResourceFile, Boolean> FEEDBACK_ENABLED = new AttributeBuilder<ResourceFile, Boolean>("mFeedbackEnabled", boolean.class)
        .setPropertyName("mFeedbackEnabled")
        .setProperty(new BooleanProperty<ResourceFile>() {
            @Override public boolean getBoolean(ResourceFile instance) { return instance.mFeedbackEnabled; }
            @Override public void setBoolean(ResourceFile instance, boolean value) { instance.mFeedbackEnabled = value; }
            @Override public Boolean get(ResourceFile instance) { return instance.mFeedbackEnabled; }
            // A null Boolean is skipped, so the previous flag value stays.
            @Override public void set(ResourceFile instance, Boolean value) { if (value != null) { instance.mFeedbackEnabled = value; } }
        })
        .setPropertyState(new Property<ResourceFile, PropertyState>() {
            @Override public void set(ResourceFile instance, PropertyState state) { instance.$mFeedbackEnabled_state = state; }
            @Override public PropertyState get(ResourceFile instance) { return instance.$mFeedbackEnabled_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mFeedbackEnabled_state;

    public final static QueryAttribute<ResourceFile, String> FEEDBACK_QUESTION = new AttributeBuilder<ResourceFile, String>("mFeedbackQuestion", String.class)
        .setPropertyName("mFeedbackQuestion")
        .setProperty(new Property<ResourceFile, String>() {
            @Override public void set(ResourceFile instance, String value) { instance.mFeedbackQuestion = value; }
            @Override public String get(ResourceFile instance) { return instance.mFeedbackQuestion; }
        })
        .setPropertyState(new Property<ResourceFile, PropertyState>() {
            @Override public void set(ResourceFile instance, PropertyState state) { instance.$mFeedbackQuestion_state = state; }
            @Override public PropertyState get(ResourceFile instance) { return instance.$mFeedbackQuestion_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mFeedbackQuestion_state;

    public final static QueryAttribute<ResourceFile, String> FEEDBACK = new AttributeBuilder<ResourceFile, String>("mFeedback", String.class)
        .setPropertyName("mFeedback")
        .setProperty(new Property<ResourceFile, String>() {
            @Override public void set(ResourceFile instance, String value) { instance.mFeedback = value; }
            @Override public String get(ResourceFile instance) { return instance.mFeedback; }
        })
        .setPropertyState(new Property<ResourceFile, PropertyState>() {
            @Override public void set(ResourceFile instance, PropertyState state) { instance.$mFeedback_state = state; }
            @Override public PropertyState get(ResourceFile instance) { return instance.$mFeedback_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mFeedback_state;

    /**
     * Boxed Integer declared nullable, unlike SORT_ORDER, so null can be stored and read back.
     */
    public final static QueryAttribute<ResourceFile, Integer> FEEDBACK_RATING = new AttributeBuilder<ResourceFile, Integer>("mFeedbackRating", Integer.class)
        .setPropertyName("mFeedbackRating")
        .setProperty(new Property<ResourceFile, Integer>() {
            @Override public void set(ResourceFile instance, Integer value) { instance.mFeedbackRating = value; }
            @Override public Integer get(ResourceFile instance) { return instance.mFeedbackRating; }
        })
        .setPropertyState(new Property<ResourceFile, PropertyState>() {
            @Override public void set(ResourceFile instance, PropertyState state) { instance.$mFeedbackRating_state = state; }
            @Override public PropertyState get(ResourceFile instance) { return instance.$mFeedbackRating_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mFeedbackRating_state;

    /**
     * Nullable Float attribute; a null value is stored as is, with no guard like the
     * primitive-backed attributes have.
     */
    public final static QueryAttribute<ResourceFile, Float> FEEDBACK_AVERAGE_RATING = new AttributeBuilder<ResourceFile, Float>("mFeedbackAverageRating", Float.class)
        .setPropertyName("mFeedbackAverageRating")
        .setProperty(new Property<ResourceFile, Float>() {
            @Override public void set(ResourceFile instance, Float value) { instance.mFeedbackAverageRating = value; }
            @Override public Float get(ResourceFile instance) { return instance.mFeedbackAverageRating; }
        })
        .setPropertyState(new Property<ResourceFile, PropertyState>() {
            @Override public void set(ResourceFile instance, PropertyState state) { instance.$mFeedbackAverageRating_state = state; }
            @Override public PropertyState get(ResourceFile instance) { return instance.$mFeedbackAverageRating_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mFeedbackAverageRating_state;

    /**
     * Nullable DateTime attribute with no foreign key or cascade rules.
     */
    public final static QueryAttribute<ResourceFile, DateTime> FEEDBACK_CREATED_ON_DEVICE = new AttributeBuilder<ResourceFile, DateTime>("mFeedbackCreatedOnDevice", DateTime.class)
        .setPropertyName("mFeedbackCreatedOnDevice")
        .setProperty(new Property<ResourceFile, DateTime>() {
            @Override public void set(ResourceFile instance, DateTime value) { instance.mFeedbackCreatedOnDevice = value; }
            @Override public DateTime get(ResourceFile instance) { return instance.mFeedbackCreatedOnDevice; }
        })
        .setPropertyState(new Property<ResourceFile, PropertyState>() {
            @Override public void set(ResourceFile instance, PropertyState state) { instance.$mFeedbackCreatedOnDevice_state = state; }
            @Override public PropertyState get(ResourceFile instance) { return instance.$mFeedbackCreatedOnDevice_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mFeedbackCreatedOnDevice_state;

    /**
     * One-to-many list attribute built with both the List type and the EventResource element type.
     * It maps to EventResource.RESOURCE_FILE, so it adds no column of its own. CascadeAction.SAVE
     * saves the listed relations when this file is saved. No delete action is set here.
     */
    public final static Attribute<ResourceFile, List<EventResource>> EVENT_RELATIONS = new ListAttributeBuilder<ResourceFile, List<EventResource>, EventResource>("mEventRelations", List.class, EventResource.class)
        .setPropertyName("mEventRelations")
        .setProperty(new Property<ResourceFile, List<EventResource>>() {
            @Override public void set(ResourceFile instance, List<EventResource> value) { instance.mEventRelations = value; }
            @Override public List<EventResource> get(ResourceFile instance) { return instance.mEventRelations; }
        })
        .setPropertyState(new Property<ResourceFile, PropertyState>() {
            @Override public void set(ResourceFile instance, PropertyState state) { instance.$mEventRelations_state = state; }
            @Override public PropertyState get(ResourceFile instance) { return instance.$mEventRelations_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false)
        .setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
            // Deferred so that EventResource's static attributes are read only when requery
            // resolves the mapping.
            @Override public Attribute get() { return EventResource.RESOURCE_FILE; }}).build();
    private PropertyState $mEventRelations_state;

    /**
     * Long-typed expression over the same mModule column as MODULE. It has no Property or state
     * slot, so it cannot be read from an instance. A query can compare the column with a plain id
     * value through it.
     */
    public final static QueryExpression<Long> MODULE_ID = new AttributeBuilder<ResourceFile, Long>("mModule", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Module.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Module.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Same idea for the parent-folder column: a Long view of mParentFolder carrying the same key
     * and cascade settings as PARENT_FOLDER.
     */
    public final static QueryExpression<Long> PARENT_FOLDER_ID = new AttributeBuilder<ResourceFile, Long>("mParentFolder", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(ResourceFolder.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return ResourceFolder.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Full attributes are registered with addAttribute. The two id-only views are registered with
     * addExpression, which keeps them out of the per-instance property set. Any new attribute must
     * be added here, or requery will not map it.
     */
    public final static Type<ResourceFile> $TYPE = new TypeBuilder<ResourceFile>(ResourceFile.class, "ResourceFile").setBaseType(AbstractResourceFile.class).setCacheable(true)
        .setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
        .addAttribute(ID).addAttribute(CREATED).addAttribute(MODIFIED).addAttribute(DELETED).addAttribute(MODULE).addAttribute(NAME).addAttribute(SORT_ORDER).addAttribute(ALLOW_SHARE).addAttribute(PARENT_FOLDER).addAttribute(TYPE).addAttribute(URL).addAttribute(LOCAL_FILE).addAttribute(STATUS).addAttribute(SIZE_IN_BYTES).addAttribute(MIME_TYPE).addAttribute(ICON_URL).addAttribute(DOWNLOAD_ID).addAttribute(FEEDBACK_ENABLED).addAttribute(FEEDBACK_QUESTION).addAttribute(FEEDBACK).addAttribute(FEEDBACK_RATING).addAttribute(FEEDBACK_AVERAGE_RATING).addAttribute(FEEDBACK_CREATED_ON_DEVICE).addAttribute(EVENT_RELATIONS).addExpression(MODULE_ID).addExpression(PARENT_FOLDER_ID)
        .setFactory(new Supplier<ResourceFile>() {
            // The factory gives requery a fresh instance, whose own proxy is created by its field
            // initializer.
            @Override public ResourceFile get() { return new ResourceFile(); }})
        .setProxyProvider(new Function<ResourceFile, EntityProxy<ResourceFile>>() {
            // Returns the instance's existing proxy, so requery and the accessors always share one
            // proxy and its state.
            @Override public EntityProxy<ResourceFile> apply(ResourceFile object) { return object.$proxy; }}).build();

    // Declared after $TYPE so the type is built before the parceler uses it.
    private static final EntityParceler<ResourceFile> PARCELER = new EntityParceler<ResourceFile>($TYPE);
}
