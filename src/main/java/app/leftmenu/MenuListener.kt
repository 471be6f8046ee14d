/*
 * A callback contract with three navigation actions for the left menu.
 */
package app.leftmenu

/** The left menu's actions, called by LeftMenuViewModel. */
interface MenuListener {
    fun onBackPressed()
    fun onHomeClick()
    fun onBackNavigation()
}
