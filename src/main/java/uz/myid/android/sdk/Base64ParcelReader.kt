package uz.myid.android.sdk

import android.os.Parcel
import android.util.Base64

/**
 * Base64 ko'rinishida kelgan [Parcel] ma'lumotlarini o'qib beradi
 */
internal class Base64ParcelReader(value: String) {

    private val parcel = Parcel.obtain()

    init {
        // Parcelable obyektni Base64 turiga
        // o'tkazilandan keyin uni qayta tiklash
        val parcelKotlin = Base64.decode(value, Base64.DEFAULT)
        // The bytes are unmarshalled, then the read position is reset to zero so reading starts at
        // the beginning.
        parcel.unmarshall(parcelKotlin, 0, parcelKotlin.size)
        parcel.setDataPosition(0)
    }

    internal fun readTextUnit(): TextUnit {
        // A type byte of 1 or 2 selects the unit flag; any other value means unspecified, and no
        // float follows it.
        val value = when (parcel.readByte().toInt()) {
            1 -> 0x100000000L
            2 -> 0x200000000L
            else -> 0L
        }

        // An unspecified unit returns early, so no value float is read for it.
        if (value.isSameType(0x000000000L)) return TextUnit.Unspecified

        return packTextUnit(value, parcel.readFloat())
    }
}
