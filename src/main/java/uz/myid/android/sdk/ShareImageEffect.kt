/*
 * Opens a chooser to share the state's image URI as a PNG, granting read permission on it. Does
 * nothing when the URI is null.
 */
package uz.myid.android.sdk

import android.content.Intent
import androidx.core.content.ContextCompat

/**
 * Launches the system share sheet when [AsiaPayHistoryState.shareUri] is non-null.
 */
internal suspend fun shareImageEffect(
    state: AsiaPayHistoryState,
    fragment: AsiaPayHistoryFragment,
) {
    state.shareUri?.let { uri ->
        val activity = fragment.requireActivity()
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the chosen app read the URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        ContextCompat.startActivity(activity, Intent.createChooser(shareIntent, "Share your image"), null)
    }
}
