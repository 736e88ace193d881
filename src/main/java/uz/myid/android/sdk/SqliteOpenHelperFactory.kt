/*
 * Room-style factory that builds SqliteOpenHelperImpl from a SupportSQLiteOpenHelper
 * configuration. It passes on the context, name, callback, no-backup and data-loss-on-recovery
 * settings.
 */
package uz.myid.android.sdk

import androidx.sqlite.db.SupportSQLiteOpenHelper

class SqliteOpenHelperFactory(
) : SupportSQLiteOpenHelper.Factory {

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return SqliteOpenHelperImpl(
            context = configuration.context,
            name = configuration.name,
            callback = configuration.callback,
            useNoBackupDirectory = configuration.useNoBackupDirectory,
            allowDataLossOnRecovery = configuration.allowDataLossOnRecovery,
        )
    }
}
