/*
 * Stand-in for android-gif-drawable's GifImageView. The library is served, but its GIF decoder is
 * native Android code that cannot load on this host (the JVM under Robolectric), and the view
 * reaches it for every drawable it is given. Here it is a plain ImageView: pictures show as they
 * are, a GIF as its first frame.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class GifImageView extends AppCompatImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
