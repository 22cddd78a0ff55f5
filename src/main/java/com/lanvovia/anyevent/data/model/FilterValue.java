/*
 * Describes one selectable filter value for the requery ORM and lets it pass between Android
 * components as a Parcelable. The static block builds ten attributes, each pairing get/set
 * callbacks on a backing field with a PropertyState slot, then assembles $TYPE from them. PARCELER
 * is created from $TYPE afterwards. Every public getter and setter goes through the per-instance
 * EntityProxy, so values set in code are tracked by requery. Parceling writes and reads those same
 * attribute values through EntityParceler. Five columns are keys, and three share the
 * conference_module_index index.
 */
package com.lanvovia.anyevent.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.requery.android.EntityParceler;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.QueryAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class FilterValue extends AbstractFilterValue implements Parcelable{
    /**
     * Requery metadata for this entity, set in the static block. The instance $proxy and the
     * static PARCELER both depend on it being assigned first.
     */
    public static final Type<FilterValue> $TYPE;

    /** Attribute for mConferenceId property. */
    public static final QueryAttribute<FilterValue, Long> CONFERENCE_ID;

    /**
     * Key column; it shares conference_module_index with CONFERENCE_ID and FILTER_ORDER, so
     * lookups by conference and module can use one index.
     */
    public static final QueryAttribute<FilterValue, Long> MODULE_ID;
    /**
     * Not a key, but indexed alongside the conference and module ids.
     */
    public static final QueryAttribute<FilterValue, Integer> FILTER_ORDER;
    /**
     * String key column; unlike the conference and module keys it is not indexed.
     */
    public static final QueryAttribute<FilterValue, String> ENTITY_ID;
    /**
     * Setters write through the proxy, so requery records the change in the matching state slot
     * rather than just the raw field.
     */
    public void setConferenceId(Long s) { $proxy.set(CONFERENCE_ID, s); }
    public void setModuleId(Long s) { $proxy.set(MODULE_ID, s); }
    /**
     * Boxed Integer, so an unset order comes back as null.
     */
    public Integer getFilterOrder() { return $proxy.get(FILTER_ORDER); }
    public void setFilterOrder(Integer s) { $proxy.set(FILTER_ORDER, s); }
    public String getEntityId() { return $proxy.get(ENTITY_ID); }
    public void setEntityId(String id) { $proxy.set(ENTITY_ID, id); }

    /**
     * Key column. Example: rows for conference 7, module 3, entity "a" and choice 10 stay distinct
     * keys when their filter ids are 1 and 2.
     */
    public static final QueryAttribute<FilterValue, Long> FILTER_ID;
    public Long getFilterId() { return $proxy.get(FILTER_ID); }
    public void setFilterId(Long id) { $proxy.set(FILTER_ID, id); }

    /**
     * Key column; values differing only in choice id, say 10 versus 11, are separate rows.
     */
    public static final QueryAttribute<FilterValue, Long> CHOICE_ID;
    public Long getChoiceId() { return $proxy.get(CHOICE_ID); }
    public void setChoiceId(Long id) { $proxy.set(CHOICE_ID, id); }

    /**
     * Enum column holding COLOR_FILTER or FILTER; neither key nor indexed.
     */
    public static final QueryAttribute<FilterValue, FilterType> FILTER_TYPE;
    public FilterType getFilterType() { return $proxy.get(FILTER_TYPE); }
    public void setFilterType(FilterType id) { $proxy.set(FILTER_TYPE, id); }

    /**
     * Nullable text column, neither key nor indexed.
     */
    public static final QueryAttribute<FilterValue, String> VALUE;
    public String getValue() { return $proxy.get(VALUE); }
    public void setValue(String value) { $proxy.set(VALUE, value); }

    /**
     * Declared with int.class and non-nullable; the getter turns the proxy's Integer into an int.
     */
    public static final QueryAttribute<FilterValue, Integer> COLOR;
    public int getColor() { return $proxy.get(COLOR); }
    public void setColor(int color) { $proxy.set(COLOR, color); }

    /**
     * Also built with int.class and non-nullable, and read as a primitive int in the same way as
     * COLOR.
     */
    public static final QueryAttribute<FilterValue, Integer> CHOICE_SORT_ORDER;
    public int getChoiceSortOrder() { return $proxy.get(CHOICE_SORT_ORDER); }
    public void setChoiceSortOrder(int order) { $proxy.set(CHOICE_SORT_ORDER, order); }


    /**
     * Holds this instance's attribute values and states; transient, so Java serialisation skips it
     * while parceling uses PARCELER.
     */
    private final transient EntityProxy<FilterValue> $proxy = new EntityProxy<>(this, $TYPE);
    /**
     * Ten status slots, one per attribute, reached only through the state Property callbacks in
     * the static block.
     */
    private PropertyState $mConferenceId_state;
    private PropertyState $mFilterOrder_state;
    private PropertyState $mEntityId_state;
    private PropertyState $mModuleId_state;
    private PropertyState $mFilterId_state;
    private PropertyState $mChoiceId_state;
    private PropertyState $mFilterType_state;
    private PropertyState $mValue_state;
    private PropertyState $mColor_state;
    private PropertyState $mChoiceSortOrder_state;

    static {


        // Key column indexed under conference_module_index; nullable Long, so a row may carry no
        // conference id.
        CONFERENCE_ID = new AttributeBuilder<FilterValue, Long>("mConferenceId", Long.class)
                .setProperty(new Property<FilterValue, Long>() {
                    @Override
                    public Long get(FilterValue filterGroup) { return filterGroup.mConferenceId; }
                    @Override
                    public void set(FilterValue filterGroup, Long id) { filterGroup.mConferenceId = id; }
                })
                .setPropertyName("mConferenceId")
                .setPropertyState(new Property<FilterValue, PropertyState>() {
                    @Override
                    public PropertyState get(FilterValue filterGroup) { return filterGroup.$mConferenceId_state; }
                    @Override
                    public void set(FilterValue filterGroup, PropertyState state) { filterGroup.$mConferenceId_state = state; }
                })
                .setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setIndexed(true).setIndexNames("conference_module_index").build();

        // Mirrors CONFERENCE_ID: key column, nullable, in the same named index.
        MODULE_ID = new AttributeBuilder<FilterValue, Long>("mModuleId", Long.class)
                .setProperty(new Property<FilterValue, Long>() {
                    @Override
                    public Long get(FilterValue filterGroup) { return filterGroup.mModuleId; }
                    @Override
                    public void set(FilterValue filterGroup, Long id) { filterGroup.mModuleId = id; }
                })
                .setPropertyName("mModuleId")
                .setPropertyState(new Property<FilterValue, PropertyState>() {
                    @Override
                    public PropertyState get(FilterValue filterGroup) { return filterGroup.$mModuleId_state; }
                    @Override
                    public void set(FilterValue filterGroup, PropertyState state) { filterGroup.$mModuleId_state = state; }
                })
                .setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).setIndexed(true).setIndexNames("conference_module_index").build();

        // There is no setKey call here, so this column joins conference_module_index without
        // becoming part of the key.
        FILTER_ORDER = new AttributeBuilder<FilterValue, Integer>("mFilterOrder", Integer.class)
                .setProperty(new Property<FilterValue, Integer>() {
                    @Override
                    public Integer get(FilterValue filter) {
                        return filter.mFilterOrder;
                    }

                    @Override
                    public void set(FilterValue filter, Integer value) {
                        filter.mFilterOrder = value;
                    }
                })
                .setPropertyName("mFilterOrder")
                .setPropertyState(new Property<FilterValue, PropertyState>() {
                    @Override
                    public PropertyState get(FilterValue filterAbs) {
                        return filterAbs.$mFilterOrder_state;
                    }

                    @Override
                    public void set(FilterValue filterAbs, PropertyState value) {
                        filterAbs.$mFilterOrder_state = value;
                    }
                })
                .setGenerated(false)
                .setLazy(false)
                .setNullable(true).setUnique(false).setIndexed(true).setIndexNames("conference_module_index").build();

        // String key column with no index name, unlike the numeric conference and module keys.
        ENTITY_ID = new AttributeBuilder<FilterValue, String>("mEntityId", String.class)
                .setProperty(new Property<FilterValue, String>() {
                    @Override
                    public String get(FilterValue filter) {
                        return filter.mEntityId;
                    }

                    @Override
                    public void set(FilterValue filter, String value) {
                        filter.mEntityId = value;
                    }
                })
                .setPropertyName("mEntityId")
                .setPropertyState(new Property<FilterValue, PropertyState>() {
                    @Override
                    public PropertyState get(FilterValue filterAbs) {
                        return filterAbs.$mEntityId_state;
                    }

                    @Override
                    public void set(FilterValue filterAbs, PropertyState value) {
                        filterAbs.$mEntityId_state = value;
                    }
                })
                .setKey(true)
                .setGenerated(false)
                .setLazy(false)
                .setNullable(true).setUnique(false).build();

        // Nullable Long key column, not indexed.
        FILTER_ID = new AttributeBuilder<FilterValue, Long>("mFilterId", Long.class)
                .setProperty(new Property<FilterValue, Long>() {
                    @Override
                    public Long get(FilterValue filter) {
                        return filter.mFilterId;
                    }

                    @Override
                    public void set(FilterValue filter, Long value) {
                        filter.mFilterId = value;
                    }
                })
                .setPropertyName("mFilterId")
                .setPropertyState(new Property<FilterValue, PropertyState>() {
                    @Override
                    public PropertyState get(FilterValue filterAbs) {
                        return filterAbs.$mFilterId_state;
                    }

                    @Override
                    public void set(FilterValue filterAbs, PropertyState value) {
                        filterAbs.$mFilterId_state = value;
                    }
                })
                .setKey(true)
                .setGenerated(false)
                .setLazy(false)
                .setNullable(true).setUnique(false).build();

        // Nullable Long key column, not indexed; built the same way as FILTER_ID.
        CHOICE_ID = new AttributeBuilder<FilterValue, Long>("mChoiceId", Long.class)
                .setProperty(new Property<FilterValue, Long>() {
                    @Override
                    public Long get(FilterValue filter) { return filter.mChoiceId; }
                    @Override
                    public void set(FilterValue filter, Long value) { filter.mChoiceId = value; }
                })
                .setPropertyName("mChoiceId")
                .setPropertyState(new Property<FilterValue, PropertyState>() {
                    @Override
                    public PropertyState get(FilterValue filterAbs) { return filterAbs.$mChoiceId_state; }
                    @Override
                    public void set(FilterValue filterAbs, PropertyState value) { filterAbs.$mChoiceId_state = value; }
                })
                .setKey(true).setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

        // Enum-typed column; FilterType.class is given as the attribute class, and the column is
        // neither key nor indexed.
        FILTER_TYPE = new AttributeBuilder<FilterValue, FilterType>("mFilterType", FilterType.class)
                .setProperty(new Property<FilterValue, FilterType>() {
                    @Override
                    public FilterType get(FilterValue choice) { return choice.mFilterType; }
                    @Override
                    public void set(FilterValue choice, FilterType value) { choice.mFilterType = value;
                    }
                }).setPropertyName("mFilterType")
                .setPropertyState(new Property<FilterValue, PropertyState>() {
                    @Override
                    public PropertyState get(FilterValue choice) { return choice.$mFilterType_state; }
                    @Override
                    public void set(FilterValue choice, PropertyState value) { choice.$mFilterType_state = value; }
                })
                .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

        VALUE = new AttributeBuilder<FilterValue, String>("mValue", String.class)
                .setProperty(new Property<FilterValue, String>() {
                    @Override
                    public String get(FilterValue choice) { return choice.mValue; }
                    @Override
                    public void set(FilterValue choice, String value) { choice.mValue = value; }
                })
                .setPropertyName("mValue")
                .setPropertyState(new Property<FilterValue, PropertyState>() {
                    @Override
                    public PropertyState get(FilterValue choice) { return choice.$mValue_state; }
                    @Override
                    public void set(FilterValue choice, PropertyState value) { choice.$mValue_state = value; }
                })
                .setGenerated(false).setLazy(false).setNullable(true).setUnique(false).build();

        // IntProperty adds getInt and setInt, so requery can read and write the primitive field
        // without boxing; the boxed get and set serve generic access.
        COLOR = new AttributeBuilder<FilterValue, Integer>("mColor", int.class)
                .setProperty(new IntProperty<FilterValue>() {
                    @Override
                    public Integer get(FilterValue choice) { return choice.mColor; }
                    @Override
                    public void set(FilterValue choice, Integer value) { choice.mColor = value; }
                    @Override
                    public int getInt(FilterValue choice) { return choice.mColor; }
                    @Override
                    public void setInt(FilterValue choice, int value) { choice.mColor = value; }
                })
                .setPropertyName("mColor")
                .setPropertyState(new Property<FilterValue, PropertyState>() {
                    @Override
                    public PropertyState get(FilterValue choice) { return choice.$mColor_state; }
                    @Override
                    public void set(FilterValue choice, PropertyState value) { choice.$mColor_state = value; }
                })
                .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();

        // Same IntProperty pattern as COLOR: setInt(…, 4) writes 4 straight into mChoiceSortOrder
        // without boxing.
        CHOICE_SORT_ORDER = new AttributeBuilder<FilterValue, Integer>("mChoiceSortOrder", int.class)
                .setProperty(new IntProperty<FilterValue>() {
                    @Override
                    public Integer get(FilterValue choice) { return choice.mChoiceSortOrder; }
                    @Override
                    public void set(FilterValue choice, Integer value) { choice.mChoiceSortOrder = value; }
                    @Override
                    public int getInt(FilterValue choice) { return choice.mChoiceSortOrder; }
                    @Override
                    public void setInt(FilterValue choice, int value) { choice.mChoiceSortOrder = value; }
                })
                .setPropertyName("mChoiceSortOrder")
                .setPropertyState(new Property<FilterValue, PropertyState>() {
                    @Override
                    public PropertyState get(FilterValue choice) { return choice.$mChoiceSortOrder_state; }
                    @Override
                    public void set(FilterValue choice, PropertyState value) { choice.$mChoiceSortOrder_state = value; }
                })
                .setGenerated(false).setLazy(false).setNullable(false).setUnique(false).build();

            // Built after all ten attributes exist, because addAttribute takes the finished
            // objects; cacheable lets requery reuse loaded instances.
            $TYPE = new TypeBuilder<>(FilterValue.class, "FilterValue").setBaseType(AbstractFilterValue.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<FilterValue>() {
                // Factory requery calls to create empty instances before populating them from a
                // row or parcel.
                @Override
                public FilterValue get() {
                    return new FilterValue();
                }
            }).setProxyProvider(new Function<FilterValue, EntityProxy<FilterValue>>() {
                // Gives requery and the parceler access to each instance's private proxy.
                @Override
                public EntityProxy<FilterValue> apply(FilterValue entity) {
                    return entity.$proxy;
                }
            }).addAttribute(ENTITY_ID).addAttribute(CONFERENCE_ID).addAttribute(CHOICE_ID).addAttribute(COLOR).addAttribute(FILTER_TYPE).addAttribute(MODULE_ID).addAttribute(VALUE).addAttribute(CHOICE_SORT_ORDER).addAttribute(FILTER_ID).addAttribute(FILTER_ORDER).build();
        }


    /**
     * True only for another FilterValue whose proxy compares equal; hashCode and toString delegate
     * to the same proxy, keeping all three consistent.
     */
    public boolean equals(Object obj) {
        return obj instanceof FilterValue && ((FilterValue) obj).$proxy.equals($proxy);
    }

    public int hashCode() {
        return $proxy.hashCode();
    }

    public String toString() {
        return $proxy.toString();
    }

    /**
     * Android's hook for rebuilding instances. It uses PARCELER only when called, so declaring
     * PARCELER below CREATOR causes no problem.
     */
    public static final Parcelable.Creator<FilterValue> CREATOR = new Parcelable.Creator<FilterValue>() {
        public FilterValue createFromParcel(Parcel in) {
            return PARCELER.readFromParcel(in);
        }

        // Required by the Parcelable contract so Android can allocate typed arrays; the slots
        // start null.
        public FilterValue[] newArray(int size) {
            return new FilterValue[size];
        }
    };

    /**
     * Static initialisers run in textual order, and the block assigning $TYPE precedes this line,
     * so $TYPE is already set here.
     */
    private static final EntityParceler<FilterValue> PARCELER = new EntityParceler<FilterValue>($TYPE);

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the attribute values through the shared parceler, which CREATOR reads back; the flags
     * argument is not consulted.
     */
    public void writeToParcel(Parcel dest, int flags) {
        PARCELER.writeToParcel(this, dest);
    }
}
