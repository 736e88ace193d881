/*
 * Deep-link matcher that claims any link whose deep_link_value string contains qrscan and, when
 * hosted by MainActivity, asks it for QR permission.
 */
package uz.myid.android.sdk

import android.app.Activity
import uz.gallenex.retail.ui.main.MainActivity

internal class DeeplinkHandler2(private val context: Activity): DeepLinkHandler2 {
    override fun matches(deeplink: Map<String, Any>): Boolean {
        var isHandled = false
        (deeplink["deep_link_value"] as? String)?.let { deepLink ->
            when {
                deepLink.contains("qrscan") -> {
                    isHandled = true
                    // The link still counts as handled when the activity is of another type, even
                    // though nothing runs.
                    if (context is MainActivity) {
                        context.requireQRPermission()
                    }
                }
            }
        }
        return isHandled
    }
}
