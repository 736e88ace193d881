/*
 * Declares an empty marker interface that adds no members to its implementers.
 */
package uz.myid.android.sdk

interface IAmirsoyNavigationMarker
