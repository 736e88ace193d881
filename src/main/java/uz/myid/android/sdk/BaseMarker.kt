/*
 * Empty marker interface with no members; NavDestination extends it.
 */
package uz.myid.android.sdk

interface BaseMarker {
}
