package uz.myid.android.sdk

/**
 * Packs two ints into one long, [x] in the upper and [y] in the lower 32 bits, the way the layout
 * code of this package keeps sizes and offsets.
 */
fun ClickGuard.pack(x: Int, y: Int): Long = (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)
