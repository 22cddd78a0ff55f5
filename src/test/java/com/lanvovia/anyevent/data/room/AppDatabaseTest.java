/*
 * Tests the Room-backed web link tables through webLinkDao. The DAO calls run on a single-thread
 * executor because Room refuses queries on the main thread, and Future.get hands back their
 * results and any thrown exception to the test.
 */
package com.lanvovia.anyevent.data.room;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.lanvovia.anyevent.data.room.model.WebLinkEntity;
import com.lanvovia.anyevent.data.room.model.WebLinksModuleEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {

    @Test
    public void webLinksComeBackByModuleInTheirOrder() throws Exception {
        AppDatabase db = AppDatabase.build(RuntimeEnvironment.getApplication());
        // Room refuses the main thread, as the app's own calls run on a worker
        List<WebLinkEntity> links = Executors.newSingleThreadExecutor().submit(() -> {
            // The module row has to exist before the links that refer to module 7.
            db.webLinkDao().insertModule(new WebLinksModuleEntity(7, 70));
            // B is inserted before A, so getting A first back shows that the query sets the order
            // and that insertion order does not.
            db.webLinkDao().insertLinks(Arrays.asList(
                    new WebLinkEntity(2, "https://b.test", "B", 2, false, 7, null),
                    new WebLinkEntity(1, "https://a.test", "A", 1, true, 7, null)));
            // blockingGet stays on the worker thread, so the query finishes before the task
            // returns the list.
            return db.webLinkDao().getLinksByModule(7).blockingGet();
        }).get();

        assertEquals(Arrays.asList("A", "B"), Arrays.asList(links.get(0).getName(), links.get(1).getName()));
        db.close();
    }

    @Test
    public void aModuleSavedAgainIsIgnoredWithMinusOne() throws Exception {
        AppDatabase db = AppDatabase.build(RuntimeEnvironment.getApplication());
        // The same module is inserted twice in one task, so both calls run in order on one thread.
        List<Long> ids = Executors.newSingleThreadExecutor().submit(() -> Arrays.asList(
                db.webLinkDao().insertModule(new WebLinksModuleEntity(7, 7)),
                db.webLinkDao().insertModule(new WebLinksModuleEntity(7, 7)))).get();

        // The first insert returns the new row id, 7; the second returns -1, the value a
        // long-returning insert gives when a conflict makes it skip the row, so the duplicate
        // leaves the first row in place.
        assertEquals(Arrays.asList(7L, -1L), ids);
        // Closing the database here stops it from carrying over into the next test, since each
        // test builds its own.
        db.close();
    }
}
