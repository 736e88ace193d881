/*
 * Immutable holder for a single enabled flag.
 */
package uz.myid.android.sdk

class Toggle(val enabled: Boolean)
