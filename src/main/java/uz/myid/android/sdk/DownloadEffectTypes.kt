package uz.myid.android.sdk

import android.app.DownloadManager

/** The PDF viewer store's actions: its executor is handed none. */
interface Marker3

/** The PDF viewer store's messages: its executor sends none (the state is the link it opened with). */
interface Marker32

/** Gives the system's download manager, or null where the device has none. */
interface DownloadManagerProvider {
    val downloadManager: DownloadManager?
}

/** The last path segment of a link, the name a downloaded file is saved under. */
fun String.fileNameFromUrl(): String = substringBefore('?').substringAfterLast('/')
