/*
 * DataSourceOwner that also exposes its DataSource through getDataSource.
 */
package uz.myid.android.sdk

interface ScreenDataProvider: DataSourceOwner {
    fun getDataSource(): DataSource
}
