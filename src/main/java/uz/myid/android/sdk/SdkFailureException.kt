/*
 * Exception subclass that carries no message and no cause.
 */
package uz.myid.android.sdk

internal class SdkFailureException : Exception()
