/*
 * Fills one list cell from a ListsCellViewModel. The name goes into a TextView, the profile image
 * URL is handed with an ImageView to ImageViewExtension.loadImage, and clicks on the whole cell
 * and on the image go to the model's onClickListCell and onClickListThumbnail. The name and URL
 * observables take registration slots 0 and 1; a change in either sets its bit in mDirtyFlags
 * through onFieldChange. executeBindings then re-reads only what the set bits call for. Two small
 * listener classes, created once and retargeted when the model changes, carry the clicks.
 */
package jp.pelvaren.twitwick2.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.pelvaren.twitwick2.libs.ImageViewExtension;
import jp.pelvaren.twitwick2.viewmodels.ListsCellViewModel;

public class ListsCellBindingImpl extends ListsCellBinding  {

    /**
     * Both stay null, so the three bound views are matched by their binding tags only.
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
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // variables
    private OnClickListenerImpl mViewModelOnClickListCellAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnClickListThumbnailAndroidViewViewOnClickListener;

    /**
     * mapBindings fills 3 slots: 0 is the root LinearLayout, 1 the image and 2 the name text.
     */
    public ListsCellBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListsCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, matching updateRegistration 0 (name) and 1 (profileImageUrl).
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every section mask below includes 0x8, so this one bit makes the first bind set
                // all views and listeners.
                mDirtyFlags = 0x8L;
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
        if (7 == variableId) {
            setViewModel((ListsCellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ListsCellViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting 0x4 makes the next pass rebuild the click listeners and re-read both
            // observables from the new model, because 0xc, 0xd and 0xe all contain that bit.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the name and slot 1 the profile image URL; returning true asks the base class
        // for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelProfileImageUrl((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        // Only fieldId 0, which a plain set on the field sends, marks the flag; other ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProfileImageUrl(ObservableField<String> ViewModelProfileImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes that arrive mid-bind raise
        // flags for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ListsCellViewModel viewModel = mViewModel;
        ObservableField<String> viewModelName = null;
        java.lang.String viewModelNameGet = null;
        OnClickListenerImpl viewModelOnClickListCellAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnClickListThumbnailAndroidViewViewOnClickListener = null;
        ObservableField<String> viewModelProfileImageUrl = null;
        java.lang.String viewModelProfileImageUrlGet = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Listeners are built only for a non-null model. With a null model both stay null, and
            // the setOnClickListener calls below remove any earlier listeners, so a click never
            // reaches a null value.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel::onClickListCell
                viewModelOnClickListCellAndroidViewViewOnClickListener = (((mViewModelOnClickListCellAndroidViewViewOnClickListener == null) ? (mViewModelOnClickListCellAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickListCellAndroidViewViewOnClickListener).setValue(viewModel));
                // read viewModel::onClickListThumbnail
                viewModelOnClickListThumbnailAndroidViewViewOnClickListener = (((mViewModelOnClickListThumbnailAndroidViewViewOnClickListener == null) ? (mViewModelOnClickListThumbnailAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickListThumbnailAndroidViewViewOnClickListener).setValue(viewModel));
            }
            // Example: a name change sets only 0x1. 0x1 & 0xd is nonzero, but 0x1 & 0xe and 0x1 &
            // 0xc are zero, so only the text is refreshed and the image is not reloaded.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    updateRegistration(0, viewModelName);

                    if (viewModelName != null) {
                        // read viewModel.name.get()
                        viewModelNameGet = viewModelName.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.profileImageUrl
                        viewModelProfileImageUrl = viewModel.getProfileImageUrl();
                    }
                    // Moves slot 1's listener to the current URL observable, or drops it when the
                    // observable is null.
                    updateRegistration(1, viewModelProfileImageUrl);

                    if (viewModelProfileImageUrl != null) {
                        // read viewModel.profileImageUrl.get()
                        viewModelProfileImageUrlGet = viewModelProfileImageUrl.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView0.setOnClickListener(viewModelOnClickListCellAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(viewModelOnClickListThumbnailAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Passes the URL as read, which is null when the model or its field is null.
            ImageViewExtension.loadImage(this.mboundView1, viewModelProfileImageUrlGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelNameGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The model that clicks are forwarded to; setValue stores it before the listener is
         * installed.
         */
        private ListsCellViewModel value;
        public OnClickListenerImpl setValue(ListsCellViewModel value) {
            this.value = value;
            // Returning null for a null model means no listener is installed for it, so onClick
            // never dereferences a null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.onClickListCell(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwards image clicks to onClickListThumbnail.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private ListsCellViewModel value;
        public OnClickListenerImpl1 setValue(ListsCellViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.onClickListThumbnail(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.name
        flag 1 (0x2L): viewModel.profileImageUrl
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
