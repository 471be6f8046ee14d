/*
 * Abstract fragment-scoped component type that combines the injector interfaces of the app's
 * fragments and dialogs with Hilt's fragment component and its view-model factory entry point.
 * FragmentCImpl in AppComponent extends it and implements each injector method, some with empty
 * bodies, while delegating the view-model factory to its activity component.
 */
package app.injection;

import com.dalmero.screen.colorcall.ui.dialog.VideoCallSuccessDialogInjector;
import com.dalmero.screen.colorcall.ui.dialog.PermissionRequestDialogInjector;
import com.dalmero.screen.colorcall.ui.dialog.PermissionAcceptDialogInjector;

import app.hilt.AppScreensInjector;
import app.home.HomeFragmentInjector;
import app.leftmenu.LeftMenuFragmentInjector;
import app.ui.PhotoComponent;

import detail.DetailFragmentInjector;

import exit.ExitAppDialogInjector;

import profile.ProfileFragmentInjector;

import splash.SplashFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentInjectorBase implements DetailFragmentInjector, PermissionRequestDialogInjector, PermissionAcceptDialogInjector, VideoCallSuccessDialogInjector, ExitAppDialogInjector, HomeFragmentInjector, LeftMenuFragmentInjector, PhotoComponent, AppScreensInjector, ProfileFragmentInjector, SplashFragmentInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {}
