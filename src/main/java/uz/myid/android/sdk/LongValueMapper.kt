/*
 * Reads one long from the scope's reader and wraps it in a Color2.
 */
package uz.myid.android.sdk

import kotlin.jvm.internal.Lambda

object LongValueMapper : Lambda<
    Color2>(1), Function1<ValueReaderScope,
    Color2> {
    override operator fun invoke(p1: ValueReaderScope): Color2 = Color2(p1.reader.readLong())
}
