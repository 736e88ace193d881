/*
 * Handles file-screen intents. Exit publishes the default marker. Download enqueues the current
 * state's URL with the system DownloadManager as a PDF saved in the public Downloads directory.
 * The state is read through getState when the intent is handled, and the manager comes from the
 * injected provider.
 */
package uz.myid.android.sdk

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

internal class DownloadEffectHandler(
    private val downloader: DownloadManagerProvider,
    private val context: Context
) : MviExecutor<FileActions, Marker3, LinkPreviewModel, Marker32, ComponentMarker> () {
    override fun handleIntent(intent: FileActions, getState: StateGetter<LinkPreviewModel>) {
        when (intent) {
            FileActions.ExitPdfViewerScreen -> {
                publish(ComponentMarker.DefaultMarker)
            }
            FileActions.DownloadFile -> {
                // The state must be a LinkPreviewModel, otherwise the cast throws.
                val state = getState() as LinkPreviewModel
                val uri = state.url
                // A null URL builds no request, so nothing is enqueued.
                val request = uri?.let {
                    // The notification stays visible after completion. Both the title and the
                    // saved file name come from fileNameFromUrl.
                    DownloadManager.Request(Uri.parse(it))
                        .setMimeType("application/pdf")
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setTitle(uri.fileNameFromUrl())
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.fileNameFromUrl())
                }
                // If the provider has no manager, the request is dropped without any error.
                request?.let { downloader.downloadManager?.enqueue(it) }
            }
        }
    }
}
