/*
 * Adapts a zero-argument Offset supplier into a one-argument function that ignores its
 * DensityScope and returns the supplier's value.
 */
package uz.myid.android.sdk

import androidx.compose.ui.geometry.Offset
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

class CountMapper(
    private val source: Function0<Offset>,
) : Function1<DensityScope, Offset>, kotlin.jvm.internal.Lambda<Offset>(1) {

    override fun invoke(density: DensityScope): Offset = source.invoke()
}
