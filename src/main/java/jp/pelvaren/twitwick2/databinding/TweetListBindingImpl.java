/*
 * Connects a TweetListViewModel to the tweet_list layout by setting two click listeners. The
 * floating action button calls onClickFAB and the button at index 2 calls onClickGoToPageTop. No
 * observable fields are tracked, so only setViewModel (bit 0x1) or invalidateAll (bit 0x2) can
 * mark the binding dirty. executeBindings takes and clears those bits and then resets both
 * listeners.
 */
package jp.pelvaren.twitwick2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import jp.pelvaren.twitwick2.R;
import jp.pelvaren.twitwick2.viewmodels.TweetListViewModel;

public class TweetListBindingImpl extends TweetListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The swipe-refresh and recycler views are found by id at indices 3 and 4, and the
        // mapBindings count of 5 covers indices 0 to 4.
        sViewsWithIds.put(R.id.swipe_refresh, 3);
        sViewsWithIds.put(R.id.tweet_list_recycler, 4);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final com.beardedhen.androidbootstrap.BootstrapButton mboundView2;
    // listeners
    private OnClickListenerImpl1 mViewModelOnClickFABAndroidViewViewOnClickListener;
    private OnClickListenerImpl mViewModelOnClickGoToPageTopAndroidViewViewOnClickListener;

    public TweetListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TweetListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 matches onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (android.support.design.widget.FloatingActionButton) bindings[1]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            );
        this.fab.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.beardedhen.androidbootstrap.BootstrapButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Makes the first pass attach both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 1 alone is enough, because the only mask tested, 0x3, includes it.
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
        // 7 is the model's variable id, as in setViewModel, and any other id returns false.
        if (7 == variableId) {
            setViewModel((TweetListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TweetListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 (0x1) makes the next pass fetch both listeners again for the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are ever registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock keeps a change that arrives during this
            // pass for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TweetListViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickFABAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickGoToPageTopAndroidViewViewOnClickListener = null;

        // With setViewModel(null), bit 0x1 is set and this block runs, but both locals stay null.
        // Both views then get a null listener, which removes the old model's handlers.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onClickGoToPageTop(android.view.View)
                    viewModelOnClickGoToPageTopAndroidViewViewOnClickListener = (((mViewModelOnClickGoToPageTopAndroidViewViewOnClickListener == null) ? (mViewModelOnClickGoToPageTopAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickGoToPageTopAndroidViewViewOnClickListener).setValue(viewModel));
                }
                if (viewModel != null) {
                    // read viewModel.onClickFAB(android.view.View)
                    viewModelOnClickFABAndroidViewViewOnClickListener = (((mViewModelOnClickFABAndroidViewViewOnClickListener == null) ? (mViewModelOnClickFABAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickFABAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // Both listeners are reset together whenever either bit is set.
        if ((dirtyFlags & 0x3L) != 0) {

            this.fab.setOnClickListener(viewModelOnClickFABAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(viewModelOnClickGoToPageTopAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private TweetListViewModel value;
        /**
         * A null model returns null so the view gets no listener, and otherwise the same object is
         * returned for reuse.
         */
        public OnClickListenerImpl setValue(TweetListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls onClickGoToPageTop on the model stored by setValue.
            this.value.onClickGoToPageTop(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private TweetListViewModel value;
        /**
         * Same contract as OnClickListenerImpl.setValue: null in gives null out.
         */
        public OnClickListenerImpl1 setValue(TweetListViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls onClickFAB on the stored model.
            this.value.onClickFAB(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
