/*
 * Keeps a dialog's two text fields and one checkbox in two-way sync with a
 * ListEditDialogViewModel. The view model's four observables (description, acl, name and
 * aclVisibility) each take a numbered registration slot. A change in one arrives through
 * onFieldChange, sets one bit in mDirtyFlags and asks for a rebind. executeBindings later re-reads
 * only the observables whose bits, or a model-wide bit, are set, and pushes those values into the
 * views. In the other direction, three InverseBindingListener fields are attached to the views
 * during a full refresh and copy what the user types or ticks back into the matching observable.
 */
package jp.pelvaren.twitwick2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import jp.pelvaren.twitwick2.viewmodels.ListEditDialogViewModel;

public class ListEditDialogBindingImpl extends ListEditDialogBinding  {

    /**
     * Both stay null, so mapBindings finds the bound views only through their binding tags and
     * descends into no included layouts.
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
    private final LinearLayout mboundView0;
    /**
     * Shows viewModel.name (set at the end of executeBindings) and is watched by
     * mboundView1androidTextAttrChanged, which writes edits back to that field.
     */
    @NonNull
    private final EditText mboundView1;
    /**
     * Shows viewModel.description and is watched by mboundView2androidTextAttrChanged, which
     * writes edits back to that field.
     */
    @NonNull
    private final EditText mboundView2;
    // Inverse Binding Event Handlers
    private InverseBindingListener listIsPublicandroidCheckedAttrChanged = new InverseBindingListener() {
        // Runs when the checkbox's checked state changes and stores the new state in
        // viewModel.acl. If the model or its acl observable is null, the value is dropped and
        // nothing in the model changes. Because mViewModel is read when the listener fires, this
        // one listener keeps working after setViewModel swaps the model.
        @Override
        public void onChange() {
            // Inverse of viewModel.acl
            //         is viewModel.acl.set((boolean) callbackArg_0)
            boolean callbackArg_0 = listIsPublic.isChecked();
            // viewModel
            ListEditDialogViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.acl
            ObservableBoolean viewModelAcl = null;
            // viewModel.acl != null
            boolean viewModelAclJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // The observable is fetched on every change rather than kept from the last bind.
                viewModelAcl = viewModel.getAcl();

                viewModelAclJavaLangObjectNull = (viewModelAcl) != (null);
                if (viewModelAclJavaLangObjectNull) {




                    // Any change notification this set fires comes back through the slot-1
                    // registration as flag 0x2, and executeBindings then pushes the value to the
                    // checkbox.
                    viewModelAcl.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Watches the name field's text and writes it into viewModel.name, with the same two null
     * checks as the checkbox listener. getTextString turns the view's CharSequence into a String.
     */
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name
            //         is viewModel.name.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            // viewModel.name
            ObservableField<String> viewModelName = null;
            // viewModel
            ListEditDialogViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.name != null
            boolean viewModelNameJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelName = viewModel.getName();

                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {




                    // The echo returns as flag 0x4; TextViewBindingAdapter.setText skips text
                    // equal to what the view already shows, so the cursor is not reset.
                    viewModelName.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern as the name listener, but for the description field and viewModel.description.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.description
            //         is viewModel.description.set((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // viewModel
            ListEditDialogViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.description != null
            boolean viewModelDescriptionJavaLangObjectNull = false;
            // viewModel.description
            ObservableField<String> viewModelDescription = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelDescription = viewModel.getDescription();

                viewModelDescriptionJavaLangObjectNull = (viewModelDescription) != (null);
                if (viewModelDescriptionJavaLangObjectNull) {




                    viewModelDescription.set(((String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks root and fills a 4-slot array: index 0 is the root LinearLayout, 1 and 2
     * are the edit texts, and 3 is the checkbox. The private constructor then takes the views out
     * of that array.
     */
    public ListEditDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListEditDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 given to the base class is the number of observable slots, matching registrations
        // 0 to 3 in executeBindings. The checkbox goes to the parent, which stores it as
        // listIsPublic.
        super(bindingComponent, root, 4
            , (CheckBox) bindings[3]
            );
        // Clears the tag each view carried from the layout, now that mapBindings has matched it to
        // its slot.
        this.listIsPublic.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        // Attaches this binding to the root view so the view can be traced back to it.
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x20 and schedules the first bind, which sets
        // every view and attaches the three inverse listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x20, rather than OR-ing it in, is enough because every section mask in
        // executeBindings includes that bit, so this one flag refreshes everything.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from the moment any flag is set until executeBindings clears them.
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
        // Only variable id 7 is accepted; it is the same id that setViewModel announces through
        // notifyPropertyChanged. Any other id returns false, so the caller knows nothing was set.
        if (7 == variableId) {
            setViewModel((ListEditDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ListEditDialogViewModel ViewModel) {
        // Storing the model and setting flag 0x10 makes the next pass re-read all four observables
        // and re-register them on the new model. The inverse listeners are not reattached, because
        // they read mViewModel when they fire.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is description, 1 is acl, 2 is
        // name and 3 is aclVisibility. Returning true tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDescription((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelAcl((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelAclVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDescription(ObservableField<String> ViewModelDescription, int fieldId) {
        // Only fieldId 0, which an observable's plain set or notifyChange sends, marks the flag.
        // Any other id returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAcl(ObservableBoolean ViewModelAcl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAclVisibility(ObservableInt ViewModelAclVisibility, int fieldId) {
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
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being set raises fresh flags for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model or an observable is null:
        // unchecked, null text, and visibility 0, which is View.VISIBLE.
        boolean viewModelAclGet = false;
        java.lang.String viewModelDescriptionGet = null;
        java.lang.String viewModelNameGet = null;
        ListEditDialogViewModel viewModel = mViewModel;
        int viewModelAclVisibilityGet = 0;

        // 0x3f covers all six flags. Each block below runs when its own bit, the view-model bit
        // 0x10 or the full-refresh bit 0x20 is set. Example: an acl change alone sets 0x2, so only
        // the 0x32 blocks run and only the checkbox is touched.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    ObservableField<String> viewModelDescription = null;

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                    // updateRegistration moves slot 0's listener onto the current observable, or
                    // drops it when the observable is null, so a previous model's field no longer
                    // reaches this binding.
                    updateRegistration(0, viewModelDescription);

                    if (viewModelDescription != null) {
                        // read viewModel.description.get()
                        viewModelDescriptionGet = viewModelDescription.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    ObservableBoolean viewModelAcl = null;

                    if (viewModel != null) {
                        // read viewModel.acl
                        viewModelAcl = viewModel.getAcl();
                    }
                    updateRegistration(1, viewModelAcl);

                    if (viewModelAcl != null) {
                        // read viewModel.acl.get()
                        viewModelAclGet = viewModelAcl.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    ObservableField<String> viewModelName = null;

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    updateRegistration(2, viewModelName);

                    if (viewModelName != null) {
                        // read viewModel.name.get()
                        viewModelNameGet = viewModelName.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    ObservableInt viewModelAclVisibility = null;

                    if (viewModel != null) {
                        // read viewModel.aclVisibility
                        viewModelAclVisibility = viewModel.getAclVisibility();
                    }
                    updateRegistration(3, viewModelAclVisibility);

                    if (viewModelAclVisibility != null) {
                        // read viewModel.aclVisibility.get()
                        viewModelAclVisibilityGet = viewModelAclVisibility.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x32L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.listIsPublic, viewModelAclGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.listIsPublic.setVisibility(viewModelAclVisibilityGet);
        }
        // Listeners are attached only on a full refresh (0x20), which the constructor triggers
        // once. The null callbacks mean no extra user handler is wired in beside the inverse
        // listener.
        if ((dirtyFlags & 0x20L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.listIsPublic, (CompoundButton.OnCheckedChangeListener)null, listIsPublicandroidCheckedAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        // Name and description are pushed last, each only when its own bit or a model-wide bit is
        // set.
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelNameGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelDescriptionGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.description
        flag 1 (0x2L): viewModel.acl
        flag 2 (0x4L): viewModel.name
        flag 3 (0x8L): viewModel.aclVisibility
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
