package com.lanvovia.anyevent.data.model;

import io.requery.ReferentialAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * Join-table row backing DiscussionModule.ATTENDEES, one row per module–attendee pair. The sync
 * writes the rows directly through the two id setters.
 */
public class DiscussionModule_Attendee extends AbstractDiscussionModule_Attendee {

    /**
     * Both columns are flagged as keys and together form a composite key, so a given
     * module–attendee pair can appear only once. Deleting or re-keying the DiscussionModule deletes
     * or updates its rows here.
     */
    public static final QueryAttribute<DiscussionModule_Attendee, Long> DISCUSSION_MODULE_ID = new AttributeBuilder<DiscussionModule_Attendee, Long>("DiscussionModuleId",
            Long.class).setProperty(new Property<DiscussionModule_Attendee, Long>() {
        @Override
        public Long get(DiscussionModule_Attendee link) {
            return link.DiscussionModuleId;
        }

        @Override
        public void set(DiscussionModule_Attendee link, Long value) {
            link.DiscussionModuleId = value;
        }
    }).setPropertyName("DiscussionModuleId")
            .setPropertyState(new Property<DiscussionModule_Attendee, PropertyState>() {
        @Override
        public PropertyState get(DiscussionModule_Attendee link) {
            return link.$DiscussionModuleId_state;
        }

        @Override
        public void set(DiscussionModule_Attendee link, PropertyState state) {
            link.$DiscussionModuleId_state = state;
        }
    }).setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(DiscussionModule.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            // Deferred through a Supplier, so DiscussionModule.ID is read only after that class has
            // initialised.
            return DiscussionModule.ID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).build();

    /**
     * Deleting or re-keying a Attendee deletes or updates every link to it. The modules
     * themselves stay in place.
     */
    public static final QueryAttribute<DiscussionModule_Attendee, Long> ATTENDEE_ID = new AttributeBuilder<DiscussionModule_Attendee, Long>("AttendeeId",
            Long.class).setProperty(new Property<DiscussionModule_Attendee, Long>() {
        @Override
        public Long get(DiscussionModule_Attendee link) {
            return link.AttendeeId;
        }

        @Override
        public void set(DiscussionModule_Attendee link, Long value) {
            link.AttendeeId = value;
        }
    }).setPropertyName("AttendeeId")
            .setPropertyState(new Property<DiscussionModule_Attendee, PropertyState>() {
        @Override
        public PropertyState get(DiscussionModule_Attendee link) {
            return link.$AttendeeId_state;
        }

        @Override
        public void set(DiscussionModule_Attendee link, PropertyState state) {
            link.$AttendeeId_state = state;
        }
    }).setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(Attendee.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return Attendee.ID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).build();

    /**
     * Declared after both attributes, because addAttribute reads them while this field
     * initialises.
     */
    public static final Type<DiscussionModule_Attendee> $TYPE = new TypeBuilder<>(DiscussionModule_Attendee.class,
            "DiscussionModule_Attendee").setBaseType(AbstractDiscussionModule_Attendee.class).setCacheable(true)
            .setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
            .setFactory(new Supplier<DiscussionModule_Attendee>() {
        @Override
        public DiscussionModule_Attendee get() {
            return new DiscussionModule_Attendee();
        }
    }).setProxyProvider(new Function<DiscussionModule_Attendee, EntityProxy<DiscussionModule_Attendee>>() {
        @Override
        public EntityProxy<DiscussionModule_Attendee> apply(DiscussionModule_Attendee link) {
            return link.$proxy;
        }
    }).addAttribute(DiscussionModule_Attendee.ATTENDEE_ID)
            .addAttribute(DiscussionModule_Attendee.DISCUSSION_MODULE_ID).build();

    private PropertyState $DiscussionModuleId_state;
    private PropertyState $AttendeeId_state;
    /**
     * Built from $TYPE, which is static and therefore ready before any instance exists.
     */
    private final transient EntityProxy<DiscussionModule_Attendee> $proxy = new EntityProxy<>(this,
            DiscussionModule_Attendee.$TYPE);

    public void setDiscussionModuleId(Long discussionModuleId) {
        $proxy.set(DiscussionModule_Attendee.DISCUSSION_MODULE_ID, discussionModuleId);
    }

    public void setAttendeeId(Long attendeeId) {
        $proxy.set(DiscussionModule_Attendee.ATTENDEE_ID, attendeeId);
    }

    /**
     * Equality and hash both delegate to $proxy, so they agree with each other.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof DiscussionModule_Attendee && ((DiscussionModule_Attendee) o).$proxy.equals($proxy);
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
