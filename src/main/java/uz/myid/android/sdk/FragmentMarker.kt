package uz.myid.android.sdk

/**
 * Marks a kind of fragment.
 */
interface FragmentMarker
