/*
 * Typed binding for the R.layout.user layout. Six final fields hold views from that layout, and
 * mViewModel holds the UserViewModel that a concrete subclass stores through setViewModel. The
 * static inflate and bind overloads all end in DataBindingUtil or ViewDataBinding calls with
 * R.layout.user. When the caller gives no DataBindingComponent, they supply
 * DataBindingUtil.getDefaultComponent(), then cast the result to this type.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.beardedhen.androidbootstrap.BootstrapCircleThumbnail;
import com.google.android.gms.ads.AdView;

import jp.pelvaren.twitwick2.R;
import jp.pelvaren.twitwick2.viewmodels.UserViewModel;

public abstract class UserBinding extends ViewDataBinding {
  @NonNull
  public final AdView ad;

  @NonNull
  public final BootstrapButton followButton;

  @NonNull
  public final LinearLayout lists;

  @NonNull
  public final LinearLayout tweets;

  @NonNull
  public final BootstrapCircleThumbnail userThumbnail;

  @NonNull
  public final TextView webUrl;

  @Bindable
  protected UserViewModel mViewModel;

  /**
   * The views arrive already resolved by the caller, so each field is set exactly once here.
   * _localFieldCount is passed unchanged to ViewDataBinding.
   */
  protected UserBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AdView ad, BootstrapButton followButton, LinearLayout lists, LinearLayout tweets,
      BootstrapCircleThumbnail userThumbnail, TextView webUrl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ad = ad;
    this.followButton = followButton;
    this.lists = lists;
    this.tweets = tweets;
    this.userThumbnail = userThumbnail;
    this.webUrl = webUrl;
  }

  /**
   * Left to the concrete subclass, which decides whether storing the model marks anything dirty or
   * requests a rebind.
   */
  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    // Returns null until a model has been stored through setViewModel.
    return mViewModel;
  }

  @NonNull
  public static UserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent,
      @Nullable DataBindingComponent bindingComponent) {
    // With a non-null root and attachToParent true, LayoutInflater adds the inflated view to root.
    // With attachToParent false, root only supplies layout params.
    return (UserBinding)DataBindingUtil.<UserBinding>inflate(inflater, R.layout.user,
      root, attachToParent, bindingComponent);
  }

  @NonNull
  public static UserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the caller must add getRoot() to a view hierarchy itself.
    return (UserBinding)DataBindingUtil.<UserBinding>inflate(inflater, R.layout.user, null, false, bindingComponent);
  }

  public static UserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static UserBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // The three-argument call resolves to the inherited static ViewDataBinding.bind, not to this
    // overload, because its first argument is a DataBindingComponent. It wraps a view already
    // inflated from R.layout.user.
    return (UserBinding)bind(bindingComponent, view, R.layout.user);
  }
}
