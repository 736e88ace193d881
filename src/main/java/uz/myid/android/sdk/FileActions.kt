/*
 * Closed set of two stateless actions: downloading a file and leaving the PDF viewer.
 */
package uz.myid.android.sdk

sealed interface FileActions{
    data object DownloadFile: FileActions
    data object ExitPdfViewerScreen: FileActions
}
