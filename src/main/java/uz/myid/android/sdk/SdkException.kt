/*
 * Internal Exception subclass that carries only an optional message and no cause.
 */
package uz.myid.android.sdk

internal class SdkException(message: String?): Exception(message)
