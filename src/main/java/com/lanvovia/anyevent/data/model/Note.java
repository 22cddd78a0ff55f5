/*
 * Maps a note record onto a requery entity that the data store can save and query, and that
 * Android can pass between components as a Parcelable. Every public accessor goes through the
 * instance's EntityProxy. The proxy reaches the backing field, and that field's PropertyState,
 * through the Property pair registered on the matching static attribute. The static attributes are
 * collected into $TYPE, which also tells the store how to create a blank Note and how to find an
 * instance's proxy. Parcel reads and writes are handed to PARCELER, which is built from that same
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
import java.util.UUID;

import org.joda.time.DateTime;

/**
 * The value fields such as mId and mTitle are not declared in this class, so they are inherited
 * from AbstractNote. This class adds the attribute metadata and the proxy-backed accessors over
 * those fields.
 */
public class Note extends AbstractNote implements Parcelable {

    /**
     * The $TYPE factory calls this constructor when the store needs a blank Note, so it must stay
     * public and take no arguments.
     */
    public Note() {
        super();
    }

    /**
     * Passes the source object to the superclass constructor. The new Note still gets its own
     * proxy from the $proxy field initialiser, because that field is set per instance.
     */
    public Note(AbstractNote abstractNote) {
        super(abstractNote);
    }

    /**
     * Reads through the proxy rather than the field directly, so the proxy's handling of the
     * property state for MODULE applies.
     */
    public NotesModule getModule() {
        return $proxy.get(MODULE);
    }

    /**
     * MODULE cascades SAVE, so saving this note through the store also saves the NotesModule set
     * here.
     */
    public void setModule(NotesModule module) {
        $proxy.set(MODULE, module);
    }

    /**
     * AUTHOR is declared with delete action SET_NULL, so this can return null after the referenced
     * Attendee is deleted.
     */
    public Attendee getAuthor() {
        return $proxy.get(AUTHOR);
    }

    public void setAuthor(Attendee author) {
        $proxy.set(AUTHOR, author);
    }

    /**
     * Returns the list behind the one-to-many ATTACHMENTS attribute. There is no setter in this
     * class, so callers work with the list returned here. Saving or deleting the note cascades to
     * its attachments.
     */
    public List<NoteAttachment> getAttachments() {
        return $proxy.get(ATTACHMENTS);
    }

    public UUID getId() {
        return $proxy.get(ID);
    }

    /**
     * ID is the key and is declared not generated, so the store does not create a value itself. A
     * UUID has to be assigned here before the note is first inserted.
     */
    public void setId(UUID id) {
        $proxy.set(ID, id);
    }

    public DateTime getCreatedOnDevice() {
        return $proxy.get(CREATED_ON_DEVICE);
    }

    public void setCreatedOnDevice(DateTime createdOnDevice) {
        $proxy.set(CREATED_ON_DEVICE, createdOnDevice);
    }

    public DateTime getModifiedOnDevice() {
        return $proxy.get(MODIFIED_ON_DEVICE);
    }

    /**
     * MODIFIED_ON_DEVICE and MODIFIED are separate attributes with separate state fields, so
     * setting one leaves the other unchanged.
     */
    public void setModifiedOnDevice(DateTime modifiedOnDevice) {
        $proxy.set(MODIFIED_ON_DEVICE, modifiedOnDevice);
    }

    /**
     * This class offers only a setter for DELETED_ON_DEVICE. Reads go through the attribute, for
     * example in queries, and the attribute is still registered in $TYPE.
     */
    public void setDeletedOnDevice(DateTime deletedOnDevice) {
        $proxy.set(DELETED_ON_DEVICE, deletedOnDevice);
    }

    /**
     * CREATED likewise has only a setter here. Its value can still be read through the CREATED
     * attribute.
     */
    public void setCreated(DateTime created) {
        $proxy.set(CREATED, created);
    }

    public DateTime getModified() {
        return $proxy.get(MODIFIED);
    }

    public void setModified(DateTime modified) {
        $proxy.set(MODIFIED, modified);
    }

    public String getTitle() {
        return $proxy.get(TITLE);
    }

    public void setTitle(String title) {
        $proxy.set(TITLE, title);
    }

    public NoteStatus getStatus() {
        return $proxy.get(STATUS);
    }

    public void setStatus(NoteStatus status) {
        $proxy.set(STATUS, status);
    }

    public String getContent() {
        return $proxy.get(CONTENT);
    }

    public void setContent(String content) {
        $proxy.set(CONTENT, content);
    }

    public List<String> getTags() {
        return $proxy.get(TAGS);
    }

    public void setTags(List<String> tags) {
        $proxy.set(TAGS, tags);
    }

    /**
     * The primitive parameter matches REPORTED_AS_INAPPROPRIATE, which is declared non-nullable
     * and backed by a BooleanProperty.
     */
    public void setReportedAsInappropriate(boolean reportedAsInappropriate) {
        $proxy.set(REPORTED_AS_INAPPROPRIATE, reportedAsInappropriate);
    }

    /**
     * The proxy returns a Boolean, which is unboxed into the primitive return value.
     */
    public boolean isSentToAdmin() {
        return $proxy.get(SENT_TO_ADMIN);
    }

    public void setSentToAdmin(boolean sentToAdmin) {
        $proxy.set(SENT_TO_ADMIN, sentToAdmin);
    }

    /**
     * Delegates to the proxy, so the text is whatever the proxy builds from the entity's attribute
     * values.
     */
    @Override public String toString() {
        return $proxy.toString();
    }

    /**
     * Equality follows the proxies' comparison rather than object identity. Any object that is not
     * a Note, including null, gives false.
     */
    @Override public boolean equals(Object o) {
        return o instanceof Note && ((Note)o).$proxy.equals($proxy);
    }

    /**
     * Uses the proxy's hash, the same object equals compares, so two notes that are equal under
     * equals share a hash code and behave consistently as map keys or set members.
     */
    @Override public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild Notes from a Parcel. It is the
     * reverse of writeToParcel.
     */
    public final static Creator<Note> CREATOR = new Creator<Note>(){

        // Rebuilds the Note through PARCELER, the same object writeToParcel uses, so reading and
        // writing stay symmetric.
        public Note createFromParcel(Parcel source) {
            return PARCELER.readFromParcel(source);
        }

        // Returns an array of nulls of the requested size, as the Parcelable contract expects.
        public Note[] newArray(int size) {
            return new Note[size];
        }
    };

    /**
     * Zero declares that the parcelled content holds no special objects such as file descriptors.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * The flags are not used. PARCELER writes the entity from its attribute values as described by
     * $TYPE.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        PARCELER.writeToParcel(this, dest);
    }

    /**
     * Each instance owns exactly one proxy, bound to this object and $TYPE. $TYPE is static and is
     * built when the class initialises, so it is ready before any constructor runs. The transient
     * modifier keeps the proxy out of Java serialisation.
     */
    private final transient EntityProxy<Note> $proxy = new EntityProxy<Note>(this, $TYPE);

    // Property references to attributes.

    public final static QueryAttribute<Note, UUID> ID = new AttributeBuilder<Note, UUID>("mId", UUID.class)
        .setPropertyName("mId")
        .setProperty(new Property<Note, UUID>() {
            // Each attribute registers two Property pairs. This pair reads and writes the value
            // field directly. The next pair reads and writes the field that holds the proxy's
            // PropertyState for that value.
            @Override public void set(Note instance, UUID value) { instance.mId = value; }
            @Override public UUID get(Note instance) { return instance.mId; }
        })
        .setPropertyState(new Property<Note, PropertyState>() {
            @Override public void set(Note instance, PropertyState state) { instance.$mId_state = state; }
            // ID is the only attribute flagged as the key. It is declared not generated and
            // nullable.
            @Override public PropertyState get(Note instance) { return instance.$mId_state; }})
        .setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * Each attribute has one state field, which is touched only through that attribute's state
     * Property.
     */
    private PropertyState $mId_state;

    /**
     * The attribute name and the property name are both the field name, mCreatedOnDevice. The
     * remaining scalar attributes follow the same pattern without the key flag.
     */
    public final static QueryAttribute<Note, DateTime> CREATED_ON_DEVICE = new AttributeBuilder<Note, DateTime>("mCreatedOnDevice", DateTime.class)
        .setPropertyName("mCreatedOnDevice")
        .setProperty(new Property<Note, DateTime>() {
            @Override public void set(Note instance, DateTime value) { instance.mCreatedOnDevice = value; }
            @Override public DateTime get(Note instance) { return instance.mCreatedOnDevice; }
        })
        .setPropertyState(new Property<Note, PropertyState>() {
            @Override public void set(Note instance, PropertyState state) { instance.$mCreatedOnDevice_state = state; }
            @Override public PropertyState get(Note instance) { return instance.$mCreatedOnDevice_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mCreatedOnDevice_state;

    public final static QueryAttribute<Note, DateTime> MODIFIED_ON_DEVICE = new AttributeBuilder<Note, DateTime>("mModifiedOnDevice", DateTime.class)
        .setPropertyName("mModifiedOnDevice")
        .setProperty(new Property<Note, DateTime>() {
            @Override public void set(Note instance, DateTime value) { instance.mModifiedOnDevice = value; }
            @Override public DateTime get(Note instance) { return instance.mModifiedOnDevice; }
        })
        .setPropertyState(new Property<Note, PropertyState>() {
            @Override public void set(Note instance, PropertyState state) { instance.$mModifiedOnDevice_state = state; }
            @Override public PropertyState get(Note instance) { return instance.$mModifiedOnDevice_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mModifiedOnDevice_state;

    public final static QueryAttribute<Note, DateTime> DELETED_ON_DEVICE = new AttributeBuilder<Note, DateTime>("mDeletedOnDevice", DateTime.class)
        .setPropertyName("mDeletedOnDevice")
        .setProperty(new Property<Note, DateTime>() {
            @Override public void set(Note instance, DateTime value) { instance.mDeletedOnDevice = value; }
            @Override public DateTime get(Note instance) { return instance.mDeletedOnDevice; }
        })
        .setPropertyState(new Property<Note, PropertyState>() {
            @Override public void set(Note instance, PropertyState state) { instance.$mDeletedOnDevice_state = state; }
            @Override public PropertyState get(Note instance) { return instance.$mDeletedOnDevice_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mDeletedOnDevice_state;

    /**
     * CREATED and CREATED_ON_DEVICE are independent attributes with separate fields and states.
     * Setting one never updates the other.
     */
    public final static QueryAttribute<Note, DateTime> CREATED = new AttributeBuilder<Note, DateTime>("mCreated", DateTime.class)
        .setPropertyName("mCreated")
        .setProperty(new Property<Note, DateTime>() {
            @Override public void set(Note instance, DateTime value) { instance.mCreated = value; }
            @Override public DateTime get(Note instance) { return instance.mCreated; }
        })
        .setPropertyState(new Property<Note, PropertyState>() {
            @Override public void set(Note instance, PropertyState state) { instance.$mCreated_state = state; }
            @Override public PropertyState get(Note instance) { return instance.$mCreated_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mCreated_state;

    public final static QueryAttribute<Note, DateTime> MODIFIED = new AttributeBuilder<Note, DateTime>("mModified", DateTime.class)
        .setPropertyName("mModified")
        .setProperty(new Property<Note, DateTime>() {
            @Override public void set(Note instance, DateTime value) { instance.mModified = value; }
            @Override public DateTime get(Note instance) { return instance.mModified; }
        })
        .setPropertyState(new Property<Note, PropertyState>() {
            @Override public void set(Note instance, PropertyState state) { instance.$mModified_state = state; }
            @Override public PropertyState get(Note instance) { return instance.$mModified_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mModified_state;

    /**
     * DELETED has no accessor in this class. It is still added to $TYPE, so it is part of the
     * mapped type and usable in queries through this attribute.
     */
    public final static QueryAttribute<Note, DateTime> DELETED = new AttributeBuilder<Note, DateTime>("mDeleted", DateTime.class)
        .setPropertyName("mDeleted")
        .setProperty(new Property<Note, DateTime>() {
            @Override public void set(Note instance, DateTime value) { instance.mDeleted = value; }
            @Override public DateTime get(Note instance) { return instance.mDeleted; }
        })
        .setPropertyState(new Property<Note, PropertyState>() {
            @Override public void set(Note instance, PropertyState state) { instance.$mDeleted_state = state; }
            @Override public PropertyState get(Note instance) { return instance.$mDeleted_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mDeleted_state;

    public final static QueryAttribute<Note, String> TITLE = new AttributeBuilder<Note, String>("mTitle", String.class)
        .setPropertyName("mTitle")
        .setProperty(new Property<Note, String>() {
            @Override public void set(Note instance, String value) { instance.mTitle = value; }
            @Override public String get(Note instance) { return instance.mTitle; }
        })
        .setPropertyState(new Property<Note, PropertyState>() {
            @Override public void set(Note instance, PropertyState state) { instance.$mTitle_state = state; }
            @Override public PropertyState get(Note instance) { return instance.$mTitle_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mTitle_state;

    public final static QueryAttribute<Note, NoteStatus> STATUS = new AttributeBuilder<Note, NoteStatus>("mStatus", NoteStatus.class)
        .setPropertyName("mStatus")
        .setProperty(new Property<Note, NoteStatus>() {
            @Override public void set(Note instance, NoteStatus value) { instance.mStatus = value; }
            @Override public NoteStatus get(Note instance) { return instance.mStatus; }
        })
        .setPropertyState(new Property<Note, PropertyState>() {
            @Override public void set(Note instance, PropertyState state) { instance.$mStatus_state = state; }
            @Override public PropertyState get(Note instance) { return instance.$mStatus_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mStatus_state;

    public final static QueryAttribute<Note, String> CONTENT = new AttributeBuilder<Note, String>("mContent", String.class)
        .setPropertyName("mContent")
        .setProperty(new Property<Note, String>() {
            @Override public void set(Note instance, String value) { instance.mContent = value; }
            @Override public String get(Note instance) { return instance.mContent; }
        })
        .setPropertyState(new Property<Note, PropertyState>() {
            @Override public void set(Note instance, PropertyState state) { instance.$mContent_state = state; }
            @Override public PropertyState get(Note instance) { return instance.$mContent_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mContent_state;

    /**
     * Java has no class literal for List<String>, so the raw List.class is cast to Class. The
     * unchecked warning from that cast is suppressed.
     */
    @SuppressWarnings("unchecked")
    public final static QueryAttribute<Note, List<String>> TAGS = new AttributeBuilder<Note, List<String>>("mTags", (Class) List.class)
        .setPropertyName("mTags")
        .setProperty(new Property<Note, List<String>>() {
            @Override public void set(Note instance, List<String> value) { instance.mTags = value; }
            @Override public List<String> get(Note instance) { return instance.mTags; }
        })
        .setPropertyState(new Property<Note, PropertyState>() {
            @Override public void set(Note instance, PropertyState state) { instance.$mTags_state = state; }
            @Override public PropertyState get(Note instance) { return instance.$mTags_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mTags_state;

    /**
     * BooleanProperty supplies primitive getBoolean and setBoolean alongside the boxed get and
     * set, so a caller using the primitive form avoids boxing. Nullable is false, matching the
     * primitive field.
     */
    public final static QueryAttribute<Note, Boolean> REPORTED_AS_INAPPROPRIATE = new AttributeBuilder<Note, Boolean>("mReportedAsInappropriate", boolean.class)
        .setPropertyName("mReportedAsInappropriate")
        .setProperty(new BooleanProperty<Note>() {
            @Override public boolean getBoolean(Note instance) { return instance.mReportedAsInappropriate; }
            @Override public void setBoolean(Note instance, boolean value) { instance.mReportedAsInappropriate = value; }
            @Override public Boolean get(Note instance) { return instance.mReportedAsInappropriate; }
            @Override public void set(Note instance, Boolean value) { instance.mReportedAsInappropriate = value; }
        })
        .setPropertyState(new Property<Note, PropertyState>() {
            @Override public void set(Note instance, PropertyState state) { instance.$mReportedAsInappropriate_state = state; }
            @Override public PropertyState get(Note instance) { return instance.$mReportedAsInappropriate_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mReportedAsInappropriate_state;

    /**
     * Built the same way as REPORTED_AS_INAPPROPRIATE: a primitive-capable BooleanProperty and a
     * non-nullable declaration.
     */
    public final static QueryAttribute<Note, Boolean> SENT_TO_ADMIN = new AttributeBuilder<Note, Boolean>("mSentToAdmin", boolean.class)
        .setPropertyName("mSentToAdmin")
        .setProperty(new BooleanProperty<Note>() {
            @Override public boolean getBoolean(Note instance) { return instance.mSentToAdmin; }
            @Override public void setBoolean(Note instance, boolean value) { instance.mSentToAdmin = value; }
            @Override public Boolean get(Note instance) { return instance.mSentToAdmin; }
            @Override public void set(Note instance, Boolean value) { instance.mSentToAdmin = value; }
        })
        .setPropertyState(new Property<Note, PropertyState>() {
            @Override public void set(Note instance, PropertyState state) { instance.$mSentToAdmin_state = state; }
            @Override public PropertyState get(Note instance) { return instance.$mSentToAdmin_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mSentToAdmin_state;

    /**
     * Many notes can point at one NotesModule through its ID. Deleting that module, or changing
     * its key, cascades to these notes. Saving a note also saves its module.
     */
    public final static QueryAttribute<Note, NotesModule> MODULE = new AttributeBuilder<Note, NotesModule>("mModule", NotesModule.class)
        .setPropertyName("mModule")
        .setProperty(new Property<Note, NotesModule>() {
            @Override public void set(Note instance, NotesModule value) { instance.mModule = value; }
            @Override public NotesModule get(Note instance) { return instance.mModule; }
        })
        .setPropertyState(new Property<Note, PropertyState>() {
            @Override public void set(Note instance, PropertyState state) { instance.$mModule_state = state; }
            @Override public PropertyState get(Note instance) { return instance.$mModule_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(NotesModule.class).setReferencedAttribute(new Supplier<Attribute>() {
            // The referenced NotesModule.ID is supplied through a Supplier. It is therefore looked
            // up only when requested, not while Note's static fields are being initialised.
            @Override public Attribute get() { return NotesModule.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).build();
    private PropertyState $mModule_state;

    /**
     * A one-to-one foreign key to Attendee.ID, saved along with the note through the SAVE cascade.
     */
    public final static QueryAttribute<Note, Attendee> AUTHOR = new AttributeBuilder<Note, Attendee>("mAuthor", Attendee.class)
        .setPropertyName("mAuthor")
        .setProperty(new Property<Note, Attendee>() {
            @Override public void set(Note instance, Attendee value) { instance.mAuthor = value; }
            @Override public Attendee get(Note instance) { return instance.mAuthor; }
        })
        .setPropertyState(new Property<Note, PropertyState>() {
            @Override public void set(Note instance, PropertyState state) { instance.$mAuthor_state = state; }
            @Override public PropertyState get(Note instance) { return instance.$mAuthor_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Attendee.class).setReferencedAttribute(new Supplier<Attribute>() {
            // Deleting the Attendee sets this column to null instead of removing the note. Key
            // updates on the Attendee still cascade.
            @Override public Attribute get() { return Attendee.ID; }}).setDeleteAction(ReferentialAction.SET_NULL).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_ONE).build();
    private PropertyState $mAuthor_state;

    /**
     * This attribute does not map a column in this class. It is mapped by NoteAttachment.NOTE, so
     * the link to the note is kept on the attachment side. Save and delete both cascade to the
     * attachments.
     */
    public final static Attribute<Note, List<NoteAttachment>> ATTACHMENTS = new ListAttributeBuilder<Note, List<NoteAttachment>, NoteAttachment>("mAttachments", List.class, NoteAttachment.class)
        .setPropertyName("mAttachments")
        .setProperty(new Property<Note, List<NoteAttachment>>() {
            @Override public void set(Note instance, List<NoteAttachment> value) { instance.mAttachments = value; }
            @Override public List<NoteAttachment> get(Note instance) { return instance.mAttachments; }
        })
        .setPropertyState(new Property<Note, PropertyState>() {
            @Override public void set(Note instance, PropertyState state) { instance.$mAttachments_state = state; }
            @Override public PropertyState get(Note instance) { return instance.$mAttachments_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false)
        .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
            // NoteAttachment.NOTE is likewise deferred through a Supplier, so it is read only when
            // the mapping is needed.
            @Override public Attribute get() { return NoteAttachment.NOTE; }}).build();
    private PropertyState $mAttachments_state;

    /**
     * MODULE_ID exposes the same mModule column typed as Long, so queries can compare the raw key
     * without going through a NotesModule object. It has no Property, so it never reads or writes
     * a field.
     */
    public final static QueryExpression<Long> MODULE_ID = new AttributeBuilder<Note, Long>("mModule", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(NotesModule.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return NotesModule.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * AUTHOR_ID is the Long-typed counterpart of AUTHOR over the mAuthor column, with the same
     * referential actions.
     */
    public final static QueryExpression<Long> AUTHOR_ID = new AttributeBuilder<Note, Long>("mAuthor", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Attendee.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Attendee.ID; }}).setDeleteAction(ReferentialAction.SET_NULL).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * All 16 declared attributes and both expressions are registered here. A new attribute has to
     * be added to this chain to become part of the type. The type is marked cacheable and mutable.
     */
    public final static Type<Note> $TYPE = new TypeBuilder<Note>(Note.class, "Note").setBaseType(AbstractNote.class).setCacheable(true)
        .setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
        .addAttribute(MODIFIED_ON_DEVICE).addAttribute(AUTHOR).addAttribute(DELETED).addAttribute(REPORTED_AS_INAPPROPRIATE).addAttribute(MODULE).addAttribute(DELETED_ON_DEVICE).addAttribute(CREATED).addAttribute(STATUS).addAttribute(CREATED_ON_DEVICE).addAttribute(ATTACHMENTS).addAttribute(TITLE).addAttribute(SENT_TO_ADMIN).addAttribute(ID).addAttribute(CONTENT).addAttribute(MODIFIED).addAttribute(TAGS).addExpression(AUTHOR_ID).addExpression(MODULE_ID).setFactory(new Supplier<Note>() {
            // The store calls this factory when it needs a blank Note to fill in, for example
            // while reading a row.
            @Override public Note get() { return new Note(); }})
        .setProxyProvider(new Function<Note, EntityProxy<Note>>(){
            // Lets the store reach an instance's private $proxy through $TYPE without touching the
            // field itself.
            @Override public EntityProxy<Note> apply(Note object) { return object.$proxy; }}).build();

    // Declared after $TYPE so the type is built before the parceler uses it.
    private static final EntityParceler<Note> PARCELER = new EntityParceler<Note>($TYPE);

}
