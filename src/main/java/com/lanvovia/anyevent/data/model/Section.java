/*
 * Maps a section that belongs to one ScheduleModule and owns a list of SectionStatus rows, with a
 * title and a sort order. Each static attribute describes one column and reaches the fields
 * inherited from AbstractSection through small Property objects. A second Property per attribute
 * keeps that column's state in a matching $..._state field. $TYPE gathers the attributes with a
 * factory and a proxy provider. Every public accessor goes through the per-instance EntityProxy,
 * which uses those attributes to read and write the fields.
 */
package com.lanvovia.anyevent.data.model;

import io.requery.CascadeAction;
import io.requery.ReferentialAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.ListAttributeBuilder;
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

import java.util.List;

/**
 * Section entity mapped through the static attributes and $TYPE below. Its backing fields are
 * declared in AbstractSection and reached through the property objects.
 */
public class Section extends AbstractSection {

    /**
     * Reads mId through ID's Property via the proxy; the key is nullable, so this is null until
     * set or loaded.
     */
    public Long getId() {
        return $proxy.get(ID);
    }

    /**
     * ID is marked not generated, so the stored key is whatever value is set here or loaded from
     * storage.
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
     * The proxy yields a boxed Integer that is unboxed on return; SORT_ORDER is declared
     * non-nullable.
     */
    public int getSortOrder() {
        return $proxy.get(SORT_ORDER);
    }

    public void setSortOrder(int sortOrder) {
        $proxy.set(SORT_ORDER, sortOrder);
    }

    /**
     * Gives the proxy's value for STATUS_LIST, whose inverse side is SectionStatus.SECTION; the
     * attribute is nullable, so callers may get null.
     */
    public List<SectionStatus> getStatusList() {
        return $proxy.get(STATUS_LIST);
    }

    @Override public String toString() {
        return $proxy.toString();
    }

    /**
     * Equality and hashCode both defer to the proxy instead of object identity, which keeps them
     * consistent with each other for hashed collections.
     */
    @Override public boolean equals(Object o) {
        return o instanceof Section && ((Section) o).$proxy.equals($proxy);
    }

    @Override public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * Each instance gets its own proxy, bound to the shared $TYPE; every accessor goes through it.
     */
    private final transient EntityProxy<Section> $proxy = new EntityProxy<Section>(this, $TYPE);

    /**
     * Primary key column mId; the first Property reads and writes the inherited field directly,
     * the second stores the proxy's tracking state in $mId_state.
     */
    public final static QueryAttribute<Section, Long> ID = new AttributeBuilder<Section, Long>("mId", Long.class)
        .setPropertyName("mId")
        .setProperty(new Property<Section, Long>() {
            @Override public void set(Section instance, Long value) { instance.mId = value; }
            @Override public Long get(Section instance) { return instance.mId; }
        })
        .setPropertyState(new Property<Section, PropertyState>() {
            @Override public void set(Section instance, PropertyState state) { instance.$mId_state = state; }
            @Override public PropertyState get(Section instance) { return instance.$mId_state; }})
        .setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    /**
     * Holds the proxy's PropertyState for mId; each attribute below has its own field of this
     * kind.
     */
    private PropertyState $mId_state;

    /**
     * Many-to-one link to the owning ScheduleModule, mapped back by ScheduleModule.SECTIONS. The
     * foreign key cascades on delete and update, so deleting a module deletes its sections in the
     * database, and CascadeAction.SAVE saves the module along with the section.
     */
    public final static QueryAttribute<Section, ScheduleModule> MODULE = new AttributeBuilder<Section, ScheduleModule>("mModule", ScheduleModule.class)
        .setPropertyName("mModule")
        .setProperty(new Property<Section, ScheduleModule>() {
            @Override public void set(Section instance, ScheduleModule value) { instance.mModule = value; }
            @Override public ScheduleModule get(Section instance) { return instance.mModule; }
        })
        .setPropertyState(new Property<Section, PropertyState>() {
            @Override public void set(Section instance, PropertyState state) { instance.$mModule_state = state; }
            @Override public PropertyState get(Section instance) { return instance.$mModule_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(ScheduleModule.class).setReferencedAttribute(new Supplier<Attribute>() {
            // ScheduleModule's attributes are wrapped in suppliers, so they are read only when the
            // supplier is called and not while this static field is initialized.
            @Override public Attribute get() { return ScheduleModule.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.MANY_TO_ONE)
        .setMappedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return ScheduleModule.SECTIONS; }}).build();
    private PropertyState $mModule_state;

    public final static QueryAttribute<Section, String> TITLE = new AttributeBuilder<Section, String>("mTitle", String.class)
        .setPropertyName("mTitle")
        .setProperty(new Property<Section, String>() {
            @Override public void set(Section instance, String value) { instance.mTitle = value; }
            @Override public String get(Section instance) { return instance.mTitle; }
        })
        .setPropertyState(new Property<Section, PropertyState>() {
            @Override public void set(Section instance, PropertyState state) { instance.$mTitle_state = state; }
            @Override public PropertyState get(Section instance) { return instance.$mTitle_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();
    private PropertyState $mTitle_state;

    /**
     * Built with int.class and an IntProperty so the proxy can use getInt and setInt without
     * boxing. The boxed set skips null, so a stored 3 stays 3 when null is passed.
     */
    public final static QueryAttribute<Section, Integer> SORT_ORDER = new AttributeBuilder<Section, Integer>("mSortOrder", int.class)
        .setPropertyName("mSortOrder")
        .setProperty(new IntProperty<Section>() {
            @Override public int getInt(Section instance) { return instance.mSortOrder; }
            @Override public void setInt(Section instance, int value) { instance.mSortOrder = value; }
            @Override public Integer get(Section instance) { return instance.mSortOrder; }
            @Override public void set(Section instance, Integer value) { if (value != null) { instance.mSortOrder = value; } }
        })
        .setPropertyState(new Property<Section, PropertyState>() {
            @Override public void set(Section instance, PropertyState state) { instance.$mSortOrder_state = state; }
            @Override public PropertyState get(Section instance) { return instance.$mSortOrder_state; }})
        .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();
    private PropertyState $mSortOrder_state;

    /**
     * One-to-many side whose rows point back through SectionStatus.SECTION. It carries no foreign
     * key of its own, and CascadeAction.SAVE saves the listed statuses when the section is saved.
     */
    public final static Attribute<Section, List<SectionStatus>> STATUS_LIST = new ListAttributeBuilder<Section, List<SectionStatus>, SectionStatus>("mStatusList", List.class, SectionStatus.class)
        .setPropertyName("mStatusList")
        .setProperty(new Property<Section, List<SectionStatus>>() {
            @Override public void set(Section instance, List<SectionStatus> value) { instance.mStatusList = value; }
            @Override public List<SectionStatus> get(Section instance) { return instance.mStatusList; }
        })
        .setPropertyState(new Property<Section, PropertyState>() {
            @Override public void set(Section instance, PropertyState state) { instance.$mStatusList_state = state; }
            @Override public PropertyState get(Section instance) { return instance.$mStatusList_state; }})
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false)
        .setCascadeAction(CascadeAction.SAVE).setCardinality(Cardinality.ONE_TO_MANY).setMappedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return SectionStatus.SECTION; }}).build();
    private PropertyState $mStatusList_state;

    /**
     * A second view of the mModule column typed as Long, registered as an expression so queries
     * can compare the stored module id without a ScheduleModule object.
     */
    public final static QueryExpression<Long> MODULE_ID = new AttributeBuilder<Section, Long>("mModule", Long.class)
        .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setForeignKey(true)
        .setReferencedClass(ScheduleModule.class).setReferencedAttribute(new Supplier<Attribute>() {
            @Override public Attribute get() { return ScheduleModule.ID; }}).setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).setCascadeAction(CascadeAction.SAVE).build();

    /**
     * Must stay below every attribute it adds, because static fields initialize in textual order
     * and an earlier position would pass nulls. The factory supplies empty Section objects to fill
     * from rows, and the proxy provider returns each instance's own $proxy.
     */
    public final static Type<Section> $TYPE = new TypeBuilder<Section>(Section.class, "Section").setBaseType(AbstractSection.class).setCacheable(true)
        .setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
        .addAttribute(ID).addAttribute(MODULE).addAttribute(TITLE).addAttribute(SORT_ORDER).addAttribute(STATUS_LIST).addExpression(MODULE_ID)
        .setFactory(new Supplier<Section>() {
            @Override public Section get() { return new Section(); }})
        .setProxyProvider(new Function<Section, EntityProxy<Section>>() {
            @Override public EntityProxy<Section> apply(Section object) { return object.$proxy; }}).build();
}
