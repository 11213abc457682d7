/*
 * Declares the typed handle for the R.layout.page_list_cell view tree, bound to a
 * PageListCellViewModel. It exposes no view fields, so callers reach the cell only through its
 * root view and its model. The inflate overloads create the tree and the bind overloads wrap one
 * that exists, all through DataBindingUtil with a cast back to this type. setViewModel is abstract
 * and left to a subclass.
 */
package jp.pelvaren.twitwick2.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.pelvaren.twitwick2.R;
import jp.pelvaren.twitwick2.viewmodels.PageListCellViewModel;

public abstract class PageListCellBinding extends ViewDataBinding {
    /**
     * Current cell model, null until setViewModel runs; getViewModel returns it unchanged.
     */
    @Bindable
    protected PageListCellViewModel mViewModel;

    /**
     * Takes no views, because the subclass holds the layout's views privately. localFieldCount
     * sizes the observable-field tracking in the superclass.
     */
    protected PageListCellBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        ) {
        super(bindingComponent, root_, localFieldCount);
    }

    @NonNull
    public static PageListCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PageListCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PageListCellBinding)DataBindingUtil.inflate(inflater, R.layout.page_list_cell, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PageListCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PageListCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Creates the cell with no parent and unattached, which leaves its placement to the
        // caller.
        return (PageListCellBinding)DataBindingUtil.inflate(inflater, R.layout.page_list_cell, null, false, bindingComponent);
    }
    public static PageListCellBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PageListCellBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view tree already inflated from page_list_cell.
        return (PageListCellBinding)bind(bindingComponent, view, R.layout.page_list_cell);
    }

    @Nullable
    public PageListCellViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The subclass implementation records the model, sets its dirty bit and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable PageListCellViewModel viewModel);
}
