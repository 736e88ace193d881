/*
 * Shared constants: a StaticLocal whose default comes from DefaultValueProvider, and two
 * RippleAlpha sets of four alpha values each.
 */
package uz.myid.android.sdk

internal object Dimens {

    val defaultValue = StaticLocal(DefaultValueProvider)
    val smallPadding = RippleAlpha(0.08f, 0.12f, 0.04f, 0.12f)
    val largePadding = RippleAlpha(0.16f, 0.24f, 0.08f, 0.24f)

    private object DefaultValueProvider : () -> ContrastAwareColors {
        override fun invoke(): ContrastAwareColors {
            return ContrastAwareColors
        }
    }
}
