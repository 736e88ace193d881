/*
 * Declares a marker interface that has no members at all.
 */
package uz.myid.android.sdk

interface EmptyMarker21
