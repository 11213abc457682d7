/*
 * Keeps the search screen in step with a SearchViewModel. Four ObservableInt values on the model
 * set the visibility of the result, history, keyword-suggestion and trend views, and two text
 * views get click listeners that call back into the model. Changes arrive in two ways:
 * setViewModel replaces the model, and onFieldChange reports that a registered ObservableInt
 * changed. Each one sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes
 * and clears those bits under the lock, and re-reads and applies only the values that the set bits
 * cover.
 */
package jp.pelvaren.twitwick2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import jp.pelvaren.twitwick2.R;
import jp.pelvaren.twitwick2.viewmodels.SearchViewModel;

public class SearchBindingImpl extends SearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The search view is the only view looked up by id here, and mapBindings stores it at
        // index 9 of the array that the private constructor reads.
        sViewsWithIds.put(R.id.search_view, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private OnClickListenerImpl mViewModelOnClickTrendLabelAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnClickHistoryLabelAndroidViewViewOnClickListener;

    public SearchBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 10 must be one more than the highest index used, which is 9 for the search
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable fields this binding tracks, which matches registration
        // ids 0 to 3 in executeBindings and onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ScrollView) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.support.v7.widget.SearchView) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Tags on the bound views are cleared once the views have been collected, and setRootTag
        // then marks the root with this binding.
        this.fragmentContainer.setTag(null);
        this.historyContainer.setTag(null);
        this.keywordsContainerScroll.setTag(null);
        this.labelBorder.setTag(null);
        this.labelLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.trendContainer.setTag(null);
        setRootTag(root);
        // Scheduling a full pass here means the first executeBindings applies every value and
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because bit 5 (0x20) alone covers everything.
                // Every mask tested in executeBindings (0x31, 0x32, 0x30, 0x34, 0x38) contains
                // 0x20, so every block runs.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a model swap, a field change or a full invalidate, means a pass is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the variable id that this binding uses for its model, and it is the same id
        // setViewModel notifies. For any other id the method returns false to report that the
        // variable does not belong to this layout.
        if (7 == variableId) {
            setViewModel((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 4 (0x10) is part of every mask in executeBindings, so a new model, even null,
            // causes all four visibilities and both listeners to be re-read.
            mDirtyFlags |= 0x10L;
        }
        // This notifies observers of this binding that its model property changed, separately from
        // the rebind that is requested next.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id that was passed to updateRegistration. 0 is histories, 1 is
        // keyword suggestion, 2 is trends and 3 is search results, and unknown ids ask for no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHistoriesVisibility((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelKeywordSuggestionVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelTrendsVisibility((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelSearchResultsVisibility((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHistoriesVisibility(android.databinding.ObservableInt ViewModelHistoriesVisibility, int fieldId) {
        // Only fieldId 0, a change to the observable's value, sets bit 0 (0x1). Returning true
        // reports that a rebind is needed, and any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 1 (0x2), which only the 0x32 masks in executeBindings test.
     */
    private boolean onChangeViewModelKeywordSuggestionVisibility(android.databinding.ObservableInt ViewModelKeywordSuggestionVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 2 (0x4), which only the 0x34 masks test.
     */
    private boolean onChangeViewModelTrendsVisibility(android.databinding.ObservableInt ViewModelTrendsVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 3 (0x8), which only the 0x38 masks test.
     */
    private boolean onChangeViewModelSearchResultsVisibility(android.databinding.ObservableInt ViewModelSearchResultsVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that arrives during this
        // pass then sets fresh bits for the next pass and is not wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelHistoriesVisibilityGet = 0;
        int viewModelKeywordSuggestionVisibilityGet = 0;
        android.databinding.ObservableInt viewModelHistoriesVisibility = null;
        // The model is read once, so the whole pass works against the same instance even if
        // setViewModel runs at the same time.
        SearchViewModel viewModel = mViewModel;
        android.databinding.ObservableInt viewModelKeywordSuggestionVisibility = null;
        android.databinding.ObservableInt viewModelTrendsVisibility = null;
        android.databinding.ObservableInt viewModelSearchResultsVisibility = null;
        android.view.View.OnClickListener viewModelOnClickTrendLabelAndroidViewViewOnClickListener = null;
        int viewModelTrendsVisibilityGet = 0;
        int viewModelSearchResultsVisibilityGet = 0;
        android.view.View.OnClickListener viewModelOnClickHistoryLabelAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is bit 0, 4 or 5. For example, if only the trends value fired (0x4), then 0x4 &
            // 0x31 is 0 and the history value is not read again.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.historiesVisibility
                        viewModelHistoriesVisibility = viewModel.getHistoriesVisibility();
                    }
                    // Registration runs even when the field is null, so the observer always
                    // follows the current model's field and the previous model's field no longer
                    // reaches onFieldChange.
                    updateRegistration(0, viewModelHistoriesVisibility);


                    // With a null model or field the value stays 0, which is View.VISIBLE, so the
                    // view is shown.
                    if (viewModelHistoriesVisibility != null) {
                        // read viewModel.historiesVisibility.get()
                        viewModelHistoriesVisibilityGet = viewModelHistoriesVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.keywordSuggestionVisibility
                        viewModelKeywordSuggestionVisibility = viewModel.getKeywordSuggestionVisibility();
                    }
                    updateRegistration(1, viewModelKeywordSuggestionVisibility);


                    if (viewModelKeywordSuggestionVisibility != null) {
                        // read viewModel.keywordSuggestionVisibility.get()
                        viewModelKeywordSuggestionVisibilityGet = viewModelKeywordSuggestionVisibility.get();
                    }
            }
            // The listeners depend only on the model reference, so only bit 4 (model set) or bit 5
            // (invalidate) refreshes them, never a field change.
            if ((dirtyFlags & 0x30L) != 0) {

                    // When the model is null both locals stay null, and the views further down
                    // lose their click listeners.
                    if (viewModel != null) {
                        // read viewModel::onClickTrendLabel
                        viewModelOnClickTrendLabelAndroidViewViewOnClickListener = (((mViewModelOnClickTrendLabelAndroidViewViewOnClickListener == null) ? (mViewModelOnClickTrendLabelAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickTrendLabelAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onClickHistoryLabel
                        viewModelOnClickHistoryLabelAndroidViewViewOnClickListener = (((mViewModelOnClickHistoryLabelAndroidViewViewOnClickListener == null) ? (mViewModelOnClickHistoryLabelAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickHistoryLabelAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.trendsVisibility
                        viewModelTrendsVisibility = viewModel.getTrendsVisibility();
                    }
                    updateRegistration(2, viewModelTrendsVisibility);


                    if (viewModelTrendsVisibility != null) {
                        // read viewModel.trendsVisibility.get()
                        viewModelTrendsVisibilityGet = viewModelTrendsVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.searchResultsVisibility
                        viewModelSearchResultsVisibility = viewModel.getSearchResultsVisibility();
                    }
                    updateRegistration(3, viewModelSearchResultsVisibility);


                    if (viewModelSearchResultsVisibility != null) {
                        // read viewModel.searchResultsVisibility.get()
                        viewModelSearchResultsVisibilityGet = viewModelSearchResultsVisibility.get();
                    }
            }
        }
        // Each view update uses the same mask as its read block, so the 0 default is never applied
        // to a value that was not read in this pass.
        if ((dirtyFlags & 0x38L) != 0) {

            this.fragmentContainer.setVisibility(viewModelSearchResultsVisibilityGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.historyContainer.setVisibility(viewModelHistoriesVisibilityGet);
        }
        // A single keyword-suggestion value sets the visibility of three views together.
        if ((dirtyFlags & 0x32L) != 0) {

            this.keywordsContainerScroll.setVisibility(viewModelKeywordSuggestionVisibilityGet);
            this.labelBorder.setVisibility(viewModelKeywordSuggestionVisibilityGet);
            this.labelLayout.setVisibility(viewModelKeywordSuggestionVisibilityGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView2.setOnClickListener(viewModelOnClickTrendLabelAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(viewModelOnClickHistoryLabelAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.trendContainer.setVisibility(viewModelTrendsVisibilityGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SearchViewModel value;
        /**
         * Returns null for a null model, so the view gets no listener rather than one that holds a
         * null model.
         */
        public OnClickListenerImpl setValue(SearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onClickTrendLabel on the model stored by the last setValue.
            this.value.onClickTrendLabel(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private SearchViewModel value;
        /**
         * Works like OnClickListenerImpl.setValue, returning null when there is no model.
         */
        public OnClickListenerImpl1 setValue(SearchViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onClickHistoryLabel on the stored model.
            this.value.onClickHistoryLabel(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.historiesVisibility
        flag 1 (0x2L): viewModel.keywordSuggestionVisibility
        flag 2 (0x4L): viewModel.trendsVisibility
        flag 3 (0x8L): viewModel.searchResultsVisibility
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
