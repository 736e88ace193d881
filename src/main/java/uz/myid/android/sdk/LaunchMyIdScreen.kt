package uz.myid.android.sdk

/** Asks the remote identification screen to open the MyID face capture. */
internal object LaunchMyIdScreen : NavResult
