/*
 * Keeps the nav header views in step with a NavHeaderViewModel by means of a bit mask of pending
 * changes. setViewModel and the three ObservableField callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears the mask under the lock and refreshes
 * only the views whose bits are set. Bits 0x1, 0x2 and 0x4 mark the screen name, profile image URL
 * and nickname fields, 0x8 a new model and 0x10 a full refresh, so the last two re-read
 * everything. Two listener objects are kept and re-pointed at the current model, so clicks on the
 * header and on the account button reach it.
 */
package jp.pelvaren.twitwick2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import jp.pelvaren.twitwick2.viewmodels.NavHeaderViewModel;

public class NavHeaderBindingImpl extends NavHeaderBinding {
    
    /**
     * Both tables are null: the layout has no included layouts and no extra id lookups for
     * mapBindings to do.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // value field
    private OnClickListenerImpl mViewModelOnClickNavigationHeaderAndroidViewViewOnClickListener;
    /**
     * Like the header listener above, this account-button listener is created on first need in
     * executeBindings and then reused, with its model swapped by setValue.
     */
    private OnClickListenerImpl1 mViewModelOnClickAccountsAndroidViewViewOnClickListener;
    /**
     * Starts at -1, with every bit set, but the constructor's invalidateAll replaces it with 0x10
     * before any binding pass runs.
     */
    private long mDirtyFlags = -1;
    public NavHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 5 views. The private constructor's casts read them as 0
        // header layout, 1 image, 2 account button, 3 nickname and 4 second text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NavHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable fields are tracked, slot 0 screenName, 1 profileImageUrl and 2 nickname,
        // matching the ids used in updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (com.beardedhen.androidbootstrap.BootstrapButton) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears each bound view's tag before setRootTag tags the root.
        this.changeAccountButton.setTag(null);
        this.imageView.setTag(null);
        this.navHeader.setTag(null);
        this.nickname.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills all views even when no model has been
        // set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone matches every mask in
                // executeBindings and earlier bits would add nothing.
                mDirtyFlags = 0x10L;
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
        // 24 is the only variable id this binding accepts. Any other id returns false without
        // touching any state.
        if (24 == variableId) {
            setViewModel((NavHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable NavHeaderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls inside masks 0x19, 0x1a, 0x1c and 0x18, so a new model re-reads all three
            // fields and re-points both listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration. An unknown slot returns
        // false, which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelScreenName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelProfileImageUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelNickname((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelScreenName(android.databinding.ObservableField<java.lang.String> ViewModelScreenName, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField reports when it is set; other
        // ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProfileImageUrl(android.databinding.ObservableField<java.lang.String> ViewModelProfileImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNickname(android.databinding.ObservableField<java.lang.String> ViewModelNickname, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask in one locked step, so a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelScreenNameGet = null;
        android.view.View.OnClickListener viewModelOnClickNavigationHeaderAndroidViewViewOnClickListener = null;
        jp.pelvaren.twitwick2.viewmodels.NavHeaderViewModel viewModel = mViewModel;
        java.lang.String viewModelNicknameGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelProfileImageUrl = null;
        android.databinding.ObservableField<java.lang.String> viewModelScreenName = null;
        java.lang.String viewModelProfileImageUrlGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelNickname = null;
        android.view.View.OnClickListener viewModelOnClickAccountsAndroidViewViewOnClickListener = null;

        // 0x1f covers every bit; when none is set, the whole read phase is skipped.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a nickname change sets only 0x4. 0x4 & 0x19 and 0x4 & 0x1a are 0, so only
            // the 0x1c block runs and only the nickname view is updated. A new model (0x8) matches
            // all three blocks.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.screenName
                        viewModelScreenName = viewModel.getScreenName();
                    }
                    // Runs even when the field is null, so the registration for slot 0 follows the
                    // current field object and drops any listener left on a field from an earlier
                    // model.
                    updateRegistration(0, viewModelScreenName);


                    // A null model or a null field leaves the text null, and that null is still
                    // written to the view below.
                    if (viewModelScreenName != null) {
                        // read viewModel.screenName.get()
                        viewModelScreenNameGet = viewModelScreenName.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.profileImageUrl
                        viewModelProfileImageUrl = viewModel.getProfileImageUrl();
                    }
                    updateRegistration(1, viewModelProfileImageUrl);


                    if (viewModelProfileImageUrl != null) {
                        // read viewModel.profileImageUrl.get()
                        viewModelProfileImageUrlGet = viewModelProfileImageUrl.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nickname
                        viewModelNickname = viewModel.getNickname();
                    }
                    updateRegistration(2, viewModelNickname);


                    if (viewModelNickname != null) {
                        // read viewModel.nickname.get()
                        viewModelNicknameGet = viewModelNickname.get();
                    }
            }
            // Listeners are rebuilt only for a new model or a full refresh, and field changes
            // leave them alone. With a null model both locals stay null, and the click listeners
            // on the views are cleared below.
            if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {

                        // read viewModel.onClickNavigationHeader(android.view.View)
                        viewModelOnClickNavigationHeaderAndroidViewViewOnClickListener = (((mViewModelOnClickNavigationHeaderAndroidViewViewOnClickListener == null) ? (mViewModelOnClickNavigationHeaderAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickNavigationHeaderAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onClickAccounts
                        viewModelOnClickAccountsAndroidViewViewOnClickListener = (((mViewModelOnClickAccountsAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAccountsAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickAccountsAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.changeAccountButton.setOnClickListener(viewModelOnClickAccountsAndroidViewViewOnClickListener);
            this.navHeader.setOnClickListener(viewModelOnClickNavigationHeaderAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Passes the view and the URL string, which is null when the model or the field is
            // null.
            jp.pelvaren.twitwick2.libs.ImageViewExtension.loadImage(this.imageView, viewModelProfileImageUrlGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, viewModelNicknameGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelScreenNameGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private NavHeaderViewModel value;
        /**
         * Points the reused listener at the model and returns itself, or returns null for a null
         * model so the caller installs no listener.
         */
        public OnClickListenerImpl setValue(NavHeaderViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Within this class setValue only ever receives a non-null model, so value is set
            // whenever this listener is installed.
            this.value.onClickNavigationHeader(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private NavHeaderViewModel value;
        public OnClickListenerImpl1 setValue(NavHeaderViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards account-button clicks, with the clicked view, to the model's
            // onClickAccounts.
            this.value.onClickAccounts(arg0); 
        }
    }
}
