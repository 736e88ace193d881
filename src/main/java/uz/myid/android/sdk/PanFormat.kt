package uz.myid.android.sdk

/** A card number as shown: its characters in groups of four ("8600 12** **** 3456"); null gives "". */
fun String?.formatPan(): String = orEmpty().replace(" ", "").chunked(4).joinToString(" ")
