package uz.myid.android.sdk

/** App-wide dialog state: set while an alert dialog is showing, cleared when it is answered. */
object Actions {
    @JvmStatic
    var dialogShown: Boolean = false
}
