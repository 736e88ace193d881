package uz.myid.android.sdk

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/**
 * A result callback that takes its result untyped; a screen registers its onResult with
 * registerForActivityResult.
 */
interface ResultCallback2 {
    fun onResult(result: Any?)
}

/** A fragment result listener whose own method takes the bundle first. */
interface FragmentResultCallback : FragmentResultListener {
    fun onFragmentResult(bundle: Bundle, requestKey: String)

    override fun onFragmentResult(requestKey: String, result: Bundle) = onFragmentResult(result, requestKey)
}
