/*
 * Static setters, one per field, that each assign straight into MainActivity, so preferences,
 * appSessionMng and tpMonitoring must not be private for these assignments to compile.
 */
package com.dalmero.screen.colorcall.ui.main;

import app.settings2.AppPreferences;
import monitoring.TpMonitoring;
import session.AppSessionManager;

/** Writes MainActivity's injected fields. */
public final class MainActivityMemberInjector {
  public static void injectAppPreferences(MainActivity instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectAppSessionManager(MainActivity instance, AppSessionManager sessionManager) {
    instance.appSessionMng = sessionManager;
  }

  public static void injectTpMonitoring(MainActivity instance, TpMonitoring tpMonitoring) {
    instance.tpMonitoring = tpMonitoring;
  }
}
