package uz.myid.android.sdk

/**
 * Single-method provider returning an ImageLoader.
 */
interface ScreenStateProvider4 {
    fun getState(): ImageLoader
}
