/*
 * Synchronizes one list module of a conference from the remote list-modules API into the local
 * requery store. It covers the module definition with its field schema, the list items with their
 * text field values and filter values, deleted items, assets and deleted assets. Each method reads
 * the conference, module id, store, API client and sync window (syncFrom, syncTo) from a
 * SyncParameter, and pages by following the response's next token until it is null. A null
 * syncFrom means a full sync: stored items are wiped and plain inserts follow; otherwise rows are
 * upserted and their related values replaced. processListItems and processListAssets look up the
 * module row written by processListModule, and they log and return without syncing when that row
 * is missing.
 */
package com.lanvovia.anyevent.sync;

import android.support.annotation.NonNull;
import android.util.TimingLogger;

import com.lanvovia.anyevent.data.mapper.ListItemMapper;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.FieldFilter;
import com.lanvovia.anyevent.data.model.FieldsSchema;
import com.lanvovia.anyevent.data.model.FilterValue;
import com.lanvovia.anyevent.data.model.ListModule;
import com.lanvovia.anyevent.data.model.ListModuleAsset;
import com.lanvovia.anyevent.data.model.ModuleType;
import com.lanvovia.anyevent.data.model.TextFieldValue;
import com.lanvovia.anyevent.util.FieldValueUtil;
import com.lanvovia.anyevent.util.NetworkUtil;
import com.syrerel.api.ListModulesApi;
import com.syrerel.api.models.AssetList;
import com.syrerel.api.models.Int64IDList;
import com.syrerel.api.models.ListItem;
import com.syrerel.api.models.ListModuleItems;
import com.galderen.utils.Maps;

import io.requery.sql.EntityDataStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import lombok.SneakyThrows;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.map.HashedMap;

import timber.log.Timber;

final class ListItemSync {

    /**
     * Loads the module from the API and maps it. If a stored module exists, the old and new field
     * schemas are diffed through FieldSchemaSync, the module is updated, and the field value
     * choices and color filter values are updated from its filters; otherwise the module is simply
     * upserted.
     */
    static void processListModule(@NonNull SyncParameter param) throws IOException {

        Conference conference = param.getConference();
        Long conferenceId = conference.getId();

        Long moduleId = param.getModule().getId();

        EntityDataStore<Object> dataStore = param.getStore();

        ListModulesApi listModulesApi = param.getApiClient().createService(ListModulesApi.class);

        com.syrerel.api.models.ListModule listModule = NetworkUtil.load(listModulesApi.getListModule(conferenceId, moduleId));
        ListModule module = ListItemMapper.mapModule(conference, listModule);

        ListModule oldModule = dataStore.select(ListModule.class).where(ListModule.ID.eq(moduleId)).get().firstOrNull();
        if (oldModule != null) {

            // refreshAll reloads the stored entity, so the old schema compared below is read from
            // the database.
            oldModule = dataStore.refreshAll(oldModule);

            FieldsSchema oldListFields = oldModule.getListFields();
            FieldsSchema newListFields = module.getListFields();

            // Both schema calls compare the new schema against the stored one, so they run before
            // the update below replaces the stored module.
            FieldSchemaSync.processDeletedSchemaContent(conferenceId, moduleId, ModuleType.LISTS, dataStore,
                    newListFields, oldListFields);

            FieldSchemaSync.processNewSchemaContent(conferenceId, moduleId, ModuleType.LISTS,
                    dataStore, param.getDataManager(), newListFields, oldListFields);

            module = dataStore.refreshAll(dataStore.update(module));

            // The filters are read from the module after it is updated and refreshed, so choices
            // and color values follow the new schema.
            List<FieldFilter> filters = module.getListFields().getFilters();

            FieldValueUtil.updateFieldValuesChoices(conferenceId, moduleId, dataStore, filters);

            for (FieldFilter fieldFilter : filters) {
                FieldValueUtil.updateListItemsColorFilterValues(conferenceId, moduleId, dataStore, fieldFilter);
            }

        } else {

            // With no stored module there is no old schema to diff, so the module is just written.
            module = dataStore.upsert(module);

            dataStore.refreshAll(module);
        }

        Timber.d("Processed %s", module);
    }

    @SneakyThrows
    static void processListItems(@NonNull SyncParameter param) {

        Long moduleId = param.getModule().getId();
        EntityDataStore dataStore = param.getStore();

        // When the module row is missing, the method logs and returns without syncing any items.
        ListModule module = (ListModule) dataStore.findByKey(ListModule.class, moduleId);

        if (module == null) {
            Timber.wtf("No list module %d during sync list items", moduleId);
            return;
        }

        ListModule listModule = (ListModule) dataStore.refreshAll(module);

        Conference conference = param.getConference();
        Long conferenceId = conference.getId();
        String lastSync = param.getSyncFrom();
        String until = param.getSyncTo();
        // Passed as the page size of every items request below.
        Long pagingSize = 999L;

        String next = null;

        // The pool is sized to the processor count; for example, 4 cores give 4 threads. It runs
        // the network loads, the page store tasks and the final group save.
        ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

        try {
            TimingLogger timings = new TimingLogger("LISTITEMSYNC", "processListItems");

            // A full sync first deletes the module's items, field values and filter values, so the
            // plain inserts below start from an empty module.
            if (lastSync == null) {
                // full sync
                cleanupModule(dataStore, module, conference);
            }

            List<Future<?>> pagingFutures = new ArrayList<>();

            // Collects group membership across all pages. Several store tasks can touch it at
            // once, so every access is synchronized on it, and it is saved only once after every
            // page is stored.
            final Map allGroupsMap = new HashedMap<>();

            ListModulesApi listModulesApi = param.getApiClient().createService(ListModulesApi.class);

            do {

                // Captures the current token in a final local, because the lambda cannot capture
                // next, which is reassigned on every loop.
                final String page = next;

                Future<ListModuleItems> loadFuture = executor.submit(() -> NetworkUtil.load(
                        listModulesApi.getListModuleItems(conferenceId, moduleId, until, page, pagingSize, lastSync)
                ));

                // Blocks until this page has loaded, because the loop condition and the next
                // request depend on response.getNext().
                ListModuleItems response = loadFuture.get();

                timings.addSplit("network load");

                next = response.getNext();

                // Store tasks for different pages may run at the same time, and at the same time
                // as the next page's load, all writing through the same dataStore.
                Future<Boolean> storeFuture = executor.submit(() -> {

                    List<ListItem> items = response.getResults();

                    ArrayList fields = ListItemMapper.mapListItemsFields(items, listModule, conference);
                    ArrayList<FilterValue> filterValues = ListItemMapper.mapListItemsFilters(items, listModule, conference);
                    // Filter values are keyed by the entity id they belong to, so mapItems can
                    // attach them to their items.
                    Map filtersByItem = new HashMap<>();
                    for (FilterValue filterValue : filterValues) {
                        Maps.put(filtersByItem, filterValue.getEntityId(), filterValue);
                    }
                    ArrayList<com.lanvovia.anyevent.data.model.ListItem> listItems = ListItemMapper.mapItems(
                            items, filtersByItem, listModule);


                    if (lastSync == null) {
                        // Plain insert is valid here only because cleanupModule emptied the
                        // module. Grouping uses the inserted entities.
                        Iterable<com.lanvovia.anyevent.data.model.ListItem> listItemsInserted = dataStore.insert(listItems);

                        synchronized (allGroupsMap) {
                            ListItemFilterGroupSync.groupListItems(allGroupsMap, conferenceId, module,
                                    listItemsInserted, filterValues);
                        }

                        dataStore.insert(fields);
                        dataStore.insert(filterValues);

                    } else {
                        // On an incremental sync, the upserted items are first removed from their
                        // existing groups and then regrouped with this page's filter values.
                        Iterable<com.lanvovia.anyevent.data.model.ListItem> listItemsUpserted = dataStore.upsert(listItems);

                        ListItemFilterGroupSync.deleteItemsFromGroups(dataStore, listItemsUpserted);

                        synchronized (allGroupsMap) {
                            ListItemFilterGroupSync.groupListItems(allGroupsMap, conferenceId, module,
                                    listItemsUpserted, filterValues);
                        }

                        // Entity ids of field and filter values are compared as strings; for
                        // example, item id 42 becomes "42".
                        Collection<String> allItemsIds = CollectionUtils.collect(listItems, input -> String.valueOf(input.getId()));

                        // Deletes these items' old field and filter values before the fresh ones
                        // are inserted, so repeated syncs of an item do not pile up rows.
                        removeRelatedFields(conferenceId, dataStore, moduleId, allItemsIds);

                        dataStore.insert(fields);
                        dataStore.insert(filterValues);
                    }

                    timings.addSplit("store");

                    return true;
                });

                pagingFutures.add(storeFuture);

                Timber.v("Inserted list items ");

            } while (next != null);

            // Waits for the store tasks in submission order. A failed task surfaces here as
            // ExecutionException and is caught below.
            for (Future<?> pagingFuture : pagingFutures) {
                // wait when paging complete
                Timber.v("ListItems stored %s", pagingFuture.get());
            }

            // Groups are saved only after every page is stored, since allGroupsMap is complete
            // only then. Empty groups are deleted after the save.
            ConferenceChangesDownloader.await(Collections.singletonList(executor.submit(() -> {
                ListItemFilterGroupSync.saveGroups(dataStore, allGroupsMap);
                ListItemFilterGroupSync.deleteEmptyGroups(dataStore, conferenceId, moduleId);
                return null;
            })));

            timings.addSplit("Full load module");
            timings.dumpToLog();

        } catch (InterruptedException | ExecutionException e) {
            Timber.e(e);
            throw new ApplicationSyncFailedException("Errors in during sync. Try again.", e);
        } finally {
            // Runs on success and on failure. shutdown stops new submissions, but tasks already
            // submitted still run to completion.
            executor.shutdown();
        }
    }

    /**
     * Pages through the ids deleted on the server. For each page it deletes the items, removes
     * them from groups and deletes their field and filter values. Empty groups are deleted once,
     * after the last page.
     */
    static void processDeletedListItems(@NonNull SyncParameter param) throws IOException {

        Long mId = param.getModule().getId();
        EntityDataStore<Object> dataStore = param.getStore();

        ListModulesApi listModulesApi = param.getApiClient().createService(ListModulesApi.class);

        Long cId = param.getConference().getId();
        String lastSync = param.getSyncFrom();
        String until = param.getSyncTo();
        Long pagingSize = 999L;
        String next = null;

        do {
            Int64IDList response = NetworkUtil.load(listModulesApi.getDeletedListModuleItems(cId, mId,
                    until, next, pagingSize, lastSync));
            List<Long> itemIds = response.getResults();
            int deletedItems = dataStore.delete(com.lanvovia.anyevent.data.model.ListItem.class).where(
                            com.lanvovia.anyevent.data.model.ListItem.ID.in(itemIds))
                    .get().value();
            Timber.v("Deleted %d list items", deletedItems);

            ListItemFilterGroupSync.deleteItemsFromGroups(dataStore, itemIds);

            // Same string form of the ids as in processListItems; for example, id 7 becomes "7".
            Collection<String> allItemsIds = CollectionUtils.collect(itemIds, String::valueOf);

            removeRelatedFields(cId, dataStore, mId, allItemsIds);
            next = response.getNext();
        } while (next != null);

        ListItemFilterGroupSync.deleteEmptyGroups(dataStore, cId, mId);
    }

    /**
     * Collects assets from every page into one list and writes them with a single upsert. If any
     * page load throws IOException, nothing is stored. Returns early when the module row is
     * missing.
     */
    static void processListAssets(@NonNull SyncParameter param) throws IOException {
        Long mId = param.getModule().getId();
        EntityDataStore<Object> dataStore = param.getStore();
        Object o = dataStore.findByKey(ListModule.class, mId);

        if (o == null) {
            Timber.wtf("No list module %d", mId);
            return;
        }

        ListModule module = (ListModule) o;

        final String lastSync = param.getSyncFrom();
        String until = param.getSyncTo();
        Long cId = param.getConference().getId();
        final Long pagingSize = 999L;

        String next = null;

        AssetList listModuleAssets;

        List<ListModuleAsset> assets = new ArrayList<>();
        ListModulesApi listModulesApi = param.getApiClient().createService(ListModulesApi.class);

        do {
            listModuleAssets = NetworkUtil.load(listModulesApi.getListModuleAssets(cId, mId,
                    until, next, pagingSize, lastSync));
            assets.addAll(ListItemMapper.mapAssets(listModuleAssets.getResults(), module));
            next = listModuleAssets.getNext();
        } while (next != null);

        dataStore.upsert(assets);
    }

    /**
     * Pages through the asset ids deleted on the server and deletes the matching ListModuleAsset
     * rows page by page.
     */
    static void processDeletedListAssets(@NonNull SyncParameter param) throws IOException {

        Long mId = param.getModule().getId();
        EntityDataStore<Object> dataStore = param.getStore();

        final Long conferenceId = param.getConference().getId();
        ListModulesApi listModulesApi = param.getApiClient().createService(ListModulesApi.class);

        final Long pagingSize = 999L;

        String lastSync = param.getSyncFrom();
        String until = param.getSyncTo();
        String next = null;

        Int64IDList response;

        do {
            response = NetworkUtil.load(listModulesApi.getDeletedListModuleAssets(conferenceId,
                    mId, until, next, pagingSize, lastSync));
            int deletedAssets = dataStore.delete(ListModuleAsset.class).where(
                        ListModuleAsset.ID.in(response.getResults())
                )
                    .get().value();

            Timber.v("Delete %d list assets", deletedAssets);
            next = response.getNext();
        } while (next != null);
    }

    /**
     * Deletes the text field values and filter values of the given items, limited to this module
     * and conference. The entity ids are matched in string form.
     */
    private static void removeRelatedFields(@NonNull Long cId, @NonNull EntityDataStore<Object> dataStore,
                                            @NonNull Long mId, @NonNull Collection<String> allItemsIds) {

        int deletedFields = dataStore.delete(TextFieldValue.class)
                .where(TextFieldValue.MODULE_ID.eq(mId))
                .and(TextFieldValue.CONFERENCE_ID.eq(cId))
                .and(TextFieldValue.ENTITY_ID.in(allItemsIds))
                .get().value();

        Timber.d("Clean up list items fields %d for module %d", deletedFields, mId);

        int deletedFilters = dataStore.delete(FilterValue.class)
                .where(FilterValue.MODULE_ID.eq(mId))
                .and(FilterValue.CONFERENCE_ID.eq(cId))
                .and(FilterValue.ENTITY_ID.in(allItemsIds))
                .get().value();

        Timber.d("Clean up list items filters %d for module %d", deletedFilters, mId);
    }

    /**
     * Deletes every list item with this module id, and every text field value and filter value of
     * this module within the conference. A full sync calls it before inserting.
     */
    private static void cleanupModule(@NonNull EntityDataStore<Object> dataStore,
                                      @NonNull ListModule oldModule, @NonNull Conference conference) {

        Long mId = oldModule.getId();

        // Items are matched by module id alone; the field and filter values below are also limited
        // to the conference.
        int deleted = dataStore.delete(com.lanvovia.anyevent.data.model.ListItem.class)
                .where(com.lanvovia.anyevent.data.model.ListItem.MODULE_ID.equal(mId)).get().value();
        Timber.d("Clean up list items %d for module %d", deleted, mId);

        deleted = dataStore.delete(TextFieldValue.class)
                .where(TextFieldValue.MODULE_ID.eq(mId))
                    .and(TextFieldValue.CONFERENCE_ID.eq(conference.getId()))
                .get().value();
        Timber.d("Clean up list items fields %d for module %d", deleted, mId);

        deleted = dataStore.delete(FilterValue.class)
                .where(FilterValue.MODULE_ID.eq(mId))
                .and(FilterValue.CONFERENCE_ID.eq(conference.getId())).get().value();
        Timber.d("Clean up list items filters %d for module %d", deleted, mId);
    }
}
