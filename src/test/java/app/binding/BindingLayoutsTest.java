/*
 * Inflates the app's data-binding layouts and checks the generated bindings by reflection: each
 * non-static View field must hold a view from that binding's own tree, the root's tag must be
 * cleared, and pending bindings must run. Other tests pin field-to-id pairs whose names differ,
 * show that activity_main's included ads layout is a nested binding that follows the outer one's
 * rebinding and lifecycle owner, and follow left-menu clicks through the view model to its
 * listener.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.leftmenu.MenuListener;

import com.dalmero.screen.colorcall.R;
import com.dalmero.screen.colorcall.ui.leftmenu.LeftMenuViewModel;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {
    /**
     * The app theme is applied over the application context so the layouts' themed attributes
     * resolve.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_ColorCall));

    /**
     * The FrameLayout parent supplies layout params without attaching the root; the generic return
     * lets each caller assign to its own binding type without a cast.
     */
    private <T extends ViewDataBinding> T inflate(int layoutId) {
        return DataBindingUtil.inflate(inflater, layoutId, new FrameLayout(inflater.getContext()), false);
    }

    /** Each mapped layout gives its binding, with every view field filled from the layout's own tree. */
    @Test
    public void everyMappedLayoutBindsEachViewInItsSlot() throws Exception {
        int[] layouts = {R.layout.activity_incoming, R.layout.activity_main, R.layout.dialog_base_confirm,
                R.layout.dialog_bottom_setting_videocall, R.layout.dialog_confirm_watch_ads, R.layout.dialog_exit_app,
                R.layout.dialog_fake_screen, R.layout.dialog_feedback, R.layout.dialog_invite_rate_app,
                R.layout.dialog_invite_rewarded, R.layout.dialog_set_video_call_success, R.layout.fragment_detail,
                R.layout.fragment_home, R.layout.fragment_left_menu, R.layout.fragment_picker_photo,
                R.layout.fragment_policy, R.layout.fragment_profile, R.layout.fragment_splash,
                R.layout.item_button_detail, R.layout.item_create_theme, R.layout.item_native_fullscreen,
                R.layout.item_videocall, R.layout.item_viewpaper_detail, R.layout.layout_ads};
        for (int layout : layouts) {
            // The entry name labels every assertion, so a failure names the layout.
            String name = inflater.getContext().getResources().getResourceEntryName(layout);
            ViewDataBinding binding = inflate(layout);
            assertNotNull(name, binding);
            View root = binding.getRoot();
            // Generated bindings clear the tags that mark bound views, so a tag left on the root
            // means it was not processed.
            assertNull(name + " keeps its layout tag", root.getTag());
            // Walks up to, but not into, ViewDataBinding, so view fields declared in abstract
            // binding superclasses are checked as well.
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (View.class.isAssignableFrom(field.getType()) && !Modifier.isStatic(field.getModifiers())) {
                        // Fields may not be public, so access is forced before reading.
                        field.setAccessible(true);
                        View view = (View) field.get(binding);
                        assertNotNull(name + "." + field.getName(), view);
                        assertTrue(name + "." + field.getName() + " is in the layout", isIn(view, root));
                    }
                }
            }
            // A new binding starts with every field dirty, so pending work is expected before the
            // first run and none after.
            assertTrue(name, binding.hasPendingBindings());
            binding.executePendingBindings();
            assertFalse(name, binding.hasPendingBindings());
        }
    }

    /**
     * Walks up from the view one parent at a time: true once the walk reaches root, false on
     * running out of parents; the root itself returns true at once.
     */
    private static boolean isIn(View view, View root) {
        for (ViewParent v = view.getParent(); view != root; v = v.getParent()) {
            if (v == null) {
                return false;
            }
            view = (View) v;
        }
        return true;
    }

    /** Fields under one name hold the view of that name (the yes/no and call-label slips). */
    @Test
    public void namedFieldsHoldTheirViews() {
        // The binding's type comes from the assignment, through inflate's generic return.
        QuestionDialogBaseBinding feedback = inflate(R.layout.dialog_feedback);
        assertEquals(R.id.btn_yes, feedback.btnYes.getId());
        assertEquals(R.id.btn_no, feedback.btnNo.getId());
        // Inflated through the binding's own static inflate rather than DataBindingUtil, so both
        // paths are exercised.
        FakeScreenDialogBinding preview = FakeScreenDialogBinding.inflate(inflater);
        assertEquals(R.id.tvLeftCall, preview.tvLeftCall.getId());
        assertEquals(R.id.tvRightCall, preview.tvRightCall.getId());
        AbstractThemeBinding confirm = inflate(R.layout.dialog_base_confirm);
        assertEquals(R.id.btnYes, confirm.btnYes.getId());
        assertEquals(R.id.btnNo, confirm.btnNo.getId());
        // Field and id names differ here, so only this assertion ties tvExtra1 to txtFirstMessage.
        assertEquals(R.id.txtFirstMessage, confirm.tvExtra1.getId());
        assertEquals(R.id.icTickPermissionManagerDefaultPhone, confirm.doneManagerDefaultPhone.getId());
    }

    /** activity_main's included layout_ads is bound as its own binding, which rebinds through the main one. */
    @Test
    public void includedLayoutIsAContainedBinding() {
        AbstractMainBinding main = inflate(R.layout.activity_main);
        AdContainerBinding ads = main.adContainer;
        assertTrue(ads instanceof LayoutAdsBinding);
        // The included root sits directly under the main root.
        assertSame(main.getRoot(), ads.getRoot().getParent());
        assertEquals(R.id.adView, ads.adView.getId());
        main.executePendingBindings();
        // Running the outer binding's pending work ran the included one's as well.
        assertFalse(ads.hasPendingBindings());

        ads.invalidateAll();
        // Invalidating the included binding marks the outer one pending, so rebinding goes through
        // main.
        assertTrue(main.hasPendingBindings());
        main.executePendingBindings();
        assertFalse(ads.hasPendingBindings());

        // A bare owner whose registry never moves state; only its identity is checked.
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        main.setLifecycleOwner(owner);
        // The owner set on the outer binding is passed to the included one.
        assertSame(owner, ads.getLifecycleOwner());
    }

    /** The left menu's close button and its two rows reach the view model set last. */
    @Test
    public void leftMenuClicksReachTheViewModel() {
        AbstractLeftMenuBinding menu = inflate(R.layout.fragment_left_menu);
        List<String> calls = new ArrayList<>();
        MenuListener listener = new MenuListener() {
            @Override
            public void onBackPressed() {
                calls.add("close");
            }

            @Override
            public void onHomeClick() {
                calls.add("policy");
            }

            @Override
            public void onBackNavigation() {
                calls.add("themes");
            }
        };
        LeftMenuViewModel viewModel = new LeftMenuViewModel();
        // The listener is in place before the view model reaches the binding.
        viewModel.setListener(listener);
        menu.setViewModel(viewModel);
        // Executing pending bindings attaches the click handlers before the clicks below.
        menu.executePendingBindings();
        menu.imgMenu.performClick();
        menu.layoutMenuMid.performClick();
        menu.layoutMenuBottom.performClick();
        // imgMenu calls onBackPressed, layoutMenuMid onBackNavigation and layoutMenuBottom
        // onHomeClick, each once and in click order.
        assertEquals(Arrays.asList("close", "themes", "policy"), calls);
    }
}
