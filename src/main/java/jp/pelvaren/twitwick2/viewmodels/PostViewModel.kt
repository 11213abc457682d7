/*
 * Backs a data-bound compose screen. Observable fields hold the user's header, the draft text, a
 * preview of a tweet being replied to or quoted, and whether the photo strip shows. Click handlers
 * open the camera, gallery, speech input or drafts screen through the owning fragment, so results
 * arrive in that fragment under the companion request codes and go back in through addImagePath or
 * setPostContent. Submitting picks a reply, then a quote, then a plain post, and shows a blocking
 * progress dialog. On success it clears the text and broadcasts TweetPostedEvent.
 */
package jp.pelvaren.twitwick2.viewmodels

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.databinding.ObservableField
import android.databinding.ObservableInt
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.speech.RecognizerIntent
import android.support.v4.app.ActivityCompat
import android.support.v4.app.Fragment
import android.view.View
import android.widget.Toast
import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.activities.DraftsActivity
import jp.pelvaren.twitwick2.events.TweetPostedEvent
import jp.pelvaren.twitwick2.fragments.PostFragment
import jp.pelvaren.twitwick2.models.Tweet
import jp.pelvaren.twitwick2.models.sharedpreferences.MyProfile
import jp.pelvaren.twitwick2.receivers.MusicReceiver
import jp.pelvaren.twitwick2.uis.ProgressAlertController
import org.greenrobot.eventbus.EventBus
import rx.Subscriber

class PostViewModel(private val fragment: Fragment) {
    private var replyTweet: Tweet? = null
    private var quoteTweet: Tweet? = null
    /**
     * Filled by addImagePath and sent only with a plain post, never with a reply or quote.
     */
    private val imagePaths = ArrayList<String>()
    /**
     * Set by startCamera just before the capture intent fires, so the photo's location can be read
     * once the CALL_CAMERA result returns; it stays null until then.
     */
    var imageUri: Uri? = null // 画像を保存するためのUri

    // ツイート欄
    private val myProfile: MyProfile = MyProfile(fragment.context!!)
    var screenName: ObservableField<String> = ObservableField("")
    var profileImageUrl: ObservableField<String> = ObservableField("")
    var postContent: ObservableField<String>? = ObservableField("")
    var charCount: ObservableField<String> = ObservableField("140")

    // 返信ツイート
    var displayTweetVisibility: ObservableInt = ObservableInt(View.GONE)
    var displayContent: ObservableField<String> = ObservableField("")
    var displayProfileImageUrl: ObservableField<String> = ObservableField("")

    // 写真
    var photoLayoutVisibility: ObservableInt = ObservableInt(View.GONE)

    private val progressAlertController: ProgressAlertController

    /**
     * The dialog can't be cancelled, so only the subscriber callbacks close it. The header fields
     * fill in whenever the profile load emits and keep empty strings until then; a load error is
     * only logged.
     */
    init {
        progressAlertController = ProgressAlertController(fragment.context!!)
        progressAlertController.setCancelable(false)
        progressAlertController.setMessage(R.string.tweeting)
        myProfile.load().subscribe(object : Subscriber<Boolean>() {
            override fun onCompleted() {}
            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            override fun onNext(aBoolean: Boolean?) {
                screenName.set("@${myProfile.screenName}")
                profileImageUrl.set(myProfile.imageUrl)
            }
        })
    }

    /**
     * A null argument is ignored and keeps any earlier choice. If both a reply and a quote are
     * set, the preview shows the one set last, but onClickSubmit still sends the reply.
     */
    fun setReplyTweet(tweet: Tweet?) {
        if (tweet != null) {
            replyTweet = tweet
            displayTweetVisibility.set(View.VISIBLE)
            displayContent.set(tweet.status!!.text)
            displayProfileImageUrl.set(tweet.status!!.user.biggerProfileImageURL)
        }
    }

    fun setQuoteTweet(tweet: Tweet?) {
        if (tweet != null) {
            quoteTweet = tweet
            displayTweetVisibility.set(View.VISIBLE)
            displayContent.set(tweet.status!!.text)
            displayProfileImageUrl.set(tweet.status!!.user.biggerProfileImageURL)
        }
    }

    fun setPostContent(content:String?){
        if(content != null){
            postContent!!.set(content)
        }
    }


    /**
     * Duplicates are allowed. removeImagePath drops one occurrence at a time and hides the strip
     * only when the list becomes empty.
     */
    fun addImagePath(imagePath: String) {
        imagePaths.add(imagePath)
        photoLayoutVisibility.set(View.VISIBLE)
    }

    fun removeImagePath(imagePath: String) {
        imagePaths.remove(imagePath)
        if (imagePaths.size == 0) {
            photoLayoutVisibility.set(View.GONE)
        }
    }

    /**
     * Without the permission this only requests it and does not open the camera; startCamera has
     * to be called separately once the permission is granted.
     */
    fun onClickCamera(view: View) {
        if (ActivityCompat.checkSelfPermission(fragment.activity!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else{
            fragment.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), PostFragment.REQUEST_PERMISSION)
        }
    }

    /**
     * Inserts a MediaStore image row named after the current epoch millis, for example
     * 1500000000000.jpg, and tells the camera app to write into that Uri; the result comes back
     * under CALL_CAMERA.
     */
    fun startCamera(){
        // SDカードに書き込む場合には事前にパーミッションが取れるかを確認する必要が出てくる
        val filename = System.currentTimeMillis().toString() + ".jpg"
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, filename)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        imageUri = fragment.activity!!.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        // インテント作成
        val intent = Intent()
        intent.action = MediaStore.ACTION_IMAGE_CAPTURE
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        // インテント発行
        fragment.startActivityForResult(intent, CALL_CAMERA)
    }

    fun onClickLibrary(view: View) {
        // インテント作成
        val intent: Intent
        // Below KitKat the legacy GET_CONTENT picker is used; from KitKat on it uses OPEN_DOCUMENT
        // with the openable category. Both are filtered to images and return under CALL_LIBRARY.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            intent.action = Intent.ACTION_GET_CONTENT
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        } else {
            intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "image/*"
        }
        // インテント発行
        fragment.startActivityForResult(intent, CALL_LIBRARY)
    }

    /**
     * Free-form recognition; the transcription returns to the fragment under CALL_VOICE.
     */
    fun onClickMic(view: View) {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        fragment.startActivityForResult(intent, CALL_VOICE)
    }

    /**
     * Joins whatever MusicReceiver last recorded, putting " - " before album and artist. Track "A"
     * with artist "C" gives "Now Playing... A - C", while album "B" alone gives "Now Playing...  -
     * B". If all three are null the text is left alone; otherwise it replaces what was typed.
     */
    fun onClickMusic(view: View) {
        var content = ""
        if(MusicReceiver.track != null){
            content += MusicReceiver.track
        }
        if(MusicReceiver.album != null){
            content += " - " + MusicReceiver.album
        }
        if(MusicReceiver.artist != null){
            content += " - " + MusicReceiver.artist
        }
        if(content != ""){
            postContent!!.set(String.format("Now Playing... %s", content))
        }
    }

    fun onClickCheckDrafts(view: View) {
        val activity = fragment.activity
        val intent = Intent(activity, DraftsActivity::class.java)
        fragment.startActivity(intent)
    }

    /**
     * Null or empty text is ignored. On success the text is cleared; on error a toast appears and
     * the text is kept.
     */
    fun onClickSubmitDraft(view: View) {
        if (postContent!!.get() != null && postContent!!.get() != "") {
            Tweet.saveDraft(fragment.context!!, postContent!!.get()).subscribe(object : Subscriber<Boolean>() {
                override fun onCompleted() {}
                override fun onError(e: Throwable) {
                    Toast.makeText(fragment.context, R.string.draft_submit_failed, Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }

                override fun onNext(aBoolean: Boolean?) {
                    if (fragment != null) {
                        Toast.makeText(fragment.context, R.string.draft_submit_success, Toast.LENGTH_SHORT).show()
                        postContent?.set("")
                    }
                }
            })
        }
    }

    /**
     * Empty text does nothing, so no dialog appears. A reply wins over a quote, and a quote over a
     * plain post; attached images travel only with a plain post.
     */
    fun onClickSubmit(view: View) {
        if (postContent!!.get() != null && postContent!!.get() != "") {
            progressAlertController.show()
            if (replyTweet != null) {
                replyTweet!!.reply(fragment.activity!!, postContent!!.get()!!).subscribe(subscriber)
            } else if (quoteTweet != null) {
                quoteTweet!!.quote(fragment.activity!!, postContent!!.get()!!).subscribe(subscriber)
            } else {
                Tweet.post(fragment.activity!!, postContent!!.get()!!, imagePaths).subscribe(subscriber)
            }
        }
    }

    /**
     * The getter builds a new Subscriber on every read, so each submission gets its own; in RxJava
     * 1 a Subscriber is unsubscribed once its stream ends and can't be reused.
     */
    private val subscriber: Subscriber<Boolean>
        private get() = object : Subscriber<Boolean>() {
            override fun onCompleted() {}
            override fun onError(e: Throwable) {
                progressAlertController.dismiss()
                if (fragment != null) {
                    Toast.makeText(fragment.activity, R.string.post_failed, Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }
            }

            // A false result counts as a failure: it shows the same toast as an error, keeps the
            // text and posts no event.
            override fun onNext(aBoolean: Boolean?) {
                progressAlertController.dismiss()
                if (fragment != null) {
                    if (aBoolean == true) {
                        EventBus.getDefault().post(TweetPostedEvent())
                        postContent?.set("")
                        Toast.makeText(fragment.activity, R.string.post_success, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(fragment.activity, R.string.post_failed, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

    /**
     * Request codes passed to startActivityForResult; the fragment's result handling must use the
     * same values to tell camera, library and voice results apart.
     */
    companion object {
        var CALL_CAMERA = 0
        var CALL_LIBRARY = 1
        var CALL_VOICE = 2
    }
}
