/*
 * Binds one draft cell: a click on the cell's root and a click on the remove button both go to the
 * view model, and a TextView shows the view model's draft text. Each change is recorded as a bit
 * in mDirtyFlags under the object's lock. requestRebind later leads to executeBindings, which
 * takes and clears those bits and updates only the views they cover. The draft text is an
 * observable tracked as local field 0, so a change to it rebinds the text without touching the
 * listeners.
 */
package jp.pelvaren.twitwick2.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import jp.pelvaren.twitwick2.viewmodels.DraftsCellViewModel;

public class DraftsCellBindingImpl extends DraftsCellBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    private OnClickListenerImpl mViewModelOnClickContentAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnClickRemoveAndroidViewViewOnClickListener;

    public DraftsCellBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects three views, indices 0 to 2. The private constructor casts them to
        // the root layout, the remove button and the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DraftsCellBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked: the observable draft text that executeBindings registers.
        super(bindingComponent, root, 1
            , (com.beardedhen.androidbootstrap.BootstrapButton) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.removeButton.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass runs even before a view model arrives. With no
        // view model, both listeners and the text end up null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for everything. It passes both the 0x6 and the 0x7 masks, so the
                // listener branch and the text branch both run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only id 7 is accepted, the same id setViewModel reports. Any other id leaves the binding
        // unchanged and returns false.
        if (7 == variableId) {
            setViewModel((DraftsCellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DraftsCellViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 records a new view model. It passes both the 0x6 listener mask and the 0x7
            // text mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDraftText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDraftText(android.databinding.ObservableField<java.lang.String> ViewModelDraftText, int fieldId) {
        // ObservableField.set reports fieldId 0. Only then is bit 0x1 set, which reaches the text
        // branch but not the listener branch.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. Changes made while the views update
        // then set fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDraftTextGet = null;
        jp.pelvaren.twitwick2.viewmodels.DraftsCellViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelDraftText = null;
        OnClickListenerImpl viewModelOnClickContentAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnClickRemoveAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // Listeners are rebuilt only for a new view model or a full invalidation. For a
                // null view model both stay null, so the views lose their click handling.
                if ((dirtyFlags & 0x6L) != 0) {
                        if (viewModel != null) {
                            // read viewModel::onClickContent
                            viewModelOnClickContentAndroidViewViewOnClickListener = ((mViewModelOnClickContentAndroidViewViewOnClickListener == null) ? (mViewModelOnClickContentAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickContentAndroidViewViewOnClickListener).setValue(viewModel);
                            // read viewModel::onClickRemove
                            viewModelOnClickRemoveAndroidViewViewOnClickListener = ((mViewModelOnClickRemoveAndroidViewViewOnClickListener == null) ? (mViewModelOnClickRemoveAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickRemoveAndroidViewViewOnClickListener).setValue(viewModel);
                        }
                }


                    // read viewModel.draftText.get()
                    java.lang.String viewModelDraftTextGetviewModelDraftTextGet = null;
                    // read viewModel.draftText
                    viewModelDraftText = viewModel != null ? viewModel.getDraftText() : null;

                    // Moves the tracking of local field 0 to the current observable and drops the
                    // old one. A null view model leaves nothing tracked.
                    updateRegistration(0, viewModelDraftText);


                    if (viewModelDraftText != null) {
                        // read viewModel.draftText.get()
                        viewModelDraftTextGetviewModelDraftTextGet = viewModelDraftText.get();
                    }

                    viewModelDraftTextGet = viewModelDraftTextGetviewModelDraftTextGet;
        }
        // For example, when only the draft text changed, the flags are 0x1. The block above runs
        // and this one is skipped, so only the text is reset.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setOnClickListener(viewModelOnClickContentAndroidViewViewOnClickListener);
            this.removeButton.setOnClickListener(viewModelOnClickRemoveAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelDraftTextGet);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private jp.pelvaren.twitwick2.viewmodels.DraftsCellViewModel value;
        public OnClickListenerImpl setValue(jp.pelvaren.twitwick2.viewmodels.DraftsCellViewModel value) {
            this.value = value;
            // Returns null for a null view model, so the view gets no listener at all. The
            // instance itself is kept and reused for the next model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Calls the view model stored by the most recent setValue.
            this.value.onClickContent(view); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private jp.pelvaren.twitwick2.viewmodels.DraftsCellViewModel value;
        public OnClickListenerImpl1 setValue(jp.pelvaren.twitwick2.viewmodels.DraftsCellViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickRemove(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
