/*
 * Turns an API info module into the app's InfoModule, keeping its id and text and building the
 * shared module record for the given conference through ModuleMapper.
 */
package com.lanvovia.anyevent.data.mapper;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.InfoModule;

public final class InfoMapper {

    public static InfoModule map(
            @NonNull Conference conference,
            @NonNull com.syrerel.api.models.InfoModule obj) {

        InfoModule infoModule = new InfoModule();

        infoModule.setId(obj.getId());
        infoModule.setModule(ModuleMapper.mapModule(conference, obj));
        infoModule.setText(obj.getText());

        return infoModule;
    }
}
