/*
 * Holds a ListModulesApi, conference and module ids, sync window bounds and a sync token. On
 * call() it passes them unchanged to ListItemSync._lambda$processListItems$0 and returns that
 * method's result.
 */
package com.lanvovia.anyevent.sync;

import com.syrerel.api.ListModulesApi;

import java.util.concurrent.Callable;

public final class ListItemSyncApiCallable implements Callable {
    private final ListModulesApi api;
    private final Long conferenceId;
    private final Long moduleId;
    private final String syncFrom;
    private final String syncTo;
    private final String syncToken;

    public ListItemSyncApiCallable(ListModulesApi api, Long conferenceId, Long moduleId, String syncFrom, String syncTo, String syncToken) {
        this.api = api;
        this.conferenceId = conferenceId;
        this.moduleId = moduleId;
        this.syncFrom = syncFrom;
        this.syncTo = syncTo;
        this.syncToken = syncToken;
    }

    @Override
    public final Object call() throws Exception {
        // conferenceId and moduleId are both Long, so swapping them here or in the delegate's
        // parameter list would still compile.
        return ListItemSync._lambda$processListItems$0(api, conferenceId, moduleId, syncFrom, syncTo, syncToken);
    }
}
