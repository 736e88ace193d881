package uz.myid.android.sdk

/** A result that a screen hands back to the screen that opened it. */
interface NavResult {
    /** An outcome that has nothing to hand back but whether it passed (the remote identification's). */
    data object Success : NavResult

    class Failure(val exception: Throwable) : NavResult
}

/** The shrunk name that the transfers flow's results (TransferRecipientResult) implement. */
typealias zd3 = NavResult
