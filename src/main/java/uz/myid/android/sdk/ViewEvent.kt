/*
 * Internal sealed marker with no members; its direct implementations must live in this module and
 * package.
 */
package uz.myid.android.sdk

internal sealed interface ViewEvent
