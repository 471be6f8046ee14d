/*
 * Checks that AdvertisingIdStub.asInterface, given the binder of a stub living in the same
 * process, returns that very stub, so advertisingId is answered by the test's own override.
 */
package app.adid

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdvertisingIdStubTest {
    @Test
    fun aServiceInTheSameProcessIsHandedBackItselfWithItsId() {
        val service = object : AdvertisingIdStub() {
            override fun getAdvertisingId() = "38400000-8cf0-11bd-b23e-10b96e40000d"
            override fun isAdTrackingLimited() = false
            // Echoes its argument; this test never calls it.
            override fun setAdTrackingLimited(limited: Boolean) = limited
        }
        val found = AdvertisingIdStub.asInterface(service.asBinder())
        assertSame(service, found)
        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", found.advertisingId)
    }
}
