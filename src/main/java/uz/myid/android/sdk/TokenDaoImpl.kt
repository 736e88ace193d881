/*
 * Reads and writes the cards table through Room: the shared statements, the query and the
 * transactions are all taken from the one database passed in. clear runs on the calling thread,
 * while getCards, deleteCard and insertCards suspend and hand their work to Room's coroutine
 * executor. Each write runs inside a transaction. toValues and toCard map a card to and from a row
 * by the same column names, so a field added to one must be added to the other.
 */
package uz.myid.android.sdk

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import java.util.concurrent.Callable
import uz.gallenex.retail.ui.main.fragments.cards.model.Card

class TokenDaoImpl(private val database: RoomDatabase) : TokenDao {
    /**
     * One statement is compiled once and reused across calls; acquire and release must stay paired
     * so that later calls can take it again.
     */
    private val clearStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM cards"
    }

    override fun clear() {
        // clear blocks, so Room rejects it when it is called from inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        val statement = clearStatement.acquire()
        try {
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                // Without this mark, endTransaction rolls the delete back.
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            // Returns the statement to the shared pool even when the delete throws.
            clearStatement.release(statement)
        }
    }

    private val deleteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM cards WHERE token = ?"
    }

    override suspend fun getCards(): List<Card> {
        // The query has no bound arguments, so zero is passed.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM cards", 0)
        // The false flag reads outside a transaction, and the null passes no cancellation signal.
        return CoroutinesRoom.execute(database, false, null, Callable {
            val cursor = query(database, statement, false, null)
            try {
                // Sizing the list to the cursor's row count avoids regrowing it as rows are added.
                val result = ArrayList<Card>(cursor.count)
                while (cursor.moveToNext()) result.add(cursor.toCard())
                result
            } finally {
                cursor.close()
                // The query's arguments are released only after the rows have been read.
                statement.release()
            }
        })
    }

    override suspend fun deleteCard(token: String) {
        // The true flag runs the delete in a transaction on Room's executor.
        CoroutinesRoom.execute(database, true, Callable {
            val statement = deleteStatement.acquire()
            // Binding the token to the first placeholder deletes only rows with that token; a
            // token that matches nothing deletes nothing.
            statement.bindString(1, token)
            try {
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                deleteStatement.release(statement)
            }
        })
    }

    override suspend fun insertCards(cards: List<Card>) {
        CoroutinesRoom.execute(database, true, Callable {
            // A failure part-way rolls back every insert in the batch; an empty list writes
            // nothing.
            database.runInTransaction {
                for (card in cards) {
                    // With CONFLICT_REPLACE, a card that clashes with a stored row on a unique
                    // constraint replaces that row instead of failing.
                    database.openHelper.writableDatabase.insert("cards", SQLiteDatabase.CONFLICT_REPLACE, card.toValues())
                }
            }
        })
    }
}

/** The card as a row of cards, one value a column. */
fun Card.toValues(): ContentValues = ContentValues().apply {
    put("id", id); put("token", token); put("tokenExpiryDate", tokenExpiryDate); put("name", name)
    put("maskedPan", maskedPan); put("maskingAlg", maskingAlg); put("status", status); put("phone", phone)
    put("balance", balance); put("balanceOther", balanceOther); put("sms", sms); put("bin", bin)
    put("username", username); put("color", color); put("expireDate", expireDate); put("active", active)
    put("activatedDate", activatedDate); put("isDefaultCard", isDefaultCard); put("cardHolder", cardHolder)
    put("cardIssuingBank", cardIssuingBank); put("cardBrand", cardBrand); put("productType", productType)
    put("isPrimary", isPrimary); put("isVirtual", isVirtual); put("stopCause", stopCause); put("statusCode", statusCode)
    put("currency", currency); put("currencyCode", currencyCode); put("ru", ru); put("en", en); put("uz", uz)
    put("extClientId", extClientId); put("validity", validity); put("message", message)
}

/** Reads the cursor's current row of cards; the query selects every column. */
fun Cursor.toCard(): Card {
    // A NULL column reads as null here; a column missing from the cursor throws.
    fun string(name: String) = getColumnIndexOrThrow(this, name).let { i -> if (isNull(i)) null else getString(i) }
    fun int(name: String) = getColumnIndexOrThrow(this, name).let { i -> if (isNull(i)) null else getInt(i) }
    // A stored 1 reads as true, a 0 as false, and a NULL stays null.
    fun flag(name: String) = int(name)?.let { it != 0 }
    return Card(
        id = getLong(getColumnIndexOrThrow(this, "id")), token = getString(getColumnIndexOrThrow(this, "token")),
        tokenExpiryDate = string("tokenExpiryDate"), name = string("name"),
        maskedPan = getString(getColumnIndexOrThrow(this, "maskedPan")), maskingAlg = int("maskingAlg"),
        status = string("status"), phone = string("phone"), balance = getDouble(getColumnIndexOrThrow(this, "balance")),
        balanceOther = getColumnIndexOrThrow(this, "balanceOther").let { i -> if (isNull(i)) null else getDouble(i) },
        sms = flag("sms"), bin = string("bin"), username = string("username"), color = int("color"),
        expireDate = string("expireDate"), active = flag("active"), activatedDate = string("activatedDate"),
        isDefaultCard = flag("isDefaultCard"), cardHolder = string("cardHolder"), cardIssuingBank = string("cardIssuingBank"),
        cardBrand = string("cardBrand"), productType = string("productType"), isPrimary = flag("isPrimary"),
        isVirtual = flag("isVirtual"), stopCause = string("stopCause"), statusCode = string("statusCode"),
        currency = string("currency"), currencyCode = int("currencyCode"), ru = string("ru"), en = string("en"),
        uz = string("uz"), extClientId = string("extClientId"), validity = int("validity"), message = string("message"),
    )
}
