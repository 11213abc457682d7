/*
 * Keeps an edit-profile form in two-way sync with an EditProfileViewModel. Three EditText fields
 * mirror the view model's nickname, url and introduction observable strings, and a button sends
 * its clicks to the view model's onClickSubmit. A change from either side only sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes those bits, rereads just the
 * affected fields and pushes them to the views. Text typed by the user goes back through the three
 * inverse listeners, which write into the observable fields, and each field's change callback then
 * marks its own bit.
 */
package jp.pelvaren.twitwick2.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import jp.pelvaren.twitwick2.viewmodels.EditProfileViewModel;

public class EditProfileBindingImpl extends EditProfileBinding  {

    /**
     * Both tables are null: there are no included layouts and no views looked up by id, so
     * mapBindings finds all five bound views from the root alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    @Nullable
    private final InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModelNickname.get()
            //         is viewModelNickname.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // viewModel
            EditProfileViewModel viewModel = mViewModel;
            // viewModel.nickname
            android.databinding.ObservableField<java.lang.String> viewModelNickname = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNickname = viewModel.getNickname();

                boolean viewModelNicknameJavaLangObjectNull = false;

                viewModelNicknameJavaLangObjectNull = (viewModelNickname) != (null);
                if (viewModelNicknameJavaLangObjectNull) {




                    // The set notifies the field's observers, which reaches onFieldChange slot 0,
                    // sets dirty bit 0x1 and schedules a rebind of mboundView1.
                    viewModelNickname.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    @NonNull
    private final android.widget.EditText mboundView2;
    @Nullable
    private final InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModelUrl.get()
            //         is viewModelUrl.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel
            EditProfileViewModel viewModel = mViewModel;
            // viewModel.url
            android.databinding.ObservableField<java.lang.String> viewModelUrl = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUrl = viewModel.getUrl();

                boolean viewModelUrlJavaLangObjectNull = false;

                viewModelUrlJavaLangObjectNull = (viewModelUrl) != (null);
                if (viewModelUrlJavaLangObjectNull) {




                    viewModelUrl.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    @NonNull
    private final android.widget.EditText mboundView3;
    @Nullable
    private final InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModelIntroduction.get()
            //         is viewModelIntroduction.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModelIntroduction
            android.databinding.ObservableField<java.lang.String> viewModelIntroduction = null;
            // viewModel
            EditProfileViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelIntroduction = viewModel.getIntroduction();

                boolean viewModelIntroductionJavaLangObjectNull = false;

                viewModelIntroductionJavaLangObjectNull = (viewModelIntroduction) != (null);
                if (viewModelIntroductionJavaLangObjectNull) {




                    viewModelIntroduction.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    @NonNull
    private final com.beardedhen.androidbootstrap.BootstrapButton mboundView4;
    // listeners
    private OnClickListenerImpl mViewModelOnClickSubmitAndroidViewViewOnClickListener;
    /**
     * Bit layout: 0x1 nickname changed, 0x2 url, 0x4 introduction, 0x8 view model replaced, 0x10
     * full invalidation. It starts at -1 (all bits), but the constructor's invalidateAll
     * overwrites it with 0x10 before any bind runs.
     */
    private long mDirtyFlags = -1L;

    public EditProfileBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five is the number of bound views, indexes 0 to 4, which the private constructor casts
        // in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EditProfileBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local observable slots, matching registration ids 0, 1 and 2 in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 3
        );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Each view's tag is cleared once the view has been taken out of the bindings array.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.beardedhen.androidbootstrap.BootstrapButton) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings fills all three fields and
        // attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. 0x10 is part of every mask in executeBindings,
                // so any bits already pending are covered anyway.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the 0x10 left by the constructor, means executeBindings has not
        // yet consumed a change.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7, the view model, is accepted. For any other id nothing is stored and
        // false is returned.
        if (7 == variableId) {
            setViewModel((EditProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EditProfileViewModel ViewModel) {
        // Bit 0x8 rereads all three fields and re-points the click listener, but it does not
        // reattach the text watchers, which need 0x10. notifyPropertyChanged(7) tells observers of
        // this binding that its view model changed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 nickname, 1 url, 2 introduction.
        // Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNickname((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIntroduction((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNickname(android.databinding.ObservableField<java.lang.String> ViewModelNickname, int fieldId) {
        // Only fieldId 0 marks bit 0x1. Any other id returns false and leaves the flags unchanged;
        // the url and introduction handlers below follow the same rule with 0x2 and 0x4.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUrl(android.databinding.ObservableField<java.lang.String> ViewModelUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIntroduction(android.databinding.ObservableField<java.lang.String> ViewModelIntroduction, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed together under the lock, so a change that arrives while
        // the views are being updated sets a new bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNicknameGet = null;
        jp.pelvaren.twitwick2.viewmodels.EditProfileViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelNickname = null;
        jp.pelvaren.twitwick2.viewmodels.EditProfileViewModel viewModel1 = null;
        jp.pelvaren.twitwick2.viewmodels.EditProfileViewModel viewModel2 = null;
        android.databinding.ObservableField<java.lang.String> viewModelUrl = null;
        android.databinding.ObservableField<java.lang.String> viewModelIntroduction = null;
        OnClickListenerImpl viewModelOnClickSubmitAndroidViewViewOnClickListener = null;
        java.lang.String viewModelUrlGet = null;
        java.lang.String viewModelIntroductionGet = null;

        // 0x1f covers every bit. When no bit is set, nothing is read and every write below is
        // skipped as well.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x18 means the view model was replaced (0x8) or everything was invalidated (0x10).
            // Example: a new view model leaves dirtyFlags 0x8, which also matches 0x19, 0x1a and
            // 0x1c, so the listener and all three fields are refreshed.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onClickSubmit
                        viewModel1 = viewModel;
                    }
                    viewModel2 = viewModel1;


                    // With a null view model the local listener stays null, so the button later
                    // gets no click listener.
                    if (viewModel2 != null) {
                        if (mViewModelOnClickSubmitAndroidViewViewOnClickListener == null) {
                            mViewModelOnClickSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        mViewModelOnClickSubmitAndroidViewViewOnClickListener.setValue(viewModel2);
                        viewModelOnClickSubmitAndroidViewViewOnClickListener = mViewModelOnClickSubmitAndroidViewViewOnClickListener;
                    }
            }
            // 0x19 means a nickname change, a new view model or a full invalidation. Example:
            // typing only in the nickname field leaves dirtyFlags 0x1, so this block runs but 0x1a
            // and 0x1c do not, and only mboundView1 is rewritten.
            if ((dirtyFlags & 0x19L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.nickname
                        viewModelNickname = viewModel.getNickname();
                    }
                    // Registration runs even when the field is null, so slot 0 always follows the
                    // current view model's nickname; passing null unregisters the earlier one.
                    updateRegistration(0, viewModelNickname);


                    // A null field leaves viewModelNicknameGet null, and that null is what gets
                    // written to the view.
                    if (viewModelNickname != null) {
                        // read viewModel.nickname.get()
                        viewModelNicknameGet = viewModelNickname.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.url
                        viewModelUrl = viewModel.getUrl();
                    }
                    updateRegistration(1, viewModelUrl);


                    if (viewModelUrl != null) {
                        // read viewModel.url.get()
                        viewModelUrlGet = viewModelUrl.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.introduction
                        viewModelIntroduction = viewModel.getIntroduction();
                    }
                    updateRegistration(2, viewModelIntroduction);


                    if (viewModelIntroduction != null) {
                        // read viewModel.introduction.get()
                        viewModelIntroductionGet = viewModelIntroduction.get();
                    }
            }
        }
        // All writes come after all reads, and each write uses the same mask as its read block, so
        // a view is updated exactly when its value was reread.
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelNicknameGet);
        }
        // The watchers are attached only on full invalidation, which the constructor triggers.
        // setViewModel does not set 0x10, so the same three listeners keep serving later view
        // models, because they read mViewModel each time they run.
        if ((dirtyFlags & 0x10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelUrlGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelIntroductionGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // This is null when there is no view model, which clears any earlier click listener on
            // the button.
            this.mboundView4.setOnClickListener(viewModelOnClickSubmitAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to, set by executeBindings on each rebind with
         * a non-null view model.
         */
        private EditProfileViewModel value;
        public OnClickListenerImpl setValue(EditProfileViewModel value) {
            this.value = value;
            // Returns null for a null value and this otherwise; executeBindings ignores the result
            // and uses the cached field.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The adapter is attached only after setValue with a non-null view model, so value is
            // set by the time a click arrives.
            this.value.onClickSubmit(arg0); 
        }
    }
}
