/*
 * Describes to requery how an attendee is stored and related: each static attribute names a column
 * or relation, tells how to read and write the matching field inherited from AbstractAttendee, and
 * records that value's PropertyState, and $TYPE gathers them with a factory and a proxy lookup.
 * The public getters and setters never touch those fields directly; they go through the
 * per-instance EntityProxy, which uses the attribute's Property objects. Relations point to a
 * Conference, an AttendeesModule, a supervising attendee with its subordinates, and discussion
 * threads and posts. Parceling is handed to an EntityParceler built from $TYPE, and equality,
 * hashing and text form come from the proxy.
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

import org.joda.time.DateTime;

/**
 * Attendee entity mapped through the static attributes and $TYPE below. Its backing fields are
 * declared in AbstractAttendee and reached through the property objects.
 */
public class Attendee extends AbstractAttendee implements Parcelable {

    /**
     * Read through the proxy from mId via the ID attribute; null means no id has been assigned,
     * since ID is nullable and not generated.
     */
    public Long getId() {
        return $proxy.get(ID);
    }

    /**
     * ID is the key and is built with setGenerated(false), so the caller supplies the id before
     * the row is stored; going through the proxy keeps its state for mId current.
     */
    public void setId(Long id) {
        $proxy.set(ID, id);
    }

    /**
     * CONFERENCE is many-to-one, so several attendees can return the same Conference; the value is
     * whatever the proxy holds in mConference.
     */
    public Conference getConference() {
        return $proxy.get(CONFERENCE);
    }

    /**
     * The stored foreign key follows the Conference's ID, which is what CONFERENCE_ID filters on;
     * with CascadeAction.SAVE, saving this attendee also saves the given conference.
     */
    public void setConference(Conference conference) {
        $proxy.set(CONFERENCE, conference);
    }

    /**
     * CHECK_IN is declared not nullable and backed by a BooleanProperty, so the primitive passed
     * here always reaches mCheckIn.
     */
    public void setCheckIn(boolean checkIn) {
        $proxy.set(CHECK_IN, checkIn);
    }

    /**
     * Read through the BooleanProperty of PRIVATE_ATTENDEE, a column declared not nullable.
     */
    public boolean isPrivateAttendee() {
        return $proxy.get(PRIVATE_ATTENDEE);
    }

    /**
     * A primitive is passed, so the null guard in the property's set never applies on this path.
     */
    public void setPrivateAttendee(boolean privateAttendee) {
        $proxy.set(PRIVATE_ATTENDEE, privateAttendee);
    }

    /**
     * MANAGER_ID is a plain nullable Long with no foreign key, unlike SUPERVISOR, so the value is
     * stored as given and not checked against any Attendee id.
     */
    public void setManagerId(Long managerId) {
        $proxy.set(MANAGER_ID, managerId);
    }

    /**
     * ORDER is a nullable Integer with setUnique(false): null clears it, and two attendees may
     * share the same value.
     */
    public void setOrder(Integer order) {
        $proxy.set(ORDER, order);
    }

    /**
     * Read through IN_CHART's BooleanProperty; the column is declared not nullable.
     */
    public boolean isInChart() {
        return $proxy.get(IN_CHART);
    }

    /**
     * Written as a primitive, so the attribute's null guard is not involved here.
     */
    public void setInChart(boolean inChart) {
        $proxy.set(IN_CHART, inChart);
    }

    /**
     * Nullable String column read through the proxy; null is a normal result.
     */
    public String getFirstName() {
        return $proxy.get(FIRST_NAME);
    }

    /**
     * No trimming or checks are applied; the string is stored as given, null included.
     */
    public void setFirstName(String firstName) {
        $proxy.set(FIRST_NAME, firstName);
    }

    /**
     * Nullable like the first name; the two are independent columns.
     */
    public String getLastName() {
        return $proxy.get(LAST_NAME);
    }

    /**
     * Stored as given, null included.
     */
    public void setLastName(String lastName) {
        $proxy.set(LAST_NAME, lastName);
    }

    /**
     * EMAIL is built with setUnique(false), so several attendees may share one address.
     */
    public String getEmail() {
        return $proxy.get(EMAIL);
    }

    /**
     * Stored as given; nothing here checks the format or uniqueness of the address.
     */
    public void setEmail(String email) {
        $proxy.set(EMAIL, email);
    }

    /**
     * Nullable String, read through the proxy like the other text columns.
     */
    public String getAvatarUrl() {
        return $proxy.get(AVATAR_URL);
    }

    /**
     * Only the address string is stored; nothing here fetches the image.
     */
    public void setAvatarUrl(String avatarUrl) {
        $proxy.set(AVATAR_URL, avatarUrl);
    }

    /**
     * Read through HIDE_LINKED_EVENTS's BooleanProperty; the column is declared not nullable.
     */
    public boolean isHideLinkedEvents() {
        return $proxy.get(HIDE_LINKED_EVENTS);
    }

    /**
     * Written as a primitive, so the attribute's null guard is not involved here.
     */
    public void setHideLinkedEvents(boolean hideLinkedEvents) {
        $proxy.set(HIDE_LINKED_EVENTS, hideLinkedEvents);
    }

    /**
     * ATTENDEES_MODULE is many-to-one and mapped to AttendeesModule.ATTENDEES, so the module's
     * list and this reference describe the same link from both ends.
     */
    public AttendeesModule getAttendeesModule() {
        return $proxy.get(ATTENDEES_MODULE);
    }

    /**
     * The delete action is CASCADE, so deleting the referenced module deletes this attendee's row
     * too; SAVE cascade saves the module along with this attendee.
     */
    public void setAttendeesModule(AttendeesModule attendeesModule) {
        $proxy.set(ATTENDEES_MODULE, attendeesModule);
    }

    /**
     * Holds the attendees whose SUPERVISOR is this one; SUBORDINATES is mapped to that attribute
     * and has no column of its own, so membership changes by setting each subordinate's
     * supervisor.
     */
    public List<Attendee> getSubordinates() {
        return $proxy.get(SUBORDINATES);
    }

    /**
     * Self-reference to another Attendee through the mSupervisor foreign key onto Attendee.ID.
     */
    public Attendee getSupervisor() {
        return $proxy.get(SUPERVISOR);
    }

    /**
     * On delete the referential action is SET_NULL, so removing the supervisor row clears this
     * column instead of deleting the subordinate; updates to the supervisor's id cascade here.
     */
    public void setSupervisor(Attendee supervisor) {
        $proxy.set(SUPERVISOR, supervisor);
    }

    /**
     * The proxy builds the text from the entity's attribute values, so no field is printed
     * directly here.
     */
    @Override public String toString() {
        return $proxy.toString();
    }

    /**
     * instanceof gives false for null and for other classes; otherwise the two proxies decide
     * equality, so two separate Attendee objects can be equal.
     */
    @Override public boolean equals(Object o) {
        return o instanceof Attendee && ((Attendee) o).$proxy.equals($proxy);
    }

    /**
     * Delegates to the same proxy as equals, so equal attendees give equal hash codes.
     */
    @Override public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Android reads this static field to rebuild attendees; PARCELER is initialised later in the
     * class, but it is only read when createFromParcel runs, after static setup has finished.
     */
    public final static Creator<Attendee> CREATOR = new Creator<Attendee>() {

        // The parceler reads values back in the order set by $TYPE's attributes, so this must pair
        // with writeToParcel below.
        public Attendee createFromParcel(Parcel source) {
            return PARCELER.readFromParcel(source);
        }

        // Only allocates the array; its slots stay null until filled.
        public Attendee[] newArray(int size) {
            return new Attendee[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * The parceler writes the attributes of $TYPE; an attribute not added to $TYPE is not
     * parceled.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        PARCELER.writeToParcel(this, dest);
    }

    /**
     * Each instance gets its own proxy, bound to the shared $TYPE; every accessor goes through it.
     */
    private final transient EntityProxy<Attendee> $proxy = new EntityProxy<Attendee>(this, $TYPE);

    /**
     * Key attribute for the row; column and property name are both mId. It is nullable, so an
     * unsaved attendee can have no id.
     */
    public final static QueryAttribute<Attendee, Long> ID = new AttributeBuilder<Attendee, Long>("mId", Long.class)
        .setPropertyName("mId")
        .setProperty(new Property<Attendee, Long>() {
            // Writes the field directly; the proxy calls this, while outside code uses setId so
            // the state is tracked.
            @Override public void set(Attendee instance, Long value) { instance.mId = value; }
            // Direct field read used by the proxy, bypassing any state change.
            @Override public Long get(Attendee instance) { return instance.mId; }
        })
        .setPropertyState(new Property<Attendee, PropertyState>() {
            // Holds the PropertyState the proxy keeps for mId, such as whether it has been loaded
            // or modified.
            @Override public void set(Attendee instance, PropertyState state) { instance.$mId_state = state; }
            @Override public PropertyState get(Attendee instance) { return instance.$mId_state; }})
        .setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * One state field per attribute; each pair of state Property methods below reads and writes
     * only its own field.
     */
    private PropertyState $mId_state;

    /**
     * Nullable DateTime with no key or relation; the five DateTime attributes that follow are
     * built the same way with their own field and state.
     */
    public final static QueryAttribute<Attendee, DateTime> CREATED_ON_DEVICE = new AttributeBuilder<Attendee, DateTime>("mCreatedOnDevice", DateTime.class)
        .setPropertyName("mCreatedOnDevice")
        .setProperty(new Property<Attendee, DateTime>() {
            // Stores the DateTime object itself, so the field and the caller share it.
            @Override public void set(Attendee instance, DateTime value) { instance.mCreatedOnDevice = value; }
            @Override public DateTime get(Attendee instance) { return instance.mCreatedOnDevice; }
        })
        .setPropertyState(new Property<Attendee, PropertyState>() {
            @Override public void set(Attendee instance, PropertyState state) { instance.$mCreatedOnDevice_state = state; }
            @Override public PropertyState get(Attendee instance) { return instance.$mCreatedOnDevice_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mCreatedOnDevice_state;

    /**
     * Same shape as CREATED_ON_DEVICE, backed by mModifiedOnDevice.
     */
    public final static QueryAttribute<Attendee, DateTime> MODIFIED_ON_DEVICE = new AttributeBuilder<Attendee, DateTime>("mModifiedOnDevice", DateTime.class)
        .setPropertyName("mModifiedOnDevice")
        .setProperty(new Property<Attendee, DateTime>() {
            @Override public void set(Attendee instance, DateTime value) { instance.mModifiedOnDevice = value; }
            @Override public DateTime get(Attendee instance) { return instance.mModifiedOnDevice; }
        })
        .setPropertyState(new Property<Attendee, PropertyState>() {
            @Override public void set(Attendee instance, PropertyState state) { instance.$mModifiedOnDevice_state = state; }
            @Override public PropertyState get(Attendee instance) { return instance.$mModifiedOnDevice_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mModifiedOnDevice_state;

    /**
     * Same shape again, backed by mDeletedOnDevice; nothing in this class sets it from outside
     * through a public setter.
     */
    public final static QueryAttribute<Attendee, DateTime> DELETED_ON_DEVICE = new AttributeBuilder<Attendee, DateTime>("mDeletedOnDevice", DateTime.class)
        .setPropertyName("mDeletedOnDevice")
        .setProperty(new Property<Attendee, DateTime>() {
            @Override public void set(Attendee instance, DateTime value) { instance.mDeletedOnDevice = value; }
            @Override public DateTime get(Attendee instance) { return instance.mDeletedOnDevice; }
        })
        .setPropertyState(new Property<Attendee, PropertyState>() {
            @Override public void set(Attendee instance, PropertyState state) { instance.$mDeletedOnDevice_state = state; }
            @Override public PropertyState get(Attendee instance) { return instance.$mDeletedOnDevice_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mDeletedOnDevice_state;

    /**
     * Nullable DateTime backed by mCreated, separate from the on-device timestamps.
     */
    public final static QueryAttribute<Attendee, DateTime> CREATED = new AttributeBuilder<Attendee, DateTime>("mCreated", DateTime.class)
        .setPropertyName("mCreated")
        .setProperty(new Property<Attendee, DateTime>() {
            @Override public void set(Attendee instance, DateTime value) { instance.mCreated = value; }
            @Override public DateTime get(Attendee instance) { return instance.mCreated; }
        })
        .setPropertyState(new Property<Attendee, PropertyState>() {
            @Override public void set(Attendee instance, PropertyState state) { instance.$mCreated_state = state; }
            @Override public PropertyState get(Attendee instance) { return instance.$mCreated_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mCreated_state;

    /**
     * Nullable DateTime backed by mModified.
     */
    public final static QueryAttribute<Attendee, DateTime> MODIFIED = new AttributeBuilder<Attendee, DateTime>("mModified", DateTime.class)
        .setPropertyName("mModified")
        .setProperty(new Property<Attendee, DateTime>() {
            @Override public void set(Attendee instance, DateTime value) { instance.mModified = value; }
            @Override public DateTime get(Attendee instance) { return instance.mModified; }
        })
        .setPropertyState(new Property<Attendee, PropertyState>() {
            @Override public void set(Attendee instance, PropertyState state) { instance.$mModified_state = state; }
            @Override public PropertyState get(Attendee instance) { return instance.$mModified_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mModified_state;

    /**
     * Nullable DateTime backed by mDeleted.
     */
    public final static QueryAttribute<Attendee, DateTime> DELETED = new AttributeBuilder<Attendee, DateTime>("mDeleted", DateTime.class)
        .setPropertyName("mDeleted")
        .setProperty(new Property<Attendee, DateTime>() {
            @Override public void set(Attendee instance, DateTime value) { instance.mDeleted = value; }
            @Override public DateTime get(Attendee instance) { return instance.mDeleted; }
        })
        .setPropertyState(new Property<Attendee, PropertyState>() {
            @Override public void set(Attendee instance, PropertyState state) { instance.$mDeleted_state = state; }
            @Override public PropertyState get(Attendee instance) { return instance.$mDeleted_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mDeleted_state;

    /**
     * Many-to-one foreign key onto Conference.ID; delete and update both cascade, and saving
     * cascades to the conference.
     */
    public final static QueryAttribute<Attendee, Conference> CONFERENCE = new AttributeBuilder<Attendee, Conference>("mConference", Conference.class)
        .setPropertyName("mConference")
        .setProperty(new Property<Attendee, Conference>() {
            @Override public void set(Attendee instance, Conference value) { instance.mConference = value; }
            @Override public Conference get(Attendee instance) { return instance.mConference; }
        })
        .setPropertyState(new Property<Attendee, PropertyState>() {
            @Override public void set(Attendee instance, PropertyState state) { instance.$mConference_state = state; }
            @Override public PropertyState get(Attendee instance) { return instance.$mConference_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Conference.class).setReferencedAttribute(new Supplier<Attribute>() {
            // The Supplier defers reading Conference.ID until requery asks for it, so this class's
            // static setup does not depend on Conference having finished its own.
            @Override public Attribute get() { return Conference.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE).build();
    private PropertyState $mConference_state;

    /**
     * Declared with boolean.class and not nullable, so the column always holds a value.
     */
    public final static QueryAttribute<Attendee, Boolean> CHECK_IN = new AttributeBuilder<Attendee, Boolean>("mCheckIn", boolean.class)
        .setPropertyName("mCheckIn")
        .setProperty(new BooleanProperty<Attendee>() {
            // The primitive getter and setter let the proxy avoid boxing when it handles this
            // value as boolean.
            @Override public boolean getBoolean(Attendee instance) { return instance.mCheckIn; }
            @Override public void setBoolean(Attendee instance, boolean value) { instance.mCheckIn = value; }
            @Override public Boolean get(Attendee instance) { return instance.mCheckIn; }
            // A null value is ignored, so set(instance, null) leaves mCheckIn as it was; the same
            // guard appears in every BooleanProperty here.
            @Override public void set(Attendee instance, Boolean value) { if (value != null) { instance.mCheckIn = value; } }
        })
        .setPropertyState(new Property<Attendee, PropertyState>() {
            @Override public void set(Attendee instance, PropertyState state) { instance.$mCheckIn_state = state; }
            @Override public PropertyState get(Attendee instance) { return instance.$mCheckIn_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mCheckIn_state;

    /**
     * Not nullable boolean, built like CHECK_IN but backed by mPrivateAttendee.
     */
    public final static QueryAttribute<Attendee, Boolean> PRIVATE_ATTENDEE = new AttributeBuilder<Attendee, Boolean>("mPrivateAttendee", boolean.class)
        .setPropertyName("mPrivateAttendee")
        .setProperty(new BooleanProperty<Attendee>() {
            @Override public boolean getBoolean(Attendee instance) { return instance.mPrivateAttendee; }
            @Override public void setBoolean(Attendee instance, boolean value) { instance.mPrivateAttendee = value; }
            @Override public Boolean get(Attendee instance) { return instance.mPrivateAttendee; }
            // Null is ignored, keeping the earlier value of mPrivateAttendee.
            @Override public void set(Attendee instance, Boolean value) { if (value != null) { instance.mPrivateAttendee = value; } }
        })
        .setPropertyState(new Property<Attendee, PropertyState>() {
            @Override public void set(Attendee instance, PropertyState state) { instance.$mPrivateAttendee_state = state; }
            @Override public PropertyState get(Attendee instance) { return instance.$mPrivateAttendee_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mPrivateAttendee_state;

    /**
     * Nullable Long column with no foreign key or reference, unlike the relation attributes.
     */
    public final static QueryAttribute<Attendee, Long> MANAGER_ID = new AttributeBuilder<Attendee, Long>("mManagerId", Long.class)
        .setPropertyName("mManagerId")
        .setProperty(new Property<Attendee, Long>() {
            @Override public void set(Attendee instance, Long value) { instance.mManagerId = value; }
            @Override public Long get(Attendee instance) { return instance.mManagerId; }
        })
        .setPropertyState(new Property<Attendee, PropertyState>() {
            @Override public void set(Attendee instance, PropertyState state) { instance.$mManagerId_state = state; }
            @Override public PropertyState get(Attendee instance) { return instance.$mManagerId_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mManagerId_state;

    /**
     * Nullable Integer backed by mOrder; the column name is the property name mOrder.
     */
    public final static QueryAttribute<Attendee, Integer> ORDER = new AttributeBuilder<Attendee, Integer>("mOrder", Integer.class)
        .setPropertyName("mOrder")
        .setProperty(new Property<Attendee, Integer>() {
            @Override public void set(Attendee instance, Integer value) { instance.mOrder = value; }
            @Override public Integer get(Attendee instance) { return instance.mOrder; }
        })
        .setPropertyState(new Property<Attendee, PropertyState>() {
            @Override public void set(Attendee instance, PropertyState state) { instance.$mOrder_state = state; }
            @Override public PropertyState get(Attendee instance) { return instance.$mOrder_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mOrder_state;

    /**
     * Not nullable boolean backed by mInChart, built like CHECK_IN.
     */
    public final static QueryAttribute<Attendee, Boolean> IN_CHART = new AttributeBuilder<Attendee, Boolean>("mInChart", boolean.class)
        .setPropertyName("mInChart")
        .setProperty(new BooleanProperty<Attendee>() {
            @Override public boolean getBoolean(Attendee instance) { return instance.mInChart; }
            @Override public void setBoolean(Attendee instance, boolean value) { instance.mInChart = value; }
            @Override public Boolean get(Attendee instance) { return instance.mInChart; }
            // Null is ignored, keeping the earlier value of mInChart.
            @Override public void set(Attendee instance, Boolean value) { if (value != null) { instance.mInChart = value; } }
        })
        .setPropertyState(new Property<Attendee, PropertyState>() {
            @Override public void set(Attendee instance, PropertyState state) { instance.$mInChart_state = state; }
            @Override public PropertyState get(Attendee instance) { return instance.$mInChart_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mInChart_state;

    /**
     * Nullable String column; FIRST_NAME, LAST_NAME, EMAIL and AVATAR_URL are all built this way.
     */
    public final static QueryAttribute<Attendee, String> FIRST_NAME = new AttributeBuilder<Attendee, String>("mFirstName", String.class)
        .setPropertyName("mFirstName")
        .setProperty(new Property<Attendee, String>() {
            @Override public void set(Attendee instance, String value) { instance.mFirstName = value; }
            @Override public String get(Attendee instance) { return instance.mFirstName; }
        })
        .setPropertyState(new Property<Attendee, PropertyState>() {
            @Override public void set(Attendee instance, PropertyState state) { instance.$mFirstName_state = state; }
            @Override public PropertyState get(Attendee instance) { return instance.$mFirstName_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mFirstName_state;

    /**
     * Same shape as FIRST_NAME, backed by mLastName.
     */
    public final static QueryAttribute<Attendee, String> LAST_NAME = new AttributeBuilder<Attendee, String>("mLastName", String.class)
        .setPropertyName("mLastName")
        .setProperty(new Property<Attendee, String>() {
            @Override public void set(Attendee instance, String value) { instance.mLastName = value; }
            @Override public String get(Attendee instance) { return instance.mLastName; }
        })
        .setPropertyState(new Property<Attendee, PropertyState>() {
            @Override public void set(Attendee instance, PropertyState state) { instance.$mLastName_state = state; }
            @Override public PropertyState get(Attendee instance) { return instance.$mLastName_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mLastName_state;

    /**
     * Same shape, backed by mEmail; setUnique(false) adds no unique constraint.
     */
    public final static QueryAttribute<Attendee, String> EMAIL = new AttributeBuilder<Attendee, String>("mEmail", String.class)
        .setPropertyName("mEmail")
        .setProperty(new Property<Attendee, String>() {
            @Override public void set(Attendee instance, String value) { instance.mEmail = value; }
            @Override public String get(Attendee instance) { return instance.mEmail; }
        })
        .setPropertyState(new Property<Attendee, PropertyState>() {
            @Override public void set(Attendee instance, PropertyState state) { instance.$mEmail_state = state; }
            @Override public PropertyState get(Attendee instance) { return instance.$mEmail_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mEmail_state;

    /**
     * Same shape, backed by mAvatarUrl.
     */
    public final static QueryAttribute<Attendee, String> AVATAR_URL = new AttributeBuilder<Attendee, String>("mAvatarUrl", String.class)
        .setPropertyName("mAvatarUrl")
        .setProperty(new Property<Attendee, String>() {
            @Override public void set(Attendee instance, String value) { instance.mAvatarUrl = value; }
            @Override public String get(Attendee instance) { return instance.mAvatarUrl; }
        })
        .setPropertyState(new Property<Attendee, PropertyState>() {
            @Override public void set(Attendee instance, PropertyState state) { instance.$mAvatarUrl_state = state; }
            @Override public PropertyState get(Attendee instance) { return instance.$mAvatarUrl_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mAvatarUrl_state;

    /**
     * Not nullable boolean backed by mHideLinkedEvents, built like CHECK_IN.
     */
    public final static QueryAttribute<Attendee, Boolean> HIDE_LINKED_EVENTS = new AttributeBuilder<Attendee, Boolean>("mHideLinkedEvents", boolean.class)
        .setPropertyName("mHideLinkedEvents")
        .setProperty(new BooleanProperty<Attendee>() {
            @Override public boolean getBoolean(Attendee instance) { return instance.mHideLinkedEvents; }
            @Override public void setBoolean(Attendee instance, boolean value) { instance.mHideLinkedEvents = value; }
            @Override public Boolean get(Attendee instance) { return instance.mHideLinkedEvents; }
            // Null is ignored, keeping the earlier value of mHideLinkedEvents.
            @Override public void set(Attendee instance, Boolean value) { if (value != null) { instance.mHideLinkedEvents = value; } }
        })
        .setPropertyState(new Property<Attendee, PropertyState>() {
            @Override public void set(Attendee instance, PropertyState state) { instance.$mHideLinkedEvents_state = state; }
            @Override public PropertyState get(Attendee instance) { return instance.$mHideLinkedEvents_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mHideLinkedEvents_state;

    /**
     * Many-to-one foreign key onto AttendeesModule.ID with delete and update cascading and SAVE
     * cascade.
     */
    public final static QueryAttribute<Attendee, AttendeesModule> ATTENDEES_MODULE = new AttributeBuilder<Attendee, AttendeesModule>("mAttendeesModule", AttendeesModule.class)
        .setPropertyName("mAttendeesModule")
        .setProperty(new Property<Attendee, AttendeesModule>() {
            @Override public void set(Attendee instance, AttendeesModule value) { instance.mAttendeesModule = value; }
            @Override public AttendeesModule get(Attendee instance) { return instance.mAttendeesModule; }
        })
        .setPropertyState(new Property<Attendee, PropertyState>() {
            @Override public void set(Attendee instance, PropertyState state) { instance.$mAttendeesModule_state = state; }
            @Override public PropertyState get(Attendee instance) { return instance.$mAttendeesModule_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(AttendeesModule.class).setReferencedAttribute(new Supplier<Attribute>() {
            // Lazily resolves AttendeesModule.ID for the same reason as the Conference reference:
            // it avoids reading another class's static field during static setup.
            @Override public Attribute get() { return AttendeesModule.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE)
        .setMappedAttribute(new Supplier<Attribute>() {
            // Pairs this attribute with AttendeesModule.ATTENDEES so requery treats the two as one
            // relation.
            @Override public Attribute get() { return AttendeesModule.ATTENDEES; }}).build();
    private PropertyState $mAttendeesModule_state;

    /**
     * One-to-many list of Attendee elements; it has no column, and its rows are found through the
     * SUPERVISOR foreign key of the other attendees.
     */
    public final static Attribute<Attendee, List<Attendee>> SUBORDINATES = new ListAttributeBuilder<Attendee, List<Attendee>, Attendee>("mSubordinates", List.class, Attendee.class)
        .setPropertyName("mSubordinates")
        .setProperty(new Property<Attendee, List<Attendee>>() {
            // The list object is stored as given, so changes made to it later show through this
            // field.
            @Override public void set(Attendee instance, List<Attendee> value) { instance.mSubordinates = value; }
            @Override public List<Attendee> get(Attendee instance) { return instance.mSubordinates; }
        })
        .setPropertyState(new Property<Attendee, PropertyState>() {
            @Override public void set(Attendee instance, PropertyState state) { instance.$mSubordinates_state = state; }
            @Override public PropertyState get(Attendee instance) { return instance.$mSubordinates_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false)
        .setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
            // SUPERVISOR is declared below, so a direct reference here would read null during
            // static setup; the Supplier reads it only once requery asks.
            @Override public Attribute get() { return Attendee.SUPERVISOR; }}).build();
    private PropertyState $mSubordinates_state;

    /**
     * Self-referencing foreign key onto Attendee.ID; the other side of SUBORDINATES.
     */
    public final static QueryAttribute<Attendee, Attendee> SUPERVISOR = new AttributeBuilder<Attendee, Attendee>("mSupervisor", Attendee.class)
        .setPropertyName("mSupervisor")
        .setProperty(new Property<Attendee, Attendee>() {
            @Override public void set(Attendee instance, Attendee value) { instance.mSupervisor = value; }
            @Override public Attendee get(Attendee instance) { return instance.mSupervisor; }
        })
        .setPropertyState(new Property<Attendee, PropertyState>() {
            @Override public void set(Attendee instance, PropertyState state) { instance.$mSupervisor_state = state; }
            @Override public PropertyState get(Attendee instance) { return instance.$mSupervisor_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Attendee.class).setReferencedAttribute(new Supplier<Attribute>() {
            // SET_NULL on delete leaves subordinates in place with no supervisor, while CASCADE on
            // update carries a changed supervisor id into this column.
            @Override public Attribute get() { return Attendee.ID; }}).setDeleteAction(ReferentialAction.SET_NULL).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE)
        .setMappedAttribute(new Supplier<Attribute>() {
            // Mapped back to SUBORDINATES; by now SUBORDINATES is assigned, and the Supplier form
            // matches the other side.
            @Override public Attribute get() { return Attendee.SUBORDINATES; }}).build();
    private PropertyState $mSupervisor_state;

    /**
     * One-to-many list of DiscussionThread rows whose MODERATOR refers to this attendee; no getter
     * or setter in this class exposes it.
     */
    public final static Attribute<Attendee, List<DiscussionThread>> THREADS = new ListAttributeBuilder<Attendee, List<DiscussionThread>, DiscussionThread>("mThreads", List.class, DiscussionThread.class)
        .setPropertyName("mThreads")
        .setProperty(new Property<Attendee, List<DiscussionThread>>() {
            @Override public void set(Attendee instance, List<DiscussionThread> value) { instance.mThreads = value; }
            @Override public List<DiscussionThread> get(Attendee instance) { return instance.mThreads; }
        })
        .setPropertyState(new Property<Attendee, PropertyState>() {
            @Override public void set(Attendee instance, PropertyState state) { instance.$mThreads_state = state; }
            @Override public PropertyState get(Attendee instance) { return instance.$mThreads_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false)
        .setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
            // Resolved lazily so DiscussionThread.MODERATOR is read only when requery needs the
            // mapping.
            @Override public Attribute get() { return DiscussionThread.MODERATOR; }}).build();
    private PropertyState $mThreads_state;

    /**
     * One-to-many list of DiscussionPost rows linked through DiscussionPost.POST_CREATOR, with
     * SAVE cascade to the posts.
     */
    public final static Attribute<Attendee, List<DiscussionPost>> POSTS = new ListAttributeBuilder<Attendee, List<DiscussionPost>, DiscussionPost>("mPosts", List.class, DiscussionPost.class)
        .setPropertyName("mPosts")
        .setProperty(new Property<Attendee, List<DiscussionPost>>() {
            @Override public void set(Attendee instance, List<DiscussionPost> value) { instance.mPosts = value; }
            @Override public List<DiscussionPost> get(Attendee instance) { return instance.mPosts; }
        })
        .setPropertyState(new Property<Attendee, PropertyState>() {
            @Override public void set(Attendee instance, PropertyState state) { instance.$mPosts_state = state; }
            @Override public PropertyState get(Attendee instance) { return instance.$mPosts_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false)
        .setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
            // Lazily resolves the owning attribute on DiscussionPost, as for THREADS.
            @Override public Attribute get() { return DiscussionPost.POST_CREATOR; }}).build();
    private PropertyState $mPosts_state;

    /**
     * Uses the same column name as CONFERENCE but is typed Long, so a query can compare the stored
     * conference id directly without a Conference object.
     */
    public final static QueryExpression<Long> CONFERENCE_ID = new AttributeBuilder<Attendee, Long>("mConference", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Conference.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Conference.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Long view of the mAttendeesModule column, for filtering by module id.
     */
    public final static QueryExpression<Long> ATTENDEES_MODULE_ID = new AttributeBuilder<Attendee, Long>("mAttendeesModule", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(AttendeesModule.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return AttendeesModule.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Long view of the mSupervisor column, for filtering by supervisor id; it carries the same
     * SET_NULL delete action as SUPERVISOR.
     */
    public final static QueryExpression<Long> SUPERVISOR_ID = new AttributeBuilder<Attendee, Long>("mSupervisor", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Attendee.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Attendee.ID; }}).setDeleteAction(ReferentialAction.SET_NULL).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Cacheable and mutable type named Attendee; every attribute and expression must be added
     * here, since the proxy, queries and the parceler only know the ones listed.
     */
    public final static Type<Attendee> $TYPE = new TypeBuilder<Attendee>(Attendee.class, "Attendee").setBaseType(AbstractAttendee.class).setCacheable(true)
        .setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
        .addAttribute(ID).addAttribute(CREATED_ON_DEVICE).addAttribute(MODIFIED_ON_DEVICE).addAttribute(DELETED_ON_DEVICE).addAttribute(CREATED).addAttribute(MODIFIED).addAttribute(DELETED).addAttribute(CONFERENCE).addAttribute(CHECK_IN).addAttribute(PRIVATE_ATTENDEE).addAttribute(MANAGER_ID).addAttribute(ORDER).addAttribute(IN_CHART).addAttribute(FIRST_NAME).addAttribute(LAST_NAME).addAttribute(EMAIL).addAttribute(AVATAR_URL).addAttribute(HIDE_LINKED_EVENTS).addAttribute(ATTENDEES_MODULE).addAttribute(SUBORDINATES).addAttribute(SUPERVISOR).addAttribute(THREADS).addAttribute(POSTS).addExpression(CONFERENCE_ID).addExpression(ATTENDEES_MODULE_ID).addExpression(SUPERVISOR_ID)
        .setFactory(new Supplier<Attendee>() {
            // Factory requery calls to create blank instances when reading rows; each new instance
            // builds its own proxy.
            @Override public Attendee get() { return new Attendee(); }})
        .setProxyProvider(new Function<Attendee, EntityProxy<Attendee>>() {
            // Lets requery reach an instance's proxy from outside, since $proxy is private.
            @Override public EntityProxy<Attendee> apply(Attendee object) { return object.$proxy; }}).build();

    // Declared after $TYPE so the type is built before the parceler uses it.
    private static final EntityParceler<Attendee> PARCELER = new EntityParceler<Attendee>($TYPE);
}
