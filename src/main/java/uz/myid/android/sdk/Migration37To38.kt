package uz.myid.android.sdk

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room's auto-migration of AnorDatabase from version 37 to 38. The sources hold no schema of
 * version 37, so this step changes no table; a version-37 file is then checked against the
 * version-38 schema when it opens.
 */
class Migration37To38(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}
