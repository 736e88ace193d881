/*
 * Holds vector images keyed by theme and resource id behind weak references, each stored with its
 * configuration flags.
 */
package uz.myid.android.sdk

import android.content.res.Resources
import java.lang.ref.WeakReference
import java.util.HashMap

class ImageVectorCache {

    val cache = HashMap<Key, WeakReference<ImageVectorEntry>>()

    data class Key(
        val theme: Resources.Theme,
        val id: Int
    )

    data class ImageVectorEntry(
        val imageVector: VectorImage,
        val configFlags: Int
    )
}
