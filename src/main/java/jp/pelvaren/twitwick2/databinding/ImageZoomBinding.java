/*
 * Abstract binding for the image_zoom layout. It holds the five views the layout names by id and
 * the bindable activity variable. Its static inflate and bind helpers go through DataBindingUtil,
 * which returns the concrete subclass that fills these fields and implements setActivity.
 */
package jp.pelvaren.twitwick2.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdView;

import jp.pelvaren.twitwick2.activities.ImageZoomActivity;

public abstract class ImageZoomBinding extends android.databinding.ViewDataBinding {
    // variables
    @Bindable
    protected ImageZoomActivity mActivity;

    /**
     * Returns the activity last passed to setActivity, or null before one is set.
     */
    @Nullable
    public ImageZoomActivity getActivity() {
        return mActivity;
    }

    /**
     * The subclass implements this by storing the activity, marking it dirty and requesting a
     * rebind.
     */
    public abstract void setActivity(@Nullable ImageZoomActivity Activity);
    @NonNull
    public final AdView ad;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final com.beardedhen.androidbootstrap.BootstrapButton saveImageButton;
    @NonNull
    public final VideoView videoView;
    @NonNull
    public final WebView webView;
    /**
     * The subclass passes the five views in the order it found them in the layout; localFieldCount
     * sizes the base class's table of observable registrations.
     */
    protected ImageZoomBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , AdView ad, ImageView imageView, com.beardedhen.androidbootstrap.BootstrapButton saveImageButton, VideoView videoView, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.ad = ad;
        this.imageView = imageView;
        this.saveImageButton = saveImageButton;
        this.videoView = videoView;
        this.webView = webView;
    }
    @NonNull
    public static ImageZoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ImageZoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ImageZoomBinding>inflate(inflater, jp.pelvaren.twitwick2.R.layout.image_zoom, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ImageZoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ImageZoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching to one.
        return android.databinding.DataBindingUtil.<ImageZoomBinding>inflate(inflater, jp.pelvaren.twitwick2.R.layout.image_zoom, null, false, bindingComponent);
    }
    public static ImageZoomBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ImageZoomBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds a view already inflated from image_zoom; the layout id selects this binding type,
        // which is why the cast holds.
        return (ImageZoomBinding)bind(bindingComponent, view, jp.pelvaren.twitwick2.R.layout.image_zoom);
    }
}
