/*
 * Abstract binding for the post_direct_message layout, with one bindable variable holding a
 * PostDirectMessageViewModel. The inflate overloads build the layout through DataBindingUtil, and
 * bind attaches to an existing view. Overloads without a component use DataBindingUtil's default
 * component. Subclasses supply setViewModel.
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

import jp.pelvaren.twitwick2.R;
import jp.pelvaren.twitwick2.viewmodels.PostDirectMessageViewModel;

public abstract class PostDirectMessageBinding extends ViewDataBinding {
    // variables
    @Bindable()
    protected PostDirectMessageViewModel mViewModel;

    /**
     * localFieldCount is passed straight up as the number of observable fields the subclass
     * tracks.
     */
    protected PostDirectMessageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setViewModel(@Nullable jp.pelvaren.twitwick2.viewmodels.PostDirectMessageViewModel ViewModel);
    @Nullable
    public PostDirectMessageViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PostDirectMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PostDirectMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The inflated result is cast to this type, with root and attachToRoot controlling
        // parenting.
        return (PostDirectMessageBinding)DataBindingUtil.inflate(inflater, R.layout.post_direct_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PostDirectMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PostDirectMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching.
        return (PostDirectMessageBinding)DataBindingUtil.inflate(inflater, R.layout.post_direct_message, null, false, bindingComponent);
    }
    public static PostDirectMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PostDirectMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id selects which binding is built for the view. The result is cast to this
        // type.
        return (PostDirectMessageBinding)bind(bindingComponent, view, R.layout.post_direct_message);
    }
}
