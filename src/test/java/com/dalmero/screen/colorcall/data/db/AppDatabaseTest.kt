/*
 * Exercises the Room database in memory, with main-thread queries allowed so the DAOs can be
 * called straight from the test thread. It covers the saved-themes DAO (latest, by phone number,
 * listing, insert conflicts, delete, exists, update), the HTTP cache DAO, which replaces by key,
 * and the home cache, which keeps a single row. JUnit makes a new instance per test, so each test
 * gets its own database, and close runs after each one.
 */
package com.dalmero.screen.colorcall.data.db

import android.app.Application
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.dalmero.screen.colorcall.data.db.entity.CacheModel
import com.dalmero.screen.colorcall.data.db.entity.CacheResHome
import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /**
     * lastUpdate decides getLatest and the order of getAll in these tests.
     */
    private fun theme(id: String, time: Long) = VideoCall(id, "name $id", "cf/$id.mp4").apply { lastUpdate = time }

    @Test
    fun savedThemes() = runBlocking {
        val dao = db.getVideoCallDao()
        val applied = theme("a", 1).apply {
            isApplied = true; phoneNumber = "555"; file = "/f/a.mp4"; online = false; isSwipe = true
        }
        val cropped = theme("b", 2).apply { isTypeCrop = true }
        val plain = theme("c", 0)
        for (v in listOf(applied, cropped, plain)) assertTrue(dao.insert(v) > 0)

        // getLatest gives b, the largest lastUpdate at 2. getAll lists b then a, and c (neither
        // applied nor cropped, lastUpdate 0) does not appear.
        assertEquals(cropped, dao.getLatest())
        assertEquals(applied, dao.getByPhoneNumber("555"))
        assertNull(dao.getByPhoneNumber("999"))
        assertEquals(listOf(cropped, applied), dao.getAll())

        // An id that is stored already keeps its row.
        assertEquals(-1L, dao.insert(theme("a", 9)))
        assertEquals(applied, dao.getByPhoneNumber("555"))

        dao.deleteById("b")
        assertFalse(dao.exists("b"))
        assertTrue(dao.exists("a"))
        assertEquals(listOf(applied), dao.getAll())
    }

    @Test
    fun updateRewritesTheRowOfItsId() = runBlocking {
        val dao = db.getVideoCallDao()
        dao.insert(theme("a", 1))
        val changed = theme("a", 5).apply { isApplied = true; buttonName = "b2"; pathImageVideoCall = null }
        // update matches by id and returns the count of rows changed: 1 for a, and 0 for x, which
        // has no row.
        assertEquals(1, dao.update(changed))
        assertEquals(listOf(changed), dao.getAll())
        assertEquals(0, dao.update(theme("x", 1)))
    }

    @Test
    fun httpCacheReplacesAndDeletesEntries() {
        val dao = db.getCacheModelDao()
        dao.insert(CacheModel("k1", "old", "1", "2"))
        // The second insert under k1 replaces the first row instead of failing.
        dao.insert(CacheModel("k1", "new", "3", "4"))
        dao.insert(CacheModel("k2", "other", "5", "6"))
        assertEquals(CacheModel("k1", "new", "3", "4"), dao.getById("k1"))
        assertNull(dao.getById("k3"))

        // deleteAll removes by the entity read back, leaving only k2.
        dao.deleteAll(listOf(dao.getById("k1")!!))
        assertEquals(listOf(CacheModel("k2", "other", "5", "6")), dao.getAll())
    }

    @Test
    fun homeCacheKeepsOnlyTheLatestList() = runBlocking {
        val dao = db.getCacheResHomeDao()
        assertNull(dao.getHome())
        dao.insert(CacheResHome(data = "[1]", lastUpdate = "v1"))
        dao.insert(CacheResHome(data = "[2]", lastUpdate = "v2"))
        // Both rows take the default id 999, so the second insert overwrites the first and getHome
        // returns it.
        assertEquals(CacheResHome(999, "[2]", "v2"), dao.getHome())
    }
}
