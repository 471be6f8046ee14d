/*
 * BaseIncomingActivity.injectOnce casts its generated component to this interface to inject the
 * activity.
 */
package com.dalmero.screen.colorcall.ui.incoming;

public interface IncomingActivityInjector {
    void injectIncomingActivity(IncomingActivity activity);
}
