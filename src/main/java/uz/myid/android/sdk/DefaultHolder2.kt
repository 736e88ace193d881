/*
 * Declares an empty singleton object with no members or state.
 */
package uz.myid.android.sdk

object DefaultHolder2
