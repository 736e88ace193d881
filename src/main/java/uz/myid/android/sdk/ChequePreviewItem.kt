package uz.myid.android.sdk

/**
 * One row of a cheque's "previewList" (PayCheque.preview).
 */
class ChequePreviewItem
