package app.injection;

import com.dalmero.screen.colorcall.application.MainApplication;

/**
 * Implemented by AppComponent; ApplicationBase casts its component to this type to inject the
 * application.
 */
public interface ApplicationInjector {
  /**
   * Injects the members of the application.
   */
  void injectApplication(MainApplication instance);

}
