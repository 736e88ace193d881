/*
 * Picks one of five orderings by sortKind: Size by area, SortableRecord by key in descending
 * order, File newest-modified first, File by a fixed-length name prefix, and otherwise payment
 * category items by queue number. Both arguments are cast to the chosen kind's type, so mixing
 * types throws ClassCastException.
 */
package uz.myid.android.sdk

import android.util.Size

import java.io.File
import java.nio.charset.Charset

import uz.gallenex.feature.payments.data.model.item.PaymentCategoryListItem
import uz.gallenex.feature.payments.data.model.item.PaymentCategoryTagId

class SortingComparator2(val sortKind: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        when (sortKind) {
            0 -> {
                val a = a as Size
                val b = b as Size
                // Width is widened to Long before multiplying, so large areas do not overflow Int.
                // For example, 1920x1080 against 1280x720 gives 2073600 - 921600, and signum
                // returns 1.
                return java.lang.Long.signum(a.width.toLong() * a.height - b.width.toLong() * b.height)
            }
            1 -> {
                val a = a as SortableRecord
                val b = b as SortableRecord
                // Missing keys sort first; two missing keys compare as equal.
                val first = a.sortKey ?: return if (b.sortKey == null) 0 else -1
                val second = b.sortKey ?: return 1
                // Operands are swapped, so larger keys come first.
                return second.compareTo(first)
            }
            2 -> {
                val a = a as File
                val b = b as File
                // Arguments are swapped so that the file with the later timestamp sorts first.
                return java.lang.Long.compare(b.lastModified(), a.lastModified())
            }
            3 -> {
                val a = a as File
                val b = b as File
                val charset: Charset = FileNameFormat.CHARSET
                val s0 = a.getName().substring(0, FileNameFormat.PREFIX_LENGTH)
                val s1 = b.getName().substring(0, FileNameFormat.PREFIX_LENGTH)
                return s0.compareTo(s1)
            }
            else -> {
                return PaymentCategoryTagId.All.compareByQueueNumber(
                    a as PaymentCategoryListItem,
                    b as PaymentCategoryListItem
                )
            }
        }
    }
}
