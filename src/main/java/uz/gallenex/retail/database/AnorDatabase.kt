/*
 * Declares an abstract Room database with thirteen accessors, each returning a different type
 * imported under a short alias, so every data store comes from this one class.
 */
package uz.gallenex.retail.database

import androidx.room.RoomDatabase
import uz.myid.android.sdk.ContactDao as Ie0
import uz.myid.android.sdk.WalletSource as JY3
import uz.myid.android.sdk.UserProfileRepository as L25
import uz.myid.android.sdk.EntityFieldDao as M6
import uz.myid.android.sdk.AccountHistoryStore as OZ3
import uz.myid.android.sdk.RecipientFieldRepository as Oa5
import uz.myid.android.sdk.TokenDao as SY3
import uz.myid.android.sdk.RecipientGroupStore as UX3
import uz.myid.android.sdk.RecipientRepository as YZ3
import uz.myid.android.sdk.NotificationDao as dY3
import uz.myid.android.sdk.RecipientsSaver as mN0
import uz.myid.android.sdk.TakenCreditsRepository as s84
import uz.myid.android.sdk.DepositRepository as u41

/**
 * Each abstract accessor returns one DAO; the RoomDatabase base supplies the implementations, so subclasses
 * declare accessors only.
 */
abstract class AnorDatabase: RoomDatabase() {
    /**
     * Each return type is an import alias from the list above, and accessor names and alias
     * spellings do not match, so look up the real type in the imports.
     */
    abstract fun userDao(): JY3
    abstract fun tokenDao(): SY3
    abstract fun cardDao(): OZ3
    abstract fun categoryDao(): YZ3
    abstract fun recipientDao(): s84
    abstract fun accountDao(): Oa5
    abstract fun paymentDao(): M6
    abstract fun cashBackDao(): mN0
    abstract fun transactionDao(): L25
    abstract fun notificationDao(): dY3

    abstract fun settingsDao(): u41

    /**
     * Renaming or repointing an import alias changes what the matching accessor returns.
     */
    abstract fun accountHistoryDao(): UX3
    abstract fun contactDao(): Ie0
}
