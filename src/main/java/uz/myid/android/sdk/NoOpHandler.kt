/*
 * Singleton NavResult with no members of its own, so every use shares one instance.
 */
package uz.myid.android.sdk

object NoOpHandler : NavResult
