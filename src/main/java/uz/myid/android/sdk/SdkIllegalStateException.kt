/*
 * IllegalStateException subtype with just a message, catchable apart from other
 * IllegalStateExceptions.
 */
package uz.myid.android.sdk

class SdkIllegalStateException(message: String) : IllegalStateException(message)
