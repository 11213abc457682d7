/*
 * Binds the image_zoom layout to an ImageZoomActivity. Four observable ints on the activity set
 * the visibility of the save button, web view, video view and image view, and the save button's
 * clicks go to the activity's onClickSaveImage. A change to an observable or a new activity only
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings then rereads and applies just
 * the affected values. The ad view is found by id and gets no bindings here.
 */
package jp.pelvaren.twitwick2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import jp.pelvaren.twitwick2.activities.ImageZoomActivity;

public class ImageZoomBindingImpl extends ImageZoomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ad view is found through its id and stored at index 5 of the six-slot bindings
        // array. Indexes 0 to 4 hold the root and the four views with bound attributes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(jp.pelvaren.twitwick2.R.id.ad, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private OnClickListenerImpl mActivityOnClickSaveImageAndroidViewViewOnClickListener;
    /**
     * Bits: 0x1 save-button visibility, 0x2 web view, 0x4 video, 0x8 image, 0x10 activity
     * replaced, 0x20 full invalidation. The constructor replaces the starting -1 with 0x20.
     */
    private long mDirtyFlags = -1L;

    public ImageZoomBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ImageZoomBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots, one per visibility field, with ids 0 to 3. The views are passed
        // as ad, image, save button, video, web, so array index 1 is the button and index 2 is the
        // image view.
        super(bindingComponent, root, 4
            , (com.google.android.gms.ads.AdView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (com.beardedhen.androidbootstrap.BootstrapButton) bindings[1]
            , (android.widget.VideoView) bindings[3]
            , (android.webkit.WebView) bindings[4]
            );
        // Tags are cleared on the root and the four bound views; the ad view's tag is left as it
        // is.
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saveImageButton.setTag(null);
        this.videoView.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask in executeBindings, so this single bit refreshes all four
                // visibilities and the click listener.
                mDirtyFlags = 0x20L;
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
        // Only id 6, the activity, is accepted. Any other id returns false and nothing is stored.
        if (6 == variableId) {
            setActivity((ImageZoomActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable ImageZoomActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x10 is also in every read mask, so replacing the activity rereads all four
            // visibilities and re-points the click adapter.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration ids: 0 save button, 1 web view, 2 video, 3 image.
        // Each handler sets its bit only when fieldId is 0.
        switch (localFieldId) {
            case 0 :
                return onChangeActivitySaveImageButtonVisibility((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeActivityWebViewVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeActivityVideoVisibility((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeActivityImageVisibility((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivitySaveImageButtonVisibility(android.databinding.ObservableInt ActivitySaveImageButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityWebViewVisibility(android.databinding.ObservableInt ActivityWebViewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityVideoVisibility(android.databinding.ObservableInt ActivityVideoVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityImageVisibility(android.databinding.ObservableInt ActivityImageVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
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
            // Taking and clearing the flags under the lock means that changes during this pass
            // mark bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int activityWebViewVisibilityGet = 0;
        jp.pelvaren.twitwick2.activities.ImageZoomActivity activity = mActivity;
        android.databinding.ObservableInt activityWebViewVisibility = null;
        android.databinding.ObservableInt activityVideoVisibility = null;
        int activityVideoVisibilityGet = 0;
        android.databinding.ObservableInt activitySaveImageButtonVisibility = null;
        int activityImageVisibilityGet = 0;
        int activitySaveImageButtonVisibilityGet = 0;
        jp.pelvaren.twitwick2.activities.ImageZoomActivity activity1 = null;
        jp.pelvaren.twitwick2.activities.ImageZoomActivity activity2 = null;
        android.databinding.ObservableInt activityImageVisibility = null;
        OnClickListenerImpl activityOnClickSaveImageAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x30 means the activity was replaced or everything was invalidated. With a null
            // activity the local listener stays null, and the button's click listener is cleared
            // below.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (activity != null) {
                        // read activity::onClickSaveImage
                        activity1 = activity;
                    }
                    activity2 = activity1;


                    if (activity2 != null) {
                        if (mActivityOnClickSaveImageAndroidViewViewOnClickListener == null) {
                            mActivityOnClickSaveImageAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        mActivityOnClickSaveImageAndroidViewViewOnClickListener.setValue(activity2);
                        activityOnClickSaveImageAndroidViewViewOnClickListener = mActivityOnClickSaveImageAndroidViewViewOnClickListener;
                    }
            }
            // Example: the activity sets videoVisibility, so dirtyFlags is 0x4. ANDed with 0x31,
            // 0x32 and 0x38 it gives zero, and only 0x34 matches, so only videoView's visibility
            // is reread and written.
            if ((dirtyFlags & 0x31L) != 0) {


                    if (activity != null) {
                        // read activity.saveImageButtonVisibility
                        activitySaveImageButtonVisibility = activity.getSaveImageButtonVisibility();
                    }
                    // Registering on every pass keeps slot 0 on the current activity's field;
                    // passing null drops the old registration.
                    updateRegistration(0, activitySaveImageButtonVisibility);


                    // If the activity or the field is null, the value stays 0, which is
                    // View.VISIBLE, so the view is shown.
                    if (activitySaveImageButtonVisibility != null) {
                        // read activity.saveImageButtonVisibility.get()
                        activitySaveImageButtonVisibilityGet = activitySaveImageButtonVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {


                    if (activity != null) {
                        // read activity.webViewVisibility
                        activityWebViewVisibility = activity.getWebViewVisibility();
                    }
                    updateRegistration(1, activityWebViewVisibility);


                    if (activityWebViewVisibility != null) {
                        // read activity.webViewVisibility.get()
                        activityWebViewVisibilityGet = activityWebViewVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {


                    if (activity != null) {
                        // read activity.videoVisibility
                        activityVideoVisibility = activity.getVideoVisibility();
                    }
                    updateRegistration(2, activityVideoVisibility);


                    if (activityVideoVisibility != null) {
                        // read activity.videoVisibility.get()
                        activityVideoVisibilityGet = activityVideoVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {


                    if (activity != null) {
                        // read activity.imageVisibility
                        activityImageVisibility = activity.getImageVisibility();
                    }
                    updateRegistration(3, activityImageVisibility);


                    if (activityImageVisibility != null) {
                        // read activity.imageVisibility.get()
                        activityImageVisibilityGet = activityImageVisibility.get();
                    }
            }
        }
        // Each write uses the same mask as its read, so only values that were just read are
        // applied.
        if ((dirtyFlags & 0x38L) != 0) {

            this.imageView.setVisibility(activityImageVisibilityGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.saveImageButton.setOnClickListener(activityOnClickSaveImageAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.saveImageButton.setVisibility(activitySaveImageButtonVisibilityGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.videoView.setVisibility(activityVideoVisibilityGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.webView.setVisibility(activityWebViewVisibilityGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target of save-button clicks, set on each rebind with a non-null activity.
         */
        private ImageZoomActivity value;
        public OnClickListenerImpl setValue(ImageZoomActivity value) {
            this.value = value;
            // Returns null for a null activity and this otherwise; executeBindings ignores the
            // result.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The adapter is attached only after setValue with a non-null activity, so value is
            // set by the time a click arrives.
            this.value.onClickSaveImage(arg0); 
        }
    }
}
