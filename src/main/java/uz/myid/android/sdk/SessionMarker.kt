/*
 * Marker interface with no members; implementing it adds no behaviour.
 */
package uz.myid.android.sdk

interface SessionMarker
