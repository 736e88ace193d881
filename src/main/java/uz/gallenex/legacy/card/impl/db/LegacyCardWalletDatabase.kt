/*
 * Declares the Room database type through which the card and wallet DAOs are reached.
 */
package uz.gallenex.legacy.card.impl.db

import uz.myid.android.sdk.CardDao
import uz.myid.android.sdk.RoomDatabase
import uz.myid.android.sdk.WalletDao

abstract class LegacyCardWalletDatabase : RoomDatabase() {

    abstract fun cardDao(): CardDao
    abstract fun walletDao(): WalletDao
}
