/*
 * The setters fill three entity arrays. show turns them into two parallel lists, labels and
 * actions, ordered links first, then hashtags, then users. It presents the labels in one
 * AlertDialog, and the tapped index runs the matching action.
 */
package jp.pelvaren.twitwick2.uis;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import jp.pelvaren.twitwick2.activities.SearchActivity;
import jp.pelvaren.twitwick2.activities.UserActivity;
import jp.pelvaren.twitwick2.models.UserWrapper;
import twitter4j.HashtagEntity;
import twitter4j.URLEntity;
import twitter4j.UserMentionEntity;

/**
 * A dialog listing a text's links, hashtags and mentioned users: a link opens in the browser, a
 * hashtag in SearchActivity, a user in UserActivity.
 */
public class ContentsDialogManager {

    private final Activity activity;
    /**
     * The arrays start empty so show works when a setter is never called; show loops over them
     * directly, so each must be non-null.
     */
    private URLEntity[] urlEntities = new URLEntity[0];
    private HashtagEntity[] hashEntities = new HashtagEntity[0];
    private UserMentionEntity[] userEntities = new UserMentionEntity[0];

    public ContentsDialogManager(Activity activity) {
        this.activity = activity;
    }

    public URLEntity[] getUrlEntities() {
        return urlEntities;
    }

    public void setUrlEntities(URLEntity[] urlEntities) {
        this.urlEntities = urlEntities;
    }

    public void setHashEntities(HashtagEntity[] hashEntities) {
        this.hashEntities = hashEntities;
    }

    public void setUserEntities(UserMentionEntity[] userEntities) {
        this.userEntities = userEntities;
    }

    public void show() {
        final List<String> items = new ArrayList<>();
        final List<Runnable> actions = new ArrayList<>();
        for (final URLEntity entity : urlEntities) {
            items.add(entity.getExpandedURL());
            actions.add(() -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getExpandedURL()))));
        }
        for (HashtagEntity entity : hashEntities) {
            // The same string is both the label and the search keyword, so hashtag text kotlin
            // becomes #kotlin in both.
            final String keyword = "#" + entity.getText();
            items.add(keyword);
            actions.add(() -> {
                Intent intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("keyword", keyword);
                activity.startActivity(intent);
            });
        }
        for (final UserMentionEntity entity : userEntities) {
            items.add("@" + entity.getScreenName());
            // The user is fetched by screen name before UserActivity opens; on failure only the
            // stack trace is printed and nothing opens.
            actions.add(() -> UserWrapper.Companion.loadUser(activity, entity.getScreenName()).subscribe(user -> {
                Intent intent = new Intent(activity, UserActivity.class);
                intent.putExtra("user", user);
                activity.startActivity(intent);
            }, Throwable::printStackTrace));
        }
        // The which index is also the position in actions, because both lists grow together, one
        // entry each, in every loop.
        new AlertDialog.Builder(activity)
                .setItems(items.toArray(new String[0]), (dialog, which) -> actions.get(which).run())
                .show();
    }
}
