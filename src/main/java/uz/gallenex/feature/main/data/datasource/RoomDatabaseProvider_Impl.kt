/*
 * Builds the concrete database behind RoomDatabaseProvider by creating a SQLite open helper whose
 * callback creates, drops, validates and opens three single-key tables (quick_actions, cards,
 * wallets) at schema version 2, and wires the open connection into the base class. Three DAO
 * implementations are built lazily from this instance and handed out through the provider's
 * getters, so none of them exists until it is first requested. onOpen stores the connection in
 * mDatabase and starts the invalidation tracker, which watches the three table names listed in
 * createInvalidationTracker.
 */
package uz.gallenex.feature.main.data.datasource

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import uz.myid.android.sdk.CardDaoInterface
import uz.myid.android.sdk.CardDao_Impl
import uz.myid.android.sdk.DatabaseConfiguration
import uz.myid.android.sdk.InvalidationTracker
import uz.myid.android.sdk.QuickActionDaoInterface
import uz.myid.android.sdk.QuickActionDao_Impl
import uz.myid.android.sdk.RoomDatabase
import uz.myid.android.sdk.RoomOpenHelper
import uz.myid.android.sdk.ScreenCommandHandler
import uz.myid.android.sdk.SqlUtils
import uz.myid.android.sdk.TableInfo
import uz.myid.android.sdk.VersionMigration
import uz.myid.android.sdk.WalletDao_Impl

@Suppress("CAST_NEVER_SUCCEEDS", "ktlint:standard:property-naming", "ktlint:standard:class-naming")
class RoomDatabaseProvider_Impl : RoomDatabaseProvider() {
    /**
     * Each DAO is created once, on the first read of .value, and receives this database. The
     * getters at the end of the class are the only readers.
     */
    private val _quickActionDao: Lazy<QuickActionDao_Impl> = lazy {
        QuickActionDao_Impl(this)
    }
    private val _cardDao: Lazy<CardDao_Impl> = lazy {
        CardDao_Impl(this)
    }
    private val _walletDao: Lazy<WalletDao_Impl> = lazy {
        WalletDao_Impl(this)
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The Delegate is given version 2, which matches the 1-to-2 step in getAutoMigrations. The
        // two strings after the delegate are passed to RoomOpenHelper unchanged.
        val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // quick_actions is keyed on id and stores isChecked and order as INTEGER. `order`
                // is backquoted because ORDER is an SQL keyword.
                db.execSQL("CREATE TABLE IF NOT EXISTS `quick_actions` (`id` INTEGER NOT NULL, `isChecked` INTEGER NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // cards and wallets each hold only a non-null TEXT token, which is also the
                // primary key, so inserting the same token twice into one table conflicts on the
                // key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cards` (`token` TEXT NOT NULL, PRIMARY KEY(`token`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `wallets` (`token` TEXT NOT NULL, PRIMARY KEY(`token`))")
                // The master table gets one row at id 42. Its identity_hash is the same string
                // passed as the first hash argument to RoomOpenHelper, and INSERT OR REPLACE keeps
                // it at a single row if creation runs again.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '55ed4ffb99d62a432a5c6357e8202e87')")
            }

            // Drops only the three entity tables and leaves room_master_table in place, then tells
            // each registered callback that a destructive migration happened.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `quick_actions`")
                db.execSQL("DROP TABLE IF EXISTS `cards`")
                db.execSQL("DROP TABLE IF EXISTS `wallets`")
                // mCallbacks is nullable, so each hook checks for null before looping over the
                // registered callbacks.
                val _callbacks: MutableList<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onDestructiveMigration(db)
                    }
                }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                val _callbacks: MutableList<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onCreate(db)
                    }
                }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // The connection is stored first, so the invalidation tracker and the callbacks
                // below run against a database the base class already holds.
                mDatabase = db
                internalInitInvalidationTracker(db)
                val _callbacks: MutableList<RoomDatabase.Callback>? = mCallbacks
                if (_callbacks != null) {
                    for (_callback: RoomDatabase.Callback in _callbacks) {
                        _callback.onOpen(db)
                    }
                }
            }

            // Runs before a migration and hands trigger removal to SqlUtils.
            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                SqlUtils.dropFtsSyncTriggers(db)
            }

            // Compares, table by table, the layout built here against TableInfo.read from the live
            // database. It returns at the first mismatch with an Expected/Found message naming the
            // entity class, and it returns a passing result only after all three tables match.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsQuickActions: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
                // The fourth argument is the column's primary-key position: 1 for id and 0 for the
                // other columns. All three columns are non-null with no default.
                _columnsQuickActions.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsQuickActions.put("isChecked", TableInfo.Column("isChecked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsQuickActions.put("order", TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysQuickActions: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesQuickActions: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoQuickActions: TableInfo = TableInfo("quick_actions", _columnsQuickActions, _foreignKeysQuickActions, _indicesQuickActions)
                val _existingQuickActions: TableInfo = TableInfo.read(db, "quick_actions")
                if (!_infoQuickActions.equals(_existingQuickActions)) {
                    return RoomOpenHelper.ValidationResult(false, "quick_actions(uz.gallenex.feature.main.database.data.datasource.local.quickaction.QuickActionEntity).\n" +
                            " Expected:\n" + _infoQuickActions + "\n" +
                            " Found:\n" + _existingQuickActions)
                }
                val _columnsCards: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(1)
                _columnsCards.put("token", TableInfo.Column("token", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysCards: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesCards: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoCards: TableInfo = TableInfo("cards", _columnsCards, _foreignKeysCards, _indicesCards)
                val _existingCards: TableInfo = TableInfo.read(db, "cards")
                if (!_infoCards.equals(_existingCards)) {
                    return RoomOpenHelper.ValidationResult(false, "cards(uz.gallenex.feature.main.database.data.datasource.local.cards.CardTokenEntity).\n" +
                            " Expected:\n" + _infoCards + "\n" +
                            " Found:\n" + _existingCards)
                }
                val _columnsWallets: MutableMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(1)
                _columnsWallets.put("token", TableInfo.Column("token", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysWallets: MutableSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
                val _indicesWallets: MutableSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoWallets: TableInfo = TableInfo("wallets", _columnsWallets, _foreignKeysWallets, _indicesWallets)
                val _existingWallets: TableInfo = TableInfo.read(db, "wallets")
                if (!_infoWallets.equals(_existingWallets)) {
                    return RoomOpenHelper.ValidationResult(false, "wallets(uz.gallenex.feature.main.database.data.datasource.local.wallets.WalletTokenEntity).\n" +
                            " Expected:\n" + _infoWallets + "\n" +
                            " Found:\n" + _existingWallets)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "55ed4ffb99d62a432a5c6357e8202e87", "dd6317d30b59cdd26e8ed280f4760e5e")
        // The SQLite file is opened under config.name with the callback above, and the helper
        // itself comes from the factory carried in config, so the caller chooses the storage
        // backend.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
        val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
        return _helper
    }

    /**
     * No shadow tables or views are mapped, so only the three base tables are tracked by name.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = HashMap<String, String>(0)
        val _viewTables: MutableMap<String, MutableSet<String>> = HashMap<String, MutableSet<String>>(0)
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "quick_actions", "cards", "wallets")
    }

    /**
     * Registers three classes, each with an empty list, so none of them requires a type converter.
     */
    override fun getRequiredTypeConverters(): MutableMap<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
        _typeConvertersMap.put(ScreenCommandHandler::class.java, emptyList())
        _typeConvertersMap.put(QuickActionDaoInterface::class.java, emptyList())
        _typeConvertersMap.put(CardDaoInterface::class.java, emptyList())
        return _typeConvertersMap
    }

    /**
     * Returns an empty set; getAutoMigrations below does not read the specs map it receives.
     */
    override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<Any>> {
        val _autoMigrationSpecsSet: MutableSet<Class<Any>> = HashSet<Class<Any>>()
        return _autoMigrationSpecsSet
    }

    override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<Class<out Any>, Any>): MutableList<VersionMigration> {
        val _autoMigrations: MutableList<VersionMigration> = ArrayList<VersionMigration>()
        // Declares a single step from version 1 to 2, the version given to the open-helper
        // delegate.
        _autoMigrations.add(VersionMigration(1, 2))
        return _autoMigrations
    }

    /**
     * Both branches return the same lazily built CardDao_Impl, which is created on the first call
     * and reused afterwards.
     */
    override fun getUserSession(): CardDaoInterface {
        return if (_cardDao != null) _cardDao.value else _cardDao.value
    }

    /**
     * Returns the shared QuickActionDao_Impl, which is built on the first call.
     */
    override fun getPreferences(): QuickActionDaoInterface {
        return if (_quickActionDao != null) _quickActionDao.value else _quickActionDao.value
    }

    /**
     * Returns the shared WalletDao_Impl typed as ScreenCommandHandler, which is built on the first
     * call.
     */
    override fun getNetworkState(): ScreenCommandHandler {
        return if (_walletDao != null) _walletDao.value else _walletDao.value
    }
}
