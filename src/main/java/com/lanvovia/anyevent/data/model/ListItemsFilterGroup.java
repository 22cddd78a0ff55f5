/*
 * Describes a filter group as a persistent requery entity that can also be passed between Android
 * components as a Parcelable. Each static attribute pairs a Property, which reads and writes a
 * field inherited from AbstractListItemsFilterGroup, with a second Property that holds that
 * field's PropertyState. $TYPE gathers the attributes with a factory and a proxy provider. Every
 * public getter, setName, equals, hashCode and toString goes through the per-instance EntityProxy
 * rather than the raw fields. Parceling uses an EntityParceler built from $TYPE, so $TYPE must be
 * built before PARCELER and before any instance exists.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.requery.CascadeAction;
import io.requery.android.EntityParceler;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.ListAttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

import java.util.List;

public class ListItemsFilterGroup extends AbstractListItemsFilterGroup implements Parcelable {
    /**
     * The Property reads and writes the inherited mName field directly, without going through the
     * proxy; the PropertyState accessor lets the proxy track whether that value is loaded or
     * modified. It is nullable and carries the same index name as the conference, module and
     * filter id attributes.
     */
    public static final QueryAttribute<ListItemsFilterGroup, String> NAME =
            new AttributeBuilder<ListItemsFilterGroup, String>("mName", String.class)
                    .setProperty(new Property<ListItemsFilterGroup, String>() {
                        @Override
                        public String get(ListItemsFilterGroup entity) {
                            return entity.mName;
                        }

                        @Override
                        public void set(ListItemsFilterGroup entity, String value) {
                            entity.mName = value;
                        }
                    })
                    .setPropertyName("mName")
                    .setPropertyState(new Property<ListItemsFilterGroup, PropertyState>() {
                        @Override
                        public PropertyState get(ListItemsFilterGroup entity) {
                            return entity.$mName_state;
                        }

                        @Override
                        public void set(ListItemsFilterGroup entity, PropertyState value) {
                            entity.$mName_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setIndexed(true)
                    .setIndexNames("group_list_items_index")
                    .build();

    /**
     * The value is a boxed Long marked nullable, so getConferenceId can return null even though
     * the four-argument constructor takes a primitive long. It shares the index name with NAME,
     * MODULE_ID and FILTER_ID.
     */
    public static final QueryAttribute<ListItemsFilterGroup, Long> CONFERENCE_ID =
            new AttributeBuilder<ListItemsFilterGroup, Long>("mConferenceId", Long.class)
                    .setProperty(new Property<ListItemsFilterGroup, Long>() {
                        @Override
                        public Long get(ListItemsFilterGroup entity) {
                            return entity.mConferenceId;
                        }

                        @Override
                        public void set(ListItemsFilterGroup entity, Long value) {
                            entity.mConferenceId = value;
                        }
                    })
                    .setPropertyName("mConferenceId")
                    .setPropertyState(new Property<ListItemsFilterGroup, PropertyState>() {
                        @Override
                        public PropertyState get(ListItemsFilterGroup entity) {
                            return entity.$mConferenceId_state;
                        }

                        @Override
                        public void set(ListItemsFilterGroup entity, PropertyState value) {
                            entity.$mConferenceId_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setIndexed(true)
                    .setIndexNames("group_list_items_index")
                    .build();

    /**
     * Follows the same pattern as CONFERENCE_ID: a direct field accessor, a state accessor,
     * nullable, and indexed under the shared name.
     */
    public static final QueryAttribute<ListItemsFilterGroup, Long> MODULE_ID =
            new AttributeBuilder<ListItemsFilterGroup, Long>("mModuleId", Long.class)
                    .setProperty(new Property<ListItemsFilterGroup, Long>() {
                        @Override
                        public Long get(ListItemsFilterGroup entity) {
                            return entity.mModuleId;
                        }

                        @Override
                        public void set(ListItemsFilterGroup entity, Long value) {
                            entity.mModuleId = value;
                        }
                    })
                    .setPropertyName("mModuleId")
                    .setPropertyState(new Property<ListItemsFilterGroup, PropertyState>() {
                        @Override
                        public PropertyState get(ListItemsFilterGroup entity) {
                            return entity.$mModuleId_state;
                        }

                        @Override
                        public void set(ListItemsFilterGroup entity, PropertyState value) {
                            entity.$mModuleId_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setIndexed(true)
                    .setIndexNames("group_list_items_index")
                    .build();

    /**
     * Follows the same pattern as MODULE_ID, backed by the inherited mFilterId field and indexed
     * under the shared name.
     */
    public static final QueryAttribute<ListItemsFilterGroup, Long> FILTER_ID =
            new AttributeBuilder<ListItemsFilterGroup, Long>("mFilterId", Long.class)
                    .setProperty(new Property<ListItemsFilterGroup, Long>() {
                        @Override
                        public Long get(ListItemsFilterGroup entity) {
                            return entity.mFilterId;
                        }

                        @Override
                        public void set(ListItemsFilterGroup entity, Long value) {
                            entity.mFilterId = value;
                        }
                    })
                    .setPropertyName("mFilterId")
                    .setPropertyState(new Property<ListItemsFilterGroup, PropertyState>() {
                        @Override
                        public PropertyState get(ListItemsFilterGroup entity) {
                            return entity.$mFilterId_state;
                        }

                        @Override
                        public void set(ListItemsFilterGroup entity, PropertyState value) {
                            entity.$mFilterId_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setIndexed(true)
                    .setIndexNames("group_list_items_index")
                    .build();

    /**
     * This is the only attribute marked as the key, and it is flagged as generated, so callers do
     * not supply it when creating a group. It is nullable and has no index name, unlike the four
     * data columns.
     */
    public static final QueryAttribute<ListItemsFilterGroup, Long> ID =
            new AttributeBuilder<ListItemsFilterGroup, Long>("mId", Long.class)
                    .setProperty(new Property<ListItemsFilterGroup, Long>() {
                        @Override
                        public Long get(ListItemsFilterGroup entity) {
                            return entity.mId;
                        }

                        @Override
                        public void set(ListItemsFilterGroup entity, Long value) {
                            entity.mId = value;
                        }
                    })
                    .setPropertyName("mId")
                    .setPropertyState(new Property<ListItemsFilterGroup, PropertyState>() {
                        @Override
                        public PropertyState get(ListItemsFilterGroup entity) {
                            return entity.$mId_state;
                        }

                        @Override
                        public void set(ListItemsFilterGroup entity, PropertyState value) {
                            entity.$mId_state = value;
                        }
                    })
                    .setKey(true)
                    .setGenerated(true)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .build();

    /**
     * The many-to-many link to ListItem goes through the ListItemsFilterGroup_ListItem join type
     * rather than a column on this table. CascadeAction.SAVE means saving a group also saves the
     * list items in this collection.
     */
    public static final Attribute<ListItemsFilterGroup, List<ListItem>> LIST_ITEMS =
            new ListAttributeBuilder<ListItemsFilterGroup, List<ListItem>, ListItem>("mListItems", List.class, ListItem.class)
                    .setProperty(new Property<ListItemsFilterGroup, List<ListItem>>() {
                        @Override
                        public List<ListItem> get(ListItemsFilterGroup entity) {
                            return entity.mListItems;
                        }

                        @Override
                        public void set(ListItemsFilterGroup entity, List<ListItem> value) {
                            entity.mListItems = value;
                        }
                    })
                    .setPropertyName("mListItems")
                    .setPropertyState(new Property<ListItemsFilterGroup, PropertyState>() {
                        @Override
                        public PropertyState get(ListItemsFilterGroup entity) {
                            return entity.$mListItems_state;
                        }

                        @Override
                        public void set(ListItemsFilterGroup entity, PropertyState value) {
                            entity.$mListItems_state = value;
                        }
                    })
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setCascadeAction(CascadeAction.SAVE)
                    .setCardinality(Cardinality.MANY_TO_MANY)
                    .setReferencedClass(ListItemsFilterGroup_ListItem.class)
                    .build();

    /**
     * Static initializers run in textual order, so every attribute above is already built when it
     * is added here. The factory uses the no-argument constructor, and the proxy provider hands
     * requery each instance's own $proxy.
     */
    public static final Type<ListItemsFilterGroup> $TYPE =
            new TypeBuilder<ListItemsFilterGroup>(ListItemsFilterGroup.class, "ListItemsFilterGroup")
                    .setBaseType(AbstractListItemsFilterGroup.class)
                    .setCacheable(true)
                    .setImmutable(false)
                    .setReadOnly(false)
                    .setStateless(false)
                    .setView(false)
                    .setFactory(new Supplier<ListItemsFilterGroup>() {
                        @Override
                        public ListItemsFilterGroup get() {
                            return new ListItemsFilterGroup();
                        }
                    })
                    .setProxyProvider(new Function<ListItemsFilterGroup, EntityProxy<ListItemsFilterGroup>>() {
                        @Override
                        public EntityProxy<ListItemsFilterGroup> apply(ListItemsFilterGroup entity) {
                            return entity.$proxy;
                        }
                    })
                    .addAttribute(CONFERENCE_ID)
                    .addAttribute(LIST_ITEMS)
                    .addAttribute(MODULE_ID)
                    .addAttribute(ID)
                    .addAttribute(FILTER_ID)
                    .addAttribute(NAME)
                    .build();

    /**
     * Reading from a Parcel is delegated to PARCELER. That works even though PARCELER is declared
     * further down, because the field is only read when createFromParcel runs, after class
     * initialization has finished.
     */
    public static final Creator<ListItemsFilterGroup> CREATOR = new Creator<ListItemsFilterGroup>() {
        @Override
        public ListItemsFilterGroup createFromParcel(Parcel source) {
            return PARCELER.readFromParcel(source);
        }

        @Override
        public ListItemsFilterGroup[] newArray(int size) {
            return new ListItemsFilterGroup[size];
        }
    };

    /**
     * Built from $TYPE, so it must stay declared after $TYPE. A reordering would pass a null type
     * to the parceler during static initialization.
     */
    private static final EntityParceler<ListItemsFilterGroup> PARCELER = new EntityParceler<ListItemsFilterGroup>($TYPE);

    /**
     * Each of these fields is reached only through the matching attribute's state Property. The
     * proxy uses them to track each value's load and change state.
     */
    private PropertyState $mConferenceId_state;

    private PropertyState $mFilterId_state;

    private PropertyState $mId_state;

    private PropertyState $mListItems_state;

    private PropertyState $mModuleId_state;

    private PropertyState $mName_state;

    /**
     * Each instance gets its own proxy, bound to this object and $TYPE. It is transient so Java
     * serialization skips it, and final so the proxy provider always returns the same object.
     */
    private final transient EntityProxy<ListItemsFilterGroup> $proxy = new EntityProxy<ListItemsFilterGroup>(this, $TYPE);

    /**
     * Used by the $TYPE factory when requery builds instances from query results.
     */
    public ListItemsFilterGroup() {
        super();

    }

    /**
     * Hands the values to the base class, which fills the fields directly without going through
     * the proxy.
     */
    public ListItemsFilterGroup(long conferenceId, long moduleId, long filterId, String name) {
        super(conferenceId, moduleId, filterId, name);
    }

    public ListItemsFilterGroup(AbstractListItemsFilterGroup original) {
        super(original);
    }

    /**
     * Reads through the proxy so the value is resolved via NAME and its state, not taken straight
     * from the field.
     */
    public String getName() {
        return $proxy.get(NAME);
    }

    /**
     * The only setter in this class; writing through the proxy records the change in $mName_state.
     * The other data values can only be set through the constructors or through the attributes.
     */
    public void setName(String name) {
        $proxy.set(NAME, name);
    }

    public Long getConferenceId() {
        return $proxy.get(CONFERENCE_ID);
    }

    public Long getModuleId() {
        return $proxy.get(MODULE_ID);
    }

    public Long getFilterId() {
        return $proxy.get(FILTER_ID);
    }

    public Long getId() {
        return $proxy.get(ID);
    }

    /**
     * Returns the collection held by the proxy for LIST_ITEMS, which is backed by rows of the join
     * type.
     */
    public List<ListItem> getListItems() {
        return $proxy.get(LIST_ITEMS);
    }

    /**
     * Equality is decided by comparing the two proxies, so two distinct objects can compare equal.
     * Any object of another class never compares equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ListItemsFilterGroup && ((ListItemsFilterGroup) obj).$proxy.equals($proxy);
    }

    /**
     * Delegates to the proxy so it stays consistent with equals.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not passed on; PARCELER writes this entity's attribute values using
     * $TYPE.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        PARCELER.writeToParcel(this, dest);
    }
}
