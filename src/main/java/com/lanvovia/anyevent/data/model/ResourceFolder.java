/*
 * Maps a folder record onto the requery persistence layer and lets the entity move between Android
 * components as a Parcelable. Each static attribute pairs a column name with a Property that reads
 * or writes one backing field and a second Property that holds that field's PropertyState; $TYPE
 * gathers them all. The public getters and setters do not touch fields themselves: they call the
 * per-instance EntityProxy, which goes through the attribute's Property and records state. Folders
 * form a tree through a self-referencing parent link and its inverse list, and each folder also
 * holds a list of files and points at one module. Parcel writing and reading both go through a
 * single EntityParceler built from $TYPE.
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

/**
 * ResourceFolder entity mapped through the static attributes and $TYPE below. Its backing fields are
 * declared in AbstractResourceFolder and reached through the property objects.
 */
public class ResourceFolder extends AbstractResourceFolder implements Parcelable {

    /**
     * Reads the key through the proxy; it can be null until an id has been set or loaded, because
     * the ID attribute is nullable.
     */
    public Long getId() {
        return $proxy.get(ID);
    }

    public void setId(Long id) {
        $proxy.set(ID, id);
    }

    /**
     * Stores the owning module through the proxy; because MODULE cascades SAVE, saving this folder
     * also saves the module passed here.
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
     * The proxy hands back a boxed Integer that is unboxed here; the backing field is a primitive
     * int, so the value cannot be null.
     */
    public int getSortOrder() {
        return $proxy.get(SORT_ORDER);
    }

    public void setSortOrder(int sortOrder) {
        $proxy.set(SORT_ORDER, sortOrder);
    }

    /**
     * Returns null for a folder with no parent, which the nullable PARENT_FOLDER attribute
     * permits.
     */
    public ResourceFolder getParentFolder() {
        return $proxy.get(PARENT_FOLDER);
    }

    /**
     * Sets this side of the parent link; SUBFOLDERS is mapped by PARENT_FOLDER, so the parent
     * foreign key stored for this folder is what places it in the parent's subfolder list.
     */
    public void setParentFolder(ResourceFolder parentFolder) {
        $proxy.set(PARENT_FOLDER, parentFolder);
    }

    /**
     * The inverse side of PARENT_FOLDER: the folders whose parent link points at this one.
     */
    public List<ResourceFolder> getSubfolders() {
        return $proxy.get(SUBFOLDERS);
    }

    /**
     * The files whose ResourceFile.PARENT_FOLDER points at this folder.
     */
    public List<ResourceFile> getFiles() {
        return $proxy.get(FILES);
    }

    @Override public String toString() {
        return $proxy.toString();
    }

    /**
     * Equality is decided by the two proxies rather than by object identity; hashCode below also
     * comes from the proxy, which keeps the pair consistent while both delegate.
     */
    @Override public boolean equals(Object o) {
        return o instanceof ResourceFolder && ((ResourceFolder) o).$proxy.equals($proxy);
    }

    @Override public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Android looks this field up by name to rebuild folders from a Parcel; PARCELER reads the
     * stored attribute values back into a new instance.
     */
    public final static Creator<ResourceFolder> CREATOR = new Creator<ResourceFolder>() {

        public ResourceFolder createFromParcel(Parcel source) {
            return PARCELER.readFromParcel(source);
        }

        // Only allocates the array; Android fills it with createFromParcel.
        public ResourceFolder[] newArray(int size) {
            return new ResourceFolder[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * The flags are not used; PARCELER writes the attribute values described by $TYPE.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        PARCELER.writeToParcel(this, dest);
    }

    /**
     * Each instance gets its own proxy, bound to the shared $TYPE; every accessor goes through it.
     */
    private final transient EntityProxy<ResourceFolder> $proxy = new EntityProxy<ResourceFolder>(this, $TYPE);

    /**
     * Primary key. setGenerated(false) means the value comes from the entity rather than from the
     * database, so it is expected to be set with setId before the folder is stored. The first
     * Property reads and writes mId; the second keeps that field's PropertyState, which the proxy
     * uses to tell whether the field has been loaded or modified.
     */
    public final static QueryAttribute<ResourceFolder, Long> ID = new AttributeBuilder<ResourceFolder, Long>("mId", Long.class)
        .setPropertyName("mId")
        .setProperty(new Property<ResourceFolder, Long>() {
            @Override public void set(ResourceFolder instance, Long value) { instance.mId = value; }
            @Override public Long get(ResourceFolder instance) { return instance.mId; }
        })
        .setPropertyState(new Property<ResourceFolder, PropertyState>() {
            @Override public void set(ResourceFolder instance, PropertyState state) { instance.$mId_state = state; }
            @Override public PropertyState get(ResourceFolder instance) { return instance.$mId_state; }})
        .setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * State slot for mId, read and written only through the second Property of ID; every attribute
     * below has its own slot of this kind.
     */
    private PropertyState $mId_state;

    /**
     * Nullable DateTime column reached through this attribute by the proxy and by queries;
     * MODIFIED and DELETED below follow the same pattern.
     */
    public final static QueryAttribute<ResourceFolder, DateTime> CREATED = new AttributeBuilder<ResourceFolder, DateTime>("mCreated", DateTime.class)
        .setPropertyName("mCreated")
        .setProperty(new Property<ResourceFolder, DateTime>() {
            @Override public void set(ResourceFolder instance, DateTime value) { instance.mCreated = value; }
            @Override public DateTime get(ResourceFolder instance) { return instance.mCreated; }
        })
        .setPropertyState(new Property<ResourceFolder, PropertyState>() {
            @Override public void set(ResourceFolder instance, PropertyState state) { instance.$mCreated_state = state; }
            @Override public PropertyState get(ResourceFolder instance) { return instance.$mCreated_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mCreated_state;

    public final static QueryAttribute<ResourceFolder, DateTime> MODIFIED = new AttributeBuilder<ResourceFolder, DateTime>("mModified", DateTime.class)
        .setPropertyName("mModified")
        .setProperty(new Property<ResourceFolder, DateTime>() {
            @Override public void set(ResourceFolder instance, DateTime value) { instance.mModified = value; }
            @Override public DateTime get(ResourceFolder instance) { return instance.mModified; }
        })
        .setPropertyState(new Property<ResourceFolder, PropertyState>() {
            @Override public void set(ResourceFolder instance, PropertyState state) { instance.$mModified_state = state; }
            @Override public PropertyState get(ResourceFolder instance) { return instance.$mModified_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mModified_state;

    public final static QueryAttribute<ResourceFolder, DateTime> DELETED = new AttributeBuilder<ResourceFolder, DateTime>("mDeleted", DateTime.class)
        .setPropertyName("mDeleted")
        .setProperty(new Property<ResourceFolder, DateTime>() {
            @Override public void set(ResourceFolder instance, DateTime value) { instance.mDeleted = value; }
            @Override public DateTime get(ResourceFolder instance) { return instance.mDeleted; }
        })
        .setPropertyState(new Property<ResourceFolder, PropertyState>() {
            @Override public void set(ResourceFolder instance, PropertyState state) { instance.$mDeleted_state = state; }
            @Override public PropertyState get(ResourceFolder instance) { return instance.$mDeleted_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mDeleted_state;

    /**
     * Many-to-one link stored as a foreign key to Module.ID. Deleting or updating the referenced
     * module row cascades to this folder's row, and saving the folder cascades a save to the
     * module. The referenced attribute is wrapped in a Supplier so Module.ID is looked up when
     * requery needs it rather than during this class's static initialization.
     */
    public final static QueryAttribute<ResourceFolder, Module> MODULE = new AttributeBuilder<ResourceFolder, Module>("mModule", Module.class)
        .setPropertyName("mModule")
        .setProperty(new Property<ResourceFolder, Module>() {
            @Override public void set(ResourceFolder instance, Module value) { instance.mModule = value; }
            @Override public Module get(ResourceFolder instance) { return instance.mModule; }
        })
        .setPropertyState(new Property<ResourceFolder, PropertyState>() {
            @Override public void set(ResourceFolder instance, PropertyState state) { instance.$mModule_state = state; }
            @Override public PropertyState get(ResourceFolder instance) { return instance.$mModule_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Module.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Module.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).build();
    private PropertyState $mModule_state;

    public final static QueryAttribute<ResourceFolder, String> NAME = new AttributeBuilder<ResourceFolder, String>("mName", String.class)
        .setPropertyName("mName")
        .setProperty(new Property<ResourceFolder, String>() {
            @Override public void set(ResourceFolder instance, String value) { instance.mName = value; }
            @Override public String get(ResourceFolder instance) { return instance.mName; }
        })
        .setPropertyState(new Property<ResourceFolder, PropertyState>() {
            @Override public void set(ResourceFolder instance, PropertyState state) { instance.$mName_state = state; }
            @Override public PropertyState get(ResourceFolder instance) { return instance.$mName_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mName_state;

    /**
     * Not nullable and backed by a primitive int; IntProperty gives the proxy getInt and setInt so
     * the value can be read and written without boxing.
     */
    public final static QueryAttribute<ResourceFolder, Integer> SORT_ORDER = new AttributeBuilder<ResourceFolder, Integer>("mSortOrder", int.class)
        .setPropertyName("mSortOrder")
        .setProperty(new IntProperty<ResourceFolder>() {
            @Override public int getInt(ResourceFolder instance) { return instance.mSortOrder; }
            @Override public void setInt(ResourceFolder instance, int value) { instance.mSortOrder = value; }
            @Override public Integer get(ResourceFolder instance) { return instance.mSortOrder; }
            // A null value is ignored and the field keeps what it had; for example, after
            // setSortOrder(3), set(folder, null) still leaves 3.
            @Override public void set(ResourceFolder instance, Integer value) { if (value != null) { instance.mSortOrder = value; } }
        })
        .setPropertyState(new Property<ResourceFolder, PropertyState>() {
            @Override public void set(ResourceFolder instance, PropertyState state) { instance.$mSortOrder_state = state; }
            @Override public PropertyState get(ResourceFolder instance) { return instance.$mSortOrder_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mSortOrder_state;

    /**
     * Same primitive pattern as SORT_ORDER, backed by a boolean field and marked not nullable.
     */
    public final static QueryAttribute<ResourceFolder, Boolean> ALLOW_SHARE = new AttributeBuilder<ResourceFolder, Boolean>("mAllowShare", boolean.class)
        .setPropertyName("mAllowShare")
        .setProperty(new BooleanProperty<ResourceFolder>() {
            @Override public boolean getBoolean(ResourceFolder instance) { return instance.mAllowShare; }
            @Override public void setBoolean(ResourceFolder instance, boolean value) { instance.mAllowShare = value; }
            @Override public Boolean get(ResourceFolder instance) { return instance.mAllowShare; }
            // Null is ignored here as well, so a field holding true still holds true after
            // set(folder, null).
            @Override public void set(ResourceFolder instance, Boolean value) { if (value != null) { instance.mAllowShare = value; } }
        })
        .setPropertyState(new Property<ResourceFolder, PropertyState>() {
            @Override public void set(ResourceFolder instance, PropertyState state) { instance.$mAllowShare_state = state; }
            @Override public PropertyState get(ResourceFolder instance) { return instance.$mAllowShare_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mAllowShare_state;

    /**
     * Self-referencing many-to-one link to ResourceFolder.ID, which is what makes folders a tree.
     * Deleting or updating a parent row cascades to its child rows through the database action,
     * and saving a folder cascades a save to its parent.
     */
    public final static QueryAttribute<ResourceFolder, ResourceFolder> PARENT_FOLDER = new AttributeBuilder<ResourceFolder, ResourceFolder>("mParentFolder", ResourceFolder.class)
        .setPropertyName("mParentFolder")
        .setProperty(new Property<ResourceFolder, ResourceFolder>() {
            @Override public void set(ResourceFolder instance, ResourceFolder value) { instance.mParentFolder = value; }
            @Override public ResourceFolder get(ResourceFolder instance) { return instance.mParentFolder; }
        })
        .setPropertyState(new Property<ResourceFolder, PropertyState>() {
            @Override public void set(ResourceFolder instance, PropertyState state) { instance.$mParentFolder_state = state; }
            @Override public PropertyState get(ResourceFolder instance) { return instance.$mParentFolder_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(ResourceFolder.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return ResourceFolder.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE)
        .setMappedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return ResourceFolder.SUBFOLDERS; }}).build();
    private PropertyState $mParentFolder_state;

    /**
     * One-to-many inverse of PARENT_FOLDER with no column of its own; its contents are the rows
     * whose parent foreign key equals this folder's id. Saving a folder cascades a save to each
     * folder in the list.
     */
    public final static Attribute<ResourceFolder, List<ResourceFolder>> SUBFOLDERS = new ListAttributeBuilder<ResourceFolder, List<ResourceFolder>, ResourceFolder>("mSubfolders", List.class, ResourceFolder.class)
        .setPropertyName("mSubfolders")
        .setProperty(new Property<ResourceFolder, List<ResourceFolder>>() {
            @Override public void set(ResourceFolder instance, List<ResourceFolder> value) { instance.mSubfolders = value; }
            @Override public List<ResourceFolder> get(ResourceFolder instance) { return instance.mSubfolders; }
        })
        .setPropertyState(new Property<ResourceFolder, PropertyState>() {
            @Override public void set(ResourceFolder instance, PropertyState state) { instance.$mSubfolders_state = state; }
            @Override public PropertyState get(ResourceFolder instance) { return instance.$mSubfolders_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false)
        .setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return ResourceFolder.PARENT_FOLDER; }}).build();
    private PropertyState $mSubfolders_state;

    /**
     * Inverse of ResourceFile.PARENT_FOLDER: ResourceFile holds the foreign key, and saving this
     * folder cascades a save to each listed file.
     */
    public final static Attribute<ResourceFolder, List<ResourceFile>> FILES = new ListAttributeBuilder<ResourceFolder, List<ResourceFile>, ResourceFile>("mFiles", List.class, ResourceFile.class)
        .setPropertyName("mFiles")
        .setProperty(new Property<ResourceFolder, List<ResourceFile>>() {
            @Override public void set(ResourceFolder instance, List<ResourceFile> value) { instance.mFiles = value; }
            @Override public List<ResourceFile> get(ResourceFolder instance) { return instance.mFiles; }
        })
        .setPropertyState(new Property<ResourceFolder, PropertyState>() {
            @Override public void set(ResourceFolder instance, PropertyState state) { instance.$mFiles_state = state; }
            @Override public PropertyState get(ResourceFolder instance) { return instance.$mFiles_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false)
        .setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return ResourceFile.PARENT_FOLDER; }}).build();
    private PropertyState $mFiles_state;

    /**
     * Names the same mModule column as MODULE but types it as the raw Long key, so queries can
     * filter by module id without a Module instance. It is added to $TYPE as an expression, not an
     * attribute, so it has no backing field or Property.
     */
    public final static QueryExpression<Long> MODULE_ID = new AttributeBuilder<ResourceFolder, Long>("mModule", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Module.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Module.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Same idea for the mParentFolder column: a condition comparing it to 5, for example, selects
     * the direct children of the folder whose id is 5 without loading that folder.
     */
    public final static QueryExpression<Long> PARENT_FOLDER_ID = new AttributeBuilder<ResourceFolder, Long>("mParentFolder", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(ResourceFolder.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return ResourceFolder.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Registers every attribute and expression under the entity name ResourceFolder, with
     * AbstractResourceFolder as the base type. It has to come after all the attribute fields,
     * since addAttribute and addExpression read those static fields and would get null for any
     * declared later. Cacheable lets the store keep loaded instances in its entity cache.
     */
    public final static Type<ResourceFolder> $TYPE = new TypeBuilder<ResourceFolder>(ResourceFolder.class, "ResourceFolder").setBaseType(AbstractResourceFolder.class).setCacheable(true)
        .setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
        .addAttribute(ID).addAttribute(CREATED).addAttribute(MODIFIED).addAttribute(DELETED).addAttribute(MODULE).addAttribute(NAME).addAttribute(SORT_ORDER).addAttribute(ALLOW_SHARE).addAttribute(PARENT_FOLDER).addAttribute(SUBFOLDERS).addAttribute(FILES).addExpression(MODULE_ID).addExpression(PARENT_FOLDER_ID)
        .setFactory(new Supplier<ResourceFolder>() {
            // Factory the store calls to create an empty instance when it loads a row; each new
            // instance builds its own proxy in the field initializer.
            @Override public ResourceFolder get() { return new ResourceFolder(); }})
        .setProxyProvider(new Function<ResourceFolder, EntityProxy<ResourceFolder>>() {
            // Gives requery access to an instance's private proxy from outside the class.
            @Override public EntityProxy<ResourceFolder> apply(ResourceFolder object) { return object.$proxy; }}).build();

    // Declared after $TYPE so the type is built before the parceler uses it.
    private static final EntityParceler<ResourceFolder> PARCELER = new EntityParceler<ResourceFolder>($TYPE);
}
