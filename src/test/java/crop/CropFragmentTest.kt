/*
 * Opens the crop screen for a generated 800x600 PNG inside a host activity that receives the
 * outcome through ResultCallback, presses the Crop button, and checks the result code, the result
 * uri and the size of the written file. NATIVE graphics mode lets Robolectric encode and decode
 * real bitmap pixels. The file's size is read with inJustDecodeBounds, which fills only outWidth
 * and outHeight without decoding pixels.
 */
package crop

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import app.crop.UCrop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropFragmentTest {
    /**
     * Collects every onCropFinish call, so the test can check that exactly one, non-null result
     * arrived.
     */
    class Host : FragmentActivity(), ResultCallback {
        val results = mutableListOf<CropFragment.CropResult?>()
        override fun onCropFinish(result: CropFragment.CropResult?) {
            results += result
        }
    }

    /**
     * Built per test instance, since JUnit creates a new instance for each test method.
     */
    private val host = Robolectric.buildActivity(Host::class.java).setup().get()
    private val output = File(host.cacheDir, "Crop/photo1")

    /** The crop screen for an 800x600 photo, as the photo picker opens it: 9:19, at most 90x190. */
    private fun open(): CropFragment {
        val photo = File(host.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Creates the Crop folder under the cache so the output file can be written.
        output.parentFile!!.mkdirs()
        val crop = UCrop.of(Uri.fromFile(photo), Uri.fromFile(output)).withAspectRatio(9f, 19f).withMaxResultSize(90, 190)
        val fragment = crop.getFragment(crop.getIntent(host).extras!!)
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commit()
        // Idles so the committed transaction runs and the fragment's view exists before the click.
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    /**
     * Depth-first search for a Button whose text equals text; any stops at the first successful
     * click, so later matches are never clicked.
     */
    private fun click(view: View, text: String): Boolean = when {
        view is Button && view.text == text -> view.performClick()
        view is ViewGroup -> (0 until view.childCount).any { click(view.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun confirmingWritesTheCropOfTheAskedRatioWithinTheAskedSize() {
        val fragment = open()
        assertTrue(click(fragment.requireView(), "Crop"))
        val result = host.results.single()!!
        assertEquals(android.app.Activity.RESULT_OK, result.resultCode)
        assertEquals(Uri.fromFile(output), CropUtils.getResultUri(result.data))
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        output.inputStream().use { BitmapFactory.decodeStream(it, null, size) }
        // Worked size: an 800x600 source cropped to 9:19 is at most 600 high and about 284 wide
        // (600*9/19); scaling that to fit 90x190 divides both by about 3.16, giving roughly
        // 90x190.
        assertTrue(size.outWidth <= 90 && size.outHeight <= 190)
        // The 0.01 tolerance absorbs pixel rounding around 9/19, about 0.474.
        assertEquals(9f / 19f, size.outWidth.toFloat() / size.outHeight, 0.01f)
    }
}
