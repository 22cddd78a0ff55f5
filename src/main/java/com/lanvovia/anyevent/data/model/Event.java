/*
 * Maps an event record to database columns and to an Android Parcel through requery metadata. Each
 * static attribute pairs a column name with a Property that reads or writes an inherited
 * m-prefixed field, plus a second Property that keeps that column's PropertyState in a $..._state
 * slot of this class. The public getters and setters never touch those fields directly. They call
 * the per-instance EntityProxy, which finds the attribute and goes through its Property, so the
 * proxy can also keep the state. $TYPE gathers every attribute and foreign-key expression into one
 * entity Type with a factory and a proxy provider, and the Parcelable methods hand that Type to an
 * EntityParceler. Because static fields initialize in textual order, $TYPE must come after every
 * attribute it adds, and PARCELER must come after $TYPE.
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
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * The data values the attribute Properties read and write are fields that Event inherits, since
 * none are declared here; this class holds only their PropertyState slots, the proxy and the
 * static metadata.
 */
public class Event extends AbstractEvent implements Parcelable {

    /**
     * Each persisted attribute has one PropertyState slot. It is read and written only by the
     * setPropertyState accessor of the matching attribute below, which is how the proxy stores
     * that attribute's state on the instance.
     */
    private PropertyState $mAttendees_state;
    private PropertyState $mCheckInCancelled_state;
    private PropertyState $mChildren_state;
    private PropertyState $mCreatedOnDevice_state;
    private PropertyState $mCreated_state;
    private PropertyState $mDeletedOnDevice_state;
    private PropertyState $mDeleted_state;
    private PropertyState $mEndDate_state;
    private PropertyState $mEndTime_state;
    private PropertyState $mExportInfo_state;
    private PropertyState $mFilterValues_state;
    private PropertyState $mId_state;
    private PropertyState $mImportInfo_state;
    private PropertyState $mLocationLink_state;
    private PropertyState $mLocation_state;
    private PropertyState $mLocked_state;
    private PropertyState $mMaxCapacity_state;
    private PropertyState $mModifiedOnDevice_state;
    private PropertyState $mModified_state;
    private PropertyState $mModule_state;
    private PropertyState $mName_state;
    private PropertyState $mNotes_state;
    private PropertyState $mOwners_state;
    private PropertyState $mParentName_state;
    private PropertyState $mParentUuid_state;
    private PropertyState $mParent_state;
    private PropertyState $mReminder_state;
    private PropertyState $mReservationStatus_state;
    private PropertyState $mResources_state;
    private PropertyState $mStartDate_state;
    private PropertyState $mStartTime_state;
    /**
     * Every getter, setter, equals, hashCode and toString delegates to this proxy, and $TYPE's
     * proxy provider hands back this same object. It reads the static $TYPE when each instance is
     * built. It is transient, so Java serialization skips it, while Parcel transport goes through
     * PARCELER instead.
     */
    private final transient EntityProxy<Event> $proxy = new EntityProxy<>(this, Event.$TYPE);

    /**
     * The factory registered in $TYPE creates instances through this constructor.
     */
    public Event() {
    }

    /**
     * The source is passed to AbstractEvent's constructor. Instance field initializers, including
     * $proxy, run only after super(event) returns.
     */
    public Event(AbstractEvent event) {
        super(event);
    }

    /**
     * This is a one-to-one link whose foreign-key column sits on the event row (see EXPORT_INFO
     * and EXPORT_INFO_ID). The attribute is nullable, so a null result is allowed.
     */
    public EventExportInfo getExportInfo() {
        return $proxy.get(EXPORT_INFO);
    }

    /**
     * Because EXPORT_INFO cascades SAVE and DELETE, the record set here is saved together with
     * this event and deleted with it through the ORM.
     */
    public void setExportInfo(EventExportInfo exportInfo) {
        $proxy.set(EXPORT_INFO, exportInfo);
    }

    /**
     * This mirrors getExportInfo for the import record: the foreign-key column is on this row, and
     * a deleted import row takes the event row with it (ReferentialAction.CASCADE).
     */
    public EventImportInfo getImportInfo() {
        return $proxy.get(IMPORT_INFO);
    }

    /**
     * Setting the value through the proxy lets it update $mImportInfo_state. IMPORT_INFO cascades
     * SAVE and DELETE, so the assigned record follows the event's save and delete.
     */
    public void setImportInfo(EventImportInfo importInfo) {
        $proxy.set(IMPORT_INFO, importInfo);
    }

    /**
     * This is a plain nullable text column with no relation, default or uniqueness rule attached.
     */
    public String getFilterValues() {
        return $proxy.get(FILTER_VALUES);
    }

    public void setFilterValues(String values) {
        $proxy.set(FILTER_VALUES, values);
    }

    /**
     * The link is many-to-one, so several events may point at one EventLocationLink. If that row
     * is deleted, the column is set to null instead of removing the event.
     */
    public EventLocationLink getLocationLink() {
        return $proxy.get(LOCATION_LINK);
    }

    public void setLocationLink(EventLocationLink locationLink) {
        $proxy.set(LOCATION_LINK, locationLink);
    }

    /**
     * Event declares no setter for this one. REMINDER has no foreign key of its own and is mapped
     * by EventReminder.EVENT, so the owning column is on the reminder side.
     */
    public EventReminder getReminder() {
        return $proxy.get(REMINDER);
    }

    /**
     * This is a separate nullable column that is not tied to the PARENT relation. Within this
     * class, setting it never changes mParent, and setting mParent never changes this value.
     */
    public UUID getParentUuid() {
        return $proxy.get(PARENT_UUID);
    }

    /**
     * Writing through the proxy updates $mParentUuid_state. Nothing here checks that the UUID
     * matches an existing event.
     */
    public void setParentUuid(UUID parentId) {
        $proxy.set(PARENT_UUID, parentId);
    }

    /**
     * This is a free text column stored next to, and independent of, the PARENT relation.
     */
    public String getParentName() {
        return $proxy.get(PARENT_NAME);
    }

    /**
     * Nothing in this class keeps this value in step with the name of the event referenced by
     * PARENT.
     */
    public void setParentName(String parentName) {
        $proxy.set(PARENT_NAME, parentName);
    }

    /**
     * Many events may share one ScheduleModule. When the module row is deleted,
     * ReferentialAction.CASCADE deletes the events that point at it.
     */
    public ScheduleModule getModule() {
        return $proxy.get(MODULE);
    }

    /**
     * MODULE cascades only SAVE, so saving the event also saves the assigned module, but deleting
     * the event does not delete the module through this attribute.
     */
    public void setModule(ScheduleModule module) {
        $proxy.set(MODULE, module);
    }

    /**
     * The list comes from the proxy, and Event declares no setter for it. ATTENDEES cascades both
     * SAVE and DELETE, so attendees are saved with the event and deleted with it.
     */
    public List<EventAttendee> getAttendees() {
        return $proxy.get(ATTENDEES);
    }

    /**
     * Unlike attendees, resources and notes, OWNERS cascades only SAVE. Deleting an event
     * therefore does not delete its owner rows through this attribute.
     */
    public List<EventOwner> getOwners() {
        return $proxy.get(OWNERS);
    }

    /**
     * RESOURCES cascades SAVE and DELETE, so resources follow the event's lifecycle in the ORM.
     */
    public List<EventResource> getResources() {
        return $proxy.get(RESOURCES);
    }

    /**
     * NOTES cascades SAVE and DELETE. The relation is mapped by EventNote.EVENT, so the foreign
     * key lives on the note rows.
     */
    public List<EventNote> getNotes() {
        return $proxy.get(NOTES);
    }

    /**
     * ID is the entity key (setKey(true)) and is a UUID. Equality and caching in the proxy depend
     * on it.
     */
    public UUID getId() {
        return $proxy.get(ID);
    }

    /**
     * The key is marked non-generated, so the value given here is the one stored; the database
     * does not assign it.
     */
    public void setId(UUID id) {
        $proxy.set(ID, id);
    }

    /**
     * The column's declared default is the string "EMPTY", which applies when the database fills a
     * value that was not given.
     */
    public EventReservationStatus getReservationStatus() {
        return $proxy.get(RESERVATION_STATUS);
    }

    /**
     * Because the value goes through the proxy, $mReservationStatus_state is updated along with
     * the field.
     */
    public void setReservationStatus(EventReservationStatus status) {
        $proxy.set(RESERVATION_STATUS, status);
    }

    /**
     * This unboxes the Boolean returned by the proxy. CHECK_IN_CANCELLED's Property ignores null
     * writes, and Event declares no setter for this flag.
     */
    public boolean isCheckInCancelled() {
        return $proxy.get(CHECK_IN_CANCELLED).booleanValue();
    }

    /**
     * This is a Joda DateTime stored in its own nullable column, separate from getCreated-style
     * server timestamps such as CREATED.
     */
    public DateTime getCreatedOnDevice() {
        return $proxy.get(CREATED_ON_DEVICE);
    }

    /**
     * This is stored as given. Nothing in this class fills or compares these device timestamps
     * automatically.
     */
    public void setCreatedOnDevice(DateTime createdOnDevice) {
        $proxy.set(CREATED_ON_DEVICE, createdOnDevice);
    }

    /**
     * This is the device-side modification time, kept in a different column from MODIFIED.
     */
    public DateTime getModifiedOnDevice() {
        return $proxy.get(MODIFIED_ON_DEVICE);
    }

    /**
     * Callers set this themselves; no save hook in this class updates it.
     */
    public void setModifiedOnDevice(DateTime modifiedOnDevice) {
        $proxy.set(MODIFIED_ON_DEVICE, modifiedOnDevice);
    }

    /**
     * Event declares only a setter for this column. The value is read through DELETED_ON_DEVICE's
     * Property.
     */
    public void setDeletedOnDevice(DateTime deletedOnDevice) {
        $proxy.set(DELETED_ON_DEVICE, deletedOnDevice);
    }

    /**
     * This writes the CREATED column; Event declares no matching getter for it.
     */
    public void setCreated(DateTime created) {
        $proxy.set(CREATED, created);
    }

    /**
     * This writes the MODIFIED column, which is separate from MODIFIED_ON_DEVICE.
     */
    public void setModified(DateTime modified) {
        $proxy.set(MODIFIED, modified);
    }

    /**
     * The name is a nullable, non-unique text column, so two events may share a name.
     */
    public String getName() {
        return $proxy.get(NAME);
    }

    public void setName(String name) {
        $proxy.set(NAME, name);
    }

    /**
     * Start date and start time are kept in two columns, a Joda LocalDate and a LocalTime, each
     * able to be null independently.
     */
    public LocalDate getStartDate() {
        return $proxy.get(START_DATE);
    }

    /**
     * No check here orders the start before the end date.
     */
    public void setStartDate(LocalDate startDate) {
        $proxy.set(START_DATE, startDate);
    }

    /**
     * The time has no zone attached, because LocalTime carries none.
     */
    public LocalTime getStartTime() {
        return $proxy.get(START_TIME);
    }

    public void setStartTime(LocalTime startTime) {
        $proxy.set(START_TIME, startTime);
    }

    /**
     * The end date is stored apart from the end time, just as the start is split into date and
     * time.
     */
    public LocalDate getEndDate() {
        return $proxy.get(END_DATE);
    }

    public void setEndDate(LocalDate endDate) {
        $proxy.set(END_DATE, endDate);
    }

    /**
     * The end time can be null even when an end date is set, since both columns are nullable.
     */
    public LocalTime getEndTime() {
        return $proxy.get(END_TIME);
    }

    public void setEndTime(LocalTime endTime) {
        $proxy.set(END_TIME, endTime);
    }

    /**
     * This unboxes the proxy value. LOCKED is the only attribute in this type declared
     * non-nullable.
     */
    public boolean isLocked() {
        return $proxy.get(LOCKED).booleanValue();
    }

    /**
     * The primitive is boxed with Boolean.valueOf because the proxy works with Boolean values.
     */
    public void setLocked(boolean isLocked) {
        $proxy.set(LOCKED, Boolean.valueOf(isLocked));
    }

    /**
     * This is an Integer, so null (no value stored) stays distinct from zero.
     */
    public Integer getMaxCapacity() {
        return $proxy.get(MAX_CAPACITY);
    }

    public void setMaxCapacity(Integer maxCapacity) {
        $proxy.set(MAX_CAPACITY, maxCapacity);
    }

    /**
     * A null argument fails instanceof and gives false. Otherwise the result is whatever the two
     * proxies' equals reports, and subclasses of Event also pass the instanceof check.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Event && ((Event) o).$proxy.equals($proxy);
    }

    /**
     * Taking the hash from the same proxy that equals uses keeps the equals and hashCode contract
     * intact.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * The text comes from the proxy, not from a field-by-field format written here.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }

    // Parcelable implementation

    public static final Parcelable.Creator<Event> CREATOR = new Parcelable.Creator<Event>() {
        // This rebuilds an Event from data written by writeToParcel. Both directions use the same
        // PARCELER built from $TYPE, so read and write follow the same attribute layout.
        @Override
        public Event createFromParcel(Parcel source) {
            return PARCELER.readFromParcel(source);
        }

        // As the Parcelable contract requires, this returns an array of null slots of the
        // requested length; for example, newArray(3) gives three nulls.
        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };

    /**
     * Zero means the parcelled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used. All writing is handed to PARCELER, which was built from
     * $TYPE.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PARCELER.writeToParcel(this, dest);
    }

    /**
     * This one-to-one reminder relation is unique and mapped by EventReminder.EVENT, so no foreign
     * key is declared here. Only SAVE cascades, so deleting an event does not delete its reminder
     * through this attribute.
     */
    public static final Attribute<Event, EventReminder> REMINDER =
            new AttributeBuilder<Event, EventReminder>("mReminder", EventReminder.class)
                    .setProperty(new Property<Event, EventReminder>() {
                        // This reads the inherited field directly. The proxy calls these Property
                        // methods itself, whereas callers use the public getter, which goes
                        // through the proxy.
                        @Override
                        public EventReminder get(Event event) {
                            return event.mReminder;
                        }

                        // This writes the field directly without touching $mReminder_state.
                        // Tracking state is the proxy's job, and the proxy does it through the
                        // state accessor below.
                        @Override
                        public void set(Event event, EventReminder reminder) {
                            event.mReminder = reminder;
                        }
                    }).setPropertyName("mReminder")
                    .setPropertyState(new Property<Event, PropertyState>() {
                        // This accessor lets the proxy keep this attribute's PropertyState in the
                        // instance slot $mReminder_state.
                        @Override
                        public PropertyState get(Event event) {
                            return event.$mReminder_state;
                        }

                        @Override
                        public void set(Event event, PropertyState value) {
                            event.$mReminder_state = value;
                        }
                    }).setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(true)
                    .setCascadeAction(CascadeAction.SAVE)
                    .setCardinality(Cardinality.ONE_TO_ONE)
                    .setMappedAttribute(new Supplier<Attribute>() {
                        // Wrapping the value in a Supplier means EventReminder.EVENT is read when
                        // get() runs, not while this static field initializes, so neither class's
                        // initialization order matters here.
                        @Override
                        public Attribute get() {
                            return EventReminder.EVENT;
                        }
                    })
                    .build();

    /**
     * This is a plain text column with no foreign key, relation or default. Like the other scalar
     * columns it is not lazy.
     */
    public static final QueryAttribute<Event, String> FILTER_VALUES =
            new AttributeBuilder<Event, String>("mFilterValues", String.class)
                    .setProperty(new Property<Event, String>() {
                        @Override
                        public String get(Event event) {
                            return event.mFilterValues;
                        }

                        @Override
                        public void set(Event event, String value) {
                            event.mFilterValues = value;
                        }
                    }).setPropertyName("mFilterValues")
                    .setPropertyState(new Property<Event, PropertyState>() {
                        @Override
                        public PropertyState get(Event event) {
                            return event.$mFilterValues_state;
                        }

                        @Override
                        public void set(Event event, PropertyState value) {
                            event.$mFilterValues_state = value;
                        }
                    }).setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .build();

    /**
     * This is a foreign key to EventExportInfo.ID. ON DELETE CASCADE removes the event row when
     * its export row is deleted, and ORM SAVE and DELETE cascades go the other way. It is
     * one-to-one and mapped by EventExportInfo.EVENT, but the column is not marked unique.
     */
    public static final QueryAttribute<Event, EventExportInfo> EXPORT_INFO =
            new AttributeBuilder<Event, EventExportInfo>("mExportInfo", EventExportInfo.class)
                    .setProperty(new Property<Event, EventExportInfo>() {
                        @Override
                        public EventExportInfo get(Event event) {
                            return event.mExportInfo;
                        }

                        @Override
                        public void set(Event event, EventExportInfo value) {
                            event.mExportInfo = value;
                        }
                    }).setPropertyName("mExportInfo")
                    .setPropertyState(new Property<Event, PropertyState>() {
                        @Override
                        public PropertyState get(Event event) {
                            return event.$mExportInfo_state;
                        }

                        @Override
                        public void set(Event event, PropertyState value) {
                            event.$mExportInfo_state = value;
                        }
                    }).setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setForeignKey(true)
                    .setReferencedClass(EventExportInfo.class)
                    .setReferencedAttribute(new Supplier<Attribute>() {
                        // The referenced key is read inside a Supplier, so EventExportInfo's
                        // static fields do not have to exist while this initializer runs.
                        @Override
                        public Attribute get() {
                            return EventExportInfo.ID;
                        }
                    }).setDeleteAction(ReferentialAction.CASCADE)
                    .setUpdateAction(ReferentialAction.CASCADE)
                    .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
                    .setCardinality(Cardinality.ONE_TO_ONE)
                    .setMappedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            return EventExportInfo.EVENT;
                        }
                    })
                    .build();

    /**
     * This has the same shape as EXPORT_INFO but points at EventImportInfo.ID. Deleting the import
     * row deletes the event row, and the event's ORM save and delete cascade to the import record.
     */
    public static final QueryAttribute<Event, EventImportInfo> IMPORT_INFO =
            new AttributeBuilder<Event, EventImportInfo>("mImportInfo", EventImportInfo.class)
                    .setProperty(new Property<Event, EventImportInfo>() {
                        @Override
                        public EventImportInfo get(Event event) {
                            return event.mImportInfo;
                        }

                        @Override
                        public void set(Event event, EventImportInfo value) {
                            event.mImportInfo = value;
                        }
                    }).setPropertyName("mImportInfo")
                    .setPropertyState(new Property<Event, PropertyState>() {
                        @Override
                        public PropertyState get(Event event) {
                            return event.$mImportInfo_state;
                        }

                        @Override
                        public void set(Event event, PropertyState value) {
                            event.$mImportInfo_state = value;
                        }
                    }).setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setForeignKey(true)
                    .setReferencedClass(EventImportInfo.class)
                    .setReferencedAttribute(new Supplier<Attribute>() {
                        // The reference is deferred through a Supplier in the same way as the
                        // export info key.
                        @Override
                        public Attribute get() {
                            return EventImportInfo.ID;
                        }
                    }).setDeleteAction(ReferentialAction.CASCADE)
                    .setUpdateAction(ReferentialAction.CASCADE)
                    .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
                    .setCardinality(Cardinality.ONE_TO_ONE)
                    .setMappedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            return EventImportInfo.EVENT;
                        }
                    })
                    .build();

    /**
     * This is a many-to-one foreign key to EventLocationLink.ID. ON DELETE SET_NULL keeps the
     * event and clears this column when the link row is deleted, and only SAVE cascades from the
     * event.
     */
    public static final QueryAttribute<Event, EventLocationLink> LOCATION_LINK =
            new AttributeBuilder<Event, EventLocationLink>("mLocationLink", EventLocationLink.class)
                    .setProperty(new Property<Event, EventLocationLink>() {
                        @Override
                        public EventLocationLink get(Event event) {
                            return event.mLocationLink;
                        }

                        @Override
                        public void set(Event event, EventLocationLink value) {
                            event.mLocationLink = value;
                        }
                    }).setPropertyName("mLocationLink")
                    .setPropertyState(new Property<Event, PropertyState>() {
                        @Override
                        public PropertyState get(Event event) {
                            return event.$mLocationLink_state;
                        }

                        @Override
                        public void set(Event event, PropertyState value) {
                            event.$mLocationLink_state = value;
                        }
                    }).setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setForeignKey(true)
                    .setReferencedClass(EventLocationLink.class)
                    .setReferencedAttribute(new Supplier<Attribute>() {
                        // The referenced key is read inside a Supplier, so EventLocationLink's
                        // static fields do not have to be set when this line runs.
                        @Override
                        public Attribute get() {
                            return EventLocationLink.ID;
                        }
                    }).setDeleteAction(ReferentialAction.SET_NULL)
                    .setUpdateAction(ReferentialAction.CASCADE)
                    .setCascadeAction(CascadeAction.SAVE)
                    .setCardinality(Cardinality.MANY_TO_ONE)
                    .build();

    /**
     * This names the same "mModule" column as MODULE but is typed as the raw Long key and has no
     * Property, so it is for query expressions rather than for reading an instance. It is
     * registered with addExpression, not addAttribute.
     */
    public static final QueryExpression<Long> MODULE_ID = new AttributeBuilder<>("mModule", Long.class)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(ScheduleModule.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return ScheduleModule.ID;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .build();

    /**
     * This is the entity-typed view of the mModule foreign key. A deleted ScheduleModule row
     * deletes its events, and saving an event saves its module.
     */
    public static final QueryAttribute<Event, ScheduleModule> MODULE = new AttributeBuilder<Event, ScheduleModule>("mModule", ScheduleModule.class)
            .setProperty(new Property<Event, ScheduleModule>() {
                @Override
                public ScheduleModule get(Event event) {
                    return event.mModule;
                }

                @Override
                public void set(Event event, ScheduleModule value) {
                    event.mModule = value;
                }
            })
            .setPropertyName("mModule")
            .setPropertyState(new Property<Event, PropertyState>() {
                @Override
                public PropertyState get(Event event) {
                    return event.$mModule_state;
                }

                @Override
                public void set(Event event, PropertyState value) {
                    event.$mModule_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(ScheduleModule.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                // Deferring ScheduleModule.ID through a Supplier keeps this initializer from
                // depending on ScheduleModule's static field order.
                @Override
                public Attribute get() {
                    return ScheduleModule.ID;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .build();

    /**
     * This is the one-to-many side of the self reference, mapped by PARENT, so child rows hold the
     * key and this list has no column. Only SAVE cascades; removing children when a parent is
     * deleted comes from PARENT's ON DELETE CASCADE instead.
     */
    public static final Attribute<Event, List<Event>> CHILDREN = new ListAttributeBuilder<Event, List<Event>, Event>("mChildren", List.class, Event.class)
            .setProperty(new Property<Event, List<Event>>() {
                @Override
                public List<Event> get(Event event) {
                    return event.mChildren;
                }

                @Override
                public void set(Event event, List<Event> value) {
                    event.mChildren = value;
                }
            })
            .setPropertyName("mChildren")
            .setPropertyState(new Property<Event, PropertyState>() {
                @Override
                public PropertyState get(Event event) {
                    return event.$mChildren_state;
                }

                @Override
                public void set(Event event, PropertyState value) {
                    event.$mChildren_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.ONE_TO_MANY)
            .setMappedAttribute(new Supplier<Attribute>() {
                // PARENT is declared further down this file. Reading it inside get() means it is
                // read after static initialization, whereas a direct Event.PARENT reference at
                // this point would still be null.
                @Override
                public Attribute get() {
                    return Event.PARENT;
                }
            })
            .build();

    /**
     * Attendees are mapped by EventAttendee.EVENT. Because SAVE and DELETE both cascade, deleting
     * an event through the ORM also deletes its attendees.
     */
    public static final Attribute<Event, List<EventAttendee>> ATTENDEES = new ListAttributeBuilder<Event, List<EventAttendee>, EventAttendee>("mAttendees", List.class, EventAttendee.class)
            .setProperty(new Property<Event, List<EventAttendee>>() {
                @Override
                public List<EventAttendee> get(Event event) {
                    return event.mAttendees;
                }

                @Override
                public void set(Event event, List<EventAttendee> value) {
                    event.mAttendees = value;
                }
            })
            .setPropertyName("mAttendees")
            .setPropertyState(new Property<Event, PropertyState>() {
                @Override
                public PropertyState get(Event event) {
                    return event.$mAttendees_state;
                }

                @Override
                public void set(Event event, PropertyState value) {
                    event.$mAttendees_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
            .setCardinality(Cardinality.ONE_TO_MANY)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return EventAttendee.EVENT;
                }
            })
            .build();

    /**
     * Owners are mapped by EventOwner.EVENT, and this is the only list relation here that cascades
     * SAVE without DELETE.
     */
    public static final Attribute<Event, List<EventOwner>> OWNERS = new ListAttributeBuilder<Event, List<EventOwner>, EventOwner>("mOwners", List.class, EventOwner.class)
            .setProperty(new Property<Event, List<EventOwner>>() {
                @Override
                public List<EventOwner> get(Event event) {
                    return event.mOwners;
                }

                @Override
                public void set(Event event, List<EventOwner> value) {
                    event.mOwners = value;
                }
            })
            .setPropertyName("mOwners")
            .setPropertyState(new Property<Event, PropertyState>() {
                @Override
                public PropertyState get(Event event) {
                    return event.$mOwners_state;
                }

                @Override
                public void set(Event event, PropertyState value) {
                    event.$mOwners_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.ONE_TO_MANY)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return EventOwner.EVENT;
                }
            })
            .build();

    /**
     * Resources are mapped by EventResource.EVENT and cascade both SAVE and DELETE, the same as
     * attendees and notes.
     */
    public static final Attribute<Event, List<EventResource>> RESOURCES = new ListAttributeBuilder<Event, List<EventResource>, EventResource>("mResources", List.class, EventResource.class)
            .setProperty(new Property<Event, List<EventResource>>() {
                @Override
                public List<EventResource> get(Event event) {
                    return event.mResources;
                }

                @Override
                public void set(Event event, List<EventResource> value) {
                    event.mResources = value;
                }
            })
            .setPropertyName("mResources")
            .setPropertyState(new Property<Event, PropertyState>() {
                @Override
                public PropertyState get(Event event) {
                    return event.$mResources_state;
                }

                @Override
                public void set(Event event, PropertyState value) {
                    event.$mResources_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
            .setCardinality(Cardinality.ONE_TO_MANY)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return EventResource.EVENT;
                }
            })
            .build();

    /**
     * Notes are mapped by EventNote.EVENT. Their SAVE and DELETE cascades tie each note's
     * persistence to its event.
     */
    public static final Attribute<Event, List<EventNote>> NOTES = new ListAttributeBuilder<Event, List<EventNote>, EventNote>("mNotes", List.class, EventNote.class)
            .setProperty(new Property<Event, List<EventNote>>() {
                @Override
                public List<EventNote> get(Event event) {
                    return event.mNotes;
                }

                @Override
                public void set(Event event, List<EventNote> value) {
                    event.mNotes = value;
                }
            })
            .setPropertyName("mNotes")
            .setPropertyState(new Property<Event, PropertyState>() {
                @Override
                public PropertyState get(Event event) {
                    return event.$mNotes_state;
                }

                @Override
                public void set(Event event, PropertyState value) {
                    event.$mNotes_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
            .setCardinality(Cardinality.ONE_TO_MANY)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return EventNote.EVENT;
                }
            })
            .build();

    /**
     * This is the UUID primary key, set through setId because setGenerated(false) means the
     * database does not create it.
     */
    public static final QueryAttribute<Event, UUID> ID = new AttributeBuilder<Event, UUID>("mId", UUID.class)
            .setProperty(new Property<Event, UUID>() {
                @Override
                public UUID get(Event event) {
                    return event.mId;
                }

                @Override
                public void set(Event event, UUID value) {
                    event.mId = value;
                }
            }).setPropertyName("mId")
            .setPropertyState(new Property<Event, PropertyState>() {
                @Override
                public PropertyState get(Event event) {
                    return event.$mId_state;
                }

                @Override
                public void set(Event event, PropertyState value) {
                    event.$mId_state = value;
                }
            }).setKey(true)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * This is stored with a declared column default of "EMPTY" and has no foreign key.
     */
    public static final QueryAttribute<Event, EventReservationStatus> RESERVATION_STATUS = new AttributeBuilder<Event, EventReservationStatus>("mReservationStatus", EventReservationStatus.class)
            .setProperty(new Property<Event, EventReservationStatus>() {
                @Override
                public EventReservationStatus get(Event event) {
                    return event.mReservationStatus;
                }

                @Override
                public void set(Event event, EventReservationStatus value) {
                    event.mReservationStatus = value;
                }
            }).setPropertyName("mReservationStatus")
            .setPropertyState(new Property<Event, PropertyState>() {
                @Override
                public PropertyState get(Event event) {
                    return event.$mReservationStatus_state;
                }

                @Override
                public void set(Event event, PropertyState value) {
                    event.$mReservationStatus_state = value;
                }
            }).setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setDefaultValue("EMPTY")
            .build();

    /**
     * The column is declared with the primitive boolean.class, and it uses a BooleanProperty so
     * the proxy can read and write it without boxing through getBoolean and setBoolean. The
     * declared default is "0".
     */
    public static final QueryAttribute<Event, Boolean> CHECK_IN_CANCELLED = new AttributeBuilder<Event, Boolean>("mCheckInCancelled", boolean.class)
            .setProperty(new BooleanProperty<Event>() {
                @Override
                public Boolean get(Event event) {
                    return event.mCheckInCancelled;
                }

                @Override
                public void set(Event event, Boolean value) {
                    // A null Boolean is dropped, so the field keeps its previous value; for
                    // example, a flag that is true stays true after set(event, null).
                    if (value != null) {
                        event.mCheckInCancelled = value;
                    }
                }

                @Override
                public boolean getBoolean(Event event) {
                    return event.mCheckInCancelled;
                }

                // This is the unboxed path and has no null case to handle.
                @Override
                public void setBoolean(Event event, boolean value) {
                    event.mCheckInCancelled = value;
                }
            }).setPropertyName("mCheckInCancelled")
            .setPropertyState(new Property<Event, PropertyState>() {
                @Override
                public PropertyState get(Event event) {
                    return event.$mCheckInCancelled_state;
                }

                @Override
                public void set(Event event, PropertyState value) {
                    event.$mCheckInCancelled_state = value;
                }
            }).setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setDefaultValue("0")
            .build();

    /**
     * This holds the device creation timestamp as a Joda DateTime, a nullable plain column.
     */
    public static final QueryAttribute<Event, DateTime> CREATED_ON_DEVICE = new AttributeBuilder<Event, DateTime>("mCreatedOnDevice", DateTime.class)
            .setProperty(new Property<Event, DateTime>() {
                @Override
                public DateTime get(Event event) {
                    return event.mCreatedOnDevice;
                }

                @Override
                public void set(Event event, DateTime value) {
                    event.mCreatedOnDevice = value;
                }
            }).setPropertyName("mCreatedOnDevice")
            .setPropertyState(new Property<Event, PropertyState>() {
                @Override
                public PropertyState get(Event event) {
                    return event.$mCreatedOnDevice_state;
                }

                @Override
                public void set(Event event, PropertyState value) {
                    event.$mCreatedOnDevice_state = value;
                }
            }).setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * This holds the device modification timestamp; it is separate from MODIFIED, and nothing here
     * keeps the two in step.
     */
    public static final QueryAttribute<Event, DateTime> MODIFIED_ON_DEVICE = new AttributeBuilder<Event, DateTime>("mModifiedOnDevice", DateTime.class)
            .setProperty(new Property<Event, DateTime>() {
                @Override
                public DateTime get(Event event) {
                    return event.mModifiedOnDevice;
                }

                @Override
                public void set(Event event, DateTime value) {
                    event.mModifiedOnDevice = value;
                }
            }).setPropertyName("mModifiedOnDevice")
            .setPropertyState(new Property<Event, PropertyState>() {
                @Override
                public PropertyState get(Event event) {
                    return event.$mModifiedOnDevice_state;
                }

                @Override
                public void set(Event event, PropertyState value) {
                    event.$mModifiedOnDevice_state = value;
                }
            }).setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * This holds the device deletion timestamp. Event declares a setter for it but reads it only
     * through this Property.
     */
    public static final QueryAttribute<Event, DateTime> DELETED_ON_DEVICE = new AttributeBuilder<Event, DateTime>("mDeletedOnDevice", DateTime.class)
            .setProperty(new Property<Event, DateTime>() {
                @Override
                public DateTime get(Event event) {
                    return event.mDeletedOnDevice;
                }

                @Override
                public void set(Event event, DateTime value) {
                    event.mDeletedOnDevice = value;
                }
            }).setPropertyName("mDeletedOnDevice")
            .setPropertyState(new Property<Event, PropertyState>() {
                @Override
                public PropertyState get(Event event) {
                    return event.$mDeletedOnDevice_state;
                }

                @Override
                public void set(Event event, PropertyState value) {
                    event.$mDeletedOnDevice_state = value;
                }
            }).setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * This holds the creation timestamp column, which is separate from CREATED_ON_DEVICE.
     */
    public static final QueryAttribute<Event, DateTime> CREATED = new AttributeBuilder<Event, DateTime>("mCreated", DateTime.class)
            .setProperty(new Property<Event, DateTime>() {
                @Override
                public DateTime get(Event event) {
                    return event.mCreated;
                }

                @Override
                public void set(Event event, DateTime value) {
                    event.mCreated = value;
                }
            }).setPropertyName("mCreated")
            .setPropertyState(new Property<Event, PropertyState>() {
                @Override
                public PropertyState get(Event event) {
                    return event.$mCreated_state;
                }

                @Override
                public void set(Event event, PropertyState value) {
                    event.$mCreated_state = value;
                }
            }).setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * This holds the modification timestamp column, which is separate from MODIFIED_ON_DEVICE.
     */
    public static final QueryAttribute<Event, DateTime> MODIFIED = new AttributeBuilder<Event, DateTime>("mModified", DateTime.class)
            .setProperty(new Property<Event, DateTime>() {
                @Override
                public DateTime get(Event event) {
                    return event.mModified;
                }

                @Override
                public void set(Event event, DateTime value) {
                    event.mModified = value;
                }
            }).setPropertyName("mModified")
            .setPropertyState(new Property<Event, PropertyState>() {
                @Override
                public PropertyState get(Event event) {
                    return event.$mModified_state;
                }

                @Override
                public void set(Event event, PropertyState value) {
                    event.$mModified_state = value;
                }
            }).setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * This deletion timestamp column has no public getter or setter declared in Event, so within
     * this class it is reached only through this Property and the proxy.
     */
    public static final QueryAttribute<Event, DateTime> DELETED = new AttributeBuilder<Event, DateTime>("mDeleted", DateTime.class)
            .setProperty(new Property<Event, DateTime>() {
                @Override
                public DateTime get(Event event) {
                    return event.mDeleted;
                }

                @Override
                public void set(Event event, DateTime value) {
                    event.mDeleted = value;
                }
            }).setPropertyName("mDeleted")
            .setPropertyState(new Property<Event, PropertyState>() {
                @Override
                public PropertyState get(Event event) {
                    return event.$mDeleted_state;
                }

                @Override
                public void set(Event event, PropertyState value) {
                    event.$mDeleted_state = value;
                }
            }).setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * This holds the event name, a nullable and non-unique text column.
     */
    public static final QueryAttribute<Event, String> NAME = new AttributeBuilder<Event, String>("mName", String.class)
            .setProperty(new Property<Event, String>() {
                @Override
                public String get(Event event) {
                    return event.mName;
                }

                @Override
                public void set(Event event, String value) {
                    event.mName = value;
                }
            }).setPropertyName("mName")
            .setPropertyState(new Property<Event, PropertyState>() {
                @Override
                public PropertyState get(Event event) {
                    return event.$mName_state;
                }

                @Override
                public void set(Event event, PropertyState value) {
                    event.$mName_state = value;
                }
            }).setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * This holds the start date as a Joda LocalDate, separate from the time of day.
     */
    public static final QueryAttribute<Event, LocalDate> START_DATE = new AttributeBuilder<Event, LocalDate>("mStartDate", LocalDate.class)
            .setProperty(new Property<Event, LocalDate>() {
                @Override
                public LocalDate get(Event event) {
                    return event.mStartDate;
                }

                @Override
                public void set(Event event, LocalDate value) {
                    event.mStartDate = value;
                }
            }).setPropertyName("mStartDate")
            .setPropertyState(new Property<Event, PropertyState>() {
                @Override
                public PropertyState get(Event event) {
                    return event.$mStartDate_state;
                }

                @Override
                public void set(Event event, PropertyState value) {
                    event.$mStartDate_state = value;
                }
            }).setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * This holds the start time of day as a Joda LocalTime, which carries no date and no zone.
     */
    public static final QueryAttribute<Event, LocalTime> START_TIME = new AttributeBuilder<Event, LocalTime>("mStartTime", LocalTime.class)
            .setProperty(new Property<Event, LocalTime>() {
                @Override
                public LocalTime get(Event event) {
                    return event.mStartTime;
                }

                @Override
                public void set(Event event, LocalTime value) {
                    event.mStartTime = value;
                }
            }).setPropertyName("mStartTime")
            .setPropertyState(new Property<Event, PropertyState>() {
                @Override
                public PropertyState get(Event event) {
                    return event.$mStartTime_state;
                }

                @Override
                public void set(Event event, PropertyState value) {
                    event.$mStartTime_state = value;
                }
            }).setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * This holds the end date, paired with END_TIME in the same way the start date is paired with
     * START_TIME.
     */
    public static final QueryAttribute<Event, LocalDate> END_DATE = new AttributeBuilder<Event, LocalDate>("mEndDate", LocalDate.class)
            .setProperty(new Property<Event, LocalDate>() {
                @Override
                public LocalDate get(Event event) {
                    return event.mEndDate;
                }

                @Override
                public void set(Event event, LocalDate value) {
                    event.mEndDate = value;
                }
            }).setPropertyName("mEndDate")
            .setPropertyState(new Property<Event, PropertyState>() {
                @Override
                public PropertyState get(Event event) {
                    return event.$mEndDate_state;
                }

                @Override
                public void set(Event event, PropertyState value) {
                    event.$mEndDate_state = value;
                }
            }).setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * This holds the end time of day; it is nullable on its own, apart from END_DATE.
     */
    public static final QueryAttribute<Event, LocalTime> END_TIME = new AttributeBuilder<Event, LocalTime>("mEndTime", LocalTime.class)
            .setProperty(new Property<Event, LocalTime>() {
                @Override
                public LocalTime get(Event event) {
                    return event.mEndTime;
                }

                @Override
                public void set(Event event, LocalTime value) {
                    event.mEndTime = value;
                }
            }).setPropertyName("mEndTime")
            .setPropertyState(new Property<Event, PropertyState>() {
                @Override
                public PropertyState get(Event event) {
                    return event.$mEndTime_state;
                }

                @Override
                public void set(Event event, PropertyState value) {
                    event.$mEndTime_state = value;
                }
            }).setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * This is the only attribute built with setNullable(false). Like CHECK_IN_CANCELLED it is
     * declared with boolean.class and a BooleanProperty, but it has no declared default.
     */
    public static final QueryAttribute<Event, Boolean> LOCKED = new AttributeBuilder<Event, Boolean>("mLocked", boolean.class)
            .setProperty(new BooleanProperty<Event>() {
                @Override
                public Boolean get(Event event) {
                    return event.mLocked;
                }

                @Override
                public void set(Event event, Boolean value) {
                    event.mLocked = value;
                }

                @Override
                public boolean getBoolean(Event event) {
                    return event.mLocked;
                }

                // The primitive path assigns the field with no boxing.
                @Override
                public void setBoolean(Event event, boolean value) {
                    event.mLocked = value;
                }
            }).setPropertyName("mLocked")
            .setPropertyState(new Property<Event, PropertyState>() {
                @Override
                public PropertyState get(Event event) {
                    return event.$mLocked_state;
                }

                @Override
                public void set(Event event, PropertyState value) {
                    event.$mLocked_state = value;
                }
            }).setGenerated(false)
            .setLazy(false)
            .setNullable(false)
            .setUnique(false)
            .build();

    /**
     * This holds the parent's name as plain text, next to but separate from the PARENT foreign
     * key.
     */
    public static final QueryAttribute<Event, String> PARENT_NAME = new AttributeBuilder<Event, String>("mParentName", String.class)
            .setProperty(new Property<Event, String>() {
                @Override
                public String get(Event event) {
                    return event.mParentName;
                }

                @Override
                public void set(Event event, String value) {
                    event.mParentName = value;
                }
            }).setPropertyName("mParentName")
            .setPropertyState(new Property<Event, PropertyState>() {
                @Override
                public PropertyState get(Event event) {
                    return event.$mParentName_state;
                }

                @Override
                public void set(Event event, PropertyState value) {
                    event.$mParentName_state = value;
                }
            }).setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * This holds a UUID column kept separately from the mParent foreign key, which also references
     * an Event UUID.
     */
    public static final QueryAttribute<Event, UUID> PARENT_UUID = new AttributeBuilder<Event, UUID>("mParentUuid", UUID.class)
            .setProperty(new Property<Event, UUID>() {
                @Override
                public UUID get(Event event) {
                    return event.mParentUuid;
                }

                @Override
                public void set(Event event, UUID value) {
                    event.mParentUuid = value;
                }
            }).setPropertyName("mParentUuid")
            .setPropertyState(new Property<Event, PropertyState>() {
                @Override
                public PropertyState get(Event event) {
                    return event.$mParentUuid_state;
                }

                @Override
                public void set(Event event, PropertyState value) {
                    event.$mParentUuid_state = value;
                }
            }).setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * This is a nullable Integer column, so a missing capacity reads back as null rather than 0.
     */
    public static final QueryAttribute<Event, Integer> MAX_CAPACITY = new AttributeBuilder<Event, Integer>("mMaxCapacity", Integer.class)
            .setProperty(new Property<Event, Integer>() {
                @Override
                public Integer get(Event event) {
                    return event.mMaxCapacity;
                }

                @Override
                public void set(Event event, Integer value) {
                    event.mMaxCapacity = value;
                }
            }).setPropertyName("mMaxCapacity")
            .setPropertyState(new Property<Event, PropertyState>() {
                @Override
                public PropertyState get(Event event) {
                    return event.$mMaxCapacity_state;
                }

                @Override
                public void set(Event event, PropertyState value) {
                    event.$mMaxCapacity_state = value;
                }
            }).setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .build();

    /**
     * This is the raw-key view of the "mParent" column. It is typed UUID because it references
     * Event.ID, whereas the module and location expressions use Long keys.
     */
    public static final QueryExpression<UUID> PARENT_ID = new AttributeBuilder<>("mParent", UUID.class)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(Event.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return Event.ID;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .build();

    /**
     * This is the many-to-one self reference that CHILDREN maps to. ON DELETE CASCADE spreads down
     * the tree: if A is the parent of B and B the parent of C, deleting A's row removes B and then
     * C.
     */
    public static final QueryAttribute<Event, Event> PARENT = new AttributeBuilder<Event, Event>("mParent", Event.class)
            .setProperty(new Property<Event, Event>() {
                @Override
                public Event get(Event event) {
                    return event.mParent;
                }

                @Override
                public void set(Event event, Event value) {
                    event.mParent = value;
                }
            })
            .setPropertyName("mParent")
            .setPropertyState(new Property<Event, PropertyState>() {
                @Override
                public PropertyState get(Event event) {
                    return event.$mParent_state;
                }

                @Override
                public void set(Event event, PropertyState value) {
                    event.$mParent_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(Event.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    // Event.ID is declared above, but reading it through a Supplier keeps the same
                    // deferred pattern used for every other reference.
                    return Event.ID;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .build();

    /**
     * This is the raw Long view of the "mLocation" column, registered as an expression for queries
     * and carrying no Property.
     */
    public static final QueryExpression<Long> LOCATION_ID = new AttributeBuilder<>("mLocation", Long.class)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(EventLocation.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return EventLocation.ID;
                }
            })
            .setDeleteAction(ReferentialAction.SET_NULL)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .build();

    /**
     * This is a many-to-one foreign key to EventLocation.ID. When the location row is deleted, ON
     * DELETE SET_NULL clears this column and keeps the event.
     */
    public static final QueryAttribute<Event, EventLocation> LOCATION = new AttributeBuilder<Event, EventLocation>("mLocation", EventLocation.class)
            .setProperty(new Property<Event, EventLocation>() {
                @Override
                public EventLocation get(Event event) {
                    return event.mLocation;
                }

                @Override
                public void set(Event event, EventLocation value) {
                    event.mLocation = value;
                }
            })
            .setPropertyName("mLocation")
            .setPropertyState(new Property<Event, PropertyState>() {
                @Override
                public PropertyState get(Event event) {
                    return event.$mLocation_state;
                }

                @Override
                public void set(Event event, PropertyState value) {
                    event.$mLocation_state = value;
                }
            })
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(EventLocation.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return EventLocation.ID;
                }
            })
            .setDeleteAction(ReferentialAction.SET_NULL)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .build();

    /**
     * This is the raw-key view of "mExportInfo". It repeats EXPORT_INFO's foreign-key, cascade and
     * mapping settings without a Property.
     */
    public static final QueryExpression<Long> EXPORT_INFO_ID = new AttributeBuilder<>("mExportInfo", long.class)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(EventExportInfo.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return EventExportInfo.ID;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return EventExportInfo.EVENT;
                }
            })
            .build();

    /**
     * This is the raw-key view of "mImportInfo", mirroring IMPORT_INFO's settings so the key can
     * appear in queries.
     */
    public static final QueryExpression<Long> IMPORT_INFO_ID = new AttributeBuilder<>("mImportInfo", long.class)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(EventImportInfo.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return EventImportInfo.ID;
                }
            })
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return EventImportInfo.EVENT;
                }
            })
            .build();

    /**
     * This is the raw Long view of "mLocationLink", with the same SET_NULL delete rule as
     * LOCATION_LINK.
     */
    public static final QueryExpression<Long> LOCATION_LINK_ID = new AttributeBuilder<>("mLocationLink", Long.class)
            .setGenerated(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(EventLocationLink.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return EventLocationLink.ID;
                }
            })
            .setDeleteAction(ReferentialAction.SET_NULL)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .build();

    /**
     * This must be declared after every attribute and expression, because addAttribute and
     * addExpression read those static fields directly; an earlier placement would pass nulls. The
     * type is cacheable, mutable and stateful, and it names AbstractEvent as its base type.
     */
    public static final Type<Event> $TYPE = new TypeBuilder<>(Event.class, "Event")
            .setBaseType(AbstractEvent.class)
            .setCacheable(true)
            .setImmutable(false)
            .setReadOnly(false)
            .setStateless(false)
            .setView(false)
            .setFactory(new Supplier<Event>() {
                // The ORM uses this factory to create blank instances, each with its own proxy
                // bound to $TYPE.
                @Override
                public Event get() {
                    return new Event();
                }
            })
            .setProxyProvider(new Function<Event, EntityProxy<Event>>() {
                // This returns the instance's own proxy, so the ORM and the public accessors share
                // one state-tracking object per Event.
                @Override
                public EntityProxy<Event> apply(Event event) {
                    return event.$proxy;
                }
            })
            .addAttribute(LOCATION)
            .addAttribute(START_TIME)
            .addAttribute(RESERVATION_STATUS)
            .addAttribute(END_DATE)
            .addAttribute(DELETED)
            .addAttribute(REMINDER)
            .addAttribute(NOTES)
            .addAttribute(DELETED_ON_DEVICE)
            .addAttribute(CREATED)
            .addAttribute(END_TIME)
            .addAttribute(CREATED_ON_DEVICE)
            .addAttribute(PARENT_NAME)
            .addAttribute(PARENT)
            .addAttribute(ID)
            .addAttribute(OWNERS)
            .addAttribute(RESOURCES)
            .addAttribute(LOCATION_LINK)
            .addAttribute(LOCKED)
            .addAttribute(IMPORT_INFO)
            .addAttribute(MODIFIED_ON_DEVICE)
            .addAttribute(PARENT_UUID)
            .addAttribute(START_DATE)
            .addAttribute(MAX_CAPACITY)
            .addAttribute(EXPORT_INFO)
            .addAttribute(CHECK_IN_CANCELLED)
            .addAttribute(ATTENDEES)
            .addAttribute(CHILDREN)
            .addAttribute(NAME)
            .addAttribute(MODULE)
            .addAttribute(MODIFIED)
            .addAttribute(FILTER_VALUES)
            .addExpression(EXPORT_INFO_ID)
            .addExpression(LOCATION_LINK_ID)
            .addExpression(LOCATION_ID)
            .addExpression(IMPORT_INFO_ID)
            .addExpression(MODULE_ID)
            .addExpression(PARENT_ID)
            .build();

    /**
     * This is declared after $TYPE because it reads $TYPE when it is built; placed earlier, it
     * would receive null. It is also used by CREATOR and writeToParcel, which run only after class
     * initialization has finished.
     */
    private static final EntityParceler<Event> PARCELER = new EntityParceler<>($TYPE);
}
