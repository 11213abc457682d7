/*
 * Turns a layout resource id and its inflated root view into the matching binding object, and
 * converts between view tags, layout ids and property ids. getDataBinder first maps the resource
 * id to a small private code through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag
 * against the one tag string expected for that layout before constructing the binding class.
 * getLayoutId runs the reverse path, from tag string to resource id, through InnerLayoutIdLookup,
 * and convertBrIdToString reads InnerBrLookup. All the tables are static and filled once when
 * their class loads, and the same 18 layouts, with matching tags, must appear in both layout
 * tables.
 */
package jp.pelvaren.twitwick2;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private codes run from 1 to 18 with no gaps, and none is 0, because the lookup returns 0
   * for an unknown resource id and getDataBinder treats anything not above 0 as having no binding.
   */
  private static final int LAYOUT_DETAIL = 1;

  private static final int LAYOUT_DRAFTSCELL = 2;

  private static final int LAYOUT_EDITPROFILE = 3;

  private static final int LAYOUT_IMAGEZOOM = 4;

  private static final int LAYOUT_LISTEDITDIALOG = 5;

  private static final int LAYOUT_LISTS = 6;

  private static final int LAYOUT_LISTSCELL = 7;

  private static final int LAYOUT_NAVHEADER = 8;

  private static final int LAYOUT_PAGELISTCELL = 9;

  private static final int LAYOUT_POST = 10;

  private static final int LAYOUT_POSTDIRECTMESSAGE = 11;

  private static final int LAYOUT_PREFERENCE = 12;

  private static final int LAYOUT_SEARCH = 13;

  private static final int LAYOUT_TWEETLIST = 14;

  private static final int LAYOUT_TWEETLISTCELL = 15;

  private static final int LAYOUT_USER = 16;

  private static final int LAYOUT_USERLISTCELL = 17;

  private static final int LAYOUT_USERSEARCH = 18;

  /**
   * Maps R.layout resource ids to the private codes above and is sized for its 18 entries. A new
   * layout needs a new code, a put here, a switch case and a tag entry in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.pelvaren.twitwick2.R.layout.detail, LAYOUT_DETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.pelvaren.twitwick2.R.layout.drafts_cell, LAYOUT_DRAFTSCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.pelvaren.twitwick2.R.layout.edit_profile, LAYOUT_EDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.pelvaren.twitwick2.R.layout.image_zoom, LAYOUT_IMAGEZOOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.pelvaren.twitwick2.R.layout.list_edit_dialog, LAYOUT_LISTEDITDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.pelvaren.twitwick2.R.layout.lists, LAYOUT_LISTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.pelvaren.twitwick2.R.layout.lists_cell, LAYOUT_LISTSCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.pelvaren.twitwick2.R.layout.nav_header, LAYOUT_NAVHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.pelvaren.twitwick2.R.layout.page_list_cell, LAYOUT_PAGELISTCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.pelvaren.twitwick2.R.layout.post, LAYOUT_POST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.pelvaren.twitwick2.R.layout.post_direct_message, LAYOUT_POSTDIRECTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.pelvaren.twitwick2.R.layout.preference, LAYOUT_PREFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.pelvaren.twitwick2.R.layout.search, LAYOUT_SEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.pelvaren.twitwick2.R.layout.tweet_list, LAYOUT_TWEETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.pelvaren.twitwick2.R.layout.tweet_list_cell, LAYOUT_TWEETLISTCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.pelvaren.twitwick2.R.layout.user, LAYOUT_USER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.pelvaren.twitwick2.R.layout.user_list_cell, LAYOUT_USERLISTCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(jp.pelvaren.twitwick2.R.layout.user_search, LAYOUT_USERSEARCH);
  }

  /**
   * Builds the binding for a single-root layout. For example, R.layout.post maps to code 10, the
   * root view's tag must equal "layout/post_0", and then a PostBindingImpl is returned. A resource
   * id that is not in the table gives null without the view ever being read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and that is how unknown layouts fall through
    // to the null at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is the only check that the view came from the layout named by layoutId, so a null
      // tag fails hard instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DETAIL: {
          // Each case accepts exactly one tag, the layout name with the suffix _0. Any other
          // value, for instance "layout/post_0" passed with the detail layout id, reaches the
          // IllegalArgumentException, which reports the tag it received.
          if("layout/detail_0".equals(tag)) {
            return new jp.pelvaren.twitwick2.databinding.DetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAFTSCELL: {
          if("layout/drafts_cell_0".equals(tag)) {
            return new jp.pelvaren.twitwick2.databinding.DraftsCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for drafts_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_EDITPROFILE: {
          if("layout/edit_profile_0".equals(tag)) {
            return new jp.pelvaren.twitwick2.databinding.EditProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGEZOOM: {
          if("layout/image_zoom_0".equals(tag)) {
            return new jp.pelvaren.twitwick2.databinding.ImageZoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_zoom is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTEDITDIALOG: {
          if("layout/list_edit_dialog_0".equals(tag)) {
            return new jp.pelvaren.twitwick2.databinding.ListEditDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_edit_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTS: {
          if("layout/lists_0".equals(tag)) {
            return new jp.pelvaren.twitwick2.databinding.ListsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lists is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTSCELL: {
          if("layout/lists_cell_0".equals(tag)) {
            return new jp.pelvaren.twitwick2.databinding.ListsCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lists_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVHEADER: {
          if("layout/nav_header_0".equals(tag)) {
            return new jp.pelvaren.twitwick2.databinding.NavHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_header is invalid. Received: " + tag);
        }
        case  LAYOUT_PAGELISTCELL: {
          if("layout/page_list_cell_0".equals(tag)) {
            return new jp.pelvaren.twitwick2.databinding.PageListCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for page_list_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_POST: {
          if("layout/post_0".equals(tag)) {
            return new jp.pelvaren.twitwick2.databinding.PostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for post is invalid. Received: " + tag);
        }
        case  LAYOUT_POSTDIRECTMESSAGE: {
          if("layout/post_direct_message_0".equals(tag)) {
            return new jp.pelvaren.twitwick2.databinding.PostDirectMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for post_direct_message is invalid. Received: " + tag);
        }
        case  LAYOUT_PREFERENCE: {
          if("layout/preference_0".equals(tag)) {
            return new jp.pelvaren.twitwick2.databinding.PreferenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preference is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCH: {
          if("layout/search_0".equals(tag)) {
            return new jp.pelvaren.twitwick2.databinding.SearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search is invalid. Received: " + tag);
        }
        case  LAYOUT_TWEETLIST: {
          if("layout/tweet_list_0".equals(tag)) {
            return new jp.pelvaren.twitwick2.databinding.TweetListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tweet_list is invalid. Received: " + tag);
        }
        case  LAYOUT_TWEETLISTCELL: {
          if("layout/tweet_list_cell_0".equals(tag)) {
            return new jp.pelvaren.twitwick2.databinding.TweetListCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tweet_list_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_USER: {
          if("layout/user_0".equals(tag)) {
            return new jp.pelvaren.twitwick2.databinding.UserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user is invalid. Received: " + tag);
        }
        case  LAYOUT_USERLISTCELL: {
          if("layout/user_list_cell_0".equals(tag)) {
            return new jp.pelvaren.twitwick2.databinding.UserListCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_list_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_USERSEARCH: {
          if("layout/user_search_0".equals(tag)) {
            return new jp.pelvaren.twitwick2.databinding.UserSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_search is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, since every code from 1 to
    // 18 either returns or throws inside the switch.
    return null;
  }

  /**
   * Handles layouts whose binding spans several root views, with views[0] supplying the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. For a known layout id the call still throws on a null tag on the
      // first view, but otherwise it ends in null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Looks up a layout resource id from a view tag; for example, "layout/search_0" gives
   * R.layout.search.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 directly. An unknown tag also gives 0 through the null-to-0 step below,
    // so callers see a single value meaning no layout.
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after its null check, so a missing key never causes a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a property id into its name: 24 gives "viewModel" and 6 gives "Activity". An id with no
   * entry, such as 29, gives null, because SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new one-element list on each call, holding the data-binding library's base-adapters
   * mapper alongside this app's mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder class, its table is built only when convertBrIdToString first touches it,
   * and JVM class initialization makes that one-time fill thread-safe.
   */
  private static class InnerBrLookup {
    /**
     * Keys 0 to 28 mirror the constants in BR exactly, so a new BR id needs a matching put here or
     * convertBrIdToString returns null for it.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(30);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "imageCount");
      sKeys.put(2, "contentTextSize");
      sKeys.put(3, "activity");
      sKeys.put(4, "favoriteCountVisibility");
      sKeys.put(5, "tweetImageVisibility");
      sKeys.put(6, "Activity");
      sKeys.put(7, "ViewModel");
      sKeys.put(8, "screenName");
      sKeys.put(9, "contentVisibility");
      sKeys.put(10, "content");
      sKeys.put(11, "quotedScreenName");
      sKeys.put(12, "retweetCountVisibility");
      sKeys.put(13, "retweeterThumbnailUrl");
      sKeys.put(14, "retweeterName");
      sKeys.put(15, "nickname");
      sKeys.put(16, "loadMoreVisibility");
      sKeys.put(17, "profileImageUrl");
      sKeys.put(18, "tweetImageUrl");
      sKeys.put(19, "quotedTweetVisibility");
      sKeys.put(20, "retweeterVisibility");
      sKeys.put(21, "imageCountVisibility");
      sKeys.put(22, "quotedContent");
      sKeys.put(23, "quotedName");
      sKeys.put(24, "viewModel");
      sKeys.put(25, "favoriteCountColor");
      sKeys.put(26, "time");
      sKeys.put(27, "retweetCount");
      sKeys.put(28, "favoriteCount");
    }
  }

  /**
   * Built lazily in the same way as InnerBrLookup, on the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder compares against, so a tag changed in one
     * place but not the other makes getLayoutId and getDataBinder disagree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      sKeys.put("layout/detail_0", jp.pelvaren.twitwick2.R.layout.detail);
      sKeys.put("layout/drafts_cell_0", jp.pelvaren.twitwick2.R.layout.drafts_cell);
      sKeys.put("layout/edit_profile_0", jp.pelvaren.twitwick2.R.layout.edit_profile);
      sKeys.put("layout/image_zoom_0", jp.pelvaren.twitwick2.R.layout.image_zoom);
      sKeys.put("layout/list_edit_dialog_0", jp.pelvaren.twitwick2.R.layout.list_edit_dialog);
      sKeys.put("layout/lists_0", jp.pelvaren.twitwick2.R.layout.lists);
      sKeys.put("layout/lists_cell_0", jp.pelvaren.twitwick2.R.layout.lists_cell);
      sKeys.put("layout/nav_header_0", jp.pelvaren.twitwick2.R.layout.nav_header);
      sKeys.put("layout/page_list_cell_0", jp.pelvaren.twitwick2.R.layout.page_list_cell);
      sKeys.put("layout/post_0", jp.pelvaren.twitwick2.R.layout.post);
      sKeys.put("layout/post_direct_message_0", jp.pelvaren.twitwick2.R.layout.post_direct_message);
      sKeys.put("layout/preference_0", jp.pelvaren.twitwick2.R.layout.preference);
      sKeys.put("layout/search_0", jp.pelvaren.twitwick2.R.layout.search);
      sKeys.put("layout/tweet_list_0", jp.pelvaren.twitwick2.R.layout.tweet_list);
      sKeys.put("layout/tweet_list_cell_0", jp.pelvaren.twitwick2.R.layout.tweet_list_cell);
      sKeys.put("layout/user_0", jp.pelvaren.twitwick2.R.layout.user);
      sKeys.put("layout/user_list_cell_0", jp.pelvaren.twitwick2.R.layout.user_list_cell);
      sKeys.put("layout/user_search_0", jp.pelvaren.twitwick2.R.layout.user_search);
    }
  }
}
