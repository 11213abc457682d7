/*
 * Abstract binding base for the preference layout, giving typed access to its seven views and its
 * PreferenceViewModel. Every inflate overload and every bind overload goes through DataBindingUtil
 * with R.layout.preference, substituting the default component when none is given. A concrete
 * subclass supplies setViewModel and the binding logic.
 */
package jp.pelvaren.twitwick2.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import jp.pelvaren.twitwick2.viewmodels.PreferenceViewModel;

public abstract class PreferenceBinding extends android.databinding.ViewDataBinding {

    /**
     * Read back by getViewModel; it stays null until a subclass's setViewModel stores a model.
     */
    @Bindable
    protected PreferenceViewModel mViewModel;
    @NonNull
    public final LinearLayout accountsContainer;
    @NonNull
    public final Button loginButton;
    @NonNull
    public final ScrollView preference;
    @NonNull
    public final Switch preferenceHideImageOnTweets;
    @NonNull
    public final Switch preferenceMuteRetweetSwitch;
    @NonNull
    public final Switch preferenceNotificationSwitch;
    @NonNull
    public final Switch preferenceZoomImageOnTweets;
    /**
     * _localFieldCount is passed to the base class as the number of observable slots the subclass
     * will register.
     */
    protected PreferenceBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , LinearLayout accountsContainer, Button loginButton, ScrollView preference, Switch preferenceHideImageOnTweets, Switch preferenceMuteRetweetSwitch, Switch preferenceNotificationSwitch, Switch preferenceZoomImageOnTweets) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountsContainer = accountsContainer;
        this.loginButton = loginButton;
        this.preference = preference;
        this.preferenceHideImageOnTweets = preferenceHideImageOnTweets;
        this.preferenceMuteRetweetSwitch = preferenceMuteRetweetSwitch;
        this.preferenceNotificationSwitch = preferenceNotificationSwitch;
        this.preferenceZoomImageOnTweets = preferenceZoomImageOnTweets;
    }
    public abstract void setViewModel(@Nullable PreferenceViewModel viewModel);
    @Nullable
    public PreferenceViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static PreferenceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument inflate, using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PreferenceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is true the new view is added to root; the result is cast because
        // DataBindingUtil.inflate is generic over the binding type.
        return (PreferenceBinding)android.databinding.DataBindingUtil.inflate(inflater, jp.pelvaren.twitwick2.R.layout.preference, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PreferenceBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Parentless inflate, using the default component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PreferenceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the view is returned detached and no
        // parent layout params are applied.
        return (PreferenceBinding)android.databinding.DataBindingUtil.<PreferenceBinding>inflate(inflater, jp.pelvaren.twitwick2.R.layout.preference, null, false, bindingComponent);
    }
    public static PreferenceBinding bind(@NonNull android.view.View view) {
        // Binds a view already inflated from the preference layout, using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static PreferenceBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Delegates to ViewDataBinding's bind with the preference layout id, returning the binding
        // for that view.
        return (PreferenceBinding)bind(bindingComponent, view, jp.pelvaren.twitwick2.R.layout.preference);
    }
}
