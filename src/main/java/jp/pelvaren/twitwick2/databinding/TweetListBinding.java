/*
 * Defines the binding type for the tweet_list layout. It exposes the floating action button, the
 * swipe-refresh container and the recycler view as final fields, and holds the TweetListViewModel.
 * The static inflate and bind methods produce an instance for that layout through DataBindingUtil.
 * setViewModel is abstract, so the concrete class supplies how the model is applied to the views.
 */
package jp.pelvaren.twitwick2.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.pelvaren.twitwick2.viewmodels.TweetListViewModel;

public abstract class TweetListBinding extends ViewDataBinding {
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final RecyclerView tweetListRecycler;
    @Bindable
    protected TweetListViewModel mViewModel;

    protected TweetListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FloatingActionButton fab
        , SwipeRefreshLayout swipeRefresh
        , RecyclerView tweetListRecycler
        ) {
        // localFieldCount is the number of observable fields the concrete binding tracks, passed
        // on to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.fab = fab;
        this.swipeRefresh = swipeRefresh;
        this.tweetListRecycler = tweetListRecycler;
    }
    public abstract void setViewModel(@Nullable TweetListViewModel viewModel);
    @Nullable
    public TweetListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static TweetListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads that take no component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TweetListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The tweet_list layout id tells DataBindingUtil which binding to create, and the cast
        // relies on that layout mapping to this type.
        return (TweetListBinding)DataBindingUtil.<TweetListBinding>inflate(inflater, jp.pelvaren.twitwick2.R.layout.tweet_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TweetListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TweetListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return (TweetListBinding)DataBindingUtil.<TweetListBinding>inflate(inflater, jp.pelvaren.twitwick2.R.layout.tweet_list, null, false, bindingComponent);
    }
    public static TweetListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TweetListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds a view that has already been inflated from tweet_list instead of inflating a new
        // one.
        return (TweetListBinding)bind(bindingComponent, view, jp.pelvaren.twitwick2.R.layout.tweet_list);
    }
}
