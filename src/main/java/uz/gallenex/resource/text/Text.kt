/*
 * Holds display text as a literal, a string resource, or a resource with format arguments. It is
 * resolved to a String with a Context and can be passed through a Parcel.
 */
package uz.gallenex.resource.text

import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import androidx.core.os.ParcelCompat
import kotlinx.parcelize.WriteWith

sealed interface Text : Parcelable {

    /**
     * For ResArgs, params must start with an Int resource id, or the index or cast throws. For
     * example, params (id, "x", 3) calls getString(id, "x", 3).
     */
    fun resolve(context: Context): String = when (this) {
        is Res -> context.getString(value)
        is Plain -> value
        // The first argument is the string resource, the rest its format arguments.
        is ResArgs -> context.getString(params[0] as Int, *params.drop(1).toTypedArray())
    }

    /**
     * This is not a data class, so two instances compare by identity even when their params are
     * equal.
     */
    @Parcelize
    class ResArgs(val params: @WriteWith<ResArgsParceler> Array<out Any>) : Text

    @Parcelize
    data class Res(val value: Int) : Text

    @Parcelize
    data class Plain(val value: String) : Text

    object PlainFactory {
        @JvmStatic
        fun create(value: String): Plain {
            return Plain(value)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

/** Stores the arguments as a parcel list and reads them back into an array. */
object ResArgsParceler : Parceler<Array<out Any>> {
    override fun Array<out Any>.write(parcel: Parcel, flags: Int) {
        parcel.writeList(toList())
    }

    /**
     * Rebuilds the array from the list that write stores. API 33 and above use the typed read.
     */
    override fun create(parcel: Parcel): Array<out Any> {
        val list = ArrayList<Any>()
        if (Build.VERSION.SDK_INT >= 33) {
            ParcelCompat.readList(parcel, list, Any::class.java.classLoader, Any::class.java)
        } else {
            parcel.readList(list, Any::class.java.classLoader)
        }
        return list.toTypedArray()
    }
}
