/*
 * Gives typed access to the views of the detail layout and to two bindable variables, an activity
 * and a view model. The constructor receives each view, already located by a subclass, and stores
 * it in a final field, so callers reach views without lookups. The static inflate overloads create
 * the layout through DataBindingUtil and cast the result. The bind overloads attach to a view that
 * was already inflated from the same layout. Both setters are abstract, so a concrete subclass
 * decides how a new activity or view model leads to a rebind.
 */
package jp.pelvaren.twitwick2.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.pelvaren.twitwick2.R;
import jp.pelvaren.twitwick2.ui.detail.DetailActivity;
import jp.pelvaren.twitwick2.ui.detail.DetailViewModel;

public abstract class DetailBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final com.google.android.gms.ads.AdView ad;
    @NonNull
    public final android.widget.LinearLayout conversations;
    @NonNull
    public final android.widget.LinearLayout hashes;
    @NonNull
    public final android.widget.TextView nickname;
    @NonNull
    public final android.widget.LinearLayout pages;
    @NonNull
    public final android.widget.LinearLayout photos;
    @NonNull
    public final android.widget.ImageView profileImage;
    @NonNull
    public final android.widget.RelativeLayout quoteTweet;
    @NonNull
    public final android.widget.TextView quotedName;
    @NonNull
    public final android.widget.TextView quotedScreenName;
    @NonNull
    public final android.widget.TextView quotedText;
    @NonNull
    public final android.widget.LinearLayout retweeters;
    @NonNull
    public final android.widget.TextView screenName;
    /**
     * Read back through getActivity and replaced only through the abstract setActivity. It is null
     * until a subclass sets it.
     */
    @Bindable
    protected DetailActivity mActivity;
    @Bindable
    protected DetailViewModel mViewModel;

    /**
     * The subclass must pass the views in this exact order. Several share a type, such as the five
     * LinearLayouts, so swapping two would still compile but would wire the fields to the wrong
     * views.
     */
    protected DetailBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.google.android.gms.ads.AdView ad
        , android.widget.LinearLayout conversations
        , android.widget.LinearLayout hashes
        , android.widget.TextView nickname
        , android.widget.LinearLayout pages
        , android.widget.LinearLayout photos
        , android.widget.ImageView profileImage
        , android.widget.RelativeLayout quoteTweet
        , android.widget.TextView quotedName
        , android.widget.TextView quotedScreenName
        , android.widget.TextView quotedText
        , android.widget.LinearLayout retweeters
        , android.widget.TextView screenName
    ) {
        // The base constructor must run before the fields are assigned. _localFieldCount sizes the
        // base class's tracking of observable values for the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.ad = ad;
        this.conversations = conversations;
        this.hashes = hashes;
        this.nickname = nickname;
        this.pages = pages;
        this.photos = photos;
        this.profileImage = profileImage;
        this.quoteTweet = quoteTweet;
        this.quotedName = quotedName;
        this.quotedScreenName = quotedScreenName;
        this.quotedText = quotedText;
        this.retweeters = retweeters;
        this.screenName = screenName;
    }

    public abstract void setActivity(@Nullable DetailActivity activity);

    @Nullable
    public DetailViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable DetailViewModel viewModel);

    @Nullable
    public DetailActivity getActivity() {
        return mActivity;
    }

    /**
     * Fills in the default DataBindingComponent, which may be null when none was set. The
     * four-argument overload does the work.
     */
    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DetailBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false, so the root comes back detached and without parent layout
     * params. The caller must add it to a hierarchy itself.
     */
    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DetailBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.detail, null, false, bindingComponent);
    }

    public static DetailBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The detail layout id lets the base lookup pick the binding for that layout before the cast.
     */
    public static DetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (DetailBinding)bind(bindingComponent, view, R.layout.detail);
    }
}
