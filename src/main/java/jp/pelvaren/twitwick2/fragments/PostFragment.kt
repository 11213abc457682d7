/*
 * A post-composing screen. It fills a PostViewModel from its arguments: reply and quote tweets,
 * initial text, and a URL whose page title is fetched in the background and written into the form
 * along with the URL. It also feeds an autocomplete adapter with "@"-prefixed friend screen names.
 * Once the activity exists, the layout is bound to the view model and the text field drives a
 * remaining-character counter. Voice and image-library results come back through onActivityResult,
 * where a picked image is decoded at half size, cached, registered with the view model and shown
 * as a removable preview. Draft selections arrive as sticky EventBus events while the fragment is
 * resumed.
 */
package jp.pelvaren.twitwick2.fragments

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout

import java.io.FileNotFoundException
import java.io.IOException
import java.util.ArrayList

import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.databinding.PostBinding
import jp.pelvaren.twitwick2.events.DraftSelectedEvent
import jp.pelvaren.twitwick2.libs.DiscCache
import jp.pelvaren.twitwick2.models.Tweet
import jp.pelvaren.twitwick2.models.UserWrapper
import jp.pelvaren.twitwick2.viewmodels.PostViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jsoup.Jsoup

import rx.Subscriber

class PostFragment : Fragment(),TextWatcher{

    companion object {

        /**
         * Request code that onRequestPermissionsResult matches before starting the camera.
         */
        var REQUEST_PERMISSION: Int = 2000

        /**
         * Budget for the remaining-character counter; afterTextChanged subtracts the text length
         * from it, so a 150-character post shows -10.
         */
        private val POST_CHAR_LENGTH_LIMIT = 140
    }

    /**
     * Created in onCreate, then handed to the layout binding in onActivityCreated; only code in
     * this module can replace it.
     */
    var viewModel:PostViewModel? = null
        internal set
    /**
     * Null until onActivityCreated binds the view, so callbacks that may run earlier, such as the
     * title fetch, check it before touching the form.
     */
    internal var binding:PostBinding? = null

    /**
     * Suggestions for the post form, filled asynchronously from the friend list and attached to
     * the form in onActivityCreated.
     */
    private var adapter: ArrayAdapter<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = arguments

        adapter = ArrayAdapter(context, R.layout.user_suggest_dialog_cell, ArrayList<String>())

        viewModel = PostViewModel(this)

        if(bundle != null) {
            // as? yields null for a missing or differently typed value, so setReplyTweet may
            // receive null.
            val replyTweet = bundle.getSerializable("reply_tweet") as? Tweet
            viewModel!!.setReplyTweet(replyTweet)

            val quoteTweet = bundle.getSerializable("quote_tweet") as? Tweet
            viewModel!!.setQuoteTweet(quoteTweet)

            viewModel!!.setPostContent(bundle.getString("text"))

            val url = bundle.getString("url")

            if(url!=null && url != ""){
                object : AsyncTask<Void,Void,Void>(){

                    internal var title:String? = null

                    override fun doInBackground(vararg voids: Void): Void? {
                        try {
                            val doc = Jsoup.connect(url).get()
                            title = doc.title()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        return null
                    }

                    override fun onPostExecute(aVoid: Void?) {
                        if(title != null){
                            if(binding != null && binding!!.postForm != null) {
                                binding!!.postForm.setText(title + " " + url)
                            }
                        }
                    }
                }.execute()
            }
        }

        // Each emitted list adds its names with a leading "@", so "abc" becomes "@abc"; a null
        // list is ignored and errors are only printed.
        UserWrapper.loadFriendScreenNames(context!!).subscribe(object : Subscriber<ArrayList<String>>(){
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            override fun onNext(strings: ArrayList<String>?) {
                if(strings != null){
                    for(s in strings){
                        adapter!!.add("@$s")
                    }
                    adapter!!.notifyDataSetChanged()
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.post, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Registering here delivers any pending sticky DraftSelectedEvent at once; unregistering
        // in onPause stops delivery while the fragment is not in front.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    /**
     * Removing the sticky event after use stops it from being delivered again on the next
     * register.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: DraftSelectedEvent){
        viewModel?.setPostContent(event.content)
        EventBus.getDefault().removeStickyEvent(event)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if(requestCode == REQUEST_PERMISSION){
            // Only the first requested permission decides whether the camera starts. An interrupted
            // request brings no results and starts nothing.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewModel?.startCamera()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view exists by now because onCreateView returned it; binding here lets the layout
        // read the view model and attaches the counter listener and suggestions.
        binding = PostBinding.bind(view!!)
        binding?.viewModel = viewModel
        binding?.postForm?.addTextChangedListener(this)

        binding?.postForm?.setAdapter(adapter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Assigned only on the image path; voice results return before reaching it.
        var image: Bitmap
        if (resultCode == RESULT_OK) {
            try {
                when (requestCode) {
                    // The first recognition candidate becomes the post text; a missing result list
                    // returns without change.
                    PostViewModel.CALL_VOICE -> {
                        val bundle = data!!.extras
                        val arrayList = bundle!!.getStringArrayList("android.speech.extra.RESULTS") ?: return
                        val str = arrayList[0]
                        viewModel?.setPostContent(str)

                        return
                    }
                    PostViewModel.CALL_LIBRARY->{
                        // Stores the picked URI, because both the path query below and the stream
                        // open read it from the view model.
                        viewModel?.imageUri = data!!.data
                    }
                }
                // On KitKat and later a library pick is a document URI, so the media id is taken
                // from after the colon of its document id and looked up in the external images
                // table; for "image:42" the query uses "42". Otherwise the stored URI is queried
                // directly. The path only gates whether to continue; the bitmap itself is read
                // from imageUri.
                var path = if (requestCode == PostViewModel.CALL_LIBRARY && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    val id = DocumentsContract.getDocumentId(data!!.data)

                    val projection = arrayOf(MediaStore.Images.Media.DATA)

                    // the media id is the part after the colon in the document id
                    val cursor = activity!!.contentResolver.query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            , projection, "_id=?", arrayOf(id.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1])
                            , null)
                    // use closes the cursor even when the row or column is missing.
                    cursor!!.use {
                        cursor.moveToFirst()
                        cursor.getString(0)
                    }
                } else {
                    val cursor = activity!!.contentResolver.query(viewModel?.imageUri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
                    cursor!!.use {
                        cursor.moveToFirst()
                        cursor.getString(0)
                    }
                }

                // A null path ends the method without adding any image.
                if (path == null) {
                    return
                }

                val `in` = activity!!.contentResolver.openInputStream(viewModel?.imageUri)

                val options = BitmapFactory.Options()
                // inSampleSize 2 decodes at half width and height, so 4000x3000 becomes 2000x1500,
                // a quarter of the pixels.
                options.inSampleSize = 2
                image = BitmapFactory.decodeStream(`in`, null, options)
                `in`!!.close()

                // The decoded bitmap is written to the disc cache with the argument 100, and the
                // returned path is what the view model keeps and later removes.
                val imagePath = DiscCache.saveTempImageCache(image, context!!, 100)
                viewModel?.addImagePath(imagePath!!)

                val inflater:LayoutInflater =  LayoutInflater.from(context)
                val pLayout = inflater.inflate(R.layout.posted_image,null)

                // A non-null copy captured by the listener, so the remove button drops exactly the
                // path added with this preview.
                val imagePath1 = imagePath!!
                pLayout.findViewById<ImageView>(R.id.remove_preview_button).setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        viewModel?.removeImagePath(imagePath1)
                        binding?.photoPreviews?.removeView(pLayout)
                    }
                })

                pLayout.findViewById<ImageView>(R.id.preview_image).setImageBitmap(image)

                // The preview is sized to the decoded bitmap's pixel dimensions.
                val layoutParams = LinearLayout.LayoutParams(image.width,image.height)
                pLayout.layoutParams = layoutParams
                binding?.photoPreviews?.addView(pLayout)
            }
            catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            catch (e: IOException) {
                e.printStackTrace()
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun afterTextChanged(s: Editable) {
        // Remaining characters are the limit minus the text length; at exactly 140 characters the
        // counter shows 0 and turns red, since only a positive count keeps the dark grey.
        val charCount = POST_CHAR_LENGTH_LIMIT - s.toString().length
        viewModel?.charCount?.set(charCount.toString())

        if(charCount > 0){
            binding?.charCount?.setTextColor(Color.parseColor("#333333"))
        } else {
            binding?.charCount?.setTextColor(Color.RED)
        }
    }

    /**
     * Only afterTextChanged does work; this method and onTextChanged exist because TextWatcher
     * requires them.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }
}
