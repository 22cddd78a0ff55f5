/*
 * Configures a discussion attached to one module: whether attendees may open threads, which
 * attendees take part, and which threads it holds. It is a requery entity that can travel in an
 * Android Parcel. Accessors pass their attribute to the per-instance EntityProxy, which reaches
 * the fields in AbstractDiscussionModule through each attribute's Property and keeps a
 * PropertyState per field. Attendees are linked many-to-many through DiscussionModule_Attendee,
 * while threads point back here through DiscussionThread.DISCUSSION_MODULE. All attributes and the
 * MODULE_ID expression are gathered in $TYPE, which the proxy, the factory and the parceler share.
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
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;

/**
 * DiscussionModule entity mapped through the static attributes and $TYPE below. Its backing fields are
 * declared in AbstractDiscussionModule and reached through the property objects.
 */
public class DiscussionModule extends AbstractDiscussionModule implements Parcelable {

    /**
     * Null until an id is assigned; the key is not generated.
     */
    public Long getId() {
        return $proxy.get(ID);
    }

    public void setId(Long id) {
        $proxy.set(ID, id);
    }

    /**
     * Returns a boxed Boolean from a nullable attribute, so it is null until set; unboxing that
     * result directly in a condition would throw.
     */
    public Boolean isAttendeeCanCreateThread() {
        return $proxy.get(ATTENDEE_CAN_CREATE_THREAD);
    }

    public void setAttendeeCanCreateThread(Boolean attendeeCanCreateThread) {
        $proxy.set(ATTENDEE_CAN_CREATE_THREAD, attendeeCanCreateThread);
    }

    public Module getModule() {
        return $proxy.get(MODULE);
    }

    /**
     * Only the reference is set; the SAVE cascade on MODULE makes saving this entity also save the
     * module.
     */
    public void setModule(Module module) {
        $proxy.set(MODULE, module);
    }

    /**
     * Callers change membership by changing the returned list. With the SAVE cascade, a save of
     * this module also writes the attendees and their link rows.
     */
    public List<Attendee> getAttendees() {
        return $proxy.get(ATTENDEES);
    }

    /**
     * Holds the threads whose DISCUSSION_MODULE points at this module; the SAVE cascade saves them
     * along with it.
     */
    public List<DiscussionThread> getThreads() {
        return $proxy.get(THREADS);
    }

    @Override public String toString() {
        return $proxy.toString();
    }

    /**
     * Equality and hashCode both go to the proxy, so the two stay consistent.
     */
    @Override public boolean equals(Object o) {
        return o instanceof DiscussionModule && ((DiscussionModule) o).$proxy.equals($proxy);
    }

    @Override public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Reads PARCELER only when a parcel is unpacked, after class initialisation, so its later
     * declaration does not leave it null here.
     */
    public final static Creator<DiscussionModule> CREATOR = new Creator<DiscussionModule>() {

        public DiscussionModule createFromParcel(Parcel source) {
            return PARCELER.readFromParcel(source);
        }

        // Called by Android to size typed arrays; no entities are created.
        public DiscussionModule[] newArray(int size) {
            return new DiscussionModule[size];
        }
    };

    /**
     * Zero, as no file descriptors are written.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored; the parceler writes the attributes registered in $TYPE.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        PARCELER.writeToParcel(this, dest);
    }

    /**
     * Each instance gets its own proxy, bound to the shared $TYPE; every accessor goes through it.
     */
    private final transient EntityProxy<DiscussionModule> $proxy = new EntityProxy<DiscussionModule>(this, $TYPE);

    /**
     * Primary key, not generated, so callers assign it before inserting. It is nullable so a new
     * instance can exist without one.
     */
    public final static QueryAttribute<DiscussionModule, Long> ID = new AttributeBuilder<DiscussionModule, Long>("mId", Long.class)
        .setPropertyName("mId")
        .setProperty(new Property<DiscussionModule, Long>() {
            @Override public void set(DiscussionModule instance, Long value) { instance.mId = value; }
            @Override public Long get(DiscussionModule instance) { return instance.mId; }
        })
        .setPropertyState(new Property<DiscussionModule, PropertyState>() {
            @Override public void set(DiscussionModule instance, PropertyState state) { instance.$mId_state = state; }
            @Override public PropertyState get(DiscussionModule instance) { return instance.$mId_state; }})
        .setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mId_state;

    /**
     * Nullable Boolean, so there are three possible values: true, false and unset.
     */
    public final static QueryAttribute<DiscussionModule, Boolean> ATTENDEE_CAN_CREATE_THREAD = new AttributeBuilder<DiscussionModule, Boolean>("mAttendeeCanCreateThread", Boolean.class)
        .setPropertyName("mAttendeeCanCreateThread")
        .setProperty(new Property<DiscussionModule, Boolean>() {
            @Override public void set(DiscussionModule instance, Boolean value) { instance.mAttendeeCanCreateThread = value; }
            @Override public Boolean get(DiscussionModule instance) { return instance.mAttendeeCanCreateThread; }
        })
        .setPropertyState(new Property<DiscussionModule, PropertyState>() {
            @Override public void set(DiscussionModule instance, PropertyState state) { instance.$mAttendeeCanCreateThread_state = state; }
            @Override public PropertyState get(DiscussionModule instance) { return instance.$mAttendeeCanCreateThread_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mAttendeeCanCreateThread_state;

    /**
     * One-to-one foreign key to Module.ID. Deleting or re-keying the module cascades to this row,
     * and saving this entity also saves the module.
     */
    public final static QueryAttribute<DiscussionModule, Module> MODULE = new AttributeBuilder<DiscussionModule, Module>("mModule", Module.class)
        .setPropertyName("mModule")
        .setProperty(new Property<DiscussionModule, Module>() {
            @Override public void set(DiscussionModule instance, Module value) { instance.mModule = value; }
            @Override public Module get(DiscussionModule instance) { return instance.mModule; }
        })
        .setPropertyState(new Property<DiscussionModule, PropertyState>() {
            @Override public void set(DiscussionModule instance, PropertyState state) { instance.$mModule_state = state; }
            @Override public PropertyState get(DiscussionModule instance) { return instance.$mModule_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Module.class).setReferencedAttribute(new Supplier<Attribute>() {
            // Module.ID is supplied lazily, so it is read when requery resolves the reference and
            // not during this class's static initialisation.
            @Override public Attribute get() { return Module.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_ONE).build();
    private PropertyState $mModule_state;

    /**
     * Many-to-many relation. DiscussionModule_Attendee is the referenced junction entity that
     * holds the pairs, so this list maps to no column of its own in this table.
     */
    public final static Attribute<DiscussionModule, List<Attendee>> ATTENDEES = new ListAttributeBuilder<DiscussionModule, List<Attendee>, Attendee>("mAttendees", List.class, Attendee.class)
        .setPropertyName("mAttendees")
        .setProperty(new Property<DiscussionModule, List<Attendee>>() {
            @Override public void set(DiscussionModule instance, List<Attendee> value) { instance.mAttendees = value; }
            @Override public List<Attendee> get(DiscussionModule instance) { return instance.mAttendees; }
        })
        .setPropertyState(new Property<DiscussionModule, PropertyState>() {
            @Override public void set(DiscussionModule instance, PropertyState state) { instance.$mAttendees_state = state; }
            @Override public PropertyState get(DiscussionModule instance) { return instance.$mAttendees_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false)
        .setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_MANY).setReferencedClass(DiscussionModule_Attendee.class).build();
    private PropertyState $mAttendees_state;

    /**
     * One-to-many relation whose key is held on the thread side by
     * DiscussionThread.DISCUSSION_MODULE. That attribute is supplied lazily because it lives in
     * another class's statics.
     */
    public final static Attribute<DiscussionModule, List<DiscussionThread>> THREADS = new ListAttributeBuilder<DiscussionModule, List<DiscussionThread>, DiscussionThread>("mThreads", List.class, DiscussionThread.class)
        .setPropertyName("mThreads")
        .setProperty(new Property<DiscussionModule, List<DiscussionThread>>() {
            @Override public void set(DiscussionModule instance, List<DiscussionThread> value) { instance.mThreads = value; }
            @Override public List<DiscussionThread> get(DiscussionModule instance) { return instance.mThreads; }
        })
        .setPropertyState(new Property<DiscussionModule, PropertyState>() {
            @Override public void set(DiscussionModule instance, PropertyState state) { instance.$mThreads_state = state; }
            @Override public PropertyState get(DiscussionModule instance) { return instance.$mThreads_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false)
        .setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return DiscussionThread.DISCUSSION_MODULE; }}).build();
    private PropertyState $mThreads_state;

    /**
     * Names the mModule column again, but typed as Long, so queries can match on the raw module id
     * without loading a Module. It is added to $TYPE as an expression.
     */
    public final static QueryExpression<Long> MODULE_ID = new AttributeBuilder<DiscussionModule, Long>("mModule", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Module.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Module.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Registers all five attributes plus the MODULE_ID expression; an attribute left out here is
     * unknown to requery and to the parceler. The type is cacheable and mutable.
     */
    public final static Type<DiscussionModule> $TYPE = new TypeBuilder<DiscussionModule>(DiscussionModule.class, "DiscussionModule").setBaseType(AbstractDiscussionModule.class).setCacheable(true)
        .setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
        .addAttribute(ID).addAttribute(ATTENDEE_CAN_CREATE_THREAD).addAttribute(MODULE).addAttribute(ATTENDEES).addAttribute(THREADS).addExpression(MODULE_ID)
        .setFactory(new Supplier<DiscussionModule>() {
            // Factory requery uses to make blank instances before filling them from a row or a
            // parcel.
            @Override public DiscussionModule get() { return new DiscussionModule(); }})
        .setProxyProvider(new Function<DiscussionModule, EntityProxy<DiscussionModule>>() {
            // Returns the instance's own proxy, so requery and the accessors share one record of
            // values and states.
            @Override public EntityProxy<DiscussionModule> apply(DiscussionModule object) { return object.$proxy; }}).build();

    // Declared after $TYPE so the type is built before the parceler uses it.
    private static final EntityParceler<DiscussionModule> PARCELER = new EntityParceler<DiscussionModule>($TYPE);
}
