package com.dalmero.screen.colorcall.ui.splash;

import app.navigation.BaseNavigatorViewModel;

/**
 * Has no members of its own; its screen only uses its viewModelScope.
 */
public final class SplashViewModel extends BaseNavigatorViewModel<Object> {
}
