package uz.myid.android.sdk

/**
 * One entry of a gallery list.
 */
interface GalleryHolder
