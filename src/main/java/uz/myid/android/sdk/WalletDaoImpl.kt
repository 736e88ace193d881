package uz.myid.android.sdk

/** Room DAO of the legacy wallet_table: this version's WalletDao declares no query. */
class WalletDaoImpl(private val database: RoomDatabase) : WalletDao
