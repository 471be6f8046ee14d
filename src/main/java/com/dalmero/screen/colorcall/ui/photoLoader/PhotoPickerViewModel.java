package com.dalmero.screen.colorcall.ui.photoLoader;

import app.navigation.BaseNavigatorViewModel;

/**
 * Has no members of its own; its screen only uses its viewModelScope.
 */
public final class PhotoPickerViewModel extends BaseNavigatorViewModel<Object> {
}
