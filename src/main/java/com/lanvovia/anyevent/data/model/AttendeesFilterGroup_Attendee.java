/*
 * Junction entity that stores one row per link between a filter group and an attendee, backing the
 * many-to-many ATTENDEES association of AttendeesFilterGroup. Each of its two attributes is a
 * foreign key, and together they form the composite primary key, so a given pair can be stored
 * only once. Both references cascade on delete and update, so deleting or rekeying a group or an
 * attendee deletes or rewrites its link rows. Each instance is tracked through its own proxy built
 * from $TYPE.
 */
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

public class AttendeesFilterGroup_Attendee extends AbstractAttendeesFilterGroup_Attendee {

    /**
     * Foreign key to the group's generated ID. The property accessors bind to the base-class field
     * AttendeesFilterGroupId under that exact name.
     */
    public static final QueryAttribute<AttendeesFilterGroup_Attendee, Long> ATTENDEES_FILTER_GROUP_ID = new AttributeBuilder<AttendeesFilterGroup_Attendee, Long>("AttendeesFilterGroupId",
            Long.class).setProperty(new Property<AttendeesFilterGroup_Attendee, Long>() {
        @Override
        public Long get(AttendeesFilterGroup_Attendee attendee) {
            return attendee.AttendeesFilterGroupId;
        }

        @Override
        public void set(AttendeesFilterGroup_Attendee attendee, Long groupId) {
            attendee.AttendeesFilterGroupId = groupId;
        }
    }).setPropertyName("AttendeesFilterGroupId")
            .setPropertyState(new Property<AttendeesFilterGroup_Attendee, PropertyState>() {
        @Override
        public PropertyState get(AttendeesFilterGroup_Attendee attendee) {
            return attendee.$AttendeesFilterGroupId_state;
        }

        @Override
        public void set(AttendeesFilterGroup_Attendee attendee, PropertyState state) {
            attendee.$AttendeesFilterGroupId_state = state;
        }
    }).setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(AttendeesFilterGroup.class).setReferencedAttribute(new Supplier<Attribute>() {
        // The Supplier delays reading AttendeesFilterGroup.ID until requery resolves the schema.
        // That way this static initialiser does not require the other entity's static fields to be
        // ready first; Attendee.ID below is handled the same way.
        @Override
        public Attribute get() {
            return AttendeesFilterGroup.ID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).build();

    /**
     * Second half of the composite key, referencing Attendee.ID with the same cascade rules.
     */
    public static final QueryAttribute<AttendeesFilterGroup_Attendee, Long> ATTENDEE_ID = new AttributeBuilder<AttendeesFilterGroup_Attendee, Long>("AttendeeId",
            Long.class).setProperty(new Property<AttendeesFilterGroup_Attendee, Long>() {
        @Override
        public Long get(AttendeesFilterGroup_Attendee attendee) {
            return attendee.AttendeeId;
        }

        @Override
        public void set(AttendeesFilterGroup_Attendee attendee, Long attendeeId) {
            attendee.AttendeeId = attendeeId;
        }
    }).setPropertyName("AttendeeId").setPropertyState(new Property<AttendeesFilterGroup_Attendee, PropertyState>() {
        @Override
        public PropertyState get(AttendeesFilterGroup_Attendee attendee) {
            return attendee.$AttendeeId_state;
        }

        @Override
        public void set(AttendeesFilterGroup_Attendee attendee, PropertyState state) {
            attendee.$AttendeeId_state = state;
        }
    }).setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
            .setReferencedClass(Attendee.class).setReferencedAttribute(new Supplier<Attribute>() {
        @Override
        public Attribute get() {
            return Attendee.ID;
        }
    }).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).build();

    /**
     * Lists both key attributes, so it must stay declared below them. The factory builds blank
     * link rows when requery reads them.
     */
    public static final Type<AttendeesFilterGroup_Attendee> $TYPE = new TypeBuilder<>(AttendeesFilterGroup_Attendee.class,
            "AttendeesFilterGroup_Attendee").setBaseType(AbstractAttendeesFilterGroup_Attendee.class).setCacheable(true)
            .setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
            .setFactory(new Supplier<AttendeesFilterGroup_Attendee>() {
        @Override
        public AttendeesFilterGroup_Attendee get() {
            return new AttendeesFilterGroup_Attendee();
        }
    }).setProxyProvider(new Function<AttendeesFilterGroup_Attendee, EntityProxy<AttendeesFilterGroup_Attendee>>() {
        @Override
        public EntityProxy<AttendeesFilterGroup_Attendee> apply(AttendeesFilterGroup_Attendee attendee) {
            return attendee.$proxy;
        }
    }).addAttribute(AttendeesFilterGroup_Attendee.ATTENDEES_FILTER_GROUP_ID)
            .addAttribute(AttendeesFilterGroup_Attendee.ATTENDEE_ID).build();

    /**
     * State slots the proxy uses to track whether each key column is loaded or modified.
     */
    private PropertyState $AttendeeId_state;
    private PropertyState $AttendeesFilterGroupId_state;
    /**
     * Built per instance from $TYPE and skipped by Java serialisation.
     */
    private final transient EntityProxy<AttendeesFilterGroup_Attendee> $proxy = new EntityProxy<>(this, $TYPE);

    /**
     * Equality is delegated to the proxies, which matches hashCode. Objects of any other type, and
     * null, are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof AttendeesFilterGroup_Attendee) {
            return ((AttendeesFilterGroup_Attendee) o).$proxy.equals(this.$proxy);
        }
        return false;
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
