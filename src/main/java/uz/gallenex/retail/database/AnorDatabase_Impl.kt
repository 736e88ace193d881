/*
 * Builds, checks and opens the app's local SQLite schema through Room, and hands out the
 * data-access objects that read and write it. createOpenHelper attaches a RoomOpenHelper delegate
 * whose createAllTables, onValidateSchema, onOpen and dropAllTables hooks create, verify, prepare
 * and remove the fourteen tables. The SQL, the expected TableInfo and the identity hash must all
 * describe the same schema. createInvalidationTracker names the same fourteen tables so observers
 * hear about writes, and clearAllTables empties them in one transaction before checkpointing and
 * vacuuming. Each DAO accessor builds its implementation once under a lock, stores it in a
 * volatile field and returns that instance on later calls.
 */
package uz.gallenex.retail.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Collections
import uz.myid.android.sdk.AccountHistoryStore
import uz.myid.android.sdk.AutoMigrationSpec
import uz.myid.android.sdk.CardDaoImpl
import uz.myid.android.sdk.ContactDao
import uz.myid.android.sdk.ContactDaoImpl
import uz.myid.android.sdk.TokenDao
import uz.myid.android.sdk.CreditsDaoImpl
import androidx.room.util.dropFtsSyncTriggers
import uz.myid.android.sdk.DatabaseConfiguration
import uz.myid.android.sdk.DepositDaoImpl
import uz.myid.android.sdk.DepositRepository
import uz.myid.android.sdk.EntityFieldDao
import uz.myid.android.sdk.InvalidationTracker
import uz.myid.android.sdk.Migration
import uz.myid.android.sdk.Migration37To38
import uz.myid.android.sdk.NotificationDao
import uz.myid.android.sdk.NotificationDaoImpl
import uz.myid.android.sdk.RecipientDaoImpl
import uz.myid.android.sdk.RecipientFieldDao
import uz.myid.android.sdk.RecipientFieldRepository
import uz.myid.android.sdk.RecipientGroupDaoImpl
import uz.myid.android.sdk.RecipientGroupStore
import uz.myid.android.sdk.RecipientRepository
import uz.myid.android.sdk.RecipientValueRepository
import uz.myid.android.sdk.RecipientsSaver
import uz.myid.android.sdk.ResponseFieldDaoImpl
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import uz.myid.android.sdk.TakenCreditsRepository
import uz.myid.android.sdk.TokenDaoImpl
import uz.myid.android.sdk.UserProfileRepository
import uz.myid.android.sdk.UserProfileRepositoryImpl
import uz.myid.android.sdk.WalletSource
import uz.myid.android.sdk.WalletSourceImpl

/**
 * Concrete Room subclass of AnorDatabase. The DAO accessors below override it and return cached
 * implementations. The database-level hooks are supplied here for Room to call while it builds and
 * runs the database: the open helper, the invalidation tracker, clearing, converters and
 * auto-migrations.
 */
class AnorDatabase_Impl : AnorDatabase() {
  // DAO instances, created on first access under the database lock
  @Volatile
  @JvmField
  public var _contactDao: ContactDaoImpl? = null

  @Volatile
  @JvmField
  public var _recipientDao: UserProfileRepositoryImpl? = null

  /**
   * Assigned here only by accountHistoryDao(), which caches a RecipientGroupDaoImpl and hands it
   * out typed as RecipientGroupStore. It stays null until that accessor first runs.
   */
  @Volatile
  @JvmField
  public var _recipientGroupDao: RecipientGroupDaoImpl? = null

  /**
   * Cache for categoryDao(): holds the RecipientDaoImpl that it returns as RecipientRepository.
   */
  @Volatile
  @JvmField
  public var _recipientValueDao: RecipientDaoImpl? = null

  /**
   * Cache for accountDao(). It holds a RecipientFieldDao instance that the accessor returns as
   * RecipientFieldRepository, and the field is declared with that concrete class rather than the
   * interface.
   */
  @Volatile
  @JvmField
  public var _accountDao: RecipientFieldDao? = null

  /**
   * Cache for cashBackDao(), which stores a RecipientValueRepository here and returns it typed as
   * RecipientsSaver.
   */
  @Volatile
  @JvmField
  public var _recipientValueRepository: RecipientValueRepository? = null

  /**
   * Cache for cardDao(): a CardDaoImpl returned through the AccountHistoryStore type.
   */
  @Volatile
  @JvmField
  public var _cardDao: CardDaoImpl? = null

  /**
   * Cache for userDao(), holding the WalletSourceImpl returned as WalletSource.
   */
  @Volatile
  @JvmField
  public var _walletsDao: WalletSourceImpl? = null

  /**
   * Cache for settingsDao(), holding the DepositDaoImpl returned as DepositRepository.
   */
  @Volatile
  @JvmField
  public var _depositDao: DepositDaoImpl? = null

  /**
   * Cache for recipientDao(), holding the CreditsDaoImpl returned as TakenCreditsRepository.
   */
  @Volatile
  @JvmField
  public var _creditsDao: CreditsDaoImpl? = null

  /**
   * Cache for paymentDao(), holding the ResponseFieldDaoImpl returned as EntityFieldDao.
   */
  @Volatile
  @JvmField
  public var _responseFieldDao: ResponseFieldDaoImpl? = null

  /**
   * Cache for notificationDao(). Nothing in this class sets it back to null, so once built the
   * instance stays for the life of this database object.
   */
  @Volatile
  @JvmField
  public var _notificationDao: NotificationDaoImpl? = null

  @Volatile
  @JvmField
  public var _tokenDao: TokenDaoImpl? = null

  /**
   * Returns the SQLite open helper Room uses for its connections. The RoomOpenHelper callback
   * wraps the delegate below and decides which hook runs. A new file gets createAllTables and
   * onCreate. An older version gets the configured migrations, including those from
   * getAutoMigrations, then onValidateSchema. onOpen always runs last. The delegate is constructed
   * with 38 as the schema version this code expects.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The factory from config picks the SQLite implementation, and the builder passes
    // config.context and config.name, so the file name comes from configuration. The two hash
    // strings after the delegate are the identity hash and the legacy hash that RoomOpenHelper
    // compares against room_master_table when it opens an existing file.
    val _openHelper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(RoomOpenHelper(config,
        object : RoomOpenHelper.Delegate(38) {
            // Runs on an empty file during creation, and again after dropAllTables when
            // RoomOpenHelper rebuilds destructively. Every statement uses IF NOT EXISTS, so a
            // table already present is left as it is rather than raising an error. Its shape is
            // then checked only by onValidateSchema.
            public override fun createAllTables(db: SupportSQLiteDatabase) {
                // card_number is the primary key, so a second row for the same card number
                // collides with the existing one instead of adding a row. amount is REAL and
                // created_date is stored as TEXT.
                db.execSQL("CREATE TABLE IF NOT EXISTS `recent_receiver` (`card_number` INTEGER NOT NULL, `card_name` TEXT NOT NULL, `amount` REAL NOT NULL, `created_date` TEXT NOT NULL, PRIMARY KEY(`card_number`))")
                // phone_number is the key, so the table holds at most one profile per phone
                // number. middle_name is the only column allowed to be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_profile` (`phone_number` TEXT NOT NULL, `first_name` TEXT NOT NULL, `last_name` TEXT NOT NULL, `middle_name` TEXT, `passport_series` TEXT NOT NULL, `passport_number` TEXT NOT NULL, `birth_date` TEXT NOT NULL, `pinfl` TEXT NOT NULL, `trans_id` TEXT NOT NULL, PRIMARY KEY(`phone_number`))")
                // categoryId is the only column besides id that must be non-null. Every other
                // recipient attribute may be NULL, including the three localized names.
                db.execSQL("CREATE TABLE IF NOT EXISTS `recipient` (`id` INTEGER NOT NULL, `shortName` TEXT, `type` TEXT, `params` TEXT, `logo` TEXT, `amountRatio` INTEGER, `minAmount` REAL, `maxAmount` REAL, `ord` INTEGER, `name_en` TEXT, `name_uz` TEXT, `name_ru` TEXT, `categoryId` INTEGER NOT NULL, `cashBack` TEXT, PRIMARY KEY(`id`))")
                // parentId is a plain nullable INTEGER with no foreign key, so a group may refer
                // to a parent id that no row holds.
                db.execSQL("CREATE TABLE IF NOT EXISTS `recipient_groups` (`id` INTEGER NOT NULL, `logo` TEXT, `ord` INTEGER, `parentId` INTEGER, `parentShortName` TEXT, `name_en` TEXT, `name_uz` TEXT, `name_ru` TEXT, PRIMARY KEY(`id`))")
                // No foreign key or index is declared on this table, yet recipient_value refers to
                // its id. Deleting a row here therefore also removes that row's values, through
                // the cascade declared on the other table.
                db.execSQL("CREATE TABLE IF NOT EXISTS `recipient_field` (`id` INTEGER NOT NULL, `name` TEXT, `type` TEXT, `contentType` TEXT, `validation` TEXT, `placeholder` TEXT, `mask` TEXT, `maskSymbol` TEXT, `lengthMin` INTEGER, `lengthMax` INTEGER, `requireField` TEXT, `optional` INTEGER, `output` INTEGER, `visibility` TEXT, `ord` INTEGER, `recipientId` INTEGER, `requestType` TEXT, `filterBy` TEXT, `name_en` TEXT, `name_uz` TEXT, `name_ru` TEXT, PRIMARY KEY(`id`))")
                // fieldId references recipient_field(id) with ON DELETE CASCADE, so deleting a
                // field row deletes its values. This holds only while foreign keys are enabled,
                // which onOpen does for each connection. fieldId is nullable, and a NULL fieldId
                // satisfies the constraint without matching any field. AUTOINCREMENT keeps SQLite
                // from reusing ids of deleted rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `recipient_value` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fieldId` INTEGER, `value` TEXT, `amount` INTEGER, `filterBy` TEXT, `ord` INTEGER, `name_en` TEXT, `name_uz` TEXT, `name_ru` TEXT, FOREIGN KEY(`fieldId`) REFERENCES `recipient_field`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // The index name and column must match the Index expected for recipient_value in
                // onValidateSchema, or validation fails on the index set.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_recipient_value_fieldId` ON `recipient_value` (`fieldId`)")
                // The primary key is token, not id. id is NOT NULL but may repeat across rows,
                // while two cards with the same token cannot coexist. maskedPan and balance are
                // the other required columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cards` (`id` INTEGER NOT NULL, `token` TEXT NOT NULL, `tokenExpiryDate` TEXT, `name` TEXT, `maskedPan` TEXT NOT NULL, `maskingAlg` INTEGER, `status` TEXT, `phone` TEXT, `balance` REAL NOT NULL, `balanceOther` REAL, `sms` INTEGER, `bin` TEXT, `username` TEXT, `color` INTEGER, `expireDate` TEXT, `active` INTEGER, `activatedDate` TEXT, `isDefaultCard` INTEGER, `cardHolder` TEXT, `cardIssuingBank` TEXT, `cardBrand` TEXT, `productType` TEXT, `isPrimary` INTEGER, `isVirtual` INTEGER, `stopCause` TEXT, `statusCode` TEXT, `currency` TEXT, `currencyCode` INTEGER, `ru` TEXT, `en` TEXT, `uz` TEXT, `extClientId` TEXT, `validity` INTEGER, `message` TEXT, PRIMARY KEY(`token`))")
                // Keyed by the account text, not by id. id must be present but is not unique on
                // its own.
                db.execSQL("CREATE TABLE IF NOT EXISTS `wallets` (`id` INTEGER NOT NULL, `username` TEXT, `mfo` TEXT, `account` TEXT NOT NULL, `currency` TEXT, `idOrder` TEXT, `name` TEXT, `sgn` TEXT, `bal` TEXT, `sOut` REAL, `lDate` TEXT, `dateOpen` TEXT, `status` TEXT, PRIMARY KEY(`account`))")
                // Like credits below, deposit uses a TEXT id as key and keeps every other value as
                // nullable TEXT, dates and sums included.
                db.execSQL("CREATE TABLE IF NOT EXISTS `deposit` (`id` TEXT NOT NULL, `errorCode` TEXT, `errorNote` TEXT, `transId` TEXT, `branch` TEXT, `clientCode` TEXT, `dep` TEXT, `code` TEXT, `name` TEXT, `currencyCode` TEXT, `acc` TEXT, `currency` TEXT, `nameDeposit` TEXT, `nameBank` TEXT, `dateOpen` TEXT, `dateClosed` TEXT, `percentage` TEXT, `debitAbility` TEXT, `creditAbility` TEXT, `closeAbility` TEXT, `deppercterm` TEXT, `minSum` TEXT, `minOst` TEXT, `minRefil` TEXT, `sroc` TEXT, `edSroc` TEXT, `capit` TEXT, `prcSaldo` TEXT, `sout` TEXT, `sout224` TEXT, `paymentDate` TEXT, PRIMARY KEY(`id`))")
                // Only balanceTotal, balanceOstatok, overdueDebt, used_amount, availableLimit and
                // insuranceDebt are REAL, and hasLimit is INTEGER. Everything else, amounts
                // included, is stored as nullable TEXT.
                db.execSQL("CREATE TABLE IF NOT EXISTS `credits` (`id` TEXT NOT NULL, `loanProdName` TEXT, `loanTarget` TEXT, `loanAmount` TEXT, `initialPayment` TEXT, `currency` TEXT, `startDate` TEXT, `expDate` TEXT, `rate` TEXT, `rateExp` TEXT, `graphType` TEXT, `nextLoanPaymentDate` TEXT, `nextLoanPaymentSum` TEXT, `delayDay` TEXT, `acc2` TEXT, `bprId` TEXT, `acc8` TEXT, `state` TEXT, `stateName` TEXT, `kredIdCB` TEXT, `grafMethod` TEXT, `saldo2Name` TEXT, `saldo2` TEXT, `saldo3` TEXT, `saldo3Name` TEXT, `saldo4` TEXT, `saldo4Name` TEXT, `saldo33` TEXT, `saldo33Name` TEXT, `saldo89` TEXT, `saldo89Name` TEXT, `saldo91` TEXT, `saldo91Name` TEXT, `saldo31` TEXT, `saldo31Name` TEXT, `saldo108` TEXT, `saldo108Name` TEXT, `saldoOutBal` TEXT, `saldo8` TEXT, `balanceTotal` REAL, `balanceOstatok` REAL, `overdueDebt` REAL, `used_amount` REAL, `saldo122` TEXT, `saldo124` TEXT, `saldo87` TEXT, `availableLimit` REAL, `url` TEXT, `packageFee` TEXT, `insuranceDebt` REAL, `limitEndDate` TEXT, `hasLimit` INTEGER, PRIMARY KEY(`id`))")
                // count, summaUZS and summaUZSPay are required, while the credit and installment
                // splits may be NULL. AUTOINCREMENT means new rows keep getting higher ids even
                // after the table is emptied with DELETE.
                db.execSQL("CREATE TABLE IF NOT EXISTS `credits_amount` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `count` INTEGER NOT NULL, `summaUZS` REAL NOT NULL, `summaUZSPay` REAL NOT NULL, `summaUZSCredit` REAL, `summaUZSPayCredit` REAL, `summaUZSInstallment` REAL, `summaUZSPayInstallment` REAL)")
                // Holds per-recipient labels in three languages. recipientId is not tied to the
                // recipient table by any foreign key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `response_field` (`id` INTEGER NOT NULL, `name` TEXT, `visibility` TEXT, `ord` INTEGER, `recipientId` INTEGER, `requestType` TEXT, `label_ru` TEXT, `label_uz` TEXT, `label_en` TEXT, PRIMARY KEY(`id`))")
                // All four columns are required, so an insert that leaves out the name or the date
                // fails the NOT NULL check.
                db.execSQL("CREATE TABLE IF NOT EXISTS `recent_credit_receiver` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `recipientId` INTEGER NOT NULL, `date` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // Rows get AUTOINCREMENT ids. Uniqueness of the stored account comes from the
                // index in the next statement, not from the key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `account_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `field_id` INTEGER NOT NULL, `account` TEXT NOT NULL)")
                // The UNIQUE index admits each account string once. A plain INSERT of an account
                // already present fails with a constraint error, whatever field_id it carries.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_account_history_account` ON `account_history` (`account`)")
                // Bookkeeping table that RoomOpenHelper reads on later opens to learn which schema
                // wrote the file.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on the fixed id keeps a single row and overwrites it on each
                // creation. The stored hash equals the identity hash passed to RoomOpenHelper at
                // the end of createOpenHelper, so a file created here passes the hash check on its
                // next open.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '69cea8c5c04572684e1a74636a8b300a')")
            }

            // Removes every entity table when RoomOpenHelper rebuilds the file destructively
            // instead of migrating, and all stored rows are lost. Each DROP uses IF EXISTS, so a
            // table missing from an older file does not stop the rest.
            public override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `recent_receiver`")
                db.execSQL("DROP TABLE IF EXISTS `user_profile`")
                db.execSQL("DROP TABLE IF EXISTS `recipient`")
                db.execSQL("DROP TABLE IF EXISTS `recipient_groups`")
                db.execSQL("DROP TABLE IF EXISTS `recipient_field`")
                db.execSQL("DROP TABLE IF EXISTS `recipient_value`")
                db.execSQL("DROP TABLE IF EXISTS `cards`")
                db.execSQL("DROP TABLE IF EXISTS `wallets`")
                db.execSQL("DROP TABLE IF EXISTS `deposit`")
                db.execSQL("DROP TABLE IF EXISTS `credits`")
                db.execSQL("DROP TABLE IF EXISTS `credits_amount`")
                db.execSQL("DROP TABLE IF EXISTS `response_field`")
                db.execSQL("DROP TABLE IF EXISTS `recent_credit_receiver`")
                db.execSQL("DROP TABLE IF EXISTS `account_history`")
                // mCallbacks is null when no callback was registered. Otherwise each callback
                // hears onDestructiveMigration after the drops and before createAllTables builds
                // the tables again.
                if (mCallbacks != null) {
                  for (_callback in mCallbacks!!) {
                    _callback.onDestructiveMigration(db)
                  }
                }
            }

            // Called once after createAllTables on a brand-new file. It only hands the freshly
            // created database to each registered callback, in list order.
            public override fun onCreate(db: SupportSQLiteDatabase) {
                if (mCallbacks != null) {
                  for (_callback in mCallbacks!!) {
                    _callback.onCreate(db)
                  }
                }
            }

            // Runs each time a connection is opened, after creation or migration and validation
            // have finished.
            public override fun onOpen(db: SupportSQLiteDatabase) {
                // mDatabase is set first so that the invalidation tracker and the callbacks below
                // already see this connection as the database's current one.
                mDatabase = db
                db.execSQL("PRAGMA foreign_keys = ON")
                // Initializes the invalidation tracker against this connection before any callback
                // receives it.
                internalInitInvalidationTracker(db)
                if (mCallbacks != null) {
                  for (_callback in mCallbacks!!) {
                    _callback.onOpen(db)
                  }
                }
            }

            // Runs before any migration step. dropFtsSyncTriggers removes the FTS content-sync
            // triggers Room may have installed, although this schema declares no FTS tables and
            // createInvalidationTracker passes an empty shadow-table map.
            public override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            // Compares the file's real schema with the one this code expects, table by table. For
            // each table it fills a column map, a foreign-key set and an index set, wraps them in
            // a TableInfo, and reads the actual TableInfo from the file. It returns a failed
            // result at the first mismatch, so later tables go unchecked. RoomOpenHelper turns a
            // failed result into an exception that stops the open.
            public override fun onValidateSchema(db: SupportSQLiteDatabase):
                RoomOpenHelper.ValidationResult {
                // Column arguments are name, declared type, notNull, primary-key position and
                // default value. Position 1 marks the first key column and 0 a column outside the
                // key. Here card_number gets (INTEGER, true, 1), matching PRIMARY
                // KEY(`card_number`) in createAllTables. The initial capacity 4 equals the number
                // of columns put and only sizes the map.
                val _columnsRecentReceiver: HashMap<String, TableInfo.Column> = HashMap<String,
                    TableInfo.Column>(4)
                _columnsRecentReceiver.put("card_number", Column("card_number", "INTEGER", true, 1,
                    null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRecentReceiver.put("card_name", Column("card_name", "TEXT", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecentReceiver.put("amount", Column("amount", "REAL", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecentReceiver.put("created_date", Column("created_date", "TEXT", true, 0,
                    null, TableInfo.CREATED_FROM_ENTITY))
                // Empty sets declare that recent_receiver is expected to have no foreign keys and
                // no indices.
                val _foreignKeysRecentReceiver: HashSet<TableInfo.ForeignKey> =
                    HashSet<TableInfo.ForeignKey>(0)
                val _indicesRecentReceiver: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoRecentReceiver: TableInfo = TableInfo("recent_receiver",
                    _columnsRecentReceiver, _foreignKeysRecentReceiver, _indicesRecentReceiver)
                // TableInfo.read builds the same kind of description from the live file's table
                // metadata. A table missing from the file reads back with no columns and so fails
                // the comparison.
                val _existingRecentReceiver: TableInfo = TableInfo.read(db, "recent_receiver")
                // Columns sit in maps keyed by name, so the order of columns in the CREATE
                // statement does not matter. Only each column's attributes and the key,
                // foreign-key and index sets are compared.
                if (!_infoRecentReceiver.equals(_existingRecentReceiver)) {
                  // The message gives the table name, then the entity class in parentheses, then
                  // the expected and found descriptions on separate lines, which shows exactly
                  // which attribute drifted.
                  return RoomOpenHelper.ValidationResult(false, ("recent_receiver(uz.gallenex.retail.database.model.RecentCardReceiver).\n"
                          + " Expected:\n" + _infoRecentReceiver + "\n" + " Found:\n" +
                          _existingRecentReceiver))
                }
                // user_profile expects nine columns, with phone_number at key position 1. Only
                // middle_name has notNull false, mirroring the single nullable column in the
                // CREATE statement.
                val _columnsUserProfile: HashMap<String, TableInfo.Column> = HashMap<String,
                    TableInfo.Column>(9)
                _columnsUserProfile.put("phone_number", Column("phone_number", "TEXT", true, 1, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsUserProfile.put("first_name", Column("first_name", "TEXT", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsUserProfile.put("last_name", Column("last_name", "TEXT", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsUserProfile.put("middle_name", Column("middle_name", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsUserProfile.put("passport_series", Column("passport_series", "TEXT", true, 0,
                    null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUserProfile.put("passport_number", Column("passport_number", "TEXT", true, 0,
                    null, TableInfo.CREATED_FROM_ENTITY))
                _columnsUserProfile.put("birth_date", Column("birth_date", "TEXT", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsUserProfile.put("pinfl", Column("pinfl", "TEXT", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsUserProfile.put("trans_id", Column("trans_id", "TEXT", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysUserProfile: HashSet<TableInfo.ForeignKey> =
                    HashSet<TableInfo.ForeignKey>(0)
                val _indicesUserProfile: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoUserProfile: TableInfo = TableInfo("user_profile", _columnsUserProfile,
                    _foreignKeysUserProfile, _indicesUserProfile)
                val _existingUserProfile: TableInfo = TableInfo.read(db, "user_profile")
                if (!_infoUserProfile.equals(_existingUserProfile)) {
                  return RoomOpenHelper.ValidationResult(false, ("user_profile(uz.gallenex.retail.database.model.UserProfile).\n"
                          + " Expected:\n" + _infoUserProfile + "\n" + " Found:\n" +
                          _existingUserProfile))
                }
                // Fourteen recipient columns are expected, with id as the key and categoryId as
                // the only other notNull entry. A file whose categoryId allowed NULL would fail
                // here even if every stored row had a value.
                val _columnsRecipient: HashMap<String, TableInfo.Column> = HashMap<String,
                    TableInfo.Column>(14)
                _columnsRecipient.put("id", Column("id", "INTEGER", true, 1, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipient.put("shortName", Column("shortName", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipient.put("type", Column("type", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipient.put("params", Column("params", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipient.put("logo", Column("logo", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipient.put("amountRatio", Column("amountRatio", "INTEGER", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipient.put("minAmount", Column("minAmount", "REAL", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipient.put("maxAmount", Column("maxAmount", "REAL", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipient.put("ord", Column("ord", "INTEGER", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipient.put("name_en", Column("name_en", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipient.put("name_uz", Column("name_uz", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipient.put("name_ru", Column("name_ru", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipient.put("categoryId", Column("categoryId", "INTEGER", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipient.put("cashBack", Column("cashBack", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysRecipient: HashSet<TableInfo.ForeignKey> =
                    HashSet<TableInfo.ForeignKey>(0)
                val _indicesRecipient: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoRecipient: TableInfo = TableInfo("recipient", _columnsRecipient,
                    _foreignKeysRecipient, _indicesRecipient)
                val _existingRecipient: TableInfo = TableInfo.read(db, "recipient")
                if (!_infoRecipient.equals(_existingRecipient)) {
                  return RoomOpenHelper.ValidationResult(false,
                      ("recipient(uz.gallenex.retail.database.model.EntityRecipient).\n"
                          + " Expected:\n" + _infoRecipient + "\n" + " Found:\n" +
                          _existingRecipient))
                }
                // For recipient_groups only id is notNull. parentId and parentShortName are plain
                // columns, with no foreign key declared in the set below.
                val _columnsRecipientGroups: HashMap<String, TableInfo.Column> =
                    HashMap<String, TableInfo.Column>(8)
                _columnsRecipientGroups.put("id", Column("id", "INTEGER", true, 1, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientGroups.put("logo", Column("logo", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientGroups.put("ord", Column("ord", "INTEGER", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientGroups.put("parentId", Column("parentId", "INTEGER", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientGroups.put("parentShortName", Column("parentShortName", "TEXT",
                    false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientGroups.put("name_en", Column("name_en", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientGroups.put("name_uz", Column("name_uz", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientGroups.put("name_ru", Column("name_ru", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysRecipientGroups: HashSet<TableInfo.ForeignKey> =
                    HashSet<TableInfo.ForeignKey>(0)
                val _indicesRecipientGroups: HashSet<TableInfo.Index> =
                    HashSet<TableInfo.Index>(0)
                val _infoRecipientGroups: TableInfo = TableInfo("recipient_groups",
                    _columnsRecipientGroups, _foreignKeysRecipientGroups, _indicesRecipientGroups)
                val _existingRecipientGroups: TableInfo = TableInfo.read(db, "recipient_groups")
                if (!_infoRecipientGroups.equals(_existingRecipientGroups)) {
                  return RoomOpenHelper.ValidationResult(false,
                      ("recipient_groups(uz.gallenex.retail.database.model.EntityRecipientGroup).\n"
                          + " Expected:\n" + _infoRecipientGroups + "\n" + " Found:\n" +
                          _existingRecipientGroups))
                }
                // recipient_field has 21 columns, and all but id may be NULL. No foreign keys or
                // indices are expected on this side, even though recipient_value points here.
                val _columnsRecipientField: HashMap<String, TableInfo.Column> = HashMap<String,
                    TableInfo.Column>(21)
                _columnsRecipientField.put("id", Column("id", "INTEGER", true, 1, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientField.put("name", Column("name", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientField.put("type", Column("type", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientField.put("contentType", Column("contentType", "TEXT", false, 0,
                    null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientField.put("validation", Column("validation", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientField.put("placeholder", Column("placeholder", "TEXT", false, 0,
                    null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientField.put("mask", Column("mask", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientField.put("maskSymbol", Column("maskSymbol", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientField.put("lengthMin", Column("lengthMin", "INTEGER", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientField.put("lengthMax", Column("lengthMax", "INTEGER", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientField.put("requireField", Column("requireField", "TEXT", false, 0,
                    null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientField.put("optional", Column("optional", "INTEGER", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientField.put("output", Column("output", "INTEGER", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientField.put("visibility", Column("visibility", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientField.put("ord", Column("ord", "INTEGER", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientField.put("recipientId", Column("recipientId", "INTEGER", false, 0,
                    null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientField.put("requestType", Column("requestType", "TEXT", false, 0,
                    null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientField.put("filterBy", Column("filterBy", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientField.put("name_en", Column("name_en", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientField.put("name_uz", Column("name_uz", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientField.put("name_ru", Column("name_ru", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysRecipientField: HashSet<TableInfo.ForeignKey> =
                    HashSet<TableInfo.ForeignKey>(0)
                val _indicesRecipientField: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoRecipientField: TableInfo = TableInfo("recipient_field",
                    _columnsRecipientField, _foreignKeysRecipientField, _indicesRecipientField)
                val _existingRecipientField: TableInfo = TableInfo.read(db, "recipient_field")
                if (!_infoRecipientField.equals(_existingRecipientField)) {
                  return RoomOpenHelper.ValidationResult(false,
                      ("recipient_field(uz.gallenex.retail.database.model.EntityRecipientField).\n"
                          + " Expected:\n" + _infoRecipientField + "\n" + " Found:\n" +
                          _existingRecipientField))
                }
                // For recipient_value the id is described as INTEGER, notNull, key position 1.
                // AUTOINCREMENT is not one of the Column attributes, so it plays no part in the
                // comparison.
                val _columnsRecipientValue: HashMap<String, TableInfo.Column> = HashMap<String,
                    TableInfo.Column>(9)
                _columnsRecipientValue.put("id", Column("id", "INTEGER", true, 1, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientValue.put("fieldId", Column("fieldId", "INTEGER", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientValue.put("value", Column("value", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientValue.put("amount", Column("amount", "INTEGER", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientValue.put("filterBy", Column("filterBy", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientValue.put("ord", Column("ord", "INTEGER", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientValue.put("name_en", Column("name_en", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientValue.put("name_uz", Column("name_uz", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecipientValue.put("name_ru", Column("name_ru", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                // ForeignKey arguments are the referenced table, ON DELETE action, ON UPDATE
                // action, local columns and referenced columns. This expects fieldId to point at
                // recipient_field.id with CASCADE on delete and NO ACTION on update, matching the
                // FOREIGN KEY clause in createAllTables. Swapping the two action strings would
                // fail validation.
                val _foreignKeysRecipientValue: HashSet<TableInfo.ForeignKey> =
                    HashSet<TableInfo.ForeignKey>(1)
                _foreignKeysRecipientValue.add(ForeignKey("recipient_field", "CASCADE", "NO ACTION",
                    listOf("fieldId"), listOf("id")))
                // Index arguments are name, unique flag, columns and sort orders. The non-unique
                // ASC index on fieldId must carry exactly the name used in createAllTables.
                val _indicesRecipientValue: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
                _indicesRecipientValue.add(Index("index_recipient_value_fieldId", false,
                    listOf("fieldId"), listOf("ASC")))
                val _infoRecipientValue: TableInfo = TableInfo("recipient_value",
                    _columnsRecipientValue, _foreignKeysRecipientValue, _indicesRecipientValue)
                val _existingRecipientValue: TableInfo = TableInfo.read(db, "recipient_value")
                if (!_infoRecipientValue.equals(_existingRecipientValue)) {
                  return RoomOpenHelper.ValidationResult(false,
                      ("recipient_value(uz.gallenex.retail.database.model.EntityRecipientValue).\n"
                          + " Expected:\n" + _infoRecipientValue + "\n" + " Found:\n" +
                          _existingRecipientValue))
                }
                // In cards, id is notNull with key position 0 while token has position 1, so the
                // check requires token as the primary key. 34 columns are expected, and maskedPan
                // and balance are the only other notNull ones.
                val _columnsCards: HashMap<String, TableInfo.Column> = HashMap<String,
                    TableInfo.Column>(34)
                _columnsCards.put("id", Column("id", "INTEGER", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("token", Column("token", "TEXT", true, 1, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("tokenExpiryDate", Column("tokenExpiryDate", "TEXT", false, 0,
                    null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("name", Column("name", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("maskedPan", Column("maskedPan", "TEXT", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("maskingAlg", Column("maskingAlg", "INTEGER", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("status", Column("status", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("phone", Column("phone", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("balance", Column("balance", "REAL", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("balanceOther", Column("balanceOther", "REAL", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("sms", Column("sms", "INTEGER", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("bin", Column("bin", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("username", Column("username", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("color", Column("color", "INTEGER", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("expireDate", Column("expireDate", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("active", Column("active", "INTEGER", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("activatedDate", Column("activatedDate", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("isDefaultCard", Column("isDefaultCard", "INTEGER", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("cardHolder", Column("cardHolder", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("cardIssuingBank", Column("cardIssuingBank", "TEXT", false, 0,
                    null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("cardBrand", Column("cardBrand", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("productType", Column("productType", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("isPrimary", Column("isPrimary", "INTEGER", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("isVirtual", Column("isVirtual", "INTEGER", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("stopCause", Column("stopCause", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("statusCode", Column("statusCode", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("currency", Column("currency", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("currencyCode", Column("currencyCode", "INTEGER", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("ru", Column("ru", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("en", Column("en", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("uz", Column("uz", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("extClientId", Column("extClientId", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("validity", Column("validity", "INTEGER", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCards.put("message", Column("message", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysCards: HashSet<TableInfo.ForeignKey> =
                    HashSet<TableInfo.ForeignKey>(0)
                val _indicesCards: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoCards: TableInfo = TableInfo("cards", _columnsCards, _foreignKeysCards,
                    _indicesCards)
                val _existingCards: TableInfo = TableInfo.read(db, "cards")
                if (!_infoCards.equals(_existingCards)) {
                  return RoomOpenHelper.ValidationResult(false,
                      ("cards(uz.gallenex.retail.ui.main.fragments.cards.model.Card).\n"
                          + " Expected:\n" + _infoCards + "\n" + " Found:\n" + _existingCards))
                }
                // In wallets, account carries key position 1 and id position 0, matching PRIMARY
                // KEY(`account`). sOut is the only REAL column, while bal is TEXT.
                val _columnsWallets: HashMap<String, TableInfo.Column> = HashMap<String,
                    TableInfo.Column>(13)
                _columnsWallets.put("id", Column("id", "INTEGER", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsWallets.put("username", Column("username", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsWallets.put("mfo", Column("mfo", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsWallets.put("account", Column("account", "TEXT", true, 1, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsWallets.put("currency", Column("currency", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsWallets.put("idOrder", Column("idOrder", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsWallets.put("name", Column("name", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsWallets.put("sgn", Column("sgn", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsWallets.put("bal", Column("bal", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsWallets.put("sOut", Column("sOut", "REAL", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsWallets.put("lDate", Column("lDate", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsWallets.put("dateOpen", Column("dateOpen", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsWallets.put("status", Column("status", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysWallets: HashSet<TableInfo.ForeignKey> =
                    HashSet<TableInfo.ForeignKey>(0)
                val _indicesWallets: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoWallets: TableInfo = TableInfo("wallets", _columnsWallets,
                    _foreignKeysWallets, _indicesWallets)
                val _existingWallets: TableInfo = TableInfo.read(db, "wallets")
                if (!_infoWallets.equals(_existingWallets)) {
                  return RoomOpenHelper.ValidationResult(false,
                      ("wallets(uz.gallenex.retail.ui.main.fragments.cards.model.Wallet).\n"
                          + " Expected:\n" + _infoWallets + "\n" + " Found:\n" + _existingWallets))
                }
                // deposit expects 31 columns, all TEXT, with id as the TEXT key. A column stored
                // in the file under a numeric type would fail the type comparison.
                val _columnsDeposit: HashMap<String, TableInfo.Column> = HashMap<String,
                    TableInfo.Column>(31)
                _columnsDeposit.put("id", Column("id", "TEXT", true, 1, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsDeposit.put("errorCode", Column("errorCode", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsDeposit.put("errorNote", Column("errorNote", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsDeposit.put("transId", Column("transId", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsDeposit.put("branch", Column("branch", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsDeposit.put("clientCode", Column("clientCode", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsDeposit.put("dep", Column("dep", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsDeposit.put("code", Column("code", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsDeposit.put("name", Column("name", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsDeposit.put("currencyCode", Column("currencyCode", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsDeposit.put("acc", Column("acc", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsDeposit.put("currency", Column("currency", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsDeposit.put("nameDeposit", Column("nameDeposit", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsDeposit.put("nameBank", Column("nameBank", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsDeposit.put("dateOpen", Column("dateOpen", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsDeposit.put("dateClosed", Column("dateClosed", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsDeposit.put("percentage", Column("percentage", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsDeposit.put("debitAbility", Column("debitAbility", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsDeposit.put("creditAbility", Column("creditAbility", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsDeposit.put("closeAbility", Column("closeAbility", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsDeposit.put("deppercterm", Column("deppercterm", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsDeposit.put("minSum", Column("minSum", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsDeposit.put("minOst", Column("minOst", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsDeposit.put("minRefil", Column("minRefil", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsDeposit.put("sroc", Column("sroc", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsDeposit.put("edSroc", Column("edSroc", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsDeposit.put("capit", Column("capit", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsDeposit.put("prcSaldo", Column("prcSaldo", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsDeposit.put("sout", Column("sout", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsDeposit.put("sout224", Column("sout224", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsDeposit.put("paymentDate", Column("paymentDate", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysDeposit: HashSet<TableInfo.ForeignKey> =
                    HashSet<TableInfo.ForeignKey>(0)
                val _indicesDeposit: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoDeposit: TableInfo = TableInfo("deposit", _columnsDeposit,
                    _foreignKeysDeposit, _indicesDeposit)
                val _existingDeposit: TableInfo = TableInfo.read(db, "deposit")
                if (!_infoDeposit.equals(_existingDeposit)) {
                  return RoomOpenHelper.ValidationResult(false,
                      ("deposit(uz.gallenex.retail.ui.main.fragments.home.model.TakenDeposit).\n"
                          + " Expected:\n" + _infoDeposit + "\n" + " Found:\n" + _existingDeposit))
                }
                // The 52 credits columns are checked one by one. The REAL and INTEGER columns from
                // createAllTables must keep those types, and every column except id must stay
                // nullable.
                val _columnsCredits: HashMap<String, TableInfo.Column> = HashMap<String,
                    TableInfo.Column>(52)
                _columnsCredits.put("id", Column("id", "TEXT", true, 1, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("loanProdName", Column("loanProdName", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("loanTarget", Column("loanTarget", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("loanAmount", Column("loanAmount", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("initialPayment", Column("initialPayment", "TEXT", false, 0,
                    null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("currency", Column("currency", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("startDate", Column("startDate", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("expDate", Column("expDate", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("rate", Column("rate", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("rateExp", Column("rateExp", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("graphType", Column("graphType", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("nextLoanPaymentDate", Column("nextLoanPaymentDate", "TEXT",
                    false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("nextLoanPaymentSum", Column("nextLoanPaymentSum", "TEXT",
                    false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("delayDay", Column("delayDay", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("acc2", Column("acc2", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("bprId", Column("bprId", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("acc8", Column("acc8", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("state", Column("state", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("stateName", Column("stateName", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("kredIdCB", Column("kredIdCB", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("grafMethod", Column("grafMethod", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("saldo2Name", Column("saldo2Name", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("saldo2", Column("saldo2", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("saldo3", Column("saldo3", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("saldo3Name", Column("saldo3Name", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("saldo4", Column("saldo4", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("saldo4Name", Column("saldo4Name", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("saldo33", Column("saldo33", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("saldo33Name", Column("saldo33Name", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("saldo89", Column("saldo89", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("saldo89Name", Column("saldo89Name", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("saldo91", Column("saldo91", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("saldo91Name", Column("saldo91Name", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("saldo31", Column("saldo31", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("saldo31Name", Column("saldo31Name", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("saldo108", Column("saldo108", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("saldo108Name", Column("saldo108Name", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("saldoOutBal", Column("saldoOutBal", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("saldo8", Column("saldo8", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("balanceTotal", Column("balanceTotal", "REAL", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("balanceOstatok", Column("balanceOstatok", "REAL", false, 0,
                    null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("overdueDebt", Column("overdueDebt", "REAL", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("used_amount", Column("used_amount", "REAL", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("saldo122", Column("saldo122", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("saldo124", Column("saldo124", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("saldo87", Column("saldo87", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("availableLimit", Column("availableLimit", "REAL", false, 0,
                    null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("url", Column("url", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("packageFee", Column("packageFee", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("insuranceDebt", Column("insuranceDebt", "REAL", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("limitEndDate", Column("limitEndDate", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCredits.put("hasLimit", Column("hasLimit", "INTEGER", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysCredits: HashSet<TableInfo.ForeignKey> =
                    HashSet<TableInfo.ForeignKey>(0)
                val _indicesCredits: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoCredits: TableInfo = TableInfo("credits", _columnsCredits,
                    _foreignKeysCredits, _indicesCredits)
                val _existingCredits: TableInfo = TableInfo.read(db, "credits")
                if (!_infoCredits.equals(_existingCredits)) {
                  return RoomOpenHelper.ValidationResult(false,
                      ("credits(uz.gallenex.retail.ui.main.fragments.home.model.TakenCredit).\n"
                          + " Expected:\n" + _infoCredits + "\n" + " Found:\n" + _existingCredits))
                }
                // credits_amount has four notNull columns (id, count, summaUZS, summaUZSPay) and
                // four nullable REAL splits, with id as the key at position 1.
                val _columnsCreditsAmount: HashMap<String, TableInfo.Column> = HashMap<String,
                    TableInfo.Column>(8)
                _columnsCreditsAmount.put("id", Column("id", "INTEGER", true, 1, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCreditsAmount.put("count", Column("count", "INTEGER", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCreditsAmount.put("summaUZS", Column("summaUZS", "REAL", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCreditsAmount.put("summaUZSPay", Column("summaUZSPay", "REAL", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsCreditsAmount.put("summaUZSCredit", Column("summaUZSCredit", "REAL", false, 0,
                    null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCreditsAmount.put("summaUZSPayCredit", Column("summaUZSPayCredit", "REAL",
                    false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCreditsAmount.put("summaUZSInstallment", Column("summaUZSInstallment", "REAL",
                    false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsCreditsAmount.put("summaUZSPayInstallment", Column("summaUZSPayInstallment",
                    "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysCreditsAmount: HashSet<TableInfo.ForeignKey> =
                    HashSet<TableInfo.ForeignKey>(0)
                val _indicesCreditsAmount: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoCreditsAmount: TableInfo = TableInfo("credits_amount",
                    _columnsCreditsAmount, _foreignKeysCreditsAmount, _indicesCreditsAmount)
                val _existingCreditsAmount: TableInfo = TableInfo.read(db, "credits_amount")
                if (!_infoCreditsAmount.equals(_existingCreditsAmount)) {
                  return RoomOpenHelper.ValidationResult(false,
                      ("credits_amount(uz.gallenex.retail.ui.main.fragments.home.model.TakenCreditsModel).\n"
                          + " Expected:\n" + _infoCreditsAmount + "\n" + " Found:\n" +
                          _existingCreditsAmount))
                }
                // response_field expects nine columns: id is the key and all others are nullable,
                // including the three label columns named by language suffix.
                val _columnsResponseField: HashMap<String, TableInfo.Column> = HashMap<String,
                    TableInfo.Column>(9)
                _columnsResponseField.put("id", Column("id", "INTEGER", true, 1, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsResponseField.put("name", Column("name", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsResponseField.put("visibility", Column("visibility", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsResponseField.put("ord", Column("ord", "INTEGER", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsResponseField.put("recipientId", Column("recipientId", "INTEGER", false, 0,
                    null, TableInfo.CREATED_FROM_ENTITY))
                _columnsResponseField.put("requestType", Column("requestType", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsResponseField.put("label_ru", Column("label_ru", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsResponseField.put("label_uz", Column("label_uz", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsResponseField.put("label_en", Column("label_en", "TEXT", false, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysResponseField: HashSet<TableInfo.ForeignKey> =
                    HashSet<TableInfo.ForeignKey>(0)
                val _indicesResponseField: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
                val _infoResponseField: TableInfo = TableInfo("response_field",
                    _columnsResponseField, _foreignKeysResponseField, _indicesResponseField)
                val _existingResponseField: TableInfo = TableInfo.read(db, "response_field")
                if (!_infoResponseField.equals(_existingResponseField)) {
                  return RoomOpenHelper.ValidationResult(false,
                      ("response_field(uz.gallenex.retail.database.model.EntityResponseField).\n"
                          + " Expected:\n" + _infoResponseField + "\n" + " Found:\n" +
                          _existingResponseField))
                }
                // recent_credit_receiver expects every column to be notNull, matching the CREATE
                // statement where all four are NOT NULL, with id as the key.
                val _columnsRecentCreditReceiver: HashMap<String, TableInfo.Column> =
                    HashMap<String, TableInfo.Column>(4)
                _columnsRecentCreditReceiver.put("id", Column("id", "INTEGER", true, 1, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecentCreditReceiver.put("name", Column("name", "TEXT", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsRecentCreditReceiver.put("recipientId", Column("recipientId", "INTEGER", true,
                    0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsRecentCreditReceiver.put("date", Column("date", "TEXT", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysRecentCreditReceiver: HashSet<TableInfo.ForeignKey> =
                    HashSet<TableInfo.ForeignKey>(0)
                val _indicesRecentCreditReceiver: HashSet<TableInfo.Index> =
                    HashSet<TableInfo.Index>(0)
                val _infoRecentCreditReceiver: TableInfo = TableInfo("recent_credit_receiver",
                    _columnsRecentCreditReceiver, _foreignKeysRecentCreditReceiver,
                    _indicesRecentCreditReceiver)
                val _existingRecentCreditReceiver: TableInfo = TableInfo.read(db,
                    "recent_credit_receiver")
                if (!_infoRecentCreditReceiver.equals(_existingRecentCreditReceiver)) {
                  return RoomOpenHelper.ValidationResult(false,
                      ("recent_credit_receiver(uz.gallenex.retail.database.model.RecentCreditReceiver).\n"
                          + " Expected:\n" + _infoRecentCreditReceiver + "\n" + " Found:\n" +
                          _existingRecentCreditReceiver))
                }
                // account_history expects three notNull columns, with id as the key.
                val _columnsAccountHistory: HashMap<String, TableInfo.Column> =
                    HashMap<String, TableInfo.Column>(3)
                _columnsAccountHistory.put("id", Column("id", "INTEGER", true, 1, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsAccountHistory.put("field_id", Column("field_id", "INTEGER", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                _columnsAccountHistory.put("account", Column("account", "TEXT", true, 0, null,
                    TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysAccountHistory: HashSet<TableInfo.ForeignKey> =
                    HashSet<TableInfo.ForeignKey>(0)
                // The expected index is unique (true) on account, ASC. A non-unique index of the
                // same name in the file would differ in that flag and fail validation.
                val _indicesAccountHistory: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
                _indicesAccountHistory.add(Index("index_account_history_account", true,
                    listOf("account"), listOf("ASC")))
                val _infoAccountHistory: TableInfo = TableInfo("account_history",
                    _columnsAccountHistory, _foreignKeysAccountHistory, _indicesAccountHistory)
                val _existingAccountHistory: TableInfo = TableInfo.read(db, "account_history")
                if (!_infoAccountHistory.equals(_existingAccountHistory)) {
                  return RoomOpenHelper.ValidationResult(false,
                      ("account_history(uz.gallenex.retail.database.model.EntityAccountHistory).\n"
                          + " Expected:\n" + _infoAccountHistory + "\n" + " Found:\n" +
                          _existingAccountHistory))
                }
                // Reached only when all fourteen tables matched, and the success result carries no
                // message.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "69cea8c5c04572684e1a74636a8b300a", "64552448b51b7dca1cc581bd1da5ebc0"))
        .build())
    // The helper is returned unopened. The hooks above run when a connection is first requested
    // from it.
    return _openHelper
  }

  /**
   * Gives Room the tables whose writes notify observers. Both maps are empty because there are no
   * FTS shadow tables and no views to map to their source tables. The fourteen names are the
   * tables created in createAllTables. A table left off this list would never trigger an
   * invalidation, so observers of it would not refresh.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "recent_receiver",
        "user_profile", "recipient", "recipient_groups", "recipient_field", "recipient_value",
        "cards", "wallets", "deposit", "credits", "credits_amount", "response_field",
        "recent_credit_receiver", "account_history")
  }

  /**
   * Deletes every row from all fourteen tables while keeping the schema and room_master_table.
   * assertNotMainThread rejects a call from the main thread unless the configuration allows
   * main-thread queries.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // All deletions run in one transaction. If any DELETE throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back, so no table is left half-cleared.
      super.beginTransaction()
      // Defers foreign-key checks to commit time, for this transaction only. recipient_field is
      // emptied before recipient_value, and the cascade on fieldId removes dependent values as
      // their field rows go.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      _db.execSQL("DELETE FROM `recent_receiver`")
      _db.execSQL("DELETE FROM `user_profile`")
      _db.execSQL("DELETE FROM `recipient`")
      _db.execSQL("DELETE FROM `recipient_groups`")
      _db.execSQL("DELETE FROM `recipient_field`")
      _db.execSQL("DELETE FROM `recipient_value`")
      _db.execSQL("DELETE FROM `cards`")
      _db.execSQL("DELETE FROM `wallets`")
      _db.execSQL("DELETE FROM `deposit`")
      _db.execSQL("DELETE FROM `credits`")
      _db.execSQL("DELETE FROM `credits_amount`")
      _db.execSQL("DELETE FROM `response_field`")
      _db.execSQL("DELETE FROM `recent_credit_receiver`")
      _db.execSQL("DELETE FROM `account_history`")
      // Marks success only after the last DELETE, so any exception before this point leaves the
      // transaction unmarked.
      super.setTransactionSuccessful()
    } finally {
      // endTransaction commits or rolls back, and the cleanup that follows runs in both cases.
      super.endTransaction()
      // A FULL checkpoint copies the write-ahead log back into the main file. The returned cursor
      // is closed at once because its rows are not used.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite refuses VACUUM inside a transaction. When a caller has wrapped clearAllTables in
      // its own still-open transaction, the vacuum is skipped and the freed pages stay in the
      // file.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file to reclaim the space left by the deleted rows.
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Tells Room which type converters each DAO needs. All thirteen DAO types map to an empty list,
   * so none needs a converter. The keys are exactly the return types of the thirteen accessors
   * below, one entry per accessor.
   */
  public override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
    val _typeConvertersMap: HashMap<Class<out Any>, List<Class<out Any>>> = HashMap<Class<out Any>,
        List<Class<out Any>>>()
    _typeConvertersMap.put(TokenDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(UserProfileRepository::class.java, Collections.emptyList())
    _typeConvertersMap.put(RecipientGroupStore::class.java, Collections.emptyList())
    _typeConvertersMap.put(RecipientRepository::class.java, Collections.emptyList())
    _typeConvertersMap.put(RecipientFieldRepository::class.java, Collections.emptyList())
    _typeConvertersMap.put(RecipientsSaver::class.java, Collections.emptyList())
    _typeConvertersMap.put(ContactDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(WalletSource::class.java, Collections.emptyList())
    _typeConvertersMap.put(DepositRepository::class.java, Collections.emptyList())
    _typeConvertersMap.put(TakenCreditsRepository::class.java, Collections.emptyList())
    _typeConvertersMap.put(EntityFieldDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(NotificationDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(AccountHistoryStore::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, so no auto-migration spec has to be supplied and the spec map Room later
   * passes to getAutoMigrations can be empty.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns the auto-migrations Room adds to its migration set, and does not read the spec map.
   * The single step, Migration37To38 built with 37 and 38, carries a version-37 file to the
   * version 38 given to the delegate. A file at any other older version needs another path from
   * the configured migrations.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(Migration37To38(37, 38))
    return _autoMigrations
  }

  /**
   * Returns the single TokenDaoImpl for this database, built on the first call. The unlocked check
   * serves later calls without taking the lock. The recheck inside the lock stops two threads that
   * both saw null from each building an instance.
   */
  public override fun tokenDao(): TokenDao {
    if (_tokenDao != null) {
      return _tokenDao!!
    }
    // Locks on the database object itself, so all thirteen accessors share one monitor and a slow
    // construction in one briefly delays the others.
    synchronized(this) {
      // Rechecked under the lock because another thread may have filled the field between the
      // first check and entering the monitor.
      if (_tokenDao == null) {
        _tokenDao = TokenDaoImpl(this)
      }
      return _tokenDao!!
    }
  }

  /**
   * Returns the CreditsDaoImpl cached in _creditsDao, typed as TakenCreditsRepository. It uses the
   * same check, lock and recheck sequence as tokenDao().
   */
  public override fun recipientDao(): TakenCreditsRepository {
    if (_creditsDao != null) {
      return _creditsDao!!
    }
    synchronized(this) {
      if (_creditsDao == null) {
        _creditsDao = CreditsDaoImpl(this)
      }
      return _creditsDao!!
    }
  }

  /**
   * Returns the CardDaoImpl cached in _cardDao through the AccountHistoryStore type. It is built
   * once under the database lock on the first call.
   */
  public override fun cardDao(): AccountHistoryStore {
    if (_cardDao != null) {
      return _cardDao!!
    }
    synchronized(this) {
      if (_cardDao == null) {
        _cardDao = CardDaoImpl(this)
      }
      return _cardDao!!
    }
  }

  /**
   * Returns the DepositDaoImpl cached in _depositDao as a DepositRepository. Calls after the first
   * return it without locking.
   */
  public override fun settingsDao(): DepositRepository {
    if (_depositDao != null) {
      return _depositDao!!
    }
    synchronized(this) {
      if (_depositDao == null) {
        _depositDao = DepositDaoImpl(this)
      }
      return _depositDao!!
    }
  }

  /**
   * Returns the RecipientGroupDaoImpl cached in _recipientGroupDao, typed as RecipientGroupStore.
   */
  public override fun accountHistoryDao(): RecipientGroupStore {
    if (_recipientGroupDao != null) {
      return _recipientGroupDao!!
    }
    synchronized(this) {
      if (_recipientGroupDao == null) {
        _recipientGroupDao = RecipientGroupDaoImpl(this)
      }
      return _recipientGroupDao!!
    }
  }

  /**
   * Returns the RecipientValueRepository cached in _recipientValueRepository as a RecipientsSaver,
   * constructed with this database on the first call.
   */
  public override fun cashBackDao(): RecipientsSaver {
    if (_recipientValueRepository != null) {
      return _recipientValueRepository!!
    }
    synchronized(this) {
      if (_recipientValueRepository == null) {
        _recipientValueRepository = RecipientValueRepository(this)
      }
      return _recipientValueRepository!!
    }
  }

  /**
   * Returns the WalletSourceImpl cached in _walletsDao as a WalletSource.
   */
  public override fun userDao(): WalletSource {
    if (_walletsDao != null) {
      return _walletsDao!!
    }
    synchronized(this) {
      if (_walletsDao == null) {
        _walletsDao = WalletSourceImpl(this)
      }
      return _walletsDao!!
    }
  }

  /**
   * Returns the ResponseFieldDaoImpl cached in _responseFieldDao, typed as EntityFieldDao.
   */
  public override fun paymentDao(): EntityFieldDao {
    if (_responseFieldDao != null) {
      return _responseFieldDao!!
    }
    synchronized(this) {
      if (_responseFieldDao == null) {
        _responseFieldDao = ResponseFieldDaoImpl(this)
      }
      return _responseFieldDao!!
    }
  }

  /**
   * Returns the UserProfileRepositoryImpl cached in _recipientDao as a UserProfileRepository.
   */
  public override fun transactionDao(): UserProfileRepository {
    if (_recipientDao != null) {
      return _recipientDao!!
    }
    synchronized(this) {
      if (_recipientDao == null) {
        _recipientDao = UserProfileRepositoryImpl(this)
      }
      return _recipientDao!!
    }
  }

  /**
   * Returns the RecipientDaoImpl cached in _recipientValueDao as a RecipientRepository.
   */
  public override fun categoryDao(): RecipientRepository {
    if (_recipientValueDao != null) {
      return _recipientValueDao!!
    }
    synchronized(this) {
      // If two threads race into the lock, the second finds the field already set and skips
      // construction, so both callers get the same RecipientDaoImpl.
      if (_recipientValueDao == null) {
        _recipientValueDao = RecipientDaoImpl(this)
      }
      return _recipientValueDao!!
    }
  }

  /**
   * Returns the RecipientFieldDao instance cached in _accountDao as a RecipientFieldRepository.
   */
  public override fun accountDao(): RecipientFieldRepository {
    if (_accountDao != null) {
      return _accountDao!!
    }
    synchronized(this) {
      if (_accountDao == null) {
        _accountDao = RecipientFieldDao(this)
      }
      return _accountDao!!
    }
  }

  /**
   * Returns the ContactDaoImpl cached in _contactDao. The field holds the implementation class,
   * but callers see only the ContactDao type.
   */
  public override fun contactDao(): ContactDao {
    if (_contactDao != null) {
      return _contactDao!!
    }
    synchronized(this) {
      if (_contactDao == null) {
        _contactDao = ContactDaoImpl(this)
      }
      return _contactDao!!
    }
  }

  /**
   * Returns the NotificationDaoImpl cached in _notificationDao. As with every accessor here, the
   * cached instance survives clearAllTables, which deletes rows but leaves these fields untouched.
   */
  public override fun notificationDao(): NotificationDao {
    if (_notificationDao != null) {
      return _notificationDao!!
    }
    synchronized(this) {
      if (_notificationDao == null) {
        _notificationDao = NotificationDaoImpl(this)
      }
      return _notificationDao!!
    }
  }
}
