package uz.myid.android.sdk

/** The text is no machine-readable zone of a known layout. */
class MrzParseException(message: String? = null) : Exception(message)
