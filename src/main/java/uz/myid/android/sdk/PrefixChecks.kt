package uz.myid.android.sdk

/** Kotlin's prefix check, as the shrunk code calls it. */
object PrefixChecks {
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}
