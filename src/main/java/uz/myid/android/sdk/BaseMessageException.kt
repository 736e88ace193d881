package uz.myid.android.sdk

/**
 * An exception that carries only its message (the base of MessageException4).
 */
open class BaseMessageException(message: String) : Exception(message)
