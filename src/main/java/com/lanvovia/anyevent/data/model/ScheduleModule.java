/*
 * Describes one persisted schedule-module record to the requery ORM and lets it be passed between
 * Android components as a Parcelable. Each column, relation and list attribute pairs a name with a
 * value Property and a PropertyState Property. $TYPE gathers those attributes, four raw
 * foreign-key expressions, a factory and a proxy provider. Getters and setters work only through
 * the instance's proxy, and Parcel reads and writes go through PARCELER, so every path uses the
 * same attribute list. Static fields depend on textual initialization order: attributes, then
 * expressions, then $TYPE, then the parceler.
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

/**
 * ScheduleModule entity mapped through the static attributes and $TYPE below. Its backing fields are
 * declared in AbstractScheduleModule and reached through the property objects.
 */
public class ScheduleModule extends AbstractScheduleModule implements Parcelable {

    /**
     * Reads the key through the proxy, which calls ID's value Property to fetch mId. ID is
     * declared nullable and not generated, so requery does not treat it as a database-generated
     * value; the caller supplies it.
     */
    public Long getId() {
        return $proxy.get(ID);
    }

    /**
     * Goes through the proxy rather than assigning mId directly, so the change passes through
     * requery's state tracking held in $mId_state; a direct field write would skip that
     * bookkeeping.
     */
    public void setId(Long id) {
        $proxy.set(ID, id);
    }

    /**
     * TYPE is a plain nullable column with no reference settings, so the result may be null and
     * callers should handle that case.
     */
    public ScheduleType getType() {
        return $proxy.get(TYPE);
    }

    /**
     * Accepts any ScheduleType or null, since TYPE is nullable; the proxy stores it through TYPE's
     * Property into mType.
     */
    public void setType(ScheduleType type) {
        $proxy.set(TYPE, type);
    }

    /**
     * MODULE is a one-to-one foreign key to Module.ID, and this getter yields the referenced
     * Module object; MODULE_ID exposes the same column as a raw Long for queries.
     */
    public Module getModule() {
        return $proxy.get(MODULE);
    }

    /**
     * Because MODULE cascades SAVE, the Module passed here is saved along with this entity. Its
     * delete action is CASCADE, so removing that Module row in the database also removes this row.
     */
    public void setModule(Module module) {
        $proxy.set(MODULE, module);
    }

    /**
     * Many schedule modules may point at one NotesModule. The inverse side is
     * NotesModule.SCHEDULE_MODULES, and both ends describe the same link.
     */
    public NotesModule getNotesModule() {
        return $proxy.get(NOTES_MODULE);
    }

    /**
     * Passing null clears the link. Because of SET_NULL on delete, deleting the NotesModule row
     * leaves this row in place with a null reference.
     */
    public void setNotesModule(NotesModule notesModule) {
        $proxy.set(NOTES_MODULE, notesModule);
    }

    /**
     * SECTIONS owns no column in this table. It is a one-to-many list whose link is stored by
     * Section.MODULE on each Section, and saving this entity cascades the save to the sections in
     * the list.
     */
    public List<Section> getSections() {
        return $proxy.get(SECTIONS);
    }

    /**
     * A many-to-one reference to a FieldFilter, declared without a mapped attribute, so only this
     * side names the relationship in this mapping; DEFAULT_GROUP_BY_ID gives the raw key.
     */
    public FieldFilter getDefaultGroupBy() {
        return $proxy.get(DEFAULT_GROUP_BY);
    }

    /**
     * Deleting the referenced FieldFilter row sets this column to null rather than removing the
     * schedule module, and a FieldFilter set here is saved with this entity.
     */
    public void setDefaultGroupBy(FieldFilter defaultGroupBy) {
        $proxy.set(DEFAULT_GROUP_BY, defaultGroupBy);
    }

    /**
     * A plain nullable text column; the proxy returns whatever was last set or loaded, and nothing
     * in this class checks or expands the template.
     */
    public String getNoteTemplate() {
        return $proxy.get(NOTE_TEMPLATE);
    }

    public void setNoteTemplate(String noteTemplate) {
        $proxy.set(NOTE_TEMPLATE, noteTemplate);
    }

    /**
     * Mapped like the note template: a nullable text column that the entity stores without
     * interpretation.
     */
    public String getShareBodyTemplate() {
        return $proxy.get(SHARE_BODY_TEMPLATE);
    }

    public void setShareBodyTemplate(String shareBodyTemplate) {
        $proxy.set(SHARE_BODY_TEMPLATE, shareBodyTemplate);
    }

    /**
     * READONLY is a non-nullable boolean column. The primitive argument is boxed for the proxy and
     * so is never null on this path.
     */
    public void setReadonly(boolean readonly) {
        $proxy.set(READONLY, readonly);
    }

    /**
     * The four section-title strings (main event, subevents, attendees, owners) are independent
     * nullable text columns, each mapped the same way.
     */
    public String getMainEventSectionTitle() {
        return $proxy.get(MAIN_EVENT_SECTION_TITLE);
    }

    public void setMainEventSectionTitle(String mainEventSectionTitle) {
        $proxy.set(MAIN_EVENT_SECTION_TITLE, mainEventSectionTitle);
    }

    /**
     * Same mapping as the main event title; null is allowed.
     */
    public String getSubeventsSectionTitle() {
        return $proxy.get(SUBEVENTS_SECTION_TITLE);
    }

    public void setSubeventsSectionTitle(String subeventsSectionTitle) {
        $proxy.set(SUBEVENTS_SECTION_TITLE, subeventsSectionTitle);
    }

    /**
     * A one-to-one foreign key to a FieldsSchema. Unlike MODULE, deleting the referenced schema
     * sets this column to null instead of deleting this row.
     */
    public FieldsSchema getEventFields() {
        return $proxy.get(EVENT_FIELDS);
    }

    /**
     * The schema given here is saved with this entity because EVENT_FIELDS cascades SAVE.
     */
    public void setEventFields(FieldsSchema eventFields) {
        $proxy.set(EVENT_FIELDS, eventFields);
    }

    /**
     * Nullable text column, mapped like the other section titles.
     */
    public String getAttendeesSectionTitle() {
        return $proxy.get(ATTENDEES_SECTION_TITLE);
    }

    public void setAttendeesSectionTitle(String attendeesSectionTitle) {
        $proxy.set(ATTENDEES_SECTION_TITLE, attendeesSectionTitle);
    }

    /**
     * Nullable text column, mapped like the other section titles.
     */
    public String getOwnersSectionTitle() {
        return $proxy.get(OWNERS_SECTION_TITLE);
    }

    public void setOwnersSectionTitle(String ownersSectionTitle) {
        $proxy.set(OWNERS_SECTION_TITLE, ownersSectionTitle);
    }

    /**
     * Holds a Long as plain data, not a foreign key. No referenced class or referential action is
     * declared, so the database does not check that the value points at any row.
     */
    public Long getCondensedLocationField() {
        return $proxy.get(CONDENSED_LOCATION_FIELD);
    }

    /**
     * Any Long, including null, is stored unchecked.
     */
    public void setCondensedLocationField(Long condensedLocationField) {
        $proxy.set(CONDENSED_LOCATION_FIELD, condensedLocationField);
    }

    /**
     * The proxy returns a Boolean that is unboxed here. DISPLAY_ATTENDEES is non-nullable, and its
     * Property boxes the primitive mDisplayAttendees field.
     */
    public boolean isDisplayAttendees() {
        return $proxy.get(DISPLAY_ATTENDEES);
    }

    public void setDisplayAttendees(boolean displayAttendees) {
        $proxy.set(DISPLAY_ATTENDEES, displayAttendees);
    }

    /**
     * LOCATIONS lists EventLocationLink rows whose EventLocationLink.MODULE points back here.
     * Saves of this entity cascade to the members of the list.
     */
    public List<EventLocationLink> getLocations() {
        return $proxy.get(LOCATIONS);
    }

    /**
     * Each boolean flag in this class uses the same mapping: a non-nullable column over a
     * primitive field, read through a BooleanProperty.
     */
    public boolean isAllowTakingNotes() {
        return $proxy.get(ALLOW_TAKING_NOTES);
    }

    public void setAllowTakingNotes(boolean allowTakingNotes) {
        $proxy.set(ALLOW_TAKING_NOTES, allowTakingNotes);
    }

    /**
     * Same non-nullable boolean mapping as the other flags.
     */
    public boolean isDisplayCapacityInApp() {
        return $proxy.get(DISPLAY_CAPACITY_IN_APP);
    }

    public void setDisplayCapacityInApp(boolean displayCapacityInApp) {
        $proxy.set(DISPLAY_CAPACITY_IN_APP, displayCapacityInApp);
    }

    /**
     * Same non-nullable boolean mapping as the other flags.
     */
    public boolean isDisplayLockIconInApp() {
        return $proxy.get(DISPLAY_LOCK_ICON_IN_APP);
    }

    public void setDisplayLockIconInApp(boolean displayLockIconInApp) {
        $proxy.set(DISPLAY_LOCK_ICON_IN_APP, displayLockIconInApp);
    }

    /**
     * Same non-nullable boolean mapping as the other flags.
     */
    public boolean isOwnerIsAttendee() {
        return $proxy.get(OWNER_IS_ATTENDEE);
    }

    public void setOwnerIsAttendee(boolean ownerIsAttendee) {
        $proxy.set(OWNER_IS_ATTENDEE, ownerIsAttendee);
    }

    /**
     * Same non-nullable boolean mapping as the other flags.
     */
    public boolean isShareEventsEnabled() {
        return $proxy.get(SHARE_EVENTS_ENABLED);
    }

    public void setShareEventsEnabled(boolean shareEventsEnabled) {
        $proxy.set(SHARE_EVENTS_ENABLED, shareEventsEnabled);
    }

    /**
     * SHARE_TO is typed through a raw List class because a List<String> class literal cannot be
     * written in Java. The String element type comes only from the generics, not from the
     * attribute.
     */
    public List<String> getShareTo() {
        return $proxy.get(SHARE_TO);
    }

    /**
     * The list is handed to the proxy as given. A null list is accepted because the attribute is
     * nullable.
     */
    public void setShareTo(List<String> shareTo) {
        $proxy.set(SHARE_TO, shareTo);
    }

    /**
     * A plain nullable text column, mapped like the other strings.
     */
    public String getShareSubject() {
        return $proxy.get(SHARE_SUBJECT);
    }

    public void setShareSubject(String shareSubject) {
        $proxy.set(SHARE_SUBJECT, shareSubject);
    }

    /**
     * Non-nullable boolean flag; the setter's primitive argument can never be null.
     */
    public boolean isAllowCreateEvents() {
        return $proxy.get(ALLOW_CREATE_EVENTS);
    }

    public void setAllowCreateEvents(boolean allowCreateEvents) {
        $proxy.set(ALLOW_CREATE_EVENTS, allowCreateEvents);
    }

    /**
     * Non-nullable boolean flag, mapped like the others.
     */
    public boolean isAllowAttendEvents() {
        return $proxy.get(ALLOW_ATTEND_EVENTS);
    }

    public void setAllowAttendEvents(boolean allowAttendEvents) {
        $proxy.set(ALLOW_ATTEND_EVENTS, allowAttendEvents);
    }

    /**
     * DEFAULT_GROUP_BY_ORDER declares Long[].class as its type and is nullable. It has no link to
     * DEFAULT_GROUP_BY in this mapping.
     */
    public Long[] getDefaultGroupByOrder() {
        return $proxy.get(DEFAULT_GROUP_BY_ORDER);
    }

    public void setDefaultGroupByOrder(Long[] defaultGroupByOrder) {
        $proxy.set(DEFAULT_GROUP_BY_ORDER, defaultGroupByOrder);
    }

    /**
     * Delegates to the proxy, so the text comes from what the proxy tracks rather than from a
     * hand-written format.
     */
    @Override public String toString() {
        return $proxy.toString();
    }

    /**
     * Returns false for null or for any other class because of instanceof; otherwise the two
     * proxies decide. Since hashCode uses the same proxy, equal objects keep equal hashes.
     */
    @Override public boolean equals(Object o) {
        return o instanceof ScheduleModule && ((ScheduleModule) o).$proxy.equals($proxy);
    }

    /**
     * Must stay in step with equals; both delegate to the same proxy.
     */
    @Override public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Android finds this field by name to rebuild instances from a Parcel, so it must stay public,
     * static and named CREATOR.
     */
    public final static Creator<ScheduleModule> CREATOR = new Creator<ScheduleModule>() {

        // PARCELER is read when this method runs, not when CREATOR is built. Declaring CREATOR
        // before PARCELER is therefore fine: class initialization has finished before Android can
        // call this.
        public ScheduleModule createFromParcel(Parcel source) {
            return PARCELER.readFromParcel(source);
        }

        // Used when Android needs an array of these for parcelled data; every slot starts null.
        public ScheduleModule[] newArray(int size) {
            return new ScheduleModule[size];
        }
    };

    /**
     * Returning 0 reports that the parcel holds no file descriptors or other special objects.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * This is the write side of the CREATOR pair. What createFromParcel reads matches what is
     * written here because both go through the same PARCELER built from $TYPE.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        PARCELER.writeToParcel(this, dest);
    }

    /**
     * Each instance gets its own proxy, bound to the shared $TYPE; every accessor goes through it.
     */
    private final transient EntityProxy<ScheduleModule> $proxy = new EntityProxy<ScheduleModule>(this, $TYPE);

    /**
     * The key attribute names column mId and marks it as the key. It gives requery two Property
     * objects, one for the value and one for its PropertyState, and the proxy reaches mId only
     * through these callbacks.
     */
    public final static QueryAttribute<ScheduleModule, Long> ID = new AttributeBuilder<ScheduleModule, Long>("mId", Long.class)
        .setPropertyName("mId")
        .setProperty(new Property<ScheduleModule, Long>() {
            // Writes the field directly without touching $mId_state. Only the proxy calls this,
            // and it keeps the state up to date itself.
            @Override public void set(ScheduleModule instance, Long value) { instance.mId = value; }
            @Override public Long get(ScheduleModule instance) { return instance.mId; }
        })
        .setPropertyState(new Property<ScheduleModule, PropertyState>() {
            // Stores the state the proxy keeps for mId, separate from the value, so requery can
            // tell whether the field still needs fetching, was loaded or was modified.
            @Override public void set(ScheduleModule instance, PropertyState state) { instance.$mId_state = state; }
            @Override public PropertyState get(ScheduleModule instance) { return instance.$mId_state; }})
        .setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * Starts null on a new instance, as every PropertyState field in this class does, because none
     * has an initializer.
     */
    private PropertyState $mId_state;

    /**
     * Same pattern as ID but without setKey, so TYPE is an ordinary column named mType.
     */
    public final static QueryAttribute<ScheduleModule, ScheduleType> TYPE = new AttributeBuilder<ScheduleModule, ScheduleType>("mType", ScheduleType.class)
        .setPropertyName("mType")
        .setProperty(new Property<ScheduleModule, ScheduleType>() {
            @Override public void set(ScheduleModule instance, ScheduleType value) { instance.mType = value; }
            @Override public ScheduleType get(ScheduleModule instance) { return instance.mType; }
        })
        .setPropertyState(new Property<ScheduleModule, PropertyState>() {
            @Override public void set(ScheduleModule instance, PropertyState state) { instance.$mType_state = state; }
            @Override public PropertyState get(ScheduleModule instance) { return instance.$mType_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mType_state;

    /**
     * A foreign-key attribute. The referenced Module.ID is supplied through a Supplier, so it is
     * looked up only when requery asks for it, not while this class's statics initialize. Cascade
     * SAVE saves the Module along with this entity.
     */
    public final static QueryAttribute<ScheduleModule, Module> MODULE = new AttributeBuilder<ScheduleModule, Module>("mModule", Module.class)
        .setPropertyName("mModule")
        .setProperty(new Property<ScheduleModule, Module>() {
            @Override public void set(ScheduleModule instance, Module value) { instance.mModule = value; }
            @Override public Module get(ScheduleModule instance) { return instance.mModule; }
        })
        .setPropertyState(new Property<ScheduleModule, PropertyState>() {
            @Override public void set(ScheduleModule instance, PropertyState state) { instance.$mModule_state = state; }
            @Override public PropertyState get(ScheduleModule instance) { return instance.$mModule_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Module.class).setReferencedAttribute(new Supplier<Attribute>() {
            // With ON DELETE CASCADE, removing the Module row removes this row. With ON UPDATE
            // CASCADE, a changed Module id is carried into this row's mModule column.
            @Override public Attribute get() { return Module.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_ONE).build();
    private PropertyState $mModule_state;

    /**
     * A many-to-one link whose inverse is NotesModule.SCHEDULE_MODULES. setMappedAttribute names
     * that inverse, so requery treats both ends as one relationship.
     */
    public final static QueryAttribute<ScheduleModule, NotesModule> NOTES_MODULE = new AttributeBuilder<ScheduleModule, NotesModule>("mNotesModule", NotesModule.class)
        .setPropertyName("mNotesModule")
        .setProperty(new Property<ScheduleModule, NotesModule>() {
            @Override public void set(ScheduleModule instance, NotesModule value) { instance.mNotesModule = value; }
            @Override public NotesModule get(ScheduleModule instance) { return instance.mNotesModule; }
        })
        .setPropertyState(new Property<ScheduleModule, PropertyState>() {
            @Override public void set(ScheduleModule instance, PropertyState state) { instance.$mNotesModule_state = state; }
            @Override public PropertyState get(ScheduleModule instance) { return instance.$mNotesModule_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(NotesModule.class).setReferencedAttribute(new Supplier<Attribute>() {
            // SET_NULL keeps this row when its NotesModule is deleted and clears mNotesModule
            // instead.
            @Override public Attribute get() { return NotesModule.ID; }}).setDeleteAction(ReferentialAction.SET_NULL).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE)
        .setMappedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return NotesModule.SCHEDULE_MODULES; }}).build();
    private PropertyState $mNotesModule_state;

    /**
     * A one-to-many list built with ListAttributeBuilder, which records both the collection class
     * List and the element class EventLocation. EventLocation.MODULE holds the foreign key, so
     * this attribute adds no column to this table.
     */
    public final static Attribute<ScheduleModule, List<EventLocation>> EVENT_LOCATIONS = new ListAttributeBuilder<ScheduleModule, List<EventLocation>, EventLocation>("mEventLocations", List.class, EventLocation.class)
        .setPropertyName("mEventLocations")
        .setProperty(new Property<ScheduleModule, List<EventLocation>>() {
            // Replaces the list reference in mEventLocations; the proxy calls this when the
            // relation is loaded or set.
            @Override public void set(ScheduleModule instance, List<EventLocation> value) { instance.mEventLocations = value; }
            @Override public List<EventLocation> get(ScheduleModule instance) { return instance.mEventLocations; }
        })
        .setPropertyState(new Property<ScheduleModule, PropertyState>() {
            @Override public void set(ScheduleModule instance, PropertyState state) { instance.$mEventLocations_state = state; }
            @Override public PropertyState get(ScheduleModule instance) { return instance.$mEventLocations_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false)
        .setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
            // EventLocation.MODULE is the attribute on the other side that points back to this
            // entity. It is wrapped in a Supplier for the same deferred lookup as the references
            // above.
            @Override public Attribute get() { return EventLocation.MODULE; }}).build();
    private PropertyState $mEventLocations_state;

    /**
     * Same shape as EVENT_LOCATIONS, but over Section, linked back through Section.MODULE. Saving
     * this entity cascades to the sections in the list.
     */
    public final static Attribute<ScheduleModule, List<Section>> SECTIONS = new ListAttributeBuilder<ScheduleModule, List<Section>, Section>("mSections", List.class, Section.class)
        .setPropertyName("mSections")
        .setProperty(new Property<ScheduleModule, List<Section>>() {
            @Override public void set(ScheduleModule instance, List<Section> value) { instance.mSections = value; }
            @Override public List<Section> get(ScheduleModule instance) { return instance.mSections; }
        })
        .setPropertyState(new Property<ScheduleModule, PropertyState>() {
            @Override public void set(ScheduleModule instance, PropertyState state) { instance.$mSections_state = state; }
            @Override public PropertyState get(ScheduleModule instance) { return instance.$mSections_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false)
        .setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Section.MODULE; }}).build();
    private PropertyState $mSections_state;

    /**
     * A many-to-one reference to FieldFilter.ID. No mapped attribute is set, unlike NOTES_MODULE,
     * so no inverse collection is tied to it here.
     */
    public final static QueryAttribute<ScheduleModule, FieldFilter> DEFAULT_GROUP_BY = new AttributeBuilder<ScheduleModule, FieldFilter>("mDefaultGroupBy", FieldFilter.class)
        .setPropertyName("mDefaultGroupBy")
        .setProperty(new Property<ScheduleModule, FieldFilter>() {
            @Override public void set(ScheduleModule instance, FieldFilter value) { instance.mDefaultGroupBy = value; }
            @Override public FieldFilter get(ScheduleModule instance) { return instance.mDefaultGroupBy; }
        })
        .setPropertyState(new Property<ScheduleModule, PropertyState>() {
            @Override public void set(ScheduleModule instance, PropertyState state) { instance.$mDefaultGroupBy_state = state; }
            @Override public PropertyState get(ScheduleModule instance) { return instance.$mDefaultGroupBy_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(FieldFilter.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return FieldFilter.ID; }}).setDeleteAction(ReferentialAction.SET_NULL).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).build();
    private PropertyState $mDefaultGroupBy_state;

    /**
     * A plain nullable String column with no key, reference or uniqueness settings.
     */
    public final static QueryAttribute<ScheduleModule, String> NOTE_TEMPLATE = new AttributeBuilder<ScheduleModule, String>("mNoteTemplate", String.class)
        .setPropertyName("mNoteTemplate")
        .setProperty(new Property<ScheduleModule, String>() {
            @Override public void set(ScheduleModule instance, String value) { instance.mNoteTemplate = value; }
            @Override public String get(ScheduleModule instance) { return instance.mNoteTemplate; }
        })
        .setPropertyState(new Property<ScheduleModule, PropertyState>() {
            @Override public void set(ScheduleModule instance, PropertyState state) { instance.$mNoteTemplate_state = state; }
            @Override public PropertyState get(ScheduleModule instance) { return instance.$mNoteTemplate_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mNoteTemplate_state;

    /**
     * Mapped exactly like NOTE_TEMPLATE.
     */
    public final static QueryAttribute<ScheduleModule, String> SHARE_BODY_TEMPLATE = new AttributeBuilder<ScheduleModule, String>("mShareBodyTemplate", String.class)
        .setPropertyName("mShareBodyTemplate")
        .setProperty(new Property<ScheduleModule, String>() {
            @Override public void set(ScheduleModule instance, String value) { instance.mShareBodyTemplate = value; }
            @Override public String get(ScheduleModule instance) { return instance.mShareBodyTemplate; }
        })
        .setPropertyState(new Property<ScheduleModule, PropertyState>() {
            @Override public void set(ScheduleModule instance, PropertyState state) { instance.$mShareBodyTemplate_state = state; }
            @Override public PropertyState get(ScheduleModule instance) { return instance.$mShareBodyTemplate_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mShareBodyTemplate_state;

    /**
     * Declared with boolean.class rather than Boolean.class and with setNullable(false), so the
     * column cannot hold null. BooleanProperty gives the proxy primitive get and set paths
     * alongside the boxed ones.
     */
    public final static QueryAttribute<ScheduleModule, Boolean> READONLY = new AttributeBuilder<ScheduleModule, Boolean>("mReadonly", boolean.class)
        .setPropertyName("mReadonly")
        .setProperty(new BooleanProperty<ScheduleModule>() {
            // This is the primitive read path, used when the proxy works with a boolean directly
            // instead of a Boolean.
            @Override public boolean getBoolean(ScheduleModule instance) { return instance.mReadonly; }
            @Override public void setBoolean(ScheduleModule instance, boolean value) { instance.mReadonly = value; }
            @Override public Boolean get(ScheduleModule instance) { return instance.mReadonly; }
            // A null Boolean is ignored and mReadonly keeps its current value, because a primitive
            // field cannot hold null.
            @Override public void set(ScheduleModule instance, Boolean value) { if (value != null) { instance.mReadonly = value; } }
        })
        .setPropertyState(new Property<ScheduleModule, PropertyState>() {
            @Override public void set(ScheduleModule instance, PropertyState state) { instance.$mReadonly_state = state; }
            @Override public PropertyState get(ScheduleModule instance) { return instance.$mReadonly_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mReadonly_state;

    /**
     * A plain nullable text column, one of four section titles that share this mapping.
     */
    public final static QueryAttribute<ScheduleModule, String> MAIN_EVENT_SECTION_TITLE = new AttributeBuilder<ScheduleModule, String>("mMainEventSectionTitle", String.class)
        .setPropertyName("mMainEventSectionTitle")
        .setProperty(new Property<ScheduleModule, String>() {
            @Override public void set(ScheduleModule instance, String value) { instance.mMainEventSectionTitle = value; }
            @Override public String get(ScheduleModule instance) { return instance.mMainEventSectionTitle; }
        })
        .setPropertyState(new Property<ScheduleModule, PropertyState>() {
            @Override public void set(ScheduleModule instance, PropertyState state) { instance.$mMainEventSectionTitle_state = state; }
            @Override public PropertyState get(ScheduleModule instance) { return instance.$mMainEventSectionTitle_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mMainEventSectionTitle_state;

    public final static QueryAttribute<ScheduleModule, String> SUBEVENTS_SECTION_TITLE = new AttributeBuilder<ScheduleModule, String>("mSubeventsSectionTitle", String.class)
        .setPropertyName("mSubeventsSectionTitle")
        .setProperty(new Property<ScheduleModule, String>() {
            @Override public void set(ScheduleModule instance, String value) { instance.mSubeventsSectionTitle = value; }
            @Override public String get(ScheduleModule instance) { return instance.mSubeventsSectionTitle; }
        })
        .setPropertyState(new Property<ScheduleModule, PropertyState>() {
            @Override public void set(ScheduleModule instance, PropertyState state) { instance.$mSubeventsSectionTitle_state = state; }
            @Override public PropertyState get(ScheduleModule instance) { return instance.$mSubeventsSectionTitle_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mSubeventsSectionTitle_state;

    /**
     * A one-to-one reference to FieldsSchema.ID. MODULE is also one-to-one, but this one uses
     * SET_NULL on delete, so the schema can be removed without losing the schedule module.
     */
    public final static QueryAttribute<ScheduleModule, FieldsSchema> EVENT_FIELDS = new AttributeBuilder<ScheduleModule, FieldsSchema>("mEventFields", FieldsSchema.class)
        .setPropertyName("mEventFields")
        .setProperty(new Property<ScheduleModule, FieldsSchema>() {
            @Override public void set(ScheduleModule instance, FieldsSchema value) { instance.mEventFields = value; }
            @Override public FieldsSchema get(ScheduleModule instance) { return instance.mEventFields; }
        })
        .setPropertyState(new Property<ScheduleModule, PropertyState>() {
            @Override public void set(ScheduleModule instance, PropertyState state) { instance.$mEventFields_state = state; }
            @Override public PropertyState get(ScheduleModule instance) { return instance.$mEventFields_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(FieldsSchema.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return FieldsSchema.ID; }}).setDeleteAction(ReferentialAction.SET_NULL).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_ONE).build();
    private PropertyState $mEventFields_state;

    public final static QueryAttribute<ScheduleModule, String> ATTENDEES_SECTION_TITLE = new AttributeBuilder<ScheduleModule, String>("mAttendeesSectionTitle", String.class)
        .setPropertyName("mAttendeesSectionTitle")
        .setProperty(new Property<ScheduleModule, String>() {
            @Override public void set(ScheduleModule instance, String value) { instance.mAttendeesSectionTitle = value; }
            @Override public String get(ScheduleModule instance) { return instance.mAttendeesSectionTitle; }
        })
        .setPropertyState(new Property<ScheduleModule, PropertyState>() {
            @Override public void set(ScheduleModule instance, PropertyState state) { instance.$mAttendeesSectionTitle_state = state; }
            @Override public PropertyState get(ScheduleModule instance) { return instance.$mAttendeesSectionTitle_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mAttendeesSectionTitle_state;

    public final static QueryAttribute<ScheduleModule, String> OWNERS_SECTION_TITLE = new AttributeBuilder<ScheduleModule, String>("mOwnersSectionTitle", String.class)
        .setPropertyName("mOwnersSectionTitle")
        .setProperty(new Property<ScheduleModule, String>() {
            @Override public void set(ScheduleModule instance, String value) { instance.mOwnersSectionTitle = value; }
            @Override public String get(ScheduleModule instance) { return instance.mOwnersSectionTitle; }
        })
        .setPropertyState(new Property<ScheduleModule, PropertyState>() {
            @Override public void set(ScheduleModule instance, PropertyState state) { instance.$mOwnersSectionTitle_state = state; }
            @Override public PropertyState get(ScheduleModule instance) { return instance.$mOwnersSectionTitle_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mOwnersSectionTitle_state;

    /**
     * Built like the plain columns, with no setForeignKey, so requery treats this Long as data
     * rather than as a reference.
     */
    public final static QueryAttribute<ScheduleModule, Long> CONDENSED_LOCATION_FIELD = new AttributeBuilder<ScheduleModule, Long>("mCondensedLocationField", Long.class)
        .setPropertyName("mCondensedLocationField")
        .setProperty(new Property<ScheduleModule, Long>() {
            @Override public void set(ScheduleModule instance, Long value) { instance.mCondensedLocationField = value; }
            @Override public Long get(ScheduleModule instance) { return instance.mCondensedLocationField; }
        })
        .setPropertyState(new Property<ScheduleModule, PropertyState>() {
            @Override public void set(ScheduleModule instance, PropertyState state) { instance.$mCondensedLocationField_state = state; }
            @Override public PropertyState get(ScheduleModule instance) { return instance.$mCondensedLocationField_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mCondensedLocationField_state;

    /**
     * Same non-nullable boolean pattern as READONLY.
     */
    public final static QueryAttribute<ScheduleModule, Boolean> DISPLAY_ATTENDEES = new AttributeBuilder<ScheduleModule, Boolean>("mDisplayAttendees", boolean.class)
        .setPropertyName("mDisplayAttendees")
        .setProperty(new BooleanProperty<ScheduleModule>() {
            @Override public boolean getBoolean(ScheduleModule instance) { return instance.mDisplayAttendees; }
            @Override public void setBoolean(ScheduleModule instance, boolean value) { instance.mDisplayAttendees = value; }
            @Override public Boolean get(ScheduleModule instance) { return instance.mDisplayAttendees; }
            // A null Boolean leaves mDisplayAttendees unchanged, as with every BooleanProperty
            // here.
            @Override public void set(ScheduleModule instance, Boolean value) { if (value != null) { instance.mDisplayAttendees = value; } }
        })
        .setPropertyState(new Property<ScheduleModule, PropertyState>() {
            @Override public void set(ScheduleModule instance, PropertyState state) { instance.$mDisplayAttendees_state = state; }
            @Override public PropertyState get(ScheduleModule instance) { return instance.$mDisplayAttendees_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mDisplayAttendees_state;

    /**
     * A one-to-many list over EventLocationLink, mapped by EventLocationLink.MODULE. Like the
     * other lists, it adds no column here.
     */
    public final static Attribute<ScheduleModule, List<EventLocationLink>> LOCATIONS = new ListAttributeBuilder<ScheduleModule, List<EventLocationLink>, EventLocationLink>("mLocations", List.class, EventLocationLink.class)
        .setPropertyName("mLocations")
        .setProperty(new Property<ScheduleModule, List<EventLocationLink>>() {
            @Override public void set(ScheduleModule instance, List<EventLocationLink> value) { instance.mLocations = value; }
            @Override public List<EventLocationLink> get(ScheduleModule instance) { return instance.mLocations; }
        })
        .setPropertyState(new Property<ScheduleModule, PropertyState>() {
            @Override public void set(ScheduleModule instance, PropertyState state) { instance.$mLocations_state = state; }
            @Override public PropertyState get(ScheduleModule instance) { return instance.$mLocations_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false)
        .setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return EventLocationLink.MODULE; }}).build();
    private PropertyState $mLocations_state;

    /**
     * Non-nullable boolean flag over a primitive field; null writes are ignored by set.
     */
    public final static QueryAttribute<ScheduleModule, Boolean> ALLOW_TAKING_NOTES = new AttributeBuilder<ScheduleModule, Boolean>("mAllowTakingNotes", boolean.class)
        .setPropertyName("mAllowTakingNotes")
        .setProperty(new BooleanProperty<ScheduleModule>() {
            @Override public boolean getBoolean(ScheduleModule instance) { return instance.mAllowTakingNotes; }
            @Override public void setBoolean(ScheduleModule instance, boolean value) { instance.mAllowTakingNotes = value; }
            @Override public Boolean get(ScheduleModule instance) { return instance.mAllowTakingNotes; }
            @Override public void set(ScheduleModule instance, Boolean value) { if (value != null) { instance.mAllowTakingNotes = value; } }
        })
        .setPropertyState(new Property<ScheduleModule, PropertyState>() {
            @Override public void set(ScheduleModule instance, PropertyState state) { instance.$mAllowTakingNotes_state = state; }
            @Override public PropertyState get(ScheduleModule instance) { return instance.$mAllowTakingNotes_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mAllowTakingNotes_state;

    /**
     * Non-nullable boolean flag over a primitive field; null writes are ignored by set.
     */
    public final static QueryAttribute<ScheduleModule, Boolean> DISPLAY_CAPACITY_IN_APP = new AttributeBuilder<ScheduleModule, Boolean>("mDisplayCapacityInApp", boolean.class)
        .setPropertyName("mDisplayCapacityInApp")
        .setProperty(new BooleanProperty<ScheduleModule>() {
            @Override public boolean getBoolean(ScheduleModule instance) { return instance.mDisplayCapacityInApp; }
            @Override public void setBoolean(ScheduleModule instance, boolean value) { instance.mDisplayCapacityInApp = value; }
            @Override public Boolean get(ScheduleModule instance) { return instance.mDisplayCapacityInApp; }
            @Override public void set(ScheduleModule instance, Boolean value) { if (value != null) { instance.mDisplayCapacityInApp = value; } }
        })
        .setPropertyState(new Property<ScheduleModule, PropertyState>() {
            @Override public void set(ScheduleModule instance, PropertyState state) { instance.$mDisplayCapacityInApp_state = state; }
            @Override public PropertyState get(ScheduleModule instance) { return instance.$mDisplayCapacityInApp_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mDisplayCapacityInApp_state;

    /**
     * Non-nullable boolean flag over a primitive field; null writes are ignored by set.
     */
    public final static QueryAttribute<ScheduleModule, Boolean> DISPLAY_LOCK_ICON_IN_APP = new AttributeBuilder<ScheduleModule, Boolean>("mDisplayLockIconInApp", boolean.class)
        .setPropertyName("mDisplayLockIconInApp")
        .setProperty(new BooleanProperty<ScheduleModule>() {
            @Override public boolean getBoolean(ScheduleModule instance) { return instance.mDisplayLockIconInApp; }
            @Override public void setBoolean(ScheduleModule instance, boolean value) { instance.mDisplayLockIconInApp = value; }
            @Override public Boolean get(ScheduleModule instance) { return instance.mDisplayLockIconInApp; }
            @Override public void set(ScheduleModule instance, Boolean value) { if (value != null) { instance.mDisplayLockIconInApp = value; } }
        })
        .setPropertyState(new Property<ScheduleModule, PropertyState>() {
            @Override public void set(ScheduleModule instance, PropertyState state) { instance.$mDisplayLockIconInApp_state = state; }
            @Override public PropertyState get(ScheduleModule instance) { return instance.$mDisplayLockIconInApp_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mDisplayLockIconInApp_state;

    /**
     * Non-nullable boolean flag over a primitive field; null writes are ignored by set.
     */
    public final static QueryAttribute<ScheduleModule, Boolean> OWNER_IS_ATTENDEE = new AttributeBuilder<ScheduleModule, Boolean>("mOwnerIsAttendee", boolean.class)
        .setPropertyName("mOwnerIsAttendee")
        .setProperty(new BooleanProperty<ScheduleModule>() {
            @Override public boolean getBoolean(ScheduleModule instance) { return instance.mOwnerIsAttendee; }
            @Override public void setBoolean(ScheduleModule instance, boolean value) { instance.mOwnerIsAttendee = value; }
            @Override public Boolean get(ScheduleModule instance) { return instance.mOwnerIsAttendee; }
            @Override public void set(ScheduleModule instance, Boolean value) { if (value != null) { instance.mOwnerIsAttendee = value; } }
        })
        .setPropertyState(new Property<ScheduleModule, PropertyState>() {
            @Override public void set(ScheduleModule instance, PropertyState state) { instance.$mOwnerIsAttendee_state = state; }
            @Override public PropertyState get(ScheduleModule instance) { return instance.$mOwnerIsAttendee_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mOwnerIsAttendee_state;

    /**
     * Non-nullable boolean flag over a primitive field; null writes are ignored by set.
     */
    public final static QueryAttribute<ScheduleModule, Boolean> SHARE_EVENTS_ENABLED = new AttributeBuilder<ScheduleModule, Boolean>("mShareEventsEnabled", boolean.class)
        .setPropertyName("mShareEventsEnabled")
        .setProperty(new BooleanProperty<ScheduleModule>() {
            @Override public boolean getBoolean(ScheduleModule instance) { return instance.mShareEventsEnabled; }
            @Override public void setBoolean(ScheduleModule instance, boolean value) { instance.mShareEventsEnabled = value; }
            @Override public Boolean get(ScheduleModule instance) { return instance.mShareEventsEnabled; }
            @Override public void set(ScheduleModule instance, Boolean value) { if (value != null) { instance.mShareEventsEnabled = value; } }
        })
        .setPropertyState(new Property<ScheduleModule, PropertyState>() {
            @Override public void set(ScheduleModule instance, PropertyState state) { instance.$mShareEventsEnabled_state = state; }
            @Override public PropertyState get(ScheduleModule instance) { return instance.$mShareEventsEnabled_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mShareEventsEnabled_state;

    /**
     * The raw (Class) cast is needed because List<String>.class cannot be written. The unchecked
     * warning it causes is suppressed for this one field only.
     */
    @SuppressWarnings("unchecked")
    public final static QueryAttribute<ScheduleModule, List<String>> SHARE_TO = new AttributeBuilder<ScheduleModule, List<String>>("mShareTo", (Class) List.class)
        .setPropertyName("mShareTo")
        .setProperty(new Property<ScheduleModule, List<String>>() {
            // Stores the given list reference in mShareTo.
            @Override public void set(ScheduleModule instance, List<String> value) { instance.mShareTo = value; }
            @Override public List<String> get(ScheduleModule instance) { return instance.mShareTo; }
        })
        .setPropertyState(new Property<ScheduleModule, PropertyState>() {
            @Override public void set(ScheduleModule instance, PropertyState state) { instance.$mShareTo_state = state; }
            @Override public PropertyState get(ScheduleModule instance) { return instance.$mShareTo_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mShareTo_state;

    /**
     * A plain nullable String column.
     */
    public final static QueryAttribute<ScheduleModule, String> SHARE_SUBJECT = new AttributeBuilder<ScheduleModule, String>("mShareSubject", String.class)
        .setPropertyName("mShareSubject")
        .setProperty(new Property<ScheduleModule, String>() {
            @Override public void set(ScheduleModule instance, String value) { instance.mShareSubject = value; }
            @Override public String get(ScheduleModule instance) { return instance.mShareSubject; }
        })
        .setPropertyState(new Property<ScheduleModule, PropertyState>() {
            @Override public void set(ScheduleModule instance, PropertyState state) { instance.$mShareSubject_state = state; }
            @Override public PropertyState get(ScheduleModule instance) { return instance.$mShareSubject_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mShareSubject_state;

    /**
     * Non-nullable boolean flag over a primitive field; null writes are ignored by set.
     */
    public final static QueryAttribute<ScheduleModule, Boolean> ALLOW_CREATE_EVENTS = new AttributeBuilder<ScheduleModule, Boolean>("mAllowCreateEvents", boolean.class)
        .setPropertyName("mAllowCreateEvents")
        .setProperty(new BooleanProperty<ScheduleModule>() {
            @Override public boolean getBoolean(ScheduleModule instance) { return instance.mAllowCreateEvents; }
            @Override public void setBoolean(ScheduleModule instance, boolean value) { instance.mAllowCreateEvents = value; }
            @Override public Boolean get(ScheduleModule instance) { return instance.mAllowCreateEvents; }
            @Override public void set(ScheduleModule instance, Boolean value) { if (value != null) { instance.mAllowCreateEvents = value; } }
        })
        .setPropertyState(new Property<ScheduleModule, PropertyState>() {
            @Override public void set(ScheduleModule instance, PropertyState state) { instance.$mAllowCreateEvents_state = state; }
            @Override public PropertyState get(ScheduleModule instance) { return instance.$mAllowCreateEvents_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mAllowCreateEvents_state;

    /**
     * Non-nullable boolean flag over a primitive field; null writes are ignored by set.
     */
    public final static QueryAttribute<ScheduleModule, Boolean> ALLOW_ATTEND_EVENTS = new AttributeBuilder<ScheduleModule, Boolean>("mAllowAttendEvents", boolean.class)
        .setPropertyName("mAllowAttendEvents")
        .setProperty(new BooleanProperty<ScheduleModule>() {
            @Override public boolean getBoolean(ScheduleModule instance) { return instance.mAllowAttendEvents; }
            @Override public void setBoolean(ScheduleModule instance, boolean value) { instance.mAllowAttendEvents = value; }
            @Override public Boolean get(ScheduleModule instance) { return instance.mAllowAttendEvents; }
            @Override public void set(ScheduleModule instance, Boolean value) { if (value != null) { instance.mAllowAttendEvents = value; } }
        })
        .setPropertyState(new Property<ScheduleModule, PropertyState>() {
            @Override public void set(ScheduleModule instance, PropertyState state) { instance.$mAllowAttendEvents_state = state; }
            @Override public PropertyState get(ScheduleModule instance) { return instance.$mAllowAttendEvents_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mAllowAttendEvents_state;

    /**
     * Declares Long[].class as the attribute type. It is a plain nullable column with no reference
     * settings.
     */
    public final static QueryAttribute<ScheduleModule, Long[]> DEFAULT_GROUP_BY_ORDER = new AttributeBuilder<ScheduleModule, Long[]>("mDefaultGroupByOrder", Long[].class)
        .setPropertyName("mDefaultGroupByOrder")
        .setProperty(new Property<ScheduleModule, Long[]>() {
            @Override public void set(ScheduleModule instance, Long[] value) { instance.mDefaultGroupByOrder = value; }
            @Override public Long[] get(ScheduleModule instance) { return instance.mDefaultGroupByOrder; }
        })
        .setPropertyState(new Property<ScheduleModule, PropertyState>() {
            @Override public void set(ScheduleModule instance, PropertyState state) { instance.$mDefaultGroupByOrder_state = state; }
            @Override public PropertyState get(ScheduleModule instance) { return instance.$mDefaultGroupByOrder_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mDefaultGroupByOrder_state;

    /**
     * A second view of column mModule, typed as Long and with no Property, so queries can filter
     * on the raw foreign-key value without loading the Module. It repeats MODULE's reference and
     * actions but sets no cardinality.
     */
    public final static QueryExpression<Long> MODULE_ID = new AttributeBuilder<ScheduleModule, Long>("mModule", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Module.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Module.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * The raw Long view of mNotesModule, with the same SET_NULL delete action as NOTES_MODULE.
     */
    public final static QueryExpression<Long> NOTES_MODULE_ID = new AttributeBuilder<ScheduleModule, Long>("mNotesModule", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(NotesModule.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return NotesModule.ID; }}).setDeleteAction(ReferentialAction.SET_NULL).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * The raw Long view of mDefaultGroupBy, matching DEFAULT_GROUP_BY's reference settings.
     */
    public final static QueryExpression<Long> DEFAULT_GROUP_BY_ID = new AttributeBuilder<ScheduleModule, Long>("mDefaultGroupBy", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(FieldFilter.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return FieldFilter.ID; }}).setDeleteAction(ReferentialAction.SET_NULL).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * The raw Long view of mEventFields, matching EVENT_FIELDS's reference settings.
     */
    public final static QueryExpression<Long> EVENT_FIELDS_ID = new AttributeBuilder<ScheduleModule, Long>("mEventFields", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(FieldsSchema.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return FieldsSchema.ID; }}).setDeleteAction(ReferentialAction.SET_NULL).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Assembles the entity type. Every attribute and expression passed in must already be
     * initialized; Java runs static initializers in textual order, so one declared below this line
     * would be added as null. The cacheable, mutable, writable and stateful settings let requery
     * cache instances and track and write their changes.
     */
    public final static Type<ScheduleModule> $TYPE = new TypeBuilder<ScheduleModule>(ScheduleModule.class, "ScheduleModule").setBaseType(AbstractScheduleModule.class).setCacheable(true)
        .setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
        .addAttribute(ID).addAttribute(TYPE).addAttribute(MODULE).addAttribute(NOTES_MODULE).addAttribute(EVENT_LOCATIONS).addAttribute(SECTIONS).addAttribute(DEFAULT_GROUP_BY).addAttribute(NOTE_TEMPLATE).addAttribute(SHARE_BODY_TEMPLATE).addAttribute(READONLY).addAttribute(MAIN_EVENT_SECTION_TITLE).addAttribute(SUBEVENTS_SECTION_TITLE).addAttribute(EVENT_FIELDS).addAttribute(ATTENDEES_SECTION_TITLE).addAttribute(OWNERS_SECTION_TITLE).addAttribute(CONDENSED_LOCATION_FIELD).addAttribute(DISPLAY_ATTENDEES).addAttribute(LOCATIONS).addAttribute(ALLOW_TAKING_NOTES).addAttribute(DISPLAY_CAPACITY_IN_APP).addAttribute(DISPLAY_LOCK_ICON_IN_APP).addAttribute(OWNER_IS_ATTENDEE).addAttribute(SHARE_EVENTS_ENABLED).addAttribute(SHARE_TO).addAttribute(SHARE_SUBJECT).addAttribute(ALLOW_CREATE_EVENTS).addAttribute(ALLOW_ATTEND_EVENTS).addAttribute(DEFAULT_GROUP_BY_ORDER).addExpression(MODULE_ID).addExpression(NOTES_MODULE_ID).addExpression(DEFAULT_GROUP_BY_ID).addExpression(EVENT_FIELDS_ID)
        .setFactory(new Supplier<ScheduleModule>() {
            // requery calls this to create blank instances, such as when loading rows. Each new
            // instance builds its own proxy through the $proxy field initializer.
            @Override public ScheduleModule get() { return new ScheduleModule(); }})
        .setProxyProvider(new Function<ScheduleModule, EntityProxy<ScheduleModule>>() {
            // Returns the instance's own proxy, so library code and the accessors above share one
            // proxy and one set of states.
            @Override public EntityProxy<ScheduleModule> apply(ScheduleModule object) { return object.$proxy; }}).build();

    // Declared after $TYPE so the type is built before the parceler uses it.
    private static final EntityParceler<ScheduleModule> PARCELER = new EntityParceler<ScheduleModule>($TYPE);
}
