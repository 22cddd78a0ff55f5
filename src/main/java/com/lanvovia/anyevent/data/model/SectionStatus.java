/*
 * Maps a status row that points to one Section and carries a title and a sort order. It can also
 * be passed through an Android Parcel. Static attributes describe each column and reach the fields
 * inherited from AbstractSectionStatus. $TYPE collects them, and every accessor goes through the
 * per-instance EntityProxy built on $TYPE. Parceling uses an EntityParceler built from the same
 * $TYPE: CREATOR reads through it and writeToParcel writes through it.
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

/**
 * SectionStatus entity mapped through the static attributes and $TYPE below. Its backing fields are
 * declared in AbstractSectionStatus and reached through the property objects.
 */
public class SectionStatus extends AbstractSectionStatus implements Parcelable {

    /**
     * Reads mId through the proxy; the key is nullable, so it is null until set or loaded.
     */
    public Long getId() {
        return $proxy.get(ID);
    }

    /**
     * ID is not generated, so the key stored is the value given here or the one loaded.
     */
    public void setId(Long id) {
        $proxy.set(ID, id);
    }

    /**
     * Sets the many-to-one SECTION link, the side that Section.STATUS_LIST is mapped by.
     */
    public void setSection(Section section) {
        $proxy.set(SECTION, section);
    }

    public String getTitle() {
        return $proxy.get(TITLE);
    }

    public void setTitle(String title) {
        $proxy.set(TITLE, title);
    }

    /**
     * Unboxes the proxy's Integer; SORT_ORDER is declared non-nullable.
     */
    public int getSortOrder() {
        return $proxy.get(SORT_ORDER);
    }

    public void setSortOrder(int sortOrder) {
        $proxy.set(SORT_ORDER, sortOrder);
    }

    @Override public String toString() {
        return $proxy.toString();
    }

    /**
     * Equality and hashCode both defer to the proxy, not object identity, so they stay consistent.
     */
    @Override public boolean equals(Object o) {
        return o instanceof SectionStatus && ((SectionStatus) o).$proxy.equals($proxy);
    }

    @Override public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Android calls this to rebuild instances; PARCELER is read only when createFromParcel runs,
     * so its later static declaration is already set by then.
     */
    public final static Creator<SectionStatus> CREATOR = new Creator<SectionStatus>() {

        public SectionStatus createFromParcel(Parcel source) {
            return PARCELER.readFromParcel(source);
        }

        // Returns an array of the requested size holding only nulls, as the Creator contract
        // expects.
        public SectionStatus[] newArray(int size) {
            return new SectionStatus[size];
        }
    };

    /**
     * No special contents such as file descriptors are flagged, so this is 0.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * Delegates to PARCELER, which writes the attribute values known to $TYPE; flags is not used.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        PARCELER.writeToParcel(this, dest);
    }

    /**
     * Each instance gets its own proxy, bound to the shared $TYPE; every accessor goes through it.
     */
    private final transient EntityProxy<SectionStatus> $proxy = new EntityProxy<SectionStatus>(this, $TYPE);

    /**
     * Primary key column mId, accessed through the inherited field, with its state kept in
     * $mId_state.
     */
    public final static QueryAttribute<SectionStatus, Long> ID = new AttributeBuilder<SectionStatus, Long>("mId", Long.class)
        .setPropertyName("mId")
        .setProperty(new Property<SectionStatus, Long>() {
            @Override public void set(SectionStatus instance, Long value) { instance.mId = value; }
            @Override public Long get(SectionStatus instance) { return instance.mId; }
        })
        .setPropertyState(new Property<SectionStatus, PropertyState>() {
            @Override public void set(SectionStatus instance, PropertyState state) { instance.$mId_state = state; }
            @Override public PropertyState get(SectionStatus instance) { return instance.$mId_state; }})
        .setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mId_state;

    /**
     * Many-to-one link to the owning Section, mapped back by Section.STATUS_LIST. The foreign key
     * cascades on delete and update, so deleting a section deletes its statuses in the database,
     * and CascadeAction.SAVE saves the section with the status.
     */
    public final static QueryAttribute<SectionStatus, Section> SECTION = new AttributeBuilder<SectionStatus, Section>("mSection", Section.class)
        .setPropertyName("mSection")
        .setProperty(new Property<SectionStatus, Section>() {
            @Override public void set(SectionStatus instance, Section value) { instance.mSection = value; }
            @Override public Section get(SectionStatus instance) { return instance.mSection; }
        })
        .setPropertyState(new Property<SectionStatus, PropertyState>() {
            @Override public void set(SectionStatus instance, PropertyState state) { instance.$mSection_state = state; }
            @Override public PropertyState get(SectionStatus instance) { return instance.$mSection_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Section.class).setReferencedAttribute(new Supplier<Attribute>() {
            // Section's attributes sit behind suppliers so they are read only when needed, not
            // during this class's static initialization.
            @Override public Attribute get() { return Section.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE)
        .setMappedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Section.STATUS_LIST; }}).build();
    private PropertyState $mSection_state;

    public final static QueryAttribute<SectionStatus, String> TITLE = new AttributeBuilder<SectionStatus, String>("mTitle", String.class)
        .setPropertyName("mTitle")
        .setProperty(new Property<SectionStatus, String>() {
            @Override public void set(SectionStatus instance, String value) { instance.mTitle = value; }
            @Override public String get(SectionStatus instance) { return instance.mTitle; }
        })
        .setPropertyState(new Property<SectionStatus, PropertyState>() {
            @Override public void set(SectionStatus instance, PropertyState state) { instance.$mTitle_state = state; }
            @Override public PropertyState get(SectionStatus instance) { return instance.$mTitle_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mTitle_state;

    /**
     * Uses an IntProperty so the proxy can avoid boxing; the boxed set ignores null, leaving the
     * previous value, for example 2, unchanged.
     */
    public final static QueryAttribute<SectionStatus, Integer> SORT_ORDER = new AttributeBuilder<SectionStatus, Integer>("mSortOrder", int.class)
        .setPropertyName("mSortOrder")
        .setProperty(new IntProperty<SectionStatus>() {
            @Override public int getInt(SectionStatus instance) { return instance.mSortOrder; }
            @Override public void setInt(SectionStatus instance, int value) { instance.mSortOrder = value; }
            @Override public Integer get(SectionStatus instance) { return instance.mSortOrder; }
            @Override public void set(SectionStatus instance, Integer value) { if (value != null) { instance.mSortOrder = value; } }
        })
        .setPropertyState(new Property<SectionStatus, PropertyState>() {
            @Override public void set(SectionStatus instance, PropertyState state) { instance.$mSortOrder_state = state; }
            @Override public PropertyState get(SectionStatus instance) { return instance.$mSortOrder_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mSortOrder_state;

    /**
     * The mSection column seen as a plain Long, registered as an expression so queries can match
     * the stored section id without loading a Section.
     */
    public final static QueryExpression<Long> SECTION_ID = new AttributeBuilder<SectionStatus, Long>("mSection", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(Section.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return Section.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Must follow every attribute it adds, since static fields initialize in order and an earlier
     * position would register nulls. The factory gives empty objects for loaded rows, and the
     * proxy provider returns each instance's own $proxy.
     */
    public final static Type<SectionStatus> $TYPE = new TypeBuilder<SectionStatus>(SectionStatus.class, "SectionStatus").setBaseType(AbstractSectionStatus.class).setCacheable(true)
        .setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
        .addAttribute(ID).addAttribute(SECTION).addAttribute(TITLE).addAttribute(SORT_ORDER).addExpression(SECTION_ID)
        .setFactory(new Supplier<SectionStatus>() {
            @Override public SectionStatus get() { return new SectionStatus(); }})
        .setProxyProvider(new Function<SectionStatus, EntityProxy<SectionStatus>>() {
            @Override public EntityProxy<SectionStatus> apply(SectionStatus object) { return object.$proxy; }}).build();

    // Declared after $TYPE so the type is built before the parceler uses it.
    private static final EntityParceler<SectionStatus> PARCELER = new EntityParceler<SectionStatus>($TYPE);
}
