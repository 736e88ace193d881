package uz.myid.android.sdk

/** The shrunk build's name for the list of a tab switch's tabs. */
typealias jF4<T> = TabSwitchList<T>
