/*
 * Casts its argument to ComposeStateValue, which throws for any other type, and returns a float
 * spec built from zero values.
 */
package uz.myid.android.sdk

object ZeroSpacingInitializer : Lambda(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        p1 as ComposeState.ComposeStateValue
        return FloatSpecs.createFloatSpec(0f, 0f, null, 7)
    }
}
