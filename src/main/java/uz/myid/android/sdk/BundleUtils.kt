package uz.myid.android.sdk

import android.os.Bundle

/** Bundles built from key/value pairs, as [androidx.core.os.bundleOf] builds them. */
object BundleUtils {
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)
}
