/*
 * Bundles fetched ListModuleItems, two ListModule references, the conference and its id, a module
 * id, a sync token, the data store, an id-keyed map and a TimingLogger. On call() it hands all ten
 * to ListItemSync._lambda$processListItems$2 and returns that method's result. module and
 * listModule are separate constructor arguments, and each is forwarded in its own position.
 */
package com.lanvovia.anyevent.sync;

import android.util.TimingLogger;

import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.ListModule;
import com.syrerel.api.models.ListModuleItems;

import io.requery.sql.EntityDataStore;

import java.util.Map;
import java.util.concurrent.Callable;

public final class ListItemSyncProcessCallable implements Callable {
    private final ListModuleItems items;
    private final ListModule module;
    private final Conference conference;
    private final String syncToken;
    private final EntityDataStore store;
    private final Map itemsById;
    private final Long moduleId;
    private final ListModule listModule;
    private final Long conferenceId;
    private final TimingLogger logger;

    public ListItemSyncProcessCallable(ListModuleItems items, ListModule module, Conference conference, String syncToken, EntityDataStore store, Map itemsById, Long moduleId, ListModule listModule, Long conferenceId, TimingLogger logger) {
        this.items = items;
        this.module = module;
        this.conference = conference;
        this.syncToken = syncToken;
        this.store = store;
        this.itemsById = itemsById;
        this.moduleId = moduleId;
        this.listModule = listModule;
        this.conferenceId = conferenceId;
        this.logger = logger;
    }

    @Override
    public final Object call() throws Exception {
        // Arguments keep constructor order. Reordering here or in the delegate would silently swap
        // same-typed values such as module/listModule or moduleId/conferenceId, and the compiler
        // would not catch it.
        return ListItemSync._lambda$processListItems$2(items, module, conference, syncToken, store, itemsById, moduleId, listModule, conferenceId, logger);
    }
}
