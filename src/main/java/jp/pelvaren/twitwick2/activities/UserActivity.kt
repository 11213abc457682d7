/*
 * Shows the profile of the Twitter user passed in the launching intent, binds it to a view model
 * and offers list membership, mute and block actions from the options menu. onCreate starts two
 * independent async loads: the signed-in profile, which decides isOwnPage, and the relationship,
 * which fills the four relationship flags. onPrepareOptionsMenu reads those flags and isOwnPage,
 * so every path that changes one of them calls invalidateOptionsMenu afterwards. Each mute or
 * block action first asks for confirmation, then flips its flag only when the request emits true.
 * The banner ad's lifecycle is forwarded from resume, pause and destroy.
 */
package jp.pelvaren.twitwick2.activities

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import com.google.android.gms.ads.AdRequest

import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.adapters.ListCheckAdapter
import jp.pelvaren.twitwick2.databinding.UserBinding
import jp.pelvaren.twitwick2.models.List
import jp.pelvaren.twitwick2.models.UserWrapper
import jp.pelvaren.twitwick2.models.sharedpreferences.MyProfile
import jp.pelvaren.twitwick2.uis.ProgressAlertController
import jp.pelvaren.twitwick2.viewmodels.UserViewModel

import rx.Subscriber

import twitter4j.Relationship
import twitter4j.User

class UserActivity : AppCompatActivity() {
    lateinit var binding: UserBinding
    lateinit var user: User
    private var viewModel: UserViewModel? = null

    /**
     * Relationship flags start false, so until the relationship arrives the menu offers Block and
     * Mute. isFollow and isFollowed are only stored here; the menu does not read them.
     */
    var isFollow = false
    var isFollowed = false
    var isMuted = false
    var isBlocked = false
    private var isOwnPage = false

    private var myProfile: MyProfile? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The intent must carry a Serializable User under "user". A missing extra yields null, and
        // the non-null cast then throws, so the screen cannot open without one.
        user = this.intent.getSerializableExtra("user") as User

        this.binding = DataBindingUtil.setContentView<UserBinding>(this, R.layout.user)
        this.viewModel = UserViewModel(this)
        // The user goes into the view model before the view model is attached to the binding.
        this.viewModel!!.setUser(user)
        binding.viewModel = this.viewModel

        myProfile = MyProfile(this)
        // onError is empty, so if the profile fails to load, isOwnPage stays false and the page is
        // treated as someone else's.
        myProfile!!.load().subscribe(object : Subscriber<Boolean>() {
            override fun onCompleted() {
            }

            override fun onError(e: Throwable) {
            }

            override fun onNext(aBoolean: Boolean?) {
                // Screen names are compared, not ids. Until the profile loads, isOwnPage stays
                // false; the menu is then prepared again to read it.
                isOwnPage = myProfile!!.screenName == user.screenName
                viewModel!!.setIsOwnPage(isOwnPage)
                invalidateOptionsMenu()
            }
        })

        // This load is not chained to the profile load, and either may finish first. Each one
        // re-prepares the menu with whatever is known at that point.
        UserWrapper(this, user).loadRelationShip().subscribe(object : Subscriber<Relationship>() {
            override fun onCompleted() {
            }

            override fun onError(e: Throwable) {
            }

            override fun onNext(relationship: Relationship) {
                this@UserActivity.isFollow = relationship.isSourceFollowingTarget
                this@UserActivity.isFollowed = relationship.isSourceFollowedByTarget
                this@UserActivity.isMuted = relationship.isSourceMutingTarget
                this@UserActivity.isBlocked = relationship.isSourceBlockingTarget
                this@UserActivity.invalidateOptionsMenu()
                viewModel!!.setRelationship(relationship)
            }
        })

        // The action bar can be null depending on the theme, in which case there is no up button
        // or "@name" title.
        val ab = supportActionBar
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setTitle("@" + user.screenName)
        }

        // The ad view is paused, resumed and destroyed in the lifecycle methods below.
        val adRequest = AdRequest.Builder().build()
        binding.ad.loadAd(adRequest)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.user, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Exactly one item of each pair is visible. For example, isBlocked = true shows Unblock and
     * hides Block, and isMuted = false shows Mute and hides Unmute. On the user's own page all
     * four are hidden. action_list is never changed here.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (isOwnPage) {
            menu.findItem(R.id.action_block).isVisible = false
            menu.findItem(R.id.action_unblock).isVisible = false
            menu.findItem(R.id.action_mute).isVisible = false
            menu.findItem(R.id.action_unmute).isVisible = false
        } else {
            menu.findItem(R.id.action_block).isVisible = !isBlocked
            menu.findItem(R.id.action_unblock).isVisible = isBlocked
            menu.findItem(R.id.action_mute).isVisible = !isMuted
            menu.findItem(R.id.action_unmute).isVisible = isMuted
        }

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Handled items still fall through to the super call, and its result is returned whichever
     * branch matched.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_list -> showListDialog()
            R.id.action_mute -> showMuteDialog()
            R.id.action_unmute -> showUnmuteDialog()
            R.id.action_block -> showBlockDialog()
            R.id.action_unblock -> showUnblockDialog()
            android.R.id.home -> finish()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Resumed after super.onResume, while pause and destroy below run before their super
        // calls.
        binding.ad.resume()
    }

    override fun onPause() {
        binding.ad.pause()
        super.onPause()
    }

    override fun onDestroy() {
        binding.ad.destroy()
        super.onDestroy()
    }

    /**
     * A progress alert covers the load and is dismissed on either onNext or onError. onCompleted
     * does nothing.
     */
    private fun showListDialog() {
        val progressAlertController = ProgressAlertController(this)
        progressAlertController.setMessage(R.string.loading_lists)
        progressAlertController.show()

        // Loads the lists together with whether user.id is a member of each one. The adapter is
        // given the same id through userId.
        List.loadListsWithMemberChecking(this, user.id).subscribe(object : Subscriber<ArrayList<List>>() {
            override fun onCompleted() {

            }

            // On failure the progress alert closes and nothing is shown to the user.
            override fun onError(e: Throwable) {
                e.printStackTrace()
                progressAlertController.dismiss()
            }

            override fun onNext(lists: ArrayList<List>) {
                progressAlertController.dismiss()
                val adapter = ListCheckAdapter(this@UserActivity, 0, lists).apply {
                    userId = user.id
                }

                // The builder gets no item listener, and OK only closes the dialog.
                AlertDialog.Builder(this@UserActivity)
                        .setTitle(R.string.list_check_dialog_title)
                        .setAdapter(adapter, null)
                        .setPositiveButton("OK") { _, _ -> }
                        .show()
            }
        })
    }

    /**
     * Confirms before muting. The request uses applicationContext, and its Toasts use the
     * application context too, so they do not depend on this activity.
     */
    private fun showMuteDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(this.getString(R.string.mute_alert_dialog))
        builder.setPositiveButton(this.getString(R.string.mute)) { _, _ ->
            UserWrapper.mute(applicationContext, user.id).subscribe(object : Subscriber<Boolean>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    Toast.makeText(this@UserActivity.applicationContext, R.string.mute_failed, Toast.LENGTH_SHORT).show()
                }

                override fun onNext(aBoolean: Boolean?) {
                    // Only an emitted true counts as success. A false or null emission changes
                    // nothing and shows no message, and an error shows mute_failed.
                    if (aBoolean == true) {
                        Toast.makeText(this@UserActivity.applicationContext, R.string.mute_success, Toast.LENGTH_SHORT).show()
                        // Setting isMuted and re-preparing the menu swaps Mute for Unmute without
                        // reloading the relationship.
                        this@UserActivity.isMuted = true
                        this@UserActivity.invalidateOptionsMenu()
                    }
                }
            })
        }
        // Cancel only closes the dialog. Being cancelable also lets back or an outside tap dismiss
        // it without muting.
        builder.setNegativeButton(this.getString(R.string.cancel)) { _, _ -> }
        builder.setCancelable(true)
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Mirrors showMuteDialog, calling unmute and clearing isMuted on success.
     */
    private fun showUnmuteDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(this.getString(R.string.unmute_alert_dialog))
        builder.setPositiveButton(this.getString(R.string.unmute)) { _, _ ->
            UserWrapper.unmute(applicationContext, user.id).subscribe(object : Subscriber<Boolean>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    Toast.makeText(this@UserActivity.applicationContext, R.string.unmute_failed, Toast.LENGTH_SHORT).show()
                }

                override fun onNext(aBoolean: Boolean?) {
                    if (aBoolean == true) {
                        Toast.makeText(this@UserActivity.applicationContext, R.string.unmute_success, Toast.LENGTH_SHORT).show()
                        // After this the menu shows Mute again.
                        this@UserActivity.isMuted = false
                        this@UserActivity.invalidateOptionsMenu()
                    }
                }
            })
        }
        builder.setNegativeButton(this.getString(R.string.cancel)) { _, _ -> }
        builder.setCancelable(true)
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Same confirmation and result handling as the mute dialog, calling block and setting
     * isBlocked.
     */
    private fun showBlockDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(this.getString(R.string.block_alert_dialog))
        builder.setPositiveButton(this.getString(R.string.block)) { _, _ ->
            UserWrapper.block(applicationContext, user.id).subscribe(object : Subscriber<Boolean>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    Toast.makeText(this@UserActivity.applicationContext, R.string.block_failed, Toast.LENGTH_SHORT).show()
                }

                override fun onNext(aBoolean: Boolean?) {
                    if (aBoolean == true) {
                        Toast.makeText(this@UserActivity.applicationContext, R.string.block_success, Toast.LENGTH_SHORT).show()
                        // Blocking does not touch isMuted, so the mute pair keeps its previous
                        // state.
                        this@UserActivity.isBlocked = true
                        this@UserActivity.invalidateOptionsMenu()
                    }
                }
            })
        }
        builder.setNegativeButton(this.getString(R.string.cancel)) { _, _ -> }
        builder.setCancelable(true)
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Mirrors showBlockDialog, calling unblock and clearing isBlocked.
     */
    private fun showUnblockDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(this.getString(R.string.unblock_alert_dialog))
        builder.setPositiveButton(this.getString(R.string.unblock)) { _, _ ->
            UserWrapper.unblock(applicationContext, user.id).subscribe(object : Subscriber<Boolean>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    Toast.makeText(this@UserActivity.applicationContext, R.string.unblock_failed, Toast.LENGTH_SHORT).show()
                }

                override fun onNext(aBoolean: Boolean?) {
                    if (aBoolean == true) {
                        Toast.makeText(this@UserActivity.applicationContext, R.string.unblock_success, Toast.LENGTH_SHORT).show()
                        // With isBlocked false, the next menu preparation shows Block and hides
                        // Unblock.
                        this@UserActivity.isBlocked = false
                        this@UserActivity.invalidateOptionsMenu()
                    }
                }
            })
        }
        builder.setNegativeButton(this.getString(R.string.cancel)) { _, _ -> }
        builder.setCancelable(true)
        val dialog = builder.create()
        dialog.show()
    }
}
