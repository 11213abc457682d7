/*
 * Backs the navigation drawer header by keeping the signed-in account's nickname, screen name and
 * avatar URL in observable fields. Those fields are filled from the stored MyProfile at
 * construction and refreshed by updateWithUser, which also writes them back. A header tap fetches
 * that account's User and opens its profile screen. The accounts action loads every stored account
 * and lets the user pick one; a different pick rewrites the saved auth and profile, then restarts
 * MainActivity.
 */
package jp.pelvaren.twitwick2.viewmodels

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.databinding.ObservableField
import android.view.View

import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.activities.MainActivity
import jp.pelvaren.twitwick2.activities.UserActivity
import jp.pelvaren.twitwick2.libs.TwitterCommon
import jp.pelvaren.twitwick2.models.Auth
import jp.pelvaren.twitwick2.models.UserWrapper
import jp.pelvaren.twitwick2.models.sharedpreferences.MyProfile
import jp.pelvaren.twitwick2.uis.ProgressAlertController

import rx.Subscriber

import twitter4j.User

class NavHeaderViewModel(private val context: Context) {

    /**
     * Both writers set screenName with a leading "@", while MyProfile keeps it bare.
     */
    var nickname = ObservableField("")
    var screenName = ObservableField("")
    var profileImageUrl = ObservableField("")

    private var myProfile: MyProfile? = null
    init {
        reloadProfile()
    }

    fun reloadProfile() {
        // Assigned before subscribing, so myProfile is non-null from construction on, which the !!
        // in updateWithUser and the tap handlers depend on.
        myProfile = MyProfile(context)
        myProfile!!.load().subscribe(object: Subscriber<Boolean>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {

            }

            override fun onNext(aBoolean: Boolean?) {
                nickname.set(myProfile!!.nickname)
                screenName.set("@" + myProfile!!.screenName)
                profileImageUrl.set(myProfile!!.imageUrl)
            }
        })
    }

    fun onClickNavigationHeader(view:View) {
        val context = view.context
        // Looks up the account by the bare screen name held in myProfile, not the "@" form shown
        // in the bound field.
        UserWrapper.loadUser(context, myProfile?.screenName!!).subscribe(object : Subscriber<User>() {
            override fun onCompleted() {
            }

            override fun onError(e: Throwable) {
            }

            override fun onNext(user: User?) {
                user?.let {
                    val intent = Intent(context, UserActivity::class.java)
                    intent.putExtra("user", it)
                    // NEW_TASK lets the start succeed even when the view's context is not an
                    // Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
            }
        })
    }

    fun updateWithUser(user: User) {
        nickname.set(user.name)
        screenName.set("@" + user.screenName)
        profileImageUrl.set(user.biggerProfileImageURL)
        // Mirrors the new values into MyProfile and saves them, so a later reloadProfile shows the
        // same data.
        myProfile!!.nickname = user.name
        myProfile!!.screenName = user.screenName
        myProfile!!.imageUrl = user.biggerProfileImageURL
        myProfile!!.save()
    }

    fun onClickAccounts(view: View) {

        // The progress dialog covers the account fetch and is dismissed on both the error path and
        // the result path.
        val progressAlertController = ProgressAlertController(context)
        progressAlertController.show()

        UserWrapper.loadAccounts(context).subscribe(object : Subscriber<HashMap<String, User>>() {
            override fun onCompleted() {}
            override fun onError(e: Throwable) {
                progressAlertController.dismiss()
                e.printStackTrace()

            }

            override fun onNext(users: HashMap<String, User>) {
                progressAlertController.dismiss()
                showAccountChooseDialog(users)
            }
        })
    }

    private fun showAccountChooseDialog(users: HashMap<String, User>) {
        val token = TwitterCommon.loadAccessToken(context)
        val items = java.util.ArrayList<CharSequence>()
        val itemKeys = ArrayList<String>()
        var current = 0
        var i = 0
        // items and itemKeys grow in the same iteration, so index i names the same account in
        // both. current becomes the index whose key equals the stored access token: entries A, B,
        // C with the token equal to B's key give current 1, and no match leaves row 0 preselected.
        for (userEntity in users.entries) {
            val key = userEntity.key
            items.add("@" + userEntity.value.screenName)

            if (token?.token == key) {
                current = i
            }
            i++

            itemKeys.add(key)
        }
        // Starts at the preselected account, so OK without a new pick keeps it.
        var choiced = current
        AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.choose_account))
                .setSingleChoiceItems(items.toTypedArray(), current) { dialogInterface, i -> choiced = i }
                .setPositiveButton("OK") { dialog, which ->
                    if(current != choiced) {
                        // Runs only for a different pick. The map key is the access token, so the
                        // same key also selects the matching secret from the stored accounts.
                        val key = itemKeys[choiced]
                        val profile = users[key]
                        val tokenSecret = TwitterCommon.loadAccounts(context)[key]

                        // save new auth
                        val auth = Auth.getInstance(context)
                        auth?.token = key
                        auth?.tokenSecret = tokenSecret
                        auth?.save()

                        // save new profile
                        val profileLocal = MyProfile(context)
                        profileLocal.imageUrl = profile?.biggerProfileImageURL
                        profileLocal.nickname = profile?.name
                        profileLocal.screenName = profile?.screenName
                        profileLocal.save()

                        // refresh
                        val intent = Intent(context, MainActivity::class.java)
                        // The restart carries the clear_all extra; the dialog does not refresh
                        // this view model's own fields.
                        intent.putExtra("clear_all", true)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)
                    }
                }
                .setNegativeButton("Cancel", null)
                .show()
    }
}
