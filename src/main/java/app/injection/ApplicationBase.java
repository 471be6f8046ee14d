package app.injection;

import com.dalmero.screen.colorcall.application.MainApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

/** Base of the application class; holds the application component and injects the application when it is created. */
public abstract class ApplicationBase extends c1.b_2 implements wc.b_2 {
  /**
   * Builds the component from this application, which serves as the context module.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
            @Override
            public Object get() {
                return AppComponent.builder()
                        .applicationContextModule(new vc.a_2(ApplicationBase.this))
                        .build();
            }
        });

  public final ApplicationComponentManager getComponentManager() {
    return componentManager;
  }

  @Override
  public final Object d() {
    return getComponentManager().d();
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate(), so the application's fields are set before the base
    // class's onCreate. The cast fails unless this application is a MainApplication.
    ApplicationInjector injector = (ApplicationInjector) d();
    injector.injectApplication((MainApplication) wc.d_2.a(this));
    super.onCreate();
  }
}
