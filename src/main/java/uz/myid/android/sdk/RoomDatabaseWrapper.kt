package uz.myid.android.sdk

import android.content.Context
import uz.gallenex.common.datasource.database.room.RoomDatabaseProvider

class RoomDatabaseWrapper(context: Context):
    UpdateFilteredPaymentsUseCase {

    /**
     * Builds the Room database file "app_database"; each instance builds its own database object.
     */
    val database: UpdateFilteredPaymentsUseCase =
        Room.databaseBuilder(context, RoomDatabaseProvider::class.java, "app_database").build()

    override fun dao(): AppDao {
        return database.dao()
    }

}
