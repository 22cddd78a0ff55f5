/*
 * Captures eleven values and passes them to ScheduleSync._lambda$processEvents$15 on call(),
 * returning its result. The lists and the AtomicLong are stored by reference, not copied. Anything
 * the delegate adds to removedEvents or newEvents, or counts in the counter, is therefore visible
 * to whoever built this object.
 */
package com.lanvovia.anyevent.sync;

import com.lanvovia.anyevent.data.model.ScheduleModule;

import io.requery.sql.EntityDataStore;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

public final class ScheduleSyncEventsCallable implements Callable {
    private final String prefix;
    private final EntityDataStore store;
    private final List events;
    private final Map itemsById;
    private final Long moduleId;
    private final ScheduleModule module;
    private final List removedEvents;
    private final List newEvents;
    private final SyncParameter parameter;
    private final Long conferenceId;
    private final AtomicLong counter;

    public ScheduleSyncEventsCallable(String prefix, EntityDataStore store, List events, Map itemsById, Long moduleId, ScheduleModule module, List removedEvents, List newEvents, SyncParameter parameter, Long conferenceId, AtomicLong counter) {
        this.prefix = prefix;
        this.store = store;
        this.events = events;
        this.itemsById = itemsById;
        this.moduleId = moduleId;
        this.module = module;
        this.removedEvents = removedEvents;
        this.newEvents = newEvents;
        this.parameter = parameter;
        this.conferenceId = conferenceId;
        this.counter = counter;
    }

    @Override
    public final Object call() throws Exception {
        // Three List and two Long arguments travel side by side. Keeping this order aligned with
        // the delegate matters because swapped lists or ids would still compile.
        return ScheduleSync._lambda$processEvents$15(prefix, store, events, itemsById, moduleId, module, removedEvents, newEvents, parameter, conferenceId, counter);
    }
}
