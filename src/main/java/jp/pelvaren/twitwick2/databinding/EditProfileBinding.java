/*
 * Holds a bindable EditProfileViewModel for the edit profile layout. It exposes no view fields, so
 * the constructor only forwards to ViewDataBinding. Every inflate and bind overload reaches
 * DataBindingUtil with the edit profile layout id and casts the result to this type. setViewModel
 * is left to a subclass.
 */
package jp.pelvaren.twitwick2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.pelvaren.twitwick2.R;
import jp.pelvaren.twitwick2.viewmodels.EditProfileViewModel;

public abstract class EditProfileBinding extends ViewDataBinding {

    /**
     * Null until a subclass sets it. getViewModel returns the same reference.
     */
    @Bindable
    protected EditProfileViewModel mViewModel;

    protected EditProfileBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable EditProfileViewModel viewModel);

    @Nullable
    public EditProfileViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static EditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true, the view is added to root, which then must not be null. With false,
     * root only supplies layout params.
     */
    @NonNull
    public static EditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (EditProfileBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.edit_profile, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (EditProfileBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.edit_profile, null, false, bindingComponent);
    }

    /**
     * Fills in the default DataBindingComponent, which may be null when none has been set.
     */
    public static EditProfileBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static EditProfileBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (EditProfileBinding)bind(bindingComponent, view, R.layout.edit_profile);
    }
}
