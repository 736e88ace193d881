/*
 * Builds the app_database Room database once, at construction, and forwards getScreenState2 to it.
 * Callers therefore reach the database's PaymentRepository3 through this wrapper.
 */
package uz.myid.android.sdk

import android.content.Context
import androidx.room.Room
import uz.gallenex.common.datasource.database.room.RoomDatabaseProvider

class RoomDatabaseWrapper(context: Context):
    HasScreenState {

    val database: HasScreenState =
        Room.databaseBuilder(context, RoomDatabaseProvider::class.java, "app_database").build()

    override fun getScreenState2(): PaymentRepository3 {
        return database.getScreenState2()
    }

}
