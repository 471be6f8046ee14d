/*
 * Shows one row per entry of the buttons list. Each row has accept and decline labels and a Lottie
 * icon on the left and right. The swipe flag held in the DetailViewModel decides which side is
 * accept: when it is true, left is decline and right is accept. Binding a row sets the labels and
 * starts loading both icons through CallScreenUtils, which hands the result to
 * LeftIconAnimationCallback or RightIconAnimationCallback; those read the AppConfig through
 * getUrlBuilder. Tapping the swipe icon flips the flag and redraws every row, and updateCall
 * replaces the call and list and resets the flag from the call.
 */
package app.videocall.adapter;

import org.greenrobot.eventbus.EventBus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SwipeTutorialBaseBinding;
import app.cache.CallScreenUtils;
import event.SwipeEvent;
import session.AppSessionManager;
import app.settings.AppConfig;
import app.util.FileCache;

import com.airbnb.lottie.LottieAnimationView;
import com.dalmero.screen.colorcall.R;
import com.dalmero.screen.colorcall.data.db.entity.VideoCall;
import com.dalmero.screen.colorcall.ui.detail.DetailViewModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CallButtonAdapter extends RecyclerView.Adapter<CallButtonAdapter.ButtonViewHolder> {
    private final AppSessionManager appSessionMng;
    private final Context context;
    /**
     * Never null, since the constructor and updateCall both check it; getItemCount reads its size
     * directly.
     */
    private List<String> buttons;
    /**
     * Supplies the button definitions used to find each side's name and URL; updateCall replaces
     * it.
     */
    private VideoCall videoCall;
    /**
     * Holds the swipe flag shared by every row, so one row's toggle changes all of them.
     */
    private final DetailViewModel viewModel;
    private final AppConfig urlBuilder;

    @SuppressLint("ClickableViewAccessibility")
    public final class ButtonViewHolder extends RecyclerView.ViewHolder {
        private SwipeTutorialBaseBinding binding;

        /**
         * With swipe true the left text reads decline and the right reads accept; with false the
         * two are swapped.
         */
        private final void updateLabels(boolean swipe) {
            this.binding.leftCallText.setText(swipe ? CallButtonAdapter.this.context.getString(R.string.decline_call) : CallButtonAdapter.this.context.getString(R.string.accept_call));
            this.binding.rightCallText.setText(swipe ? CallButtonAdapter.this.context.getString(R.string.accept_call) : CallButtonAdapter.this.context.getString(R.string.decline_call));
        }

        /**
         * The flag is shared, so notifyDataSetChanged rebinds every row to keep the others in step
         * with the one tapped.
         */
        private final void onDecisionClick(int position) {
            CallButtonAdapter.this.viewModel.setSwipe(!CallButtonAdapter.this.viewModel.isSwipe());
            updateLabels(CallButtonAdapter.this.viewModel.isSwipe());
            updateAnimations(position, CallButtonAdapter.this.viewModel.isSwipe());
            CallButtonAdapter.this.notifyDataSetChanged();
        }

		private final void updateAnimations(final int position, final boolean swipe) {
            final LottieAnimationView leftIcon = this.binding.iconLeftCall;
            Intrinsics.checkNotNullExpressionValue(leftIcon, "binding.iconLeftCall");
            final LottieAnimationView rightIcon = this.binding.iconRightCall;
            Intrinsics.checkNotNullExpressionValue(rightIcon, "binding.iconRightCall");
            CallScreenUtils callScreenUtils = CallScreenUtils.instance;
            // Left looks up the name for the negated flag and right for the flag itself, so the
            // two sides take opposite names for the same position.
            String leftButtonName = callScreenUtils.getButtonNameByPosition(CallButtonAdapter.this.videoCall.getButtons(), position, !CallButtonAdapter.this.viewModel.isSwipe());
            String rightButtonName = callScreenUtils.getButtonNameByPosition(CallButtonAdapter.this.videoCall.getButtons(), position, CallButtonAdapter.this.viewModel.isSwipe());
            // One URL serves both sides, so if it is empty both sides fall back to the bundled
            // animations.
            final String buttonUrlByPosition = callScreenUtils.getButtonUrlByPosition(CallButtonAdapter.this.videoCall.getButtons(), position, CallButtonAdapter.this.appSessionMng);
            if (!(leftButtonName.length() > 0) || !(buttonUrlByPosition.length() > 0)) {
                // This bundled fallback follows updateLabels: with swipe true the left side shows
                // decline, and with false it shows accept.
                leftIcon.setAnimation(CallButtonAdapter.this.viewModel.isSwipe() ? R.raw.anim_icon_decline_call : R.raw.anim_icon_accept_call);
            } else {
                // The cached file for the name is tried first; the callback switches to a remote
                // URL if that load reports an error.
                callScreenUtils.loadComposition(FileCache.instance.buttonFile(leftButtonName).toString(), new LeftIconAnimationCallback(CallButtonAdapter.this, leftButtonName, buttonUrlByPosition, leftIcon));
            }
            if (!(rightButtonName.length() > 0) || !(buttonUrlByPosition.length() > 0)) {
                rightIcon.setAnimation(CallButtonAdapter.this.viewModel.isSwipe() ? R.raw.anim_icon_accept_call : R.raw.anim_icon_decline_call);
            } else {
                callScreenUtils.loadComposition(FileCache.instance.buttonFile(rightButtonName).toString(), new RightIconAnimationCallback(CallButtonAdapter.this, rightButtonName, buttonUrlByPosition, rightIcon));
            }
            leftIcon.setFailureListener(e -> onLeftIconFailure(e));
            rightIcon.setFailureListener(e -> onRightIconFailure(e));
        }

        // Load failures of the icons are ignored.
        private void onLeftIconFailure(Throwable e) {}

        private void onRightIconFailure(Throwable e) {}

        /**
         * The position is captured when the row is bound, so a click toggles using that position
         * until the row is rebound.
         */
        public final void bind(final int position) {
            updateLabels(CallButtonAdapter.this.viewModel.isSwipe());
            updateAnimations(position, CallButtonAdapter.this.viewModel.isSwipe());
            this.binding.swipeIcon.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    CallButtonAdapter.ButtonViewHolder.this.onDecisionClick(position);
                }
            });
        }

        public ButtonViewHolder(SwipeTutorialBaseBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
            // On ACTION_DOWN, a SwipeEvent(false) is posted. Returning true for
            // every action keeps the rest of the gesture on this layout.
            binding.rootLayout.setOnTouchListener(new View.OnTouchListener() {
                public final boolean onTouch(View view, MotionEvent event) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        EventBus.getDefault().post(new SwipeEvent(false));
                        return true;
                    }
                    return true;
                }
            });
        }

    }

    /**
     * Static accessor that lets the icon callbacks in this package reach the adapter's private
     * AppConfig.
     */
    public static final AppConfig getUrlBuilder(CallButtonAdapter adapter) {
        return adapter.urlBuilder;
    }

    @Override
    public int getItemCount() {
        return buttons.size();
    }

    @Override
    public void onBindViewHolder(ButtonViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // An empty list binds nothing, and the range check skips any position outside the list,
        // leaving that row as it was last bound.
        if (buttons.isEmpty()) {
            return;
        }
        if (position >= 0 && buttons.size() > position) {
            viewHolder.bind(position);
        }
    }

    @Override
    public ButtonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row view itself.
        SwipeTutorialBaseBinding binding = SwipeTutorialBaseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n\t\t\tLayoutInflat…,\n\t\t\tparent,\n\t\t\tfalse\n\t\t)");
        return new ButtonViewHolder(binding);
    }

    
    /**
     * Resets the swipe flag from the new call, dropping any toggle made earlier, then rebinds
     * every row.
     */
    public final void updateCall(VideoCall videoCall, List<String> buttons) {
        Intrinsics.checkNotNullParameter(videoCall, "videoCall");
        Intrinsics.checkNotNullParameter(buttons, "buttons");
        this.buttons = buttons;
        this.videoCall = videoCall;
        this.viewModel.setSwipe(videoCall.isSwipe());
        notifyDataSetChanged();
    }

    public CallButtonAdapter(Context context, VideoCall videoCall, List<String> buttons, AppConfig urlBuilder, AppSessionManager appSessionManager, DetailViewModel viewModel) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(videoCall, "videoCall");
        Intrinsics.checkNotNullParameter(buttons, "buttons");
        Intrinsics.checkNotNullParameter(urlBuilder, "urlBuilder");
        Intrinsics.checkNotNullParameter(appSessionManager, "appSessionMng");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.context = context;
        this.videoCall = videoCall;
        this.buttons = buttons;
        this.urlBuilder = urlBuilder;
        this.appSessionMng = appSessionManager;
        this.viewModel = viewModel;
    }
}
