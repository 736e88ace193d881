package uz.myid.android.sdk

/**
 * State of the file download store: the address of the file to download.
 */
data class LinkPreviewModel(val url: String?)
