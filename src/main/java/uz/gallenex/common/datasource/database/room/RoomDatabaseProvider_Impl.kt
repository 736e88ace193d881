/*
 * Implements the database behind RoomDatabaseProvider with three recipient tables:
 * recent_recipients_info, recent_recipients_location_info and recent_recipients. createOpenHelper
 * wraps an anonymous RoomOpenHelper.Callback whose hooks create, drop, open and validate those
 * tables. It hands that callback to the SQLite helper factory taken from the
 * DatabaseConfiguration. The other overrides give the base class the tables to watch for
 * invalidation, the converter and migration lists, and a lazily built RecentRecipientsDaoImpl.
 * That DAO is cached in the volatile _screenState2 field. The open hook also writes the base
 * class's mDatabase, and the other hooks read its mCallbacks.
 */
package uz.gallenex.common.datasource.database.room

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Collections
import uz.myid.android.sdk.DatabaseConfiguration
import uz.myid.android.sdk.InvalidationTracker
import uz.myid.android.sdk.Migration1To2
import uz.myid.android.sdk.Migration2To3
import uz.myid.android.sdk.PaymentRepository2
import uz.myid.android.sdk.RecentRecipientsDaoImpl
import uz.myid.android.sdk.RoomDatabaseHelper
import uz.myid.android.sdk.RoomOpenHelper
import uz.myid.android.sdk.TableSchema

class RoomDatabaseProvider_Impl : RoomDatabaseProvider() {
  @Volatile
  @JvmField
  var _screenState2: RecentRecipientsDaoImpl? = null

  /**
   * Builds the helper that opens the on-disk file. The schema hooks below only run through the
   * callback passed to that helper, so opening the database with a different helper would skip
   * creation, validation and onOpen.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 3 passed to the callback is the schema version, and it matches the last step of
    // getAutoMigrations (2 to 3). The first trailing string is also written into room_master_table
    // by createAllTables, and the second is passed alongside it.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Callback(3) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Every table is keyed by a single column. Here that column is recipient_id, not id, so
        // two rows with the same recipient_id clash even if their id differs; IF NOT EXISTS leaves
        // an existing table untouched.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent_recipients_info` (`amount_ration` INTEGER NOT NULL, `category_id` INTEGER, `id` INTEGER NOT NULL, `logo_url` TEXT, `max_amount` INTEGER NOT NULL, `min_amount` INTEGER NOT NULL, `recipient_id` INTEGER NOT NULL, `short_name` TEXT NOT NULL, `full_name_en` TEXT, `full_name_ru` TEXT, `full_name_uz` TEXT, `title_en` TEXT, `title_ru` TEXT, `title_uz` TEXT, `type` TEXT, PRIMARY KEY(`recipient_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent_recipients_location_info` (`is_active` INTEGER, `latitude` REAL, `longitude` REAL, `recipient_id` INTEGER NOT NULL, `address_en` TEXT, `address_ru` TEXT, `address_uz` TEXT, PRIMARY KEY(`recipient_id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent_recipients` (`category_id` INTEGER, `category_name_en` TEXT, `category_name_ru` TEXT, `category_name_uz` TEXT, `id` INTEGER NOT NULL, `is_parent` INTEGER, `is_installment` INTEGER, `logo_file_name` TEXT, `logo_url` TEXT, `parent_id` INTEGER, `percentage` REAL, `phone` TEXT, `searched_time_in_millis` INTEGER NOT NULL, `description_en` TEXT, `description_ru` TEXT, `description_uz` TEXT, `name_en` TEXT, `name_ru` TEXT, `name_uz` TEXT, `work_time_en` TEXT, `work_time_ru` TEXT, `work_time_uz` TEXT, PRIMARY KEY(`id`))")
        // room_master_table holds one row with fixed id 42; INSERT OR REPLACE overwrites that row
        // on every call instead of adding a second one.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e0c6b856167a633d5b08f0a7f5b4e137')")
      }

      // Drops only the three data tables; room_master_table is left in place. The registered
      // callbacks are told of the destructive migration only after all drops have run.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `recent_recipients_info`")
        db.execSQL("DROP TABLE IF EXISTS `recent_recipients_location_info`")
        db.execSQL("DROP TABLE IF EXISTS `recent_recipients`")
        // mCallbacks belongs to the base class and may be null when no callbacks were registered,
        // so each hook checks it before iterating.
        if (mCallbacks != null) {
          for (_i in mCallbacks) {
            _i.onDestructiveMigration(db)
          }
        }
      }

      public override fun onCreate(db: SupportSQLiteDatabase) {
        if (mCallbacks != null) {
          for (_i in mCallbacks) {
            _i.onCreate(db)
          }
        }
      }

      // onOpen does not create tables; it wires the opened connection into the base class and
      // notifies listeners.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The connection is stored first, so mDatabase already points at it when the invalidation
        // tracker is initialised and when each callback's onOpen runs.
        mDatabase = db
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (_i in mCallbacks) {
            _i.onOpen(db)
          }
        }
      }

      // Runs before migrations. None of the CREATE statements in this file define FTS tables.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        RoomDatabaseHelper.dropFtsSyncTriggers(db)
      }

      // Builds the expected shape of each table, reads the real shape from db with
      // TableSchema.read, and compares them with equals. The tables are checked in a fixed order:
      // recent_recipients_info, recent_recipients_location_info, then recent_recipients. The first
      // mismatch returns at once, so later tables are not checked.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The initial capacity equals the column count of the table, here 15 for
        // recent_recipients_info; 7 and 22 below follow the same rule.
        val _columnsRecentRecipientsInfo: HashMap<String, TableSchema.Column> = HashMap<String,
            TableSchema.Column>(15)
        // Each Column takes the column name, the SQL type, whether it is NOT NULL, its position in
        // the primary key (0 if not part of it), a null default and the origin marker. For
        // example, amount_ration is INTEGER NOT NULL in the CREATE statement, so it is given true
        // and 0.
        _columnsRecentRecipientsInfo.put("amount_ration", TableSchema.Column("amount_ration",
            "INTEGER", true, 0, null, TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipientsInfo.put("category_id", TableSchema.Column("category_id", "INTEGER",
            false, 0, null, TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipientsInfo.put("id", TableSchema.Column("id", "INTEGER", true, 0, null,
            TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipientsInfo.put("logo_url", TableSchema.Column("logo_url", "TEXT", false, 0,
            null, TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipientsInfo.put("max_amount", TableSchema.Column("max_amount", "INTEGER",
            true, 0, null, TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipientsInfo.put("min_amount", TableSchema.Column("min_amount", "INTEGER",
            true, 0, null, TableSchema.CREATED_FROM_ENTITY))
        // recipient_id gets true and 1 because it is NOT NULL and the only PRIMARY KEY column. Any
        // change to a CREATE statement above must be mirrored in these entries, or validation
        // fails.
        _columnsRecentRecipientsInfo.put("recipient_id", TableSchema.Column("recipient_id", "INTEGER",
            true, 1, null, TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipientsInfo.put("short_name", TableSchema.Column("short_name", "TEXT", true,
            0, null, TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipientsInfo.put("full_name_en", TableSchema.Column("full_name_en", "TEXT",
            false, 0, null, TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipientsInfo.put("full_name_ru", TableSchema.Column("full_name_ru", "TEXT",
            false, 0, null, TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipientsInfo.put("full_name_uz", TableSchema.Column("full_name_uz", "TEXT",
            false, 0, null, TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipientsInfo.put("title_en", TableSchema.Column("title_en", "TEXT", false, 0,
            null, TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipientsInfo.put("title_ru", TableSchema.Column("title_ru", "TEXT", false, 0,
            null, TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipientsInfo.put("title_uz", TableSchema.Column("title_uz", "TEXT", false, 0,
            null, TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipientsInfo.put("type", TableSchema.Column("type", "TEXT", false, 0, null,
            TableSchema.CREATED_FROM_ENTITY))
        // The expected schema declares no foreign keys and no indices for this table.
        val _foreignKeysRecentRecipientsInfo: HashSet<TableSchema.ForeignKey> =
            HashSet<TableSchema.ForeignKey>(0)
        val _indicesRecentRecipientsInfo: HashSet<TableSchema.Index> = HashSet<TableSchema.Index>(0)
        val _infoRecentRecipientsInfo: TableSchema = TableSchema("recent_recipients_info",
            _columnsRecentRecipientsInfo, _foreignKeysRecentRecipientsInfo,
            _indicesRecentRecipientsInfo)
        val _existingRecentRecipientsInfo: TableSchema = TableSchema.read(db,
            "recent_recipients_info")
        // The failure message names the table and the entity class, then prints the expected and
        // found schemas, so a mismatch shows exactly which side differs.
        if (!_infoRecentRecipientsInfo.equals(_existingRecentRecipientsInfo)) {
          return RoomOpenHelper.ValidationResult(false,
              "recent_recipients_info(uz.gallenex.common.datasource.database.entity.recipient.RecentRecipientInfoEntity).\n"
                  + " Expected:\n" + _infoRecentRecipientsInfo + "\n" + " Found:\n" +
              _existingRecentRecipientsInfo)
        }
        val _columnsRecentRecipientsLocationInfo: HashMap<String, TableSchema.Column> =
            HashMap<String, TableSchema.Column>(7)
        _columnsRecentRecipientsLocationInfo.put("is_active", TableSchema.Column("is_active",
            "INTEGER", false, 0, null, TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipientsLocationInfo.put("latitude", TableSchema.Column("latitude", "REAL",
            false, 0, null, TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipientsLocationInfo.put("longitude", TableSchema.Column("longitude", "REAL",
            false, 0, null, TableSchema.CREATED_FROM_ENTITY))
        // As in the first table, recipient_id is the key here (position 1), so each recipient has
        // at most one location row.
        _columnsRecentRecipientsLocationInfo.put("recipient_id", TableSchema.Column("recipient_id",
            "INTEGER", true, 1, null, TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipientsLocationInfo.put("address_en", TableSchema.Column("address_en",
            "TEXT", false, 0, null, TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipientsLocationInfo.put("address_ru", TableSchema.Column("address_ru",
            "TEXT", false, 0, null, TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipientsLocationInfo.put("address_uz", TableSchema.Column("address_uz",
            "TEXT", false, 0, null, TableSchema.CREATED_FROM_ENTITY))
        val _foreignKeysRecentRecipientsLocationInfo: HashSet<TableSchema.ForeignKey> =
            HashSet<TableSchema.ForeignKey>(0)
        val _indicesRecentRecipientsLocationInfo: HashSet<TableSchema.Index> = HashSet<TableSchema.Index>(0)
        val _infoRecentRecipientsLocationInfo: TableSchema = TableSchema("recent_recipients_location_info",
            _columnsRecentRecipientsLocationInfo, _foreignKeysRecentRecipientsLocationInfo,
            _indicesRecentRecipientsLocationInfo)
        val _existingRecentRecipientsLocationInfo: TableSchema =
            TableSchema.read(db, "recent_recipients_location_info")
        if (!_infoRecentRecipientsLocationInfo.equals(_existingRecentRecipientsLocationInfo)) {
          return RoomOpenHelper.ValidationResult(false,
              "recent_recipients_location_info(uz.gallenex.common.datasource.database.entity.recipient.RecentRecipientLocationInfoEntity).\n"
                  + " Expected:\n" + _infoRecentRecipientsLocationInfo + "\n" + " Found:\n" +
              _existingRecentRecipientsLocationInfo)
        }
        // This table is keyed by id rather than recipient_id. searched_time_in_millis and id are
        // its only NOT NULL columns.
        val _columnsRecentRecipients: HashMap<String, TableSchema.Column> = HashMap<String,
            TableSchema.Column>(22)
        _columnsRecentRecipients.put("category_id", TableSchema.Column("category_id", "INTEGER", false, 0,
            null, TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipients.put("category_name_en", TableSchema.Column("category_name_en", "TEXT",
            false, 0, null, TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipients.put("category_name_ru", TableSchema.Column("category_name_ru", "TEXT",
            false, 0, null, TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipients.put("category_name_uz", TableSchema.Column("category_name_uz", "TEXT",
            false, 0, null, TableSchema.CREATED_FROM_ENTITY))
        // id is the primary key of recent_recipients (position 1). The id column in
        // recent_recipients_info, by contrast, is only NOT NULL.
        _columnsRecentRecipients.put("id", TableSchema.Column("id", "INTEGER", true, 1, null,
            TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipients.put("is_parent", TableSchema.Column("is_parent", "INTEGER", false, 0,
            null, TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipients.put("is_installment", TableSchema.Column("is_installment", "INTEGER",
            false, 0, null, TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipients.put("logo_file_name", TableSchema.Column("logo_file_name", "TEXT", false,
            0, null, TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipients.put("logo_url", TableSchema.Column("logo_url", "TEXT", false, 0, null,
            TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipients.put("parent_id", TableSchema.Column("parent_id", "INTEGER", false, 0,
            null, TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipients.put("percentage", TableSchema.Column("percentage", "REAL", false, 0, null,
            TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipients.put("phone", TableSchema.Column("phone", "TEXT", false, 0, null,
            TableSchema.CREATED_FROM_ENTITY))
        // searched_time_in_millis is the one non-key NOT NULL column of this table, so validation
        // fails if the on-disk column allows nulls.
        _columnsRecentRecipients.put("searched_time_in_millis", TableSchema.Column("searched_time_in_millis",
            "INTEGER", true, 0, null, TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipients.put("description_en", TableSchema.Column("description_en", "TEXT", false, 0,
            null, TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipients.put("description_ru", TableSchema.Column("description_ru", "TEXT", false, 0,
            null, TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipients.put("description_uz", TableSchema.Column("description_uz", "TEXT", false, 0,
            null, TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipients.put("name_en", TableSchema.Column("name_en", "TEXT", false, 0, null,
            TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipients.put("name_ru", TableSchema.Column("name_ru", "TEXT", false, 0, null,
            TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipients.put("name_uz", TableSchema.Column("name_uz", "TEXT", false, 0, null,
            TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipients.put("work_time_en", TableSchema.Column("work_time_en", "TEXT", false, 0,
            null, TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipients.put("work_time_ru", TableSchema.Column("work_time_ru", "TEXT", false, 0,
            null, TableSchema.CREATED_FROM_ENTITY))
        _columnsRecentRecipients.put("work_time_uz", TableSchema.Column("work_time_uz", "TEXT", false, 0,
            null, TableSchema.CREATED_FROM_ENTITY))
        val _foreignKeysRecentRecipients: HashSet<TableSchema.ForeignKey> =
            HashSet<TableSchema.ForeignKey>(0)
        val _indicesRecentRecipients: HashSet<TableSchema.Index> = HashSet<TableSchema.Index>(0)
        val _infoRecentRecipients: TableSchema = TableSchema("recent_recipients", _columnsRecentRecipients,
            _foreignKeysRecentRecipients, _indicesRecentRecipients)
        val _existingRecentRecipients: TableSchema = TableSchema.read(db, "recent_recipients")
        if (!_infoRecentRecipients.equals(_existingRecentRecipients)) {
          return RoomOpenHelper.ValidationResult(false,
              "recent_recipients(uz.gallenex.common.datasource.database.entity.recipient.RecentRecipientEntity).\n"
                  + " Expected:\n" + _infoRecentRecipients + "\n" + " Found:\n" + _existingRecentRecipients)
        }
        // Reached only when all three tables match; a null message goes with a successful result.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "e0c6b856167a633d5b08f0a7f5b4e137", "4a49c16616869314704fa6555b7f50c1")
    // The file name and context come from the DatabaseConfiguration. With androidx.sqlite, a null
    // name gives an in-memory database.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_openCallback).build()
    // The factory from the configuration builds the actual helper, so the SQLite implementation
    // can be swapped through config without touching this class.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Lists the three data tables whose writes the tracker watches. The shadow-table and view maps
   * are empty, because this schema has no FTS tables or views.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "recent_recipients_info",
        "recent_recipients_location_info", "recent_recipients")
  }

  /**
   * Declares PaymentRepository2 with an empty list of required converter classes.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>,
        List<Class<*>>>()
    _typeConvertersMap.put(PaymentRepository2::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Returns a fresh empty set each call: none of the migrations below needs a spec class.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<Any>> {
    val _autoMigrationSpecsSet: HashSet<Class<Any>> = HashSet<Class<Any>>()
    return _autoMigrationSpecsSet
  }

  /**
   * The argument is not read. The steps chain 1 to 2 and then 2 to 3, covering every version up to
   * the 3 given to the open callback, and are added in ascending order.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: LinkedHashMap<*, *>): List<Any> {
    val _autoMigrations: MutableList<Any> = mutableListOf()
    _autoMigrations.add(Migration1To2(1, 2))
    _autoMigrations.add(Migration2To3(2, 3))
    return _autoMigrations
  }

  /**
   * Lazily creates one RecentRecipientsDaoImpl per database instance using double-checked locking.
   * The unlocked read returns quickly once the field is set.
   */
  public override fun getScreenState2(): PaymentRepository2 {
    val screenState2 = _screenState2
    if (screenState2 != null) {
      return screenState2
    }
    // Locks on the database object and checks again, so two threads racing past the first null
    // check still construct only one DAO.
    return synchronized(this) {
      if (_screenState2 == null) {
        _screenState2 = RecentRecipientsDaoImpl(this)
      }
      // The field is read again inside the lock, where it was either found non-null or just
      // assigned.
      _screenState2!!
    }
  }
}
