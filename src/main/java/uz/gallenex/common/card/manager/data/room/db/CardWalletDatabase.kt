package uz.gallenex.common.card.manager.data.room.db

import uz.myid.android.sdk.CardDataSource
import uz.myid.android.sdk.Repository
import uz.myid.android.sdk.ya4

/**
 * Room database holding the card and wallet tables; the generated subclass supplies schema and
 * DAOs.
 */
abstract class CardWalletDatabase : ya4() {
    abstract fun cardDao(): CardDataSource
    abstract fun walletDao(): Repository
}
