package uz.myid.android.sdk

/** The shrunk build's name for a switch's tab item ([ListItem3]: id, text, enabled). */
typealias iF4 = ListItem3
