package uz.myid.android.sdk

/** What LinkPreviewView reports while it loads a PDF: progress, the loaded file, or the failure. */
interface PdfViewerCallback {
    /** Bytes loaded so far of the total (the total is -1 when the server gives none). */
    fun onPageChanged(currentPage: Int, totalPages: Int)

    fun onFailure(e: Exception)

    /** The PDF at [status] (its url) is loaded into the file at [invoiceUrl]. */
    fun onSessionUpdated(status: String?, invoiceUrl: String?)
}
