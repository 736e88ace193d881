/*
 * Declares a marker interface with no members, used purely as a shared supertype.
 */
package uz.myid.android.sdk

interface EmptyMarker
