package com.lanvovia.anyevent.firebase;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationManagerCompat;

import com.lanvovia.anyevent.data.DataManager;
import com.lanvovia.anyevent.data.model.ModuleNotification;
import com.lanvovia.anyevent.data.model.ModuleType;

import io.reactivex.Observable;
import io.reactivex.Single;

import timber.log.Timber;

/**
 * Helpers that cancel the system notifications recorded for a module and then delete those
 * records.
 */
public final class NotificationUtils {

    /**
     * Cancels every recorded notification of the module, because the null entity filter matches
     * all entities. It emits 0 without deleting anything when none are recorded. Otherwise it
     * emits whatever deleteModuleNotifications emits.
     */
    public static Single<Integer> cancelModuleNotifications(@NonNull Context context,
                                                         @NonNull DataManager dataManager,
                                                         @NonNull ModuleType moduleType,
                                                         long moduleId) {
        return dataManager.getModuleNotifications(moduleId, moduleType, null)
                .flatMap(moduleNotifications -> {
                    if(moduleNotifications.isEmpty()) {
                        Timber.v("No moduleNotifications of %s moduleId=%s to cancel", moduleType, moduleId);
                        return Single.just(0);
                    }

                    NotificationManagerCompat nmc = NotificationManagerCompat.from(context);

                    for(ModuleNotification n : moduleNotifications) {
                        nmc.cancel(n.getNotificationId());
                        // A thread's summary is posted with its thread id, which is its entity id, as tag.
                        nmc.cancel(n.getEntityId(), n.getNotificationId());
                    }

                    Timber.v("Canceled %s notifications of %s moduleId=%s ", moduleNotifications.size(),
                            moduleType, moduleId);

                    // Records are deleted only after every notification id has been cancelled. A
                    // cancel that throws ends the chain with the records still stored.
                    return dataManager.deleteModuleNotifications(moduleId, moduleType);
                });
    }

    /**
     * Same flow as the overload above, but the lookup is narrowed to notifications of entityId, and
     * only the records looked up are deleted, so other entities' notifications can still be
     * cancelled later. An empty result emits 0; otherwise it emits the number of records deleted.
     */
    public static Single<Integer> cancelModuleNotifications(@NonNull Context context,
                                                            @NonNull DataManager dataManager,
                                                            @NonNull ModuleType moduleType,
                                                            long moduleId,
                                                            @NonNull String entityId) {
        return dataManager.getModuleNotifications(moduleId, moduleType, entityId)
                .flatMap(moduleNotifications -> {
                    if (moduleNotifications.isEmpty()) {
                        Timber.v("No moduleNotifications of %s moduleId=%s to cancel", moduleType, moduleId);
                        return Single.just(0);
                    }

                    NotificationManagerCompat nmc = NotificationManagerCompat.from(context);

                    for (ModuleNotification n : moduleNotifications) {
                        nmc.cancel(n.getNotificationId());
                        // A thread's summary is posted with its thread id, which is its entity id, as tag.
                        nmc.cancel(n.getEntityId(), n.getNotificationId());
                    }

                    Timber.v("Canceled %s notifications of %s moduleId=%s ", moduleNotifications.size(),
                            moduleType, moduleId);

                    return Observable.fromIterable(moduleNotifications)
                            .flatMapCompletable(dataManager::deleteModuleNotification)
                            .toSingleDefault(moduleNotifications.size());
                });
    }
}
