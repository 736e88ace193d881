/*
 * Binds a CurrencyInfo to the fifteen parameters of an insert-or-replace statement for
 * recent_recipients_info, in the column order createQuery lists.
 * RecentRecipientsDaoImpl.loadRecipientInfos selects the same columns in the same order and reads
 * them by position, so all three lists must change together.
 */
package uz.myid.android.sdk

import androidx.sqlite.db.SupportSQLiteStatement

class RecipientInfoInsertAdapter(
    database: RoomDatabase,
) : BaseInsertAdapter(database, 0) {
    /**
     * A row that conflicts on a unique key is replaced instead of failing the insert.
     */
    public override fun createQuery(): String =
        "INSERT OR REPLACE INTO `recent_recipients_info` " +
            "(`amount_ration`,`category_id`,`id`,`logo_url`," +
            "`max_amount`,`min_amount`,`recipient_id`," +
            "`short_name`,`full_name_en`,`full_name_ru`," +
            "`full_name_uz`,`title_en`,`title_ru`," +
            "`title_uz`,`type`) VALUES " +
            "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    public override fun bind(
        statement: SupportSQLiteStatement,
        o: Any,
    ) {
        // The cast throws ClassCastException for any other type before a value is bound.
        val entity = o as CurrencyInfo
        // amount_ration is widened to Long for binding and read back with getInt, e.g. 3 stores
        // and returns 3; it is never NULL.
        statement.bindLong(1, entity.amountRation.toLong())
        val categoryId: Long? = entity.categoryId
        if (categoryId == null) {
            statement.bindNull(2)
        } else {
            statement.bindLong(2, categoryId)
        }
        // id, max_amount, min_amount and recipient_id have no NULL branch and are bound on every
        // call.
        statement.bindLong(3, entity.id)
        val logoUrl: String? = entity.logoUrl
        if (logoUrl == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, logoUrl)
        }
        statement.bindLong(5, entity.maxAmount)
        statement.bindLong(6, entity.minAmount)
        statement.bindLong(7, entity.recipientId)
        // Text columns from short_name to type bind NULL when absent, each independently of the
        // others.
        val shortName: String? = entity.shortName
        if (shortName == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, shortName)
        }
        val fullNameEn: String? = entity.fullNameEn
        if (fullNameEn == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, fullNameEn)
        }
        val fullNameRu: String? = entity.fullNameRu
        if (fullNameRu == null) {
            statement.bindNull(10)
        } else {
            statement.bindString(10, fullNameRu)
        }
        val fullNameUz: String? = entity.fullNameUz
        if (fullNameUz == null) {
            statement.bindNull(11)
        } else {
            statement.bindString(11, fullNameUz)
        }
        val titleEn: String? = entity.titleEn
        if (titleEn == null) {
            statement.bindNull(12)
        } else {
            statement.bindString(12, titleEn)
        }
        val titleRu: String? = entity.titleRu
        if (titleRu == null) {
            statement.bindNull(13)
        } else {
            statement.bindString(13, titleRu)
        }
        val titleUz: String? = entity.titleUz
        if (titleUz == null) {
            statement.bindNull(14)
        } else {
            statement.bindString(14, titleUz)
        }
        val type: String? = entity.type
        if (type == null) {
            statement.bindNull(15)
        } else {
            statement.bindString(15, type)
        }
    }
}
