/*
 * Parcelable value types grouped under Arguments: amounts, receivers, participants, transfers and
 * a Cheque. Composite types write nested objects inline by calling the nested writeToParcel, and
 * their CREATORs read them back by calling the nested CREATOR, so no class header is written and
 * every reader must consume fields in exactly the writer's order. Lists go out as a count followed
 * by each item, and a nullable nested object is preceded by an int flag. Amount also builds
 * display text whose fraction part is drawn smaller.
 */
package gallenex.legacy.feature.tinkoff.api.models

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Date
import java.util.Locale
import uz.gallenex.legacy.core.Currency
import uz.myid.android.sdk.eE3

class Arguments {
    data class Amount(
        val value: Double,
        val currency: Currency
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Field order here is the contract with createFromParcel: value first, then currency,
         * which goes through writeParcelable and so is read back with readParcelable and this
         * class's loader.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeDouble(value)
                writeParcelable(currency, flags)
            }
        }

        /**
         * Builds text such as 1 234 567.50 followed by a space and the currency's string form: the
         * US grouping commas become spaces, at least two and at most four fraction digits are kept
         * (maximumFractionDigits, set after the pattern, overrides its three), and everything from
         * the dot on is drawn at 0.6 size.
         */
        fun formatForDisplay(): SpannableString {
            val formatter = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
            formatter.applyPattern("#,###.00#")
            formatter.maximumFractionDigits = 4
            var result = "${formatter.format(value).replace(",", " ")} $currency"
            // The pattern has no required integer digit, so 0.5 formats as ".50"; this prepends
            // the zero to give "0.50".
            if (result.startsWith(".")) {
                result = "0$result"
            }
            // indexOf gives -1 when no dot is present, and the dotPos > 0 check then returns the
            // text with no spans.
            val dotPos = result.indexOf('.')

            val makeSmallSpan = SpannableString(result).apply {
                if (dotPos > 0) {
                    setSpan(RelativeSizeSpan(1.0f), 0, dotPos, 0)
                    setSpan(RelativeSizeSpan(0.6f), dotPos, result.length, 0)
                }
            }
            return makeSmallSpan
        }

        companion object CREATOR : Parcelable.Creator<Amount> {
            /**
             * Reads in the order writeToParcel wrote; the !! throws if the currency comes back
             * null.
             */
            override fun createFromParcel(parcel: Parcel): Amount {
                return with(parcel) {
                    Amount(
                        readDouble(),
                        readParcelable(Amount::class.java.classLoader)!!
                    )
                }
            }

            override fun newArray(size: Int): Array<Amount?> = arrayOfNulls(size)
        }
    }

    data class Receiver(
        val identification: Identification,
        val name: String,
        val participant: Participant,
        val currencies: List<Currency>
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Identification and Participant are written inline without a type header, which is why
         * createFromParcel calls their CREATORs directly instead of readParcelable.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                identification.writeToParcel(this, flags)
                writeString(name)
                participant.writeToParcel(this, flags)
                // The count tells the reader how many currencies follow; an empty list writes just
                // 0.
                writeInt(currencies.size)
                for (currency in currencies) {
                    writeParcelable(currency, flags)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<Receiver> {
            override fun createFromParcel(parcel: Parcel): Receiver {
                return with(parcel) {
                    // Kotlin evaluates these arguments left to right, so reordering them changes
                    // the order the parcel is read and misaligns every later field.
                    Receiver(
                        Identification.CREATOR.createFromParcel(parcel),
                        readString()!!,
                        Participant.CREATOR.createFromParcel(parcel),
                        mutableListOf<Currency>().apply {
                            // repeat runs readInt() times, so a count of 0 yields an empty list.
                            repeat(readInt()){
                                add(
                                    readParcelable(Receiver::class.java.classLoader)!!
                                )
                            }
                        },
                    )
                }
            }

            override fun newArray(size: Int): Array<Receiver?> = arrayOfNulls(size)
        }
    }

    data class Transfer(
        val originatorReferenceNumber: String,
        val transactionDate: String,
        val status: eE3,
        val receiverPhoneNumber: String,
        val paymentAmount: Long,
        val displayName: String,
        val participant: Participant?
    ) : Parcelable {
        /**
         * Where a transfer stands: sent and waiting, done, or refused.
         */
        enum class Status { WAITING, SUCCESS, FAILED }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeString(originatorReferenceNumber)
                writeString(transactionDate)
                // The status goes in as its constant name and is rebuilt with eE3.valueOf, which
                // throws IllegalArgumentException for a name the enum does not define.
                writeString(status.name)
                writeString(receiverPhoneNumber)
                writeLong(paymentAmount)
                writeString(displayName)
                // The 1 or 0 flag tells the reader whether an inline Participant follows, since
                // there is no object to call writeToParcel on when it is null.
                if(participant != null){
                    writeInt(1)
                    participant.writeToParcel(this, flags)
                } else {
                    writeInt(0)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<Transfer> {
            override fun createFromParcel(parcel: Parcel): Transfer {
                return with(parcel) {
                    // The last argument reads the presence flag first and only then parses a
                    // Participant, matching the flag written by writeToParcel.
                    Transfer(
                        readString()!!,
                        readString()!!,
                        eE3.valueOf(readString()!!),
                        readString()!!,
                        readLong(),
                        readString()!!,
                        if (readInt() == 0) null else Participant.CREATOR.createFromParcel(parcel)
                    )
                }
            }

            override fun newArray(size: Int): Array<Transfer?> = arrayOfNulls(size)
        }
    }

    data class Participant(
        val order: String?,
        val localizedName: String,
        val logo: String,
        val country: String,
        val displayFee: Float,
        val participantId: Long,
        val currencies: List<Currency>
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                // order is nullable and writeString accepts null; the reader keeps it nullable by
                // reading it without !!.
                writeString(order)
                writeString(localizedName)
                writeString(logo)
                writeString(country)
                writeFloat(displayFee)
                writeLong(participantId)
                writeInt(currencies.size)
                for (currency in currencies) {
                    writeParcelable(currency, flags)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<Participant> {
            override fun createFromParcel(parcel: Parcel): Participant {
                return with(parcel) {
                    Participant(
                        readString(),
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readFloat(),
                        readLong(),
                        mutableListOf<Currency>().apply {
                            // Each currency is read with this class's loader; the !! throws on a
                            // null entry.
                            repeat(readInt()){
                                add(
                                    readParcelable(Participant::class.java.classLoader)!!
                                )
                            }
                        }
                    )
                }
            }

            override fun newArray(size: Int): Array<Participant?> = arrayOfNulls(size)
        }
    }

    data class Cheque(
        val status: eE3,
        val receiver: Receiver,
        val senderName: String,
        val courseAmount: Amount,
        val transferAmount: Amount,
        val cardNumber: String,
        val commissionAmount: Amount,
        val receiveAmount: Amount,
        val transactionDate: Date,
        val platformReferenceNumber: String,
        val isSaved: Boolean,
        val ofdId: String,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Four Amounts are written inline in the sequence course, transfer, commission, receive,
         * with cardNumber between transfer and commission; createFromParcel must read them in the
         * same places.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(status.name)
                receiver.writeToParcel(this, flags)
                writeString(senderName)
                courseAmount.writeToParcel(this, flags)
                transferAmount.writeToParcel(this, flags)
                writeString(cardNumber)
                commissionAmount.writeToParcel(this, flags)
                receiveAmount.writeToParcel(this, flags)
                // The date is written with Java serialization and cast back to Date on read;
                // isSaved below is encoded as 1 or 0 and decoded with any non-zero value meaning
                // true.
                writeSerializable(transactionDate)
                writeString(platformReferenceNumber)
                writeInt(if (isSaved) 1 else 0)
                writeString(ofdId)
            }
        }

        companion object CREATOR : Parcelable.Creator<Cheque> {
            override fun createFromParcel(parcel: Parcel): Cheque {
                return with(parcel) {
                    Cheque(
                        eE3.valueOf(readString()!!),
                        Receiver.CREATOR.createFromParcel(parcel),
                        readString()!!,
                        Amount.CREATOR.createFromParcel(parcel),
                        Amount.CREATOR.createFromParcel(parcel),
                        readString()!!,
                        Amount.CREATOR.createFromParcel(parcel),
                        Amount.CREATOR.createFromParcel(parcel),
                        readSerializable() as Date,
                        readString()!!,
                        readInt() != 0,
                        readString()!!,
                    )
                }
            }

            override fun newArray(size: Int): Array<Cheque?> = arrayOfNulls(size)
        }

    }
}
