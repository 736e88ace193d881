package uz.myid.android.sdk

/** Side effect of the congratulations screen's button: the identification flow is done. */
object FinishFlow
