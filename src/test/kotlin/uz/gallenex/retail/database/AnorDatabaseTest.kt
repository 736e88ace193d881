/*
 * Writes two recipients into the app's Room database file, closes and reopens it, reads both back
 * by id, then clears every table and checks that they are gone.
 */
package uz.gallenex.retail.database

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import uz.gallenex.retail.database.model.EntityRecipient
import uz.gallenex.retail.ui.main.fragments.payments.model.CashBackField

/** The app's database file "anor_database", opened the way the app builds it. */
@RunWith(RobolectricTestRunner::class)
class AnorDatabaseTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Main-thread queries are allowed because the DAO is called straight from the test thread;
     * fallbackToDestructiveMigration recreates the tables on a version mismatch instead of
     * failing.
     */
    private fun open() = Room.databaseBuilder(context, AnorDatabase::class.java, "anor_database")
        .allowMainThreadQueries().fallbackToDestructiveMigration().build()

    @Test
    fun recipientsAreKeptAcrossReopeningAndClearedWithAllTables() = runBlocking {
        val recipient = EntityRecipient(5, "Beeline", "MOBILE", null, "logo.png", 100, 500.0, 1_000_000.0, 1,
            "Beeline", "Beeline", "Билайн", 7, CashBackField(1.0, "mobile", 1.0, 5.0))
        // The copy differs in id, ord and category and has a null cashBack, so both a filled and
        // an empty nested CashBackField pass through storage.
        val other = recipient.copy(id = 6, ord = 0, categoryId = 8, cashBack = null)
        open().apply {
            categoryDao().saveRecipients(arrayListOf(recipient, other))
            close()
        }

        // Reopening the file validates every table against the schema that the code expects.
        val db = open()
        assertEquals(recipient, db.categoryDao().findRecipient(5))
        assertEquals(other, db.categoryDao().findRecipient(6))

        // clearAllTables empties the rows but keeps the tables, so the lookup below still runs and
        // gives null.
        db.clearAllTables()
        assertNull(db.categoryDao().findRecipient(5))
        db.close()
    }
}
