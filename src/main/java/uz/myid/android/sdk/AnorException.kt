package uz.myid.android.sdk

/** An error the server or the app reports to the user with its message. */
open class AnorException(override val message: String? = null) : RuntimeException(message)
