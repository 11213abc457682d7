/*
 * Typed binding for the R.layout.user_list_cell row. It exposes four views as final fields and
 * keeps the row's UserListCellViewModel in mViewModel for subclasses to fill. Every inflate and
 * bind overload funnels into the variant that takes a DataBindingComponent, substituting the
 * default component when none is given. The result is then cast to this class.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.pelvaren.twitwick2.R;
import jp.pelvaren.twitwick2.viewmodels.UserListCellViewModel;

public abstract class UserListCellBinding extends ViewDataBinding {
  @NonNull
  public final TextView followerCount;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView tweetCount;

  @NonNull
  public final ImageView userThumbnail;

  @Bindable
  protected UserListCellViewModel mViewModel;

  /**
   * _localFieldCount is handed to ViewDataBinding as is; the subclass chooses it to match how many
   * observable fields it listens to.
   */
  protected UserListCellBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView followerCount, LinearLayout nameLayout, TextView tweetCount,
      ImageView userThumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followerCount = followerCount;
    this.nameLayout = nameLayout;
    this.tweetCount = tweetCount;
    this.userThumbnail = userThumbnail;
  }

  /**
   * How the stored model turns into view updates is decided by the implementing subclass.
   */
  public abstract void setViewModel(@Nullable UserListCellViewModel viewModel);

  @Nullable
  public UserListCellViewModel getViewModel() {
    // Null until setViewModel has been called with a model.
    return mViewModel;
  }

  @NonNull
  public static UserListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent,
      @Nullable DataBindingComponent bindingComponent) {
    // attachToParent decides whether the new row is added to root or root only provides layout
    // params.
    return (UserListCellBinding)DataBindingUtil.<UserListCellBinding>inflate(inflater, R.layout.user_list_cell,
      root, attachToParent, bindingComponent);
  }

  @NonNull
  public static UserListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The returned root has no parent, so it can be handed to a container that attaches rows
    // itself.
    return (UserListCellBinding)DataBindingUtil.<UserListCellBinding>inflate(inflater, R.layout.user_list_cell, null, false, bindingComponent);
  }

  public static UserListCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static UserListCellBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Resolves to the static ViewDataBinding.bind taking a component, view and layout id, since
    // that argument order matches no overload here.
    return (UserListCellBinding)bind(bindingComponent, view, R.layout.user_list_cell);
  }
}
