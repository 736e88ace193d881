/*
 * Singleton object with no members.
 */
package uz.myid.android.sdk

object SharedHolder
