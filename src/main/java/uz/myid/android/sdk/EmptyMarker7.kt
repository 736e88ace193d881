/*
 * Declares a marker interface that has no members, so it adds no behavior.
 */
package uz.myid.android.sdk

interface EmptyMarker7
