package uz.myid.android.sdk

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Where a recent recipient is, a row of `recent_recipients_location_info` keyed by the
 * recipient's id.
 */
@Entity(tableName = "recent_recipients_location_info")
data class RecipientLocationEntity(
    @ColumnInfo(name = "address_en") val addressEN: String?,
    @ColumnInfo(name = "address_ru") val addressRU: String?,
    @ColumnInfo(name = "address_uz") val addressUZ: String?,
    @ColumnInfo(name = "is_active") val isActive: Boolean?,
    @ColumnInfo(name = "latitude") val latitude: Double?,
    @ColumnInfo(name = "longitude") val longitude: Double?,
    @PrimaryKey @ColumnInfo(name = "recipient_id") val recipientId: Long,
)
