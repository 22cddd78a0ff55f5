/*
 * Agenda screen contract: the base module view, plus building the filter drawer from the module's
 * event ids.
 */
package com.lanvovia.anyevent.ui.agenda;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.ui.schedule.base.BaseModuleWithEventsView;

import java.util.List;
import java.util.UUID;

interface AgendaView extends BaseModuleWithEventsView {

    void createFilterDrawer(@NonNull List<UUID> eventIds);
}
