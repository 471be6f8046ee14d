/*
 * Holds the theme list's menu icon, RecyclerView and loading text, plus a ProfileViewModel that
 * subclasses set through the abstract setViewModel and read through getViewModel. The status bar
 * and app-name views are accepted but not stored.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmero.screen.colorcall.ui.custom.StatusBarView;
import com.dalmero.screen.colorcall.ui.profile.ProfileViewModel;

public abstract class ThemeListBaseBinding extends ViewDataBinding {

    // viewmodel
    protected ProfileViewModel viewModel;

    // views
    public final AppCompatImageView menuIcon;

    public final RecyclerView themeList;

    public final AppCompatTextView loadingText;

    /** The imgMenu view, the same as menuIcon. */
    public final AppCompatImageView imgMenu;

    protected ThemeListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView menuIcon
        , RecyclerView themeList
        , StatusBarView statusBar
        , AppCompatTextView loadingText
        , AppCompatTextView tvAppName
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.menuIcon = menuIcon;

        this.themeList = themeList;

        this.loadingText = loadingText;

        this.imgMenu = menuIcon;
    }

    public abstract void setViewModel(ProfileViewModel viewModel);

    /**
     * Returns the protected viewModel field, which stays null until something assigns it, as
     * ThemeListBinding's setViewModel does.
     */
    public ProfileViewModel getViewModel() {
        return viewModel;
    }

}
