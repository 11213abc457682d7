/*
 * Declares the typed binding for the lists_cell layout, holding the ListsCellViewModel variable.
 * Its static inflate and bind methods pass R.layout.lists_cell to DataBindingUtil. It exposes no
 * view fields, so callers reach the cell's views only through the root or the model.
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
import jp.pelvaren.twitwick2.viewmodels.ListsCellViewModel;

public abstract class ListsCellBinding extends ViewDataBinding {

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; it stays null until a
   * model is set.
   */
  @Bindable
  protected ListsCellViewModel mViewModel;

  protected ListsCellBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ListsCellViewModel viewModel);

  @Nullable
  public ListsCellViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListsCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The three-argument overload ends here. With a null root, LayoutInflater creates the view
   * unattached whatever attachToRoot says.
   */
  @NonNull
  public static ListsCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ListsCellBinding>inflate(inflater, R.layout.lists_cell, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListsCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ListsCellBinding>inflate(inflater, R.layout.lists_cell, null, false, bindingComponent);
  }

  public static ListsCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * R.layout.lists_cell selects the binding class built for the view, and the result is cast to
   * this type.
   */
  public static ListsCellBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ListsCellBinding)bind(bindingComponent, view, R.layout.lists_cell);
  }
}
