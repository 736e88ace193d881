/*
 * Configures a TypeBuilder so that its types default to nullable.
 */
package uz.myid.android.sdk

import kotlin.jvm.functions.Function1

object TypeConfigLambda : Function1<TypeBuilder, Unit> {
    override fun invoke(builder: TypeBuilder) {
        builder.setTypeDefaultNullability(true)
    }
}
