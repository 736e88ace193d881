/*
 * Declares an empty internal singleton object with no members.
 */
package uz.myid.android.sdk

internal object Defaults2
