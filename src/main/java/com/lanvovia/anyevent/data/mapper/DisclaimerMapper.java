/*
 * Converts API disclaimers into local Disclaimer models by copying id, title, text and order.
 */
package com.lanvovia.anyevent.data.mapper;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.model.Disclaimer;

import java.util.ArrayList;
import java.util.List;

public final class DisclaimerMapper {
    /**
     * Returns one result per input in input order, and an empty input gives an empty list. A null
     * element throws when map dereferences it.
     */
    public static List<Disclaimer> map(List<com.syrerel.api.models.Disclaimer> disclaimers) {
        List<Disclaimer> result = new ArrayList<>();

        for (com.syrerel.api.models.Disclaimer d : disclaimers) {
            result.add(map(d));
        }

        return result;
    }

    public static Disclaimer map(@NonNull com.syrerel.api.models.Disclaimer disclaimer) {
        Disclaimer result = new Disclaimer();
        result.setId(disclaimer.getId());
        result.setTitle(disclaimer.getTitle());
        result.setText(disclaimer.getText());
        result.setOrder(disclaimer.getOrder());
        return result;
    }
}
