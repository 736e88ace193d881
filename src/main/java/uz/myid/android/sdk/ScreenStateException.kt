/*
 * Distinct IllegalStateException subtype that passes only a nullable message up.
 */
package uz.myid.android.sdk

class ScreenStateException(message: String?) : IllegalStateException(message)
