package uz.myid.android.sdk

/** A result that a screen hands back to the screen that opened it. */
interface NavResult

/** The shrunk name that the transfers flow's results (TransferRecipientResult) implement. */
typealias zd3 = NavResult
