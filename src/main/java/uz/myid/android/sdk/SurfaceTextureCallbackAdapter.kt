/*
 * Passes a TextureView's surface to a callback once it becomes available, ignoring size changes
 * and frame updates.
 */
package uz.myid.android.sdk

import android.graphics.SurfaceTexture
import android.view.TextureView

class SurfaceTextureCallbackAdapter(
    onSurfaceAvailable: SurfaceAvailableCallback
) : TextureView.SurfaceTextureListener {
    val onSurfaceAvailable: (SurfaceTexture) -> Unit = onSurfaceAvailable

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        onSurfaceAvailable.invoke(surface)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = Unit

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself once this call
     * returns.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
}
