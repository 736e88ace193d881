/*
 * Empty marker interface that declares no members.
 */
package uz.myid.android.sdk

interface ListenerMarker2 {
}
