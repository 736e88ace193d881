package uz.myid.android.sdk

/** What the history screens are handed by their host, passed along as one object by `HistoryConfig`. */
interface HistoryDependencies
