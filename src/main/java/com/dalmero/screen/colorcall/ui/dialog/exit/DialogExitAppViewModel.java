/*
 * A ViewModel with no members of its own; everything comes from BaseNavigatorViewModel with Object
 * as the type argument.
 */
package com.dalmero.screen.colorcall.ui.dialog.exit;

import app.navigation.BaseNavigatorViewModel;

public final class DialogExitAppViewModel extends BaseNavigatorViewModel<Object> {
}
