/*
 * Shows the device's photos in a three-column grid and opens a crop screen sized to the display
 * when one is tapped. onViewCreated sets up the RecyclerView, then starts a coroutine in the view
 * model's scope. That coroutine loads photos on Dispatchers.Default and switches to Main to attach
 * the adapter. The adapter's click handler builds a UCrop request and opens its fragment through
 * MainActivity. The back image pops this fragment off the back stack.
 */
package app.ui

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.AbstractPhotoPickerBinding
import app.cache.DeviceInfo
import app.cache.CallScreenUtils
import app.cache.DimensionUtils
import app.calls.PhotoLoader
import app.crop.UCrop
import app.session.AppSessionManager
import app.util.FileCache
import com.dalmero.screen.colorcall.R
import com.dalmero.screen.colorcall.ui.main.MainActivity
import com.dalmero.screen.colorcall.ui.photoLoader.PhotoPickerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoPickerFragment : HiltBaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_picker_photo

    lateinit var appSessionMng: AppSessionManager

    /**
     * The view model is scoped to this fragment's own store and created on the first getViewModel
     * call, so the loading coroutine lives as long as the view model, not the view.
     */
    private val viewModelDelegate = createViewModelLazy(PhotoPickerViewModel::class, { viewModelStore })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Falls back to the application context when the fragment is no longer attached to an
        // activity.
        val context: Context = activity ?: view.context.applicationContext

        val binding = binding as AbstractPhotoPickerBinding

        binding.rvPhotos.setHasFixedSize(true)
        binding.rvPhotos.layoutManager = GridLayoutManager(context, 3)

        // Loading runs off the main thread; the adapter is created and set on Main because views
        // may only be touched there.
        getViewModel().viewModelScope.launch(Dispatchers.Default) {

            val photos = PhotoLoader.instance.loadPhotos(context)

            withContext(Dispatchers.Main) {
                val adapter = PhotoAdapter(photos)
                adapter.onPhotoClick = { photo ->
                    val hostContext: Context = activity ?: view.context
                    (hostContext as MainActivity).also {
                        val height = CallScreenUtils.instance.getScreenHeight(it)

                        // The width follows the session's screen ratio minus a 10dp margin. For
                        // example, with height 2000 and ratio 0.5 it is 1000 minus dpToPx(10f).
                        val cropWidth = height.toFloat().times(appSessionMng.getScreenRatio()) - DimensionUtils.dpToPx(10f)

                        val dstUri = Uri.fromFile(FileCache.instance.cropFile(photo.name))

                        // The aspect ratio and the maximum result size use the same width and
                        // height, so the output matches that shape.
                        val cropPhoto = UCrop.of(photo.uri, dstUri)
                            .withAspectRatio(cropWidth, height.toFloat())
                            .withMaxResultSize(cropWidth.toInt(), height)

                        // The crop options travel to the fragment through the intent's extras
                        val bundle = cropPhoto.getIntent(view.context).extras!!
                        // Adds the status bar size to the same extras so the crop fragment
                        // receives it with the crop options.
                        bundle.putInt("statusBarSize", DeviceInfo.instance.getStatusBarSize())

                        val cropFragment = cropPhoto.getFragment(bundle)
                        // Arguments in order: the container, mode 2 (add), added to the back
                        // stack, and no tag.
                        it.openFragment(
                            cropFragment,
                            R.id.main_container,
                            2,
                            true,
                            null
                        )
                    }
                }
                // The grid stays empty until loading finishes and this adapter is set.
                binding.rvPhotos.adapter = adapter
            }
        }

        binding.imgBack.setOnClickListener { handleCloseClick(this, it) }
    }
    companion object {
        fun newInstance(): PhotoPickerFragment {
            return PhotoPickerFragment().also {
                // Starts with an empty arguments bundle.
                it.arguments = Bundle()
            }
        }
    }

    protected fun getViewModel(): PhotoPickerViewModel {
        return viewModelDelegate.value
    }

    fun closePicker() : Boolean {
        // popBackStack is asynchronous, and the method returns true whether or not anything was
        // popped.
        parentFragmentManager.popBackStack()
        return true
    }

    private fun handleCloseClick(fragment: PhotoPickerFragment, view: View) {
        fragment.closePicker()
    }



}
