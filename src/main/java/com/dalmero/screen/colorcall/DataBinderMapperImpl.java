/*
 * Turns an inflated layout's root view into its data-binding object. A static table maps each of
 * 24 layout resource IDs to a case number from 1 to 24. getDataBinder looks the layout up,
 * requires the root view's tag to equal the one string expected for that layout, and builds the
 * matching binding class from the given component and view. Layouts not in the table give null.
 * collectDependencies supplies one further mapper from the androidx base adapters package. The
 * static block fills the table when the class is initialised, so it is complete before any lookup
 * can read it.
 */
package com.dalmero.screen.colorcall;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.CallDialogBinding;
import app.binding.CallSettingBinding;
import app.binding.ConfirmNoteBinding;
import app.binding.DialogSetVideoCallSuccessBinding;
import app.binding.FakeCallBinding;
import app.binding.FragmentDetailBinding;
import app.binding.FragmentHomeBinding;
import app.binding.ImageBackgroundBinding;
import app.binding.IncomingCallBindingImpl;
import app.binding.LayoutAdsBinding;
import app.binding.LeftMenuBindingImpl;
import app.binding.MainBindingImpl;
import app.binding.MessageDialogBinding;
import app.binding.NativeFullscreenItemBindingImpl;
import app.binding.PermissionGuideBinding;
import app.binding.PhotoPickerBindingImpl;
import app.binding.PolicyBindingImpl;
import app.binding.QuestionDialogBinding;
import app.binding.RateAppBinding;
import app.binding.SplashBinding;
import app.binding.SwipeTutorialBinding;
import app.binding.ThemeListBinding;
import app.binding.VideoItemBindingImpl;
import app.binding.ViewPagerDetailItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Lookups read only the static layoutIds table, so an instance holds no state of its own and every
 * instance answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout resource IDs and values are the case numbers used in getDataBinder's
     * switch. The capacity 24 equals the number of entries put in the static block. A key that is
     * not present reads as 0, which is why callers test for a value above 0.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(24);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new one-element list is built on every call, so a caller that keeps or changes it does
        // not affect later calls.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An ID that is not in the table gives 0, so the method goes straight to the final return
        // null without reading the view's tag.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only for known layouts. A null tag counts as an error rather than an
            // unknown layout, so a known layout whose root has no tag throws instead of returning
            // null.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string and otherwise throws
            // IllegalArgumentException naming the layout and the tag it received. No case falls
            // through, because every branch ends in a return or a throw. For example, layoutId
            // R.layout.fragment_home gives 13 from the table, the tag must then equal
            // "layout/fragment_home_0", and the result is a new FragmentHomeBinding.
            switch (localizedLayoutId) {
                case 1:
                    // Calling equals on the literal works for a tag of any type: a tag that is not
                    // a String simply fails the match and reaches the throw.
                    if ("layout/activity_incoming_0".equals(tag)) {
                        return new IncomingCallBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_incoming is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_main_0".equals(tag)) {
                        return new MainBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                case 3:
                    if ("layout/dialog_base_confirm_0".equals(tag)) {
                        return new PermissionGuideBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_base_confirm is invalid. Received: " + tag);
                case 4:
                    if ("layout/dialog_bottom_setting_videocall_0".equals(tag)) {
                        return new CallSettingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_bottom_setting_videocall is invalid. Received: " + tag);
                case 5:
                    if ("layout/dialog_confirm_watch_ads_0".equals(tag)) {
                        return new CallDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_confirm_watch_ads is invalid. Received: " + tag);
                case 6:
                    if ("layout/dialog_exit_app_0".equals(tag)) {
                        return new ConfirmNoteBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_exit_app is invalid. Received: " + tag);
                case 7:
                    if ("layout/dialog_fake_screen_0".equals(tag)) {
                        return new FakeCallBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fake_screen is invalid. Received: " + tag);
                case 8:
                    if ("layout/dialog_feedback_0".equals(tag)) {
                        return new QuestionDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_feedback is invalid. Received: " + tag);
                case 9:
                    if ("layout/dialog_invite_rate_app_0".equals(tag)) {
                        return new RateAppBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_invite_rate_app is invalid. Received: " + tag);
                case 10:
                    if ("layout/dialog_invite_rewarded_0".equals(tag)) {
                        return new MessageDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_invite_rewarded is invalid. Received: " + tag);
                case 11:
                    if ("layout/dialog_set_video_call_success_0".equals(tag)) {
                        return new DialogSetVideoCallSuccessBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_set_video_call_success is invalid. Received: " + tag);
                case 12:
                    if ("layout/fragment_detail_0".equals(tag)) {
                        return new FragmentDetailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
                case 13:
                    if ("layout/fragment_home_0".equals(tag)) {
                        return new FragmentHomeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                case 14:
                    if ("layout/fragment_left_menu_0".equals(tag)) {
                        return new LeftMenuBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_left_menu is invalid. Received: " + tag);
                case 15:
                    if ("layout/fragment_picker_photo_0".equals(tag)) {
                        return new PhotoPickerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_picker_photo is invalid. Received: " + tag);
                case 16:
                    if ("layout/fragment_policy_0".equals(tag)) {
                        return new PolicyBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_policy is invalid. Received: " + tag);
                case 17:
                    if ("layout/fragment_profile_0".equals(tag)) {
                        return new ThemeListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
                case 18:
                    if ("layout/fragment_splash_0".equals(tag)) {
                        return new SplashBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
                case 19:
                    if ("layout/item_button_detail_0".equals(tag)) {
                        return new SwipeTutorialBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_button_detail is invalid. Received: " + tag);
                case 20:
                    if ("layout/item_create_theme_0".equals(tag)) {
                        return new ImageBackgroundBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_create_theme is invalid. Received: " + tag);
                case 21:
                    if ("layout/item_native_fullscreen_0".equals(tag)) {
                        return new NativeFullscreenItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_native_fullscreen is invalid. Received: " + tag);
                case 22:
                    if ("layout/item_videocall_0".equals(tag)) {
                        return new VideoItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_videocall is invalid. Received: " + tag);
                case 23:
                    if ("layout/item_viewpaper_detail_0".equals(tag)) {
                        return new ViewPagerDetailItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_viewpaper_detail is invalid. Received: " + tag);
                // Case 24 is the highest number put into layoutIds. A new layout needs both an
                // entry in the static block and a case here. An entry without a case leaves the
                // switch without a match and returns null.
                case 24:
                    if ("layout/layout_ads_0".equals(tag)) {
                        return new LayoutAdsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_ads is invalid. Received: " + tag);
            }
        }
        // Reached for layouts that are not in the table, and for any table value that has no case
        // in the switch.
        return null;
    }

    /**
     * This overload never builds a binding. It either returns null or throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Because of short-circuit order, views[0] is read only after the null and length checks.
        // The method returns null when views is null or empty, when layoutId is not in the table,
        // or when the first view already has a tag. Only views[0] is examined. For example, views
        // = {v} with v.getTag() == null and layoutId R.layout.activity_main (table value 2) gets
        // past every test and reaches the throw. A null element at index 0 would throw
        // NullPointerException from getTag.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Reached only for a known layout whose first view has a null tag.
        throw new RuntimeException("view must have a tag");
    }

    static {
        // Runs once, when the class is initialised. Each number here must match the case with the
        // same number in getDataBinder. Swapping two numbers would send a layout to a case that
        // expects a tag string naming a different layout, so that lookup would throw.
        SparseIntArray sparseIntArray = layoutIds;
        sparseIntArray.put(R.layout.activity_incoming, 1);
        sparseIntArray.put(R.layout.activity_main, 2);
        sparseIntArray.put(R.layout.dialog_base_confirm, 3);
        sparseIntArray.put(R.layout.dialog_bottom_setting_videocall, 4);
        sparseIntArray.put(R.layout.dialog_confirm_watch_ads, 5);
        sparseIntArray.put(R.layout.dialog_exit_app, 6);
        sparseIntArray.put(R.layout.dialog_fake_screen, 7);
        sparseIntArray.put(R.layout.dialog_feedback, 8);
        sparseIntArray.put(R.layout.dialog_invite_rate_app, 9);
        sparseIntArray.put(R.layout.dialog_invite_rewarded, 10);
        sparseIntArray.put(R.layout.dialog_set_video_call_success, 11);
        sparseIntArray.put(R.layout.fragment_detail, 12);
        sparseIntArray.put(R.layout.fragment_home, 13);
        sparseIntArray.put(R.layout.fragment_left_menu, 14);
        sparseIntArray.put(R.layout.fragment_picker_photo, 15);
        sparseIntArray.put(R.layout.fragment_policy, 16);
        sparseIntArray.put(R.layout.fragment_profile, 17);
        sparseIntArray.put(R.layout.fragment_splash, 18);
        sparseIntArray.put(R.layout.item_button_detail, 19);
        sparseIntArray.put(R.layout.item_create_theme, 20);
        sparseIntArray.put(R.layout.item_native_fullscreen, 21);
        sparseIntArray.put(R.layout.item_videocall, 22);
        sparseIntArray.put(R.layout.item_viewpaper_detail, 23);
        sparseIntArray.put(R.layout.layout_ads, 24);
    }
}
