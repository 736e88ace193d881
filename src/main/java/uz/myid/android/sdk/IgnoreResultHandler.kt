/*
 * Provides a result callback that accepts any ResultValue and does nothing.
 */
package uz.myid.android.sdk

val IgnoreResultHandler: (ResultValue) -> Unit = {}
