/*
 * Builds the brush for the Anor black Uzcard background from two colors, both resolved from the
 * same color resource, so the gradient shows as one flat color.
 */
package uz.myid.android.sdk

import uz.anormobile.retail.R

data object AnorBlackUzCardBg : InstallmentBrush {
    override fun createBackground(composer: Composer): GradientBrush {
        // The replace group opened here must be closed before returning, or the composer's group
        // structure breaks.
        composer.startReplaceGroup(-1698512915)
        val backgroundColor = Color2(ColorResolver2.resolveColor(R.color.anor_black_uzcard, composer))
        val gradientColor =
            Color2(ColorResolver2.resolveColor(R.color.anor_black_uzcard, composer))
        val brush = GradientBrush(
            CollectionUtils.toList(
                arrayOf(
                    backgroundColor,
                    gradientColor,
                ),
            ),
            0L,
            9187343241974906880L,
            0,
        )
        composer.endReplaceGroup()
        return brush
    }
}
