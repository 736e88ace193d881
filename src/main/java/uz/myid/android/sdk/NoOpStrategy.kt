/*
 * Singleton object implementing RegistrationMarker with no members or state of its own.
 */
package uz.myid.android.sdk

object NoOpStrategy : RegistrationMarker
