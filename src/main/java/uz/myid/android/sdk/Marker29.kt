/*
 * Empty interface that declares no members, so it can only tag types.
 */
package uz.myid.android.sdk

interface Marker29
