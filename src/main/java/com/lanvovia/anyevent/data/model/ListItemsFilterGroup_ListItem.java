/*
 * Describes the join row of the many-to-many link between filter groups and list items. Each row
 * holds one group id and one list item id, and together the two foreign keys form its composite
 * key. Both keys cascade on delete and update, so removing or re-keying either side carries
 * through to its links. The class has no getters or setters: values are read and written only
 * through the two attributes and the per-instance proxy that $TYPE exposes.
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

public class ListItemsFilterGroup_ListItem extends AbstractListItemsFilterGroup_ListItem {
    /**
     * This is one half of the composite key. It points at ListItemsFilterGroup.ID and reads and
     * writes the inherited ListItemsFilterGroupId field directly.
     */
    public static final QueryAttribute<ListItemsFilterGroup_ListItem, Long> LIST_ITEMS_FILTER_GROUP_ID =
            new AttributeBuilder<ListItemsFilterGroup_ListItem, Long>("ListItemsFilterGroupId", Long.class)
                    .setProperty(new Property<ListItemsFilterGroup_ListItem, Long>() {
                        @Override
                        public Long get(ListItemsFilterGroup_ListItem entity) {
                            return entity.ListItemsFilterGroupId;
                        }

                        @Override
                        public void set(ListItemsFilterGroup_ListItem entity, Long value) {
                            entity.ListItemsFilterGroupId = value;
                        }
                    })
                    .setPropertyName("ListItemsFilterGroupId")
                    .setPropertyState(new Property<ListItemsFilterGroup_ListItem, PropertyState>() {
                        @Override
                        public PropertyState get(ListItemsFilterGroup_ListItem entity) {
                            return entity.$ListItemsFilterGroupId_state;
                        }

                        @Override
                        public void set(ListItemsFilterGroup_ListItem entity, PropertyState value) {
                            entity.$ListItemsFilterGroupId_state = value;
                        }
                    })
                    .setKey(true)
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setForeignKey(true)
                    .setReferencedClass(ListItemsFilterGroup.class)
                    .setReferencedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            return ListItemsFilterGroup.ID;
                        }
                    })
                    .setDeleteAction(ReferentialAction.CASCADE)
                    .setUpdateAction(ReferentialAction.CASCADE)
                    .build();

    /**
     * This is the other half of the composite key, pointing at ListItem.ID with the same cascade
     * rules. A given group and list item pair can therefore appear in only one row.
     */
    public static final QueryAttribute<ListItemsFilterGroup_ListItem, Long> LIST_ITEM_ID =
            new AttributeBuilder<ListItemsFilterGroup_ListItem, Long>("ListItemId", Long.class)
                    .setProperty(new Property<ListItemsFilterGroup_ListItem, Long>() {
                        @Override
                        public Long get(ListItemsFilterGroup_ListItem entity) {
                            return entity.ListItemId;
                        }

                        @Override
                        public void set(ListItemsFilterGroup_ListItem entity, Long value) {
                            entity.ListItemId = value;
                        }
                    })
                    .setPropertyName("ListItemId")
                    .setPropertyState(new Property<ListItemsFilterGroup_ListItem, PropertyState>() {
                        @Override
                        public PropertyState get(ListItemsFilterGroup_ListItem entity) {
                            return entity.$ListItemId_state;
                        }

                        @Override
                        public void set(ListItemsFilterGroup_ListItem entity, PropertyState value) {
                            entity.$ListItemId_state = value;
                        }
                    })
                    .setKey(true)
                    .setGenerated(false)
                    .setLazy(false)
                    .setNullable(true)
                    .setUnique(false)
                    .setForeignKey(true)
                    .setReferencedClass(ListItem.class)
                    .setReferencedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            return ListItem.ID;
                        }
                    })
                    .setDeleteAction(ReferentialAction.CASCADE)
                    .setUpdateAction(ReferentialAction.CASCADE)
                    .build();

    /**
     * Both key attributes are initialized above, so they are ready when added here. The factory's
     * no-argument constructor lets requery create rows when loading the link collection of a
     * group.
     */
    public static final Type<ListItemsFilterGroup_ListItem> $TYPE =
            new TypeBuilder<ListItemsFilterGroup_ListItem>(ListItemsFilterGroup_ListItem.class, "ListItemsFilterGroup_ListItem")
                    .setBaseType(AbstractListItemsFilterGroup_ListItem.class)
                    .setCacheable(true)
                    .setImmutable(false)
                    .setReadOnly(false)
                    .setStateless(false)
                    .setView(false)
                    .setFactory(new Supplier<ListItemsFilterGroup_ListItem>() {
                        @Override
                        public ListItemsFilterGroup_ListItem get() {
                            return new ListItemsFilterGroup_ListItem();
                        }
                    })
                    .setProxyProvider(new Function<ListItemsFilterGroup_ListItem, EntityProxy<ListItemsFilterGroup_ListItem>>() {
                        @Override
                        public EntityProxy<ListItemsFilterGroup_ListItem> apply(ListItemsFilterGroup_ListItem entity) {
                            return entity.$proxy;
                        }
                    })
                    .addAttribute(LIST_ITEM_ID)
                    .addAttribute(LIST_ITEMS_FILTER_GROUP_ID)
                    .build();

    /**
     * These hold the load and change state of the two key fields and are reached only through the
     * attributes' state Properties.
     */
    private PropertyState $ListItemId_state;

    private PropertyState $ListItemsFilterGroupId_state;

    /**
     * Each instance gets its own proxy, bound to this object; $TYPE's proxy provider returns it to
     * requery.
     */
    private final transient EntityProxy<ListItemsFilterGroup_ListItem> $proxy = new EntityProxy<ListItemsFilterGroup_ListItem>(this, $TYPE);

    public ListItemsFilterGroup_ListItem() {
        super();
    }

    /**
     * Two rows are equal when their proxies are equal, so distinct objects for the same link can
     * compare equal. Any object of another class never does.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ListItemsFilterGroup_ListItem && ((ListItemsFilterGroup_ListItem) obj).$proxy.equals($proxy);
    }

    /**
     * Delegates to the proxy so it agrees with equals, which matters when rows are kept in
     * hash-based collections.
     */
    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    /**
     * The proxy builds the text from the attribute values.
     */
    @Override
    public String toString() {
        return $proxy.toString();
    }
}
