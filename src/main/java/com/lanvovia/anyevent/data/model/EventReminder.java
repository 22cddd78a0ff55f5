/*
 * Maps event reminders to a database table through requery and lets them be passed between Android
 * components as a Parcel. Each column is described by a static attribute with two Properties. The
 * first reads or writes a field inherited from AbstractEventReminder, and the second keeps that
 * field's PropertyState in a slot declared here. The attributes are collected into $TYPE, which
 * builds each instance's EntityProxy and the shared EntityParceler. Every public getter and
 * setter, equals, hashCode, toString and parceling go through that proxy. Static fields initialise
 * in source order, so $TYPE has to exist before PARCELER is built.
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
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.UUID;

import org.joda.time.DateTime;

/**
 * Concrete entity: the abstract base holds the persisted fields, and this class supplies the
 * metadata, proxy and parceling plumbing that requery and Android need to read and write them.
 */
public class EventReminder extends AbstractEventReminder implements Parcelable {

    /**
     * Nullable Long column with no unique constraint that the database does not generate. The
     * first Property copies the value into and out of mReminder, and the second keeps its state in
     * $mReminder_state so the proxy can tell whether the field was loaded or changed.
     */
    public static final QueryAttribute<EventReminder, Long> REMINDER = new AttributeBuilder<EventReminder, Long>("mReminder", Long.class)
        .setProperty(new Property<EventReminder, Long>() {
            public Long get(EventReminder mInstance) {
                return mInstance.mReminder;
            }

            public void set(EventReminder mInstance, Long mValue) {
                mInstance.mReminder = mValue;
            }
        }).setPropertyName("mReminder").setPropertyState(new Property<EventReminder, PropertyState>() {
                public PropertyState get(EventReminder mInstance) {
                    return mInstance.$mReminder_state;
                }

                public void set(EventReminder mInstance, PropertyState mValue) {
                    mInstance.$mReminder_state = mValue;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * Same pattern as REMINDER for a nullable Integer column: the value lives in mJobId and its
     * state lives in $mJobId_state.
     */
    public static final QueryAttribute<EventReminder, Integer> JOB_ID = new AttributeBuilder<EventReminder, Integer>("mJobId", Integer.class)
        .setProperty(new Property<EventReminder, Integer>() {
            public Integer get(EventReminder mInstance) {
                return mInstance.mJobId;
            }

            public void set(EventReminder mInstance, Integer mValue) {
                mInstance.mJobId = mValue;
            }
        }).setPropertyName("mJobId").setPropertyState(new Property<EventReminder, PropertyState>() {
                public PropertyState get(EventReminder mInstance) {
                    return mInstance.$mJobId_state;
                }

                public void set(EventReminder mInstance, PropertyState mValue) {
                    mInstance.$mJobId_state = mValue;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * Describes the raw mEvent foreign-key column as a UUID referencing Event.ID, with no
     * Property, so queries can filter on the stored key without loading the Event. It names the
     * same column as EVENT and repeats its cascade and mapping settings, so keep the two in step
     * when changing either.
     */
    public static final QueryExpression<UUID> EVENT_ID = new AttributeBuilder<>("mEvent", UUID.class).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(Event.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return Event.ID;
            }
        }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).setMappedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return Event.REMINDER;
            }
        }).build();
    /**
     * One-to-one link to an Event, mapped to Event.REMINDER on the other side. CascadeAction SAVE
     * and DELETE mean that saving or deleting a reminder through requery also saves or deletes the
     * referenced Event. The column's ON DELETE and ON UPDATE CASCADE mean the database removes
     * this row when the Event row is deleted, and rewrites the key when the Event key changes.
     */
    public static final QueryAttribute<EventReminder, Event> EVENT = new AttributeBuilder<EventReminder, Event>("mEvent", Event.class)
        .setProperty(new Property<EventReminder, Event>() {
            public Event get(EventReminder mInstance) {
                return mInstance.mEvent;
            }

            public void set(EventReminder mInstance, Event mValue) {
                mInstance.mEvent = mValue;
            }
        }).setPropertyName("mEvent").setPropertyState(new Property<EventReminder, PropertyState>() {
                public PropertyState get(EventReminder mInstance) {
                    return mInstance.$mEvent_state;
                }

                public void set(EventReminder mInstance, PropertyState mValue) {
                    mInstance.$mEvent_state = mValue;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(Event.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return Event.ID;
            }
        }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).setCardinality(Cardinality.ONE_TO_ONE).setMappedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return Event.REMINDER;
            }
        }).build();
    /**
     * Raw Long foreign-key column referencing Attendee.ID under the name mConferenceAttendee.
     * Unlike the other references it cascades only SAVE, so deleting a reminder through requery
     * leaves the attendee in place. The database still deletes the reminder row when the attendee
     * row is deleted.
     */
    public static final QueryExpression<Long> CONFERENCE_ATTENDEE_ID = new AttributeBuilder<>("mConferenceAttendee", Long.class).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(Attendee.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return Attendee.ID;
            }
        }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();
    /**
     * Many reminders may point at one Attendee. No mapped attribute is set, so the relation is
     * declared only from this side.
     */
    public static final QueryAttribute<EventReminder, Attendee> CONFERENCE_ATTENDEE = new AttributeBuilder<EventReminder, Attendee>("mConferenceAttendee", Attendee.class)
        .setProperty(new Property<EventReminder, Attendee>() {
            public Attendee get(EventReminder mInstance) {
                return mInstance.mConferenceAttendee;
            }

            public void set(EventReminder mInstance, Attendee mValue) {
                mInstance.mConferenceAttendee = mValue;
            }
        }).setPropertyName("mConferenceAttendee").setPropertyState(new Property<EventReminder, PropertyState>() {
                public PropertyState get(EventReminder mInstance) {
                    return mInstance.$mConferenceAttendee_state;
                }

                public void set(EventReminder mInstance, PropertyState mValue) {
                    mInstance.$mConferenceAttendee_state = mValue;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(Attendee.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return Attendee.ID;
            }
        }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).build();
    /**
     * Raw Long key column for the conference reference, usable in query conditions without loading
     * the Conference itself.
     */
    public static final QueryExpression<Long> CONFERENCE_ID = new AttributeBuilder<>("mConference", Long.class).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(Conference.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return Conference.ID;
            }
        }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).build();
    /**
     * Many-to-one link to Conference with both save and delete cascading to it. Deleting one
     * reminder through requery therefore also deletes its conference. Deleting the Conference row
     * removes this row through the foreign-key constraint.
     */
    public static final QueryAttribute<EventReminder, Conference> CONFERENCE = new AttributeBuilder<EventReminder, Conference>("mConference", Conference.class)
        .setProperty(new Property<EventReminder, Conference>() {
            public Conference get(EventReminder mInstance) {
                return mInstance.mConference;
            }

            public void set(EventReminder mInstance, Conference mValue) {
                mInstance.mConference = mValue;
            }
        }).setPropertyName("mConference").setPropertyState(new Property<EventReminder, PropertyState>() {
                public PropertyState get(EventReminder mInstance) {
                    return mInstance.$mConference_state;
                }

                public void set(EventReminder mInstance, PropertyState mValue) {
                    mInstance.$mConference_state = mValue;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(Conference.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return Conference.ID;
            }
        }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).setCardinality(Cardinality.MANY_TO_ONE).build();
    /**
     * Raw Long key column for the module reference, kept alongside MODULE for query use.
     */
    public static final QueryExpression<Long> MODULE_ID = new AttributeBuilder<>("mModule", Long.class).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(Module.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return Module.ID;
            }
        }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).build();
    /**
     * Many-to-one link to Module with the same cascade and referential rules as CONFERENCE.
     */
    public static final QueryAttribute<EventReminder, Module> MODULE = new AttributeBuilder<EventReminder, Module>("mModule", Module.class)
        .setProperty(new Property<EventReminder, Module>() {
            public Module get(EventReminder mInstance) {
                return mInstance.mModule;
            }

            public void set(EventReminder mInstance, Module mValue) {
                mInstance.mModule = mValue;
            }
        }).setPropertyName("mModule").setPropertyState(new Property<EventReminder, PropertyState>() {
                public PropertyState get(EventReminder mInstance) {
                    return mInstance.$mModule_state;
                }

                public void set(EventReminder mInstance, PropertyState mValue) {
                    mInstance.$mModule_state = mValue;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true).setReferencedClass(Module.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override
            public Attribute get() {
                return Module.ID;
            }
        }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE, CascadeAction.DELETE).setCardinality(Cardinality.MANY_TO_ONE).build();
    /**
     * Primary key of the table. It is not generated, so the database supplies no value, and the
     * UUID given to setId is the one that gets stored.
     */
    public static final QueryAttribute<EventReminder, UUID> ID = new AttributeBuilder<EventReminder, UUID>("mId", UUID.class)
        .setProperty(new Property<EventReminder, UUID>() {
            public UUID get(EventReminder mInstance) {
                return mInstance.mId;
            }

            public void set(EventReminder mInstance, UUID mValue) {
                mInstance.mId = mValue;
            }
        }).setPropertyName("mId").setPropertyState(new Property<EventReminder, PropertyState>() {
                public PropertyState get(EventReminder mInstance) {
                    return mInstance.$mId_state;
                }

                public void set(EventReminder mInstance, PropertyState mValue) {
                    mInstance.$mId_state = mValue;
                }
            }).setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * Joda DateTime column. This column and the other OnDevice timestamps follow the same
     * nullable, non-generated pattern, each with its own state slot.
     */
    public static final QueryAttribute<EventReminder, DateTime> CREATED_ON_DEVICE = new AttributeBuilder<EventReminder, DateTime>("mCreatedOnDevice", DateTime.class)
        .setProperty(new Property<EventReminder, DateTime>() {
            public DateTime get(EventReminder mInstance) {
                return mInstance.mCreatedOnDevice;
            }

            public void set(EventReminder mInstance, DateTime mValue) {
                mInstance.mCreatedOnDevice = mValue;
            }
        }).setPropertyName("mCreatedOnDevice").setPropertyState(new Property<EventReminder, PropertyState>() {
                public PropertyState get(EventReminder mInstance) {
                    return mInstance.$mCreatedOnDevice_state;
                }

                public void set(EventReminder mInstance, PropertyState mValue) {
                    mInstance.$mCreatedOnDevice_state = mValue;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    public static final QueryAttribute<EventReminder, DateTime> MODIFIED_ON_DEVICE = new AttributeBuilder<EventReminder, DateTime>("mModifiedOnDevice", DateTime.class)
        .setProperty(new Property<EventReminder, DateTime>() {
            public DateTime get(EventReminder mInstance) {
                return mInstance.mModifiedOnDevice;
            }

            public void set(EventReminder mInstance, DateTime mValue) {
                mInstance.mModifiedOnDevice = mValue;
            }
        }).setPropertyName("mModifiedOnDevice").setPropertyState(new Property<EventReminder, PropertyState>() {
                public PropertyState get(EventReminder mInstance) {
                    return mInstance.$mModifiedOnDevice_state;
                }

                public void set(EventReminder mInstance, PropertyState mValue) {
                    mInstance.$mModifiedOnDevice_state = mValue;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    public static final QueryAttribute<EventReminder, DateTime> DELETED_ON_DEVICE = new AttributeBuilder<EventReminder, DateTime>("mDeletedOnDevice", DateTime.class)
        .setProperty(new Property<EventReminder, DateTime>() {
            public DateTime get(EventReminder mInstance) {
                return mInstance.mDeletedOnDevice;
            }

            public void set(EventReminder mInstance, DateTime mValue) {
                mInstance.mDeletedOnDevice = mValue;
            }
        }).setPropertyName("mDeletedOnDevice").setPropertyState(new Property<EventReminder, PropertyState>() {
                public PropertyState get(EventReminder mInstance) {
                    return mInstance.$mDeletedOnDevice_state;
                }

                public void set(EventReminder mInstance, PropertyState mValue) {
                    mInstance.$mDeletedOnDevice_state = mValue;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * The plain created, modified and deleted timestamps are separate columns from the OnDevice
     * ones but are built the same way.
     */
    public static final QueryAttribute<EventReminder, DateTime> CREATED = new AttributeBuilder<EventReminder, DateTime>("mCreated", DateTime.class)
        .setProperty(new Property<EventReminder, DateTime>() {
            public DateTime get(EventReminder mInstance) {
                return mInstance.mCreated;
            }

            public void set(EventReminder mInstance, DateTime mValue) {
                mInstance.mCreated = mValue;
            }
        }).setPropertyName("mCreated").setPropertyState(new Property<EventReminder, PropertyState>() {
                public PropertyState get(EventReminder mInstance) {
                    return mInstance.$mCreated_state;
                }

                public void set(EventReminder mInstance, PropertyState mValue) {
                    mInstance.$mCreated_state = mValue;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    public static final QueryAttribute<EventReminder, DateTime> MODIFIED = new AttributeBuilder<EventReminder, DateTime>("mModified", DateTime.class)
        .setProperty(new Property<EventReminder, DateTime>() {
            public DateTime get(EventReminder mInstance) {
                return mInstance.mModified;
            }

            public void set(EventReminder mInstance, DateTime mValue) {
                mInstance.mModified = mValue;
            }
        }).setPropertyName("mModified").setPropertyState(new Property<EventReminder, PropertyState>() {
                public PropertyState get(EventReminder mInstance) {
                    return mInstance.$mModified_state;
                }

                public void set(EventReminder mInstance, PropertyState mValue) {
                    mInstance.$mModified_state = mValue;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    public static final QueryAttribute<EventReminder, DateTime> DELETED = new AttributeBuilder<EventReminder, DateTime>("mDeleted", DateTime.class)
        .setProperty(new Property<EventReminder, DateTime>() {
            public DateTime get(EventReminder mInstance) {
                return mInstance.mDeleted;
            }

            public void set(EventReminder mInstance, DateTime mValue) {
                mInstance.mDeleted = mValue;
            }
        }).setPropertyName("mDeleted").setPropertyState(new Property<EventReminder, PropertyState>() {
                public PropertyState get(EventReminder mInstance) {
                    return mInstance.$mDeleted_state;
                }

                public void set(EventReminder mInstance, PropertyState mValue) {
                    mInstance.$mDeleted_state = mValue;
                }
            }).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * Metadata that ties the attributes together. Requery calls the factory to create empty
     * instances when it reads rows, and the proxy provider to reach each instance's EntityProxy.
     * Each of the thirteen field-backed attributes is registered with addAttribute and the four
     * raw key columns with addExpression; an attribute left out here would be unknown to the type.
     * Cacheable lets loaded instances be kept in the entity cache, and setImmutable(false) lets
     * the entity be changed after loading.
     */
    public static final Type<EventReminder> $TYPE =
        new TypeBuilder<>(EventReminder.class, "EventReminder").setBaseType(AbstractEventReminder.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<EventReminder>() {
                @Override
                public EventReminder get() {
                    // Plain construction: the new instance's $proxy is created from $TYPE by its
                    // field initialiser, which runs after class initialisation has finished.
                    return new EventReminder();
                }
            }).setProxyProvider(new Function<EventReminder, EntityProxy<EventReminder>>() {
                @Override
                public EntityProxy<EventReminder> apply(EventReminder entity) {
                    return entity.$proxy;
                }
            }).addAttribute(JOB_ID).addAttribute(MODIFIED_ON_DEVICE).addAttribute(DELETED).addAttribute(REMINDER).addAttribute(EVENT).addAttribute(MODULE).addAttribute(DELETED_ON_DEVICE).addAttribute(CREATED).addAttribute(CONFERENCE).addAttribute(CREATED_ON_DEVICE).addAttribute(CONFERENCE_ATTENDEE).addAttribute(ID).addAttribute(MODIFIED).addExpression(CONFERENCE_ID).addExpression(CONFERENCE_ATTENDEE_ID).addExpression(EVENT_ID).addExpression(MODULE_ID).build();

    /**
     * Android finds this static field by name to rebuild instances from a Parcel. It delegates to
     * PARCELER, which is read only when createFromParcel runs, so declaring PARCELER further down
     * causes no problem.
     */
    public static final Parcelable.Creator<EventReminder> CREATOR = new Parcelable.Creator<EventReminder>() {
        @Override
        public EventReminder createFromParcel(Parcel in) {
            return PARCELER.readFromParcel(in);
        }

        @Override
        public EventReminder[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, as Parcelable.Creator
            // expects.
            return new EventReminder[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parceler writes the values of the attributes registered in $TYPE; the flags argument
        // is not used.
        PARCELER.writeToParcel(this, dest);
    }

    /**
     * One proxy per instance, built from $TYPE at construction and handed to requery by the proxy
     * provider; transient keeps it out of Java serialization. It reads and writes fields through
     * the attribute Properties and records each field's state in the slots below.
     */
    private final transient EntityProxy<EventReminder> $proxy = new EntityProxy<>(this, $TYPE);

    /**
     * Each state slot is touched only by the PropertyState accessor of the attribute with the
     * matching name, and it starts as null.
     */
    private PropertyState $mReminder_state;

    private PropertyState $mJobId_state;

    private PropertyState $mEvent_state;

    private PropertyState $mConferenceAttendee_state;

    private PropertyState $mConference_state;

    private PropertyState $mModule_state;

    private PropertyState $mId_state;

    private PropertyState $mCreatedOnDevice_state;

    private PropertyState $mModifiedOnDevice_state;

    private PropertyState $mDeletedOnDevice_state;

    private PropertyState $mCreated_state;

    private PropertyState $mModified_state;

    private PropertyState $mDeleted_state;

    /**
     * Reads through the proxy, which fetches mReminder via REMINDER's Property. The column is
     * nullable, so callers can receive null.
     */
    public Long getReminder() {
        return $proxy.get(REMINDER);
    }

    /**
     * Writes through the proxy so that $mReminder_state is updated as well as the field. Assigning
     * mReminder directly would bypass that state tracking, and the change could be missed when the
     * entity is saved.
     */
    public void setReminder(Long mReminder) {
        $proxy.set(REMINDER, mReminder);
    }

    public Integer getJobId() {
        return $proxy.get(JOB_ID);
    }

    /**
     * Same proxy route as setReminder; the job id may be null because the column is nullable.
     */
    public void setJobId(Integer mJobId) {
        $proxy.set(JOB_ID, mJobId);
    }

    public Event getEvent() {
        return $proxy.get(EVENT);
    }

    /**
     * Because EVENT cascades SAVE, an Event assigned here is stored together with this reminder
     * when the reminder is saved through requery.
     */
    public void setEvent(Event mEvent) {
        $proxy.set(EVENT, mEvent);
    }

    /**
     * Only saving cascades to the attendee; deleting this reminder leaves the attendee in the
     * store.
     */
    public void setConferenceAttendee(Attendee mConferenceAttendee) {
        $proxy.set(CONFERENCE_ATTENDEE, mConferenceAttendee);
    }

    public Conference getConference() {
        return $proxy.get(CONFERENCE);
    }

    /**
     * Saving or deleting this reminder through requery cascades to the Conference set here.
     */
    public void setConference(Conference mConference) {
        $proxy.set(CONFERENCE, mConference);
    }

    public Module getModule() {
        return $proxy.get(MODULE);
    }

    /**
     * Same cascade as setConference: saving or deleting the reminder saves or deletes this Module.
     */
    public void setModule(Module mModule) {
        $proxy.set(MODULE, mModule);
    }

    public UUID getId() {
        return $proxy.get(ID);
    }

    /**
     * The key is not generated, so the UUID passed here is the one the row is stored under.
     */
    public void setId(UUID mId) {
        $proxy.set(ID, mId);
    }

    /**
     * Nothing in this class fills the device timestamps automatically; callers set them through
     * these methods.
     */
    public void setCreatedOnDevice(DateTime mCreatedOnDevice) {
        $proxy.set(CREATED_ON_DEVICE, mCreatedOnDevice);
    }

    public void setModifiedOnDevice(DateTime mModifiedOnDevice) {
        $proxy.set(MODIFIED_ON_DEVICE, mModifiedOnDevice);
    }

    /**
     * Shared by CREATOR and writeToParcel. It is built from $TYPE during class initialisation,
     * which runs in source order, so it must stay below $TYPE; placed above it, it would receive
     * null.
     */
    private static final EntityParceler<EventReminder> PARCELER = new EntityParceler<>($TYPE);

    @Override
    public boolean equals(Object obj) {
        // Equality and hashing both defer to the proxy, so they stay consistent with each other.
        // Null or an object of any other class is never equal.
        return obj instanceof EventReminder && ((EventReminder) obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        // The text comes entirely from the proxy.
        return $proxy.toString();
    }

}
