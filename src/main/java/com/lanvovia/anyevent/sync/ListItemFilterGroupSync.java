/*
 * Groups a list module's items by filter, in the same way as the event version but without date,
 * location or ordering index. Each filter choice gets one group, and each filter gets an other
 * group for items with no value for it. groupListItems builds the map in memory, and saveGroups
 * reuses or inserts matching stored groups and links the items. The delete methods remove item
 * links in batches and then drop groups left empty.
 */
package com.lanvovia.anyevent.sync;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldsChoice;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.ListItem;
import com.lanvovia.anyevent.data.model.ListItemsFilterGroup;
import com.lanvovia.anyevent.data.model.ListItemsFilterGroup_ListItem;
import com.lanvovia.anyevent.data.model.ListModule;
import com.galderen.utils.Maps;

import io.requery.BlockingEntityStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.collections4.ListUtils;

final class ListItemFilterGroupSync {
    /**
     * Collects the ids of each chunk of at most 500 items for the Collection<Long> overload; an
     * empty input issues no delete.
     */
    static void deleteItemsFromGroups(
        @NonNull BlockingEntityStore<Object> store,
        @NonNull Iterable<ListItem> listItems) {

      // Processed in batches of 500 items
      for (List<ListItem> itemsList : ListUtils.partition(IterableUtils.toList(
          listItems), 500)) {
        deleteItemsFromGroups(
            store,
            CollectionUtils.collect(itemsList, ListItem::getId));
      }
    }

    /**
     * Each key is matched against stored groups by conference, module, filter id and name, or
     * inserted. The items are added to its item set before the upsert writes the links. No status
     * info is refreshed here, unlike the event version.
     */
    static void saveGroups(
        @NonNull BlockingEntityStore<Object> store,
        @NonNull Map<ListItemsFilterGroup, List<ListItem>> itemsByGroups) {
      for (Map.Entry<ListItemsFilterGroup, List<ListItem>> entry : itemsByGroups.entrySet()) {
        ListItemsFilterGroup filterGroup = getOrCreateFilterGroup(store, entry.getKey());
        List<ListItem> items = entry.getValue();
        filterGroup.getListItems().addAll(items);
        store.upsert(filterGroup);
      }
    }

    /**
     * Filter values are inverted into choice-to-items and item-to-filter-ids maps keyed by the
     * item id string. Each choice of each module filter that has items becomes a group named by
     * the choice id, and choices without items are skipped.
     */
    static void groupListItems(
        @NonNull Map<ListItemsFilterGroup, List<ListItem>> itemsByGroups,
        long conferenceId,
        @NonNull ListModule module,
        @NonNull Iterable<ListItem> listItems,
        @NonNull List<FilterValue> filterValues) {

      Map<String, ListItem> itemsById = new HashMap<>();
      for (ListItem item : listItems) {
        itemsById.put(item.getId().toString(), item);
      }

      Map<Long, List<ListItem>> itemsByChoice = new HashMap<>();
      Map<String, List<Long>> filtersByItems = new HashMap<>();
      for (FilterValue filterValue : filterValues) {
        long choiceId = filterValue.getChoiceId();
        String itemId = filterValue.getEntityId();
        ListItem item = itemsById.get(itemId);
        Maps.put(itemsByChoice, choiceId, item);
        Maps.put(filtersByItems, itemId, filterValue.getFilterId());
      }

      long moduleId = module.getId();

      List<FieldFilter> filters = module.getListFields().getFilters();
      List<Long> filterIds = new ArrayList<>();
      for (FieldFilter filter : filters) {
        long filterId = filter.getId();

        filterIds.add(filterId);
        List<FieldsChoice> choices = filter.getChoices();
        for (FieldsChoice choice : choices) {
          Long choiceId = choice.getId();
          List<ListItem> choiceItems = itemsByChoice.get(choiceId);
          if (choiceItems == null) {
            continue;
          }

          createGroupAndAddItemsToGroup(
              itemsByGroups, conferenceId, moduleId, filterId, choiceId.toString(), choiceItems);
        }
      }

      // Items missing a value for a filter go to that filter's other group, which has a null name.
      // With filters [3, 4], an item valued only for 4 lands in filter 3's other group, and an
      // item with no values lands in both.
      Map<Long, List<ListItem>> otherItemsByFilterId = new HashMap<>();
      for (ListItem item : listItems) {
        List<Long> itemFilters = filtersByItems.get(item.getId().toString());
        Collection<Long> otherFilters = (itemFilters != null) ?
            CollectionUtils.subtract(filterIds, itemFilters) :
            new ArrayList<>(filterIds);

        for (long filterId : otherFilters) {
          Maps.put(otherItemsByFilterId, filterId, item);
        }
      }

      for (Long filterId : otherItemsByFilterId.keySet()) {
        createGroupAndAddItemsToGroup(
            itemsByGroups, conferenceId, moduleId,
            filterId, null, otherItemsByFilterId.get(filterId));
      }
    }

    /**
     * Counts item links for each group of this conference and module, one query per group, and
     * deletes the groups with zero links in one statement.
     */
    static void deleteEmptyGroups(
        @NonNull BlockingEntityStore<Object> store,
        long conferenceId, long moduleId) {
      List<ListItemsFilterGroup> filterGroups = store.select(ListItemsFilterGroup.class).where(ListItemsFilterGroup.CONFERENCE_ID.eq(
          conferenceId)).and(ListItemsFilterGroup.MODULE_ID.eq(moduleId)).get().toList();

      Collection<Long> groupIdsToDelete = new ArrayList<>();
      for (ListItemsFilterGroup filterGroup : filterGroups) {
        long filterGroupId = filterGroup.getId();
        Integer size = store.count(ListItemsFilterGroup_ListItem.class)
            .where(ListItemsFilterGroup_ListItem.LIST_ITEMS_FILTER_GROUP_ID.eq(filterGroupId)).get().value();
        if (size == 0) {
          groupIdsToDelete.add(filterGroupId);
        }
      }

      store.delete(ListItemsFilterGroup.class)
          .where(ListItemsFilterGroup.ID.in(groupIdsToDelete))
          .get().value();
    }

    /**
     * Deletes only the link rows; the groups stay, even when emptied, until deleteEmptyGroups
     * runs.
     */
    static void deleteItemsFromGroups(
        @NonNull BlockingEntityStore<Object> store, @NonNull Collection<Long> itemIds) {
      store.delete(ListItemsFilterGroup_ListItem.class)
          .where(ListItemsFilterGroup_ListItem.LIST_ITEM_ID.in(itemIds))
          .get().value();
    }

    /**
     * Unlike the event version, items are not split by date, so this adds a single group holding
     * all the given items.
     */
    static void createGroupAndAddItemsToGroup(
        @NonNull Map<ListItemsFilterGroup, List<ListItem>> itemsByGroups,
        long conferenceId, long moduleId, long filterId,
        @Nullable String name, @NonNull List<ListItem> listItems) {
      Maps.putAll(
          itemsByGroups,
          new ListItemsFilterGroup(conferenceId, moduleId, filterId, name), listItems);
    }

    /**
     * Looks up a stored group by conference, module, filter id and name, with no date column; the
     * first match is reused, otherwise the given group is inserted.
     */
    private static ListItemsFilterGroup getOrCreateFilterGroup(
        @NonNull BlockingEntityStore<Object> store,
        @NonNull ListItemsFilterGroup insertedGroup) {
      ListItemsFilterGroup filterGroup = store.select(ListItemsFilterGroup.class).where(
          ListItemsFilterGroup.CONFERENCE_ID.eq(insertedGroup.getConferenceId())).and(
              ListItemsFilterGroup.MODULE_ID.eq(insertedGroup.getModuleId())).and(
                  ListItemsFilterGroup.FILTER_ID.eq(insertedGroup.getFilterId())).and(
                      ListItemsFilterGroup.NAME.eq(insertedGroup.getName())).get().firstOrNull();

      return filterGroup != null ? filterGroup : store.insert(insertedGroup);
    }
}
