/*
 * Full-screen viewer that, depending on the "mode" extra, shows a zoomable photo, a video scaled
 * to the screen width, or a web page, with a banner ad in every mode. The layout binds to this
 * activity and reads its ObservableInt visibility fields, so onCreate only switches the chosen
 * mode's field to VISIBLE. In photo mode the bitmap Glide loads is kept, and onClickSaveImage
 * writes it to external storage as a JPEG off the main thread and then registers it with
 * MediaStore. The ad view follows the activity lifecycle through onResume, onPause and onDestroy.
 */
package jp.pelvaren.twitwick2.activities

import android.content.ContentValues
import android.databinding.DataBindingUtil
import android.databinding.ObservableInt
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.MediaController
import android.widget.RelativeLayout
import android.widget.Toast

import com.beardedhen.androidbootstrap.BootstrapText
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.ads.AdRequest

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import jp.pelvaren.twitwick2.R
import jp.pelvaren.twitwick2.databinding.ImageZoomBinding
import jp.pelvaren.twitwick2.models.Video

import uk.co.senab.photoview.PhotoViewAttacher

class ImageZoomActivity : AppCompatActivity() {

    /**
     * Stays null until Glide delivers the photo; while it is null, onClickSaveImage does nothing.
     */
    private var imageBitmap: Bitmap? = null
    /**
     * These all start GONE, and the layout reads them through the binding's activity variable.
     */
    var saveImageButtonVisibility = ObservableInt(View.GONE)
    var imageVisibility = ObservableInt(View.GONE)
    var videoVisibility = ObservableInt(View.GONE)
    var webViewVisibility = ObservableInt(View.GONE)
    private lateinit var binding: ImageZoomBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Get arguments
        val mode = intent.getSerializableExtra("mode") as? Mode ?: Mode.PHOTO
        // DataBinding
        binding = DataBindingUtil.setContentView(this, R.layout.image_zoom)
        binding.activity = this
        if (mode == Mode.PHOTO) {
            // Set PhotoView
            val url = intent.getStringExtra("URL")
            Glide.with(this)
                    .asBitmap()
                    .load(url)
                    .into(object : BitmapImageViewTarget(binding.imageView) {
                        // Creates the attacher only after the bitmap is in the view, and update()
                        // recalculates the zoom for that image.
                        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                            super.onResourceReady(bitmap, transition)
                            imageBitmap = bitmap
                            // Photo View
                            val attacher = PhotoViewAttacher(binding.imageView)
                            attacher.update()
                        }
                    })
            // Save Image Button
            val text = BootstrapText.Builder(this, true)
                    .addFontAwesomeIcon("fa-floppy-o")
                    .addText(" " + getString(R.string.save_image))
                    .build()
            binding.saveImageButton.setBootstrapText(text)
            // The save button is shown only in photo mode, the only mode that fills imageBitmap.
            saveImageButtonVisibility.set(View.VISIBLE)
            // Visibility
            imageVisibility.set(View.VISIBLE)
        } else if (mode == Mode.VIDEO) {
            val video = intent.getSerializableExtra("video") as Video
            // Set VideoView
            val width = resources.displayMetrics.widthPixels
            // Converts video pixels to screen pixels. For example, a 1280x720 video on a
            // 1080-pixel-wide screen gives 1080/1280 = 0.84375 and a height of (0.84375 ×
            // 720).toInt() = 607.
            val aspectRatio = width / video.width.toFloat()
            val height = (aspectRatio * video.height.toFloat()).toInt()
            val params = RelativeLayout.LayoutParams(width, height)
            params.addRule(RelativeLayout.CENTER_IN_PARENT)
            binding.videoView.layoutParams = params
            binding.videoView.setVideoURI(Uri.parse(video.url))
            binding.videoView.setMediaController(MediaController(this))
            binding.videoView.start()
            // Visibility
            videoVisibility.set(View.VISIBLE)
        } else if (mode == Mode.WEB) {
            // JavaScript is turned on so that script-driven pages render.
            binding.webView.settings.javaScriptEnabled = true
            // The page comes in the "URL" extra, as the photo does.
            binding.webView.loadUrl(intent.getStringExtra("URL"))
            webViewVisibility.set(View.VISIBLE)
        }
        // Ad
        val adRequest = AdRequest.Builder().build()
        // The ad loads whichever mode was chosen.
        binding.ad.loadAd(adRequest)
    }

    /**
     * The View parameter is not read.
     */
    fun onClickSaveImage(v: View) {
        if (imageBitmap != null) {
            // The start toast shows before the work begins. doInBackground turns any exception
            // from saveImage into false, and onPostExecute picks the success or failure message
            // from that result.
            object : AsyncTask<Void, Void, Boolean>() {
                override fun onPreExecute() {
                    super.onPreExecute()
                    Toast.makeText(this@ImageZoomActivity, getString(R.string.save_image_start), Toast.LENGTH_SHORT).show()
                }

                override fun doInBackground(vararg params: Void): Boolean? {
                    try {
                        saveImage()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return false
                    }

                    return true
                }

                override fun onPostExecute(aBoolean: Boolean?) {
                    if (aBoolean == true) {
                        Toast.makeText(this@ImageZoomActivity, getString(R.string.save_image_success), Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this@ImageZoomActivity, getString(R.string.save_image_failed), Toast.LENGTH_SHORT).show()
                    }
                }
            }.execute()
        }
    }

    override fun onResume() {
        super.onResume()
        // The ad view is resumed, paused and destroyed in step with the activity.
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

    @Throws(SecurityException::class, IOException::class)
    private fun saveImage() {
        // Images go to a Twitwick folder at the root of external storage. mkdir creates only that
        // one level, and its false result is not checked, so a failure shows up later as an
        // IOException from FileOutputStream.
        val base = File(Environment.getExternalStorageDirectory().path + "/Twitwick/")
        try {
            if (!base.exists()) {
                base.mkdir()
            }
        } catch (e: SecurityException) {
            e.printStackTrace()
            throw e
        }

        val date = Date()
        // Names are built to the second from the current time, so two saves within the same second
        // share one name and the second overwrites the first.
        val fileName = SimpleDateFormat("yyyyMMdd_HHmmss").format(date) + ".jpg"
        val path = base.absolutePath + "/" + fileName
        try {
            FileOutputStream(path).use { outStream ->
                // JPEG at quality 100. Any IOException from opening, writing or closing the file
                // is logged and rethrown; the file is closed either way.
                imageBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
                outStream.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            throw e
        }

        // Registers the file with MediaStore by putting its path in the "_data" column. The Uri
        // returned by insert is not used.
        val values = ContentValues()
        val cr = contentResolver
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        values.put(MediaStore.MediaColumns.TITLE, fileName)
        values.put("_data", path)
        cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }

    /**
     * Chosen by the "mode" extra; a missing extra, or one that is not a Mode, falls back to PHOTO.
     */
    enum class Mode {
        PHOTO, VIDEO, WEB
    }
}
