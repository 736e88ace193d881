package uz.myid.android.sdk

import android.os.Bundle
import androidx.core.os.bundleOf

/** A fragment's arguments from key-value pairs. */
object BundleBuilder {
    fun build(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    fun create(vararg pairs: Pair<String, Any?>): Bundle = build(*pairs)
}
