/*
 * Empty sealed marker type that declares no members of its own.
 */
package uz.myid.android.sdk

sealed interface ScreenEvent3
