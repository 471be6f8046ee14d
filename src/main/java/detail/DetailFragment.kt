package detail

import app.videocall.adapter.VideoCallAdapter
import android.widget.Toast
import androidx.core.view.get
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.util.FileCache
import com.dalmero.screen.colorcall.R
import com.dalmero.screen.colorcall.application.MainApplication
import com.dalmero.screen.colorcall.data.model.SetVideoCallResult
import event.DialogResultEvent
import eventbus.EventBus
import kotlinx.coroutines.delay
import logging.Logger

class DetailFragment : Fragment() {

    private suspend fun applyTextDelay() {
        delay(500)
        binding.applyButton.text = requireContext().getString(R.string.apply)
    }

    private suspend fun videoCallFailToast(result: SetVideoCallResult?) {
        delay(200)
        val videoCallSetType = result?.videoCallSetType
        Toast.makeText(
            requireContext(),
            videoCallSetType?.getToast(false)!!,
            Toast.LENGTH_SHORT
        ).show()

        tpMonitoring.getTrackEvent().setStatus(0).send()
    }

    private suspend fun pageSelectedLoader() {
        delay(100)
        binding
        val videoCall = currentVideoCall!!
        bindVideoCall(videoCall)
    }

    private suspend fun pageSelectedVideoPlayer(position: Int) {
        delay(500)
        try {
            // ViewPager2's first child is its internal RecyclerView. If the page at position is
            // not bound yet, the lookup returns null and nothing is played or downloaded.
            val viewHolder = (binding.viewpager[0] as RecyclerView).findViewHolderForAdapterPosition(position)
            if (viewHolder as? VideoCallAdapter.VideoCallViewHolder != null) {
                val videoCallViewHolder = viewHolder as VideoCallAdapter.VideoCallViewHolder
                val file = FileCache.getVideoFile(MainApplication.getInstance(), currentVideoCall!!)
                // Play from the cached file when it is usable, otherwise download it first
                if (file != null && file.exists() && file.length() >= 2) {
                    // The cached path is stored on the video call before it is handed to
                    // playVideo.
                    currentVideoCall!!.file = file.absolutePath
                    Logger.log("FileCacheExitsSuccess:$file, size: ${file.length()}")
                    detailAdapter.playVideo(videoCallViewHolder.binding.containerVideo, currentVideoCall!!, true)

                    tpMonitoring.track(
                        currentVideoCall!!.id,
                        screenName,
                        preferences.addVideoOpen(currentVideoCall!!.id), 1, lastPageTime
                    )
                } else {
                    downloadProgress = true
                    startProgressUpdates()
                    downloadVideoCall(currentVideoCall!!)
                }
            }
        } catch (e: Exception) {
            Logger.log("onPageSelected play video error")
            tpMonitoring.track(
                currentVideoCall!!.id,
                screenName,
                preferences.addVideoOpen(currentVideoCall!!.id), 0, lastPageTime
            )
        }
    }

    private suspend fun settingTypeApplyDelay(settingType: Int, dialog: DialogFragment) {
        delay(300)
        // The result event is posted before the dialog is dismissed.
        EventBus.getDefault().post(DialogResultEvent(1000, true, settingType))
        dialog.dismiss()
    }

    inner class PageChangeListener(private val items: List<String>) :
        ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // Positions past the end of items are ignored, so with 5 items position 5 selects
            // nothing.
            if (position < items.size) {
                viewModel.selectVideo(items[position])
            }
        }
    }

}
