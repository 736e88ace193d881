package uz.myid.android.sdk

/** The credit screens' debug options; this build has none to set, so the host hands in this empty set. */
class DebugPanelOptions
