/*
 * Shows the incoming-call screen and lets the user answer or end the ringing call through
 * TelecomManager. In onCreate, injection runs first through super.onCreate. The activity then
 * registers on EventBus, sets up the window and player, inflates the binding, and calls
 * readIntentExtras. readIntentExtras fills the caller texts and passes PhoneStateReceiver's
 * current call to bindVideoCall. A call with a theme gets its avatar, background image, video and
 * button animations. A null call gets showDefaultTheme. A ThemeHideEvent closes the task.
 * onDestroy undoes the EventBus registration and releases the player.
 */
package com.dalmero.screen.colorcall.ui.incoming;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelLazy;

import app.cache.CallScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dalmero.screen.colorcall.R;
import com.dalmero.screen.colorcall.application.MainApplication;
import com.dalmero.screen.colorcall.data.db.entity.VideoCall;
import com.dalmero.screen.colorcall.service.PhoneStateReceiver;

import app.binding.AbstractIncomingCallBinding;

import event.ThemeHideEvent;

import logging.Logger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.greenrobot.eventbus.Subscribe;

import video.player.ExoVideoPlayer;

import app.settings.AppConfig;

import app.util.FileCache;
import app.util.WindowUtilsKt;

public final class IncomingActivity extends BaseIncomingActivity {
    /**
     * This is set by injection through IncomingActivityAccessors. Reading it before injection runs
     * throws, as getExoPlayerVideo shows.
     */
    public ExoVideoPlayer exoPlayerVideo;
    public AppConfig appConfig;

    private final Lazy viewModelLazy;
    private final int layoutId;
    /**
     * Both fields come from intent extras and may be null. The text views show an empty string in
     * that case.
     */
    private String numberPhone;
    private String nameContact;
    /**
     * This stays null until onCreate inflates the layout. Every access below throws
     * UninitializedPropertyAccessException if it is used earlier.
     */
    private AbstractIncomingCallBinding binding;

    /**
     * Answers the ringing call. On success the activity is left open, unlike endCall, and errors
     * close the task.
     */
    private final void acceptCall(Context context) {
        try {
            Object systemService = context.getSystemService(Context.TELECOM_SERVICE);
            TelecomManager telecomManager = systemService instanceof TelecomManager ? (TelecomManager)
                    systemService : null;

            // Below Android O nothing happens. On O and later a missing ANSWER_PHONE_CALLS grant
            // returns silently and leaves the screen as it is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                if (telecomManager != null) {
                    telecomManager.acceptRingingCall();
                }
            }
        } catch (Exception e) {
            // Any failure, including a SecurityException from TelecomManager, closes the task and
            // removes it from recents.
            this.finishAndRemoveTask();
            e.printStackTrace();
        }

    }

    /**
     * Hangs up the ringing call and closes the screen.
     */
    private final void endCall(Context context) {
        try {
            Object systemService = context.getSystemService(Context.TELECOM_SERVICE);
            TelecomManager telecomManager = systemService instanceof TelecomManager ? (TelecomManager)
                    systemService : null;

            // Without the grant the method returns before finishing, so the screen stays visible.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ANSWER_PHONE_CALLS) != PackageManager.PERMISSION_GRANTED) {
                return;
            }

            // TelecomManager.endCall is only called on Android P and later. On older versions the
            // screen still closes below, but the call is not ended here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (telecomManager != null) {
                    telecomManager.endCall();
                }
            }

            this.finishAndRemoveTask();
        } catch (Exception e) {
            this.finishAndRemoveTask();
            e.printStackTrace();
        }
    }

    /**
     * With isSwipe true, the left label reads decline and the right reads accept. Otherwise it is
     * the reverse, matching the click handlers in bindVideoCall.
     */
    private final void updateButtonLabels(boolean isSwipe) {
        AbstractIncomingCallBinding abstractIncomingCallBinding = this.binding;
        if (abstractIncomingCallBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractIncomingCallBinding = null;
        }

        abstractIncomingCallBinding.textButtonLeft.setText(isSwipe ?
                this.getString(R.string.decline_call) : this.getString(R.string.accept_call));

        abstractIncomingCallBinding = this.binding;
        if (abstractIncomingCallBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractIncomingCallBinding = null;
        }

        abstractIncomingCallBinding.textButtonRight.setText(isSwipe ?
                this.getString(R.string.accept_call) : this.getString(R.string.decline_call));
    }

    /**
     * The extras are read before bindVideoCall runs, and the texts are set after it. The theme
     * comes from PhoneStateReceiver's static current call, not from the intent.
     */
    private final void readIntentExtras() {
        this.numberPhone = this.getIntent().getStringExtra("phoneNumber");
        this.nameContact = this.getIntent().getStringExtra("nameContact");
        Logger.instance.log(
                Intrinsics.stringPlus(">>>> videoCall from db ", PhoneStateReceiver.Companion.getCurrentCall())
        );
        this.bindVideoCall(PhoneStateReceiver.Companion.getCurrentCall());
        AbstractIncomingCallBinding abstractIncomingCallBinding = this.binding;
        if (abstractIncomingCallBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractIncomingCallBinding = null;
        }

        TextView textView = abstractIncomingCallBinding.textPhoneNumber;
        String text = this.numberPhone;
        // A missing extra shows as empty text, because setText would otherwise receive null.
        if (text == null) {
            text = "";
        }

        textView.setText(text);
        abstractIncomingCallBinding = this.binding;
        if (abstractIncomingCallBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractIncomingCallBinding = null;
        }

        textView = abstractIncomingCallBinding.textNameContact;
        text = this.nameContact;
        if (text == null) {
            text = "";
        }

        textView.setText(text);
    }

    /**
     * Applies a themed call to the screen or falls back to the default theme. The order is:
     * avatar, background, video, both button animations, labels, and then click handlers.
     */
    private final void bindVideoCall(VideoCall videoCall) {
        AbstractIncomingCallBinding abstractIncomingCallBinding;
        if (videoCall == null) {
            Logger.instance.log("showThemeDefault");
            this.showDefaultTheme();
        } else {
            // Swipe themes swap the accept and decline buttons.
            boolean isSwipe = videoCall.isSwipe();
            String pathContactImage = videoCall.getPathContactImage();
            // A theme whose contact image path is null throws here, so stored calls are expected
            // to use an empty string when there is no image.
            Intrinsics.checkNotNull(pathContactImage);
            int idRes;
            if (pathContactImage.length() > 0) {
                abstractIncomingCallBinding = this.binding;
                if (abstractIncomingCallBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    abstractIncomingCallBinding = null;
                }

                AppCompatImageView imageAvatar = abstractIncomingCallBinding.imageAvatar;
                String contactImageId = videoCall.getPathContactImage();
                Intrinsics.checkNotNull(contactImageId);
                // The stored path is treated as a drawable resource ID in decimal, so any
                // non-numeric text throws NumberFormatException and aborts the binding.
                idRes = Integer.parseInt(contactImageId);
                imageAvatar.setImageResource(idRes);
            } else {
                abstractIncomingCallBinding = this.binding;
                if (abstractIncomingCallBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    abstractIncomingCallBinding = null;
                }

                abstractIncomingCallBinding.imageAvatar.setImageResource(R.drawable.crop_img_fake_avatar);
            }

            // Glide loads the theme's preview image into the background view.
            RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(videoCall.getPathImageVideoCall());
            abstractIncomingCallBinding = this.binding;
            if (abstractIncomingCallBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                abstractIncomingCallBinding = null;
            }

            requestBuilder.into(abstractIncomingCallBinding.imageBackground);
            ExoVideoPlayer videoPlayer = this.getExoPlayerVideo();
            abstractIncomingCallBinding = this.binding;
            if (abstractIncomingCallBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                abstractIncomingCallBinding = null;
            }

            FrameLayout containerVideo = abstractIncomingCallBinding.containerVideo;
            Intrinsics.checkNotNullExpressionValue(containerVideo, "binding.containerVideo");
            // The video is played inside the container view. The meaning of the false flag is
            // defined by ExoVideoPlayer.
            videoPlayer.playVideoCall(containerVideo, videoCall, false);
            CallScreenUtils callScreenUtils = CallScreenUtils.instance;
            String buttonName = videoCall.getButtonName();
            Intrinsics.checkNotNull(buttonName);
            // The right button's file name uses isSwipe, and the left uses its negation. For
            // example, when isSwipe is true the right gets the variant for true and the left the
            // variant for false.
            String buttonRightCallName = callScreenUtils.getButtonFileName(isSwipe, buttonName);
            buttonName = videoCall.getButtonName();
            Intrinsics.checkNotNull(buttonName);
            String buttonLeftCallName = callScreenUtils.getButtonFileName(!isSwipe, buttonName);
            FileCache fileCache = FileCache.instance;
            // Despite the names, urlButtonAccept always feeds the left button and urlButtonDecline
            // the right. On swipe themes the left button is decline.
            String urlButtonAccept = fileCache.buttonFile(buttonLeftCallName).toString();
            String urlButtonDecline = fileCache.buttonFile(buttonRightCallName).toString();
            Logger.instance.log(Intrinsics.stringPlus(">>>>>>>urlButtonAccept: ", urlButtonAccept));
            // Each callback writes its result into one button when loading completes.
            // playAnimation is called right after starting the load, whatever the callback does.
            callScreenUtils.loadButtonAnimation(urlButtonAccept, new AcceptAnimationCallback(isSwipe, this));
            abstractIncomingCallBinding = this.binding;
            if (abstractIncomingCallBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                abstractIncomingCallBinding = null;
            }

            abstractIncomingCallBinding.buttonLeft.playAnimation();
            callScreenUtils.loadButtonAnimation(urlButtonDecline, new DeclineAnimationCallback(isSwipe, this));
            abstractIncomingCallBinding = this.binding;
            if (abstractIncomingCallBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                abstractIncomingCallBinding = null;
            }

            abstractIncomingCallBinding.buttonRight.playAnimation();
            this.updateButtonLabels(isSwipe);
            abstractIncomingCallBinding = this.binding;
            if (abstractIncomingCallBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                abstractIncomingCallBinding = null;
            }

            // isSwipe is captured from the enclosing local, so each listener keeps the theme's
            // layout. MainApplication's instance is passed as the context for TelecomManager.
            abstractIncomingCallBinding.buttonLeft.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    if (isSwipe) {
                        IncomingActivity.this.endCall(MainApplication.Companion.getInstance());
                    } else {
                        IncomingActivity.this.acceptCall(MainApplication.Companion.getInstance());
                    }

                }
            });
            abstractIncomingCallBinding = this.binding;
            if (abstractIncomingCallBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                abstractIncomingCallBinding = null;
            }

            // This is the mirror of the left handler: swipe themes accept on the right, and other
            // themes end the call there.
            abstractIncomingCallBinding.buttonRight.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    if (isSwipe) {
                        IncomingActivity.this.acceptCall(MainApplication.Companion.getInstance());
                    } else {
                        IncomingActivity.this.endCall(MainApplication.Companion.getInstance());
                    }

                }
            });
        }

    }

    /**
     * The default layout puts accept on the left and decline on the right, both with bundled icons
     * and no labels changed.
     */
    private final void showDefaultTheme() {
        AbstractIncomingCallBinding abstractIncomingCallBinding = this.binding;
        if (abstractIncomingCallBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractIncomingCallBinding = null;
        }

        abstractIncomingCallBinding.buttonLeft.setAnimation(R.raw.anim_icon_accept_call);
        abstractIncomingCallBinding = this.binding;
        if (abstractIncomingCallBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractIncomingCallBinding = null;
        }

        abstractIncomingCallBinding.buttonRight.setAnimation(R.raw.anim_icon_decline_call);
        abstractIncomingCallBinding = this.binding;
        if (abstractIncomingCallBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractIncomingCallBinding = null;
        }

        abstractIncomingCallBinding.buttonLeft.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                IncomingActivity.this.acceptCall(MainApplication.Companion.getInstance());
            }
        });
        abstractIncomingCallBinding = this.binding;
        if (abstractIncomingCallBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            abstractIncomingCallBinding = null;
        }

        abstractIncomingCallBinding.buttonRight.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                IncomingActivity.this.endCall(MainApplication.Companion.getInstance());
            }
        });
        // Default theme video bundled as a raw resource.
        Uri parsedUri = Uri.parse("android.resource://" + MainApplication.Companion.getInstance().getPackageName() + "/" + R.raw.default_theme);
        if (parsedUri != null) {
            ExoVideoPlayer videoPlayer = this.getExoPlayerVideo();
            AbstractIncomingCallBinding callBinding = this.binding;
            FrameLayout containerVideo;
            if (callBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                containerVideo = null;
            } else {
                containerVideo = callBinding.containerVideo;
            }

            Intrinsics.checkNotNullExpressionValue(containerVideo, "binding.containerVideo");
            String uriText = parsedUri.toString();
            Intrinsics.checkNotNullExpressionValue(uriText, "uri.toString()");
            videoPlayer.playFile(containerVideo, uriText);
        }

    }

    /**
     * EventBus calls this for any ThemeHideEvent posted while the activity is registered, and the
     * screen closes.
     */
    @Subscribe
    public final void onHideTheme(ThemeHideEvent event) {
        this.finishAndRemoveTask();
    }

    /**
     * super.onCreate has to run first, because it triggers injection. That injection sets
     * exoPlayerVideo, which is used a few lines down.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration has to be undone in onDestroy. Otherwise EventBus keeps a reference to the
        // destroyed activity and would still deliver events to it.
        EventBus.getDefault().register(this);
        Window window = this.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "");
        WindowUtilsKt.setTransparentStatusBar(window);
        WindowUtilsKt.setLayoutNoLimits(window);
        // The player is initialised before any video is bound, since readIntentExtras may start
        // playback at the end of this method.
        this.getExoPlayerVideo().init(this);
        AbstractIncomingCallBinding incomingBinding = DataBindingUtil.setContentView(this, this.layoutId);
        Intrinsics.checkNotNullExpressionValue(incomingBinding, "setContentView(this, layoutId)");
        this.binding = incomingBinding;
        if (incomingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            incomingBinding = null;
        }

        incomingBinding.setLifecycleOwner(this);
        // The first getViewModel call resolves the lazy view model through the store and factory
        // providers.
        incomingBinding.setCallData(this.getViewModel());
        // This is called last, because it needs both the binding and the initialised player.
        this.readIntentExtras();
    }

    @Override
    protected void onDestroy() {
        // Unregistering and releasing come before super.onDestroy so that no event or playback
        // reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        this.getExoPlayerVideo().release();
        super.onDestroy();
    }

    /**
     * The view model is only created on first access, through providers that take the store and
     * factory from this activity.
     */
    public IncomingActivity() {
        this.layoutId = R.layout.activity_incoming;
        this.viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(IncomingViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this));
    }

    /**
     * This static accessor lets the animation callbacks reach the private binding. It returns null
     * before onCreate.
     */
    public static final AbstractIncomingCallBinding getBinding(IncomingActivity activity) {
        return activity.binding;
    }

    private IncomingViewModel getViewModel() {
        return (IncomingViewModel)this.viewModelLazy.getValue();
    }

    /**
     * This throws UninitializedPropertyAccessException if injection has not yet assigned the
     * player. The null return that follows is never reached.
     */
    public final ExoVideoPlayer getExoPlayerVideo() {
        ExoVideoPlayer videoPlayer = this.exoPlayerVideo;
        if (videoPlayer != null) {
            return videoPlayer;
        }
        Intrinsics.throwUninitializedPropertyAccessException("exoPlayerVideo");
        return null;
    }
}
