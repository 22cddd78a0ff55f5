package com.lanvovia.anyevent.deeplink;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;
import com.lanvovia.anyevent.modules.quiz.presentation.QuizModuleActivity;
import com.lanvovia.anyevent.ui.conferences.ConferenceCardsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppDeepLinkModuleLoader implements Parser {
    public static final List<DeepLinkEntry> REGISTRY;
    static {
        // Order matters because parseUri takes the first match, so longer templates come before
        // shorter ones. Each path is listed both with and without a trailing slash.
        List<DeepLinkEntry> registry = new ArrayList<>();
        registry.add(new DeepLinkEntry("anyevent://links.example/conference/{conf_id}/module/{module_id}/group/{group_id}/", DeepLinkEntry.Type.CLASS, QuizModuleActivity.class, null));
        registry.add(new DeepLinkEntry("anyevent://links.example/conference/{conf_id}/quiz/{module_id}/group/{group_id}/", DeepLinkEntry.Type.CLASS, QuizModuleActivity.class, null));
        registry.add(new DeepLinkEntry("anyevent://links.example/conference/{conf_id}/module/{module_id}/group/{group_id}", DeepLinkEntry.Type.CLASS, QuizModuleActivity.class, null));
        registry.add(new DeepLinkEntry("anyevent://links.example/conference/{conf_id}/quiz/{module_id}/group/{group_id}", DeepLinkEntry.Type.CLASS, QuizModuleActivity.class, null));
        // Module links without a group go to DeepLinkReceiver.redirectToModule, which picks the
        // target from the module's type instead of naming an activity.
        registry.add(new DeepLinkEntry("anyevent://links.example/conference/{conf_id}/module/{module_id}/", DeepLinkEntry.Type.METHOD, DeepLinkReceiver.class, "redirectToModule"));
        registry.add(new DeepLinkEntry("anyevent://links.example/conference/{conf_id}/quiz/{module_id}/", DeepLinkEntry.Type.CLASS, QuizModuleActivity.class, null));
        registry.add(new DeepLinkEntry("anyevent://links.example/conference/{conf_id}/module/{module_id}", DeepLinkEntry.Type.METHOD, DeepLinkReceiver.class, "redirectToModule"));
        registry.add(new DeepLinkEntry("anyevent://links.example/conference/{conf_id}/quiz/{module_id}", DeepLinkEntry.Type.CLASS, QuizModuleActivity.class, null));
        // Bare conference links open the conference cards screen.
        registry.add(new DeepLinkEntry("anyevent://links.example/conference/{conf_id}/", DeepLinkEntry.Type.CLASS, ConferenceCardsActivity.class, null));
        registry.add(new DeepLinkEntry("anyevent://links.example/conference/{conf_id}", DeepLinkEntry.Type.CLASS, ConferenceCardsActivity.class, null));
        REGISTRY = Collections.unmodifiableList(registry);
    }

    @Override
    public DeepLinkEntry parseUri(String uri) {
        for (DeepLinkEntry entry : REGISTRY) {
            if (entry.matches(uri)) {
                return entry;
            }
        }
        // Null means no template matched the URI.
        return null;
    }
}
