/*
 * Shows the video calls from the session manager in a two-column staggered grid and steers their
 * playback from EventBus events. The session manager's LiveData feeds the adapter, and the first
 * list that arrives also records one home-loaded tracking event. The fragment is registered on the
 * default EventBus from onCreate until onDestroy. During that time its subscribers pause or resume
 * playback, replay the list's layout animation, scroll to and play a selected video, or open the
 * purchase dialog.
 */
package app.home

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.FragmentHomeBinding
import event.ShowLeftMenuEvent as BackPressEvent
import event.DetachSplashEvent as FallDownEvent
import event.MenuEvent
import event.CloseDetailEvent as ScrollToPositionEvent
import app.util.setOnSafeClickListener
import app.leftmenu.LeftMenuFragment
import logging.Logger
import video.player.ExoVideoPlayer
import app.session.AppSessionManager
import app.settings.AppConfig
import app.videocall.adapter.VideoCallGridAdapter
import com.dalmero.screen.colorcall.R
import com.dalmero.screen.colorcall.application.MainApplication
import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import com.dalmero.screen.colorcall.ui.home.HomeViewModel
import com.dalmero.screen.colorcall.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.os.Bundle as SavedBundle

class HomeFragment : BaseBindingFragment<FragmentHomeBinding>() {

    /**
     * These three must be assigned before onViewCreated, because setUpHomeViews and setUpObservers
     * read them.
     */
    lateinit var exoPlayVideo : ExoVideoPlayer
    lateinit var appSessionMng: AppSessionManager
    lateinit var urlBuilder: AppConfig

    override fun getLayoutId() = R.layout.fragment_home

    protected val viewModel : HomeViewModel by viewModels ()
    /**
     * Null until onViewCreated builds it, so the handlers that use ?. do nothing before then.
     */
    private var videoAdapter: VideoCallGridAdapter? = null
    private lateinit var staggeredGridLayoutManager: StaggeredGridLayoutManager

    override fun onCreate(savedInstanceState: SavedBundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter's player is released before the fragment stops receiving events.
        videoAdapter?.releasePlayer()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: SavedBundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpHomeViews()
        setUpObservers()
    }

    private fun setUpObservers(){
        // Bound to the view's lifecycle, so updates stop when the view is destroyed and start
        // again with a new view.
        appSessionMng.getVideoCalls().observe(viewLifecycleOwner, Observer { videoCalls ->
            this.onVideoListChanged(videoCalls)
        })
    }

    private fun onVideoListChanged(videoCalls: List<VideoCall>) {
        // The adapter update runs on the main dispatcher in the fragment's lifecycle scope.
        // notifyDataSetChanged redraws the whole grid, since no per-item diff is made.
        lifecycleScope.launch(Dispatchers.Main) {
            videoAdapter?.apply {
                setVideoCalls(videoCalls)
                notifyDataSetChanged()
            }
        }

        // The session flag lets this tracking run only once per session. The second argument is 0
        // for an empty first list and 1 otherwise, so three videos give 1.
        if(!appSessionMng.isHomeTracked()) {
            appSessionMng.setHomeTracked(true)
            MainApplication.instance.tpMonitoring.trackHomeLoaded(
                MainApplication.instance.preferencesHelper.trackingSource(),
                if (videoCalls.isEmpty()) 0 else 1,
                MainApplication.instance.startTime
            )
        }
    }

    private fun setUpHomeViews() {
        binding.recyclerView.setHasFixedSize(true)
        videoAdapter = VideoCallGridAdapter(
            activity?: binding.root.context, exoPlayVideo, urlBuilder = urlBuilder, appSessionMng = appSessionMng
        )
        staggeredGridLayoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL).apply {
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
        }
        staggeredGridLayoutManager.reverseLayout = false

        VideoCallGridAdapter(
            activity?: binding.root.context, exoPlayVideo, urlBuilder = urlBuilder, appSessionMng = appSessionMng
        )
        // The manager attached here, with no gap strategy set, is the one stored in
        // staggeredGridLayoutManager and used for smooth scrolling.
        val layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        staggeredGridLayoutManager = layoutManager
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter= videoAdapter

        binding.imgMenu.setOnSafeClickListener {
            activity?.run {
                // Assumes the host is MainActivity. The menu is placed into menuContainer.
                val menuDialogFragment = LeftMenuFragment.FACTORY.newInstance()
                (this as MainActivity).replaceFragment(menuDialogFragment, R.id.menuContainer, 2, true, null)
            }
            // Calls the handler directly rather than posting, so only this fragment's adapter gets
            // the pause.
            playPauseVideo(MenuEvent(false))
        }
    }

    @Subscribe
    fun onClickBackPressed (backPressEvent : BackPressEvent) {
        handleBackPressed(backPressEvent.value)
    }

    @Subscribe
    fun playAnimFallDownListener(fallDownEvent: FallDownEvent){
        // Clearing any running animation before scheduleLayoutAnimation makes the list replay its
        // layout animation on the next layout. This handler requires videoAdapter to be set.
        binding.recyclerView.run {
            clearAnimation()
            scheduleLayoutAnimation()
        }
        videoAdapter!!.notifyDataSetChanged()
    }

    @Subscribe
    fun playPauseVideo(menuEvent: MenuEvent){
        // menuEvent.value goes straight to setPlaying; the menu click sends false.
        videoAdapter?.apply { setPlaying(menuEvent.value) }
    }

    @Subscribe
    fun scrollToPositionSelectedEvent(scrollToPositionSelectedEvent: ScrollToPositionEvent){
        if(scrollToPositionSelectedEvent.value.isNotEmpty()) {
            val position = findVideoPosition(scrollToPositionSelectedEvent.value)
            Logger.debug(">>>>>>>>>>>>>>>>>>>>>" + "ScrollToPositionSelectedEvent = $position")
            // findVideoPosition returns 0 both for the first item and for a missing id, so only
            // positions of 1 or more scroll. For example, an id at index 4 scrolls to 4 and, 100
            // ms later, asks the adapter to play item 4.
            if(position > 0) {
                viewModel.viewModelScope.launch {
                    staggeredGridLayoutManager.smoothScrollToPosition(
                        binding.recyclerView,
                        null,
                        position
                    )
                    // Playback is asked for 100 ms after the scroll is requested, not when the
                    // scroll ends.
                    delay(100)
                    videoAdapter?.playNextItem(position)
                }
            }
        }
    }

    /**
     * Linear scan that returns the first match. It returns 0 when the adapter or its list is null
     * or no item has the id.
     */
    private fun findVideoPosition(videoId: String): Int {
        videoAdapter?.videoCalls?.let {
            for((index, item) in it.withIndex()) {
                if (item.id == videoId) {
                    return index
                }
            }

        }
        return  0
    }

    /**
     * Only a true value acts, and only when the host is a MainActivity; false is ignored.
     */
    private fun handleBackPressed(isUpClicked: Boolean) {
        if(isUpClicked)
        {
            (activity as? MainActivity)?.run { showPurchaseDialog() }
        }
    }

}
