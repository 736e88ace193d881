/*
 * Interface with no members, used only to tag types.
 */
package uz.myid.android.sdk

interface Marker19
