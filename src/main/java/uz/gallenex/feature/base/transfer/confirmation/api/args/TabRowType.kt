package uz.gallenex.feature.base.transfer.confirmation.api.args

import android.os.Parcel
import android.os.Parcelable

/**
 * Each subtype writes its own fields and supplies its own CREATOR. Instances are parcelled through
 * writeParcelable, which records the concrete class name so the reader can find the right CREATOR.
 */
sealed interface TabRowType : Parcelable {
    data class Balance(
        val label: String,
        val amount: Long,
        val currency: String,
    ) : TabRowType {
        class BalanceCreator : Parcelable.Creator<Balance> {
            /**
             * Read order is label, amount, currency, matching writeToParcel. Label and currency
             * must be non-null, or !! throws.
             */
            override fun createFromParcel(parcel: Parcel): Balance = Balance(
                label = parcel.readString()!!,
                amount = parcel.readLong(),
                currency = parcel.readString()!!
            )
            override fun newArray(size: Int): Array<Balance?> = arrayOfNulls(size)
        }
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(label)
            writeLong(amount)
            writeString(currency)
        }
        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Balance> = BalanceCreator()
        }
    }

    data class Text(
        val label: String,
        val contentText: String,
        val subText: String?
    ) : TabRowType {
        class TextCreator : Parcelable.Creator<Text> {
            /**
             * Named arguments are evaluated top to bottom, so the reads run as label, contentText,
             * subText. Only subText may be null.
             */
            override fun createFromParcel(parcel: Parcel): Text = Text(
                label = with(parcel) { readString()!! },
                contentText = with(parcel) { readString()!! },
                subText = with(parcel) { readString() }
            )
            override fun newArray(size: Int): Array<Text?> = arrayOfNulls(size)
        }
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(label)
            writeString(contentText)
            writeString(subText)
        }
        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Text> = TextCreator()
        }
    }

    data class TextBalance(
        val label: String,
        val amount: Long,
        val currency: String,
        val textAmount: String,
    ) : TabRowType {
        class TextBalanceCreator : Parcelable.Creator<TextBalance> {
            /**
             * Same layout as Balance with textAmount appended last; all strings must be non-null.
             */
            override fun createFromParcel(parcel: Parcel): TextBalance = TextBalance(
                label = parcel.readString()!!,
                amount = parcel.readLong(),
                currency = parcel.readString()!!,
                textAmount = parcel.readString()!!
            )
            override fun newArray(size: Int): Array<TextBalance?> = arrayOfNulls(size)
        }
        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(label)
            writeLong(amount)
            writeString(currency)
            writeString(textAmount)
        }
        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TextBalance> = TextBalanceCreator()
        }
    }
}
