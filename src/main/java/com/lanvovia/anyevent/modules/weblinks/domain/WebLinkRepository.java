/*
 * Declares the storage contract for web links and their modules: three deletions returning an int,
 * one streamed read of a module's links, and two saves.
 */
package com.lanvovia.anyevent.modules.weblinks.domain;

import android.support.annotation.NonNull;

import io.reactivex.Observable;

import java.util.List;

public interface WebLinkRepository {
    int deleteLinks(@NonNull List<Long> linkIds);

    int deleteLinksByModule(long moduleId);

    int deleteModuleById(long moduleId);

    @NonNull
    Observable<WebLinkDomain> getWebLinks(long moduleId);

    void saveLinks(@NonNull List<WebLinkDomain> links);

    void saveModule(@NonNull WebLinksModuleDomain module);
}
