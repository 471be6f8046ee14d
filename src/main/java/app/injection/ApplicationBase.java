/*
 * Application base that owns the application component through Hilt's ApplicationComponentManager
 * and injects the application at startup. The manager's supplier builds AppComponent with a
 * context module wrapping this application. onCreate then casts the component to
 * ApplicationInjector and injects before the superclass onCreate runs.
 */
package app.injection;

import com.dalmero.screen.colorcall.application.MainApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import androidx.multidex.MultiDexApplication;

/** Base of the application class; holds the application component and injects the application when it is created. */
public abstract class ApplicationBase extends MultiDexApplication implements GeneratedComponentManager<Object> {
  /**
   * The supplier runs only when the manager first needs the component, and the manager keeps that
   * result for later calls.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
            @Override
            public Object get() {
                return AppComponent.builder()
                        .applicationContextModule(new ApplicationContextModule(ApplicationBase.this))
                        .build();
            }
        });

  public final ApplicationComponentManager getComponentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Injection happens before super.onCreate(), so the injected fields are set before the
   * superclass's startup work.
   */
  @Override
  public void onCreate() {
    ((ApplicationInjector) generatedComponent()).injectApplication((MainApplication) UnsafeCasts.unsafeCast(this));
    super.onCreate();
  }
}
