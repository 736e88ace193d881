package uz.myid.android.sdk

/** The session's token is no longer accepted (401/403): the user must sign in again. */
class TokenException(message: String? = null) : RuntimeException(message)
