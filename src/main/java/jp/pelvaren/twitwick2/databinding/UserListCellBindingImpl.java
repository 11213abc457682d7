/*
 * Concrete binding for R.layout.user_list_cell. It copies five ObservableField<String> values of
 * UserListCellViewModel into the row's views and routes clicks on the root to the model. Pending
 * work is tracked in mDirtyFlags. Bits 0x1 to 0x10 cover the screen name, tweet count, follower
 * count, name and profile image URL fields; 0x20 covers a new view model and 0x40 covers
 * invalidateAll. setViewModel and onFieldChange only set bits. executeBindings later takes and
 * clears them, re-reads and re-registers just the affected fields, and writes just the matching
 * views.
 */
package jp.pelvaren.twitwick2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.pelvaren.twitwick2.R;
import jp.pelvaren.twitwick2.viewmodels.UserListCellViewModel;

public class UserListCellBindingImpl extends UserListCellBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Puts the name_layout view at index 6 of the array mapBindings returns; the private
    // constructor passes that slot on as nameLayout.
    sViewsWithIds.put(R.id.name_layout, 6);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  @NonNull
  private final TextView mboundView2;

  @NonNull
  private final TextView mboundView3;
  // variables
  private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;

  public UserListCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns seven slots, indices 0 to 6, which the private constructor reads purely
    // by position.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private UserListCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 5 is the number of observable fields listened to, matching local field ids 0 to 4 in
    // onFieldChange and updateRegistration.
    super(bindingComponent, root, 5
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[1]
        );
    // Each view's tag is cleared once the view is held in a field.
    this.followerCount.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.tweetCount.setTag(null);
    this.userThumbnail.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings fills every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 alone forces a full pass because every mask in executeBindings contains it; for
        // example, 0x61 is 0x40 | 0x20 | 0x1.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero flags mean a change is still waiting for executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 7 is accepted; any other id returns false and leaves the binding untouched.
    if (7 == variableId) {
      setViewModel((UserListCellViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable UserListCellViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x20 is part of every field mask, so a new model makes every field be read again and
      // re-registered.
      mDirtyFlags |= 0x20L;
    }
    // Uses the same id 7 that setVariable accepts.
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration: 0 screen name, 1 tweet count, 2
    // follower count, 3 name, 4 profile image URL. Other ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelScreenName((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModelTweetCount((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeViewModelFollowerCount((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeViewModelName((ObservableField<String>) object, fieldId);
      case 4 :
        return onChangeViewModelProfileImageUrl((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelScreenName(ObservableField<String> ViewModelScreenName, int fieldId) {
    // Only fieldId 0 (the field's whole value) sets the bit and returns true, which lets the base
    // class request a rebind. The four methods below follow the same rule with bits 0x2, 0x4, 0x8
    // and 0x10.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTweetCount(ObservableField<String> ViewModelTweetCount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelFollowerCount(ObservableField<String> ViewModelFollowerCount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelProfileImageUrl(ObservableField<String> ViewModelProfileImageUrl, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock means a change arriving during the rest of
      // this pass sets fresh bits and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelFollowerCountGet = null;
    android.view.View.OnClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
    // Read once, so every branch below works with the same model.
    jp.pelvaren.twitwick2.viewmodels.UserListCellViewModel viewModel = mViewModel;
    java.lang.String viewModelTweetCountGet = null;
    java.lang.String viewModelProfileImageUrlGet = null;
    android.databinding.ObservableField<java.lang.String> viewModelScreenName = null;
    java.lang.String viewModelNameGet = null;
    android.databinding.ObservableField<java.lang.String> viewModelTweetCount = null;
    java.lang.String viewModelScreenNameGet = null;
    android.databinding.ObservableField<java.lang.String> viewModelFollowerCount = null;
    android.databinding.ObservableField<java.lang.String> viewModelName = null;
    android.databinding.ObservableField<java.lang.String> viewModelProfileImageUrl = null;

    // 0x7f is all seven bits; when none are set, no field is read.
    if ((dirtyFlags & 0x7fL) != 0) {


      // Example: if only the screen name changed, dirtyFlags is 0x1. 0x1 & 0x61 is nonzero, so
      // this branch runs, while 0x62, 0x64, 0x68 and 0x70 give zero and those views keep their
      // text.
      if ((dirtyFlags & 0x61L) != 0) {

        if (viewModel != null) {
          // read viewModel.screenName
          viewModelScreenName = viewModel.getScreenName();
        }
        // Called even with a null field, so a null model leaves slot 0 without the previous
        // field's listener.
        updateRegistration(0, viewModelScreenName);


        // With a null model or null field the value stays null and the view is set to null.
        if (viewModelScreenName != null) {
          // read viewModel.screenName.get()
          viewModelScreenNameGet = viewModelScreenName.get();
        }
      }
      if ((dirtyFlags & 0x62L) != 0) {

        if (viewModel != null) {
          // read viewModel.tweetCount
          viewModelTweetCount = viewModel.getTweetCount();
        }
        updateRegistration(1, viewModelTweetCount);


        if (viewModelTweetCount != null) {
          // read viewModel.tweetCount.get()
          viewModelTweetCountGet = viewModelTweetCount.get();
        }
      }
      if ((dirtyFlags & 0x60L) != 0) {


        // One listener object is created lazily and reused; setValue repoints it at the current
        // model.
        if (viewModel != null) {
          // read viewModel::onClick
          viewModelOnClickAndroidViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
        }
      }
      if ((dirtyFlags & 0x64L) != 0) {

        if (viewModel != null) {
          // read viewModel.followerCount
          viewModelFollowerCount = viewModel.getFollowerCount();
        }
        updateRegistration(2, viewModelFollowerCount);


        if (viewModelFollowerCount != null) {
          // read viewModel.followerCount.get()
          viewModelFollowerCountGet = viewModelFollowerCount.get();
        }
      }
      if ((dirtyFlags & 0x68L) != 0) {

        if (viewModel != null) {
          // read viewModel.name
          viewModelName = viewModel.getName();
        }
        updateRegistration(3, viewModelName);


        if (viewModelName != null) {
          // read viewModel.name.get()
          viewModelNameGet = viewModelName.get();
        }
      }
      if ((dirtyFlags & 0x70L) != 0) {

        if (viewModel != null) {
          // read viewModel.profileImageUrl
          viewModelProfileImageUrl = viewModel.getProfileImageUrl();
        }
        updateRegistration(4, viewModelProfileImageUrl);


        if (viewModelProfileImageUrl != null) {
          // read viewModel.profileImageUrl.get()
          viewModelProfileImageUrlGet = viewModelProfileImageUrl.get();
        }
      }
    }
    // Each view write uses the same mask as the branch that computed its value, so a view is only
    // written right after its value is read.
    if ((dirtyFlags & 0x64L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.followerCount, viewModelFollowerCountGet);
    }
    if ((dirtyFlags & 0x60L) != 0) {

      // With a null model the listener stays null, which removes the root's click listener.
      this.mboundView0.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x68L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelNameGet);
    }
    if ((dirtyFlags & 0x61L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelScreenNameGet);
    }
    if ((dirtyFlags & 0x62L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.tweetCount, viewModelTweetCountGet);
    }
    if ((dirtyFlags & 0x70L) != 0) {

      // Receives null when the model or its URL field is null.
      jp.pelvaren.twitwick2.libs.ImageViewExtension.loadImage(this.userThumbnail, viewModelProfileImageUrlGet);
    }
  }
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private UserListCellViewModel value;
    public OnClickListenerImpl setValue(UserListCellViewModel value) {
      this.value = value;
      // Returning null for a null model lets the result go straight to setOnClickListener.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
      // Forwards to the model most recently given to setValue.
      this.value.onClick(view); 
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
