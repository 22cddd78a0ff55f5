/*
 * Converts API module descriptions into the app's Module records. mapModule builds one module for
 * a conference, taking the type through mapModuleType and the plain attributes through partialMap.
 * mapModuleList maps a whole list and then links parents by id. The two partialMap overloads copy
 * the same five attributes, one from an API module and one from another app module.
 */
package com.lanvovia.anyevent.data.mapper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.ModuleType;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public final class ModuleMapper {

    /**
     * Works in two passes so that a parent can appear after its child in the list. Modules are
     * keyed by id, so with a duplicate id the later one replaces the earlier. A parent id absent
     * from the list makes modulesMap.get return null, and setParent receives null. The returned
     * collection is the map's values view, in no set order.
     */
    public static Collection<com.lanvovia.anyevent.data.model.Module> mapModuleList(
            @NonNull Conference conference,
            @NonNull List<com.syrerel.api.models.Module> moduleList) {

        Map<Long, com.lanvovia.anyevent.data.model.Module> modulesMap = new HashMap<>();

        for (com.syrerel.api.models.Module module : moduleList) {

            com.lanvovia.anyevent.data.model.Module mappedModule = mapModule(conference, module);
            modulesMap.put(module.getId(), mappedModule);
        }

        // Link each module to its parent once all modules are mapped
        for (int i = 0; i < moduleList.size(); i++) {

            com.syrerel.api.models.Module moduleSource = moduleList.get(i);

            Long parentId = moduleSource.getParent();

            if (parentId != null) {

                modulesMap.get(moduleSource.getId()).setParent(modulesMap.get(parentId));
            }
        }

        return modulesMap.values();
    }

    /**
     * Copies active flag, name, icon, order and visibility only; id, type and conference are not
     * touched.
     */
    public static void partialMap(
            com.syrerel.api.models.Module source,
            com.lanvovia.anyevent.data.model.Module module) {

        module.setIsActive(source.isIsActive());
        module.setName(source.getName());
        module.setIcon(source.getIcon());
        module.setOrder(source.getOrder());
        module.setVisible(source.isIsVisible());
    }

    /**
     * Same five attributes as the API overload, read from another app module, whose visibility
     * getter is isVisible.
     */
    public static void partialMap(
            com.lanvovia.anyevent.data.model.Module source,
            com.lanvovia.anyevent.data.model.Module module) {

        module.setIsActive(source.isIsActive());
        module.setName(source.getName());
        module.setIcon(source.getIcon());
        module.setOrder(source.getOrder());
        module.setVisible(source.isVisible());
    }

    public static com.lanvovia.anyevent.data.model.Module mapModule(
            @NonNull Conference conference,
            @NonNull com.syrerel.api.models.Module obj) {

        com.lanvovia.anyevent.data.model.Module result =
                new com.lanvovia.anyevent.data.model.Module();

        result.setConference(conference);
        result.setType(mapModuleType(obj.getType()));
        result.setId(obj.getId());

        partialMap(obj, result);

        return result;
    }

    /**
     * A null type and any API type without a case here both give UNDEFINED; only the second logs
     * an error.
     */
    @NonNull
    private static ModuleType mapModuleType(@Nullable com.syrerel.api.models.Module.TypeEnum te) {

        if (te != null) {

            switch (te) {

                case ATTENDEES:
                    return ModuleType.ATTENDEES;

                case QUIZ:
                    return ModuleType.QUIZ;

                case INFO:
                    return ModuleType.INFO;
                case WEBLINKS:
                    return ModuleType.WEBLINKS;
                case LOCAL_AREA:
                    return ModuleType.LOCAL_AREA;
                case UPDATES:
                    return ModuleType.UPDATES;
                case RESOURCES:
                    return ModuleType.RESOURCES;
                case LISTS:
                    return ModuleType.LISTS;
                case NOTES:
                    return ModuleType.NOTES;
                case SCHEDULE:
                    return ModuleType.SCHEDULE;
                case MY_AGENDA:
                    return ModuleType.MY_AGENDA;
                case GROUPS:
                    return ModuleType.GROUPS;
                case DISCUSSIONS:
                    return ModuleType.DISCUSSIONS;

                default:
                    Timber.e("Undefined module type: %s", te);
            }
        }

        return ModuleType.UNDEFINED;
    }
}
