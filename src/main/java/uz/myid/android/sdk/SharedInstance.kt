/*
 * Declares an internal singleton object that has no members.
 */
package uz.myid.android.sdk

internal object SharedInstance
