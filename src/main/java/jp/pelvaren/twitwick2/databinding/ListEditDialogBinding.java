/*
 * Abstract binding for the list_edit_dialog layout. It exposes the listIsPublic check box and a
 * bindable ListEditDialogViewModel. Its static inflate and bind helpers get the concrete subclass,
 * which implements setViewModel, through DataBindingUtil.
 */
package jp.pelvaren.twitwick2.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import jp.pelvaren.twitwick2.viewmodels.ListEditDialogViewModel;

public abstract class ListEditDialogBinding extends android.databinding.ViewDataBinding {
    // variables
    @Bindable
    protected ListEditDialogViewModel mViewModel;

    /**
     * Returns mViewModel, which stays null until a view model is set.
     */
    @Nullable
    public ListEditDialogViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ListEditDialogViewModel ViewModel);
    @NonNull
    public final CheckBox listIsPublic;
    /**
     * listIsPublic is the only view exposed by id; localFieldCount sizes the base class's table of
     * observable registrations.
     */
    protected ListEditDialogBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , CheckBox listIsPublic) {
        super(bindingComponent, root, localFieldCount);
        this.listIsPublic = listIsPublic;
    }
    @NonNull
    public static ListEditDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListEditDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ListEditDialogBinding>inflate(inflater, jp.pelvaren.twitwick2.R.layout.list_edit_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListEditDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching to one.
        return android.databinding.DataBindingUtil.<ListEditDialogBinding>inflate(inflater, jp.pelvaren.twitwick2.R.layout.list_edit_dialog, null, false, bindingComponent);
    }
    public static ListEditDialogBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListEditDialogBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds a view already inflated from list_edit_dialog; the layout id selects this binding
        // type, so the cast holds.
        return (ListEditDialogBinding)bind(bindingComponent, view, jp.pelvaren.twitwick2.R.layout.list_edit_dialog);
    }
}
