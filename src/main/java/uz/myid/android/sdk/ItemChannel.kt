package uz.myid.android.sdk

/**
 * A snapshot of the items that an item source holds.
 */
interface ItemChannel
