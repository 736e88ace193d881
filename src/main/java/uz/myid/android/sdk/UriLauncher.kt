/*
 * Opens any URI through a VIEW intent using the given context, as the UriHandler that Compose link
 * clicks call.
 */
package uz.myid.android.sdk

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.UriHandler

class UriLauncher(
    val context: Context,
) : UriHandler {
    override fun openUri(url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            // When no app can handle the URI, the platform exception is turned into
            // IllegalArgumentException, keeping the original as the cause.
            throw IllegalArgumentException("Can't open $url.", e)
        }
    }
}
