/*
 * Concrete database for the card_entity and wallet_entity tables. f builds the SQLite open helper
 * around a callback object. That callback creates both tables and writes the identity hash, drops
 * them, and checks an existing file by comparing hand-built column descriptions with what oF4.a
 * reads back from the database. The two data-access objects are created lazily on first request
 * and then reused, guarded by the instance's own lock. The remaining overrides return fixed
 * metadata: the two table names, an empty list and set, and an empty class list for each
 * data-access interface.
 */
package uz.gallenex.common.card.manager.data.room.db

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Collections
import uz.myid.android.sdk.CameraUtils2
import uz.myid.android.sdk.CardDataSource
import uz.myid.android.sdk.CardDataSourceImpl
import uz.myid.android.sdk.ColumnMapHelper
import uz.myid.android.sdk.Ea4
import uz.myid.android.sdk.Repository
import uz.myid.android.sdk.RepositoryImpl
import uz.myid.android.sdk.ke2
import uz.myid.android.sdk.oF4
import uz.myid.android.sdk.pQ0
import uz.myid.android.sdk.rU0

class CardWalletDatabase_Impl : CardWalletDatabase() {

    @Volatile
    @JvmField
    var cardDaoImpl: CardDataSourceImpl? = null

    /**
     * Cached wallet data-access object, published the same way as cardDaoImpl.
     */
    @Volatile
    @JvmField
    var walletDaoImpl: RepositoryImpl? = null

    /**
     * Builds a new ke2 on every call from this database, two empty maps and the names of both
     * tables.
     */
    override fun e(): ke2 {
        val hashMap = HashMap<String, String>(0)
        val map = HashMap<String, Set<String>>(0)
        return ke2(this, hashMap, map, "card_entity", "wallet_entity")
    }

    override fun f(config: rU0): SupportSQLiteOpenHelper {
        // The first hash string passed after this callback object is the same string that a
        // inserts into room_master_table.
        val callback = Ea4(config, object : Ea4.a(3) {
            // Both tables are created with IF NOT EXISTS, so a table that is already present keeps
            // its old columns. Any change to these column lists must be mirrored in the expected
            // descriptions built in f, or the equals comparison there fails.
            override fun a(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `card_entity` (`identifier` TEXT NOT NULL, `id` INTEGER NOT NULL, `token` TEXT NOT NULL, `name` TEXT NOT NULL, `phone` TEXT NOT NULL, `bin` TEXT NOT NULL, `username` TEXT NOT NULL, `color` INTEGER NOT NULL, `active` INTEGER NOT NULL, `card_holder` TEXT NOT NULL, `card_brand` TEXT NOT NULL, `product_type` TEXT NOT NULL, `is_virtual` INTEGER NOT NULL, `card_issuing_bank` TEXT NOT NULL, `masked_pan` TEXT NOT NULL, `real_pan` TEXT NOT NULL, `bank_code` TEXT NOT NULL, `colors` TEXT NOT NULL, `card_brand_logo_url` TEXT NOT NULL, `card_bank_logo_url` TEXT NOT NULL, `currency` TEXT, `currency_code` INTEGER, `statusCode` TEXT, `phoneNumber` TEXT, `balance` INTEGER NOT NULL, `expire_date` TEXT, `status` TEXT, `errorMessage` TEXT NOT NULL, `balanceLoading` INTEGER NOT NULL, PRIMARY KEY(`identifier`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `wallet_entity` (`id` INTEGER NOT NULL, `mfo` TEXT NOT NULL, `account_number` TEXT NOT NULL, `account_name` TEXT NOT NULL, `balance` INTEGER NOT NULL, `date_open` TEXT NOT NULL, `status` TEXT NOT NULL, `icon_url` TEXT, `currency_code` INTEGER, `account_type` TEXT, `error_message` TEXT, PRIMARY KEY(`id`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE keeps a single row with id 42, overwriting any earlier hash
                // instead of adding a second row.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2f239dd79dc01806b7df869b9d45ee12')")
            }

            // IF EXISTS makes each drop a no-op for a table that is already gone, so a partly
            // created file does not make this throw.
            override fun b(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS `card_entity`")
                database.execSQL("DROP TABLE IF EXISTS `wallet_entity`")
                val list = this@CardWalletDatabase_Impl.g
                if (list != null) {
                    // the callbacks' hooks for this event are empty
                    for (roomCallback in list as List<RoomDatabase.b>) {
                        roomCallback.javaClass
                    }
                }
            }

            override fun c(database: SupportSQLiteDatabase) {
                val list = this@CardWalletDatabase_Impl.g
                if (list != null) {
                    for (roomCallback in list as List<RoomDatabase.b>) {
                        roomCallback.javaClass
                    }
                }
            }

            // Field a is assigned before l(db) runs, so the handle is already stored when l
            // executes.
            override fun d(db: SupportSQLiteDatabase) {
                this@CardWalletDatabase_Impl.a = db
                this@CardWalletDatabase_Impl.l(db)
                val list = this@CardWalletDatabase_Impl.g
                if (list != null) {
                    for (roomCallback in list as List<RoomDatabase.b>) {
                        roomCallback.javaClass
                    }
                }
            }

            override fun e(database: SupportSQLiteDatabase) {
                pQ0.a(database)
            }

            // Returns a failed result carrying an Expected/Found description for the first table
            // whose stored layout differs. It returns a success result only when both tables
            // match.
            override fun f(database: SupportSQLiteDatabase): Ea4.b {
                // Capacity 29 equals the card column count: 28 put calls plus balanceLoading,
                // which is added through putAndCreateSet.
                val hashMap = HashMap<String, oF4.a>(29)
                // In each description the third argument is true exactly for NOT NULL columns, and
                // the fourth is 1 only for the primary key. For example, identifier (TEXT NOT
                // NULL, PRIMARY KEY) gets true and 1, while currency (nullable TEXT) gets false
                // and 0.
                hashMap.put("identifier", oF4.a("identifier", "TEXT", true, 1, null, 1))
                hashMap.put("id", oF4.a("id", "INTEGER", true, 0, null, 1))
                hashMap.put("token", oF4.a("token", "TEXT", true, 0, null, 1))
                hashMap.put("name", oF4.a("name", "TEXT", true, 0, null, 1))
                hashMap.put("phone", oF4.a("phone", "TEXT", true, 0, null, 1))
                hashMap.put("bin", oF4.a("bin", "TEXT", true, 0, null, 1))
                hashMap.put("username", oF4.a("username", "TEXT", true, 0, null, 1))
                hashMap.put("color", oF4.a("color", "INTEGER", true, 0, null, 1))
                hashMap.put("active", oF4.a("active", "INTEGER", true, 0, null, 1))
                hashMap.put("card_holder", oF4.a("card_holder", "TEXT", true, 0, null, 1))
                hashMap.put("card_brand", oF4.a("card_brand", "TEXT", true, 0, null, 1))
                hashMap.put("product_type", oF4.a("product_type", "TEXT", true, 0, null, 1))
                hashMap.put("is_virtual", oF4.a("is_virtual", "INTEGER", true, 0, null, 1))
                hashMap.put("card_issuing_bank", oF4.a("card_issuing_bank", "TEXT", true, 0, null, 1))
                hashMap.put("masked_pan", oF4.a("masked_pan", "TEXT", true, 0, null, 1))
                hashMap.put("real_pan", oF4.a("real_pan", "TEXT", true, 0, null, 1))
                hashMap.put("bank_code", oF4.a("bank_code", "TEXT", true, 0, null, 1))
                hashMap.put("colors", oF4.a("colors", "TEXT", true, 0, null, 1))
                hashMap.put("card_brand_logo_url", oF4.a("card_brand_logo_url", "TEXT", true, 0, null, 1))
                hashMap.put("card_bank_logo_url", oF4.a("card_bank_logo_url", "TEXT", true, 0, null, 1))
                hashMap.put("currency", oF4.a("currency", "TEXT", false, 0, null, 1))
                hashMap.put("currency_code", oF4.a("currency_code", "INTEGER", false, 0, null, 1))
                hashMap.put("statusCode", oF4.a("statusCode", "TEXT", false, 0, null, 1))
                hashMap.put("phoneNumber", oF4.a("phoneNumber", "TEXT", false, 0, null, 1))
                hashMap.put("balance", oF4.a("balance", "INTEGER", true, 0, null, 1))
                hashMap.put("expire_date", oF4.a("expire_date", "TEXT", false, 0, null, 1))
                hashMap.put("status", oF4.a("status", "TEXT", false, 0, null, 1))
                hashMap.put("errorMessage", oF4.a("errorMessage", "TEXT", true, 0, null, 1))
                // The last column goes in through ColumnMapHelper.putAndCreateSet, and the set it
                // returns becomes the third component of the expected table.
                val set = ColumnMapHelper.putAndCreateSet(hashMap, "balanceLoading", oF4.a("balanceLoading", "INTEGER", true, 0, null, 1), 0)
                val hashSet = HashSet<Any>(0)
                val cardTable = oF4("card_entity", hashMap, set, hashSet)
                val existingCardTable = oF4.a(database, "card_entity")
                // On a mismatch the method returns at once, so wallet_entity is never inspected
                // while the card table is out of step.
                if (!cardTable.equals(existingCardTable)) {
                    return Ea4.b(false, CameraUtils2.concatWithFormat("card_entity(uz.gallenex.common.card.manager.data.room.entity.CardEntity).\n Expected:\n", cardTable, "\n Found:\n", existingCardTable))
                }
                // 11 slots: ten put calls plus error_message through putAndCreateSet. id is the
                // only column with key position 1, matching PRIMARY KEY(`id`) in the DDL.
                val map2 = HashMap<String, oF4.a>(11)
                map2.put("id", oF4.a("id", "INTEGER", true, 1, null, 1))
                map2.put("mfo", oF4.a("mfo", "TEXT", true, 0, null, 1))
                map2.put("account_number", oF4.a("account_number", "TEXT", true, 0, null, 1))
                map2.put("account_name", oF4.a("account_name", "TEXT", true, 0, null, 1))
                map2.put("balance", oF4.a("balance", "INTEGER", true, 0, null, 1))
                map2.put("date_open", oF4.a("date_open", "TEXT", true, 0, null, 1))
                map2.put("status", oF4.a("status", "TEXT", true, 0, null, 1))
                map2.put("icon_url", oF4.a("icon_url", "TEXT", false, 0, null, 1))
                map2.put("currency_code", oF4.a("currency_code", "INTEGER", false, 0, null, 1))
                map2.put("account_type", oF4.a("account_type", "TEXT", false, 0, null, 1))
                val set3 = ColumnMapHelper.putAndCreateSet(map2, "error_message", oF4.a("error_message", "TEXT", false, 0, null, 1), 0)
                val hashSet2 = HashSet<Any>(0)
                val walletTable = oF4("wallet_entity", map2, set3, hashSet2)
                val existingWalletTable = oF4.a(database, "wallet_entity")
                // A match is reported as Ea4.b(true, null), so a successful check carries no
                // message.
                return if (!walletTable.equals(existingWalletTable)) Ea4.b(false, CameraUtils2.concatWithFormat("wallet_entity(uz.gallenex.common.card.manager.data.room.entity.WalletEntity).\n Expected:\n", walletTable, "\n Found:\n", existingWalletTable)) else Ea4.b(true, null)
            }
        }, "2f239dd79dc01806b7df869b9d45ee12", "ba63af11d0c2a5830f2bb1b8ecd0437f")
        // Creation is delegated to the factory held in config.c; this method only assembles the
        // configuration from config.a, config.b and the callback above.
        val context = config.a
        val configuration = SupportSQLiteOpenHelper.Configuration(context, config.b, callback)
        val factory = config.c
        return factory.create(configuration)
    }

    /**
     * Ignores the map it receives and returns a new empty list.
     */
    override fun g(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> {
        return ArrayList<Any>()
    }

    /**
     * Returns a new empty set on each call.
     */
    override fun i(): Set<Class<Any>> {
        return HashSet()
    }

    /**
     * Lists both data-access interfaces, each paired with an empty list, in a new map built on
     * every call.
     */
    override fun j(): Map<Class<*>, List<Class<*>>> {
        val map = HashMap<Class<*>, List<Class<*>>>()
        map.put(CardDataSource::class.java, Collections.emptyList())
        map.put(Repository::class.java, Collections.emptyList())
        return map
    }

    /**
     * Double-checked locking: the fast path returns the cached instance without locking. Otherwise
     * the null check is repeated under this database's monitor, so two racing threads create only
     * one CardDataSourceImpl.
     */
    override fun cardDao(): CardDataSource {
        if (this.cardDaoImpl != null) {
            return this.cardDaoImpl!!
        }
        return synchronized(this) {
            if (this.cardDaoImpl == null) {
                this.cardDaoImpl = CardDataSourceImpl(this)
            }
            this.cardDaoImpl!!
        }
    }

    /**
     * Same pattern as cardDao. Both methods lock on this, so building one data-access object
     * briefly blocks a caller of the other.
     */
    override fun walletDao(): Repository {
        if (this.walletDaoImpl != null) {
            return this.walletDaoImpl!!
        }
        return synchronized(this) {
            if (this.walletDaoImpl == null) {
                this.walletDaoImpl = RepositoryImpl(this)
            }
            this.walletDaoImpl!!
        }
    }
}
