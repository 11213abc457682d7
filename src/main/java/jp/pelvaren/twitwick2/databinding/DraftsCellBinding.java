/*
 * Exposes the remove button of the drafts cell layout and a bindable DraftsCellViewModel.
 * setViewModel is left to a subclass that performs the rebind. Every static inflate and bind
 * overload ends in DataBindingUtil with the drafts cell layout id. The overloads differ only in
 * the parent, the attach flag and the binding component they pass.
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
import jp.pelvaren.twitwick2.viewmodels.DraftsCellViewModel;

public abstract class DraftsCellBinding extends ViewDataBinding {

    @NonNull
    public final com.beardedhen.androidbootstrap.BootstrapButton removeButton;
    /**
     * Set only through setViewModel in a subclass. getViewModel returns it as it is, which is null
     * until it is first set.
     */
    @Bindable
    protected DraftsCellViewModel mViewModel;

    protected DraftsCellBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.beardedhen.androidbootstrap.BootstrapButton removeButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.removeButton = removeButton;
    }

    public abstract void setViewModel(@Nullable DraftsCellViewModel viewModel);

    @Nullable
    public DraftsCellViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static DraftsCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DraftsCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DraftsCellBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.drafts_cell, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DraftsCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a null parent and attach set to false, the root view comes back detached, so the caller
     * decides where it goes.
     */
    @NonNull
    public static DraftsCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DraftsCellBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.drafts_cell, null, false, bindingComponent);
    }

    public static DraftsCellBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The drafts cell layout id selects the matching binding before the cast to this type.
     */
    public static DraftsCellBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DraftsCellBinding)bind(bindingComponent, view, R.layout.drafts_cell);
    }
}
