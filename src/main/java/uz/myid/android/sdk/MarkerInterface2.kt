/*
 * Declares an empty marker interface with no members.
 */
package uz.myid.android.sdk

interface MarkerInterface2
