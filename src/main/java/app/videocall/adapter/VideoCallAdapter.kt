/*
 * Feeds a RecyclerView with full-screen call-screen previews and can mix native ad pages among
 * them. rebuildList copies videoCalls into displayList and inserts marker entries with id "55555".
 * getItemViewType maps those markers to type 2, and onCreateViewHolder then inflates an ad layout
 * for type 2 and a preview layout for type 1. Ad pages request a native ad asynchronously on every
 * bind. Preview pages load their image with Glide and fill a caller name and avatar chosen by
 * position, while playback calls are forwarded to the shared ExoVideoPlayer.
 */
package app.videocall.adapter

import app.ads.AdCoordinator
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dalmero.screen.colorcall.R
import com.dalmero.screen.colorcall.application.MainApplication
import com.dalmero.screen.colorcall.data.db.entity.VideoCall
import app.settings.AppConfig
import app.binding.NativeFullscreenItemBinding
import app.binding.ViewPagerDetailItemBinding
import event.SwipeEvent
import logging.Logger as AppLog
import org.greenrobot.eventbus.EventBus
import video.player.ExoVideoPlayer
import app.cache.CallScreenUtils

class VideoCallAdapter(
	private val context: Context,
	private val videoCalls: List<VideoCall>,
	private val loadFromUrl: Boolean,
	private val urlBuilder: AppConfig,
	private val exoPlayVideo: ExoVideoPlayer,
	private val insertAds: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Flipped on each native-ad callback and reset to false whenever a preview page is bound; show
	 * tracking runs only on callbacks that find it true.
	 */
	private var adLoading = false
	/**
	 * The list the adapter actually shows; it stays empty until rebuildList runs, so getItemCount
	 * is 0 before then.
	 */
	private val displayList: MutableList<VideoCall> = mutableListOf()

	// Inserts a native ad entry (id "55555") before every third item counted outward from the given position.
	fun rebuildList(adLimit: Int) {
		displayList.clear()

		if (!insertAds) {
			displayList.addAll(videoCalls)
			return
		}

		// Example: adLimit 4 with ten calls puts ads before calls 1 and 7, each a distance of 3
		// from 4, but none before call 4, since a distance of 0 matches neither branch, giving c0,
		// ad, c1 to c6, ad, c7 to c9.
		var videoCount = 0

		for (call in videoCalls) {
			if (videoCount > adLimit
				&& (videoCount - adLimit) % 3 == 0
			) {
				displayList.add(VideoCall("55555", "", ""))
			} else if (adLimit > videoCount
				&& (adLimit - videoCount) % 3 == 0
			) {
				displayList.add(VideoCall("55555", "", ""))
			}

			displayList.add(call)
			videoCount++
		}
		// A full refresh is used because inserted ads shift the position of every later entry.
		notifyDataSetChanged()
	}

	fun getContext(): Context {
		return context
	}

	fun getDisplayList(): List<VideoCall> {
		return displayList
	}

	fun playVideo(viewGroup: ViewGroup, videoCall: VideoCall, isPrePlay: Boolean) {
		exoPlayVideo.playVideoCall(viewGroup, videoCall, isPrePlay)
	}

	fun releasePlayer() {
		exoPlayVideo.release()
	}

	override fun getItemCount(): Int {
		return displayList.size
	}

	override fun getItemViewType(position: Int): Int {
		// Only the marker id selects the ad type; every other entry is shown as a preview.
		if (displayList[position].id == "55555") {
			return 2
		}
		return 1
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		if (viewType == 2) {
			val binding = NativeFullscreenItemBinding.inflate(
				LayoutInflater.from(parent.context),
				parent,
				false
			)
			return AdViewHolder(binding)
		}

		val binding = ViewPagerDetailItemBinding.inflate(
			LayoutInflater.from(parent.context),
			parent,
			false
		)
		return VideoCallViewHolder(binding)
	}

	override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
		if (viewHolder is VideoCallAdapter.AdViewHolder) {
			val viewGroup = viewHolder.binding.adPlaceDetail

			// A fresh NativeAdView is inflated on each bind and has no parent until the callback
			// adds it to the ad slot.
			val view = LayoutInflater.from(getContext()).inflate(R.layout.native_ad_detail, null)
			val layoutAd = view as com.google.android.gms.ads.nativead.NativeAdView

			AdCoordinator.loadNativeAd(context.applicationContext) { adNativeView ->
				if (adLoading) {
					AppLog.log(">>>>>>NativeAd showNativeAds")
					MainApplication.instance.tpMonitoring
						.trackAdShow(
							context.getString(R.string.admod_ad_native_id),
							"native",
							if (adNativeView != null) 1 else 0,
							if (adNativeView != null) 1 else 0
						)
				}
				adLoading = adLoading.not()
				// When no ad arrives, the slot is emptied so no earlier ad view stays in it.
				if (adNativeView == null) {
					viewGroup.removeAllViews()
					return@loadNativeAd
				}

				AdCoordinator.bindNativeAdViews(layoutAd)
				AdCoordinator.populateAdView(adNativeView, layoutAd)

				// Clearing first keeps at most one ad view in the slot when the same holder is
				// bound again.
				viewGroup.removeAllViews()
				viewGroup.addView(layoutAd)
			}

		} else if (viewHolder is VideoCallViewHolder) {
			adLoading = false
			viewHolder.bind(displayList[position], position)
		}
	}

	private inner class AdViewHolder(
		val binding: NativeFullscreenItemBinding
	) :
		RecyclerView.ViewHolder(binding.root)

	@SuppressLint("ClickableViewAccessibility")
	inner class VideoCallViewHolder(
		val binding: ViewPagerDetailItemBinding
	) :
		RecyclerView.ViewHolder(binding.root) {
		init {
			// Consumes every touch and posts a swipe event when a gesture starts.
			binding.root.setOnTouchListener { _, event ->
				if (event.actionMasked == MotionEvent.ACTION_DOWN) {
					EventBus.getDefault().post(SwipeEvent(true))
				}
				true
			}
		}

		fun bind(videoCall: VideoCall, position: Int) {
			if (loadFromUrl) {
				Glide
					.with(context)
					.load(videoCall.url)
					.into(binding.imageView)
				// Stores the remote url as the image path, so later readers of pathImageVideoCall
				// get the image that was shown.
				videoCall.pathImageVideoCall = videoCall.url
			} else {
				// Cropped entries load their local image path, while the others use a
				// minimum-resolution url built through AppConfig.
				val load = if (videoCall.isTypeCrop) {
					Glide
						.with(context)
						.load(videoCall.pathImageVideoCall)
				} else {
					Glide
						.with(context)
						.load(videoCall.toUrl(minResolution = true, urlBuilder = urlBuilder))
				}

				load.into(binding.imageView)
			}

			val userName = binding.layoutFakeCall.findViewById<TextView>(R.id.userName)
			// The name is chosen by adapter position, so inserted ad entries change which name a
			// given call receives.
			userName.setText(
				context.getString(
					CallScreenUtils.getUserNameRes(
						position
					)
				)
			)

			if (videoCall.pathContactImage.isNullOrEmpty()) {
				val imgFakeAvatar =
					binding.layoutFakeCall.findViewById<ImageView>(R.id.imgFakeAvatar)
				imgFakeAvatar.setImageResource(CallScreenUtils.getAvatarRes(position))
			} else {
				val imgFakeAvatar = binding.layoutFakeCall.findViewById<ImageView>(R.id.imgFakeAvatar)
				// A non-empty pathContactImage must hold a decimal drawable resource id; any other
				// text makes parseInt throw NumberFormatException.
				imgFakeAvatar.setImageResource(Integer.parseInt(videoCall.pathContactImage!!))
			}
		}
	}
}
