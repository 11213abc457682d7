/*
 * Connects a settings screen to a PreferenceViewModel in both directions: seven text views get
 * click listeners that forward to the view model's onClick methods, and four switches show and
 * edit its ObservableBoolean settings. State passes through the mDirtyFlags bitmask. setViewModel,
 * invalidateAll and onFieldChange set bits under the object's lock, and executeBindings takes and
 * clears them, then updates only the views whose masks overlap the taken bits. Switch toggles
 * travel the other way through the four InverseBindingListener fields, which write the checked
 * state back into the matching observable, which in turn marks its own bit dirty. The constructor
 * has to end with invalidateAll so that the first pass attaches the switch listeners and reads
 * every value.
 */
package jp.pelvaren.twitwick2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import jp.pelvaren.twitwick2.R;

/**
 * Fills in the binding logic for the views that PreferenceBinding declares: the constructor takes
 * views out of the slot array built by mapBindings, and the remaining methods record and apply the
 * dirty flags.
 */
public class PreferenceBindingImpl extends PreferenceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots after the tagged ones:
        // accounts_container goes to slot 12 and login_button to slot 13, which is why the array
        // has 14 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.accounts_container, 12);
        sViewsWithIds.put(R.id.login_button, 13);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * The seven TextViews from slots 1–6 and 11 serve only as click targets; executeBindings sets
     * or clears a listener on each of them.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // variables
    private OnClickListenerImpl3 mViewModelOnClickBlockingUsersAndroidViewViewOnClickListener;
    /**
     * Each listener object is created the first time a pass runs with a non-null view model and is
     * reused afterwards; later passes only swap its view model through setValue.
     */
    private OnClickListenerImpl5 mViewModelOnClickChangeFontSizeAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnClickClearCacheAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mViewModelOnClickConfirmProfileAndroidViewViewOnClickListener;
    private OnClickListenerImpl mViewModelOnClickEditProfileAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnClickLogoutAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mViewModelOnClickMutingUsersAndroidViewViewOnClickListener;
    // listeners
    private android.databinding.InverseBindingListener preferenceHideImageOnTweetsandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        // Called when the hide-image switch changes its checked state, through the listener
        // attached in executeBindings; it copies the new state into viewModel.hideImageOnTweets.
        @Override
        public void onChange() {
            // Inverse of viewModel.hideImageOnTweets.get()
            //         is viewModel.hideImageOnTweets.set((boolean) callbackArg_0)
            boolean callbackArg_0 = preferenceHideImageOnTweets.isChecked();
            // localize variables for thread safety
            // viewModel.hideImageOnTweets
            android.databinding.ObservableBoolean viewModelHideImageOnTweets = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.hideImageOnTweets.set((boolean) callbackArg_0)
            boolean viewModelHideImageOnTweetsGetCallbackArg_0 = false;
            // viewModel
            jp.pelvaren.twitwick2.viewmodels.PreferenceViewModel viewModel = mViewModel;


            // If no view model is set, or its observable is null, the toggle is dropped and the
            // view model keeps its old value while the switch shows the new one.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelHideImageOnTweets = viewModel.getHideImageOnTweets();

                if (viewModelHideImageOnTweets != null) {
                    viewModelHideImageOnTweetsGetCallbackArg_0 = callbackArg_0;
                    // Setting the observable reaches onFieldChange for slot 2, which marks bit 0x4
                    // and leads back to setChecked with the same value; setChecked leaves the
                    // switch alone when the state already matches, so the round trip ends there.
                    viewModelHideImageOnTweets.set(viewModelHideImageOnTweetsGetCallbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern for the mute-retweet switch; the write lands in observable slot 0, which sets
     * bit 0x1.
     */
    private android.databinding.InverseBindingListener preferenceMuteRetweetSwitchandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.muteRetweet.get()
            //         is viewModel.muteRetweet.set((boolean) callbackArg_0)
            boolean callbackArg_0 = preferenceMuteRetweetSwitch.isChecked();
            // localize variables for thread safety
            // viewModel.muteRetweet
            android.databinding.ObservableBoolean viewModelMuteRetweet = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.muteRetweet.set((boolean) callbackArg_0)
            boolean viewModelMuteRetweetGetCallbackArg_0 = false;
            // viewModel
            jp.pelvaren.twitwick2.viewmodels.PreferenceViewModel viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // Fetches the observable fresh on each toggle instead of keeping a reference, so a
                // view model swapped in by setViewModel is used at once.
                viewModelMuteRetweet = viewModel.getMuteRetweet();

                if (viewModelMuteRetweet != null) {
                    viewModelMuteRetweetGetCallbackArg_0 = callbackArg_0;
                    viewModelMuteRetweet.set(viewModelMuteRetweetGetCallbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern for the notification switch; the write lands in observable slot 1, which sets
     * bit 0x2.
     */
    private android.databinding.InverseBindingListener preferenceNotificationSwitchandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.notification.get()
            //         is viewModel.notification.set((boolean) callbackArg_0)
            boolean callbackArg_0 = preferenceNotificationSwitch.isChecked();
            // localize variables for thread safety
            // viewModel.notification
            android.databinding.ObservableBoolean viewModelNotification = null;
            // viewModel.notification.set((boolean) callbackArg_0)
            boolean viewModelNotificationGetCallbackArg_0 = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            jp.pelvaren.twitwick2.viewmodels.PreferenceViewModel viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNotification = viewModel.getNotification();

                if (viewModelNotification != null) {
                    viewModelNotificationGetCallbackArg_0 = callbackArg_0;
                    viewModelNotification.set(viewModelNotificationGetCallbackArg_0);
                }
            }
        }
    };
    /**
     * Same pattern for the zoom-image switch; the write lands in observable slot 3, which sets bit
     * 0x8.
     */
    private android.databinding.InverseBindingListener preferenceZoomImageOnTweetsandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.zoomImageOnTweets.get()
            //         is viewModel.zoomImageOnTweets.set((boolean) callbackArg_0)
            boolean callbackArg_0 = preferenceZoomImageOnTweets.isChecked();
            // localize variables for thread safety
            // viewModel.zoomImageOnTweets
            android.databinding.ObservableBoolean viewModelZoomImageOnTweets = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.zoomImageOnTweets.set((boolean) callbackArg_0)
            boolean viewModelZoomImageOnTweetsGetCallbackArg_0 = false;
            // viewModel
            jp.pelvaren.twitwick2.viewmodels.PreferenceViewModel viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelZoomImageOnTweets = viewModel.getZoomImageOnTweets();

                if (viewModelZoomImageOnTweets != null) {
                    viewModelZoomImageOnTweetsGetCallbackArg_0 = callbackArg_0;
                    viewModelZoomImageOnTweets.set(viewModelZoomImageOnTweetsGetCallbackArg_0);
                }
            }
        }
    };
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * View model that clicks are forwarded to; in OnClickListenerImpl clicks go to
         * onClickEditProfile and the listener is bound to mboundView2. It is replaced on every
         * pass where bit 0x10 or 0x20 is set.
         */
        private jp.pelvaren.twitwick2.viewmodels.PreferenceViewModel value;
        /**
         * Returns null for a null view model, so the caller passes null to setOnClickListener and
         * the view has no click handler.
         */
        public OnClickListenerImpl setValue(jp.pelvaren.twitwick2.viewmodels.PreferenceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached only while value is non-null, because executeBindings calls setValue only
            // inside its view-model null check.
            this.value.onClickEditProfile(arg0); 
        }
    }
    /**
     * Same shape; forwards to onClickClearCache and is bound to mboundView6.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private jp.pelvaren.twitwick2.viewmodels.PreferenceViewModel value;
        public OnClickListenerImpl1 setValue(jp.pelvaren.twitwick2.viewmodels.PreferenceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickClearCache(arg0); 
        }
    }
    /**
     * Same shape; forwards to onClickLogout and is bound to mboundView11.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private jp.pelvaren.twitwick2.viewmodels.PreferenceViewModel value;
        public OnClickListenerImpl2 setValue(jp.pelvaren.twitwick2.viewmodels.PreferenceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickLogout(arg0); 
        }
    }
    /**
     * Same shape; forwards to onClickBlockingUsers and is bound to mboundView4.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private jp.pelvaren.twitwick2.viewmodels.PreferenceViewModel value;
        public OnClickListenerImpl3 setValue(jp.pelvaren.twitwick2.viewmodels.PreferenceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickBlockingUsers(arg0); 
        }
    }
    /**
     * Same shape; forwards to onClickConfirmProfile and is bound to mboundView1.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private jp.pelvaren.twitwick2.viewmodels.PreferenceViewModel value;
        public OnClickListenerImpl4 setValue(jp.pelvaren.twitwick2.viewmodels.PreferenceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickConfirmProfile(arg0); 
        }
    }
    /**
     * Same shape; forwards to onClickChangeFontSize and is bound to mboundView5.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private jp.pelvaren.twitwick2.viewmodels.PreferenceViewModel value;
        public OnClickListenerImpl5 setValue(jp.pelvaren.twitwick2.viewmodels.PreferenceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickChangeFontSize(arg0); 
        }
    }
    /**
     * Same shape; forwards to onClickMutingUsers and is bound to mboundView3.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private jp.pelvaren.twitwick2.viewmodels.PreferenceViewModel value;
        public OnClickListenerImpl6 setValue(jp.pelvaren.twitwick2.viewmodels.PreferenceViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickMutingUsers(arg0); 
        }
    }

    /**
     * mapBindings walks the inflated tree from root and fills a 14-slot array: slots 0–11 come
     * from the views' binding tags and slots 12–13 from the id table above.
     */
    public PreferenceBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PreferenceBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching the updateRegistration indices 0–3
        // used in executeBindings. Slot 0 is the root ScrollView, and slots 7–10 are the switches,
        // passed in PreferenceBinding's parameter order.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.Switch) bindings[9]
            , (android.widget.Switch) bindings[8]
            , (android.widget.Switch) bindings[7]
            , (android.widget.Switch) bindings[10]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Each bound view's tag is cleared once the view is held in a field.
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.preference.setTag(null);
        this.preferenceHideImageOnTweets.setTag(null);
        this.preferenceMuteRetweetSwitch.setTag(null);
        this.preferenceNotificationSwitch.setTag(null);
        this.preferenceZoomImageOnTweets.setTag(null);
        // setRootTag ties the root view to this binding; invalidateAll then schedules the first
        // full pass.
        setRootTag(root);
        // This runs after mDirtyFlags' initializer, so its 0x20 replaces the all-ones starting
        // value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Bit 0x20 alone is enough because every mask tested in
                // executeBindings includes it, so a full pass rereads everything and also
                // reattaches the switch listeners.
                mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains set, that is, between a change and the next
            // executeBindings, which clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 7, so the caller learns this layout has no such
        // variable; a value of the wrong type under id 7 fails the cast.
        boolean variableSet = true;
        // 7: viewModel
        if (7 == variableId) {
            setViewModel((jp.pelvaren.twitwick2.viewmodels.PreferenceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.pelvaren.twitwick2.viewmodels.PreferenceViewModel ViewModel) {
        // The field is written before the flag, so the rebind requested below reads the new view
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 makes the next pass reread all four observables and refresh every click
            // listener. Unlike 0x20, it does not reattach the switch listeners, which look up
            // mViewModel each time they fire and so need no refresh.
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that the viewModel property changed.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is muteRetweet, 1 notification,
        // 2 hideImageOnTweets and 3 zoomImageOnTweets. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMuteRetweet((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelNotification((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelHideImageOnTweets((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelZoomImageOnTweets((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    // fieldId 0: any property of the observable changed
    private boolean onChangeViewModelMuteRetweet(android.databinding.ObservableBoolean ViewModelMuteRetweet, int fieldId) {
        // Returning true tells the base class the binding is dirty; any other fieldId is ignored
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    // For example, muteRetweet.set(true) arrives here and makes mDirtyFlags 0x1.
                    // The next executeBindings sees 0x1 & 0x31 != 0 but 0x1 & 0x30 == 0, so it
                    // rereads muteRetweet and updates only that switch, leaving the click
                    // listeners untouched.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNotification(android.databinding.ObservableBoolean ViewModelNotification, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHideImageOnTweets(android.databinding.ObservableBoolean ViewModelHideImageOnTweets, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelZoomImageOnTweets(android.databinding.ObservableBoolean ViewModelZoomImageOnTweets, int fieldId) {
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
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableBoolean viewModelMuteRetweet = null;
        // mViewModel is read once for the whole pass. If it is null, every value below stays null
        // or false, so a full or view-model pass clears all click listeners and unchecks all
        // switches.
        jp.pelvaren.twitwick2.viewmodels.PreferenceViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickClearCacheAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickEditProfileAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickBlockingUsersAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelOnClickLogoutAndroidViewViewOnClickListener = null;
        boolean viewModelNotificationGet = false;
        android.view.View.OnClickListener viewModelOnClickChangeFontSizeAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnClickMutingUsersAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 viewModelOnClickConfirmProfileAndroidViewViewOnClickListener = null;
        android.databinding.ObservableBoolean viewModelZoomImageOnTweets = null;
        android.databinding.ObservableBoolean viewModelHideImageOnTweets = null;
        boolean viewModelHideImageOnTweetsGet = false;
        android.databinding.ObservableBoolean viewModelNotification = null;
        boolean viewModelMuteRetweetGet = false;
        boolean viewModelZoomImageOnTweetsGet = false;

        // 0x3f covers all six bits. This block only gathers values; the views are changed
        // afterwards.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x31 is the muteRetweet bit 0x1 plus the viewModel bit 0x10 plus the
            // full-refresh bit 0x20; each later mask pairs its own bit with the same two.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.muteRetweet
                        viewModelMuteRetweet = viewModel.getMuteRetweet();
                    }
                    // Called even when the observable is null, so slot 0 follows the current view
                    // model's observable, and a null drops the listener from whatever observable
                    // was registered before.
                    updateRegistration(0, viewModelMuteRetweet);


                    if (viewModelMuteRetweet != null) {
                        // read viewModel.muteRetweet.get()
                        viewModelMuteRetweetGet = viewModelMuteRetweet.get();
                    }
            }
            // Click listeners depend only on the view model, so their mask is 0x30 with no
            // observable bit.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {

                        // viewModel.onClickClearCache(android.view.View)
                        viewModelOnClickClearCacheAndroidViewViewOnClickListener = (((mViewModelOnClickClearCacheAndroidViewViewOnClickListener == null) ? (mViewModelOnClickClearCacheAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickClearCacheAndroidViewViewOnClickListener).setValue(viewModel));
                        // viewModel.onClickEditProfile(android.view.View)
                        viewModelOnClickEditProfileAndroidViewViewOnClickListener = (((mViewModelOnClickEditProfileAndroidViewViewOnClickListener == null) ? (mViewModelOnClickEditProfileAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickEditProfileAndroidViewViewOnClickListener).setValue(viewModel));
                        // viewModel.onClickBlockingUsers(android.view.View)
                        viewModelOnClickBlockingUsersAndroidViewViewOnClickListener = (((mViewModelOnClickBlockingUsersAndroidViewViewOnClickListener == null) ? (mViewModelOnClickBlockingUsersAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnClickBlockingUsersAndroidViewViewOnClickListener).setValue(viewModel));
                        // viewModel.onClickLogout(android.view.View)
                        viewModelOnClickLogoutAndroidViewViewOnClickListener = (((mViewModelOnClickLogoutAndroidViewViewOnClickListener == null) ? (mViewModelOnClickLogoutAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnClickLogoutAndroidViewViewOnClickListener).setValue(viewModel));
                        // viewModel.onClickChangeFontSize(android.view.View)
                        viewModelOnClickChangeFontSizeAndroidViewViewOnClickListener = (((mViewModelOnClickChangeFontSizeAndroidViewViewOnClickListener == null) ? (mViewModelOnClickChangeFontSizeAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mViewModelOnClickChangeFontSizeAndroidViewViewOnClickListener).setValue(viewModel));
                        // viewModel.onClickMutingUsers(android.view.View)
                        viewModelOnClickMutingUsersAndroidViewViewOnClickListener = (((mViewModelOnClickMutingUsersAndroidViewViewOnClickListener == null) ? (mViewModelOnClickMutingUsersAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mViewModelOnClickMutingUsersAndroidViewViewOnClickListener).setValue(viewModel));
                        // viewModel.onClickConfirmProfile(android.view.View)
                        viewModelOnClickConfirmProfileAndroidViewViewOnClickListener = (((mViewModelOnClickConfirmProfileAndroidViewViewOnClickListener == null) ? (mViewModelOnClickConfirmProfileAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mViewModelOnClickConfirmProfileAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.notification
                        viewModelNotification = viewModel.getNotification();
                    }
                    // Slot 1 follows the current notification observable in the same way as slot
                    // 0.
                    updateRegistration(1, viewModelNotification);


                    if (viewModelNotification != null) {
                        // read viewModel.notification.get()
                        viewModelNotificationGet = viewModelNotification.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.hideImageOnTweets
                        viewModelHideImageOnTweets = viewModel.getHideImageOnTweets();
                    }
                    // Slot 2 follows the current hideImageOnTweets observable.
                    updateRegistration(2, viewModelHideImageOnTweets);


                    if (viewModelHideImageOnTweets != null) {
                        // read viewModel.hideImageOnTweets.get()
                        viewModelHideImageOnTweetsGet = viewModelHideImageOnTweets.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.zoomImageOnTweets
                        viewModelZoomImageOnTweets = viewModel.getZoomImageOnTweets();
                    }
                    // Slot 3 follows the current zoomImageOnTweets observable.
                    updateRegistration(3, viewModelZoomImageOnTweets);


                    if (viewModelZoomImageOnTweets != null) {
                        // read viewModel.zoomImageOnTweets.get()
                        viewModelZoomImageOnTweetsGet = viewModelZoomImageOnTweets.get();
                    }
            }
        }
        // When viewModel is null, each of these gets null and the text view loses its click
        // handler.
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView1.setOnClickListener(viewModelOnClickConfirmProfileAndroidViewViewOnClickListener);
            this.mboundView11.setOnClickListener(viewModelOnClickLogoutAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(viewModelOnClickEditProfileAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(viewModelOnClickMutingUsersAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(viewModelOnClickBlockingUsersAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(viewModelOnClickChangeFontSizeAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(viewModelOnClickClearCacheAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // setChecked changes the switch only when its state differs, which keeps a write from
            // the inverse listener from triggering itself again.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.preferenceHideImageOnTweets, viewModelHideImageOnTweetsGet);
        }
        // Only the full-refresh bit attaches the checked-change listeners, so this happens on the
        // first pass and after invalidateAll, but not after setViewModel.
        if ((dirtyFlags & 0x20L) != 0) {

            // The null OnCheckedChangeListener means there is no user listener; on a toggle, only
            // the InverseBindingListener is called.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.preferenceHideImageOnTweets, (android.widget.CompoundButton.OnCheckedChangeListener)null, preferenceHideImageOnTweetsandroidCheckedAttrChanged);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.preferenceMuteRetweetSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, preferenceMuteRetweetSwitchandroidCheckedAttrChanged);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.preferenceNotificationSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)null, preferenceNotificationSwitchandroidCheckedAttrChanged);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.preferenceZoomImageOnTweets, (android.widget.CompoundButton.OnCheckedChangeListener)null, preferenceZoomImageOnTweetsandroidCheckedAttrChanged);
        }
        // Each switch updates only when its own bit, the view-model bit or the full-refresh bit is
        // set.
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.preferenceMuteRetweetSwitch, viewModelMuteRetweetGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.preferenceNotificationSwitch, viewModelNotificationGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.preferenceZoomImageOnTweets, viewModelZoomImageOnTweetsGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.muteRetweet
        flag 1 (0x2L): viewModel.notification
        flag 2 (0x4L): viewModel.hideImageOnTweets
        flag 3 (0x8L): viewModel.zoomImageOnTweets
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
