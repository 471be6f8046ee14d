/*
 * Forwards three click handlers to the MenuListener stored as the navigator.
 */
package com.dalmero.screen.colorcall.ui.leftmenu

import app.leftmenu.MenuListener
import app.navigation.BaseNavigatorViewModel

/** Hands the left menu's clicks (bound in fragment_left_menu) to its MenuListener. */
class LeftMenuViewModel : BaseNavigatorViewModel<MenuListener>() {

    /**
     * Must run before any click reaches a handler below, since each handler calls getNavigator().
     */
    fun setListener(listener: MenuListener) = setNavigator(listener)

    /** The close button. */
    fun onImgMenuClicked() = getNavigator().onBackPressed()

    /** The "My themes" (or "Home") row. */
    fun onLayoutMenuMidClicked() = getNavigator().onBackNavigation()

    /** The privacy-policy row. */
    fun onLayoutMenuBottomClicked() = getNavigator().onHomeClick()
}
