package uz.myid.android.sdk

/** The empty string, as the shrunk code asks for it. */
fun String.Companion.empty(): String = ""
