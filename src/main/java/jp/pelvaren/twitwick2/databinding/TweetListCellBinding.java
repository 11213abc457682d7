/*
 * Defines the binding type for the tweet_list_cell layout. It keeps twenty view references for one
 * row, among them text and count labels, thumbnails, a tweet image, retweeter and quoted-tweet
 * sections, and a load-more label, along with a TweetListCellViewModel. The protected constructor
 * takes the views in a fixed order and stores each one in its final field. setViewModel is
 * abstract, so the concrete class decides how the model reaches the views. The static methods
 * inflate or bind tweet_list_cell through DataBindingUtil, falling back to the default component
 * when none is given.
 */
package jp.pelvaren.twitwick2.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.pelvaren.twitwick2.ui.timeline.TweetListCellViewModel;

public abstract class TweetListCellBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView content;
    @NonNull
    public final android.widget.TextView favoriteCount;
    @NonNull
    public final android.widget.TextView imageCount;
    @NonNull
    public final android.widget.TextView loadMoreTweets;
    @NonNull
    public final android.widget.LinearLayout nameContainer;
    @NonNull
    public final android.widget.TextView nickname;
    @NonNull
    public final android.widget.RelativeLayout quoteTweet;
    @NonNull
    public final android.widget.TextView quotedName;
    @NonNull
    public final android.widget.TextView quotedScreenName;
    @NonNull
    public final android.widget.TextView quotedText;
    @NonNull
    public final android.widget.TextView retweetCount;
    @NonNull
    public final android.widget.TextView retweetedLabel;
    @NonNull
    public final android.widget.RelativeLayout retweeter;
    @NonNull
    public final android.widget.TextView retweeterName;
    @NonNull
    public final android.widget.ImageView retweeterThumbnail;
    @NonNull
    public final android.widget.TextView screenName;
    @NonNull
    public final android.widget.ImageView thumbnail;
    @NonNull
    public final android.widget.TextView time;
    @NonNull
    public final android.widget.RelativeLayout tweetContent;
    @NonNull
    public final android.widget.ImageView tweetImage;
    @Bindable
    protected TweetListCellViewModel mViewModel;

    /**
     * The views must be passed in the order the fields are declared. Two views of the same type
     * swapped here would bind silently to the wrong field.
     */
    protected TweetListCellBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView content
        , android.widget.TextView favoriteCount
        , android.widget.TextView imageCount
        , android.widget.TextView loadMoreTweets
        , android.widget.LinearLayout nameContainer
        , android.widget.TextView nickname
        , android.widget.RelativeLayout quoteTweet
        , android.widget.TextView quotedName
        , android.widget.TextView quotedScreenName
        , android.widget.TextView quotedText
        , android.widget.TextView retweetCount
        , android.widget.TextView retweetedLabel
        , android.widget.RelativeLayout retweeter
        , android.widget.TextView retweeterName
        , android.widget.ImageView retweeterThumbnail
        , android.widget.TextView screenName
        , android.widget.ImageView thumbnail
        , android.widget.TextView time
        , android.widget.RelativeLayout tweetContent
        , android.widget.ImageView tweetImage
        ) {
        // localFieldCount goes to ViewDataBinding and sizes the tracking of observable fields for
        // the concrete binding.
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        this.favoriteCount = favoriteCount;
        this.imageCount = imageCount;
        this.loadMoreTweets = loadMoreTweets;
        this.nameContainer = nameContainer;
        this.nickname = nickname;
        this.quoteTweet = quoteTweet;
        this.quotedName = quotedName;
        this.quotedScreenName = quotedScreenName;
        this.quotedText = quotedText;
        this.retweetCount = retweetCount;
        this.retweetedLabel = retweetedLabel;
        this.retweeter = retweeter;
        this.retweeterName = retweeterName;
        this.retweeterThumbnail = retweeterThumbnail;
        this.screenName = screenName;
        this.thumbnail = thumbnail;
        this.time = time;
        this.tweetContent = tweetContent;
        this.tweetImage = tweetImage;
    }
    public abstract void setViewModel(@Nullable TweetListCellViewModel viewModel);
    @Nullable
    public TweetListCellViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static TweetListCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TweetListCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The tweet_list_cell layout id selects this binding type, which makes the cast valid.
        return (TweetListCellBinding)DataBindingUtil.<TweetListCellBinding>inflate(inflater, jp.pelvaren.twitwick2.R.layout.tweet_list_cell, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TweetListCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TweetListCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Creates a root that is not attached to any parent, for a caller that attaches it later.
        return (TweetListCellBinding)DataBindingUtil.<TweetListCellBinding>inflate(inflater, jp.pelvaren.twitwick2.R.layout.tweet_list_cell, null, false, bindingComponent);
    }
    public static TweetListCellBinding bind(@NonNull View view) {
        // Uses the default component for a view that has already been inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TweetListCellBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Returns the binding for an existing tweet_list_cell view instead of inflating a new one.
        return (TweetListCellBinding)bind(bindingComponent, view, jp.pelvaren.twitwick2.R.layout.tweet_list_cell);
    }
}
