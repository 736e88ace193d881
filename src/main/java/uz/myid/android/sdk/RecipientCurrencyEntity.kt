package uz.myid.android.sdk

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A recent recipient's payment info (amounts, currency title), a row of `recent_recipients_info`
 * keyed by the recipient's id.
 */
@Entity(tableName = "recent_recipients_info")
data class RecipientCurrencyEntity(
    @ColumnInfo(name = "amount_ration") val amountRatio: Int,
    @ColumnInfo(name = "category_id") val categoryId: Long?,
    @ColumnInfo(name = "id") val currencyInfoId: Long,
    @ColumnInfo(name = "logo_url") val logoUrl: String?,
    @ColumnInfo(name = "max_amount") val maxAmount: Long,
    @ColumnInfo(name = "min_amount") val minAmount: Long,
    @PrimaryKey @ColumnInfo(name = "recipient_id") val recipientId: Long,
    @ColumnInfo(name = "short_name") val shortName: String,
    @ColumnInfo(name = "full_name_en") val fullNameEN: String?,
    @ColumnInfo(name = "full_name_ru") val fullNameRU: String?,
    @ColumnInfo(name = "full_name_uz") val fullNameUZ: String?,
    @ColumnInfo(name = "title_en") val titleEN: String?,
    @ColumnInfo(name = "title_ru") val titleRU: String?,
    @ColumnInfo(name = "title_uz") val titleUZ: String?,
    @ColumnInfo(name = "type") val type: String?,
)
