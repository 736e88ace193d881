package uz.myid.android.sdk

/** The legacy wallet table's DAO, as the legacy card and wallet database hands it out. */
interface WalletDao
