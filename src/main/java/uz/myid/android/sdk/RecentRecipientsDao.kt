package uz.myid.android.sdk

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

/** The recent payment recipients of the app's database (the query RecentRecipientsDaoImpl runs). */
@Dao
internal interface RecentRecipientsDao {
    /** The five recipients searched last, newest first, with their payment info and location. */
    @Transaction
    @Query("SELECT * FROM recent_recipients ORDER BY `searched_time_in_millis` DESC LIMIT 5")
    suspend fun getAll(): List<RecentRecipientRelation>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecipient(recipient: RecentRecipientEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecipientInfo(recipientInfo: RecipientCurrencyEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLocation(location: RecipientLocationEntity)

    /** Keeps a picked recipient as recent (a row of the same id is replaced), with its info and location. */
    @Transaction
    suspend fun insert(relation: RecentRecipientRelation) {
        insertRecipient(relation.recipient)
        relation.recipientInfo?.let { insertRecipientInfo(it) }
        relation.location?.let { insertLocation(it) }
    }
}
