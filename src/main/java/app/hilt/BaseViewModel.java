/*
 * A ViewModel that adds nothing to BaseNavigatorViewModel, with its type parameter fixed to
 * Object.
 */
package app.hilt;

import app.navigation.BaseNavigatorViewModel;

public final class BaseViewModel extends BaseNavigatorViewModel<Object> {
}
