package uz.myid.android.sdk

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A recently searched payment recipient, a row of `recent_recipients` (the schema that
 * RoomDatabaseProvider_Impl creates); its names come in the three app languages.
 */
@Entity(tableName = "recent_recipients")
data class RecentRecipientEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: Long,
    @ColumnInfo(name = "category_id") val categoryId: Long?,
    @ColumnInfo(name = "category_name_en") val categoryNameEN: String?,
    @ColumnInfo(name = "category_name_ru") val categoryNameRU: String?,
    @ColumnInfo(name = "category_name_uz") val categoryNameUZ: String?,
    @ColumnInfo(name = "description_en") val descriptionEN: String?,
    @ColumnInfo(name = "description_ru") val descriptionRU: String?,
    @ColumnInfo(name = "description_uz") val descriptionUZ: String?,
    @ColumnInfo(name = "is_parent") val isParent: Boolean?,
    @ColumnInfo(name = "is_installment") val isInstallmentAvailable: Boolean?,
    @ColumnInfo(name = "logo_file_name") val logoFileName: String?,
    @ColumnInfo(name = "logo_url") val logoUrl: String?,
    @ColumnInfo(name = "name_en") val nameEN: String?,
    @ColumnInfo(name = "name_ru") val nameRU: String?,
    @ColumnInfo(name = "name_uz") val nameUZ: String?,
    @ColumnInfo(name = "searched_time_in_millis") val timestamp: Long,
    @ColumnInfo(name = "parent_id") val parentId: Long?,
    @ColumnInfo(name = "percentage") val percent: Double?,
    @ColumnInfo(name = "phone") val phoneNumber: String?,
    @ColumnInfo(name = "work_time_en") val workTimeEN: String?,
    @ColumnInfo(name = "work_time_ru") val workTimeRU: String?,
    @ColumnInfo(name = "work_time_uz") val workTimeUZ: String?,
)
