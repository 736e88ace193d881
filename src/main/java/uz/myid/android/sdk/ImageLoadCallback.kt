package uz.myid.android.sdk

/**
 * Told whether an image of type [T] loaded.
 */
interface ImageLoadCallback<T> {
    fun onResourceReady(resource: T)

    fun onLoadFailed()
}
