/*
 * Implements ContactDao over the given database and declares no members of its own.
 */
package uz.myid.android.sdk

class ContactDaoImpl(private val database: RoomDatabase) : ContactDao
