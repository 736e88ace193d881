/*
 * Supplies Room's insertion adapter with the SQL and the binding for one recipient location row,
 * seven parameters in column order; RecentRecipientsDaoImpl.loadLocationInfos reads the same
 * columns back by position.
 */
package uz.myid.android.sdk

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Writes RecipientLocationEntity rows into recent_recipients_location_info, replacing a row with the same key.
 */
class LocationInfoInsertAdapter(
    database: RoomDatabase,
) : EntityInsertionAdapter<RecipientLocationEntity>(database) {
    /**
     * Placeholder order must match the bind indexes, 1 for is_active through 7 for address_uz;
     * changing one side alone puts values in the wrong columns.
     */
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `recent_recipients_location_info` " +
            "(`is_active`,`latitude`,`longitude`,`recipient_id`," +
            "`address_en`,`address_ru`,`address_uz`) VALUES " +
            "(?,?,?,?,?,?,?)"

    public override fun bind(
        statement: SupportSQLiteStatement,
        o: RecipientLocationEntity,
    ) {
        val entity = o
        val isActive: Boolean? = entity.isActive
        // The nullable flag binds as 1, 0 or NULL, so an unknown state stays distinct from false.
        val isActiveValue: Int? = if (isActive == null) null else if (isActive) 1 else 0
        if (isActiveValue == null) {
            statement.bindNull(1)
        } else {
            statement.bindLong(1, isActiveValue.toLong())
        }
        val latitude: Double? = entity.latitude
        // A missing coordinate binds NULL, not 0.0.
        if (latitude == null) {
            statement.bindNull(2)
        } else {
            statement.bindDouble(2, latitude)
        }
        val longitude: Double? = entity.longitude
        if (longitude == null) {
            statement.bindNull(3)
        } else {
            statement.bindDouble(3, longitude)
        }
        // recipient_id has no null branch and is bound on every call.
        statement.bindLong(4, entity.recipientId)
        val addressEn: String? = entity.addressEN
        // Each address language binds on its own, so any of them may be NULL while the others hold
        // text.
        if (addressEn == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, addressEn)
        }
        val addressRu: String? = entity.addressRU
        if (addressRu == null) {
            statement.bindNull(6)
        } else {
            statement.bindString(6, addressRu)
        }
        val addressUz: String? = entity.addressUZ
        if (addressUz == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, addressUz)
        }
    }
}
