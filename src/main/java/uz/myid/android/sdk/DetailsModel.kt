package uz.myid.android.sdk

/**
 * The details that the details screen shows.
 */
interface DetailsModel
