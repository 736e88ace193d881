/*
 * Singleton object that implements NavResult and adds no members of its own.
 */
package uz.myid.android.sdk

object DefaultProvider2 : NavResult
