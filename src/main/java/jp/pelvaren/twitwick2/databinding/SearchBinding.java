/*
 * Declares the public view fields and the static inflate and bind factories for the search layout,
 * and leaves setViewModel abstract. Each inflate overload ends in DataBindingUtil.inflate with
 * R.layout.search and casts the result to SearchBinding; the overloads without a
 * DataBindingComponent use DataBindingUtil.getDefaultComponent(). bind wraps a view already
 * inflated from that layout. The view model is held in the @Bindable field mViewModel and returned
 * by getViewModel.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import jp.pelvaren.twitwick2.R;
import jp.pelvaren.twitwick2.viewmodels.SearchViewModel;

public abstract class SearchBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final LinearLayout historyContainer;
    @NonNull
    public final ScrollView keywordsContainerScroll;
    @NonNull
    public final View labelBorder;
    @NonNull
    public final LinearLayout labelLayout;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final LinearLayout trendContainer;
    @Bindable
    protected SearchViewModel mViewModel;

    /**
     * localFieldCount is passed to ViewDataBinding as the number of observable slots the subclass
     * registers; the view arguments are stored as they are in the final fields.
     */
    protected SearchBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout fragmentContainer
        , LinearLayout historyContainer
        , ScrollView keywordsContainerScroll
        , View labelBorder
        , LinearLayout labelLayout
        , SearchView searchView
        , LinearLayout trendContainer
        ) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.historyContainer = historyContainer;
        this.keywordsContainerScroll = keywordsContainerScroll;
        this.labelBorder = labelBorder;
        this.labelLayout = labelLayout;
        this.searchView = searchView;
        this.trendContainer = trendContainer;
    }
    /**
     * Abstract, so the concrete subclass decides how the view model is stored and bound.
     */
    public abstract void setViewModel(@Nullable SearchViewModel ViewModel);
    @Nullable
    public SearchViewModel getViewModel() {
        // Null until a view model has been assigned.
        return mViewModel;
    }
    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return (SearchBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the inflated view is left unattached.
        return (SearchBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.search, null, false, bindingComponent);
    }
    public static SearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static SearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calls the three-argument bind inherited from ViewDataBinding, with R.layout.search as
        // the layout id.
        return (SearchBinding)bind(bindingComponent, view, R.layout.search);
    }
}
