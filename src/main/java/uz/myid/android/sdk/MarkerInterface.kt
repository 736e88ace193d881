/*
 * Declares an empty marker type that has no members to implement.
 */
package uz.myid.android.sdk

interface MarkerInterface
