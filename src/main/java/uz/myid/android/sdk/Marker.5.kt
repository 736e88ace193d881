package uz.myid.android.sdk

/**
 * Members-free interface used only as a type tag.
 */
interface Marker
