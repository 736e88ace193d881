/*
 * Defines a Compose mapSaver that stores a WebContentState's page title, last loaded URL and the
 * WebView's saved Bundle, then rebuilds a WebContentState of type Empty from them.
 */
package uz.myid.android.sdk

import android.os.Bundle
import androidx.compose.runtime.saveable.mapSaver

object SavedWebViewState {

    const val DEFAULT_STATE = 0

    private val Saver = mapSaver<WebContentState>(
        save = { state ->
            val bundle = Bundle()
            state.webView.value?.saveState(bundle)

            mapOf(
                "pagetitle" to state.pageTitle.value,
                "lastloaded" to state.lastLoadedUrl.value,
                "bundle" to bundle,
            )
        },
        restore = { restored ->
            WebContentState(WebContentType.Empty).apply {
                // Keys must match those written in save; missing entries restore as null, and the
                // Bundle goes to savedBundle rather than into a WebView.
                pageTitle.value = restored["pagetitle"] as String?
                lastLoadedUrl.value = restored["lastloaded"] as String?
                savedBundle = restored["bundle"] as Bundle?
            }
        }
    )

}
