/*
 * Typed binding for the R.layout.user_search screen, exposing its search view and the layout that
 * holds user slug suggestions. The UserSearchViewModel kept in mViewModel is written by a subclass
 * and read through getViewModel. Each inflate and bind variant ends in a DataBindingUtil or
 * ViewDataBinding call with R.layout.user_search, using the default DataBindingComponent when none
 * is passed.
 */
package jp.pelvaren.twitwick2.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import jp.pelvaren.twitwick2.R;
import jp.pelvaren.twitwick2.viewmodels.UserSearchViewModel;

public abstract class UserSearchBinding extends ViewDataBinding {
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final LinearLayout suggestUserSlugs;

  @Bindable
  protected UserSearchViewModel mViewModel;

  /**
   * Both view references are fixed for the life of the binding; the field count goes unchanged to
   * ViewDataBinding.
   */
  protected UserSearchBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SearchView searchView, LinearLayout suggestUserSlugs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchView = searchView;
    this.suggestUserSlugs = suggestUserSlugs;
  }

  /**
   * The implementing subclass decides what storing a model does.
   */
  public abstract void setViewModel(@Nullable UserSearchViewModel viewModel);

  @Nullable
  public UserSearchViewModel getViewModel() {
    // Null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static UserSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Fills in the default component and delegates.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent,
      @Nullable DataBindingComponent bindingComponent) {
    // root and attachToParent follow LayoutInflater rules: the view is added to root only when
    // attachToParent is true.
    return (UserSearchBinding)DataBindingUtil.<UserSearchBinding>inflate(inflater, R.layout.user_search,
      root, attachToParent, bindingComponent);
  }

  @NonNull
  public static UserSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the caller attaches getRoot() itself.
    return (UserSearchBinding)DataBindingUtil.<UserSearchBinding>inflate(inflater, R.layout.user_search, null, false, bindingComponent);
  }

  public static UserSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static UserSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // This call matches the inherited static ViewDataBinding.bind by its argument types, not the
    // two-argument method above.
    return (UserSearchBinding)bind(bindingComponent, view, R.layout.user_search);
  }
}
