/*
 * Declares the typed handle for the R.layout.post view tree and the PostViewModel bound to it. It
 * exposes the character count text, the photo preview container, the autocomplete post input and
 * the reply text. The inflate overloads create the tree and the bind overloads wrap an existing
 * one, all through DataBindingUtil with a cast back to this type. Binding the model to the views
 * is left to a subclass through the abstract setViewModel.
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
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.pelvaren.twitwick2.R;
import jp.pelvaren.twitwick2.viewmodels.PostViewModel;

public abstract class PostBinding extends ViewDataBinding {
    /**
     * Final view fields, set once by the constructor from the inflated tree and never reassigned.
     */
    @NonNull
    public final TextView charCount;
    @NonNull
    public final LinearLayout photoPreviews;
    @NonNull
    public final AutoCompleteTextView postForm;
    @NonNull
    public final TextView replyTweet;
    /**
     * Model last passed to setViewModel, null before the first call; getViewModel returns it
     * unchanged.
     */
    @Bindable
    protected PostViewModel mViewModel;

    /**
     * The subclass supplies the four views it located in the tree; localFieldCount sizes the
     * superclass's tracking of observable model fields.
     */
    protected PostBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , TextView charCount, LinearLayout photoPreviews, AutoCompleteTextView postForm
        , TextView replyTweet) {
        super(bindingComponent, root_, localFieldCount);
        this.charCount = charCount;
        this.photoPreviews = photoPreviews;
        this.postForm = postForm;
        this.replyTweet = replyTweet;
    }

    @NonNull
    public static PostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (PostBinding)DataBindingUtil.inflate(inflater, R.layout.post, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PostBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and not attached, so the caller must place the returned root view itself.
        return (PostBinding)DataBindingUtil.inflate(inflater, R.layout.post, null, false, bindingComponent);
    }
    public static PostBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static PostBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view tree already inflated from the post layout instead of creating one.
        return (PostBinding)bind(bindingComponent, view, R.layout.post);
    }

    @Nullable
    public PostViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Subclasses decide how a new or null model is pushed onto the views.
     */
    public abstract void setViewModel(@Nullable PostViewModel viewModel);
}
