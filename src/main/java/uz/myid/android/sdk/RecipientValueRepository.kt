/*
 * Saves recipient values into the Room database by inserting the whole list inside one
 * transaction, run through CoroutinesRoom.
 */
package uz.myid.android.sdk

import androidx.room.CoroutinesRoom
import androidx.annotation.NonNull

import java.util.concurrent.Callable

import uz.gallenex.retail.database.AnorDatabase
import uz.gallenex.retail.database.model.EntityRecipientValue

class RecipientValueRepository(
    @NonNull database: AnorDatabase
) : RecipientsSaver {
    private val database: RoomDatabase

    private val insertAdapter: RecipientValueInserter

    init {
        this.database = database
        this.insertAdapter = RecipientValueInserter(database)
        RecipientValueDeleter(database)
        RecipientValueUpdater(database)
    }

    override suspend fun saveRecipients(values: ArrayList<EntityRecipientValue>) {
        // The true argument tells CoroutinesRoom that the block runs in a transaction.
        CoroutinesRoom.execute(this.database, true, Callable<Any> {
            this.database.beginTransaction()
            try {
                insertAdapter.insert(values)
                // Marking success before endTransaction commits the inserts; if insert throws,
                // this line is skipped and endTransaction rolls back the whole list.
                this.database.setTransactionSuccessful()
                Unit
            } finally {
                this.database.endTransaction()
            }
        })
    }
}
