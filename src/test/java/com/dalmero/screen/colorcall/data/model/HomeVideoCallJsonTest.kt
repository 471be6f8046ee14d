/*
 * Checks the Moshi adapter for the home theme list. A country's themes and the button sets should
 * parse, with defaults for omitted fields and unknown fields ignored. A written list should read
 * back equal. A missing required field, a null name or a truncated document should fail.
 */
package com.dalmero.screen.colorcall.data.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.IOException

class HomeVideoCallJsonTest {
    private val adapter = Moshi.Builder().build().adapter(HomeVideoCall::class.java)

    @Test
    fun themeListParsesWithItsButtons() {
        val home = adapter.fromJson(
            """{"alldata":[{"country":"OT","data":[
              {"id":"1","name":"Neon","url":"cf/neon.mp4","imgSize":"720","typeCrop":true,"lastUpdate":7},
              {"id":"2","name":"Rain","url":"cf/rain.mp4","online":false,"buttons":"b1","unknown":[1]}]}],
              "buttons":[{"btnkey":"green","url":"btn/a/"},{"btnkey":"red","url":"btn/d/"}]}"""
        )!!
        val country = home.alldata!!.single()
        val themes = country.data!!
        assertEquals("OT", country.country)
        assertEquals(listOf("Neon", "Rain"), themes.map { it.name })
        assertTrue(themes[0].isTypeCrop)
        assertEquals(7L, themes[0].lastUpdate)
        assertTrue(themes[0].online)
        // When the JSON leaves them out, buttons defaults to an empty string and online to true.
        // The unknown array on the second theme is skipped without error.
        assertEquals("", themes[0].buttons)
        assertFalse(themes[1].online)
        assertEquals("b1", themes[1].buttons)
        assertEquals(listOf("green" to "btn/a/", "red" to "btn/d/"), home.buttons!!.map { it.btnkey to it.url })

        // Round trip: the JSON written from the parsed object reads back to equal themes.
        assertEquals(themes, adapter.fromJson(adapter.toJson(home))!!.alldata!!.single().data)
    }

    @Test
    fun malformedListFails() {
        // A theme without its url, a null name, and a cut-off document.
        assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"alldata":[{"data":[{"id":"1","name":"Neon"}]}]}""")
        }
        assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"alldata":[{"data":[{"id":"1","name":null,"url":"u"}]}]}""")
        }
        // Asserted only as an IOException, which also accepts its subclasses.
        assertThrows(IOException::class.java) { adapter.fromJson("""{"alldata":[{"country":""") }
    }
}
