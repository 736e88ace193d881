/*
 * Declares an empty marker interface that has no members to implement.
 */
package uz.myid.android.sdk

interface Marker20
