/*
 * Image-load callback that only writes a debug log line on success or on failure.
 */
package uz.myid.android.sdk

import android.graphics.drawable.Drawable
import android.util.Log

class DrawableResourceListener: ImageLoadCallback<Drawable>{
    override fun onResourceReady(resource: Drawable) {
        Log.d("ggtt", "onResourceReady: ")
    }

    override fun onLoadFailed() {
        Log.d("ggtt", "onLoadFailed: ")
    }

}
