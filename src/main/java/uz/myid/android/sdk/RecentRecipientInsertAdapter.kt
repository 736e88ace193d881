/*
 * Binds a Recipient5 to the twenty-two parameters of an insert-or-replace statement for
 * recent_recipients. createQuery gives the SQL and bind fills one row in the same column order, so
 * the two must change together; the column list also matches the SELECT in
 * RecentRecipientsDaoImpl.loadReceivers. Nullable fields bind as NULL and booleans as 1 or 0.
 */
package uz.myid.android.sdk

import androidx.sqlite.db.SupportSQLiteStatement

class RecentRecipientInsertAdapter(
    database: RoomDatabase,
) : BaseInsertAdapter(database) {
    /**
     * A row that conflicts on a unique key is replaced rather than failing the insert.
     */
    public override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `recent_recipients` " +
            "(`category_id`,`category_name_en`,`category_name_ru`," +
            "`category_name_uz`,`id`,`is_parent`,`is_installment`," +
            "`logo_file_name`,`logo_url`,`parent_id`," +
            "`percentage`,`phone`,`searched_time_in_millis`," +
            "`description_en`,`description_ru`,`description_uz`," +
            "`name_en`,`name_ru`,`name_uz`," +
            "`work_time_en`,`work_time_ru`," +
            "`work_time_uz`) VALUES " +
            "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * Casting the Any argument throws ClassCastException for anything but a Recipient5, before any
     * value is bound.
     */
    public override fun bind(
        statement: SupportSQLiteStatement,
        o: Any,
    ) {
        val entity = o as Recipient5
        // Indexes are 1-based and follow createQuery's column list; the three category names take
        // 2 to 4.
        val categoryId: Long? = entity.categoryId
        if (categoryId == null) {
            statement.bindNull(1)
        } else {
            statement.bindLong(1, categoryId)
        }
        val categoryNameEn: String? = entity.categoryNameEn
        if (categoryNameEn == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, categoryNameEn)
        }
        val categoryNameRu: String? = entity.categoryNameRu
        if (categoryNameRu == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, categoryNameRu)
        }
        val categoryNameUz: String? = entity.categoryNameUz
        if (categoryNameUz == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, categoryNameUz)
        }
        // id goes through toLong and is bound on every call, with no NULL case.
        statement.bindLong(5, entity.id.toLong())
        val isParent: Boolean? = entity.isParent
        // Tri-state flag: true binds 1, false 0, null NULL; is_installment at index 7 follows the
        // same rule.
        val isParentValue: Int? = if (isParent == null) null else if (isParent) 1 else 0
        if (isParentValue == null) {
            statement.bindNull(6)
        } else {
            statement.bindLong(6, isParentValue.toLong())
        }
        val isInstallment: Boolean? = entity.isInstallment
        val isInstallmentValue: Int? = if (isInstallment == null) null else if (isInstallment) 1 else 0
        if (isInstallmentValue == null) {
            statement.bindNull(7)
        } else {
            statement.bindLong(7, isInstallmentValue.toLong())
        }
        val logoFileName: String? = entity.logoFileName
        if (logoFileName == null) {
            statement.bindNull(8)
        } else {
            statement.bindString(8, logoFileName)
        }
        val logoUrl: String? = entity.logoUrl
        if (logoUrl == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, logoUrl)
        }
        // A null parentId is stored as NULL, not 0.
        val parentId: Long? = entity.parentId
        if (parentId == null) {
            statement.bindNull(10)
        } else {
            statement.bindLong(10, parentId)
        }
        // percentage keeps its fraction, e.g. 12.5 binds as 12.5; null binds NULL.
        val percentage: Double? = entity.percentage
        if (percentage == null) {
            statement.bindNull(11)
        } else {
            statement.bindDouble(11, percentage)
        }
        val phone: String? = entity.phone
        if (phone == null) {
            statement.bindNull(12)
        } else {
            statement.bindString(12, phone)
        }
        // The search time is always bound; loadReceivers orders by this column descending and
        // keeps five rows, so a newer time moves a recipient ahead of older ones.
        statement.bindLong(13, entity.searchedTimeInMillis)
        // Localized description, name and work time texts take indexes 14 to 22, in en, ru, uz
        // order within each group, each NULL on its own when absent.
        val descriptionEn: String? = entity.descriptionEn
        if (descriptionEn == null) {
            statement.bindNull(14)
        } else {
            statement.bindString(14, descriptionEn)
        }
        val descriptionRu: String? = entity.descriptionRu
        if (descriptionRu == null) {
            statement.bindNull(15)
        } else {
            statement.bindString(15, descriptionRu)
        }
        val descriptionUz: String? = entity.descriptionUz
        if (descriptionUz == null) {
            statement.bindNull(16)
        } else {
            statement.bindString(16, descriptionUz)
        }
        val nameEn: String? = entity.nameEn
        if (nameEn == null) {
            statement.bindNull(17)
        } else {
            statement.bindString(17, nameEn)
        }
        val nameRu: String? = entity.nameRu
        if (nameRu == null) {
            statement.bindNull(18)
        } else {
            statement.bindString(18, nameRu)
        }
        val nameUz: String? = entity.nameUz
        if (nameUz == null) {
            statement.bindNull(19)
        } else {
            statement.bindString(19, nameUz)
        }
        val workTimeEn: String? = entity.workTimeEn
        if (workTimeEn == null) {
            statement.bindNull(20)
        } else {
            statement.bindString(20, workTimeEn)
        }
        val workTimeRu: String? = entity.workTimeRu
        if (workTimeRu == null) {
            statement.bindNull(21)
        } else {
            statement.bindString(21, workTimeRu)
        }
        val workTimeUz: String? = entity.workTimeUz
        if (workTimeUz == null) {
            statement.bindNull(22)
        } else {
            statement.bindString(22, workTimeUz)
        }
    }
}
