package uz.myid.android.sdk

/** The tab the sending-cheque screen starts on, before the user picks one. */
object DefaultTab
