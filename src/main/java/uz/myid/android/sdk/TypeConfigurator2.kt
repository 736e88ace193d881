/*
 * Singleton function applying the same fixed TypeBuilder.configure arguments to whatever builder
 * it receives.
 */
package uz.myid.android.sdk

import kotlin.Unit
import kotlin.jvm.functions.Function1

/**
 * Лямбда-конфигуратор для [TypeBuilder].
 */
object TypeConfigurator2 : Lambda(1), Function1<TypeBuilder, Unit> {
    override fun invoke(builder2: TypeBuilder) {
        TypeBuilder.configure(builder2, true, false, false, 125)
    }
}
