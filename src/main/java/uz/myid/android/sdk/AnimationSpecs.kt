/*
 * Builds shared animation specs and fade transitions, all with a duration of 400. Two converter
 * objects turn a TransformOrigin into a two-float pair and back through its packed value. The two
 * factory functions wrap the same zero-target fade spec in different holder types.
 */
package uz.myid.android.sdk

internal object AnimationSpecs {

    /**
     * Unpacks the packed origin into its x and y halves so the animation system can interpolate
     * them as two floats.
     */
    private object OffsetToVectorConverter : Function1<TransformOrigin, FloatPair> {
        override fun invoke(p0: TransformOrigin): FloatPair {
            val toLong = p0.packedValue

            val x = getX(toLong)
            val y = getY(toLong)
            return FloatPair(x, y)
        }
    }

    private object VectorToOffsetConverter : Function1<FloatPair, TransformOrigin> {
        override fun invoke(p0: FloatPair): TransformOrigin {
            return TransformOrigin(Offset.pack(x = p0.a, y = p0.b))
        }
    }

    /**
     * Pairs the two converters so that a value can go from origin to floats and back to origin.
     */
    private val offsetConverter: IdentityConverter<TransformOrigin, FloatPair> = IdentityConverter(
        OffsetToVectorConverter,
        VectorToOffsetConverter,
    )

    /**
     * Every spec and both factory functions use this value, so changing it changes the timing of
     * all of them.
     */
    private const val  duration = 400f

    private val  alphaSpec = createFloatSpec(duration = duration)
    private val  intSizeSpec =
        createFloatSpec(duration = duration, visibilityThreshold = PackedOffset(OffsetPacking.pack(1, 1)))
    private val  intOffsetSpec =
        createFloatSpec(duration = duration, visibilityThreshold = createScale(packedSize = SdkUtils2.combineInts(1, 1)))

    fun createFloatAnimation(): SourceHolderState {
        return SourceHolderState(TransitionParams(FadeSpec(0f, createFloatSpec(duration = duration))))
    }

    fun createAlphaAnimation(): RouteWrapper {
        return RouteWrapper(TransitionParams(FadeSpec(0f, createFloatSpec(duration = duration))))
    }
}
