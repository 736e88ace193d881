/*
 * Builds and opens the SQLite store behind LegacyCardWalletDatabase, which holds two tables,
 * card_table and wallet_table, at schema version 1. createOpenHelper gives the configured helper
 * factory a RoomOpenHelper. Its delegate creates, drops, validates and opens the tables, and
 * forwards each event to any RoomDatabase.Callback list held in mCallbacks. onOpen stores the
 * opened handle in mDatabase and starts the invalidation tracker, which watches both tables. The
 * DAO objects are made lazily against this instance, and clearAllTables empties both tables in one
 * transaction.
 */
package uz.gallenex.legacy.card.impl.db

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Collections
import uz.myid.android.sdk.CardDao
import uz.myid.android.sdk.CardDaoImpl
import uz.myid.android.sdk.DatabaseConfiguration
import uz.myid.android.sdk.InvalidationTracker
import uz.myid.android.sdk.AutoMigrationSpec
import uz.myid.android.sdk.Migration
import androidx.room.RoomDatabase
import uz.myid.android.sdk.RoomDatabaseHelper
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import uz.myid.android.sdk.WalletDao
import uz.myid.android.sdk.WalletDaoImpl

internal class LegacyCardWalletDatabase_Impl : LegacyCardWalletDatabase() {
  
  /**
   * Built on the first cardDao() call and reused afterwards. Kotlin's default lazy is
   * synchronized, so concurrent first calls still share one CardDaoImpl.
   */
  private val _cardDao: Lazy<CardDao> = lazy {
    CardDaoImpl(this)
  }
  
  /**
   * Follows the same lazy, single-instance rule as _cardDao, but for walletDao().
   */
  private val _walletDao: Lazy<WalletDao> = lazy {
    WalletDaoImpl(this)
  }
  
  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The number given to the delegate is the schema version. The first string after the delegate
    // equals the identity_hash value that createAllTables stores in room_master_table.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // card_table is keyed by identifier, not id, so two rows may share an id but not an
        // identifier. Nullability here must match the notNull flags in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `card_table` (`id` INTEGER NOT NULL, `identifier` TEXT NOT NULL, `amount` INTEGER, `name` TEXT NOT NULL, `bin` TEXT NOT NULL, `token` TEXT NOT NULL, `active` INTEGER, `expireDate` TEXT NOT NULL, `realPan` TEXT, `currency` TEXT, `currencyCode` INTEGER, `cardIssuingBank` TEXT NOT NULL, `maskedPan` TEXT NOT NULL, `phone` TEXT, `cardHolder` TEXT, `cardBrand` TEXT, `productType` TEXT, `isVirtual` INTEGER, `username` TEXT NOT NULL, PRIMARY KEY(`identifier`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `wallet_table` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `account` TEXT NOT NULL, `username` TEXT NOT NULL, `sOut` INTEGER, `currency` TEXT, `status` TEXT, `mfo` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // room_master_table keeps a single row for the identity hash. INSERT OR REPLACE overwrites
        // that row instead of failing when the statement runs again.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '960ceb361bd681db6ab4f76b3d0a8f28')")
      }

      // Drops only the two entity tables, then tells each callback that the data was destroyed.
      // When mCallbacks is null, the loop is skipped.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `card_table`")
        db.execSQL("DROP TABLE IF EXISTS `wallet_table`")
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
                _callback.onDestructiveMigration(db)
          }
        }
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
                _callback.onCreate(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase is set before the tracker and the callbacks run, so anything they do through
        // this database already has an open handle.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
                _callback.onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Clears FTS sync triggers before any migration step runs.
        RoomDatabaseHelper.dropFtsSyncTriggers(db)
      }

      // Compares the schema found on disk with the one the entities expect.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // Each expected column is listed with its name, SQL type, notNull flag, primary-key
        // position (0 means not in the key), default value and creation source. The whole
        // TableInfo is then compared with the one TableInfo.read builds from disk.
        val _columnsCardTable: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(19)
        _columnsCardTable.put("id", TableInfo.Column("id", "INTEGER", true, 0, null,
            1))
        // identifier has key position 1 and id has 0, which matches PRIMARY KEY(`identifier`). A
        // disk table keyed on id would make the two TableInfo objects unequal, and validation
        // would fail with the Expected/Found text.
        _columnsCardTable.put("identifier", TableInfo.Column("identifier", "TEXT", true, 1, null,
            1))
        _columnsCardTable.put("amount", TableInfo.Column("amount", "INTEGER", false, 0, null,
            1))
        _columnsCardTable.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            1))
        _columnsCardTable.put("bin", TableInfo.Column("bin", "TEXT", true, 0, null,
            1))
        _columnsCardTable.put("token", TableInfo.Column("token", "TEXT", true, 0, null,
            1))
        _columnsCardTable.put("active", TableInfo.Column("active", "INTEGER", false, 0, null,
            1))
        _columnsCardTable.put("expireDate", TableInfo.Column("expireDate", "TEXT", true, 0, null,
            1))
        _columnsCardTable.put("realPan", TableInfo.Column("realPan", "TEXT", false, 0, null,
            1))
        _columnsCardTable.put("currency", TableInfo.Column("currency", "TEXT", false, 0, null,
            1))
        _columnsCardTable.put("currencyCode", TableInfo.Column("currencyCode", "INTEGER", false, 0,
            null, 1))
        _columnsCardTable.put("cardIssuingBank", TableInfo.Column("cardIssuingBank", "TEXT", true, 0,
            null, 1))
        _columnsCardTable.put("maskedPan", TableInfo.Column("maskedPan", "TEXT", true, 0, null,
            1))
        _columnsCardTable.put("phone", TableInfo.Column("phone", "TEXT", false, 0, null,
            1))
        _columnsCardTable.put("cardHolder", TableInfo.Column("cardHolder", "TEXT", false, 0, null,
            1))
        _columnsCardTable.put("cardBrand", TableInfo.Column("cardBrand", "TEXT", false, 0, null,
            1))
        _columnsCardTable.put("productType", TableInfo.Column("productType", "TEXT", false, 0, null,
            1))
        _columnsCardTable.put("isVirtual", TableInfo.Column("isVirtual", "INTEGER", false, 0, null,
            1))
        _columnsCardTable.put("username", TableInfo.Column("username", "TEXT", true, 0, null,
            1))
        val _foreignKeysCardTable: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCardTable: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCardTable: TableInfo = TableInfo("card_table", _columnsCardTable,
            _foreignKeysCardTable, _indicesCardTable)
        val _existingCardTable: TableInfo = TableInfo.read(db, "card_table")
        // Returns at the first mismatching table, so a wallet_table problem is reported only after
        // card_table matches.
        if (!_infoCardTable.equals(_existingCardTable)) {
          return RoomOpenHelper.ValidationResult(false, "card_table(uz.gallenex.legacy.card.impl.db.entity.CardEntity).\n"
                  + " Expected:\n" + _infoCardTable + "\n"
                  + " Found:\n" + _existingCardTable)
        }
        val _columnsWalletTable: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
        // Unlike card_table, wallet_table is keyed by id at position 1.
        _columnsWalletTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            1))
        _columnsWalletTable.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            1))
        _columnsWalletTable.put("account", TableInfo.Column("account", "TEXT", true, 0, null,
            1))
        _columnsWalletTable.put("username", TableInfo.Column("username", "TEXT", true, 0, null,
            1))
        _columnsWalletTable.put("sOut", TableInfo.Column("sOut", "INTEGER", false, 0, null,
            1))
        _columnsWalletTable.put("currency", TableInfo.Column("currency", "TEXT", false, 0, null,
            1))
        _columnsWalletTable.put("status", TableInfo.Column("status", "TEXT", false, 0, null,
            1))
        _columnsWalletTable.put("mfo", TableInfo.Column("mfo", "TEXT", true, 0, null,
            1))
        val _foreignKeysWalletTable: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesWalletTable: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoWalletTable: TableInfo = TableInfo("wallet_table", _columnsWalletTable,
            _foreignKeysWalletTable, _indicesWalletTable)
        val _existingWalletTable: TableInfo = TableInfo.read(db, "wallet_table")
        if (!_infoWalletTable.equals(_existingWalletTable)) {
          return RoomOpenHelper.ValidationResult(false, "wallet_table(uz.gallenex.legacy.card.impl.db.entity.WalletEntity).\n"
                  + " Expected:\n" + _infoWalletTable + "\n"
                  + " Found:\n" + _existingWalletTable)
        }
        // Reached only when both tables match. The null message means there is no error to report.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "960ceb361bd681db6ab4f76b3d0a8f28", "0063c281aee65a5f58f7c6f0636a6ab7")
    // The helper config combines the caller's context and database name with the callback above.
    // The factory in config chooses the concrete SQLite implementation.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback)
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * No shadow tables or views are mapped, so only card_table and wallet_table are observed. A
   * write to either table marks queries on it as stale.
   */
  override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, HashMap<String, String>(0),
      HashMap<String, Set<String>>(0), "card_table","wallet_table")

  public override fun clearAllTables() {
    // Throws when called on the main thread, because the method does blocking deletes, a
    // checkpoint and a VACUUM.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `card_table`")
      _db.execSQL("DELETE FROM `wallet_table`")
      super.setTransactionSuccessful()
    } finally {
      // This cleanup runs even if a DELETE throws. The transaction ends and rolls back unless it
      // was marked successful, then a full WAL checkpoint is forced.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite refuses to VACUUM inside a transaction. When the caller already holds an outer
      // transaction, compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // Each DAO maps to an empty list, so no type converters have to be supplied when the database
    // is built.
    _typeConvertersMap.put(CardDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(WalletDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // Returns an empty list whatever specs are passed in, so no automatic migrations exist beyond
    // version 1.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  override fun cardDao(): CardDao {
    return _cardDao.value
  }

  override fun walletDao(): WalletDao {
    return _walletDao.value
  }
}
