/*
 * Builds the database named main_database from RoomDatabaseProvider, casts it to
 * DependencyProvider and answers each getter by delegating to it; a build result that does not
 * implement that interface makes construction throw ClassCastException.
 */
package uz.myid.android.sdk

import android.content.Context
import uz.gallenex.feature.main.data.datasource.RoomDatabaseProvider

class MainDatabaseRepository(
    context: Context
) : DependencyProvider {

    val database: DependencyProvider = databaseBuilder(
        context,
        RoomDatabaseProvider::class.java,
        "main_database"
    ).build() as DependencyProvider

    override fun getUserSession(): UserSessionDao = database.getUserSession()

    override fun getPreferences(): QuickActionDaoInterface = database.getPreferences()

    override fun getNetworkState(): ScreenCommandHandler = database.getNetworkState()
}
