/*
 * Declares an abstract database type that is both a RoomDatabase and a HasScreenState.
 */
package uz.gallenex.common.datasource.database.room

import uz.myid.android.sdk.HasScreenState
import uz.myid.android.sdk.RoomDatabase

abstract class RoomDatabaseProvider : RoomDatabase(), HasScreenState
