/*
 * Binds a DetailViewModel and a DetailActivity to the views of the detail layout. It copies the
 * view model's observable strings and visibility ints onto text views, buttons and layouts, and it
 * routes ten button clicks to activity methods. A long bit mask, mDirtyFlags, records what
 * changed: bits 0x1 to 0x100000 stand for the 21 observable fields in local id order, 0x200000 for
 * a new view model, 0x400000 for a new activity and 0x800000 for a full rebind. Setters and
 * onFieldChange only set bits and request a rebind. executeBindings later takes and clears the
 * mask, re-reads only the values whose bits are set and writes just those views, while the nested
 * listener classes hold the current activity and forward each click to one of its handler methods.
 */
package jp.pelvaren.twitwick2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import jp.pelvaren.twitwick2.R;

/**
 * Uses views and the mViewModel and mActivity fields inherited from DetailBinding, such as
 * nickname, profileImage and quoteTweet. It adds the views that carry bindings but have no id, the
 * cached click listeners and the dirty-bit bookkeeping.
 */
public class DetailBindingImpl extends DetailBinding {

    /**
     * No other layouts are included here, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have an id but no binding expression to fixed slots 25 to 30 of
     * the bindings array, placed after the bound views in slots 0 to 24.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads and shared by every instance; the six views found this
        // way are only handed to the superclass constructor and get no value from the view model
        // in this class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.photos, 25);
        sViewsWithIds.put(R.id.hashes, 26);
        sViewsWithIds.put(R.id.pages, 27);
        sViewsWithIds.put(R.id.retweeters, 28);
        sViewsWithIds.put(R.id.conversations, 29);
        // Slot 30 holds an AdView from the Google Mobile Ads library, which is cast to that type
        // when it is passed to the superclass.
        sViewsWithIds.put(R.id.ad, 30);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Each field named mboundView plus a number is a bound view without an id, and the number is
     * the slot the constructor reads it from, so mboundView12 comes from bindings[12].
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * The BootstrapButtons in slots 13 to 17 receive the reply, retweet, favorite, share and
     * remove listeners in executeBindings; mboundView17 also follows removeButtonVisibility.
     */
    @NonNull
    private final com.beardedhen.androidbootstrap.BootstrapButton mboundView13;
    @NonNull
    private final com.beardedhen.androidbootstrap.BootstrapButton mboundView14;
    @NonNull
    private final com.beardedhen.androidbootstrap.BootstrapButton mboundView15;
    @NonNull
    private final com.beardedhen.androidbootstrap.BootstrapButton mboundView16;
    @NonNull
    private final com.beardedhen.androidbootstrap.BootstrapButton mboundView17;
    /**
     * mboundView18, mboundView20, mboundView21, mboundView22 and mboundView24 are layouts whose
     * only binding is visibility, taken from photoLayoutVisibility, hashLayoutVisibility,
     * pagesLayoutVisibility, retweeterLayoutVisibility and conversationLayoutVisibility
     * respectively.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    /**
     * mboundView19 gets the video play listener, and its visibility comes from
     * videoPlayButtonVisibility.
     */
    @NonNull
    private final com.beardedhen.androidbootstrap.BootstrapButton mboundView19;
    @NonNull
    private final android.widget.LinearLayout mboundView20;
    @NonNull
    private final android.widget.LinearLayout mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    /**
     * mboundView23 gets the more-retweeter listener, and its visibility comes from
     * showMoreRetweeterButtonVisibility.
     */
    @NonNull
    private final com.beardedhen.androidbootstrap.BootstrapButton mboundView23;
    @NonNull
    private final android.widget.LinearLayout mboundView24;
    /**
     * mboundView4 shows the content text and takes the content listener; mboundView9 shows the
     * time, and mboundView10 to mboundView12 show via, retweet count and favorite count.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private OnClickListenerImpl4 mContentClickListener;
    /**
     * Each listener field starts null and is created the first time executeBindings runs with a
     * non-null activity. It is then kept and reused, so a later activity change only swaps the
     * activity the listener forwards to.
     */
    private OnClickListenerImpl9 mFavoriteClickListener;
    private OnClickListenerImpl6 mMoreRetweeterClickListener;
    private OnClickListenerImpl5 mQuotedClickListener;
    private OnClickListenerImpl mRemoveClickListener;
    private OnClickListenerImpl2 mReplyClickListener;
    private OnClickListenerImpl1 mRetweetClickListener;
    private OnClickListenerImpl7 mShareClickListener;
    private OnClickListenerImpl8 mUserProfileClickListener;
    /**
     * The class number does not follow the action order: the view each listener serves is chosen
     * in executeBindings, so OnClickListenerImpl3, for example, ends up on the video play button
     * mboundView19.
     */
    private OnClickListenerImpl3 mVideoPlayClickListener;
    // one bit per observable field, then viewModel, activity and the full-rebind bit
    private long mDirtyFlags = -1L;

    /**
     * Entry point. mapBindings walks the root view tree into a 31-slot array, using slots 0 to 24
     * for bound views and 25 to 30 for the sViewsWithIds entries, and the private constructor then
     * unpacks that array.
     */
    public DetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private DetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 21 is the number of observable local field ids; it matches cases 0 to 20 of
        // onFieldChange and the lowest 21 dirty bits. The superclass also takes slots 1, 2, 3, 5,
        // 6, 7 and 8 and the six id-only slots.
        super(bindingComponent, root, 21
            , (com.google.android.gms.ads.AdView) bindings[30]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[3]
            );
        // Each bound view is taken from its slot and its tag is reset to null, so the layout's tag
        // does not stay on the view after mapping.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.beardedhen.androidbootstrap.BootstrapButton) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (com.beardedhen.androidbootstrap.BootstrapButton) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.beardedhen.androidbootstrap.BootstrapButton) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (com.beardedhen.androidbootstrap.BootstrapButton) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (com.beardedhen.androidbootstrap.BootstrapButton) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (com.beardedhen.androidbootstrap.BootstrapButton) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.LinearLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (com.beardedhen.androidbootstrap.BootstrapButton) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Views held by the superclass are cleared the same way; the id-only views from slots 25
        // to 30 are left as they are.
        this.nickname.setTag(null);
        this.profileImage.setTag(null);
        this.quoteTweet.setTag(null);
        this.quotedName.setTag(null);
        this.quotedScreenName.setTag(null);
        this.quotedText.setTag(null);
        this.screenName.setTag(null);
        // Tags the root view with this binding. invalidateAll then replaces the initial -1L mask,
        // which has every bit set, with the full-rebind bit and schedules the first
        // executeBindings.
        setRootTag(root);
        // Because the mask starts at -1L and this call leaves 0x800000, hasPendingBindings reports
        // true from construction until the first pass has run.
        invalidateAll();
    }

    /**
     * Assigns the mask instead of or-ing into it. Bit 0x800000 on its own is part of every mask
     * executeBindings tests (for example 0xa00001, 0xc00000 and 0xb00000), so this one bit
     * re-reads every value and reattaches every listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800000L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several changes
        // made close together can be merged into one pass over the combined bits.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set. executeBindings zeros the mask at its start, so
     * after a pass this is false unless a change arrived during that pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Setter for callers that only know variable ids. An id other than 7 or 6 leaves both fields
     * unchanged and returns false, so the caller can tell the variable is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7: viewModel, 6: activity
        if (7 == variableId) {
            setViewModel((jp.pelvaren.twitwick2.ui.detail.DetailViewModel) variable);
        }
        else if (6 == variableId) {
            setActivity((jp.pelvaren.twitwick2.ui.detail.DetailActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model and sets bit 0x200000. That bit is in all 21 value masks, so the
     * next pass re-reads every observable from the new object and moves each registration to it.
     * It is not in 0xc00000, so the listeners are not rebuilt.
     */
    @Override
    public void setViewModel(@Nullable jp.pelvaren.twitwick2.ui.detail.DetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        // Notifies observers of this binding's property 7 right away; the views themselves change
        // only when the scheduled executeBindings runs.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Sets bit 0x400000, which only 0xc00000 tests. The next pass therefore rebinds the ten click
     * listeners to the new activity but reads no view model value, because 0xbfffff leaves this
     * bit out.
     */
    @Override
    public void setActivity(@Nullable jp.pelvaren.twitwick2.ui.detail.DetailActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Receives the local id under which updateRegistration registered an observable, plus the
     * property id that observable reported. Ids 0 to 20 each map to the dirty bit 1L shifted left
     * by the id, for example id 15 to 0x8000 and id 20 to 0x100000. Any other id returns false, so
     * no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFavoriteCount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelFavoriteButtonLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelQuotedScreenName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelConversationLayoutVisibility((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelVia((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelQuotedName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelNickName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelQuotedLayoutVisibility((android.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelHashLayoutVisibility((android.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeViewModelScreenName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelQuotedContent((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelPhotoLayoutVisibility((android.databinding.ObservableInt) object, fieldId);
            case 13 :
                return onChangeViewModelContent((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelRemoveButtonVisibility((android.databinding.ObservableInt) object, fieldId);
            case 15 :
                return onChangeViewModelRetweetCount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelPagesLayoutVisibility((android.databinding.ObservableInt) object, fieldId);
            case 17 :
                return onChangeViewModelVideoPlayButtonVisibility((android.databinding.ObservableInt) object, fieldId);
            case 18 :
                return onChangeViewModelShowMoreRetweeterButtonVisibility((android.databinding.ObservableInt) object, fieldId);
            case 19 :
                return onChangeViewModelRetweeterLayoutVisibility((android.databinding.ObservableInt) object, fieldId);
            case 20 :
                return onChangeViewModelProfileImageUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change that ObservableField and ObservableInt report when
     * set is called, marks the binding dirty. Returning true makes the base class request a
     * rebind; any other fieldId is ignored with false. Bit 0x1 later refreshes the favorite count
     * text in mboundView12.
     */
    private boolean onChangeViewModelFavoriteCount(android.databinding.ObservableField<java.lang.String> ViewModelFavoriteCount, int fieldId) {
        if (fieldId == 0) {
            // This is the same lock executeBindings holds while it copies and clears the mask, so
            // a bit set here is either seen by the pass in progress or kept for the next one.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 leads to ImageViewExtension.updateFontAwesome being called again on the favorite
     * button mboundView15 with the new label.
     */
    private boolean onChangeViewModelFavoriteButtonLabel(android.databinding.ObservableField<java.lang.String> ViewModelFavoriteButtonLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 rewrites the quotedScreenName text view.
     */
    private boolean onChangeViewModelQuotedScreenName(android.databinding.ObservableField<java.lang.String> ViewModelQuotedScreenName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 reapplies the visibility of the layout mboundView24.
     */
    private boolean onChangeViewModelConversationLayoutVisibility(android.databinding.ObservableInt ViewModelConversationLayoutVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 rewrites the via text in mboundView10.
     */
    private boolean onChangeViewModelVia(android.databinding.ObservableField<java.lang.String> ViewModelVia, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 rewrites the quotedName text view.
     */
    private boolean onChangeViewModelQuotedName(android.databinding.ObservableField<java.lang.String> ViewModelQuotedName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 rewrites the nickname text view.
     */
    private boolean onChangeViewModelNickName(android.databinding.ObservableField<java.lang.String> ViewModelNickName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 reapplies the visibility of the quoteTweet layout, which also carries the quoted
     * click listener.
     */
    private boolean onChangeViewModelQuotedLayoutVisibility(android.databinding.ObservableInt ViewModelQuotedLayoutVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 reapplies the visibility of mboundView20.
     */
    private boolean onChangeViewModelHashLayoutVisibility(android.databinding.ObservableInt ViewModelHashLayoutVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 rewrites the screenName text view.
     */
    private boolean onChangeViewModelScreenName(android.databinding.ObservableField<java.lang.String> ViewModelScreenName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 rewrites the time text in mboundView9.
     */
    private boolean onChangeViewModelTime(android.databinding.ObservableField<java.lang.String> ViewModelTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 rewrites the quotedText view from quotedContent.
     */
    private boolean onChangeViewModelQuotedContent(android.databinding.ObservableField<java.lang.String> ViewModelQuotedContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 reapplies the visibility of mboundView18.
     */
    private boolean onChangeViewModelPhotoLayoutVisibility(android.databinding.ObservableInt ViewModelPhotoLayoutVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 rewrites the content text in mboundView4.
     */
    private boolean onChangeViewModelContent(android.databinding.ObservableField<java.lang.String> ViewModelContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 shows or hides the remove button mboundView17.
     */
    private boolean onChangeViewModelRemoveButtonVisibility(android.databinding.ObservableInt ViewModelRemoveButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 rewrites the retweet count text in mboundView11.
     */
    private boolean onChangeViewModelRetweetCount(android.databinding.ObservableField<java.lang.String> ViewModelRetweetCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 reapplies the visibility of mboundView21.
     */
    private boolean onChangeViewModelPagesLayoutVisibility(android.databinding.ObservableInt ViewModelPagesLayoutVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 shows or hides the video play button mboundView19.
     */
    private boolean onChangeViewModelVideoPlayButtonVisibility(android.databinding.ObservableInt ViewModelVideoPlayButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000 shows or hides the more-retweeter button mboundView23.
     */
    private boolean onChangeViewModelShowMoreRetweeterButtonVisibility(android.databinding.ObservableInt ViewModelShowMoreRetweeterButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80000 reapplies the visibility of mboundView22.
     */
    private boolean onChangeViewModelRetweeterLayoutVisibility(android.databinding.ObservableInt ViewModelRetweeterLayoutVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100000, the highest field bit, makes the next pass call ImageViewExtension.loadImage
     * on profileImage with the new URL string.
     */
    private boolean onChangeViewModelProfileImageUrl(android.databinding.ObservableField<java.lang.String> ViewModelProfileImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Pushes bound values into the views. It takes a snapshot of the mask, reads each value whose
     * bits are set, and then writes only those views. A value block runs when its own field bit,
     * the view model bit 0x200000 or the full bit 0x800000 is set; the listener block needs
     * 0x400000 or 0x800000.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask under the lock, so bits set while the views are being written
        // remain for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep one view model and one activity for the whole pass, even if a setter
        // replaces the field in the meantime.
        jp.pelvaren.twitwick2.ui.detail.DetailViewModel viewModel = mViewModel;
        jp.pelvaren.twitwick2.ui.detail.DetailActivity activity = mActivity;
        // Strings default to null and visibility ints to 0. With a null view model or a null
        // observable these defaults reach the views, and 0 equals View.VISIBLE, so the bound
        // layouts and buttons become visible in that case.
        java.lang.String viewModelFavoriteCountGet = null;
        java.lang.String viewModelFavoriteButtonLabelGet = null;
        java.lang.String viewModelQuotedScreenNameGet = null;
        int viewModelConversationLayoutVisibilityGet = 0;
        java.lang.String viewModelViaGet = null;
        java.lang.String viewModelQuotedNameGet = null;
        java.lang.String viewModelNickNameGet = null;
        int viewModelQuotedLayoutVisibilityGet = 0;
        int viewModelHashLayoutVisibilityGet = 0;
        java.lang.String viewModelScreenNameGet = null;
        java.lang.String viewModelTimeGet = null;
        java.lang.String viewModelQuotedContentGet = null;
        int viewModelPhotoLayoutVisibilityGet = 0;
        java.lang.String viewModelContentGet = null;
        int viewModelRemoveButtonVisibilityGet = 0;
        java.lang.String viewModelRetweetCountGet = null;
        int viewModelPagesLayoutVisibilityGet = 0;
        int viewModelVideoPlayButtonVisibilityGet = 0;
        int viewModelShowMoreRetweeterButtonVisibilityGet = 0;
        int viewModelRetweeterLayoutVisibilityGet = 0;
        java.lang.String viewModelProfileImageUrlGet = null;
        OnClickListenerImpl activityOnClickRemove = null;
        OnClickListenerImpl1 activityOnClickRetweet = null;
        OnClickListenerImpl2 activityOnClickReply = null;
        OnClickListenerImpl3 activityOnClickVideoPlay = null;
        OnClickListenerImpl4 activityOnClickContent = null;
        OnClickListenerImpl5 activityOnClickQuoted = null;
        OnClickListenerImpl6 activityOnClickMoreRetweeter = null;
        OnClickListenerImpl7 activityOnClickShare = null;
        OnClickListenerImpl8 activityOnClickUserProfile = null;
        OnClickListenerImpl9 activityOnClickFavorite = null;

        // 0xbfffff covers every bit up to 0x800000 except the activity bit 0x400000, so a pass
        // triggered only by setActivity skips all view model reads.
        if ((dirtyFlags & 0xbfffffL) != 0) {

            // Example: favoriteCount.set("5") sets bit 0x1 through onFieldChange. The pass sees
            // dirtyFlags 0x1, and 0x1 & 0xa00001 is nonzero, so this block reads "5". Meanwhile
            // 0x1 & 0xa00002 is 0, so every other block is skipped and only mboundView12 is
            // written.
            if ((dirtyFlags & 0xa00001L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelFavoriteCount = null;
                    if (viewModel != null) {
                        // read viewModel.favoriteCount
                        viewModelFavoriteCount = viewModel.getFavoriteCount();
                    }
                    // Ties local id 0 to whatever observable the view model returns now. It drops
                    // the listener on a previous object and registers nothing when the observable
                    // is null, so a replaced view model stops driving this binding.
                    updateRegistration(0, viewModelFavoriteCount);

                    if (viewModelFavoriteCount != null) {
                        // read viewModel.favoriteCount.get()
                        viewModelFavoriteCountGet = viewModelFavoriteCount.get();
                    }
            }
            // Local id 1 follows the same steps; the label read here is used only by
            // updateFontAwesome on mboundView15 further down.
            if ((dirtyFlags & 0xa00002L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelFavoriteButtonLabel = null;
                    if (viewModel != null) {
                        // read viewModel.favoriteButtonLabel
                        viewModelFavoriteButtonLabel = viewModel.getFavoriteButtonLabel();
                    }
                    updateRegistration(1, viewModelFavoriteButtonLabel);

                    if (viewModelFavoriteButtonLabel != null) {
                        // read viewModel.favoriteButtonLabel.get()
                        viewModelFavoriteButtonLabelGet = viewModelFavoriteButtonLabel.get();
                    }
            }
            if ((dirtyFlags & 0xa00004L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelQuotedScreenName = null;
                    if (viewModel != null) {
                        // read viewModel.quotedScreenName
                        viewModelQuotedScreenName = viewModel.getQuotedScreenName();
                    }
                    updateRegistration(2, viewModelQuotedScreenName);

                    if (viewModelQuotedScreenName != null) {
                        // read viewModel.quotedScreenName.get()
                        viewModelQuotedScreenNameGet = viewModelQuotedScreenName.get();
                    }
            }
            // ObservableInt blocks follow the same steps, but get() yields a plain int, so a
            // missing observable leaves 0 for mboundView24.
            if ((dirtyFlags & 0xa00008L) != 0) {
                    android.databinding.ObservableInt viewModelConversationLayoutVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.conversationLayoutVisibility
                        viewModelConversationLayoutVisibility = viewModel.getConversationLayoutVisibility();
                    }
                    updateRegistration(3, viewModelConversationLayoutVisibility);

                    if (viewModelConversationLayoutVisibility != null) {
                        // read viewModel.conversationLayoutVisibility.get()
                        viewModelConversationLayoutVisibilityGet = viewModelConversationLayoutVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xa00010L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelVia = null;
                    if (viewModel != null) {
                        // read viewModel.via
                        viewModelVia = viewModel.getVia();
                    }
                    updateRegistration(4, viewModelVia);

                    if (viewModelVia != null) {
                        // read viewModel.via.get()
                        viewModelViaGet = viewModelVia.get();
                    }
            }
            if ((dirtyFlags & 0xa00020L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelQuotedName = null;
                    if (viewModel != null) {
                        // read viewModel.quotedName
                        viewModelQuotedName = viewModel.getQuotedName();
                    }
                    updateRegistration(5, viewModelQuotedName);

                    if (viewModelQuotedName != null) {
                        // read viewModel.quotedName.get()
                        viewModelQuotedNameGet = viewModelQuotedName.get();
                    }
            }
            if ((dirtyFlags & 0xa00040L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelNickName = null;
                    if (viewModel != null) {
                        // read viewModel.nickName
                        viewModelNickName = viewModel.getNickName();
                    }
                    updateRegistration(6, viewModelNickName);

                    if (viewModelNickName != null) {
                        // read viewModel.nickName.get()
                        viewModelNickNameGet = viewModelNickName.get();
                    }
            }
            if ((dirtyFlags & 0xa00080L) != 0) {
                    android.databinding.ObservableInt viewModelQuotedLayoutVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.quotedLayoutVisibility
                        viewModelQuotedLayoutVisibility = viewModel.getQuotedLayoutVisibility();
                    }
                    updateRegistration(7, viewModelQuotedLayoutVisibility);

                    if (viewModelQuotedLayoutVisibility != null) {
                        // read viewModel.quotedLayoutVisibility.get()
                        viewModelQuotedLayoutVisibilityGet = viewModelQuotedLayoutVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xa00100L) != 0) {
                    android.databinding.ObservableInt viewModelHashLayoutVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.hashLayoutVisibility
                        viewModelHashLayoutVisibility = viewModel.getHashLayoutVisibility();
                    }
                    updateRegistration(8, viewModelHashLayoutVisibility);

                    if (viewModelHashLayoutVisibility != null) {
                        // read viewModel.hashLayoutVisibility.get()
                        viewModelHashLayoutVisibilityGet = viewModelHashLayoutVisibility.get();
                    }
            }
            // The screen name block uses local id 9 and bit 0x200; its string goes to the
            // inherited screenName view.
            if ((dirtyFlags & 0xa00200L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelScreenName = null;
                    if (viewModel != null) {
                        // read viewModel.screenName
                        viewModelScreenName = viewModel.getScreenName();
                    }
                    updateRegistration(9, viewModelScreenName);

                    if (viewModelScreenName != null) {
                        // read viewModel.screenName.get()
                        viewModelScreenNameGet = viewModelScreenName.get();
                    }
            }
            if ((dirtyFlags & 0xa00400L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelTime = null;
                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.getTime();
                    }
                    updateRegistration(10, viewModelTime);

                    if (viewModelTime != null) {
                        // read viewModel.time.get()
                        viewModelTimeGet = viewModelTime.get();
                    }
            }
            if ((dirtyFlags & 0xa00800L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelQuotedContent = null;
                    if (viewModel != null) {
                        // read viewModel.quotedContent
                        viewModelQuotedContent = viewModel.getQuotedContent();
                    }
                    updateRegistration(11, viewModelQuotedContent);

                    if (viewModelQuotedContent != null) {
                        // read viewModel.quotedContent.get()
                        viewModelQuotedContentGet = viewModelQuotedContent.get();
                    }
            }
            if ((dirtyFlags & 0xa01000L) != 0) {
                    android.databinding.ObservableInt viewModelPhotoLayoutVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.photoLayoutVisibility
                        viewModelPhotoLayoutVisibility = viewModel.getPhotoLayoutVisibility();
                    }
                    updateRegistration(12, viewModelPhotoLayoutVisibility);

                    if (viewModelPhotoLayoutVisibility != null) {
                        // read viewModel.photoLayoutVisibility.get()
                        viewModelPhotoLayoutVisibilityGet = viewModelPhotoLayoutVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xa02000L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelContent = null;
                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelContent = viewModel.getContent();
                    }
                    updateRegistration(13, viewModelContent);

                    if (viewModelContent != null) {
                        // read viewModel.content.get()
                        viewModelContentGet = viewModelContent.get();
                    }
            }
            if ((dirtyFlags & 0xa04000L) != 0) {
                    android.databinding.ObservableInt viewModelRemoveButtonVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.removeButtonVisibility
                        viewModelRemoveButtonVisibility = viewModel.getRemoveButtonVisibility();
                    }
                    updateRegistration(14, viewModelRemoveButtonVisibility);

                    if (viewModelRemoveButtonVisibility != null) {
                        // read viewModel.removeButtonVisibility.get()
                        viewModelRemoveButtonVisibilityGet = viewModelRemoveButtonVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xa08000L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelRetweetCount = null;
                    if (viewModel != null) {
                        // read viewModel.retweetCount
                        viewModelRetweetCount = viewModel.getRetweetCount();
                    }
                    updateRegistration(15, viewModelRetweetCount);

                    if (viewModelRetweetCount != null) {
                        // read viewModel.retweetCount.get()
                        viewModelRetweetCountGet = viewModelRetweetCount.get();
                    }
            }
            // The pages layout block uses local id 16 and bit 0x10000, the first bit above the low
            // 16 field bits, which is why its mask is 0xa10000.
            if ((dirtyFlags & 0xa10000L) != 0) {
                    android.databinding.ObservableInt viewModelPagesLayoutVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.pagesLayoutVisibility
                        viewModelPagesLayoutVisibility = viewModel.getPagesLayoutVisibility();
                    }
                    updateRegistration(16, viewModelPagesLayoutVisibility);

                    if (viewModelPagesLayoutVisibility != null) {
                        // read viewModel.pagesLayoutVisibility.get()
                        viewModelPagesLayoutVisibilityGet = viewModelPagesLayoutVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xa20000L) != 0) {
                    android.databinding.ObservableInt viewModelVideoPlayButtonVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.videoPlayButtonVisibility
                        viewModelVideoPlayButtonVisibility = viewModel.getVideoPlayButtonVisibility();
                    }
                    updateRegistration(17, viewModelVideoPlayButtonVisibility);

                    if (viewModelVideoPlayButtonVisibility != null) {
                        // read viewModel.videoPlayButtonVisibility.get()
                        viewModelVideoPlayButtonVisibilityGet = viewModelVideoPlayButtonVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xa40000L) != 0) {
                    android.databinding.ObservableInt viewModelShowMoreRetweeterButtonVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.showMoreRetweeterButtonVisibility
                        viewModelShowMoreRetweeterButtonVisibility = viewModel.getShowMoreRetweeterButtonVisibility();
                    }
                    updateRegistration(18, viewModelShowMoreRetweeterButtonVisibility);

                    if (viewModelShowMoreRetweeterButtonVisibility != null) {
                        // read viewModel.showMoreRetweeterButtonVisibility.get()
                        viewModelShowMoreRetweeterButtonVisibilityGet = viewModelShowMoreRetweeterButtonVisibility.get();
                    }
            }
            if ((dirtyFlags & 0xa80000L) != 0) {
                    android.databinding.ObservableInt viewModelRetweeterLayoutVisibility = null;
                    if (viewModel != null) {
                        // read viewModel.retweeterLayoutVisibility
                        viewModelRetweeterLayoutVisibility = viewModel.getRetweeterLayoutVisibility();
                    }
                    updateRegistration(19, viewModelRetweeterLayoutVisibility);

                    if (viewModelRetweeterLayoutVisibility != null) {
                        // read viewModel.retweeterLayoutVisibility.get()
                        viewModelRetweeterLayoutVisibilityGet = viewModelRetweeterLayoutVisibility.get();
                    }
            }
            // The profile image block tests 0xb00000, which is the full and view model bits plus
            // 0x100000, since that field bit falls in the same hex digit as 0x200000 and 0x800000.
            if ((dirtyFlags & 0xb00000L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelProfileImageUrl = null;
                    if (viewModel != null) {
                        // read viewModel.profileImageUrl
                        viewModelProfileImageUrl = viewModel.getProfileImageUrl();
                    }
                    updateRegistration(20, viewModelProfileImageUrl);

                    if (viewModelProfileImageUrl != null) {
                        // read viewModel.profileImageUrl.get()
                        viewModelProfileImageUrlGet = viewModelProfileImageUrl.get();
                    }
            }
        }
        // 0xc00000 combines the activity bit and the full bit; a new view model alone does not
        // touch the listeners.
        if ((dirtyFlags & 0xc00000L) != 0) {
            // With a null activity every local listener stays null, so the setOnClickListener
            // calls below remove the click handlers from all ten views.
            if (activity != null) {
                // listeners are reused and rebound to the current activity
                if (mRemoveClickListener == null) {
                    mRemoveClickListener = new OnClickListenerImpl();
                }
                // setValue swaps the activity held by the cached listener and, because the
                // activity is not null here, returns that same listener.
                activityOnClickRemove = mRemoveClickListener.setValue(activity);
                if (mRetweetClickListener == null) {
                    mRetweetClickListener = new OnClickListenerImpl1();
                }
                activityOnClickRetweet = mRetweetClickListener.setValue(activity);
                if (mReplyClickListener == null) {
                    mReplyClickListener = new OnClickListenerImpl2();
                }
                activityOnClickReply = mReplyClickListener.setValue(activity);
                if (mVideoPlayClickListener == null) {
                    mVideoPlayClickListener = new OnClickListenerImpl3();
                }
                activityOnClickVideoPlay = mVideoPlayClickListener.setValue(activity);
                if (mContentClickListener == null) {
                    mContentClickListener = new OnClickListenerImpl4();
                }
                activityOnClickContent = mContentClickListener.setValue(activity);
                if (mQuotedClickListener == null) {
                    mQuotedClickListener = new OnClickListenerImpl5();
                }
                activityOnClickQuoted = mQuotedClickListener.setValue(activity);
                if (mMoreRetweeterClickListener == null) {
                    mMoreRetweeterClickListener = new OnClickListenerImpl6();
                }
                activityOnClickMoreRetweeter = mMoreRetweeterClickListener.setValue(activity);
                if (mShareClickListener == null) {
                    mShareClickListener = new OnClickListenerImpl7();
                }
                activityOnClickShare = mShareClickListener.setValue(activity);
                if (mUserProfileClickListener == null) {
                    mUserProfileClickListener = new OnClickListenerImpl8();
                }
                activityOnClickUserProfile = mUserProfileClickListener.setValue(activity);
                if (mFavoriteClickListener == null) {
                    mFavoriteClickListener = new OnClickListenerImpl9();
                }
                activityOnClickFavorite = mFavoriteClickListener.setValue(activity);
            }
        }

        // Writes start here. Each write repeats the mask of the block that produced its value, so
        // a view is written only when its value was read in this pass and never receives an unread
        // default.
        if ((dirtyFlags & 0xa00010L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelViaGet);
        }
        if ((dirtyFlags & 0xa08000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelRetweetCountGet);
        }
        if ((dirtyFlags & 0xa00001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelFavoriteCountGet);
        }
        // Ten views get listeners: reply, retweet, favorite, share and remove go to mboundView13
        // to mboundView17, video play to mboundView19, more retweeters to mboundView23, content to
        // mboundView4, user profile to profileImage and quoted to quoteTweet.
        if ((dirtyFlags & 0xc00000L) != 0) {
            this.mboundView13.setOnClickListener(activityOnClickReply);
            this.mboundView14.setOnClickListener(activityOnClickRetweet);
            this.mboundView15.setOnClickListener(activityOnClickFavorite);
            this.mboundView16.setOnClickListener(activityOnClickShare);
            this.mboundView17.setOnClickListener(activityOnClickRemove);
            this.mboundView19.setOnClickListener(activityOnClickVideoPlay);
            this.mboundView23.setOnClickListener(activityOnClickMoreRetweeter);
            this.mboundView4.setOnClickListener(activityOnClickContent);
            this.profileImage.setOnClickListener(activityOnClickUserProfile);
            this.quoteTweet.setOnClickListener(activityOnClickQuoted);
        }
        // mboundView15 is bound twice, receiving the favorite listener above and the favorite
        // button label here through ImageViewExtension.updateFontAwesome.
        if ((dirtyFlags & 0xa00002L) != 0) {
            jp.pelvaren.twitwick2.libs.ImageViewExtension.updateFontAwesome(this.mboundView15, viewModelFavoriteButtonLabelGet);
        }
        if ((dirtyFlags & 0xa04000L) != 0) {
            // Visibility ints are passed straight to setVisibility without conversion, so the view
            // model must hold View.VISIBLE, View.INVISIBLE or View.GONE values.
            this.mboundView17.setVisibility(viewModelRemoveButtonVisibilityGet);
        }
        if ((dirtyFlags & 0xa01000L) != 0) {
            this.mboundView18.setVisibility(viewModelPhotoLayoutVisibilityGet);
        }
        if ((dirtyFlags & 0xa20000L) != 0) {
            this.mboundView19.setVisibility(viewModelVideoPlayButtonVisibilityGet);
        }
        if ((dirtyFlags & 0xa00100L) != 0) {
            this.mboundView20.setVisibility(viewModelHashLayoutVisibilityGet);
        }
        if ((dirtyFlags & 0xa10000L) != 0) {
            this.mboundView21.setVisibility(viewModelPagesLayoutVisibilityGet);
        }
        if ((dirtyFlags & 0xa80000L) != 0) {
            this.mboundView22.setVisibility(viewModelRetweeterLayoutVisibilityGet);
        }
        if ((dirtyFlags & 0xa40000L) != 0) {
            this.mboundView23.setVisibility(viewModelShowMoreRetweeterButtonVisibilityGet);
        }
        if ((dirtyFlags & 0xa00008L) != 0) {
            this.mboundView24.setVisibility(viewModelConversationLayoutVisibilityGet);
        }
        if ((dirtyFlags & 0xa02000L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelContentGet);
        }
        if ((dirtyFlags & 0xa00400L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelTimeGet);
        }
        if ((dirtyFlags & 0xa00040L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, viewModelNickNameGet);
        }
        // loadImage receives the URL string, or null when the view model or the profileImageUrl
        // observable is missing.
        if ((dirtyFlags & 0xb00000L) != 0) {
            jp.pelvaren.twitwick2.libs.ImageViewExtension.loadImage(this.profileImage, viewModelProfileImageUrlGet);
        }
        if ((dirtyFlags & 0xa00080L) != 0) {
            this.quoteTweet.setVisibility(viewModelQuotedLayoutVisibilityGet);
        }
        if ((dirtyFlags & 0xa00020L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.quotedName, viewModelQuotedNameGet);
        }
        if ((dirtyFlags & 0xa00004L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.quotedScreenName, viewModelQuotedScreenNameGet);
        }
        if ((dirtyFlags & 0xa00800L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.quotedText, viewModelQuotedContentGet);
        }
        if ((dirtyFlags & 0xa00200L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.screenName, viewModelScreenNameGet);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        /**
         * The activity whose onClickContent is called for clicks on mboundView4; it is replaced on
         * every setValue.
         */
        private jp.pelvaren.twitwick2.ui.detail.DetailActivity value;
        public OnClickListenerImpl4 setValue(jp.pelvaren.twitwick2.ui.detail.DetailActivity value) {
            this.value = value;
            // Returns null instead of this for a null activity, so a caller that attaches the
            // result never installs a listener that has no activity to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // There is no null check here; the call relies on the listener being attached only
            // after setValue received a non-null activity.
            this.value.onClickContent(view); 
        }
    }
    /**
     * Forwards clicks on the favorite button mboundView15 to the activity's onClickFavorite.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private jp.pelvaren.twitwick2.ui.detail.DetailActivity value;
        public OnClickListenerImpl9 setValue(jp.pelvaren.twitwick2.ui.detail.DetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickFavorite(view); 
        }
    }
    /**
     * Forwards clicks on mboundView23 to onClickMoreRetweeter.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private jp.pelvaren.twitwick2.ui.detail.DetailActivity value;
        public OnClickListenerImpl6 setValue(jp.pelvaren.twitwick2.ui.detail.DetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickMoreRetweeter(view); 
        }
    }
    /**
     * Forwards clicks on the quoteTweet layout to onClickQuoted.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private jp.pelvaren.twitwick2.ui.detail.DetailActivity value;
        public OnClickListenerImpl5 setValue(jp.pelvaren.twitwick2.ui.detail.DetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickQuoted(view); 
        }
    }
    /**
     * Forwards clicks on the remove button mboundView17 to onClickRemove.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private jp.pelvaren.twitwick2.ui.detail.DetailActivity value;
        public OnClickListenerImpl setValue(jp.pelvaren.twitwick2.ui.detail.DetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickRemove(view); 
        }
    }
    /**
     * Forwards clicks on the reply button mboundView13 to onClickReply.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private jp.pelvaren.twitwick2.ui.detail.DetailActivity value;
        public OnClickListenerImpl2 setValue(jp.pelvaren.twitwick2.ui.detail.DetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickReply(view); 
        }
    }
    /**
     * Forwards clicks on the retweet button mboundView14 to onClickRetweet.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private jp.pelvaren.twitwick2.ui.detail.DetailActivity value;
        public OnClickListenerImpl1 setValue(jp.pelvaren.twitwick2.ui.detail.DetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickRetweet(view); 
        }
    }
    /**
     * Forwards clicks on the share button mboundView16 to onClickShare.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private jp.pelvaren.twitwick2.ui.detail.DetailActivity value;
        public OnClickListenerImpl7 setValue(jp.pelvaren.twitwick2.ui.detail.DetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickShare(view); 
        }
    }
    /**
     * Forwards clicks on profileImage to onClickUserProfile.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private jp.pelvaren.twitwick2.ui.detail.DetailActivity value;
        public OnClickListenerImpl8 setValue(jp.pelvaren.twitwick2.ui.detail.DetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickUserProfile(view); 
        }
    }
    /**
     * Forwards clicks on the video play button mboundView19 to onClickVideoPlay.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private jp.pelvaren.twitwick2.ui.detail.DetailActivity value;
        public OnClickListenerImpl3 setValue(jp.pelvaren.twitwick2.ui.detail.DetailActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickVideoPlay(view); 
        }
    }
}
