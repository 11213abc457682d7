/*
 * Lets the user log in to Twitter accounts and switch the current one. Pressing login runs
 * execAuth, which puts a new OAuthAuthorization and its request token into the shared Auth object
 * and opens the browser on the authorization URL. The browser returns through the callback URI to
 * onNewIntent, which trades the verifier for an access token, stores it and reloads the list.
 * loadAccounts draws one cell per stored account; tapping another account writes its token into
 * Auth and MyProfile and restarts MainActivity with clear_all set. The screen is on the EventBus
 * only between onResume and onPause.
 */
package jp.pelvaren.twitwick2.activities

import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.databinding.PreferenceBinding
import jp.pelvaren.twitwick2.events.PreferenceChangedEvent
import jp.pelvaren.twitwick2.events.UserUpdateEvent
import jp.pelvaren.twitwick2.libs.TwitterCommon
import jp.pelvaren.twitwick2.models.Auth
import jp.pelvaren.twitwick2.models.UserWrapper
import jp.pelvaren.twitwick2.models.sharedpreferences.MyProfile
import jp.pelvaren.twitwick2.uis.ProgressAlertController
import jp.pelvaren.twitwick2.viewmodels.PreferenceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Subscriber
import twitter4j.TwitterException
import twitter4j.User
import twitter4j.auth.OAuthAuthorization
import twitter4j.conf.ConfigurationContext

class PreferenceActivity : AppCompatActivity() {

    /**
     * Set in onCreate; loadAccounts fills its accountsContainer with account cells.
     */
    internal var binding: PreferenceBinding? = null
    internal var viewModel: PreferenceViewModel? = null
    // The request token fetch of execAuth; cancelled in onDestroy, so no browser opens from here
    // after the screen is gone.
    private val authScope = CoroutineScope(Dispatchers.Main)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before loadAccounts, because onNext adds cells to binding.accountsContainer.
        binding = DataBindingUtil.setContentView(this, R.layout.preference)
        viewModel = PreferenceViewModel(this)
        binding?.viewModel = viewModel

        // Runs at creation and again after each successful login.
        loadAccounts()

        // ログインボタン
        val loginBtn = findViewById<Button>(R.id.login_button)
        loginBtn.setOnClickListener { execAuth() }

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        val data = intent?.data
        if (data != null) {
            // The prefix must match the callback URL given in execAuth, or the login is never
            // completed.
            if (data.toString().startsWith("twitwick-preference://PreferenceActivity")) {
                // Auth
                val oauthVerifier = data.getQueryParameter("oauth_verifier")

                val scope = CoroutineScope(Dispatchers.Main)
                scope.launch {
                    try {
                        val accessToken = withContext(Dispatchers.IO) {
                            // Uses the Auth.oauth and Auth.requestToken set by execAuth, so a
                            // login must have started before this callback arrives.
                            Auth.oauth.getOAuthAccessToken(Auth.requestToken, oauthVerifier)
                        }

                        // アクセストークンなどを保存する
                        TwitterCommon.storeAccounts(this@PreferenceActivity, accessToken.token, accessToken.tokenSecret)

                        // Twitterアカウント保存
                        val token = TwitterCommon.loadAccessToken(this@PreferenceActivity)
                        // Reads back the current token and stores it again; if loadAccessToken
                        // returns null, token!! throws, and the catch below takes it.
                        TwitterCommon.storeAccounts(this@PreferenceActivity, token!!.token, token.tokenSecret)

                        loadAccounts()
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                    }
                }
            }
        }
    }


    fun execAuth() {
        val conf = ConfigurationContext.getInstance()
        // Each login replaces the shared OAuthAuthorization, so the next callback is exchanged
        // with this consumer.
        Auth.oauth = OAuthAuthorization(conf)
        Auth.oauth.setOAuthConsumer(getString(R.string.consumer_key), getString(R.string.consumer_key_secret))

        // リクエストトークン取得
        authScope.launch {
            val requestToken = try {
                withContext(Dispatchers.IO) {
                    Auth.oauth.getOAuthRequestToken("twitwick-preference://PreferenceActivity")
                }
            } catch (e: TwitterException) {
                e.printStackTrace()
                Toast.makeText(this@PreferenceActivity, R.string.login_failed, Toast.LENGTH_SHORT).show()
                return@launch
            }
            // Stored before the browser opens, so onNewIntent can pair it with the returned
            // verifier.
            Auth.requestToken = requestToken
            val str = requestToken.authorizationURL

            // ブラウザ
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(str))
            // The login finishes when the browser opens the callback URI, which onNewIntent
            // handles.
            startActivityForResult(intent, 0)
        }
    }


    // アカウント一覧を読み込む
    internal fun loadAccounts() {
        val context = this

        // Dismissed in onError or onNext; onCompleted leaves it alone.
        val pa = ProgressAlertController(context)
        pa.show()


        val sub = object : Subscriber<HashMap<String, User>>() {

            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {
                pa.dismiss()

                e.printStackTrace()
            }

            override fun onNext(users: HashMap<String, User>) {
                pa.dismiss()

                // Clears old cells so a reload after login does not show accounts twice.
                binding?.accountsContainer?.removeAllViews()

                // Read once per load; it marks the current account and is compared against each
                // tapped cell.
                val token = TwitterCommon.loadAccessToken(this@PreferenceActivity)

                // Keys are the stored access tokens and values the matching Twitter users, so each
                // key is checked against the current token.
                for ((key, value) in users) {
                    val v = layoutInflater.inflate(R.layout.account_cell, null)

                    val current = v.findViewById<TextView>(R.id.current_account_label)

                    if (key == token!!.token) {
                        // 現在選択しているアカウントなら
                        current.visibility = View.VISIBLE
                    } else {
                        current.visibility = View.GONE
                    }

                    val accountName = v.findViewById<TextView>(R.id.account_name)
                    accountName.text = "@" + value.screenName

                    // The access token is kept on the view so the click handler can read it back
                    // as a String.
                    v.tag = key

                    val onClick = object : View.OnClickListener {
                        override fun onClick(v: View) {
                            var clearAll = false

                            val tag = v.tag as String
                            // Tapping the current account skips the switch and returns with
                            // clear_all false.
                            if (token!!.token != tag) {
                                // The secret is found by using the tapped token as key into the
                                // stored accounts.
                                val tokenSecret = TwitterCommon.loadAccounts(applicationContext).get(tag)

                                // 現在のアカウントを切り替える
                                val auth = Auth.getInstance(applicationContext)
                                auth?.token = tag
                                auth?.tokenSecret = tokenSecret
                                auth?.save()

                                val pref = MyProfile(applicationContext)
                                pref.imageUrl = value.biggerProfileImageURL
                                pref.nickname = value.name
                                pref.screenName = value.screenName
                                pref.save()

                                clearAll = true
                            }

                            // MainActivityに戻る
                            val intent = Intent(applicationContext, MainActivity::class.java)
                            intent.putExtra("clear_all", clearAll)
                            // NEW_TASK is needed because the activity is started from
                            // applicationContext, not from an activity.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            applicationContext.startActivity(intent)
                        }
                    }

                    v.setOnClickListener(onClick)

                    binding?.accountsContainer?.addView(v)
                }
            }
        }

        UserWrapper.loadAccounts(context).subscribe(sub)
    }

    override fun onPause() {
        // Paired with onResume, so events arrive only while the screen is visible.
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Because onEvent is sticky, the last UserUpdateEvent is delivered as soon as this
        // registers.
        EventBus.getDefault().register(this)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserUpdateEvent) {
        // event.user!! throws if the event carries no user.
        viewModel?.setUser(event.user!!)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    override fun onDestroy() {
        // 設定が変更されたことを送る
        EventBus.getDefault().postSticky(PreferenceChangedEvent())

        // Stops a pending request token fetch before the activity goes away.
        authScope.cancel()
        super.onDestroy()
    }
}
