package gallenex.legacy.insurances.expect.models

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import uz.gallenex.legacy.core.Currency

/**
 * A sum of money in one currency that can be sent through a Parcel and shown with its fraction
 * part drawn smaller.
 */
data class Amount(val amount: Double, val currency: Currency): Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Amount> = object : Parcelable.Creator<Amount> {

            override fun createFromParcel(source: Parcel) = Amount(source.readDouble(), source.readParcelable(Amount::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<Amount?> = arrayOfNulls(size)
        }
    }

    fun formatAmount(): SpannableString {

        // Locale.US keeps the separators fixed as ',' for groups and '.' for the fraction,
        // whatever the device locale.
        val formatter : DecimalFormat = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
        // Always two fraction digits: 1234.5 becomes "1,234.50" and then "1 234.50 " plus the
        // currency.
        formatter.applyPattern("#,###.00")
        formatter.maximumFractionDigits = 2

        val formatStr = formatter.format(amount)

        val builder = StringBuilder(formatStr.replace(",", " "))
            .append(" ")
            .append(currency)

        // Amounts below one are formatted without a leading zero
        val str = if (builder.startsWith(".")) {
            "0$builder".toString()
        } else {
            builder.toString()
        }

        // Only the part before the first '.' keeps full size; for "1 234.50 X" the ".50 X" tail is
        // drawn at 0.6 size.
        val firstPoint = str.indexOf('.')
        val result = SpannableString(str)

        // A string with no '.' gets no spans and is shown at a single size.
        if (firstPoint > 0) {

            result.setSpan(
                RelativeSizeSpan(1f),
                0, firstPoint,
                0
            )
            result.setSpan(
                RelativeSizeSpan(0.6f),
                firstPoint, str.length,
                0
            )
        }

        return result
    }

    override fun describeContents(): Int = 0

    /**
     * Writes amount first and then currency; createFromParcel reads them back in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(amount)
        dest.writeParcelable(currency, flags)
    }
}
