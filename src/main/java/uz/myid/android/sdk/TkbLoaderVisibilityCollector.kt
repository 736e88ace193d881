/*
 * Shows or hides the fragment's loader for each emitted flag; hiding uses GONE, so the loader
 * frees its layout space.
 */
package uz.myid.android.sdk

import android.view.View

class TkbLoaderVisibilityCollector(private val fragment: TkbFragment) {

    suspend fun emit(isLoaderVisible: Boolean) {
        fragment.binding.loader.visibility = if (isLoaderVisible) View.VISIBLE else View.GONE
    }
}
