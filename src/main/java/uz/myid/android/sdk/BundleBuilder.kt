package uz.myid.android.sdk

import android.os.Bundle

/** A fragment's arguments from key-value pairs. */
object BundleBuilder {
    fun build(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    fun create(vararg pairs: Pair<String, Any?>): Bundle = build(*pairs)
}
