package com.lanvovia.anyevent;

import com.syrerel.backend.BackendStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: `mvn -o -q test -Dtest=StartApp`. Serves the backend stand-in on loopback,
 * starts the app as its manifest declares it (Application, launcher activity), follows the
 * activities it starts and prints the screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppStarter.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppStarter.stopBackend();
    }

    @Test
    public void start() {
        System.out.println("Backend stand-in: " + backend.getBaseUrl());
        System.out.println(AppStarter.describe(AppStarter.start()));
    }
}
