/*
 * Converts packed colors from one color space to another. The base transform reads a color through
 * `destination` into XYZ values and may scale each axis by `matrix`. It then rebuilds the color
 * through `middle`, with `source` as the target space. The secondary constructor fills these
 * fields from a source, a destination and a render intent, and adapts any RGB side with
 * ColorMath.adapt. ChromaticAdaptation replaces this path for RGB-to-RGB pairs with one
 * precomputed 3x3 matrix applied to linearized channels. The companion builds both kinds of
 * matrix, and in both only render intent 3 adds a white point ratio.
 */
package uz.myid.android.sdk

/**
 * A color space transform is used to convert a 3-component [Color2] value
 * represented in a [ColorSpace2] to another [ColorSpace2].
 */
open class ColorSpaceTransform(
    val source: ColorSpace2,
    val destination: ColorSpace2,
    val middle: ColorSpace2,
    val matrix: FloatArray?
) {

    /**
     * RGB color spaces are adapted to the D50 white point before transforming.
     */
    constructor(
        source: ColorSpace2,
        destination: ColorSpace2,
        renderIntent: Int
    ) : this(
        destination,
        if (ColorModelType.isSameModel(source.model, ColorModelType.RGB)) ColorMath.adapt(source) else source,
        if (ColorModelType.isSameModel(destination.model, ColorModelType.RGB)) ColorMath.adapt(destination) else destination,
        absoluteIntentMatrix(source, destination, renderIntent)
    )

    open fun transformColor(color: Long): Long {
        val r = Color2.red(color)
        val g = Color2.green(color)
        val b = Color2.blue(color)
        val a = Color2.alpha(color)

        // The x and y components come packed into a single long as float bits.
        val xy = destination.toXy(r, g, b)
        // The high 32 bits carry x and the low 32 bits carry y; for example, 0x3F80000040000000
        // gives x = 1.0f and y = 2.0f.
        var x = Float.fromBits((xy shr 32).toInt())
        var y = Float.fromBits((xy and 0xFFFFFFFFL).toInt())
        var z = destination.toZ(r, g, b)

        val matrix = matrix
        // A null matrix, which ChromaticAdaptation's super call and every intent other than 3
        // produce, leaves the XYZ values unscaled.
        if (matrix != null) {
            x *= matrix[0]
            y *= matrix[1]
            z *= matrix[2]
        }

        return middle.xyzaToColor(x, y, z, a, source)
    }

    /**
     * Transforms colors directly between two RGB color spaces, adapting
     * the white points when they differ.
     */
    class ChromaticAdaptation(
        val sourceSpace: RgbSpace,
        val destinationSpace: RgbSpace,
        renderIntent: Int
    ) : ColorSpaceTransform(
        destinationSpace,
        sourceSpace,
        destinationSpace,
        null
    ) {
        /**
         * The matrix is computed once per instance, so each transformColor call only decodes,
         * multiplies and encodes.
         */
        val adaptationMatrix: FloatArray =
            adaptationMatrixFor(sourceSpace, destinationSpace, renderIntent)

        override fun transformColor(color: Long): Long {
            val r = Color2.red(color)
            val g = Color2.green(color)
            val b = Color2.blue(color)
            val a = Color2.alpha(color)

            // eotf makes each encoded channel linear before the matrix is applied, and the oetf
            // calls below encode the result for destinationSpace.
            val x0 = sourceSpace.eotf.transfer(r.toDouble()).toFloat()
            val y0 = sourceSpace.eotf.transfer(g.toDouble()).toFloat()
            val z0 = sourceSpace.eotf.transfer(b.toDouble()).toFloat()

            // adaptationMatrix is read column-major: entries 0, 3 and 6 form the first row.
            var x1 = adaptationMatrix[0] * x0 + adaptationMatrix[3] * y0 + adaptationMatrix[6] * z0
            var y1 = adaptationMatrix[1] * x0 + adaptationMatrix[4] * y0 + adaptationMatrix[7] * z0
            var z1 = adaptationMatrix[2] * x0 + adaptationMatrix[5] * y0 + adaptationMatrix[8] * z0

            x1 = destinationSpace.oetf.transfer(x1.toDouble()).toFloat()
            y1 = destinationSpace.oetf.transfer(y1.toDouble()).toFloat()
            z1 = destinationSpace.oetf.transfer(z1.toDouble()).toFloat()

            return ColorFactory.createColor(x1, y1, z1, a, destinationSpace)
        }
    }

    private companion object {
        // Only render intent 3 with exactly one RGB side gets a white point scaling.
        private fun absoluteIntentMatrix(
            source: ColorSpace2,
            destination: ColorSpace2,
            renderIntent: Int
        ): FloatArray? {
            if (renderIntent != 3) return null
            val isSrcRgb = ColorModelType.isSameModel(source.model, ColorModelType.RGB)
            val isDstRgb = ColorModelType.isSameModel(destination.model, ColorModelType.RGB)
            if (isSrcRgb == isDstRgb) return null
            // The cast holds because exactly one side is RGB at this point; the non-RGB side uses
            // D50_XYZ as its white.
            val rgb = (if (isSrcRgb) source else destination) as RgbSpace
            val srcXyz = if (isSrcRgb) rgb.whitePoint.toXyz() else StandardIlluminants.D50_XYZ
            val dstXyz = if (isDstRgb) rgb.whitePoint.toXyz() else StandardIlluminants.D50_XYZ
            // Each entry is srcXyz[i] / dstXyz[i]; when the RGB white point equals D50_XYZ, every
            // entry is 1.
            return floatArrayOf(srcXyz[0] / dstXyz[0], srcXyz[1] / dstXyz[1], srcXyz[2] / dstXyz[2])
        }

        private fun adaptationMatrixFor(
            source: RgbSpace,
            destination: RgbSpace,
            renderIntent: Int
        ): FloatArray {
            var srcWp = source.transform
            var dstWp = destination.inverseTransform

            // Matching white points need no adaptation, so the result is
            // destination.inverseTransform times source.transform.
            if (ColorMath.compareWhitePoints(source.whitePoint, destination.whitePoint)) {
                return ColorMath.mul3x3(dstWp, srcWp)
            }

            val srcXyz = source.whitePoint.toXyz()
            val dstXyz = destination.whitePoint.toXyz()

            val bradford = AdaptationKind.BRADFORD.transform

            // Each side whose white point is not D50 is moved to D50 with the Bradford matrix, so
            // both matrices meet in the same XYZ frame; a fresh three-element copy of D50_XYZ is
            // passed, never the shared array.
            if (!ColorMath.compareWhitePoints(source.whitePoint, StandardIlluminants.D50)) {
                srcWp = ColorMath.mul3x3(
                    ColorMath.chromaticAdaptation(bradford, srcXyz, StandardIlluminants.D50_XYZ.copyOf(3)),
                    srcWp
                )
            }
            if (!ColorMath.compareWhitePoints(destination.whitePoint, StandardIlluminants.D50)) {
                // The adapted forward matrix is inverted so that dstWp keeps the role that
                // destination.inverseTransform had.
                dstWp = ColorMath.inverse3x3(
                    ColorMath.mul3x3(
                        ColorMath.chromaticAdaptation(bradford, dstXyz, StandardIlluminants.D50_XYZ.copyOf(3)),
                        destination.transform
                    )
                )
            }

            val cmv = if (renderIntent == 3) {
                // Intent 3 multiplies srcWp by the diagonal of white point ratios; for example,
                // srcXyz (0.9, 1.0, 0.8) over dstXyz (1.0, 1.0, 1.0) gives the diagonal (0.9, 1.0,
                // 0.8).
                val gamutMatrix = floatArrayOf(srcXyz[0] / dstXyz[0], srcXyz[1] / dstXyz[1], srcXyz[2] / dstXyz[2])
                ColorMath.mul3x3Diag(gamutMatrix, srcWp)
            } else {
                srcWp
            }
            return ColorMath.mul3x3(dstWp, cmv)
        }
    }
}
