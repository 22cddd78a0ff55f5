/*
 * Models one titled, ordered piece of text that belongs to a conference, as a requery entity that
 * can be passed in an Android Parcel. Public accessors cover id, title, order and text. The
 * timestamps mCreated, mModified and mDeleted and the owning conference are mapped only as static
 * attributes, so code reaches them through the proxy or in queries. Each accessor passes its
 * attribute to the per-instance EntityProxy, which reaches the fields in AbstractDisclaimer
 * through the attribute's Property and keeps a PropertyState for each field. All attributes are
 * collected into $TYPE, which the proxy, the factory and the parceler share.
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
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import org.joda.time.DateTime;

/**
 * Disclaimer entity mapped through the static attributes and $TYPE below. Its backing fields are
 * declared in AbstractDisclaimer and reached through the property objects.
 */
public class Disclaimer extends AbstractDisclaimer implements Parcelable {

    /**
     * Null for a disclaimer that has not been given an id yet, since ID is nullable.
     */
    public Long getId() {
        return $proxy.get(ID);
    }

    /**
     * Goes through the proxy so $mId_state records the change; the key is not generated, so this
     * value is the one stored.
     */
    public void setId(Long id) {
        $proxy.set(ID, id);
    }

    public String getTitle() {
        return $proxy.get(TITLE);
    }

    public void setTitle(String title) {
        $proxy.set(TITLE, title);
    }

    /**
     * Returns a primitive, so an unset order reads as 0, the default of the int field behind
     * ORDER.
     */
    public int getOrder() {
        return $proxy.get(ORDER);
    }

    /**
     * Boxed on the way into the proxy, where the Integer setter of ORDER stores it.
     */
    public void setOrder(int order) {
        $proxy.set(ORDER, order);
    }

    /**
     * Null until set; both title and text are nullable.
     */
    public String getText() {
        return $proxy.get(TEXT);
    }

    public void setText(String text) {
        $proxy.set(TEXT, text);
    }

    @Override public String toString() {
        return $proxy.toString();
    }

    /**
     * Equality and hashCode both go to the proxy, so the two agree; instances are compared through
     * their proxies rather than by field here.
     */
    @Override public boolean equals(Object o) {
        return o instanceof Disclaimer && ((Disclaimer) o).$proxy.equals($proxy);
    }

    @Override public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Reads PARCELER only when a parcel is unpacked, after class initialisation, so its later
     * declaration does not leave it null here.
     */
    public final static Creator<Disclaimer> CREATOR = new Creator<Disclaimer>() {

        public Disclaimer createFromParcel(Parcel source) {
            return PARCELER.readFromParcel(source);
        }

        // Called by Android to size typed arrays; the slots stay empty.
        public Disclaimer[] newArray(int size) {
            return new Disclaimer[size];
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
    private final transient EntityProxy<Disclaimer> $proxy = new EntityProxy<Disclaimer>(this, $TYPE);

    /**
     * Primary key attribute, not generated, so callers assign it before inserting. It is nullable
     * so a new instance can exist without an id.
     */
    public final static QueryAttribute<Disclaimer, Long> ID = new AttributeBuilder<Disclaimer, Long>("mId", Long.class)
        .setPropertyName("mId")
        .setProperty(new Property<Disclaimer, Long>() {
            @Override public void set(Disclaimer instance, Long value) { instance.mId = value; }
            @Override public Long get(Disclaimer instance) { return instance.mId; }
        })
        .setPropertyState(new Property<Disclaimer, PropertyState>() {
            @Override public void set(Disclaimer instance, PropertyState state) { instance.$mId_state = state; }
            @Override public PropertyState get(Disclaimer instance) { return instance.$mId_state; }})
        .setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mId_state;

    /**
     * Timestamp attribute with no getter or setter in this class; code reads or writes it as
     * Disclaimer.CREATED through the proxy or in queries.
     */
    public final static QueryAttribute<Disclaimer, DateTime> CREATED = new AttributeBuilder<Disclaimer, DateTime>("mCreated", DateTime.class)
        .setPropertyName("mCreated")
        .setProperty(new Property<Disclaimer, DateTime>() {
            @Override public void set(Disclaimer instance, DateTime value) { instance.mCreated = value; }
            @Override public DateTime get(Disclaimer instance) { return instance.mCreated; }
        })
        .setPropertyState(new Property<Disclaimer, PropertyState>() {
            @Override public void set(Disclaimer instance, PropertyState state) { instance.$mCreated_state = state; }
            @Override public PropertyState get(Disclaimer instance) { return instance.$mCreated_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mCreated_state;

    /**
     * Same pattern as CREATED: reached only through this attribute.
     */
    public final static QueryAttribute<Disclaimer, DateTime> MODIFIED = new AttributeBuilder<Disclaimer, DateTime>("mModified", DateTime.class)
        .setPropertyName("mModified")
        .setProperty(new Property<Disclaimer, DateTime>() {
            @Override public void set(Disclaimer instance, DateTime value) { instance.mModified = value; }
            @Override public DateTime get(Disclaimer instance) { return instance.mModified; }
        })
        .setPropertyState(new Property<Disclaimer, PropertyState>() {
            @Override public void set(Disclaimer instance, PropertyState state) { instance.$mModified_state = state; }
            @Override public PropertyState get(Disclaimer instance) { return instance.$mModified_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mModified_state;

    /**
     * Same pattern as CREATED; it is nullable, so an unset value is null rather than a default
     * date.
     */
    public final static QueryAttribute<Disclaimer, DateTime> DELETED = new AttributeBuilder<Disclaimer, DateTime>("mDeleted", DateTime.class)
        .setPropertyName("mDeleted")
        .setProperty(new Property<Disclaimer, DateTime>() {
            @Override public void set(Disclaimer instance, DateTime value) { instance.mDeleted = value; }
            @Override public DateTime get(Disclaimer instance) { return instance.mDeleted; }
        })
        .setPropertyState(new Property<Disclaimer, PropertyState>() {
            @Override public void set(Disclaimer instance, PropertyState state) { instance.$mDeleted_state = state; }
            @Override public PropertyState get(Disclaimer instance) { return instance.$mDeleted_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mDeleted_state;

    /**
     * Many-to-one foreign key to Conference.ID. Deleting or re-keying the conference cascades to
     * its disclaimers, and saving a disclaimer also saves its conference.
     */
    public final static QueryAttribute<Disclaimer, Conference> CONFERENCE = new AttributeBuilder<Disclaimer, Conference>("mConference", Conference.class)
        .setPropertyName("mConference")
        .setProperty(new Property<Disclaimer, Conference>() {
            @Override public void set(Disclaimer instance, Conference value) { instance.mConference = value; }
            @Override public Conference get(Disclaimer instance) { return instance.mConference; }
        })
        .setPropertyState(new Property<Disclaimer, PropertyState>() {
            @Override public void set(Disclaimer instance, PropertyState state) { instance.$mConference_state = state; }
            @Override public PropertyState get(Disclaimer instance) { return instance.$mConference_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Conference.class).setReferencedAttribute(new Supplier<Attribute>() {
            // Conference.ID is handed over lazily, so it is read only when requery resolves the
            // reference and not while this class's statics are being built.
            @Override public Attribute get() { return Conference.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE)
        .setMappedAttribute(new Supplier<Attribute>() {
            // Conference.DISCLAIMERS is the list on the conference side, so the two attributes
            // describe one relation whose key lives in this table; it is also supplied lazily, as
            // it belongs to Conference's statics.
            @Override public Attribute get() { return Conference.DISCLAIMERS; }}).build();
    private PropertyState $mConference_state;

    public final static QueryAttribute<Disclaimer, String> TITLE = new AttributeBuilder<Disclaimer, String>("mTitle", String.class)
        .setPropertyName("mTitle")
        .setProperty(new Property<Disclaimer, String>() {
            @Override public void set(Disclaimer instance, String value) { instance.mTitle = value; }
            @Override public String get(Disclaimer instance) { return instance.mTitle; }
        })
        .setPropertyState(new Property<Disclaimer, PropertyState>() {
            @Override public void set(Disclaimer instance, PropertyState state) { instance.$mTitle_state = state; }
            @Override public PropertyState get(Disclaimer instance) { return instance.$mTitle_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mTitle_state;

    /**
     * Backed by an int field and not nullable. IntProperty gives requery getInt and setInt, which
     * read and write the field without boxing.
     */
    public final static QueryAttribute<Disclaimer, Integer> ORDER = new AttributeBuilder<Disclaimer, Integer>("mOrder", int.class)
        .setPropertyName("mOrder")
        .setProperty(new IntProperty<Disclaimer>() {
            @Override public int getInt(Disclaimer instance) { return instance.mOrder; }
            @Override public void setInt(Disclaimer instance, int value) { instance.mOrder = value; }
            @Override public Integer get(Disclaimer instance) { return instance.mOrder; }
            // A null value is skipped rather than unboxed, so the field keeps its old number: with
            // mOrder at 3, set(instance, null) leaves 3.
            @Override public void set(Disclaimer instance, Integer value) { if (value != null) { instance.mOrder = value; } }
        })
        .setPropertyState(new Property<Disclaimer, PropertyState>() {
            @Override public void set(Disclaimer instance, PropertyState state) { instance.$mOrder_state = state; }
            @Override public PropertyState get(Disclaimer instance) { return instance.$mOrder_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mOrder_state;

    /**
     * Body text of the disclaimer; nullable, with no length rule here.
     */
    public final static QueryAttribute<Disclaimer, String> TEXT = new AttributeBuilder<Disclaimer, String>("mText", String.class)
        .setPropertyName("mText")
        .setProperty(new Property<Disclaimer, String>() {
            @Override public void set(Disclaimer instance, String value) { instance.mText = value; }
            @Override public String get(Disclaimer instance) { return instance.mText; }
        })
        .setPropertyState(new Property<Disclaimer, PropertyState>() {
            @Override public void set(Disclaimer instance, PropertyState state) { instance.$mText_state = state; }
            @Override public PropertyState get(Disclaimer instance) { return instance.$mText_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mText_state;

    /**
     * Names the mConference column again, but typed as Long, so queries can match on the raw
     * conference id without loading a Conference. It is added to $TYPE as an expression.
     */
    public final static QueryExpression<Long> CONFERENCE_ID = new AttributeBuilder<Disclaimer, Long>("mConference", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Conference.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Conference.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Registers all eight attributes plus the CONFERENCE_ID expression; an attribute left out here
     * is unknown to requery and to the parceler. The type is cacheable and mutable.
     */
    public final static Type<Disclaimer> $TYPE = new TypeBuilder<Disclaimer>(Disclaimer.class, "Disclaimer").setBaseType(AbstractDisclaimer.class).setCacheable(true)
        .setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
        .addAttribute(ID).addAttribute(CREATED).addAttribute(MODIFIED).addAttribute(DELETED).addAttribute(CONFERENCE).addAttribute(TITLE).addAttribute(ORDER).addAttribute(TEXT).addExpression(CONFERENCE_ID)
        .setFactory(new Supplier<Disclaimer>() {
            // Factory requery uses for blank instances before filling them from a row or a parcel.
            @Override public Disclaimer get() { return new Disclaimer(); }})
        .setProxyProvider(new Function<Disclaimer, EntityProxy<Disclaimer>>() {
            // Returns the instance's own proxy, so requery and the accessors share one record of
            // values and states.
            @Override public EntityProxy<Disclaimer> apply(Disclaimer object) { return object.$proxy; }}).build();

    // Declared after $TYPE so the type is built before the parceler uses it.
    private static final EntityParceler<Disclaimer> PARCELER = new EntityParceler<Disclaimer>($TYPE);
}
