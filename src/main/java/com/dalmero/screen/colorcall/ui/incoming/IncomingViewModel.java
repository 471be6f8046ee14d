/*
 * Empty view model; its behaviour comes from BaseNavigatorViewModel, and it serves as the
 * binding's call data.
 */
package com.dalmero.screen.colorcall.ui.incoming;

import app.navigation.BaseNavigatorViewModel;

public final class IncomingViewModel extends BaseNavigatorViewModel<Object> {
}
