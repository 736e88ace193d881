/*
 * Computes min and max intrinsic widths and heights by wrapping the measurable in
 * IntrinsicSizeWrapper, which carries the requested size kind and dimension. The wrapper is
 * measured against constraints built from the given width or height, and the matching side of the
 * result is read back. The other methods are small helpers for offset arithmetic, string joining,
 * Parcel writes, set insertion and composer change checks.
 */
package uz.myid.android.sdk

import android.os.Parcel

object IntrinsicMeasures {
    /**
     * The width goes into the constraints and the measured height is returned;
     * LayoutDensityDelegate pairs scope with its own layoutDirection.
     */
    @JvmStatic
    fun maxIntrinsicHeight(
        layoutNode: LayoutMeasurer,
        scope: LayoutDirectionProvider,
        measurable: IntrinsicMeasurable,
        width: Int
    ): Int =
        NullChecks.constraints(width, 0, 13)
            .let { layoutNode.measure(LayoutDensityDelegate(scope, scope.layoutDirection), IntrinsicSizeWrapper(measurable, IntrinsicSize.Max, Dimension2.Height), it) }
            .height

    /**
     * Mirrors the height case: the height goes into the constraints and the measured width is
     * returned.
     */
    @JvmStatic
    fun maxIntrinsicWidth(
        layoutNode: LayoutMeasurer,
        scope: LayoutDirectionProvider,
        measurable: IntrinsicMeasurable,
        height: Int
    ): Int =
        NullChecks.constraints(0, height, 7)
            .let { layoutNode.measure(LayoutDensityDelegate(scope, scope.layoutDirection), IntrinsicSizeWrapper(measurable, IntrinsicSize.Max, Dimension2.Width), it) }
            .width

    @JvmStatic
    fun minIntrinsicHeight(
        layoutNode: LayoutMeasurer,
        scope: LayoutDirectionProvider,
        measurable: IntrinsicMeasurable,
        width: Int
    ): Int =
        NullChecks.constraints(width, 0, 13)
            .let { layoutNode.measure(LayoutDensityDelegate(scope, scope.layoutDirection), IntrinsicSizeWrapper(measurable, IntrinsicSize.Min, Dimension2.Height), it) }
            .height

    @JvmStatic
    fun minIntrinsicWidth(
        layoutNode: LayoutMeasurer,
        scope: LayoutDirectionProvider,
        measurable: IntrinsicMeasurable,
        height: Int
    ): Int =
        NullChecks.constraints(0, height, 7)
            .let { layoutNode.measure(LayoutDensityDelegate(scope, scope.layoutDirection), IntrinsicSizeWrapper(measurable, IntrinsicSize.Min, Dimension2.Width), it) }
            .width

    /**
     * Example: value 10, origin 4, scale 3, offset 2 gives (10 - 4) * 3 + 2 = 20; Int overflow
     * wraps silently.
     */
    @JvmStatic
    fun scaledOffset(value: Int, origin: Int, scale: Int, offset: Int): Int =
        (value - origin) * scale + offset

    /**
     * Example: prefix "id" and value 42 give "id42".
     */
    @JvmStatic
    fun appendLong(prefix: String, value: Long): String =
        StringBuilder(prefix).append(value).toString()

    @JvmStatic
    fun joinStrings(first: String, second: String, third: String, fourth: String): String =
        StringBuilder(first).append(second).append(third).append(fourth).toString()

    /**
     * The int is written before the long, so a reader must take them in that order. A null
     * longValue throws NullPointerException after the int has already been written.
     */
    @JvmStatic
    fun writeIntAndLong(parcel: Parcel, intValue: Int, longValue: Long?) {
        parcel.writeInt(intValue)
        parcel.writeLong(longValue!!)
    }

    /**
     * Duplicate strings collapse, since a HashSet keeps each value once.
     */
    @JvmStatic
    fun addStrings(set: HashSet<String>, first: String, second: String, third: String, fourth: String) {
        set.add(first)
        set.add(second)
        set.add(third)
        set.add(fourth)
    }

    /**
     * The Boolean results of changed are discarded; the calls run in the order first, second,
     * third.
     */
    @JvmStatic
    fun recordChanges(composer: CompositionRecorder, first: Boolean, second: Boolean, third: Boolean) {
        composer.changed(first)
        composer.changed(second)
        composer.changed(third)
    }
}
