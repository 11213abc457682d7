/*
 * Binding adapters that let layout XML attributes load images, set Bootstrap button text or icons,
 * and style text views. Each @JvmStatic function answers one attribute name, and "imageUrl" has
 * two overloads, for ImageView and for BootstrapCircleThumbnail, chosen by the view's type. Images
 * from URLs are loaded by Glide, tied to the view's context.
 */
package jp.pelvaren.twitwick2.libs

import android.databinding.BindingAdapter
import android.graphics.Color
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView

import com.beardedhen.androidbootstrap.BootstrapButton
import com.beardedhen.androidbootstrap.BootstrapCircleThumbnail
import com.beardedhen.androidbootstrap.BootstrapText
import com.bumptech.glide.Glide

import kotlin.jvm.JvmStatic

object ImageViewExtension {

    @BindingAdapter("imageUrl")
    @JvmStatic fun loadImage(v: ImageView, imageUrl: String?) {
        // A null URL makes no request and leaves whatever image the view already shows.
        if (imageUrl != null) {
            Glide.with(v.context).load(imageUrl).into(v)
        }
    }

    @BindingAdapter("imageUrl")
    @JvmStatic fun loadImage(v: BootstrapCircleThumbnail, imageUrl: String?) {
        if (imageUrl != null) {
            Glide.with(v.context).load(imageUrl).into(v)
        }
    }

    @BindingAdapter("imageResource")
    @JvmStatic fun setImageResource(imageView: ImageView, resource: Int) {
        imageView.setImageResource(resource)
    }

    @BindingAdapter("buttonText")
    @JvmStatic fun updateText(b: BootstrapButton, text: String) {
        val bootstrapText = BootstrapText.Builder(b.context, true).addText(text).build()
        b.bootstrapText = bootstrapText
    }

    @BindingAdapter("buttonFontAwesome")
    @JvmStatic fun updateFontAwesome(b: BootstrapButton, label: String) {
        val bootstrapText = BootstrapText.Builder(b.context, true).addFontAwesomeIcon(label).build()
        b.bootstrapText = bootstrapText
    }

    @BindingAdapter("textColorWithString")
    @JvmStatic fun updateTextColor(text: TextView, color: String) {
        // Color.parseColor throws IllegalArgumentException on strings it cannot read; "#FF0000"
        // gives red.
        text.setTextColor(Color.parseColor(color))
    }

    @BindingAdapter("textSizeAsProperty")
    @JvmStatic fun updateTextSize(text: TextView, size: Int) {
        // The size is read as scaled pixels, so 14 becomes 14sp and follows the user's font scale.
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
    }

}
