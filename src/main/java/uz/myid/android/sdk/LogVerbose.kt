package uz.myid.android.sdk

/** Logs a verbose message through the app's planted log trees. */
fun logVerbose(message: String?) = Logger.composite.logVerbose(message)
