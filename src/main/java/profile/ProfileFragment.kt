/*
 * Shows the downloaded video calls from ProfileViewModel in a two-column staggered grid and keeps
 * it current through EventBus events for deletion, refresh, cache reload, download updates and
 * menu visibility. The fragment registers with the default EventBus once its view exists and
 * unregisters when the view is destroyed, so its subscribers only run while the grid is on screen.
 * A delete goes through a bottom-sheet confirmation that posts a DownloadUpdateEvent and, 300 ms
 * later, a RefreshItemEvent, which resets the adapter and reloads the list. Opening the left menu
 * pauses grid playback through the same handler that MenuEvent subscribers reach.
 */
package profile

import org.greenrobot.eventbus.EventBus
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.ThemeListBaseBinding
import app.leftmenu.LeftMenuFragment
import app.settings.AppConfig
import app.util.setOnSafeClickListener
import app.videocall.adapter.VideoCallGridAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalmero.screen.colorcall.R
import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import com.dalmero.screen.colorcall.ui.main.MainActivity
import com.dalmero.screen.colorcall.ui.profile.ProfileViewModel
import dagger.hilt.android.AndroidEntryPoint
import event.CacheEvent
import event.DeleteItemEvent
import event.DownloadUpdateEvent
import event.MenuEvent
import event.RefreshItemEvent
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import session.AppSessionManager
import video.player.ExoVideoPlayer

@AndroidEntryPoint
class ProfileFragment : HiltBaseFragment<ThemeListBaseBinding>() {

    companion object {
        /**
         * Attaches an empty argument bundle, so arguments is non-null but carries no keys.
         */
        fun newInstance(): Fragment {
            val myFragment = ProfileFragment()
            val args = Bundle()
            myFragment.setArguments(args)
            return myFragment
        }
    }

    /**
     * Built in setupViews; the safe calls make any event or list update that arrives before then
     * do nothing.
     */
    private var adapter: VideoCallGridAdapter? = null

    @Inject
    lateinit var exoPlayerVideo: ExoVideoPlayer

    @Inject
    lateinit var urlBuilder: AppConfig

    @Inject
    lateinit var appSessionMng: AppSessionManager

    override fun getLayoutId(): Int = R.layout.fragment_profile
    override fun shouldShowBannerAds(): Boolean {
        return true
    }

    val viewModel: ProfileViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        // Runs before the first load so that updateList already has an adapter to fill when data
        // arrives.
        setupViews()
        observeVideos()

        viewModel.loadDownloadVideoCalls()
    }


    private fun observeVideos() {
        // Tied to viewLifecycleOwner so emissions stop once the view is destroyed, while the
        // fragment instance may live on.
        viewModel.videoCalls.observe(viewLifecycleOwner) {
            updateList(it)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun updateList(videoCalls: List<VideoCall>) {
        // Replaces the whole list and redraws every cell instead of diffing.
        adapter?.setVideoCalls(videoCalls)
        adapter?.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupViews() {
        binding.viewModel = viewModel

        binding.themeList.setHasFixedSize(true)
        adapter =
            VideoCallGridAdapter(
                context = activity ?: binding.root.context,
                videoPlayer = exoPlayerVideo,
                viewType = "mytheme",
                urlBuilder = urlBuilder,
                appSessionMng = appSessionMng,

                )
        adapter?.setShowIcons(true)
        // Two columns laid out vertically, with items of uneven height packed into the shorter
        // column.
        binding.themeList.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.themeList.adapter = adapter

        binding.imgMenu.setOnSafeClickListener {
            activity?.let {
                val fragment =
                    LeftMenuFragment.newInstance().apply {
                        val bundle = Bundle()
                        // Flag read by LeftMenuFragment from its arguments.
                        bundle.putBoolean("showMenuHome", true)
                        arguments = bundle
                    }
                (it as MainActivity).showFragment(
                    fragment,
                    R.id.menuContainer,
                    2,
                    true
                )
            }
            // Calls the handler directly without posting an event, so setPlaying receives
            // false.
            playPauseVideo(MenuEvent(false))
        }
    }

    @Subscribe
    fun onDeleteItemListener(event: DeleteItemEvent) {
        showDeleteDialog(event.videoCall)
    }

    private fun showDeleteDialog(call: VideoCall) {
        val layout = LinearLayout(binding.root.context)
        layout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val sheet = BottomSheetDialog(layout.context, R.style.ThemeOverlay_App_BottomSheetDialog)
        sheet.requestWindowFeature(Window.FEATURE_NO_TITLE)
        sheet.setContentView(R.layout.dialog_delete)
        sheet.setCancelable(false)
        // Without a window the sheet is never shown and no buttons are wired.
        if (sheet.window == null) return
        val yes = sheet.findViewById<View>(R.id.btn_yes)
        yes?.setOnClickListener {
            sheet.dismiss()
            // Received by onUpdateDownloadEvent in this same fragment, which passes the call to
            // viewModel.updateDownload.
            EventBus.getDefault().post(DownloadUpdateEvent(call))

            // Refresh the list shortly after the delete update is posted
            viewModel.viewModelScope.launch {
                // Runs in viewModelScope, so the post still happens if the view is gone; this
                // fragment then no longer receives it because it has unregistered.
                delay(300L)
                EventBus.getDefault().post(RefreshItemEvent(call))
            }
        }
        val no = sheet.findViewById<View>(R.id.btn_no)
        no?.setOnClickListener {
            sheet.dismiss()
        }
        sheet.show()
        sheet.setCanceledOnTouchOutside(true)
    }

    fun onBackPressed(): Boolean {
        // Always reports the back press as handled, even when the back stack is empty.
        parentFragmentManager.popBackStack()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Frees the adapter's video player before the view and its adapter are dropped.
        adapter?.releasePlayer()
        // Paired with register(this) in onViewCreated, so both run once per view lifecycle.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onRefreshItemEvent(event: RefreshItemEvent) {
        // Clears adapter state first so the reloaded list starts fresh.
        adapter?.reset()
        viewModel.loadDownloadVideoCalls()
    }

    @Subscribe
    fun onReloadDataEvent(event: CacheEvent) {
        viewModel.loadDownloadVideoCalls()
    }

    @Subscribe
    fun onUpdateDownloadEvent(event: DownloadUpdateEvent) {
        viewModel.updateDownload(event.videoCall)
    }

    @Subscribe
    fun playPauseVideo(event: MenuEvent) {
        // isShow is passed straight through, so a MenuEvent(false) stops playback and true resumes
        // it.
        adapter?.setPlaying(event.isShow)
    }
}
