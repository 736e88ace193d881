/*
 * Declares a second marker interface that has no members.
 */
package uz.myid.android.sdk

interface EmptyMarkerTwo
