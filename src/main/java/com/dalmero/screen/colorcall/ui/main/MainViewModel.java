package com.dalmero.screen.colorcall.ui.main;

import app.navigation.BaseNavigatorViewModel;

/**
 * Has no members of its own; its screen only uses its viewModelScope.
 */
public final class MainViewModel extends BaseNavigatorViewModel<Object> {
}
