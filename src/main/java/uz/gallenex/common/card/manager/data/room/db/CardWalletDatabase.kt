/*
 * Abstract Room database whose two abstract accessors return the card and wallet data-access
 * types, which CardWalletDatabase_Impl supplies.
 */
package uz.gallenex.common.card.manager.data.room.db

import androidx.room.RoomDatabase
import uz.myid.android.sdk.CardDataSource
import uz.myid.android.sdk.Repository

abstract class CardWalletDatabase : RoomDatabase() {
    abstract fun cardDao(): CardDataSource
    abstract fun walletDao(): Repository
}
