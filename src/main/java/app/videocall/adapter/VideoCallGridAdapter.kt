/*
 * Binds a create cell and theme cells, and drives one shared ExoVideoPlayer. The player is
 * initialised lazily on the first playNextItem and tracked by playerReady, so reset, setPlaying
 * and releasePlayer touch it only after init. Clicks leave the adapter as EventBus events, not
 * callbacks. setVideoCalls and setShowIcons do not notify the RecyclerView, so callers must notify
 * after calling them; reset notifies by itself.
 */
package app.videocall.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding.PhotoFrameBaseBinding
import app.binding.VideoItemBinding
import app.cache.CallScreenUtils
import app.settings.AppConfig
import app.util.setOnSafeClickListener
import com.bumptech.glide.Glide
import com.dalmero.screen.colorcall.R
import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import event.CreateThemEvent
import event.DeleteItemEvent
import event.DetailsClickEvent
import org.greenrobot.eventbus.EventBus
import session.AppSessionManager
import video.player.ExoVideoPlayer

/**
 * The theme grid of the home screen ([viewType] "home") and of "My themes" ("mytheme"). Its first cell
 * creates a theme from a photo; a theme cell opens the theme's detail, and in "My themes" its delete icon
 * asks to remove it. One cell at a time plays its video preview.
 */
class VideoCallGridAdapter(
    private val context: Context,
    private val videoPlayer: ExoVideoPlayer,
    private val viewType: String = "home",
    private val urlBuilder: AppConfig,
    private val appSessionMng: AppSessionManager
) : RecyclerView.Adapter<VideoCallGridAdapter.ItemHolder>() {

    /** The cells: the create cell first, then the themes, so a theme's index is its adapter position. */
    var videoCalls: List<VideoCall>? = null
        /**
         * Only setVideoCalls and reset write the list; null means nothing is loaded and the grid
         * shows no cells.
         */
        private set
    private var showIcons = false
    /**
     * Stays false until playNextItem initialises the player, and goes back to false after
     * releasePlayer.
     */
    private var playerReady = false
    /**
     * Kept from onAttachedToRecyclerView so playNextItem can find the on-screen holder for a
     * position.
     */
    private var recyclerView: RecyclerView? = null

    class ItemHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    fun setVideoCalls(themes: List<VideoCall>) {
        /**
         * The placeholder with id CREATE_ID is what getItemViewType turns into the create layout.
         * Three themes give four cells, with the first theme at position 1.
         */
        videoCalls = listOf(VideoCall(CREATE_ID, "", "")) + themes
    }

    fun setShowIcons(show: Boolean) {
        showIcons = show
    }

    /** Empties the grid and stops the preview (before the list is loaded again). */
    @SuppressLint("NotifyDataSetChanged")
    fun reset() {
        videoCalls = null
        // hideView runs only when init has happened.
        if (playerReady) videoPlayer.hideView()
        notifyDataSetChanged()
    }

    /** true: the previews play (a menu or sheet over the grid closed); false: they pause. */
    fun setPlaying(isPlaying: Boolean) {
        if (playerReady) videoPlayer.setPlayerVisible(isPlaying)
    }

    /** Plays the preview of the theme at [position] in its cell, if the cell is on screen. */
    fun playNextItem(position: Int) {
        // A null list or an out-of-range position ends the call without playing anything.
        val videoCall = videoCalls?.getOrNull(position) ?: return
        // A cell scrolled off screen has no holder, so nothing plays.
        val holder = recyclerView?.findViewHolderForAdapterPosition(position) as? ItemHolder ?: return
        // The create cell's binding fails this cast, so position 0 never plays.
        val binding = holder.binding as? VideoItemBinding ?: return
        // The player is initialised once and then reused for every cell until releasePlayer.
        if (!playerReady) {
            videoPlayer.init(context)
            playerReady = true
        }
        videoPlayer.playVideoCall(binding.videoPlayerContainer, videoCall, true)
    }

    fun releasePlayer() {
        // After release, the next playNextItem initialises the player again.
        if (playerReady) videoPlayer.release()
        playerReady = false
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun getItemCount(): Int = videoCalls?.size ?: 0

    /**
     * The `!!` holds because RecyclerView asks only for positions below getItemCount, which is 0
     * while the list is null.
     */
    override fun getItemViewType(position: Int): Int = if (videoCalls!![position].id == CREATE_ID) TYPE_CREATE else TYPE_THEME

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): ItemHolder {
        val layout = if (type == TYPE_CREATE) R.layout.item_create_theme else R.layout.item_videocall
        val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), layout, parent, false)
        return ItemHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val binding = holder.binding
        // The create cell gets only its click listener and returns before any theme binding.
        if (binding is PhotoFrameBaseBinding) {
            binding.root.setOnSafeClickListener { EventBus.getDefault().post(CreateThemEvent(viewType)) }
            return
        }
        binding as VideoItemBinding
        val videoCall = videoCalls!![position]
        Glide.with(context)
            .load(if (videoCall.isTypeCrop) videoCall.pathImageVideoCall else videoCall.toUrl(minResolution = true, urlBuilder = urlBuilder))
            .into(binding.imageView)
        // The name and avatar come from the position, not the theme, so a theme that moves shows a
        // different name.
        binding.userNameText.setText(CallScreenUtils.getNameResId(position))
        binding.avatarImage.setImageResource(CallScreenUtils.getAvatarResId(position))
        binding.iconLeftCall.setAnimation(R.raw.anim_icon_decline_call)
        binding.iconRightCall.setAnimation(R.raw.anim_icon_accept_call)
        binding.iconLeftCall.playAnimation()
        binding.iconRightCall.playAnimation()
        binding.iconDelete.visibility = if (showIcons) View.VISIBLE else View.GONE
        // The downloaded icon needs both showIcons and an applied theme.
        binding.iconDownloaded.visibility = if (showIcons && videoCall.isApplied) View.VISIBLE else View.GONE
        // The lambda captures this bind's theme, so a rebind replaces it with the current one.
        binding.iconDelete.setOnSafeClickListener { EventBus.getDefault().post(DeleteItemEvent(videoCall)) }
        binding.animCard.setOnSafeClickListener {
            // The session already holds this theme when the event is posted.
            appSessionMng.setCurrentVideoCall(videoCall)
            // drop(1) removes the create placeholder, so the receiver gets only themes.
            EventBus.getDefault().post(DetailsClickEvent(videoCall, videoCalls!!.drop(1)))
        }
    }

    companion object {
        private const val CREATE_ID = "create"
        /**
         * View types handed from getItemViewType to onCreateViewHolder to choose the layout.
         */
        private const val TYPE_CREATE = 0
        private const val TYPE_THEME = 1
    }
}
