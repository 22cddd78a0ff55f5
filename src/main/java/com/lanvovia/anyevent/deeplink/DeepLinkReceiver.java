/*
 * Resolves module deep links and logs dispatch results. redirectToModule receives the path values
 * in a Bundle and returns an Intent for either a quiz link or a fallback link. onReceive logs the
 * URI and the dispatch outcome from the library's extras.
 */
package com.lanvovia.anyevent.deeplink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvovia.anyevent.AnyEventApplication;
import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.Conference;
import com.lanvovia.anyevent.data.model.Module;
import com.lanvovia.anyevent.data.model.ModuleType;
import com.lanvovia.anyevent.util.DeepLinks;

import timber.log.Timber;

public class DeepLinkReceiver extends BroadcastReceiver {

    @SuppressWarnings("unused")
    @AppDeepLink
    public static Intent redirectToModule(Context context, Bundle bundle) {
        DataManager dataManager = AnyEventApplication.get(context).getComponent().dataManager();
        // A missing or non-numeric id makes parseInt throw NumberFormatException.
        int confId = Integer.parseInt(bundle.getString("conf_id"));
        int moduleId = Integer.parseInt(bundle.getString("module_id"));

        // blockingGet waits on the calling thread until the conference loads.
        Conference conference = dataManager.getConference(confId).blockingGet();
        // Only a QUIZ module with a matching id gives a quiz link: conference 3 with QUIZ module 7
        // yields buildQuizLink(3, 7).
        for (Module module : conference.getModules()) {
            if (module.getId() == moduleId) {
                if (module.getType() == ModuleType.QUIZ) {
                    return DeepLinks.getStartIntent(DeepLinks.buildQuizLink(confId, moduleId));
                }
            }
        }

        // Unknown ids and non-quiz modules fall through to the ignore link for the conference.
        return DeepLinks.getStartIntent(DeepLinks.buildIgnoreLink(confId));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String url = intent.getStringExtra("com.airbnb.deeplinkdispatch.EXTRA_URI");

        if (intent.getBooleanExtra("com.airbnb.deeplinkdispatch.EXTRA_SUCCESSFUL", false)) {
            Timber.i("Success deep linking: " + url);
        } else {
            Timber.e("Error deep linking: " + url + " with error message +"+
                intent.getStringExtra("com.airbnb.deeplinkdispatch.EXTRA_ERROR_MESSAGE"));
        }
    }
}
