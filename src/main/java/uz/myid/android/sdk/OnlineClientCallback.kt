package uz.myid.android.sdk

/** A screen that opens an agreement in PdfViewerDialog and is told when it was read to the end. */
interface OnlineClientCallback {
    fun checkAgreement() {}

    fun onOnlineClientConnected() {}
}
