/*
 * Abstract activity-scoped component type that combines the injector interfaces of three
 * activity-level screens with Hilt's activity component, view-model factory and fragment-builder
 * entry points. ActivityCImpl in AppComponent extends it and supplies the methods.
 */
package app.injection;

import com.dalmero.screen.colorcall.ui.dialog.PreviewScreenDialogInjector;
import com.dalmero.screen.colorcall.ui.incoming.IncomingActivityInjector;
import com.dalmero.screen.colorcall.ui.main.MainActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityInjectorBase implements PreviewScreenDialogInjector, IncomingActivityInjector, MainActivityInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {}
