package uz.myid.android.sdk

/**
 * The recent credit receivers (table recent_credit_receiver).
 */
interface NotificationDao
