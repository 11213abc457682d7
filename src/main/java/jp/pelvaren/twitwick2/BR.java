/*
 * Holds the integer ids that name each bindable property, 0 through 28 with one id per constant,
 * so binding code can refer to a property by number instead of by string. The InnerBrLookup table
 * in DataBinderMapperImpl maps each of these numbers back to the same name.
 */
package jp.pelvaren.twitwick2;

public class BR {
  /**
   * Id 0 is kept for _all, which stands for every property at once rather than a single one.
   */
  public static final int _all = 0;

  /**
   * Activity (6) and activity (3) are separate ids, as are ViewModel (7) and viewModel (24); the
   * names differ only in case, so use the exact spelling.
   */
  public static final int Activity = 6;

  public static final int ViewModel = 7;

  public static final int activity = 3;

  public static final int content = 10;

  public static final int contentTextSize = 2;

  public static final int contentVisibility = 9;

  public static final int favoriteCount = 28;

  public static final int favoriteCountColor = 25;

  public static final int favoriteCountVisibility = 4;

  public static final int imageCount = 1;

  public static final int imageCountVisibility = 21;

  public static final int loadMoreVisibility = 16;

  public static final int nickname = 15;

  public static final int profileImageUrl = 17;

  public static final int quotedContent = 22;

  public static final int quotedName = 23;

  public static final int quotedScreenName = 11;

  public static final int quotedTweetVisibility = 19;

  public static final int retweetCount = 27;

  public static final int retweetCountVisibility = 12;

  public static final int retweeterName = 14;

  public static final int retweeterThumbnailUrl = 13;

  public static final int retweeterVisibility = 20;

  public static final int screenName = 8;

  public static final int time = 26;

  public static final int tweetImageUrl = 18;

  public static final int tweetImageVisibility = 5;

  public static final int viewModel = 24;
}
