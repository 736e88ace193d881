package uz.myid.android.sdk

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

/** The recent payment recipients of the app's database (the query RecentRecipientsDaoImpl runs). */
@Dao
internal interface RecentRecipientsDao {
    /** The five recipients searched last, newest first, with their payment info and location. */
    @Transaction
    @Query("SELECT * FROM recent_recipients ORDER BY `searched_time_in_millis` DESC LIMIT 5")
    suspend fun getAll(): List<RecentRecipientRelation>
}
