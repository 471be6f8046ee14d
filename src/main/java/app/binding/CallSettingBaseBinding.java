/*
 * Keeps the setting screen's two image buttons and its root layout for the generated subclass,
 * each under two public names.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the two buttons and the root. The layoutContainer and textSettingQuestion views
 * are accepted but not kept.
 */
public abstract class CallSettingBaseBinding extends ViewDataBinding {

    // views
    public final AppCompatImageView setCallButton;

    public final AppCompatImageView setContactButton;

    public final ConstraintLayout rootLayout;

    public final AppCompatImageView layoutBtnSetCall;

    public final AppCompatImageView layoutBtnSetContact;

    /**
     * layoutRoot comes from the rootView argument, not from layoutContainer, even though both are
     * ConstraintLayouts.
     */
    public final ConstraintLayout layoutRoot;

    /**
     * Each of btnSetCall, btnSetContact and rootView is stored in two fields, so setCallButton is
     * layoutBtnSetCall, setContactButton is layoutBtnSetContact, and rootLayout is layoutRoot.
     */
    protected CallSettingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView btnSetCall
        , AppCompatImageView btnSetContact
        , ConstraintLayout layoutContainer
        , ConstraintLayout rootView
        , AppCompatTextView textSettingQuestion
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.setCallButton = btnSetCall;

        this.setContactButton = btnSetContact;

        this.rootLayout = rootView;

        this.layoutBtnSetCall = btnSetCall;

        this.layoutBtnSetContact = btnSetContact;

        this.layoutRoot = rootView;
    }

}
