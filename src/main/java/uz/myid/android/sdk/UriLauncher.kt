package uz.myid.android.sdk

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

class UriLauncher(
    val context: Context,
) : UrlOpener {
    /**
     * A missing handling activity is rethrown as IllegalArgumentException, so callers must catch
     * that type rather than ActivityNotFoundException.
     */
    override fun openUrl(url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            throw IllegalArgumentException("Can't open $url.", e)
        }
    }
}
