/*
 * Carries a credit card response, a product plus a list of form items that may each be null,
 * through an Android Parcel. writeToParcel and the private constructor must handle the same flags
 * in the same order.
 */
package uz.gallenex.retail.ui.credit.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import uz.myid.android.sdk.SerializedName

data class CreditCardResponse(
    @SerializedName("product") val product: Product? = null,
    @SerializedName("form") val form: List<FormItem?>? = null
) : Parcelable {
    /**
     * Reads back what writeToParcel wrote. A 0 flag means null and any other value means the
     * object follows. For form, the order is a flag, then a count, then one flag per item.
     */
    private constructor(parcel: Parcel) : this(
        parcel.run { if (readInt() == 0) null else parcelableCreator<Product>().createFromParcel(parcel) },
        parcel.run {
            if (readInt() != 0) {
                // If three items were written, the next int is 3. That gives an array of three
                // nulls, and each loop turn either fills a slot or leaves it null.
                val array = arrayOfNulls<FormItem>(readInt())
                for (i in array.indices) {
                    array[i] = if (readInt() == 0) null else parcelableCreator<FormItem>().createFromParcel(parcel)
                }
                array.toList()
            } else null
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            product.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
            form.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    // The size is written before the items so the reader can allocate the array
                    // first. Changing this order breaks every parcel the constructor reads.
                    writeInt(it.size)
                    it.forEach { item ->
                        if (item == null) {
                            writeInt(0)
                        } else {
                            writeInt(1)
                            item.writeToParcel(dest, flags)
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreditCardResponse> {
            override fun createFromParcel(parcel: Parcel) = CreditCardResponse(parcel)
            override fun newArray(size: Int) = arrayOfNulls<CreditCardResponse>(size)
        }
    }
}
