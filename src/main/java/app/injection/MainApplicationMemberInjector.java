/*
 * Static setters, one per dependency, that the component calls to assign MainApplication's
 * injected fields directly; none checks for null, and each overwrites any earlier value.
 */
package app.injection;

import com.dalmero.screen.colorcall.application.MainApplication;

import app.remoteconfig.LoadConfigUseCase;
import app.remoteconfig.LoadRemoteConfigUseCase;
import app.settings2.AppPreferences;
import monitoring.TpMonitoring;
import session.AppSessionManager;

/**
 * Writes MainApplication's injected fields.
 */
public final class MainApplicationMemberInjector {
  /**
   * The app id string lands in MOBILE_ID.
   */
  public static void injectAppId(MainApplication instance, String appId) {
    instance.MOBILE_ID = appId;
  }

  public static void injectLoadRemoteConfig(MainApplication instance, LoadRemoteConfigUseCase useCase) {
    instance.loadRemoteConfigUseCase = useCase;
  }

  /**
   * The LoadConfigUseCase is stored in initPrivateKeyUseCase.
   */
  public static void injectLoadConfig(MainApplication instance, LoadConfigUseCase useCase) {
    instance.initPrivateKeyUseCase = useCase;
  }

  public static void injectSessionManager(MainApplication instance, AppSessionManager sessionManager) {
    instance.appSessionMng = sessionManager;
  }

  /**
   * The app name string lands in HEADER_USER_AGENT.
   */
  public static void injectAppName(MainApplication instance, String appName) {
    instance.HEADER_USER_AGENT = appName;
  }

  public static void injectPreferences(MainApplication instance, AppPreferences preferences) {
    instance.preferencesHelper = preferences;
  }

  public static void injectTpMonitoring(MainApplication instance, TpMonitoring tpMonitoring) {
    instance.tpMonitoring = tpMonitoring;
  }
}
