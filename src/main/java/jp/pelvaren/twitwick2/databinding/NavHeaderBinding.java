/*
 * Declares the typed handle for the R.layout.nav_header view tree: the five views it exposes and
 * the NavHeaderViewModel it is bound to. The static inflate overloads build a new tree from the
 * layout, and the bind overloads wrap a tree that already exists. Each overload delegates to
 * DataBindingUtil, which returns the concrete subclass, and casts that back to this type.
 * setViewModel is abstract, so copying model values onto the views happens in a subclass.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beardedhen.androidbootstrap.BootstrapButton;

import jp.pelvaren.twitwick2.R;
import jp.pelvaren.twitwick2.viewmodels.NavHeaderViewModel;

public abstract class NavHeaderBinding extends ViewDataBinding {
    @NonNull
    public final BootstrapButton changeAccountButton;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RelativeLayout navHeader;
    @NonNull
    public final TextView nickname;
    @NonNull
    public final TextView textView;
    /**
     * Model most recently passed to setViewModel, null before the first call; getViewModel returns
     * it as is.
     */
    @Bindable
    protected NavHeaderViewModel mViewModel;

    /**
     * Subclasses pass in views already located in the inflated tree. localFieldCount is the number
     * of observable model fields the superclass tracks for change callbacks.
     */
    protected NavHeaderBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , BootstrapButton changeAccountButton, ImageView imageView, RelativeLayout navHeader
        , TextView nickname, TextView textView) {
        super(bindingComponent, root_, localFieldCount);
        this.changeAccountButton = changeAccountButton;
        this.imageView = imageView;
        this.navHeader = navHeader;
        this.nickname = nickname;
        this.textView = textView;
    }

    @NonNull
    public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent and lets the four-argument overload
        // do the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (NavHeaderBinding)DataBindingUtil.inflate(inflater, R.layout.nav_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view to a
        // container itself.
        return (NavHeaderBinding)DataBindingUtil.inflate(inflater, R.layout.nav_header, null, false, bindingComponent);
    }
    public static NavHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static NavHeaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view tree already inflated from nav_header rather than inflating a new one.
        return (NavHeaderBinding)bind(bindingComponent, view, R.layout.nav_header);
    }

    @Nullable
    public NavHeaderViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable NavHeaderViewModel viewModel);
}
