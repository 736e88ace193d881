package uz.myid.android.sdk

/** The legacy card table's DAO: CardDaoImpl is what the legacy database makes for it. */
typealias CardDao = AccountHistoryStore
