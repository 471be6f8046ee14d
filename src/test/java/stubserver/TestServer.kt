package stubserver

import android.os.Looper
import api.ApiFactory.SERVER_PROPERTY
import com.dalmero.screen.colorcall.application.MainApplication
import org.robolectric.Shadows.shadowOf

/** Starts the stand-in server for a test class and waits for the application's jobs. */
object TestServer {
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
        val dead = StubServer(0).start().also { it.stop() }
        System.setProperty(SERVER_PROPERTY, dead.baseUrl)
        try {
            return block()
        } finally {
            System.setProperty(SERVER_PROPERTY, saved)
        }
    }

    /** Runs the main looper until [done], for at most 20 s. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The application's own start-up load (config, remote config, home list) has finished. */
    fun awaitStartUp() = waitUntil { MainApplication.instance.appSessionMng.remoteConfigLoaded.value == true }
}
