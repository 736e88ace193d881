package uz.myid.android.sdk

/** What the UPT sending dialogs hand back to their caller (written from its uses). */
interface UptSendingResult : NavResult
