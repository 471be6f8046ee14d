/*
 * A ViewModel that declares nothing itself and inherits all of its behavior from
 * BaseNavigatorViewModel<Object>.
 */
package com.dalmero.screen.colorcall.ui.home;

import app.navigation.BaseNavigatorViewModel;

public final class HomeViewModel extends BaseNavigatorViewModel<Object> {
}
