/*
 * Binds a PostViewModel to a post-writing screen of 17 views. Eight observable fields on the view
 * model set two image URLs, three texts, the post form text and two visibilities, and seven
 * buttons forward clicks to view-model methods. Edits typed into the post form are written back
 * into postContent. Each change is recorded as a bit in mDirtyFlags under a lock on this, by
 * setViewModel, invalidateAll or the onChange handlers, and a later rebind runs executeBindings.
 * executeBindings takes and clears the flags, reads and re-registers only the flagged fields, and
 * then updates the matching views.
 */
package jp.pelvaren.twitwick2.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import jp.pelvaren.twitwick2.R;

/**
 * Post レイアウトとデータバインディングの関係定義
 *
 */
public class PostBindingImpl extends PostBinding  {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the id photo_previews to binding slot 16, so mapBindings can locate that view by its
     * id. Slots 0 to 15 have no entry here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.photo_previews, 16);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.beardedhen.androidbootstrap.BootstrapButton mboundView10;
    @NonNull
    private final com.beardedhen.androidbootstrap.BootstrapButton mboundView11;
    @NonNull
    private final com.beardedhen.androidbootstrap.BootstrapButton mboundView12;
    @NonNull
    private final com.beardedhen.androidbootstrap.BootstrapButton mboundView13;
    @NonNull
    private final com.beardedhen.androidbootstrap.BootstrapButton mboundView14;
    @NonNull
    private final android.widget.HorizontalScrollView mboundView15;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final com.beardedhen.androidbootstrap.BootstrapButton mboundView8;
    @NonNull
    private final com.beardedhen.androidbootstrap.BootstrapButton mboundView9;
    // listeners
    private PostBindingImpl.OnClickListenerImpl mViewModelOnClickCameraAndroidViewViewOnClickListener;
    /**
     * These cached listeners, with the camera one above, are created on the first bind that has a
     * view model and then re-pointed at each new view model through setValue. The buttons
     * therefore keep the same listener objects across rebinds.
     */
    private PostBindingImpl.OnClickListenerImpl1 mViewModelOnClickMicAndroidViewViewOnClickListener;
    private PostBindingImpl.OnClickListenerImpl2 mViewModelOnClickMusicAndroidViewViewOnClickListener;
    private PostBindingImpl.OnClickListenerImpl3 mViewModelOnClickSubmitAndroidViewViewOnClickListener;
    private PostBindingImpl.OnClickListenerImpl4 mViewModelOnClickLibraryAndroidViewViewOnClickListener;
    private PostBindingImpl.OnClickListenerImpl5 mViewModelOnClickSubmitDraftAndroidViewViewOnClickListener;
    private PostBindingImpl.OnClickListenerImpl6 mViewModelOnClickCheckDraftsAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener postFormandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Writes the post form's current text into viewModel.postContent. If the view model or its
        // postContent is null, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.postContent.get()
            //         is viewModel.postContent.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(postForm);
            // localize variables for thread safety
            // viewModel
            jp.pelvaren.twitwick2.viewmodels.PostViewModel viewModel = mViewModel;
            // viewModel.postContent
            android.databinding.ObservableField<java.lang.String> viewModelPostContent = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // Reads mViewModel once into a local, so a setViewModel on another thread cannot swap
            // it between the null check and the use.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPostContent = viewModel.getPostContent();

                boolean viewModelPostContentJavaLangObjectNull = false;
                viewModelPostContentJavaLangObjectNull = (viewModelPostContent) != (null);
                if (viewModelPostContentJavaLangObjectNull) {




                    // Setting postContent fires its own change callback, which sets bit 0x20 and
                    // leads to a setText on postForm in the next executeBindings.
                    viewModelPostContent.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public PostBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 17 slots, one per bound
        // view, using sViewsWithIds for slot 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PostBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observable local fields this binding tracks, matching cases 0 to 7 in
        // onFieldChange. Slots 6, 16, 7 and 3 go to the superclass, which holds them as fields
        // such as charCount, postForm and replyTweet.
        super(bindingComponent, root, 8
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.AutoCompleteTextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Each mapped view has its tag cleared once it has been picked up from the bindings array.
        this.charCount.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.beardedhen.androidbootstrap.BootstrapButton) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (com.beardedhen.androidbootstrap.BootstrapButton) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.beardedhen.androidbootstrap.BootstrapButton) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.beardedhen.androidbootstrap.BootstrapButton) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.beardedhen.androidbootstrap.BootstrapButton) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.HorizontalScrollView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (com.beardedhen.androidbootstrap.BootstrapButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.beardedhen.androidbootstrap.BootstrapButton) bindings[9];
        this.mboundView9.setTag(null);
        this.postForm.setTag(null);
        this.replyTweet.setTag(null);
        // Associates this binding with the root view.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x200 and requests the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 alone is enough for a full refresh. Every mask tested in executeBindings
                // includes it (for example 0x301, 0x300 and 0x320), so every field is read and
                // every view is set. It is also the only bit that installs the text watcher on
                // postForm.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has views to update. The flags are read
            // under the same lock that the writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the binding id of viewModel
        if (7 == variableId) {
            // A value that is not a PostViewModel makes this cast throw ClassCastException.
            setViewModel((jp.pelvaren.twitwick2.viewmodels.PostViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.pelvaren.twitwick2.viewmodels.PostViewModel ViewModel) {
        // The reference is stored before the flag is set. Bit 0x100 is in every field mask, so the
        // next executeBindings re-reads all eight fields from the new model and re-registers them,
        // which drops observers on the old model's fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Notifies observers of this binding's viewModel property before the rebind is requested.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 7 are the slots that executeBindings passes to updateRegistration.
        // Each handler sets the dirty bit for its slot, and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDisplayProfileImageUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelScreenName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPhotoLayoutVisibility((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelDisplayContent((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCharCount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPostContent((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelDisplayTweetVisibility((android.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelProfileImageUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDisplayProfileImageUrl(android.databinding.ObservableField<java.lang.String> ViewModelDisplayProfileImageUrl, int fieldId) {
        // fieldId 0 denotes a change to the whole observable. Only that case sets bit 0x1, for
        // displayProfileImageUrl, and returns true so that a rebind follows. Any other fieldId is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScreenName(android.databinding.ObservableField<java.lang.String> ViewModelScreenName, int fieldId) {
        // Slot 1, screenName: bit 0x2 drives the setText on mboundView5.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhotoLayoutVisibility(android.databinding.ObservableInt ViewModelPhotoLayoutVisibility, int fieldId) {
        // Slot 2, photoLayoutVisibility: bit 0x4 drives the visibility of mboundView15.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayContent(android.databinding.ObservableField<java.lang.String> ViewModelDisplayContent, int fieldId) {
        // Slot 3, displayContent: bit 0x8 drives the text of replyTweet.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCharCount(android.databinding.ObservableField<java.lang.String> ViewModelCharCount, int fieldId) {
        // Slot 4, charCount: bit 0x10 drives the text of the charCount view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPostContent(android.databinding.ObservableField<java.lang.String> ViewModelPostContent, int fieldId) {
        // Slot 5, postContent: bit 0x20 drives the text of postForm, including the echo of the
        // user's own edits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayTweetVisibility(android.databinding.ObservableInt ViewModelDisplayTweetVisibility, int fieldId) {
        // Slot 6, displayTweetVisibility: bit 0x40 drives the visibility of mboundView1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProfileImageUrl(android.databinding.ObservableField<java.lang.String> ViewModelProfileImageUrl, int fieldId) {
        // Slot 7, profileImageUrl: bit 0x80 drives loadImage on mboundView4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed in one locked step. A change that arrives while the views
        // are updated therefore sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelScreenNameGet = null;
        java.lang.String ViewModelDisplayContentGet = null;
        android.databinding.ObservableInt ViewModelPhotoLayoutVisibility = null;
        android.databinding.ObservableField<java.lang.String> ViewModelDisplayContent = null;
        java.lang.String ViewModelDisplayProfileImageUrlGet = null;
        java.lang.String ViewModelProfileImageUrlGet = null;
        android.databinding.ObservableField<java.lang.String> ViewModelDisplayProfileImageUrl = null;
        android.databinding.ObservableField<java.lang.String> ViewModelPostContent = null;
        android.databinding.ObservableField<java.lang.String> ViewModelScreenName = null;
        android.databinding.ObservableInt ViewModelDisplayTweetVisibility = null;
        java.lang.String ViewModelCharCountGet = null;
        android.databinding.ObservableField<java.lang.String> ViewModelCharCount = null;
        jp.pelvaren.twitwick2.viewmodels.PostViewModel viewModel = mViewModel;
        int viewModelDisplayTweetVisibilityGet = 0;
        android.databinding.ObservableField<java.lang.String> ViewModelProfileImageUrl = null;
        java.lang.String ViewModelPostContentGet = null;
        PostBindingImpl.OnClickListenerImpl viewModelOnClickCameraAndroidViewViewOnClickListener = null;
        int viewModelPhotoLayoutVisibilityGet = 0;
        PostBindingImpl.OnClickListenerImpl5 viewModelOnClickSubmitDraftAndroidViewViewOnClickListener = null;
        PostBindingImpl.OnClickListenerImpl1 viewModelOnClickMicAndroidViewViewOnClickListener = null;
        PostBindingImpl.OnClickListenerImpl4 viewModelOnClickLibraryAndroidViewViewOnClickListener = null;
        PostBindingImpl.OnClickListenerImpl2 viewModelOnClickMusicAndroidViewViewOnClickListener = null;
        PostBindingImpl.OnClickListenerImpl6 viewModelOnClickCheckDraftsAndroidViewViewOnClickListener = null;
        PostBindingImpl.OnClickListenerImpl3 viewModelOnClickSubmitAndroidViewViewOnClickListener = null;

        // 0x3ff covers all ten bits. Each inner block runs only when its field bit, 0x100 (new
        // view model) or 0x200 (full refresh) is set.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // For example, when only displayProfileImageUrl changes, dirtyFlags is 0x1. Then 0x1 &
            // 0x301 is non-zero and this block and the loadImage on mboundView2 run, while every
            // other mask gives 0 and is skipped.
            if ((dirtyFlags & 0x301L) != 0) {



                if (viewModel != null) {
                    // read viewModel.displayProfileImageUrl
                    ViewModelDisplayProfileImageUrl = viewModel.getDisplayProfileImageUrl();
                }
                // Ties slot 0 to the observable just read, or to null when there is no view model.
                // This also runs when viewModel is null, so a cleared model stops delivering
                // changes.
                updateRegistration(0, ViewModelDisplayProfileImageUrl);


                if (ViewModelDisplayProfileImageUrl != null) {
                    // read viewModel.displayProfileImageUrl.get()
                    ViewModelDisplayProfileImageUrlGet = ViewModelDisplayProfileImageUrl.get();
                }
            }
            // The listeners depend only on which view model is bound, not on any observable, so
            // they are refreshed only for bit 0x100 or 0x200. With a null view model all seven
            // locals stay null and the buttons get null listeners below.
            if ((dirtyFlags & 0x300L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onClickCamera
                        viewModelOnClickCameraAndroidViewViewOnClickListener = mViewModelOnClickCameraAndroidViewViewOnClickListener;
                        // The listener is created once and kept in the field. Later binds reuse it
                        // and only change its target.
                        if (mViewModelOnClickCameraAndroidViewViewOnClickListener == null) {
                            viewModelOnClickCameraAndroidViewViewOnClickListener = new PostBindingImpl.OnClickListenerImpl();
                            mViewModelOnClickCameraAndroidViewViewOnClickListener = viewModelOnClickCameraAndroidViewViewOnClickListener;
                        }
                        // The return value of setValue is not used here. The local already refers
                        // to the listener.
                        viewModelOnClickCameraAndroidViewViewOnClickListener.setValue(viewModel);
                    }


                    if (viewModel != null) {
                        // read viewModel::onClickMic
                        viewModelOnClickMicAndroidViewViewOnClickListener = mViewModelOnClickMicAndroidViewViewOnClickListener;
                        if (mViewModelOnClickMicAndroidViewViewOnClickListener == null) {
                            viewModelOnClickMicAndroidViewViewOnClickListener = new PostBindingImpl.OnClickListenerImpl1();
                            mViewModelOnClickMicAndroidViewViewOnClickListener = viewModelOnClickMicAndroidViewViewOnClickListener;
                        }
                        // Same create-once-then-retarget pattern for the mic button's listener.
                        viewModelOnClickMicAndroidViewViewOnClickListener.setValue(viewModel);
                    }


                    if (viewModel != null) {
                        // read viewModel::onClickMusic
                        viewModelOnClickMusicAndroidViewViewOnClickListener = mViewModelOnClickMusicAndroidViewViewOnClickListener;
                        if (mViewModelOnClickMusicAndroidViewViewOnClickListener == null) {
                            viewModelOnClickMusicAndroidViewViewOnClickListener = new PostBindingImpl.OnClickListenerImpl2();
                            mViewModelOnClickMusicAndroidViewViewOnClickListener = viewModelOnClickMusicAndroidViewViewOnClickListener;
                        }
                        viewModelOnClickMusicAndroidViewViewOnClickListener.setValue(viewModel);
                    }


                    if (viewModel != null) {
                        // read viewModel::onClickSubmit
                        viewModelOnClickSubmitAndroidViewViewOnClickListener = mViewModelOnClickSubmitAndroidViewViewOnClickListener;
                        if (mViewModelOnClickSubmitAndroidViewViewOnClickListener == null) {
                            viewModelOnClickSubmitAndroidViewViewOnClickListener = new PostBindingImpl.OnClickListenerImpl3();
                            mViewModelOnClickSubmitAndroidViewViewOnClickListener = viewModelOnClickSubmitAndroidViewViewOnClickListener;
                        }
                        // Listener for the submit button, mboundView8.
                        viewModelOnClickSubmitAndroidViewViewOnClickListener.setValue(viewModel);
                    }


                    if (viewModel != null) {
                        // read viewModel::onClickLibrary
                        viewModelOnClickLibraryAndroidViewViewOnClickListener = mViewModelOnClickLibraryAndroidViewViewOnClickListener;
                        if (mViewModelOnClickLibraryAndroidViewViewOnClickListener == null) {
                            viewModelOnClickLibraryAndroidViewViewOnClickListener = new PostBindingImpl.OnClickListenerImpl4();
                            mViewModelOnClickLibraryAndroidViewViewOnClickListener = viewModelOnClickLibraryAndroidViewViewOnClickListener;
                        }
                        viewModelOnClickLibraryAndroidViewViewOnClickListener.setValue(viewModel);
                    }


                    if (viewModel != null) {
                        // read viewModel::onClickSubmitDraft
                        viewModelOnClickSubmitDraftAndroidViewViewOnClickListener = mViewModelOnClickSubmitDraftAndroidViewViewOnClickListener;
                        if (mViewModelOnClickSubmitDraftAndroidViewViewOnClickListener == null) {
                            viewModelOnClickSubmitDraftAndroidViewViewOnClickListener = new PostBindingImpl.OnClickListenerImpl5();
                            mViewModelOnClickSubmitDraftAndroidViewViewOnClickListener = viewModelOnClickSubmitDraftAndroidViewViewOnClickListener;
                        }
                        // Listener for the draft-submit button, mboundView9.
                        viewModelOnClickSubmitDraftAndroidViewViewOnClickListener.setValue(viewModel);
                    }


                    if (viewModel != null) {
                        // read viewModel::onClickCheckDrafts
                        viewModelOnClickCheckDraftsAndroidViewViewOnClickListener = mViewModelOnClickCheckDraftsAndroidViewViewOnClickListener;
                        if (mViewModelOnClickCheckDraftsAndroidViewViewOnClickListener == null) {
                            viewModelOnClickCheckDraftsAndroidViewViewOnClickListener = new PostBindingImpl.OnClickListenerImpl6();
                            mViewModelOnClickCheckDraftsAndroidViewViewOnClickListener = viewModelOnClickCheckDraftsAndroidViewViewOnClickListener;
                        }
                        // Listener for the draft-check button, mboundView10.
                        viewModelOnClickCheckDraftsAndroidViewViewOnClickListener.setValue(viewModel);
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {



                if (viewModel != null) {
                    // read viewModel.screenName
                    ViewModelScreenName = viewModel.getScreenName();
                }
                // Slot 1 follows screenName of the current model, or is cleared when the model is
                // null.
                updateRegistration(1, ViewModelScreenName);


                if (ViewModelScreenName != null) {
                    // read viewModel.screenName.get()
                    ViewModelScreenNameGet = ViewModelScreenName.get();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {



                    // If the view model or its field is null, viewModelPhotoLayoutVisibilityGet
                    // keeps its default of 0, which is View.VISIBLE. In that case mboundView15 is
                    // shown.
                    if (viewModel != null) {
                        // read viewModel.photoLayoutVisibility
                        ViewModelPhotoLayoutVisibility = viewModel.getPhotoLayoutVisibility();
                    }
                    updateRegistration(2, ViewModelPhotoLayoutVisibility);


                    if (ViewModelPhotoLayoutVisibility != null) {
                        // read viewModel.photoLayoutVisibility.get()
                        viewModelPhotoLayoutVisibilityGet = ViewModelPhotoLayoutVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {



                if (viewModel != null) {
                    // read viewModel.displayContent
                    ViewModelDisplayContent = viewModel.getDisplayContent();
                }
                updateRegistration(3, ViewModelDisplayContent);


                if (ViewModelDisplayContent != null) {
                    // read viewModel.displayContent.get()
                    ViewModelDisplayContentGet = ViewModelDisplayContent.get();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {



                if (viewModel != null) {
                    // read viewModel.charCount
                    ViewModelCharCount = viewModel.getCharCount();
                }
                // When charCount is absent the text passed on stays null.
                updateRegistration(4, ViewModelCharCount);


                if (ViewModelCharCount != null) {
                    // read viewModel.charCount.get()
                    ViewModelCharCountGet = ViewModelCharCount.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {



                if (viewModel != null) {
                    // read viewModel.postContent
                    ViewModelPostContent = viewModel.getPostContent();
                }
                // The post form's text is read back from the model here and applied after the text
                // watcher is installed in the same pass.
                updateRegistration(5, ViewModelPostContent);


                if (ViewModelPostContent != null) {
                    // read viewModel.postContent.get()
                    ViewModelPostContentGet = ViewModelPostContent.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {



                if (viewModel != null) {
                    // read viewModel.displayTweetVisibility
                    ViewModelDisplayTweetVisibility = viewModel.getDisplayTweetVisibility();
                }
                // As with the photo layout, a missing field leaves 0, so mboundView1 becomes
                // visible.
                updateRegistration(6, ViewModelDisplayTweetVisibility);


                if (ViewModelDisplayTweetVisibility != null) {
                    // read viewModel.displayTweetVisibility.get()
                    viewModelDisplayTweetVisibilityGet = ViewModelDisplayTweetVisibility.get();
                }
            }
            if ((dirtyFlags & 0x380L) != 0) {



                if (viewModel != null) {
                    // read viewModel.profileImageUrl
                    ViewModelProfileImageUrl = viewModel.getProfileImageUrl();
                }
                // Slot 7 tracks profileImageUrl, shown in mboundView4.
                updateRegistration(7, ViewModelProfileImageUrl);


                if (ViewModelProfileImageUrl != null) {
                    // read viewModel.profileImageUrl.get()
                    ViewModelProfileImageUrlGet = ViewModelProfileImageUrl.get();
                }
            }
        }

        // View updates come after all reads, each guarded by the same mask that controlled the
        // read of its value.
        if ((dirtyFlags & 0x304L) != 0) {

            this.mboundView15.setVisibility(viewModelPhotoLayoutVisibilityGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.mboundView1.setVisibility(viewModelDisplayTweetVisibilityGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // ImageViewExtension.loadImage receives null when the view model or the field is null.
            jp.pelvaren.twitwick2.libs.ImageViewExtension.loadImage(this.mboundView2, ViewModelDisplayProfileImageUrlGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            jp.pelvaren.twitwick2.libs.ImageViewExtension.loadImage(this.mboundView4, ViewModelProfileImageUrlGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // Button slots and targets: 10 check drafts, 11 library, 12 camera, 13 mic, 14 music,
            // 8 submit and 9 submit draft.
            this.mboundView10.setOnClickListener(viewModelOnClickCheckDraftsAndroidViewViewOnClickListener);
            this.mboundView11.setOnClickListener(viewModelOnClickLibraryAndroidViewViewOnClickListener);
            this.mboundView12.setOnClickListener(viewModelOnClickCameraAndroidViewViewOnClickListener);
            this.mboundView13.setOnClickListener(viewModelOnClickMicAndroidViewViewOnClickListener);
            this.mboundView14.setOnClickListener(viewModelOnClickMusicAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(viewModelOnClickSubmitAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(viewModelOnClickSubmitDraftAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, ViewModelScreenNameGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.charCount, ViewModelCharCountGet);
        }
        // The watcher is attached only on a full refresh (0x200), since
        // postFormandroidTextAttrChanged is a fixed field. Only the inverse listener is passed,
        // and the before, on and after callbacks are null.
        if ((dirtyFlags & 0x200L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.postForm, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, postFormandroidTextAttrChanged);
        }
        // The text watcher is attached on a full refresh in the step before this one.
        if ((dirtyFlags & 0x320L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.postForm, ViewModelPostContentGet);
        }
        // replyTweet shows displayContent. On a full refresh with no model, it receives null.
        if ((dirtyFlags & 0x308L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.replyTweet, ViewModelDisplayContentGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to. setValue replaces it on each bind.
         */
        private jp.pelvaren.twitwick2.viewmodels.PostViewModel value;
        public OnClickListenerImpl setValue(jp.pelvaren.twitwick2.viewmodels.PostViewModel value) {
            this.value = value;
            // Returns null for a null model and the listener otherwise. The callers in this class
            // ignore the result.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to onClickCamera of the stored model.
            this.value.onClickCamera(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * The stored model receives clicks from the mic button.
         */
        private jp.pelvaren.twitwick2.viewmodels.PostViewModel value;
        public OnClickListenerImpl1 setValue(jp.pelvaren.twitwick2.viewmodels.PostViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onClickMic.
            this.value.onClickMic(arg0);
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private jp.pelvaren.twitwick2.viewmodels.PostViewModel value;
        public OnClickListenerImpl2 setValue(jp.pelvaren.twitwick2.viewmodels.PostViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onClickMusic.
            this.value.onClickMusic(arg0);
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private jp.pelvaren.twitwick2.viewmodels.PostViewModel value;
        public OnClickListenerImpl3 setValue(jp.pelvaren.twitwick2.viewmodels.PostViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onClickSubmit.
            this.value.onClickSubmit(arg0);
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private jp.pelvaren.twitwick2.viewmodels.PostViewModel value;
        public OnClickListenerImpl4 setValue(jp.pelvaren.twitwick2.viewmodels.PostViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onClickLibrary.
            this.value.onClickLibrary(arg0);
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private jp.pelvaren.twitwick2.viewmodels.PostViewModel value;
        public OnClickListenerImpl5 setValue(jp.pelvaren.twitwick2.viewmodels.PostViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onClickSubmitDraft.
            this.value.onClickSubmitDraft(arg0);
        }
    }
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private jp.pelvaren.twitwick2.viewmodels.PostViewModel value;
        public OnClickListenerImpl6 setValue(jp.pelvaren.twitwick2.viewmodels.PostViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to onClickCheckDrafts.
            this.value.onClickCheckDrafts(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
