/*
 * Abstract database type that combines RoomDatabase with DependencyProvider.
 */
package uz.gallenex.feature.main.data.datasource

import uz.myid.android.sdk.DependencyProvider
import uz.myid.android.sdk.RoomDatabase

abstract class RoomDatabaseProvider : RoomDatabase(), DependencyProvider
