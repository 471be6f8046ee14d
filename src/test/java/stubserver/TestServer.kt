/*
 * Helpers for tests that talk to a local StubServer. start and stop point SERVER_PROPERTY at the
 * server's URL and then restore it, and Running does the same as a JUnit class rule. down swaps in
 * a dead URL for one block only. waitUntil and runUntil poll a condition while driving
 * Robolectric's main looper. start and stop share one saved value, so they must be paired and not
 * nested.
 */
package stubserver

import android.os.Looper
import api.ApiFactory.SERVER_PROPERTY
import com.dalmero.screen.colorcall.application.MainApplication
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts the stand-in server for a test class and waits for the application's jobs. */
object TestServer {
    /**
     * The property's value before start; null means it was unset, so stop clears the property
     * rather than setting it.
     */
    private var before: String? = null

    fun start(): StubServer = StubServer(0).start().also {
        before = System.getProperty(SERVER_PROPERTY)
        System.setProperty(SERVER_PROPERTY, it.baseUrl)
    }

    fun stop(server: StubServer) {
        server.stop()
        before?.let { System.setProperty(SERVER_PROPERTY, it) } ?: System.clearProperty(SERVER_PROPERTY)
    }

    /** Points the app at a port where nothing listens while [block] runs. */
    fun <T> down(block: () -> T): T {
        val saved = System.getProperty(SERVER_PROPERTY)
        // The URL of a server that was started and at once stopped, so the app's requests get no
        // answer during the block.
        val dead = StubServer(0).start().also { it.stop() }
        System.setProperty(SERVER_PROPERTY, dead.baseUrl)
        try {
            return block()
        } finally {
            System.setProperty(SERVER_PROPERTY, saved)
        }
    }

    /**
     * A class rule: the server runs while the test class runs. Android always has a default
     * uncaught-exception handler, which BaseActivity wraps, so one is set too.
     */
    class Running : ExternalResource() {
        lateinit var server: StubServer

        override fun before() {
            if (Thread.getDefaultUncaughtExceptionHandler() == null) {
                Thread.setDefaultUncaughtExceptionHandler { _, error -> error.printStackTrace() }
            }
            server = start()
        }

        override fun after() = stop(server)
    }

    /** Runs the main looper until [done], for at most 20 s. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            // Checked before each pass, so a condition that never holds fails with "timed out"
            // after 20 s of real time instead of hanging the test.
            check(System.currentTimeMillis() < end) { "timed out" }
            // idle runs only tasks already due on the main looper without moving its clock; the
            // sleep leaves time for worker threads to post their results.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The application's own start-up load (config, remote config, home list) has finished. */
    fun awaitStartUp() = waitUntil { MainApplication.instance.appSessionMng.remoteConfigLoaded.value == true }

    /** Lets the main looper's clock run (splash, delays) while the loads finish on other threads. */
    fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Unlike waitUntil, each pass moves the looper clock on by 50 ms, so delayed posts
            // also run; the limit is 30 s of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}
