/*
 * Bundles unrelated helpers behind one object: a feature flag definition and a log callback for
 * its two interfaces, a null-seeded error store, a rethrowing callback wrapper, a card filter
 * chain, host canonicalization, status mapping and money formatting. Host handling is a pipeline:
 * canonicalHost sends any string containing a colon to parseIpv6, which fills a 16-byte array,
 * then prints the address again with its longest zero run compressed; other strings go through IDN
 * and a character check. The object holds no mutable fields, so its methods need no call order.
 */
package uz.myid.android.sdk

import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import java.net.IDN
import java.net.InetAddress
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Arrays
import java.util.Locale
import okio.Buffer
import uz.gallenex.common.card.manager.base.Currency
import uz.gallenex.common.card.manager.filter.card.ActiveCardFilter
import uz.gallenex.common.card.manager.filter.card.BrandCardFilter
import uz.gallenex.common.card.manager.filter.card.CardFilter
import uz.gallenex.common.card.manager.filter.card.CardFilters
import uz.gallenex.common.card.manager.filter.card.CurrencyCardFilter
import uz.gallenex.common.card.manager.filter.card.NotInstallmentCardFilter
import uz.gallenex.feature.hermes.history.model.TransferStatus

object SdkFeatureHelper: IdentifiedItem3, ResultCallback4 {

    /**
     * Creates a fresh channel on each call and seeds it with null before returning it, so the
     * store starts out holding no error.
     */
    fun createStateStore(): SafeChannel<ErrorResponse?> {
        val fs = SafeChannel<ErrorResponse?>(
            resetOnSubscription = true
        )
        fs.setValue(null)
        return fs
    }

    /**
     * Feature flag key; item gives its default, a new BooleanFlag(false) built on every read.
     */
    override val id: String = "enable_astrasend"

    override val item: FeatureInitialState<Boolean>
        get() = BooleanFlag(false)

    /**
     * Runs the callback with the given cause. If the callback throws something other than that
     * cause, both are passed to addSuppressedException first, so the cause travels with the new
     * failure. The exception is always rethrown, never swallowed.
     */
    suspend fun handleSuspending(receiver: CallbackReceiver, callback: TripleArgCallback, cause: Throwable?) {
        try {
            callback.call(receiver, cause)
        } catch (e: Throwable) {
            if(cause != null && e !== cause) {
                addSuppressedException(e, cause)
            }
            throw e
        }
    }

    /**
     * Chains three parts with and: active and not installment, then the reversed MASTER_CARD brand
     * filter, then the currency filter over USD and UZS; a card must pass all of them.
     */
    fun createCardFilter(): CardFilter {
        val activeFilter = CardFilters.and(
            ActiveCardFilter(),
            NotInstallmentCardFilter
        )
        val brandFilter = CardFilters.reverse(
            BrandCardFilter(CardScheme.MASTER_CARD)
        )

        val currencyFilter = CurrencyCardFilter(listOf(Currency.USD, Currency.UZS))

        return activeFilter.and(brandFilter)
            .and(currencyFilter)
    }

    fun wrapString(s: String): CaseInsensitiveKey {
        return CaseInsensitiveKey(s)
    }

    /**
     * Разбирает IPv6-адрес из input[startInclusive, endExclusive); null, если адрес некорректен.
     */
    fun parseIpv6(
        startInclusive: Int,
        endExclusive: Int,
        input: String
    ): InetAddress? {
        // Each hex group fills two bytes. b is the next write position, pieceIndex marks where
        // bytes after a '::' begin (-1 if none), and groupOffset is where the current group starts
        // in input.
        val address = ByteArray(16)
        var b = 0
        var pieceIndex = -1
        var groupOffset = -1
        var pointer = startInclusive

        while (pointer < endExclusive) {
            // All 16 bytes filled while input remains means too many groups.
            if (b == 16) {
                return null
            }

            if (pointer + 2 <= endExclusive && input.startsWith("::", pointer)) {
                // "::" отмечает сжатую последовательность нулевых групп
                if (pieceIndex != -1) {
                    return null
                }

                // The '::' counts as at least one zero group, so b moves on by 2 and pieceIndex
                // records where later groups start; for "::1" b becomes 2 and group 1 lands in
                // bytes 2 and 3.
                b += 2
                pieceIndex = b
                if (pointer + 2 == endExclusive) {
                    break
                }
                groupOffset = pointer + 2
            } else {
                // Every group after the first must follow a single ':'; a '.' here means the group
                // just read was the first octet of a dotted IPv4 tail.
                if (b != 0) {
                    if (!input.startsWith(":", pointer)) {
                        if (input.startsWith(".", pointer)) {
                            // IPv4-окончание записывается поверх последней разобранной группы
                            var addressOffset = b - 2
                            val addressStart = addressOffset
                            // Reads dot-separated decimal octets starting again from the previous
                            // group's text; writing past byte 16 fails.
                            while (groupOffset < endExclusive) {
                                if (addressOffset == 16) {
                                    return null
                                }

                                if (addressOffset != addressStart) {
                                    if (input[groupOffset] != '.') {
                                        return null
                                    }
                                    groupOffset++
                                }

                                var inputIndex = groupOffset
                                var value = 0

                                while (inputIndex < endExclusive) {
                                    val c = input[inputIndex]
                                    if (c < '0' || c > '9') {
                                        break
                                    }

                                    // Rejects leading zeros: after a first digit 0 any further
                                    // digit fails, so "01" is invalid while "0" is accepted.
                                    if (value == 0 && groupOffset != inputIndex) {
                                        return null
                                    }

                                    value = value * 10 + (c - '0')
                                    // An octet above 255, such as "256", fails.
                                    if (value > 255) {
                                        return null
                                    }
                                    inputIndex++
                                }

                                // An empty octet, as in "1..2", fails.
                                if (inputIndex - groupOffset == 0) {
                                    return null
                                }

                                address[addressOffset] = value.toByte()
                                addressOffset++
                                groupOffset = inputIndex
                            }

                            // Accepted only if exactly four bytes were written starting at b-2,
                            // meaning four octets that reach the end of input; b then moves past
                            // them and parsing stops.
                            if (addressOffset == b + 2) {
                                b += 2
                                break
                            }
                        }
                        return null
                    }
                    pointer++
                }
                groupOffset = pointer
            }

            // Reads hex digits until Util.hexDigit gives -1, building one 16-bit group that is
            // stored high byte first.
            pointer = groupOffset
            var value = 0
            while (pointer < endExclusive) {
                val hexDigit = Util.hexDigit(input[pointer])
                if (hexDigit == -1) {
                    break
                }
                value = (value shl 4) + hexDigit
                pointer++
            }
            val groupLength = pointer - groupOffset
            // An empty group or one longer than four digits, such as "12345", fails.
            if (groupLength == 0 || groupLength > 4) {
                return null
            }
            address[b++] = (value ushr 8 and 0xff).toByte()
            address[b++] = (value and 0xff).toByte()
        }
        // A short address is valid only with '::': bytes written after pieceIndex slide to the end
        // and the gap is zero-filled. For "::1", b=4 and pieceIndex=2, so bytes 2..3 move to
        // 14..15 and bytes 2..13 become zero.
        if (b != 16) {
            if (pieceIndex == -1) {
                return null
            }
            val compressedRegionLength = b - pieceIndex
            System.arraycopy(address, pieceIndex, address, 16 - compressedRegionLength, compressedRegionLength)
            Arrays.fill(address, pieceIndex, 16 - b + pieceIndex, 0.toByte())
        }
        // getByAddress with raw bytes does no name lookup; for an IPv4-mapped address Java returns
        // a 4-byte Inet4Address, which canonicalHost checks for.
        return InetAddress.getByAddress(address)
    }

    /**
     * Returns a normalized host or null. Strings with a colon are treated as IPv6, with or without
     * brackets, and come back unbracketed; others are IDN-encoded, lowercased and screened.
     */
    fun canonicalHost(s: String): String? {
        val containsColon = s.contains(":")
        if(containsColon) {
            val inetAddressByName = (if (s.startsWith("[") && s.endsWith("]")) {
                parseIpv6(1, s.length - 1, s)
            } else {
                parseIpv6(0, s.length, s)
            }) ?: return null
            val address = inetAddressByName.address

            return if (address.size == 16) {
                // Finds the first longest run of zero groups; only runs of at least two groups (4
                // bytes) qualify, and the strict > keeps the earlier of equal runs.
                var longestSequenceOfZeros = 0
                var longestSequenceStartIndex = -1
                var i = 0

                while (i < address.size) {
                    var nextNonZeroIndex = i
                    while (nextNonZeroIndex < 16 && address[nextNonZeroIndex].toInt() == 0 && address[nextNonZeroIndex + 1].toInt() == 0) {
                        nextNonZeroIndex += 2
                    }

                    val currentSequenceLength = nextNonZeroIndex - i
                    if (currentSequenceLength > longestSequenceOfZeros && currentSequenceLength >= 4) {
                        longestSequenceStartIndex = i
                        longestSequenceOfZeros = currentSequenceLength
                    }
                    i = nextNonZeroIndex + 2
                }

                val buffer = Buffer()
                i = 0

                // Prints groups separated by ':', replacing the chosen run with '::'. For
                // 1:0:0:0:0:0:0:2 the run starts at byte 2 with length 12, so only groups 0 and 7
                // are printed around '::'; a run reaching byte 16 writes the second ':' itself.
                while (i < address.size) {
                    if (i == longestSequenceStartIndex) {
                        buffer.writeByte(':'.code)
                        i += longestSequenceOfZeros
                        if (i == 16) {
                            buffer.writeByte(':'.code)
                        }
                    } else {
                        if (i > 0) {
                            buffer.writeByte(':'.code)
                        }
                        buffer.writeHex(((address[i].toInt() and 0xff) shl 8 or (address[i + 1].toInt() and 0xff)).toLong())
                        i += 2
                    }
                }
                buffer.readUtf8()
            } else {
                // Four bytes means the input was IPv4-mapped, so the dotted IPv4 form is returned.
                if (address.size != 4) {
                    throw AssertionError("Invalid IPv6 address: '$s'")
                }
                inetAddressByName.hostAddress
            }
        } else {
            try {
                // IDN.toASCII turns Unicode labels into ASCII form and throws
                // IllegalArgumentException on invalid labels, which ends in null; Locale.US keeps
                // lowercasing the same on every device locale.
                val hostnameAscii = IDN.toASCII(s)
                val lowercaseHost = hostnameAscii.lowercase(Locale.US)
                if (lowercaseHost.isEmpty()) return null

                // Rejects control characters, DEL and anything above it, and each of the listed
                // delimiter characters.
                for (c in lowercaseHost) {
                    if (c <= '\u001f' || c >= '\u007f' || " #%/:?@[\\]".indexOf(c) != -1) {
                        return null
                    }
                }
                return lowercaseHost
            } catch (e: IllegalArgumentException) {
                return null
            }
        }
    }

    /**
     * Exact, case-sensitive match; any other string, including lowercase spellings or unknown
     * states, maps to CANCELLED.
     */
    fun _toTransferStatus(status: String): TransferStatus {
        return when (status) {
            "IN_PROGRESS" -> TransferStatus.PROGRESS
            "COMPLETED" -> TransferStatus.SUCCESS
            else -> TransferStatus.CANCELLED
        }
    }

    /**
     * The amount is in hundredths. Casting the US-locale NumberFormat gives '.' as decimal point
     * and ',' for grouping, which is then swapped for spaces.
     */
    fun formatAmount(amount: Long): SpannableString {
        val formatter: NumberFormat = NumberFormat.getNumberInstance(Locale.US)
        val decimalFormat: DecimalFormat = formatter as DecimalFormat
        decimalFormat.applyPattern("#,###.00")
        decimalFormat.maximumFractionDigits = 2
        // Dividing by 100.0 keeps the hundredths as the fraction digits. For example,
        // 123456 gives "1 234.56 UZB".
        val rawAmount: String = decimalFormat.format(amount / 100.0)
        val formattedAmount: String = rawAmount.replace(",", " ").plus(" UZB")
        // The pattern prints no integer digit for values below one: 5 gives ".05 UZB", which
        // becomes "0.05 UZB".
        val processedAmount: String = if (formattedAmount.startsWith(".")) "0$formattedAmount" else formattedAmount

        val indexOfDecimalPoint: Int = processedAmount.indexOf('.')
        val spannableAmount = SpannableString(processedAmount)

        // The integer part keeps full size; the text from the point onward, including the fraction
        // and the " UZB" suffix, is drawn at 60%.
        if (indexOfDecimalPoint > 0) {
            spannableAmount.setSpan(RelativeSizeSpan(1.0f), 0, indexOfDecimalPoint, 0)
            spannableAmount.setSpan(RelativeSizeSpan(0.6f), indexOfDecimalPoint, processedAmount.length, 0)
        }

        return spannableAmount

    }

    /**
     * Writes the message to standard error after a fixed prefix.
     */
    override fun onResult(message: String) {
        System.err.println("[MVIKotlin]: ".plus(message))
    }
}
