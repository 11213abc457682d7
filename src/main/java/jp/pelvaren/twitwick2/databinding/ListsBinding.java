/*
 * Declares the typed binding for the lists layout, holding the layout's RecyclerView and the
 * ListsViewModel variable. Its static inflate and bind methods pass the work to DataBindingUtil
 * with R.layout.lists. Overloads without a DataBindingComponent use DataBindingUtil's default
 * component, and the concrete subclass supplies setViewModel.
 */
package jp.pelvaren.twitwick2.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.pelvaren.twitwick2.R;
import jp.pelvaren.twitwick2.viewmodels.ListsViewModel;

public abstract class ListsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listsRecycler;

  /**
   * Kept here so that getViewModel works for every subclass; the subclass's setViewModel writes
   * it.
   */
  @Bindable
  protected ListsViewModel mViewModel;

  protected ListsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listsRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listsRecycler = listsRecycler;
  }

  public abstract void setViewModel(@Nullable ListsViewModel viewModel);

  @Nullable
  public ListsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The three-argument overload ends here; attachToRoot decides whether the inflated view is added
   * to root.
   */
  @NonNull
  public static ListsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ListsBinding>inflate(inflater, R.layout.lists, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view somewhere
   * itself.
   */
  @NonNull
  public static ListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ListsBinding>inflate(inflater, R.layout.lists, null, false, bindingComponent);
  }

  public static ListsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * R.layout.lists tells the base bind which binding class to build for the view; the result is
   * cast to this type.
   */
  public static ListsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (ListsBinding)bind(bindingComponent, view, R.layout.lists);
  }
}
