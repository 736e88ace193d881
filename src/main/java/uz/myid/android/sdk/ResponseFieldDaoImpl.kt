package uz.myid.android.sdk

import java.util.ArrayList
import java.util.concurrent.Callable

import uz.gallenex.retail.database.AnorDatabase
import uz.gallenex.retail.database.model.EntityResponseField

class ResponseFieldDaoImpl(
    database: AnorDatabase
) : EntityFieldDao {

    private val __db: AnorDatabase = database
    private val __insertionAdapterOfEntityResponseField = ResponseFieldInsertionAdapter(__db)
    private val __deletionAdapterOfEntityResponseField = ResponseFieldDeletionAdapter(__db)
    private val __updateAdapterOfEntityResponseField = ResponseFieldUpdateAdapter(__db)

    override fun getFieldsFlow(id: Long): PaymentFlow<List<EntityResponseField>> {
        // Rows come back in ord order; the flow re-emits whenever response_field changes.
        val sql = "SELECT * FROM response_field WHERE recipientId = ? ORDER BY ord ASC"
        val statement = RoomSqlQuery.acquire(1, sql)
        statement.bindLong(1, id)

        return CancellationUtils.createFlow(
            __db,
            false,
            arrayOf("response_field"),
            ResponseFieldsCallable(this, statement)
        )
    }

    override suspend fun saveFields(fields: ArrayList<EntityResponseField>) {
        CancellationUtils.execute(__db, object : Callable<Unit> {

            override fun call() {
                // All fields insert in one transaction, so a failure part way leaves none saved.
                __db.beginTransaction()
                try {
                    __insertionAdapterOfEntityResponseField.insert(fields)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    override fun getFieldsLiveData(id: Long): QueryLiveData<List<EntityResponseField>> {
        val sql = "SELECT * FROM response_field WHERE recipientId=? ORDER BY ord ASC"
        val statement = RoomSqlQuery.acquire(1, sql)
        statement.bindLong(1, id)

        // The LiveData re-queries whenever the response_field table is invalidated.
        return __db.invalidationTracker.createLiveData(
            arrayOf("response_field"),
            false,
            ResponseFieldLiveCallable(this, statement)
        )
    }
}
