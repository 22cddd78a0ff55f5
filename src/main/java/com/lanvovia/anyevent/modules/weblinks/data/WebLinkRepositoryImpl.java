/*
 * Implements the web-link repository on top of a Room DAO, converting between domain objects and
 * database entities with WebLinkMapper. Reads return an Observable that subscribes to the DAO
 * query on the IO scheduler and emits links one by one. Writes and deletes call the DAO directly
 * on the caller's thread, and each delete method returns the DAO's integer result unchanged.
 */
package com.lanvovia.anyevent.modules.weblinks.data;

import android.support.annotation.NonNull;

import com.lanvovia.anyevent.data.room.dao.WebLinkDao;
import com.lanvovia.anyevent.data.room.model.WebLinkEntity;
import com.lanvovia.anyevent.modules.weblinks.data.mapper.WebLinkMapper;
import com.lanvovia.anyevent.modules.weblinks.domain.WebLinkDomain;
import com.lanvovia.anyevent.modules.weblinks.domain.WebLinkRepository;
import com.lanvovia.anyevent.modules.weblinks.domain.WebLinksModuleDomain;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class WebLinkRepositoryImpl implements WebLinkRepository {
    private WebLinkDao mDao;

    public WebLinkRepositoryImpl(@NonNull WebLinkDao dao) {
        mDao = dao;
    }

    @Override
    @NonNull
    public Observable<WebLinkDomain> getWebLinks(long moduleId) {
        // The DAO yields whole lists, and flatMapIterable flattens each list into separate
        // emissions, so subscribers receive one WebLinkDomain per link rather than a list.
        return mDao.getLinksByModule(moduleId)
                .subscribeOn(Schedulers.io())
                .toObservable()
                .flatMapIterable(linkList -> linkList)
                .map(WebLinkMapper::mapLinkFromEntity);
    }

    @Override
    public void saveModule(@NonNull WebLinksModuleDomain module) {
        mDao.insertModule(WebLinkMapper.mapModuleToEntity(module));
    }

    @Override
    public void saveLinks(@NonNull List<WebLinkDomain> webLinks) {
        // The list is presized to the input, and the mapped entities keep the domain list's order.
        // An empty input still reaches insertLinks as an empty list.
        List<WebLinkEntity> linkList = new ArrayList<>(webLinks.size());
        CollectionUtils.collect(webLinks, WebLinkMapper::mapLinkToEntity, linkList);

        mDao.insertLinks(linkList);
    }

    @Override
    public int deleteModuleById(long id) {
        return mDao.deleteModuleById(id);
    }

    @Override
    public int deleteLinksByModule(long moduleId) {
        return mDao.deleteLinksByModule(moduleId);
    }

    @Override
    public int deleteLinks(@NonNull List<Long> linkIds) {
        return mDao.deleteLinks(linkIds);
    }
}
