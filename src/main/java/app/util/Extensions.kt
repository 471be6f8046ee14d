/*
 * Top-level and extension entry points that pass every call unchanged to the ViewExtKt,
 * WindowUtilsKt, HashUtilsKt, FragmentTransactionKt and FragmentUtilsKt helpers. Callers therefore
 * get those helpers from this one package.
 */
package app.util

import android.view.View
import android.view.Window
import androidx.fragment.app.Fragment
import app.navigation.BaseActivity

fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit) = ViewExtKt.setOnSafeClickListener(this, onSafeClick)

fun Window.setTransparentStatusBar() = WindowUtilsKt.setTransparentStatusBar(this)

fun Window.setDarkStatusBar() = WindowUtilsKt.setDarkStatusBar(this)

/**
 * Whatever HashUtilsKt decides for null or blank text is returned as is.
 */
fun String?.isBlankOrNull(): Boolean = HashUtilsKt.isBlankOrNull(this)

fun sha1Hex(text: String, pass: String): String = HashUtilsKt.sha1Hex(text, pass)

/**
 * The activity overload goes to FragmentTransactionKt and the parent-fragment overload to
 * FragmentUtilsKt. Both pass all ten arguments in the same order, with null animation ids left for
 * the helper to handle.
 */
fun replaceOrAddFragment(
    activity: BaseActivity<*, *>, fragment: Fragment, containerId: Int, mode: Int, backStack: Boolean,
    backStackName: String?, enterAnim: Int?, exitAnim: Int?, popEnterAnim: Int?, popExitAnim: Int?
) = FragmentTransactionKt.replaceOrAddFragment(
    activity, fragment, containerId, mode, backStack, backStackName, enterAnim, exitAnim, popEnterAnim, popExitAnim
)

fun replaceOrAddFragment(
    parent: Fragment, fragment: Fragment, containerId: Int, mode: Int, backStack: Boolean,
    backStackName: String?, enterAnim: Int?, exitAnim: Int?, popEnterAnim: Int?, popExitAnim: Int?
) = FragmentUtilsKt.replaceOrAddFragment(
    parent, fragment, containerId, mode, backStack, backStackName, enterAnim, exitAnim, popEnterAnim, popExitAnim
)
