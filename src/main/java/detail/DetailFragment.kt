/*
 * Shows a swipeable pager of video call themes, plays the selected one's video and lets the user
 * apply it as an incoming call screen. onViewCreated builds the list from the arguments, or from
 * the session for a theme made from a cropped photo, then hands it to VideoCallAdapter and
 * registers PageChangeListener. Each page change sets currentVideoCall, binds its image and
 * buttons through the view model, and either plays a cached file or starts a download. Applying
 * goes through the call screening role check and SettingBottomSheetDialog, whose answer returns as
 * an EventBus DialogResultEvent that onDialogResult turns into a permission request, a contact
 * pick or a set call on the view model. The view model answers through the VideoCallNavigator
 * methods, which re-enable the button, show toasts, send tracking and open the success dialog.
 */
package detail

import android.Manifest
import android.app.role.RoleManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.telecom.TelecomManager
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.FragmentDetailBinding
import app.cache.CallScreenUtils
import app.leftmenu.BaseFragment
import app.settings.AppConfig
import app.settings2.AppPreferences
import app.util.setOnSafeClickListener
import app.videocall.adapter.CallButtonAdapter
import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import com.dalmero.screen.colorcall.data.model.VideoCallSetType
import com.dalmero.screen.colorcall.ui.detail.DetailViewModel
import com.dalmero.screen.colorcall.ui.dialog.AllowStoragePermissionDialog
import com.dalmero.screen.colorcall.ui.dialog.PermissionAcceptDialog
import com.dalmero.screen.colorcall.ui.dialog.PermissionRequestDialog
import com.dalmero.screen.colorcall.ui.dialog.PreviewScreenDialog
import com.dalmero.screen.colorcall.ui.dialog.SettingBottomSheetDialog
import com.dalmero.screen.colorcall.ui.dialog.VideoCallSuccessDialog
import com.dalmero.screen.colorcall.ui.main.MainActivity
import event.DetailsClickEvent
import event.SwipeEvent
import kotlinx.coroutines.launch
import monitoring.TpMonitoring
import org.greenrobot.eventbus.Subscribe
import session.AppSessionManager
import video.player.ExoVideoPlayer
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
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.delay
import logging.Logger

class DetailFragment : BaseFragment<FragmentDetailBinding>(), VideoCallNavigator, SettingBottomSheetDialog.OnOptionSelectedListener {

    /**
     * Waits half a second, then puts "Apply" back on the button, so the "Loading…" text set by
     * startProgressUpdates stays visible a moment after a save or download ends.
     */
    private suspend fun applyTextDelay() {
        delay(500)
        binding.applyButton.text = requireContext().getString(R.string.apply)
    }

    /**
     * Shows the failure toast of the result's set type after 200 ms, then sends a tracking event
     * with status 0.
     */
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

    /**
     * Runs 100 ms after a page change and reads currentVideoCall only when the delay ends, so
     * after a fast swipe the latest page is bound rather than the one that launched this call.
     */
    private suspend fun pageSelectedLoader() {
        delay(100)
        binding
        val videoCall = currentVideoCall!!
        bindVideoCall(videoCall)
    }

    /**
     * After 500 ms, looks up the page's holder in the pager's inner RecyclerView (its first
     * child). A cached file of at least 2 bytes is played at once; otherwise the download path
     * starts, and its end arrives through showCachedVideo. A holder that is not a
     * VideoCallViewHolder does nothing, and any exception is logged and tracked with status 0.
     */
    private suspend fun pageSelectedVideoPlayer(position: Int) {
        delay(500)
        try {
            val viewHolder = (binding.viewpager[0] as RecyclerView).findViewHolderForAdapterPosition(position)
            if (viewHolder is VideoCallAdapter.VideoCallViewHolder) {
                val file = FileCache.instance.getVideoFile(MainApplication.instance, currentVideoCall!!)
                // Play from the cached file when it is usable, otherwise download it first
                if (file != null && file.exists() && file.length() >= 2) {
                    currentVideoCall!!.file = file.absolutePath
                    Logger.log("FileCacheExitsSuccess:$file, size: ${file.length()}")
                    detailAdapter.playVideo(viewHolder.binding.containerVideo, currentVideoCall!!, true)

                    // Tracks the open with status 1 and the time the page was shown.
                    tpMonitoring.track(
                        currentVideoCall!!.id,
                        screenName,
                        preferences.addVideoOpen(currentVideoCall!!.id), 1, lastPageTime
                    )
                } else {
                    // Set before the download so bindVideoCall leaves the "Loading…" text in place
                    // until showCachedVideo or onSaveDone clears the flag.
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

    /**
     * After 300 ms posts a type 1000 event carrying the chosen option; this fragment's own
     * onDialogResult picks it up in its 1000 branch. Only then is the sheet dismissed.
     */
    private suspend fun settingTypeApplyDelay(settingType: Int, dialog: DialogFragment) {
        delay(300)
        EventBus.getDefault().post(DialogResultEvent(1000, true, settingType))
        dialog.dismiss()
    }

    /**
     * items holds the ids of the display list as captured when the pager was set up.
     */
    inner class PageChangeListener(private val items: List<String>) :
        ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // A position past the captured list only skips selectVideo; onPageChanged does its own
            // bounds check against the adapter's current list.
            if (position < items.size) {
                viewModel.selectVideo(items[position])
            }
            onPageChanged(position)
        }
    }

    /**
     * These five fields are filled by inject() through DetailFragmentInjector; reading one before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var urlBuilder: AppConfig
    lateinit var appSessionMng: AppSessionManager
    lateinit var exoPlayerVideo: ExoVideoPlayer
    lateinit var preferences: AppPreferences
    lateinit var tpMonitoring: TpMonitoring

    override val layoutId: Int get() = R.layout.fragment_detail
    private val binding: FragmentDetailBinding get() = viewDataBinding
    private val viewModel: DetailViewModel by viewModels()
    private lateinit var detailAdapter: VideoCallAdapter
    /**
     * Stays null when onViewCreated has no first theme, and bindVideoCall then skips the button
     * update.
     */
    private var buttonAdapter: CallButtonAdapter? = null
    /**
     * Set by onPageChanged for each page that is not an ad, and by showSetType; while it is null,
     * apply, download and set do nothing.
     */
    private var currentVideoCall: VideoCall? = null
    private val screenName = "detail"
    /**
     * Time in milliseconds when the current page was shown, sent along with the open tracking.
     */
    private var lastPageTime = 0L
    /**
     * True from the start of a download until showCachedVideo or onSaveDone.
     */
    private var downloadProgress = false
    /**
     * Set type of the last applySetType call, handed to the success dialog.
     */
    private var lastSetType = 0

    /** The photo a crop made (the detail of a new theme), or null for a theme of the list. */
    private var cropUri: String? = null

    /** What to do once the permissions asked for are granted. */
    private var onPermissionsGranted: () -> Unit = {}
    /**
     * onPermissionsGranted runs only when every requested permission was granted; a partial grant
     * does nothing, and an empty result map counts as all granted.
     */
    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
        if (granted.values.all { it }) onPermissionsGranted()
    }
    /**
     * The result is not read; the role is checked again on the next tap on apply.
     */
    private val roleRequest = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    /**
     * A picked contact applies the theme with set type 1; a cancelled pick returns null and
     * nothing happens.
     */
    private val contactPick = registerForActivityResult(ActivityResultContracts.PickContact()) { uri ->
        if (uri != null) applySetType(1, uri)
    }

    override fun inject() =
        (generatedComponent() as DetailFragmentInjector).injectDetailFragment(this)

    /**
     * Registered for the fragment's whole life rather than its view's, so events can arrive while
     * no view exists; every handler checks view first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        viewModel.setNavigator(this)
    }

    /**
     * Also releases the player that onViewCreated initialised.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        exoPlayerVideo.release()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val videoCalls: List<VideoCall>
        val first: VideoCall?
        if (args.getBoolean("startFromScreenCrop")) {
            // MainActivity put the cropped photo's theme in the session.
            cropUri = args.getString("UriPhotoCrop")
            // If the session holds no theme, the list is empty and the method returns before the
            // button adapter is made.
            first = appSessionMng.getCurrentVideoCall()
            videoCalls = listOfNotNull(first)
        } else {
            first = args.getParcelable(KEY_VIDEO_CALL)
            // Without a passed list, the pager shows only the single theme.
            videoCalls = args.getParcelableArrayList<VideoCall>(KEY_VIDEO_CALLS) ?: listOfNotNull(first)
        }
        viewModel.videoCalls = videoCalls
        exoPlayerVideo.init(requireContext())
        // Photo themes get the crop flag, and supportNative is turned off for them.
        detailAdapter = VideoCallAdapter(requireContext(), videoCalls, cropUri != null, urlBuilder, exoPlayerVideo,
            cropUri == null && preferences.supportNative)
        // Index of the first theme in the given list, for example 1 for [a, b, c] with first b; a
        // missing first gives -1, raised to 0.
        val start = videoCalls.indexOfFirst { it.id == first?.id }.coerceAtLeast(0)
        detailAdapter.rebuildList(start)
        // The display list can differ from videoCalls, so the starting page is looked up there by
        // id, again falling back to page 0.
        val items = detailAdapter.getDisplayList().map { it.id }
        binding.viewpager.adapter = detailAdapter
        binding.viewpager.registerOnPageChangeCallback(PageChangeListener(items))
        binding.viewpager.setCurrentItem(items.indexOf(first?.id).coerceAtLeast(0), false)
        binding.applyButton.setOnSafeClickListener { onApplyClicked() }
        binding.downloadButton.setOnSafeClickListener { currentVideoCall?.let { viewModel.setDownload(it) } }
        // With no first theme the method stops here, leaving buttonAdapter null.
        buttonAdapter = CallButtonAdapter(requireContext(), first ?: return, emptyList(), urlBuilder, appSessionMng, viewModel)
        binding.rvButtons.adapter = buttonAdapter
    }

    private fun onPageChanged(position: Int) {
        val videoCall = detailAdapter.getDisplayList().getOrNull(position) ?: return
        // Ad pages are skipped, so currentVideoCall keeps the previous theme.
        if (videoCall.id == AD_ID) return
        currentVideoCall = videoCall
        // The page's caller avatar (VideoCallAdapter shows it by position) is the one the theme keeps: the
        // preview and the incoming screen read it as a drawable id.
        if (videoCall.pathContactImage.isNullOrEmpty()) videoCall.pathContactImage = CallScreenUtils.getAvatarResId(position).toString()
        lastPageTime = System.currentTimeMillis()
        // Binding and playback run as coroutines on the view lifecycle, so they are cancelled when
        // the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { pageSelectedLoader() }
        // A theme made from a photo has no video to play.
        if (cropUri == null && !videoCall.isTypeCrop) viewLifecycleOwner.lifecycleScope.launch { pageSelectedVideoPlayer(position) }
    }

    private fun bindVideoCall(videoCall: VideoCall) {
        // Photo themes use their url as is; the others use a low-resolution url built by
        // urlBuilder.
        viewModel.setPathImage(if (videoCall.isTypeCrop || cropUri != null) videoCall.url else videoCall.toUrl(minResolution = true, urlBuilder = urlBuilder))
        // Buttons are a comma-separated list: "a,b," gives ["a", "b", ""], so the set name is "a"
        // and the adapter gets ["a", "b"].
        val buttons = videoCall.buttons.split(",")
        // The set's own name ("ring.json"): the preview and the incoming screen add _accept / _decline.
        viewModel.setButtonName(buttons.first())
        buttonAdapter?.updateCall(videoCall, buttons.filter { it.isNotEmpty() })
        // During a download the "Loading…" text is kept.
        if (!downloadProgress) binding.applyButton.setText(R.string.apply)
    }

    /**
     * The outcome comes back through showCachedVideo.
     */
    private fun downloadVideoCall(videoCall: VideoCall) = viewModel.downloadCache(videoCall)

    /** The apply button reads "Loading…" until the download ends (applyTextDelay puts "Apply" back). */
    private fun startProgressUpdates() {
        binding.applyButton.setText(R.string.loading)
    }

    /** The theme id the home grid scrolls to once the detail has closed. */
    fun getResult(): String = currentVideoCall?.id ?: ""

    /**
     * Without the call screening role only PermissionAcceptDialog is shown, and nothing is
     * applied.
     */
    private fun onApplyClicked() {
        val videoCall = currentVideoCall ?: return
        if (!CallScreenUtils.isCallScreeningRoleHeld(requireContext())) {
            PermissionAcceptDialog.newInstance().show(childFragmentManager, null)
            return
        }
        if (cropUri != null) {
            // A theme made from a photo is saved among "My themes" before it is applied.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.saveTheme(videoCall)
                tpMonitoring.createEvent().setSetting(1)
                tpMonitoring.sendCreateEvent()
                // Cleared once saved, so the next tap goes straight to the sheet and later pages
                // are treated like list themes.
                cropUri = null
                SettingBottomSheetDialog.newInstance(this@DetailFragment).show(childFragmentManager, null)
            }
            return
        }
        SettingBottomSheetDialog.newInstance(this).show(childFragmentManager, null)
    }

    /**
     * A null dialog is ignored.
     */
    override fun onOptionSelected(dialog: DialogFragment?, callType: Int) {
        if (dialog != null) viewLifecycleOwner.lifecycleScope.launch { settingTypeApplyDelay(callType, dialog) }
    }

    /** 0: for all calls, 1: for the picked contact, 2: save the video to the gallery. */
    private fun applySetType(setType: Int, contactUri: Uri? = null) {
        val videoCall = currentVideoCall ?: return
        lastSetType = setType
        // Stays disabled until onSetVideoCallSucceeded, onSetVideoCallFailed or onSaveDone enables
        // it again.
        binding.applyButton.isEnabled = false
        viewModel.onSetVideoCall(setType, videoCall, contactUri)
    }

    /**
     * Only one pending action is kept: a second request before the first is answered replaces it.
     */
    private fun requestPermissions(permissions: Array<String>, then: () -> Unit) {
        onPermissionsGranted = then
        permissionRequest.launch(permissions)
    }

    private fun requestCallRole() {
        // From Android Q the call screening role is asked through RoleManager; on older versions
        // the user is asked to make this app the default dialer.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            requireContext().getSystemService(RoleManager::class.java).createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING)
        } else {
            Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, requireContext().packageName)
        }
        roleRequest.launch(intent)
    }

    /** The answers of the sheets this screen opens. */
    @Subscribe
    fun onDialogResult(event: DialogResultEvent) {
        // Events can arrive while the view is gone, since registration follows the fragment's
        // life.
        if (view == null) return
        when (event.type) {
            1000 -> when (event.resultCode) {
                // Option 1 needs contact permission first; without it a request dialog is shown,
                // while options 0 and 2 go straight to applySetType.
                1 -> if (CallScreenUtils.hasContactPermissions(requireContext())) contactPick.launch(null)
                else PermissionRequestDialog.newInstance(false, 3).show(childFragmentManager, null)
                else -> applySetType(event.resultCode)
            }
            // Types 1001 and 1008 share result codes; only code 0 differs, with 1008 opening the
            // overlay settings and 1001 asking for the role.
            1001, 1008 -> if (event.isAccepted) when (event.resultCode) {
                0 -> if (event.type == 1008) {
                    startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + requireContext().packageName)))
                } else requestCallRole()
                1 -> requestCallRole()
                // Phone and contact permissions are asked with nothing to do afterwards, while
                // code 3 opens the contact picker once granted.
                2 -> requestPermissions(CallScreenUtils.getPhonePermissions() + CallScreenUtils.getContactPermissions()) { }
                3 -> requestPermissions(CallScreenUtils.getContactPermissions()) { contactPick.launch(null) }
            }
            // Storage permission is asked, and the video is saved to the gallery only if it is
            // granted.
            1006 -> if (event.isAccepted) requestPermissions(CallScreenUtils.getStoragePermissions()) { applySetType(2) }
            // Accepting opens PreviewScreenDialog as an activity; declining posts a 1011 event, a
            // type this handler has no branch for.
            1002 -> if (event.isAccepted) {
                startActivity(Intent(requireContext(), PreviewScreenDialog::class.java))
            } else {
                EventBus.getDefault().post(DialogResultEvent(1011, true))
            }
        }
    }

    /** A touch on a page lets the pager swipe; one on the button row stops it, so the row can be used. */
    @Subscribe
    fun onSwipeEvent(event: SwipeEvent) {
        if (view != null) binding.viewpager.isUserInputEnabled = event.value
    }

    /**
     * Both navigator calls report through onSaveDone, as success and as failure respectively.
     */
    override fun showVideoCall(videoCall: VideoCall) = onSaveDone(videoCall, true)

    override fun setLoading() = onSaveDone(currentVideoCall, false)

    /** The view model reports a copy it made on its IO thread, so the screen is told on the main one. */
    private fun onSaveDone(videoCall: VideoCall?, success: Boolean) {
        if (view == null || videoCall == null) return
        viewLifecycleOwner.lifecycleScope.launch {
            downloadProgress = false
            binding.applyButton.isEnabled = true
            // The toast and tracking always use the DOWNLOAD type, whichever call led here.
            val type = VideoCallSetType(VideoCallSetType.VideoCallType.DOWNLOAD)
            Toast.makeText(requireContext(), type.getToast(success), Toast.LENGTH_SHORT).show()
            tpMonitoring.getTrackEvent().setType(type.type).setStatus(if (success) 1 else 0).send()
            // Runs last in the same coroutine, so "Apply" returns half a second after the toast.
            applyTextDelay()
        }
    }

    override fun showCachedVideo(videoCall: VideoCall) {
        if (view == null) return
        downloadProgress = false
        viewLifecycleOwner.lifecycleScope.launch { applyTextDelay() }
        // Played only when the download left a usable file: a failed download is not started again.
        if (videoCall.id == currentVideoCall?.id && FileCache.instance.getVideoFile(requireContext(), videoCall) != null) {
            // The current pager item is the position, as the page may have moved during the
            // download.
            viewLifecycleOwner.lifecycleScope.launch { pageSelectedVideoPlayer(binding.viewpager.currentItem) }
        }
    }

    override fun close() {
        (activity as? MainActivity)?.popFragment(true)
    }

    override fun onSetVideoCallFailed(result: SetVideoCallResult) {
        if (view == null) return
        binding.applyButton.isEnabled = true
        viewLifecycleOwner.lifecycleScope.launch { videoCallFailToast(result) }
    }

    override fun onSetVideoCallSucceeded(result: SetVideoCallResult) {
        if (view == null) return
        binding.applyButton.isEnabled = true
        // A result without a set type is tracked with an empty type.
        tpMonitoring.getTrackEvent().setType(result.videoCallSetType?.type ?: "").setStatus(1).send()
        // Marks in the session that the success dialog has been shown.
        appSessionMng.isVideoCallSuccessShown = true
        // The dialog names the phone number from the result, or the theme's name when there is
        // none.
        VideoCallSuccessDialog.newInstance(lastSetType, result.phoneNumber ?: currentVideoCall?.name)
            .show(childFragmentManager, null)
    }

    override fun showSetType(videoCall: VideoCall, setType: Int) {
        // Set type 2 without storage permission only shows AllowStoragePermissionDialog; the 1006
        // branch of onDialogResult asks for storage and applies type 2 when accepted.
        if (setType == 2 && !CallScreenUtils.hasStoragePermissions(requireContext())) {
            AllowStoragePermissionDialog.newInstance().show(childFragmentManager, null)
        } else {
            currentVideoCall = videoCall
            applySetType(setType)
        }
    }

    companion object {
        private const val KEY_VIDEO_CALL = "videoCall"
        private const val KEY_VIDEO_CALLS = "videoCalls"
        /**
         * Id marking ad entries in the display list, which onPageChanged skips.
         */
        private const val AD_ID = "55555"

        /**
         * The list is put in the arguments only when the event carries one; onViewCreated then
         * falls back to the single theme.
         */
        fun newInstance(event: DetailsClickEvent) = DetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_VIDEO_CALL, event.videoCall)
                event.videoCalls?.let { putParcelableArrayList(KEY_VIDEO_CALLS, ArrayList(it)) }
            }
        }
    }
}
