/*
 * Marks screen actions; because it is sealed, its implementations must sit in this module and
 * package.
 */
package uz.myid.android.sdk

sealed interface ScreenAction3
