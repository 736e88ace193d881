package uz.myid.android.sdk

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import com.github.terrakok.cicerone.androidx.FragmentScreen

/** Dagger's null checks of component and provider results, under the names the deps holders call. */
object DepsPreconditions {
    fun <T> checkProvided(value: T): T = dagger.internal.Preconditions.checkNotNullFromProvides(value)

    fun <T> checkFromComponent(value: T): T = dagger.internal.Preconditions.checkNotNullFromComponent(value)
}

/** Bundle reads and writes of the flow hosts and result listeners. */
object BundleHelper {
    fun <T : Parcelable> getParcelable(bundle: Bundle, key: String, type: Class<T>): T? =
        BundleCompat.getParcelable(bundle, key, type)
}

/** Stores [arg] in the fragment's arguments under its class name (where the flow host reads it back). */
fun BaseFragment4.putArguments(arg: Parcelable?) = setParcelableArgument(arg)

/**
 * Cicerone's FragmentScreen under R8's name: `create(creator, 3)` is the default-argument call
 * (mask 3: key and clearContainer left at their defaults) with only the fragment creator given.
 */
object FlowScreen {
    fun create(creator: Creator<FragmentFactory, Fragment>, defaults: Int): FragmentScreen =
        FragmentScreen(fragmentCreator = creator)
}

/** R8's outlined write of a present optional double: the presence flag, then the value. */
object Qm0 {
    fun b(parcel: Parcel, flag: Int, value: Double) {
        parcel.writeInt(flag)
        parcel.writeDouble(value)
    }
}
