/*
 * A full-screen activity that previews the newest saved call screen. It loads the latest
 * VideoCallDao record and shows its image, avatar, video and answer/decline icons, then closes on
 * tap. A tap first tries an interstitial ad; if one is shown, closing waits for the
 * InterAdsCloseEvent that this activity receives while it is registered on EventBus, from onCreate
 * to onDestroy. While it is open, MainApplication.paused is true.
 */
package com.dalmero.screen.colorcall.ui.dialog

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.ads.AdCoordinator
import app.binding.FakeScreenDialogBinding
import app.cache.CallScreenUtils
import event.InterAdsCloseEvent
import app.settings.AppConfig
import app.util.FileCache
import app.util.setOnSafeClickListener
import app.util.setTransparentStatusBar
import app.videocall.dao.VideoCallDao
import com.bumptech.glide.Glide
import com.dalmero.screen.colorcall.R
import com.dalmero.screen.colorcall.application.MainApplication
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import video.player.ExoVideoPlayer

class PreviewScreenDialog : InjectablePreviewDialogActivity() {

    private lateinit var binding: FakeScreenDialogBinding

    @Inject
    lateinit var videoCallDao: VideoCallDao

    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var exoPlayer: ExoVideoPlayer

    /**
     * When isDecline is true the left label reads decline and the right reads accept; false swaps
     * them.
     */
    private fun updateButtonLabels(isDecline: Boolean) {
        binding.tvLeftCall.text = if (isDecline) getString(R.string.decline_call) else getString(R.string.accept_call)
        binding.tvRightCall.text = if (isDecline) getString(R.string.accept_call) else getString(R.string.decline_call)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // The saved bundle is emptied before super.onCreate, so after recreation no earlier state
        // is restored and the preview is rebuilt from the database.
        savedInstanceState?.clear()
        super.onCreate(savedInstanceState)

        window.setTransparentStatusBar()
        binding = FakeScreenDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        EventBus.getDefault().register(this)

        lifecycleScope.launch {
            // The record is required here; inside run, fields such as isSwipe and buttonName are
            // read directly and this refers to the record, not the activity.
            videoCallDao.getLatest()!!.run{
                val isDecline = isSwipe
                updateButtonLabels(isDecline)

                Glide.with(this@PreviewScreenDialog)
                    .load(pathImageVideoCall)
                    .into(binding.imageView)

                // pathContactImage holds a drawable resource id as text, which is parsed back to
                // an Int.
                binding.avatarImage.setImageResource(pathContactImage!!.toInt())
                exoPlayer.init(this@PreviewScreenDialog)
                exoPlayer.playVideoCall(binding.containerVideo, this, false)
                // Each side gets the opposite flag: with isDecline true, the right icon file comes
                // from getButtonFileName(true, name) and the left from getButtonFileName(false,
                // name).
                val rightFileName = CallScreenUtils.getButtonFileName(isDecline, buttonName!!)
                val leftFileName = CallScreenUtils.getButtonFileName(!isDecline, buttonName!!)

                val leftFile = FileCache.instance.buttonFile(leftFileName).toString()
                val rightFile = FileCache.instance.buttonFile(rightFileName).toString()

                // If isError is true, the bundled raw animation is used. Otherwise composition must
                // be non-null. Top falls back to decline when isSwipe, and bottom to the opposite.
                CallScreenUtils.loadLottieComposition(leftFile) { isError, composition ->
                    if (isError) {
                        val resLottieLeft =
                            if (isSwipe) R.raw.anim_icon_decline_call else R.raw.anim_icon_accept_call
                        binding.iconLeftCall.setAnimation(resLottieLeft)
                    } else {
                        binding.iconLeftCall.setComposition(composition!!)
                    }
                }
                CallScreenUtils.loadLottieComposition(rightFile) { isError, composition ->
                    if (isError) {
                        val resLottieRight =
                            if (!isSwipe) R.raw.anim_icon_decline_call else R.raw.anim_icon_accept_call
                        binding.iconRightCall.setAnimation(resLottieRight)
                    } else {
                        binding.iconRightCall.setComposition(composition!!)
                    }
                }
            }
        }

        binding.root.setOnSafeClickListener {
            // If an interstitial is shown, closing is left to onInterAdsCloseEvent; otherwise the
            // preview closes at once with a fade.
            if (AdCoordinator.tryShowInterstitial(true)) {
                return@setOnSafeClickListener
            } else onBackPressed()
        }

        MainApplication.instance.paused = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // The injected player is released, and the EventBus registration and paused flag from
        // onCreate are undone.
        exoPlayer.release()
        EventBus.getDefault().unregister(this)
        MainApplication.instance.paused = false
    }

    @Subscribe
    fun onInterAdsCloseEvent(event: InterAdsCloseEvent) {
        onBackPressed()
    }
}
