/*
 * Base for test classes that need the backend. One Backend is obtained per class before any test
 * runs, and it is reset after each test, so a route answered by one test doesn't carry into the
 * next.
 */
package com.belsaren.mango.tubeflim;

import com.belsaren.mango.tubeflim.backend.Backend;

import org.junit.After;
import org.junit.BeforeClass;

/**
 * A test class whose app talks to the backend stand-in: it runs before the app's first call, and a
 * route a test answered itself is back to the catalogue's after that test.
 */
public abstract class BackendTest {
    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.get();
    }

    @After
    public void resetBackend() {
        backend.reset();
    }
}
