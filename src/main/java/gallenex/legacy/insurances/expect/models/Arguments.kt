/*
 * Parcelable models passed between insurance screens, all nested in one holder class. Two classes
 * get their parceling generated by @Parcelize. The rest write their fields by hand and read them
 * back in exactly the same order, so adding, removing or reordering a field means changing the
 * writer and the reader together. Nested values are chained: PayConfirmation and Cheque write
 * their Preview, Driver and Amount parts through those types' own writeToParcel and read them
 * through the matching CREATOR, and Driver does the same for its two enums, which travel by
 * constant name. Amount also renders itself as display text with a smaller fractional part.
 */
package gallenex.legacy.insurances.expect.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import android.os.Parcel
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import uz.gallenex.legacy.core.Currency
import timber.log.Timber
import uz.anormobile.retail.R
import java.util.ArrayList

/**
 * Has no state or members of its own; it only groups the nested types under one name, as in
 * Arguments.Driver.
 */
class Arguments {
    /**
     * Parceling for this class and Transaction is generated from the constructor properties, so
     * adding a property needs no hand-written reader or writer.
     */
    @Parcelize
    data class CheckVehicle(
        val techPassportSerial: String,
        val techPassportNumber: String,
        val govNumber: String,
        val techPassportClass: String,
        val techPassportModel: String,
        val createdYear: String,
        val techPassportCapacity: String,
        val initialRegistrationDate: String,
        val vehicleType: String,
    ) : Parcelable

    /**
     * Every field is nullable, so a transaction can be built from partial data, and the generated
     * parceling carries the nulls through.
     */
    @Parcelize
    data class Transaction(
        val id: Long?,
        val login: String?,
        val policySeries: String?,
        val policyNumber: String?,
        val orgName: String?,
        val status: String?,
        val tranId: Long?,
    ) : Parcelable

    /**
     * A sum with its currency, parceled as a double followed by the currency as a Parcelable, so
     * Currency must itself implement Parcelable.
     */
    data class Amount(val amount: Double, val currency: Currency): Parcelable {

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Amount> = object : Parcelable.Creator<Amount> {

                // Reads in write order, first the double and then the currency, using Amount's
                // class loader to resolve the currency class.
                override fun createFromParcel(source: Parcel) = Amount(source.readDouble(), source.readParcelable(Amount::class.java.classLoader)!!)

                override fun newArray(size: Int): Array<Amount?> = arrayOfNulls(size)
            }
        }

        /**
         * Builds the display text in three stages: fixed US formatting, then spaces in place of
         * grouping commas with the currency appended, then size spans. Example: 1234567.5 becomes
         * 1,234,567.50, then 1 234 567.50 followed by a space and the currency's string form. The
         * part before the point keeps full size, while the point, the cents and the currency are
         * drawn at 60%.
         */
        fun formatAmount(): SpannableString {

            // Locale.US fixes '.' as the decimal mark and ',' as the grouping mark, and the comma
            // replacement and point search below depend on both; the cast relies on the returned
            // NumberFormat being a DecimalFormat.
            val formatter : DecimalFormat = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
            // Groups by thousands and always shows two fraction digits, so a whole number such as
            // 5 gives 5.00.
            formatter.applyPattern("#,###.00")
            // Matches the pattern's two digits. Extra digits are rounded with DecimalFormat's
            // default half-even mode, so 0.125 gives .12, which becomes 0.12 after the
            // leading-zero fix.
            formatter.maximumFractionDigits = 2

            val formatStr = formatter.format(amount)

            // Grouping commas become spaces, e.g. 12,345.00 becomes 12 345.00; the currency is
            // appended through its string form.
            val builder = StringBuilder(formatStr.replace(",", " "))
                .append(" ")
                .append(currency)

            // Amounts below one are formatted without a leading zero
            val str = if (builder.startsWith(".")) {
                "0$builder".toString()
            } else {
                builder.toString()
            }

            // By this point grouping uses spaces, so the first '.' is the decimal point.
            val firstPoint = str.indexOf('.')
            val result = SpannableString(str)

            // After the leading-zero fix the point is never at index 0, so this check only skips
            // text with no point at all, which then gets no spans.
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

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Must stay in step with createFromParcel: the double first, then the currency.
            dest.writeDouble(amount)
            dest.writeParcelable(currency, flags)
        }
    }

    /**
     * A numbered caption and value row, parceled as the int followed by the two strings.
     */
    data class Preview(
        val order: Int,
        val caption: String,
        val value: String
    ) : Parcelable {
        /**
         * Reads back in write order; the non-null assertions hold because caption and value are
         * non-null when they are written.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(order)
            parcel.writeString(caption)
            parcel.writeString(value)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Preview> {
                override fun createFromParcel(parcel: Parcel): Preview {
                    return Preview(parcel)
                }

                override fun newArray(size: Int): Array<Preview?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Form data for one driver. Most text fields are nullable, so a partly filled driver can be
     * built and parceled, and isValid decides when it is complete.
     */
    data class Driver(
        val order: Int,
        val resident: Resident? = null,
        val isOwnerDriver: Boolean,
        val passportSerial: String?,
        val passportNumber: String?,
        val birthDate: String?,
        val name: String?,
        val patronym: String?,
        val surname: String?,
        val pinfl: String?,
        val licDate: String?,
        val licSerial: String?,
        val licNumber: String?,
        val relative: Relative? = null,
        val isRelationNotSelect: Boolean = false,
        val isLimitToggled: Boolean = false
    ) : Parcelable {
        /**
         * Joins name, surname and patronym in that order, skipping any blank part; the
         * result may end with a trailing space when patronym is skipped.
         */
        fun fullName(): String {
            val res = StringBuilder()
            val first = name.orEmpty()
            val second = surname.orEmpty()
            val third = patronym.orEmpty()
            if (!first.isBlank()) res.append("$first ")
            if (!second.isBlank()) res.append("$second ")
            if (!third.isBlank()) res.append(third)
            return res.toString()
        }

        /**
         * Every identity field must be non-null and be non-blank, while birthDate and licDate
         * only need to be non-null.
         */
        fun isValid(): Boolean {
            Timber.d("isValid: $this")
            // Besides the rules in the KDoc, the license serial and number together, with null
            // read as empty, must reach two characters: serial AB with a null number passes, while
            // a lone 7 fails.
            return passportSerial != null && !passportSerial.isBlank() &&
                    passportNumber != null && !passportNumber.isBlank() &&
                    birthDate != null && pinfl != null && !pinfl.isBlank() &&
                    name != null && !name.isBlank() &&
                    patronym != null && !patronym.isBlank() &&
                    surname != null && !surname.isBlank() &&
                    licDate != null && "${licSerial.orEmpty()}${licNumber.orEmpty()}".length >= 2
        }

        /**
         * Two %s placeholders simply concatenate, with nulls read as empty: serial AA and number
         * 1234567 give AA1234567.
         */
        fun licenseText(): String = String.format(Locale.getDefault(), "%s%s", licSerial.orEmpty(), licNumber.orEmpty())
        fun passportText(): String = String.format(Locale.getDefault(), "%s%s", passportSerial.orEmpty(), passportNumber.orEmpty())

        /** The passport as one text, as the issuing form compares drivers by it. */
        val passportText: String
            get() = passportText()

        /**
         * Reads fields in the exact order writeToParcel writes them. Each nullable enum comes
         * after a 0/1 flag and is read through its CREATOR only when the flag is non-zero.
         * Booleans come back as non-zero ints, and null strings survive because readString returns
         * null for a string that was written as null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt().let { if (it == 0) null else Resident.CREATOR.createFromParcel(parcel) },
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it == 0) null else Relative.CREATOR.createFromParcel(parcel) },
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        /**
         * Enums are written through their own writeToParcel, which stores only the constant name
         * and not the class, so the reader must call the enum CREATOR directly, as the Parcel
         * constructor does.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(order)
            if (resident == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                resident.writeToParcel(parcel, flags)
            }
            parcel.writeInt(if (isOwnerDriver) 1 else 0)
            parcel.writeString(passportSerial)
            parcel.writeString(passportNumber)
            parcel.writeString(birthDate)
            parcel.writeString(name)
            parcel.writeString(patronym)
            parcel.writeString(surname)
            parcel.writeString(pinfl)
            parcel.writeString(licDate)
            parcel.writeString(licSerial)
            parcel.writeString(licNumber)
            if (relative == null) parcel.writeInt(0) else {
                parcel.writeInt(1)
                relative.writeToParcel(parcel, flags)
            }
            parcel.writeInt(if (isRelationNotSelect) 1 else 0)
            parcel.writeInt(if (isLimitToggled) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Driver> {
                override fun createFromParcel(parcel: Parcel): Driver {
                    return Driver(parcel)
                }

                override fun newArray(size: Int): Array<Driver?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Relation kinds, each with an id and a string resource for its label. Only the constant name
     * is parceled, not id or title, so if a constant is renamed, valueOf throws
     * IllegalArgumentException when it reads a parcel written under the old name.
     */
    enum class Relative(val id: Int, val title: Int) : Parcelable {
        Me(0, R.string.me),
        Father(1, R.string.father),
        Mother(2, R.string.mother),
        Husband(3, R.string.husband),
        Wife(4, R.string.wife),
        Son(5, R.string.son),
        Daughter(6, R.string.daughter),
        Brother(7, R.string.brother),
        LittleBrother(8, R.string.little_brother),
        Sister(9, R.string.sister),
        LittleSister(10, R.string.little_sister);

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR makes Kotlin emit a static field with that name, which
         * Android needs to unparcel the enum. A null string read here fails the non-null
         * assertion.
         */
        companion object CREATOR : Parcelable.Creator<Relative> {
            override fun createFromParcel(parcel: Parcel): Relative {
                return Relative.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Relative?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Residency kinds with ids 1 to 5 and label resources, parceled by constant name in the same
     * way as Relative.
     */
    enum class Resident(val id: Int, val title: Int) : Parcelable {
        UzbCitizen(1, R.string.citizen_of_uzb),
        Foreigner(2, R.string.foreigner),
        WithoutCitizenship(3, R.string.without_citizenship),
        Military(4, R.string.military),
        ForeignResident(5, R.string.foreign_resident);

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Resident> {
            override fun createFromParcel(parcel: Parcel): Resident {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Resident?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class PayConfirmation(
        val insuranceId: Long,
        val preview: List<Preview>,
        val drivers: List<Driver>,
        val commission: Amount,
        val prem: Amount
    ) : Parcelable {
        /**
         * Mirrors writeToParcel step by step: the long id, the preview list, the driver list, then
         * commission before prem. Each list is presized to its count, and a zero count yields an
         * empty list.
         */
        constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readInt().let { size ->
                ArrayList<Preview>(size).apply { repeat(size) { add(Preview.CREATOR.createFromParcel(parcel)) } }
            },
            parcel.readInt().let { size ->
                ArrayList<Driver>(size).apply { repeat(size) { add(Driver.CREATOR.createFromParcel(parcel)) } }
            },
            Amount.CREATOR.createFromParcel(parcel),
            Amount.CREATOR.createFromParcel(parcel)
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(insuranceId)
            // Lists are written as their size followed by each element
            parcel.writeInt(preview.size)
            for (item in preview) {
                item.writeToParcel(parcel, flags)
            }
            parcel.writeInt(drivers.size)
            for (driver in drivers) {
                driver.writeToParcel(parcel, flags)
            }
            commission.writeToParcel(parcel, flags)
            prem.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PayConfirmation> {
                override fun createFromParcel(parcel: Parcel): PayConfirmation {
                    return PayConfirmation(parcel)
                }

                override fun newArray(size: Int): Array<PayConfirmation?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Receipt data for a finished payment. Only tranId is nullable, and every string is written
     * with writeString and read back with a non-null assertion.
     */
    data class Cheque(
        val status: String,
        val service: String,
        val recipient: String,
        val tranId: Long?,
        val driverCount: String,
        val prem: Amount,
        val senderCard: String,
        val transactionDate: String,
        val details: List<Arguments.Preview>,
        val totalAmount: Amount,
        val commission: Amount,
        val policyURL: String
    ) : Parcelable {

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Cheque> = object : Parcelable.Creator<Cheque> {

                // Reads in write order. tranId has a 0/1 flag before the long, and the details
                // list reads its count followed by that many Preview entries.
                override fun createFromParcel(source: Parcel) = Cheque(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    if (source.readInt() == 0) null else source.readLong(),
                    source.readString()!!,
                    Amount.CREATOR.createFromParcel(source),
                    source.readString()!!,
                    source.readString()!!,
                    mutableListOf<Arguments.Preview>().apply {
                        repeat(source.readInt()) {
                            Arguments.Preview.CREATOR.apply { add(createFromParcel(source)) }
                        }
                    },
                    Amount.CREATOR.createFromParcel(source),
                    Amount.CREATOR.createFromParcel(source),
                    source.readString()!!
                )

                override fun newArray(size: Int): Array<Cheque?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(status)
            dest.writeString(service)
            dest.writeString(recipient)
            // also returns the non-null id, so the elvis branch runs only when tranId is null; it
            // then writes the 0 flag with no long after it.
            tranId?.also {
                dest.writeInt(1)
                dest.writeLong(it)
            } ?: dest.writeInt(0)
            dest.writeString(driverCount)
            prem.writeToParcel(dest, flags)
            dest.writeString(senderCard)
            dest.writeString(transactionDate)
            dest.writeInt(details.size)
            details.forEach { it.writeToParcel(dest, flags) }
            totalAmount.writeToParcel(dest, flags)
            commission.writeToParcel(dest, flags)
            dest.writeString(policyURL)
        }
    }
}
