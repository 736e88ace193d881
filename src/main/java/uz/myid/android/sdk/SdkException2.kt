/*
 * Unchecked runtime exception carrying only an optional, nullable message.
 */
package uz.myid.android.sdk

class SdkException2(message: String?) : RuntimeException(message)
