/*
 * Implements the memberless DAO interface and only keeps the database it was given.
 */
package uz.myid.android.sdk

class NotificationDaoImpl(private val database: RoomDatabase) : NotificationDao
