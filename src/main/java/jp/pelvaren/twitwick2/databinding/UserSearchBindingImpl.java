/*
 * Concrete binding for R.layout.user_search. It captures the root LinearLayout plus the search
 * view and suggestion layout, and stores a UserSearchViewModel. Its dirty-flag cycle runs the
 * usual invalidate, request-rebind, take-and-clear steps. However, executeBindings copies nothing
 * into the views, and setViewModel neither sets a flag nor requests a rebind.
 */
package jp.pelvaren.twitwick2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import jp.pelvaren.twitwick2.R;
import jp.pelvaren.twitwick2.viewmodels.UserSearchViewModel;

public class UserSearchBindingImpl extends UserSearchBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Places the two id'd views at slots 1 and 2 of the array mapBindings returns, which the
    // private constructor casts into searchView and suggestUserSlugs.
    sViewsWithIds.put(R.id.search_view, 1);
    sViewsWithIds.put(R.id.suggest_user_slugs, 2);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public UserSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 is the root layout, 1 and 2 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private UserSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observable fields are registered, which is why onFieldChange has no cases.
    super(bindingComponent, root, 0
        , (android.support.v7.widget.SearchView) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit this class uses; any nonzero value makes hasPendingBindings return
        // true.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Accepts only variable id 7; any other id returns false.
    if (7 == variableId) {
      setViewModel((UserSearchViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable UserSearchViewModel ViewModel) {
    // Only stores the reference, which getViewModel then returns.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields exist, so every change notification returns false and never schedules a
    // rebind.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags marks pending work as done, so hasPendingBindings returns
      // false afterward.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
