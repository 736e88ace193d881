/*
 * Ignores the string it receives and always forwards the stored value to onResult instead.
 */
package uz.myid.android.sdk

import kotlin.jvm.functions.Function1

internal class ConstantStringCallback(
    val value: String,
    val onResult: Function1<String, Unit>
) : Lambda(1), Function1<String, Unit> {

    override fun invoke(p1: String) {
        onResult.invoke(value)
    }

}
