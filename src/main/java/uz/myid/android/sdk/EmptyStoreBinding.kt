/*
 * Declares an empty class that implements EmptyMarker7 and adds no members.
 */
package uz.myid.android.sdk

class EmptyStoreBinding : EmptyMarker7
