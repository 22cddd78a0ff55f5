package com.lanvovia.anyevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lanvovia.anyevent.modules.auth.presentation.AuthActivity;
import com.syrerel.backend.BackendStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as its manifest declares it and follows it to the first screen a user sees. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
        System.setProperty("anyevent.api.url", backend.getBaseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void withNoStoredTokenTheAppOpensTheSignInScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AnyEventApplication);

        Activity screen = AppStarter.start();

        assertEquals(AuthActivity.class, screen.getClass());
    }
}
