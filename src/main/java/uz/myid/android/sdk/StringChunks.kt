package uz.myid.android.sdk

/**
 * The first [count] characters. A null receiver or a shorter string throws.
 */
fun String?.startChunk(count: Int): String = this!!.substring(0, count)

/**
 * The last [count] characters. A null receiver or a shorter string throws.
 */
fun String?.endChunk(count: Int): String = this!!.substring(this.length - count)
