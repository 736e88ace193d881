/*
 * Wraps a LongWrapper as a HolderMarker, exposing it through delegate.
 */
package uz.myid.android.sdk

class DelegatingHolder(val delegate: LongWrapper) : HolderMarker
