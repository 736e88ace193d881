package uz.myid.android.sdk

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

/** The parcelable that [bundle] holds under [key], or null; the same on every API level. */
fun <T : Parcelable> getParcelableCompat(bundle: Bundle, key: String, clazz: Class<T>): T? =
    BundleCompat.getParcelable(bundle, key, clazz)

@JvmName("getParcelableCompatOf")
fun <T : Parcelable> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? = getParcelableCompat(this, key, clazz)

/** Arguments are put under their class name (BaseFragment4.setParcelableArgument). */
inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String = T::class.java.name): T? =
    getParcelableCompat(this, key, T::class.java)

/** The parcelable of type [T] under [key], or null. */
inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? = getParcelableCompat(this, key, T::class.java)

/** The arguments of type [T], which must be there. */
inline fun <reified T : Parcelable> Bundle.getStrictParcelable(): T = requireNotNull(getParcelableCompat<T>())

/** Reads a screen's arguments of any parcelable type; the caller casts them to its own. */
object ParcelableArgs {
    fun read(bundle: Bundle, key: String): Parcelable? = getParcelableCompat(bundle, key, Parcelable::class.java)
}
