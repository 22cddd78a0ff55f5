/*
 * Syncs an agenda module. It copies fields from the matching server module onto the local module
 * and upserts it. Only if no ScheduleModule with the same id is stored yet, it creates one. The
 * new schedule is read-only, allows attending events, hides capacity and gets a two-field event
 * schema whose names come from string resources. The id lookup means repeated syncs leave an
 * existing schedule untouched.
 */
package com.lanvovia.anyevent.sync;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.mapper.ModuleMapper;
import com.lanvovia.anyevent.data.model.FieldText;
import com.lanvovia.anyevent.data.model.FieldTextType;
import com.lanvovia.anyevent.data.model.FieldsSchema;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.data.model.ScheduleModule;
import com.tipmedcom.cony.mobile.R;

import io.requery.sql.EntityDataStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections4.IterableUtils;

import timber.log.Timber;

final class AgendaSync {

    static void processAgendaModule(@NonNull SyncParameter syncParameter) {
        final Module module = syncParameter.getModule();
        // The server list is copied into a new ArrayList. IterableUtils.find then returns the
        // first module whose id equals the local module's id, compared with Objects.equals.
        final List<Module> modules = new ArrayList<>(syncParameter.getServerModules());
        final Module serverModule = IterableUtils.find(modules, m -> Objects.equals(m.getId(), module.getId()));
        ModuleMapper.partialMap(serverModule, module);

        final EntityDataStore<Object> store = syncParameter.getStore();
        // The module is upserted before the schedule lookup, so its row is stored whether or not a
        // schedule is created afterwards.
        final Module refreshedModule = store.upsert(module);
        store.refreshAll(refreshedModule);
        // The schedule is keyed by the module id, so a found row means this agenda was already
        // converted and the method returns early.
        final ScheduleModule scheduleModule = store.findByKey(ScheduleModule.class, module.getId());
        if (scheduleModule != null) {
            Timber.v("Agenda: Schedule module already exists for Agenda %d - SKIP processing", module.getId());
            return;
        }

        Timber.v("Agenda: creating Schedule module for Agenda %d...", module.getId());
        final Context context = syncParameter.getContext();
        final ScheduleModule schedule = new ScheduleModule();
        // Reusing the module id as the schedule id is what lets the findByKey check above find it
        // on the next sync.
        schedule.setId(module.getId());
        schedule.setDisplayCapacityInApp(false);
        schedule.setModule(module);
        schedule.setReadonly(true);
        schedule.setAttendeesSectionTitle(context.getString(R.string.title_attendees));
        schedule.setAllowAttendEvents(true);

        final List<FieldText> fields = new ArrayList<>();
        final FieldText descriptionField = new FieldText();
        // Ids 0 and 1 with orders 0 and 1 place the multi-line description before the single-line
        // location in this schema.
        descriptionField.setId(0L);
        descriptionField.setName(context.getString(R.string.agenda_module_field_description_name));
        descriptionField.setOrder(0);
        descriptionField.setType(FieldTextType.MULTI_LINE);
        fields.add(descriptionField);

        final FieldText locationField = new FieldText();
        locationField.setId(1L);
        locationField.setName(context.getString(R.string.agenda_module_field_location_name));
        locationField.setOrder(1);
        locationField.setType(FieldTextType.SINGLE_LINE);
        fields.add(locationField);

        final FieldsSchema eventSchema = new FieldsSchema();
        // The fields go into the collection the schema's getFields returns rather than being set.
        eventSchema.getFields().addAll(fields);
        schedule.setEventFields(eventSchema);

        final ScheduleModule savedSchedule = store.upsert(schedule);
        store.refreshAll(savedSchedule);
        Timber.v("Agenda: completed Schedule module for Agenda %d", savedSchedule.getId());
    }
}
