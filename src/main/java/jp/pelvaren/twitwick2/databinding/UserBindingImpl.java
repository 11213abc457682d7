/*
 * Binds a UserViewModel's observable fields and click handlers to the views of a user profile
 * layout. The constructor collects twenty views through mapBindings. Fourteen are kept here and
 * six are handed to the base class, and then a full bind is scheduled. Changes are recorded as
 * bits in mDirtyFlags: setViewModel and invalidateAll set the two high bits, and onFieldChange
 * sets one low bit per observable. executeBindings takes and clears those bits under the lock,
 * re-reads and re-registers only the affected observables, and pushes their values into the views.
 * Clicks reach the view model through small reusable listener holders, each forwarding to one
 * view-model method.
 */
package jp.pelvaren.twitwick2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import jp.pelvaren.twitwick2.R;

/**
 * Keeps the view fields, the cached listener holders and the dirty-bit word that the binding
 * methods below share. It also declares the listener holder classes used for click forwarding.
 */
public class UserBindingImpl extends UserBinding  {

    /**
     * Always null because this layout has no included binding layouts for mapBindings to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that are located by id rather than by
     * a binding marker.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Built once when the class loads and shared by every instance; nothing writes to it after
        // this block.
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the indices the private constructor reads: 17, 18 and 19
        // are cast to LinearLayout, LinearLayout and AdView and passed to the base class.
        sViewsWithIds.put(R.id.tweets, 17);
        sViewsWithIds.put(R.id.lists, 18);
        sViewsWithIds.put(R.id.ad, 19);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * The number in each of these field names is the view's slot in the bindings array, so
     * mboundView10 is bindings[10]. This one shows the favorite count and forwards its clicks to
     * onClickFavoriteCount.
     */
    @NonNull
    private final com.beardedhen.androidbootstrap.BootstrapButton mboundView10;
    /**
     * Shows the description text and forwards its clicks to onClickDescription.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final com.beardedhen.androidbootstrap.BootstrapButton mboundView12;
    @NonNull
    private final com.beardedhen.androidbootstrap.BootstrapButton mboundView13;
    /**
     * Only its visibility is bound, taken from tweetsVisibility under bit 0x100.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    /**
     * Forwards its clicks to onClickShowMoreTweet; no text or visibility is bound to it.
     */
    @NonNull
    private final com.beardedhen.androidbootstrap.BootstrapButton mboundView15;
    /**
     * Only its visibility is bound, taken from listsVisibility under bit 0x2000.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    /**
     * Shows the name text (bit 0x1000); the next field shows the screen name (bit 0x10).
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Takes two independent bindings, followStatus as its text and followStatusVisibility as its
     * visibility, each under its own dirty bit.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * This button and the next two show the tweet, follower and follow counts and forward their
     * clicks to the matching count handlers.
     */
    @NonNull
    private final com.beardedhen.androidbootstrap.BootstrapButton mboundView7;
    @NonNull
    private final com.beardedhen.androidbootstrap.BootstrapButton mboundView8;
    @NonNull
    private final com.beardedhen.androidbootstrap.BootstrapButton mboundView9;
    // listeners
    private OnClickListenerImpl9 mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickTweetAndroidViewViewOnClickListener;
    /**
     * Each of these fields caches one listener holder per view-model click method. A holder is
     * created on the first bind that has a non-null view model, and later binds reuse it, only
     * retargeting it with setValue.
     */
    private OnClickListenerImpl8 mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickFollowCountAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickTweetCountAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickFollowAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickDescriptionAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickShowMoreTweetAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickFollowerCountAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickFavoriteCountAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickSendMessageAndroidViewViewOnClickListener;
    /**
     * Forwards clicks to onClickUrl and is attached to webUrl.
     */
    private OnClickListenerImpl mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickUrlAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the view tree under root and returns an array of 20 slots. Views carrying
     * binding markers fill most slots, and the views listed in sViewsWithIds fill slots 17 to 19.
     */
    public UserBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the already built slot array, so every final view field can be assigned straight
     * from it.
     */
    private UserBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 is the number of observable slots this binding can register, matching local field
        // ids 0 to 14 in onFieldChange. The six views passed here, from slots 19, 6, 18, 17, 1 and
        // 5, become fields of the base class.
        super(bindingComponent, root, 15
            , (com.google.android.gms.ads.AdView) bindings[19]
            , (com.beardedhen.androidbootstrap.BootstrapButton) bindings[6]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (com.beardedhen.androidbootstrap.BootstrapCircleThumbnail) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        // Once each captured view is held in a field, its tag is cleared so the marker used while
        // mapping no longer sits on the view.
        this.followButton.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (com.beardedhen.androidbootstrap.BootstrapButton) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (com.beardedhen.androidbootstrap.BootstrapButton) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (com.beardedhen.androidbootstrap.BootstrapButton) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (com.beardedhen.androidbootstrap.BootstrapButton) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (com.beardedhen.androidbootstrap.BootstrapButton) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.beardedhen.androidbootstrap.BootstrapButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.beardedhen.androidbootstrap.BootstrapButton) bindings[9];
        this.mboundView9.setTag(null);
        this.userThumbnail.setTag(null);
        this.webUrl.setTag(null);
        // Attaches this binding to the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Sets every view from the view model on the first pass; without this the views would keep
        // their layout defaults until something else marked a bit.
        invalidateAll();
    }

    /**
     * Assigning 0x10000 instead of OR-ing it still forces a full refresh, because every mask
     * tested in executeBindings includes 0x10000. Any lower bits being overwritten would add
     * nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment also replaces the all-ones starting value of mDirtyFlags the
                // first time the constructor runs.
                mDirtyFlags = 0x10000L;
        }
        // Called outside the lock because only the flag update needs to be atomic; requestRebind
        // schedules a later executeBindings pass.
        requestRebind();
    }

    /**
     * Returns true whenever any dirty bit is set. These are the bits executeBindings has not yet
     * consumed.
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
     * The framework uses this to set variables by numeric id. Only id 7 is accepted, and its value
     * is cast to UserViewModel, so passing an object of another type for id 7 throws
     * ClassCastException. Any other id leaves the binding unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((jp.pelvaren.twitwick2.viewmodels.UserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null. With a null view model every observable resolves to null and its registration
     * is dropped. Text values become null, visibilities become 0 (View.VISIBLE), and every click
     * listener is removed.
     */
    @Override
    public void setViewModel(@Nullable jp.pelvaren.twitwick2.viewmodels.UserViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8000 marks a new view model. Every mask in executeBindings includes it, so the
            // next pass re-reads all fifteen observables and reattaches every listener from the
            // new object.
            mDirtyFlags |= 0x8000L;
        }
        // Tells observers of this binding that variable 7 changed, before the rebind is scheduled.
        notifyPropertyChanged(7);
        // Several setter or field changes made before the pass runs collapse into one
        // executeBindings call, because their bits accumulate in mDirtyFlags.
        super.requestRebind();
    }

    /**
     * Called when an observable registered through updateRegistration reports a change.
     * localFieldId is the slot given in that call, 0 to 14, and each handler sets bit 1 <<
     * localFieldId; for example slot 5 (tweetCount) sets 1 << 5 = 0x20. The return value says
     * whether the change was taken and a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUrlVisibility((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelFollowCount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelFavoriteCount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelDescription((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelScreenName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelTweetCount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelFollowStatusVisibility((android.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelFollowButtonText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelTweetsVisibility((android.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeViewModelFollowerCount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelFollowStatus((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelListsVisibility((android.databinding.ObservableInt) object, fieldId);
            case 14 :
                return onChangeViewModelProfileImageUrl((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // A slot outside 0 to 14 is ignored and asks for no rebind.
        return false;
    }
    /**
     * Only fieldId 0, the id that ObservableInt and ObservableField report when set is called,
     * marks the bit. Any other id returns false and leaves the flags unchanged, and every handler
     * below follows this same pattern.
     */
    private boolean onChangeViewModelUrlVisibility(android.databinding.ObservableInt ViewModelUrlVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets bit 0x2, which drives both the re-read of followCount and the text update on
     * mboundView9.
     */
    private boolean onChangeViewModelFollowCount(android.databinding.ObservableField<java.lang.String> ViewModelFollowCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFavoriteCount(android.databinding.ObservableField<java.lang.String> ViewModelFavoriteCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescription(android.databinding.ObservableField<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets bit 0x10, which refreshes only the screen-name text on mboundView3.
     */
    private boolean onChangeViewModelScreenName(android.databinding.ObservableField<java.lang.String> ViewModelScreenName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTweetCount(android.databinding.ObservableField<java.lang.String> ViewModelTweetCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFollowStatusVisibility(android.databinding.ObservableInt ViewModelFollowStatusVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 sets bit 0x80, which drives both the re-read of followButtonText and the text update
     * on followButton.
     */
    private boolean onChangeViewModelFollowButtonText(android.databinding.ObservableField<java.lang.String> ViewModelFollowButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTweetsVisibility(android.databinding.ObservableInt ViewModelTweetsVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFollowerCount(android.databinding.ObservableField<java.lang.String> ViewModelFollowerCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 sets bit 0x400, which updates webUrl's text but not its visibility; visibility
     * follows slot 0.
     */
    private boolean onChangeViewModelUrl(android.databinding.ObservableField<java.lang.String> ViewModelUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFollowStatus(android.databinding.ObservableField<java.lang.String> ViewModelFollowStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(android.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListsVisibility(android.databinding.ObservableInt ViewModelListsVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 is the highest observable slot and sets 1 << 14 = 0x4000, the image URL for the
     * thumbnail.
     */
    private boolean onChangeViewModelProfileImageUrl(android.databinding.ObservableField<java.lang.String> ViewModelProfileImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits 0 to 14 (0x1 to 0x4000) each stand for one observable slot, 0x8000 for a new view
     * model, and 0x10000 for invalidateAll. Each section tests its own bit together with 0x18000.
     * A new view model or a full invalidation therefore refreshes everything, while a single field
     * change refreshes only its own section.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. A change that arrives while the rest of
        // this method runs sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableInt viewModelUrlVisibility = null;
        android.databinding.ObservableField<java.lang.String> viewModelFollowCount = null;
        android.databinding.ObservableField<java.lang.String> viewModelFavoriteCount = null;
        android.databinding.ObservableField<java.lang.String> viewModelDescription = null;
        android.databinding.ObservableField<java.lang.String> viewModelScreenName = null;
        android.databinding.ObservableField<java.lang.String> viewModelTweetCount = null;
        android.databinding.ObservableInt viewModelFollowStatusVisibility = null;
        android.databinding.ObservableField<java.lang.String> viewModelFollowButtonText = null;
        android.databinding.ObservableInt viewModelTweetsVisibility = null;
        android.databinding.ObservableField<java.lang.String> viewModelFollowerCount = null;
        android.databinding.ObservableField<java.lang.String> viewModelUrl = null;
        android.databinding.ObservableField<java.lang.String> viewModelFollowStatus = null;
        android.databinding.ObservableField<java.lang.String> viewModelName = null;
        android.databinding.ObservableInt viewModelListsVisibility = null;
        android.databinding.ObservableField<java.lang.String> viewModelProfileImageUrl = null;
        java.lang.String viewModelFollowCountGet = null;
        java.lang.String viewModelFavoriteCountGet = null;
        // Read once into a local so the whole pass works with the same view model, even if
        // setViewModel runs meanwhile.
        jp.pelvaren.twitwick2.viewmodels.UserViewModel viewModel = mViewModel;
        java.lang.String viewModelDescriptionGet = null;
        java.lang.String viewModelScreenNameGet = null;
        java.lang.String viewModelTweetCountGet = null;
        java.lang.String viewModelFollowButtonTextGet = null;
        java.lang.String viewModelFollowerCountGet = null;
        OnClickListenerImpl9 viewModelOnClickTweetAndroidViewViewOnClickListener = null;
        int viewModelTweetsVisibilityGet = 0;
        int viewModelListsVisibilityGet = 0;
        java.lang.String viewModelProfileImageUrlGet = null;
        java.lang.String viewModelNameGet = null;
        int viewModelUrlVisibilityGet = 0;
        java.lang.String viewModelFollowStatusGet = null;
        int viewModelFollowStatusVisibilityGet = 0;
        OnClickListenerImpl viewModelOnClickUrlAndroidViewViewOnClickListener = null;
        java.lang.String viewModelUrlGet = null;
        OnClickListenerImpl1 viewModelOnClickSendMessageAndroidViewViewOnClickListener = null;
        OnClickListenerImpl6 viewModelOnClickFollowAndroidViewViewOnClickListener = null;
        OnClickListenerImpl8 viewModelOnClickFollowCountAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 viewModelOnClickDescriptionAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 viewModelOnClickShowMoreTweetAndroidViewViewOnClickListener = null;
        OnClickListenerImpl7 viewModelOnClickTweetCountAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 viewModelOnClickFollowerCountAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 viewModelOnClickFavoriteCountAndroidViewViewOnClickListener = null;

        // 0x1ffff covers all 17 bits. When none is set nothing is read, and every apply step below
        // is skipped as well, because each of their masks lies inside 0x1ffff.
        if ((dirtyFlags & 0x1ffffL) != 0) {


            // Worked case: if only urlVisibility changed, dirtyFlags is 0x1. Then 0x1 & 0x18001 is
            // nonzero, so this block runs, while 0x1 & 0x18002 is zero, so the followCount block
            // is skipped.
            if ((dirtyFlags & 0x18001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.urlVisibility
                        viewModelUrlVisibility = viewModel.getUrlVisibility();
                    }
                    // Called even when the observable is null. The slot-0 listener moves to the
                    // current urlVisibility object or is removed, so observables of a replaced
                    // view model stop triggering rebinds.
                    updateRegistration(0, viewModelUrlVisibility);

                    // A null view model or null observable leaves the value at 0, so webUrl's
                    // visibility is set to 0 (View.VISIBLE).
                    if (viewModelUrlVisibility != null) {
                        viewModelUrlVisibilityGet = viewModelUrlVisibility.get();
                    }
            }
            // Slot 1 follows the same read, register and get sequence; a null view model or field
            // leaves the text null.
            if ((dirtyFlags & 0x18002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.followCount
                        viewModelFollowCount = viewModel.getFollowCount();
                    }
                    updateRegistration(1, viewModelFollowCount);

                    if (viewModelFollowCount != null) {
                        viewModelFollowCountGet = viewModelFollowCount.get();
                    }
            }
            // Slot 2, bit 0x4, gives the favorite count text shown on mboundView10.
            if ((dirtyFlags & 0x18004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.favoriteCount
                        viewModelFavoriteCount = viewModel.getFavoriteCount();
                    }
                    updateRegistration(2, viewModelFavoriteCount);

                    if (viewModelFavoriteCount != null) {
                        viewModelFavoriteCountGet = viewModelFavoriteCount.get();
                    }
            }
            // Listeners depend only on the view model object, not on any observable, so they are
            // refreshed only for bit 0x8000 or 0x10000.
            if ((dirtyFlags & 0x18000L) != 0) {

                // With a null view model this block is skipped, every listener local stays null,
                // and the setOnClickListener calls below clear the views' handlers. Otherwise each
                // cached holder is created on first use and retargeted with setValue, so repeated
                // binds allocate no new listeners.
                if (viewModel != null) {
                    // read viewModel::onClickTweet
                    viewModelOnClickTweetAndroidViewViewOnClickListener = (((mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickTweetAndroidViewViewOnClickListener == null) ? (mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickTweetAndroidViewViewOnClickListener = new OnClickListenerImpl9()) : mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickTweetAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickSendMessage
                    viewModelOnClickSendMessageAndroidViewViewOnClickListener = (((mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickSendMessageAndroidViewViewOnClickListener == null) ? (mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickSendMessageAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickSendMessageAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickUrl
                    viewModelOnClickUrlAndroidViewViewOnClickListener = (((mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickUrlAndroidViewViewOnClickListener == null) ? (mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickUrlAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickUrlAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickFollowCount
                    viewModelOnClickFollowCountAndroidViewViewOnClickListener = (((mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickFollowCountAndroidViewViewOnClickListener == null) ? (mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickFollowCountAndroidViewViewOnClickListener = new OnClickListenerImpl8()) : mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickFollowCountAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickFollow
                    viewModelOnClickFollowAndroidViewViewOnClickListener = (((mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickFollowAndroidViewViewOnClickListener == null) ? (mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickFollowAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickFollowAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickDescription
                    viewModelOnClickDescriptionAndroidViewViewOnClickListener = (((mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickDescriptionAndroidViewViewOnClickListener == null) ? (mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickDescriptionAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickDescriptionAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickShowMoreTweet
                    viewModelOnClickShowMoreTweetAndroidViewViewOnClickListener = (((mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickShowMoreTweetAndroidViewViewOnClickListener == null) ? (mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickShowMoreTweetAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickShowMoreTweetAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickTweetCount
                    viewModelOnClickTweetCountAndroidViewViewOnClickListener = (((mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickTweetCountAndroidViewViewOnClickListener == null) ? (mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickTweetCountAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickTweetCountAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickFollowerCount
                    viewModelOnClickFollowerCountAndroidViewViewOnClickListener = (((mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickFollowerCountAndroidViewViewOnClickListener == null) ? (mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickFollowerCountAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickFollowerCountAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onClickFavoriteCount
                    viewModelOnClickFavoriteCountAndroidViewViewOnClickListener = (((mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickFavoriteCountAndroidViewViewOnClickListener == null) ? (mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickFavoriteCountAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mJpPelvarenTwitwick2ViewmodelsUserViewModelOnClickFavoriteCountAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }
            // Slot 3, bit 0x8, gives the description string for mboundView11.
            if ((dirtyFlags & 0x18008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                    updateRegistration(3, viewModelDescription);

                    if (viewModelDescription != null) {
                        viewModelDescriptionGet = viewModelDescription.get();
                    }
            }
            if ((dirtyFlags & 0x18010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.screenName
                        viewModelScreenName = viewModel.getScreenName();
                    }
                    updateRegistration(4, viewModelScreenName);

                    if (viewModelScreenName != null) {
                        viewModelScreenNameGet = viewModelScreenName.get();
                    }
            }
            // Slot 5, bit 0x20, gives the tweet count text for mboundView7.
            if ((dirtyFlags & 0x18020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tweetCount
                        viewModelTweetCount = viewModel.getTweetCount();
                    }
                    updateRegistration(5, viewModelTweetCount);

                    if (viewModelTweetCount != null) {
                        viewModelTweetCountGet = viewModelTweetCount.get();
                    }
            }
            // Slot 6, bit 0x40, gives the visibility int for mboundView4, kept apart from its
            // followStatus text.
            if ((dirtyFlags & 0x18040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.followStatusVisibility
                        viewModelFollowStatusVisibility = viewModel.getFollowStatusVisibility();
                    }
                    updateRegistration(6, viewModelFollowStatusVisibility);

                    if (viewModelFollowStatusVisibility != null) {
                        viewModelFollowStatusVisibilityGet = viewModelFollowStatusVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x18080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.followButtonText
                        viewModelFollowButtonText = viewModel.getFollowButtonText();
                    }
                    updateRegistration(7, viewModelFollowButtonText);

                    if (viewModelFollowButtonText != null) {
                        viewModelFollowButtonTextGet = viewModelFollowButtonText.get();
                    }
            }
            // Slot 8, bit 0x100, gives the visibility int for mboundView14.
            if ((dirtyFlags & 0x18100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tweetsVisibility
                        viewModelTweetsVisibility = viewModel.getTweetsVisibility();
                    }
                    updateRegistration(8, viewModelTweetsVisibility);

                    if (viewModelTweetsVisibility != null) {
                        viewModelTweetsVisibilityGet = viewModelTweetsVisibility.get();
                    }
            }
            // Slot 9, bit 0x200, gives the follower count text for mboundView8.
            if ((dirtyFlags & 0x18200L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.followerCount
                        viewModelFollowerCount = viewModel.getFollowerCount();
                    }
                    updateRegistration(9, viewModelFollowerCount);

                    if (viewModelFollowerCount != null) {
                        viewModelFollowerCountGet = viewModelFollowerCount.get();
                    }
            }
            if ((dirtyFlags & 0x18400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.url
                        viewModelUrl = viewModel.getUrl();
                    }
                    updateRegistration(10, viewModelUrl);

                    if (viewModelUrl != null) {
                        viewModelUrlGet = viewModelUrl.get();
                    }
            }
            // Slot 11, bit 0x800, gives the followStatus text for mboundView4.
            if ((dirtyFlags & 0x18800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.followStatus
                        viewModelFollowStatus = viewModel.getFollowStatus();
                    }
                    updateRegistration(11, viewModelFollowStatus);

                    if (viewModelFollowStatus != null) {
                        viewModelFollowStatusGet = viewModelFollowStatus.get();
                    }
            }
            // Slot 13 uses bit 0x2000 and mask 0x1a000. The slot blocks do not run in slot order
            // here (13, then 14, then 12), but each fills only its own locals, so the order has no
            // effect on the result.
            if ((dirtyFlags & 0x1a000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.listsVisibility
                        viewModelListsVisibility = viewModel.getListsVisibility();
                    }
                    updateRegistration(13, viewModelListsVisibility);

                    if (viewModelListsVisibility != null) {
                        viewModelListsVisibilityGet = viewModelListsVisibility.get();
                    }
            }
            // Slot 14, bit 0x4000 with mask 0x1c000, supplies the image URL passed to loadImage.
            if ((dirtyFlags & 0x1c000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.profileImageUrl
                        viewModelProfileImageUrl = viewModel.getProfileImageUrl();
                    }
                    updateRegistration(14, viewModelProfileImageUrl);

                    if (viewModelProfileImageUrl != null) {
                        viewModelProfileImageUrlGet = viewModelProfileImageUrl.get();
                    }
            }
            // Slot 12, bit 0x1000 with mask 0x19000, supplies the name text for mboundView2.
            if ((dirtyFlags & 0x19000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    updateRegistration(12, viewModelName);

                    if (viewModelName != null) {
                        viewModelNameGet = viewModelName.get();
                    }
            }
        }
        // Listeners are reattached only when the view model changed or everything was invalidated;
        // a plain field change keeps the current ones.
        if ((dirtyFlags & 0x18000L) != 0) {

            // Each view gets its own holder, and a null local removes any listener previously set
            // on that view.
            this.followButton.setOnClickListener(viewModelOnClickFollowAndroidViewViewOnClickListener);
            this.mboundView10.setOnClickListener(viewModelOnClickFavoriteCountAndroidViewViewOnClickListener);
            this.mboundView11.setOnClickListener(viewModelOnClickDescriptionAndroidViewViewOnClickListener);
            this.mboundView12.setOnClickListener(viewModelOnClickSendMessageAndroidViewViewOnClickListener);
            this.mboundView13.setOnClickListener(viewModelOnClickTweetAndroidViewViewOnClickListener);
            this.mboundView15.setOnClickListener(viewModelOnClickShowMoreTweetAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(viewModelOnClickTweetCountAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(viewModelOnClickFollowerCountAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(viewModelOnClickFollowCountAndroidViewViewOnClickListener);
            this.webUrl.setOnClickListener(viewModelOnClickUrlAndroidViewViewOnClickListener);
        }
        // The count and follow buttons get their text through ImageViewExtension.updateText, while
        // the plain TextViews use TextViewBindingAdapter.setText.
        if ((dirtyFlags & 0x18080L) != 0) {

            jp.pelvaren.twitwick2.libs.ImageViewExtension.updateText(this.followButton, viewModelFollowButtonTextGet);
        }
        if ((dirtyFlags & 0x18004L) != 0) {

            jp.pelvaren.twitwick2.libs.ImageViewExtension.updateText(this.mboundView10, viewModelFavoriteCountGet);
        }
        if ((dirtyFlags & 0x18008L) != 0) {

            // The description may be null here when the view model or its field is null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelDescriptionGet);
        }
        if ((dirtyFlags & 0x18100L) != 0) {

            // The int from tweetsVisibility goes straight to setVisibility, so it must be one of
            // View.VISIBLE, INVISIBLE or GONE.
            this.mboundView14.setVisibility(viewModelTweetsVisibilityGet);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {

            // Same as above for listsVisibility; it defaults to 0 (View.VISIBLE) with no view
            // model.
            this.mboundView16.setVisibility(viewModelListsVisibilityGet);
        }
        if ((dirtyFlags & 0x19000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelNameGet);
        }
        if ((dirtyFlags & 0x18010L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelScreenNameGet);
        }
        // mboundView4's text and visibility update separately: a followStatus change (0x800)
        // leaves its visibility alone, and a visibility change (0x40) leaves its text alone.
        if ((dirtyFlags & 0x18800L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelFollowStatusGet);
        }
        if ((dirtyFlags & 0x18040L) != 0) {

            this.mboundView4.setVisibility(viewModelFollowStatusVisibilityGet);
        }
        // The three count buttons each update only under their own slot bit, so changing one count
        // does not redraw the others.
        if ((dirtyFlags & 0x18020L) != 0) {

            jp.pelvaren.twitwick2.libs.ImageViewExtension.updateText(this.mboundView7, viewModelTweetCountGet);
        }
        if ((dirtyFlags & 0x18200L) != 0) {

            jp.pelvaren.twitwick2.libs.ImageViewExtension.updateText(this.mboundView8, viewModelFollowerCountGet);
        }
        if ((dirtyFlags & 0x18002L) != 0) {

            jp.pelvaren.twitwick2.libs.ImageViewExtension.updateText(this.mboundView9, viewModelFollowCountGet);
        }
        // loadImage receives the profile image URL string, which is null when the view model or
        // the field is null.
        if ((dirtyFlags & 0x1c000L) != 0) {

            jp.pelvaren.twitwick2.libs.ImageViewExtension.loadImage(this.userThumbnail, viewModelProfileImageUrlGet);
        }
        // webUrl is bound three ways: its listener under 0x18000, its text under 0x18400, and its
        // visibility just below under 0x18001.
        if ((dirtyFlags & 0x18400L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.webUrl, viewModelUrlGet);
        }
        if ((dirtyFlags & 0x18001L) != 0) {

            // Uses urlVisibility's int, which is 0 (View.VISIBLE) when no view model is set.
            this.webUrl.setVisibility(viewModelUrlVisibilityGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        /**
         * The view model this holder forwards to; it is replaced on every rebind that supplies a
         * view model.
         */
        private jp.pelvaren.twitwick2.viewmodels.UserViewModel value;
        /**
         * Returns this only for a non-null view model, so the caller ends up with a null listener,
         * and the view with no click handling, when there is no view model.
         */
        public OnClickListenerImpl9 setValue(jp.pelvaren.twitwick2.viewmodels.UserViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view to onClickTweet on the current target; the holder is
            // attached to mboundView13.
            this.value.onClickTweet(view); 
        }
    }
    /**
     * Same holder pattern, forwarding to onClickFollowCount; attached to mboundView9.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private jp.pelvaren.twitwick2.viewmodels.UserViewModel value;
        public OnClickListenerImpl8 setValue(jp.pelvaren.twitwick2.viewmodels.UserViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickFollowCount(view); 
        }
    }
    /**
     * Same holder pattern, forwarding to onClickTweetCount; attached to mboundView7.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private jp.pelvaren.twitwick2.viewmodels.UserViewModel value;
        public OnClickListenerImpl7 setValue(jp.pelvaren.twitwick2.viewmodels.UserViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickTweetCount(view); 
        }
    }
    /**
     * Same holder pattern, forwarding to onClickFollow; attached to followButton.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private jp.pelvaren.twitwick2.viewmodels.UserViewModel value;
        public OnClickListenerImpl6 setValue(jp.pelvaren.twitwick2.viewmodels.UserViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickFollow(view); 
        }
    }
    /**
     * Same holder pattern, forwarding to onClickDescription; attached to mboundView11.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private jp.pelvaren.twitwick2.viewmodels.UserViewModel value;
        public OnClickListenerImpl5 setValue(jp.pelvaren.twitwick2.viewmodels.UserViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickDescription(view); 
        }
    }
    /**
     * Same holder pattern, forwarding to onClickShowMoreTweet; attached to mboundView15.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private jp.pelvaren.twitwick2.viewmodels.UserViewModel value;
        public OnClickListenerImpl4 setValue(jp.pelvaren.twitwick2.viewmodels.UserViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickShowMoreTweet(view); 
        }
    }
    /**
     * Same holder pattern, forwarding to onClickFollowerCount; attached to mboundView8.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private jp.pelvaren.twitwick2.viewmodels.UserViewModel value;
        public OnClickListenerImpl3 setValue(jp.pelvaren.twitwick2.viewmodels.UserViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickFollowerCount(view); 
        }
    }
    /**
     * Same holder pattern, forwarding to onClickFavoriteCount; attached to mboundView10.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private jp.pelvaren.twitwick2.viewmodels.UserViewModel value;
        public OnClickListenerImpl2 setValue(jp.pelvaren.twitwick2.viewmodels.UserViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickFavoriteCount(view); 
        }
    }
    /**
     * Same holder pattern, forwarding to onClickSendMessage; attached to mboundView12.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private jp.pelvaren.twitwick2.viewmodels.UserViewModel value;
        public OnClickListenerImpl1 setValue(jp.pelvaren.twitwick2.viewmodels.UserViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickSendMessage(view); 
        }
    }
    /**
     * Same holder pattern, forwarding to onClickUrl; attached to webUrl.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private jp.pelvaren.twitwick2.viewmodels.UserViewModel value;
        public OnClickListenerImpl setValue(jp.pelvaren.twitwick2.viewmodels.UserViewModel value) {
            // Retargeting a reused holder replaces its previous view model, so clicks after a
            // rebind reach the new one.
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickUrl(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
