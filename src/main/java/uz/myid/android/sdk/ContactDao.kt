package uz.myid.android.sdk

/**
 * The recent card receivers (table recent_receiver).
 */
interface ContactDao
