package uz.myid.android.sdk

import androidx.room.SharedSQLiteStatement

class TokenDaoImpl(private val database: RoomDatabase) : TokenDao {
    private val clearStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM cards"
    }

    override fun clear() {
        database.assertNotSuspendingTransaction()
        val statement = clearStatement.acquire()
        try {
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            clearStatement.release(statement)
        }
    }
}
