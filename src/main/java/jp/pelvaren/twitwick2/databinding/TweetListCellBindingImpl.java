/*
 * Keeps the views of one tweet list row in step with a TweetListCellViewModel through Android data
 * binding. The constructor finds 21 views in the inflated row, hands them to the base class
 * fields, then calls invalidateAll so the first binding writes every view. setViewModel registers
 * the model as observable under local slot 0, and the model's property-change callbacks reach
 * onFieldChange and onChangeViewModel, which each set one bit of mDirtyFlags. executeBindings
 * takes and clears those bits under the lock, calls only the getters whose masks match, and writes
 * the results into the views. The four nested listener holders forward view clicks to the current
 * model.
 */
package jp.pelvaren.twitwick2.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import jp.pelvaren.twitwick2.R;

/**
 * Adds to the base binding's view fields the dirty-bit bookkeeping, the root FrameLayout and the
 * cached click listeners.
 */
public class TweetListCellBindingImpl extends TweetListCellBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have an id but no binding expression to their slot in the bindings
        // array, so name_container lands in slot 19 and retweeted_label in slot 20, matching the
        // casts of bindings[19] and bindings[20] below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.name_container, 19);
        sViewsWithIds.put(R.id.retweeted_label, 20);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Listener holders are created on the first binding pass that has a model and then reused,
     * with only their model reference replaced on later passes.
     */
    private OnClickListenerImpl mViewModelOnClickUserThumbnailAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnClickImageAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnClickQuotedAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mViewModelOnClickAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TweetListCellBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 21 slots (0 to 20), one per bound or
        // id-bearing view, with slot 0 holding the root itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * The slot indexes passed to the base constructor must match the layout's slot numbering;
     * reordering them would cast the wrong views and fail with ClassCastException or bind data to
     * the wrong widget.
     */
    private TweetListCellBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding registers, and only slot 0, the
        // view model, is used.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            );
        // Clears the layout tags that mapBindings read to locate each view, leaving the views'
        // tags free once the views are held in fields.
        this.content.setTag(null);
        this.favoriteCount.setTag(null);
        this.imageCount.setTag(null);
        this.loadMoreTweets.setTag(null);
        // The root has no field in the base class, so it is kept here and gets the row-level click
        // listener.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nickname.setTag(null);
        this.quoteTweet.setTag(null);
        this.quotedName.setTag(null);
        this.quotedScreenName.setTag(null);
        this.quotedText.setTag(null);
        this.retweetCount.setTag(null);
        this.retweeter.setTag(null);
        this.retweeterName.setTag(null);
        this.retweeterThumbnail.setTag(null);
        this.screenName.setTag(null);
        this.thumbnail.setTag(null);
        this.time.setTag(null);
        this.tweetContent.setTag(null);
        this.tweetImage.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first full pass; without it the views would keep their layout defaults
        // until a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2000000 appears in every mask in executeBindings, so this single bit
                // forces every getter and every view write; replacing rather than OR-ing loses
                // nothing because it already covers all other bits.
                mDirtyFlags = 0x2000000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means changes are recorded that executeBindings has not yet written to
            // the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the variable id of the view model, the same id passed to notifyPropertyChanged in
        // setViewModel; any other id returns false so the caller knows the variable is not part of
        // this layout.
        if (7 == variableId) {
            setViewModel((jp.pelvaren.twitwick2.ui.timeline.TweetListCellViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable jp.pelvaren.twitwick2.ui.timeline.TweetListCellViewModel ViewModel) {
        // Moves the property-change listener from the previous model to the new one under local
        // slot 0, which is why onFieldChange only handles case 0; a null model just drops the
        // registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is also in every mask, so a new model rereads all its properties; with a
            // null model every view gets the defaults set at the top of executeBindings, null
            // text, 0 visibility and null listeners.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the variable with id 7 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so every other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((jp.pelvaren.twitwick2.ui.timeline.TweetListCellViewModel) object, fieldId);
        }
        return false;
    }
    // Marks the dirty bit of the view model property that changed
    private boolean onChangeViewModel(jp.pelvaren.twitwick2.ui.timeline.TweetListCellViewModel ViewModel, int fieldId) {
        // fieldId 0 is the notification that all properties changed, and it sets the same bit as
        // assigning a new model. Each other id sets one bit that executeBindings pairs with one
        // getter, for example fieldId 9 sets 0x2, which only mask 0x2000003 for contentVisibility
        // contains. Returning true asks the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        // Unknown property ids set no bit and request no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change arriving while views are being
        // written sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive for any property whose bit is set while the
        // model is null.
        int retweetCountVisibilityViewModel = 0;
        // The model is read once so every getter and listener in this pass uses the same reference
        // even if setViewModel runs meanwhile.
        jp.pelvaren.twitwick2.ui.timeline.TweetListCellViewModel viewModel = mViewModel;
        int contentVisibilityViewModel = 0;
        java.lang.String viewModelFavoriteCount = null;
        java.lang.String viewModelQuotedScreenName = null;
        int loadMoreVisibilityViewModel = 0;
        int quotedTweetVisibilityViewModel = 0;
        java.lang.String viewModelQuotedName = null;
        OnClickListenerImpl viewModelOnClickUserThumbnailAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnClickImageAndroidViewViewOnClickListener = null;
        int retweeterVisibilityViewModel = 0;
        java.lang.String viewModelScreenName = null;
        java.lang.String viewModelRetweeterName = null;
        java.lang.String viewModelTime = null;
        java.lang.String viewModelQuotedContent = null;
        java.lang.String viewModelContent = null;
        java.lang.String viewModelRetweetCount = null;
        OnClickListenerImpl2 viewModelOnClickQuotedAndroidViewViewOnClickListener = null;
        java.lang.String viewModelNickname = null;
        java.lang.String viewModelImageCount = null;
        int imageCountVisibilityViewModel = 0;
        int favoriteCountVisibilityViewModel = 0;
        java.lang.String viewModelTweetImageUrl = null;
        java.lang.String viewModelRetweeterThumbnailUrl = null;
        int tweetImageVisibilityViewModel = 0;
        OnClickListenerImpl3 viewModelOnClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelFavoriteCountColor = null;
        int viewModelContentTextSize = 0;
        java.lang.String viewModelProfileImageUrl = null;

        // 0x3ffffff covers bits 0 through 25, every bit this class defines, so with no bits set
        // all reads are skipped.
        if ((dirtyFlags & 0x3ffffffL) != 0) {


            // Each mask combines the full-rebind bit, the new-model bit 0x1 and one property bit.
            // Here 0x2200001 contains 0x200000, set by fieldId 12, so a change to that id alone
            // rereads only retweetCountVisibility.
            if ((dirtyFlags & 0x2200001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.retweetCountVisibility
                        retweetCountVisibilityViewModel = viewModel.getRetweetCountVisibility();
                    }
            }
            // 0x2 in this mask comes from fieldId 9, the first property bit checked in
            // onChangeViewModel.
            if ((dirtyFlags & 0x2000003L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.contentVisibility
                        contentVisibilityViewModel = viewModel.getContentVisibility();
                    }
            }
            if ((dirtyFlags & 0x2020001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.favoriteCount
                        viewModelFavoriteCount = viewModel.getFavoriteCount();
                    }
            }
            if ((dirtyFlags & 0x2008001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.quotedScreenName
                        viewModelQuotedScreenName = viewModel.getQuotedScreenName();
                    }
            }
            if ((dirtyFlags & 0x3000001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loadMoreVisibility
                        loadMoreVisibilityViewModel = viewModel.getLoadMoreVisibility();
                    }
            }
            if ((dirtyFlags & 0x2002001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.quotedTweetVisibility
                        quotedTweetVisibilityViewModel = viewModel.getQuotedTweetVisibility();
                    }
            }
            if ((dirtyFlags & 0x2004001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.quotedName
                        viewModelQuotedName = viewModel.getQuotedName();
                    }
            }
            // The listeners depend on no property bit, so they are rebuilt only for a new model or
            // a full rebind; setValue returns null for a null model, which leaves the local null.
            if ((dirtyFlags & 0x2000001L) != 0) {


                    if (viewModel != null) {
                        // read (viewModel::onClickUserThumbnail)
                        viewModelOnClickUserThumbnailAndroidViewViewOnClickListener = (((mViewModelOnClickUserThumbnailAndroidViewViewOnClickListener == null) ? (mViewModelOnClickUserThumbnailAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickUserThumbnailAndroidViewViewOnClickListener).setValue(viewModel));
                    }
                    if (viewModel != null) {
                        // read (viewModel::onClickImage)
                        viewModelOnClickImageAndroidViewViewOnClickListener = (((mViewModelOnClickImageAndroidViewViewOnClickListener == null) ? (mViewModelOnClickImageAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickImageAndroidViewViewOnClickListener).setValue(viewModel));
                    }
                    if (viewModel != null) {
                        // read (viewModel::onClickQuoted)
                        viewModelOnClickQuotedAndroidViewViewOnClickListener = (((mViewModelOnClickQuotedAndroidViewViewOnClickListener == null) ? (mViewModelOnClickQuotedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnClickQuotedAndroidViewViewOnClickListener).setValue(viewModel));
                    }
                    if (viewModel != null) {
                        // read (viewModel::onClick)
                        viewModelOnClickAndroidViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x2000401L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.retweeterVisibility
                        retweeterVisibilityViewModel = viewModel.getRetweeterVisibility();
                    }
            }
            if ((dirtyFlags & 0x2000021L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.screenName
                        viewModelScreenName = viewModel.getScreenName();
                    }
            }
            if ((dirtyFlags & 0x2001001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.retweeterName
                        viewModelRetweeterName = viewModel.getRetweeterName();
                    }
            }
            if ((dirtyFlags & 0x2000009L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.getTime();
                    }
            }
            if ((dirtyFlags & 0x2010001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.quotedContent
                        viewModelQuotedContent = viewModel.getQuotedContent();
                    }
            }
            if ((dirtyFlags & 0x2000041L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.content
                        viewModelContent = viewModel.getContent();
                    }
            }
            if ((dirtyFlags & 0x2100001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.retweetCount
                        viewModelRetweetCount = viewModel.getRetweetCount();
                    }
            }
            if ((dirtyFlags & 0x2000011L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.nickname
                        viewModelNickname = viewModel.getNickname();
                    }
            }
            if ((dirtyFlags & 0x2800001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.imageCountVisibility
                        imageCountVisibilityViewModel = viewModel.getImageCountVisibility();
                    }
            }
            if ((dirtyFlags & 0x2040001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.favoriteCountVisibility
                        favoriteCountVisibilityViewModel = viewModel.getFavoriteCountVisibility();
                    }
            }
            if ((dirtyFlags & 0x2000201L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.tweetImageUrl
                        viewModelTweetImageUrl = viewModel.getTweetImageUrl();
                    }
            }
            if ((dirtyFlags & 0x2000801L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.retweeterThumbnailUrl
                        viewModelRetweeterThumbnailUrl = viewModel.getRetweeterThumbnailUrl();
                    }
            }
            if ((dirtyFlags & 0x2080001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.favoriteCountColor
                        viewModelFavoriteCountColor = viewModel.getFavoriteCountColor();
                    }
            }
            // 0x4 comes from fieldId 17, so a change there reloads only the profile image.
            if ((dirtyFlags & 0x2000005L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.profileImageUrl
                        viewModelProfileImageUrl = viewModel.getProfileImageUrl();
                    }
            }
            if ((dirtyFlags & 0x2400001L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.imageCount
                        viewModelImageCount = viewModel.getImageCount();
                    }
            }
            // With a null model the size stays 0 and that 0 is passed to both updateTextSize calls
            // below.
            if ((dirtyFlags & 0x2000081L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.contentTextSize
                        viewModelContentTextSize = viewModel.getContentTextSize();
                    }
            }
            if ((dirtyFlags & 0x2000101L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.tweetImageVisibility
                        tweetImageVisibilityViewModel = viewModel.getTweetImageVisibility();
                    }
            }
        }
        // The write phase repeats the read-phase masks, so a view is written only when its value
        // was just read in this pass.
        if ((dirtyFlags & 0x2000041L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.content, viewModelContent);
        }
        if ((dirtyFlags & 0x2000081L) != 0) {

            // Both content and quotedText take the same contentTextSize value. Changing one
            // property bit updates both views.
            jp.pelvaren.twitwick2.libs.ImageViewExtension.updateTextSize(this.content, viewModelContentTextSize);
            jp.pelvaren.twitwick2.libs.ImageViewExtension.updateTextSize(this.quotedText, viewModelContentTextSize);
        }
        if ((dirtyFlags & 0x2020001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.favoriteCount, viewModelFavoriteCount);
        }
        if ((dirtyFlags & 0x2040001L) != 0) {

            this.favoriteCount.setVisibility(favoriteCountVisibilityViewModel);
        }
        if ((dirtyFlags & 0x2080001L) != 0) {

            jp.pelvaren.twitwick2.libs.ImageViewExtension.updateTextColor(this.favoriteCount, viewModelFavoriteCountColor);
        }
        if ((dirtyFlags & 0x2400001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.imageCount, viewModelImageCount);
        }
        if ((dirtyFlags & 0x2800001L) != 0) {

            this.imageCount.setVisibility(imageCountVisibilityViewModel);
        }
        // Bit 0x1000000 is set only by fieldId 16 in onChangeViewModel.
        if ((dirtyFlags & 0x3000001L) != 0) {

            this.loadMoreTweets.setVisibility(loadMoreVisibilityViewModel);
        }
        // The root receives onClick, quoteTweet onClickQuoted, thumbnail onClickUserThumbnail and
        // tweetImage onClickImage; with a null model all four receive null listeners.
        if ((dirtyFlags & 0x2000001L) != 0) {

            this.mboundView0.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.quoteTweet.setOnClickListener(viewModelOnClickQuotedAndroidViewViewOnClickListener);
            this.thumbnail.setOnClickListener(viewModelOnClickUserThumbnailAndroidViewViewOnClickListener);
            this.tweetImage.setOnClickListener(viewModelOnClickImageAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x2000011L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, viewModelNickname);
        }
        if ((dirtyFlags & 0x2002001L) != 0) {

            this.quoteTweet.setVisibility(quotedTweetVisibilityViewModel);
        }
        if ((dirtyFlags & 0x2004001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.quotedName, viewModelQuotedName);
        }
        if ((dirtyFlags & 0x2008001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.quotedScreenName, viewModelQuotedScreenName);
        }
        if ((dirtyFlags & 0x2010001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.quotedText, viewModelQuotedContent);
        }
        if ((dirtyFlags & 0x2100001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.retweetCount, viewModelRetweetCount);
        }
        if ((dirtyFlags & 0x2200001L) != 0) {

            this.retweetCount.setVisibility(retweetCountVisibilityViewModel);
        }
        if ((dirtyFlags & 0x2000401L) != 0) {

            this.retweeter.setVisibility(retweeterVisibilityViewModel);
        }
        if ((dirtyFlags & 0x2001001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.retweeterName, viewModelRetweeterName);
        }
        // The retweeter thumbnail is loaded from a URL through ImageViewExtension.loadImage rather
        // than set as text.
        if ((dirtyFlags & 0x2000801L) != 0) {

            jp.pelvaren.twitwick2.libs.ImageViewExtension.loadImage(this.retweeterThumbnail, viewModelRetweeterThumbnailUrl);
        }
        if ((dirtyFlags & 0x2000021L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.screenName, viewModelScreenName);
        }
        if ((dirtyFlags & 0x2000005L) != 0) {

            jp.pelvaren.twitwick2.libs.ImageViewExtension.loadImage(this.thumbnail, viewModelProfileImageUrl);
        }
        if ((dirtyFlags & 0x2000009L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.time, viewModelTime);
        }
        // The visibility goes to the tweetContent container, while the content text itself was
        // written to the content view.
        if ((dirtyFlags & 0x2000003L) != 0) {

            this.tweetContent.setVisibility(contentVisibilityViewModel);
        }
        if ((dirtyFlags & 0x2000101L) != 0) {

            this.tweetImage.setVisibility(tweetImageVisibilityViewModel);
        }
        // Visibility and image URL have separate bits, 0x100 and 0x200, so either can change
        // without rerunning the other.
        if ((dirtyFlags & 0x2000201L) != 0) {

            jp.pelvaren.twitwick2.libs.ImageViewExtension.loadImage(this.tweetImage, viewModelTweetImageUrl);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private jp.pelvaren.twitwick2.ui.timeline.TweetListCellViewModel value;
        /**
         * Returns null for a null model so the caller passes null to setOnClickListener; the
         * holder itself stays cached with its value cleared.
         */
        public OnClickListenerImpl setValue(jp.pelvaren.twitwick2.ui.timeline.TweetListCellViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // value is used without a null check, which relies on setValue handing this holder to
            // a view only when the model was non-null.
            value.onClickUserThumbnail(view); 
        }
    }
    /**
     * Same holder pattern as above, forwarding clicks to onClickImage on the model.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private jp.pelvaren.twitwick2.ui.timeline.TweetListCellViewModel value;
        public OnClickListenerImpl1 setValue(jp.pelvaren.twitwick2.ui.timeline.TweetListCellViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onClickImage(view); 
        }
    }
    /**
     * Same holder pattern, forwarding clicks on the quoted tweet area to onClickQuoted.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private jp.pelvaren.twitwick2.ui.timeline.TweetListCellViewModel value;
        public OnClickListenerImpl2 setValue(jp.pelvaren.twitwick2.ui.timeline.TweetListCellViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onClickQuoted(view); 
        }
    }
    /**
     * Same holder pattern, forwarding clicks on the whole row to onClick.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener {
        private jp.pelvaren.twitwick2.ui.timeline.TweetListCellViewModel value;
        public OnClickListenerImpl3 setValue(jp.pelvaren.twitwick2.ui.timeline.TweetListCellViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            value.onClick(view); 
        }
    }
}
