package uz.myid.android.sdk

/**
 * What the history tab needs from its host: the main activity hands it in under this type, and
 * the history list's component is built from it.
 */
interface MonitoringHistoryListDeps : BaseComponent
