package uz.myid.android.sdk

import android.graphics.SurfaceTexture

/**
 * Called with the surface texture once it is available.
 */
typealias SurfaceAvailableCallback = (SurfaceTexture) -> Unit
