/*
 * Binds a direct-message screen to a PostDirectMessageViewModel, both ways. The seven tagged views
 * of the layout are captured once, and five observables of the view model are watched: the
 * send-button enabled flag, the received-message visibility, the sender image URL, the received
 * text and the draft message. Any observable change or a new view model sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits, re-reads and
 * re-registers only the dirty values, and pushes them into the views. Edits in the EditText flow
 * back into viewModel.message through an inverse listener, and clicks on the received-message row
 * and the send button are forwarded to the view model.
 */
package jp.pelvaren.twitwick2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Dirty bits: 0x1 sendButtonEnable, 0x2 receivedMessageVisibility, 0x4
 * receivedMessageUserImageUrl, 0x8 receivedMessage, 0x10 message, 0x20 viewModel replaced, 0x40
 * full invalidation; every mask tested in executeBindings includes 0x20 and 0x40.
 */
public class PostDirectMessageBindingImpl extends PostDirectMessageBinding {

    /**
     * Both tables stay null, so mapBindings is told there are no included layouts and no views
     * mapped by id alone, only the tagged views 0 to 6.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.widget.EditText mboundView5;
    @NonNull
    private final com.beardedhen.androidbootstrap.BootstrapButton mboundView6;
    /**
     * Listener holders are created on first use in executeBindings and then reused, with only
     * their view model swapped, on later rebinds.
     */
    private OnClickListenerImpl mViewModelOnClickUserAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnClickSubmitAndroidViewViewOnClickListener;
    /**
     * Copies the EditText's current text into viewModel.message whenever the text attribute
     * changes; it reads mViewModel at call time, so it keeps working after setViewModel without
     * being reattached.
     */
    private android.databinding.InverseBindingListener mboundView5androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.message.get()
            //         is viewModel.message.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView5);
            // viewModel.message
            android.databinding.ObservableField<String> viewModelMessage = null;
            // viewModel.message != null
            boolean viewModelMessageJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            jp.pelvaren.twitwick2.viewmodels.PostDirectMessageViewModel viewModel = mViewModel;



            // With no view model, or a view model whose message field is null, the typed text is
            // simply not stored anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelMessage = viewModel.getMessage();

                viewModelMessageJavaLangObjectNull = (viewModelMessage) != (null);
                if (viewModelMessageJavaLangObjectNull) {




                    // Setting the field fires onChangeViewModelMessage, which marks bit 0x10 and
                    // schedules a pass that writes the text back into the same EditText.
                    viewModelMessage.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    public PostDirectMessageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns an array of 7 views indexed by their binding tag,
        // which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PostDirectMessageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, matching localFieldId 0 to 4 in onFieldChange and
        // the updateRegistration calls.
        super(bindingComponent, root, 5
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's binding tag is cleared once the view is captured in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.beardedhen.androidbootstrap.BootstrapButton) bindings[6];
        this.mboundView6.setTag(null);
        // Ties this binding to the root view so it can be found again from the view.
        setRootTag(root);
        // Forces the first pass to run every branch, including the one-time text watcher setup
        // that needs bit 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 alone is enough, because every mask in
                // executeBindings contains it, so all values are re-read and reapplied.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock that writers use, so a bit set on another
            // thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the variable id of viewModel, the same id passed to notifyPropertyChanged in
        // setViewModel; any other id leaves the binding unchanged and returns false.
        if (7 == variableId) {
            setViewModel((jp.pelvaren.twitwick2.viewmodels.PostDirectMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.pelvaren.twitwick2.viewmodels.PostDirectMessageViewModel ViewModel) {
        // The field is written before the flag is raised so the pass it triggers reads the new
        // model; a null model makes every value fall back to its default.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every value mask, so replacing the model re-reads all five observables
            // and re-creates the click listeners.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 sendButtonEnable, 1
        // receivedMessageVisibility, 2 receivedMessageUserImageUrl, 3 receivedMessage, 4 message;
        // unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSendButtonEnable((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelReceivedMessageVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelReceivedMessageUserImageUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelReceivedMessage((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelMessage((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSendButtonEnable(android.databinding.ObservableBoolean ViewModelSendButtonEnable, int fieldId) {
        // Only fieldId 0 counts as a change; it marks this observable's bit, and returning true
        // tells the base class a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceivedMessageVisibility(android.databinding.ObservableInt ViewModelReceivedMessageVisibility, int fieldId) {
        // Marks 0x2, which drives the visibility of views 1 and 4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceivedMessageUserImageUrl(android.databinding.ObservableField<java.lang.String> ViewModelReceivedMessageUserImageUrl, int fieldId) {
        // Marks 0x4, which reloads the image in view 2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelReceivedMessage(android.databinding.ObservableField<java.lang.String> ViewModelReceivedMessage, int fieldId) {
        // Marks 0x8, which resets the text of view 3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(android.databinding.ObservableField<java.lang.String> ViewModelMessage, int fieldId) {
        // Marks 0x10, which resets the EditText's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so a change that arrives during this pass
        // sets new bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        boolean viewModelSendButtonEnabled = false;
        java.lang.String viewModelReceivedMessageUserImageUrlGet = null;
        java.lang.String viewModelReceivedMessageGet = null;
        jp.pelvaren.twitwick2.viewmodels.PostDirectMessageViewModel viewModel = mViewModel;
        OnClickListenerImpl1 androidViewViewOnClick = null;
        int viewModelReceivedMessageVisibilityGet = 0;
        android.databinding.ObservableField<java.lang.String> viewModelMessage = null;
        android.databinding.ObservableField<java.lang.String> viewModelReceivedMessageUserImageUrl = null;
        android.databinding.ObservableField<java.lang.String> viewModelReceivedMessage = null;
        OnClickListenerImpl androidViewViewOnClick1 = null;
        android.databinding.ObservableInt viewModelReceivedMessageVisibility = null;
        android.databinding.ObservableBoolean viewModelSendButtonEnable = null;
        java.lang.String viewModelMessageGet = null;

        // 0x7f covers all seven bits; reading is skipped when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {
            // read viewModel.sendButtonEnable
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendButtonEnable
                        viewModelSendButtonEnable = viewModel.getSendButtonEnable();
                    }
                    // Re-registering moves the change listener to the current observable, or drops
                    // it when null, so a replaced model's fields no longer trigger rebinds.
                    updateRegistration(0, viewModelSendButtonEnable);


                    // A missing observable leaves the flag false, so the send button ends up
                    // disabled.
                    if (viewModelSendButtonEnable != null) {
                        // read viewModel.sendButtonEnable.get()
                        viewModelSendButtonEnabled = viewModelSendButtonEnable.get();
                    }
            }
            // read viewModel.receivedMessageVisibility
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.receivedMessageVisibility
                        viewModelReceivedMessageVisibility = viewModel.getReceivedMessageVisibility();
                    }
                    updateRegistration(1, viewModelReceivedMessageVisibility);


                    // A missing observable leaves 0, the value of View.VISIBLE.
                    if (viewModelReceivedMessageVisibility != null) {
                        // read viewModel.receivedMessageVisibility.get()
                        viewModelReceivedMessageVisibilityGet = viewModelReceivedMessageVisibility.get();
                    }
            }
            // read viewModel.receivedMessageUserImageUrl
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.receivedMessageUserImageUrl
                        viewModelReceivedMessageUserImageUrl = viewModel.getReceivedMessageUserImageUrl();
                    }
                    updateRegistration(2, viewModelReceivedMessageUserImageUrl);


                    if (viewModelReceivedMessageUserImageUrl != null) {
                        // read viewModel.receivedMessageUserImageUrl.get()
                        viewModelReceivedMessageUserImageUrlGet = viewModelReceivedMessageUserImageUrl.get();
                    }
            }
            // read viewModel.receivedMessage
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.receivedMessage
                        viewModelReceivedMessage = viewModel.getReceivedMessage();
                    }
                    updateRegistration(3, viewModelReceivedMessage);


                    if (viewModelReceivedMessage != null) {
                        // read viewModel.receivedMessage.get()
                        viewModelReceivedMessageGet = viewModelReceivedMessage.get();
                    }
            }
            // Click listeners depend only on which view model is set, so only 0x20 or 0x40 (mask
            // 0x60) rebuild them.
            if ((dirtyFlags & 0x60L) != 0) {



                    // Without a view model both locals stay null, and the views below get their
                    // click listeners cleared.
                    if (viewModel != null) {
                        // read (for: android:onClick) viewModel::onClickUser
                        androidViewViewOnClick1 = (((mViewModelOnClickUserAndroidViewViewOnClickListener == null) ? (mViewModelOnClickUserAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickUserAndroidViewViewOnClickListener).setValue(viewModel));
                        // read (for: android:onClick) viewModel::onClickSubmit
                        androidViewViewOnClick = (((mViewModelOnClickSubmitAndroidViewViewOnClickListener == null) ? (mViewModelOnClickSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickSubmitAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            // read viewModel.message
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.message
                        viewModelMessage = viewModel.getMessage();
                    }
                    updateRegistration(4, viewModelMessage);


                    // A missing message field leaves null, which is passed to setText as is.
                    if (viewModelMessage != null) {
                        // read viewModel.message.get()
                        viewModelMessageGet = viewModelMessage.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x60L) != 0) {

            // Phase two writes the values computed above, testing the same masks, so a view is
            // touched only when its source was dirty.
            this.mboundView1.setOnClickListener(androidViewViewOnClick1);
            this.mboundView6.setOnClickListener(androidViewViewOnClick);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // One visibility value is applied to both the received-message row and view 4, so they
            // always show or hide together.
            this.mboundView1.setVisibility(viewModelReceivedMessageVisibilityGet);
            this.mboundView4.setVisibility(viewModelReceivedMessageVisibilityGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The URL, possibly null, is handed to ImageViewExtension.loadImage for view 2.
            jp.pelvaren.twitwick2.libs.ImageViewExtension.loadImage(this.mboundView2, viewModelReceivedMessageUserImageUrlGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelReceivedMessageGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelMessageGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The inverse listener is attached only on full invalidation (0x40), which is set once
            // by the constructor, rather than on every pass.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView5, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView5androidTextAttrChanged);
        }
        // Example: a change of only sendButtonEnable leaves bits 0x1, so 0x1 & 0x61 is nonzero and
        // only setEnabled runs among the appliers.
        if ((dirtyFlags & 0x61L) != 0) {

            this.mboundView6.setEnabled(viewModelSendButtonEnabled);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the current view model for the user click; setValue returns itself only for a
         * non-null model, so a null model yields no listener at all.
         */
        private jp.pelvaren.twitwick2.viewmodels.PostDirectMessageViewModel value;
        public OnClickListenerImpl setValue(jp.pelvaren.twitwick2.viewmodels.PostDirectMessageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onClickUser on the stored model.
            this.value.onClickUser(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Same holder pattern for the send button, forwarding to onClickSubmit.
         */
        private jp.pelvaren.twitwick2.viewmodels.PostDirectMessageViewModel value;
        public OnClickListenerImpl1 setValue(jp.pelvaren.twitwick2.viewmodels.PostDirectMessageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSubmit(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
