/*
 * Measures a text field's content. Each pass reads the state's previous layout result without
 * snapshot tracking. It reuses that paragraph when the text, style and relevant constraints are
 * unchanged, and otherwise lays out a new paragraph from the delegate's intrinsics. A new result
 * is written back into the state, passed to onTextLayout and handed to
 * TextFieldDelegate.updateLayoutResult, and the single-line height is recorded in Dp.
 */
package uz.myid.android.sdk

import kotlin.Unit

class TextMeasurePolicy(
    val state: InputView2,
    val onTextLayout: Function1<TextLayoutResult, Unit>,
    val textDelegate: TextFieldValueHolder,
    val fontFamilyResolver: OffsetMapper,
    val density: DensityScope,
    val maxLines: Int
) : MeasurePolicy {
    /**
     * The width intrinsics and the max intrinsic height are computed by ViewInflater with this
     * policy passed in; only minIntrinsicHeight is computed in this class.
     */
    override fun maxIntrinsicWidth(
        jg: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        return ViewInflater.maxIntrinsicWidth(this, jg, measurables, height)
    }

    override fun minIntrinsicWidth(
        jg: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        height: Int
    ): Int {
        return ViewInflater.minIntrinsicWidth(this, jg, measurables, height)
    }

    override fun maxIntrinsicHeight(
        jg: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        return ViewInflater.maxIntrinsicHeight(this, jg, measurables, width)
    }

    override fun measure(
        k: MeasureScope,
        measurable: List<Measurable>,
        l: Long
    ): MeasureResult {
        // Reads the previous layout result without registering a snapshot read.
        val snapshot = Snapshot.current()
        // The read observer is captured so the finally block can restore it even if layoutResult()
        // throws.
        val readObserver = snapshot?.readObserver()
        val nonObservable = Snapshot.makeCurrentNonObservable(snapshot)
        val intrinsics: LayoutResultHolder? = try {
            state.layoutResult()
        } finally {
            Snapshot.restoreNonObservable(snapshot, nonObservable, readObserver)
        }
        // The previous TextLayoutResult, or null on the first pass; it is reused below and
        // compared against the new result.
        val paragraphIntrinsics = intrinsics?.result
        val root = state.delegate
        val layoutDirection = k.layoutDirection
        val i = root.overflow
        val e = root.softWrap
        val c = root.maxLines
        val data: TextLayoutResult = run cached@{
            // Reuses the previous paragraph when nothing affecting the layout has changed.
            if (paragraphIntrinsics != null) {
                val paragraph = paragraphIntrinsics.paragraph
                if (!paragraph.intrinsics.isStale()) {
                    val input = paragraphIntrinsics.layoutInput
                    // Reuse needs a paragraph that is not stale, plus equal text, layout-affecting
                    // style, placeholders, maxLines, softWrap, overflow, density, direction and
                    // font resolver.
                    if (input.text == root.text && input.style.hasSameLayout(root.style) &&
                        input.placeholders == root.placeholders && input.maxLines == c && input.softWrap == e &&
                        TextOverflow.isEqual(input.overflow, i) && input.density == root.density &&
                        input.layoutDirection == layoutDirection && input.fontFamilyResolver == root.fontFamilyResolver
                    ) {
                        val minWidth = Constraints.minWidth(l)
                        val previousConstraints = input.constraints
                        // Min width must match. Max width and height matter only when the text
                        // wraps or the overflow is 2 (the ellipsis case). For example, wrapping
                        // text measured before at max width 320 and now at 400 is laid out again.
                        if (minWidth == Constraints.minWidth(previousConstraints) &&
                            ((!e && !TextOverflow.isEqual(i, 2)) ||
                                (Constraints.maxWidth(l) == Constraints.maxWidth(previousConstraints) &&
                                    Constraints.maxHeight(l) == Constraints.maxHeight(previousConstraints)))
                        ) {
                            // The reused result keeps the old input but takes the current style
                            // and the constraints l.
                            val layoutInput = TextLayoutInput(
                                input.text,
                                root.style,
                                input.placeholders,
                                input.maxLines,
                                input.softWrap,
                                input.overflow,
                                input.density,
                                input.layoutDirection,
                                input.fontFamilyResolver,
                                l
                            )
                            val size = ConstraintsUtil.constrain(
                                l,
                                IntSizeUtil.pack(
                                    FloatUtils.ceilToInt(paragraph.width),
                                    FloatUtils.ceilToInt(paragraph.height)
                                )
                            )
                            return@cached TextLayoutResult(layoutInput, paragraph, size)
                        }
                    }
                }
            }
            // On the fresh path, the delegate's intrinsics are recomputed for the current
            // direction before paragraphIntrinsics is read.
            root.layoutIntrinsics(layoutDirection)
            val minWidth = Constraints.minWidth(l)
            // Width is unbounded when the text neither wraps nor ellipsizes, or when the incoming
            // max width is unbounded.
            var maxWidth =
                if ((!e && !TextOverflow.isEqual(i, 2)) || !Constraints.hasBoundedWidth(l)) {
                    Int.MAX_VALUE
                } else {
                    Constraints.maxWidth(l)
                }
            // Non-wrapping ellipsized text is limited to one line; otherwise the delegate's
            // maxLines applies.
            val lines = if (!e && TextOverflow.isEqual(i, 2)) 1 else c
            if (minWidth != maxWidth) {
                val current = root.paragraphIntrinsics
                    ?: throw IllegalStateException("layoutIntrinsics must be called first")
                // When the width is not tight, the layout width shrinks to the text's intrinsic
                // width, kept within range. For example, min 0, max 400 and an intrinsic width of
                // 250.3 give 251.
                maxWidth = FloatUtils.ceilToInt(current.maxIntrinsicWidth()).coerceIn(minWidth, maxWidth)
            }
            val measured = root.paragraphIntrinsics
                ?: throw IllegalStateException("layoutIntrinsics must be called first")
            val maxHeight = Constraints.maxHeight(l)
            val min = minOf(0, 262142)
            // Bounded widths are capped at 262142. The height limit comes from
            // ConstraintsUtil.maxAllowedFor of that width, or of 0 when the width is unbounded.
            val width = if (maxWidth == Int.MAX_VALUE) Int.MAX_VALUE else minOf(maxWidth, 262142)
            val heightLimit = ConstraintsUtil.maxAllowedFor(if (width == Int.MAX_VALUE) min else width)
            val boundedHeight = if (maxHeight != Int.MAX_VALUE) minOf(heightLimit, maxHeight) else Int.MAX_VALUE
            // Min width is 0 and min height is min(heightLimit, 0). Max height is the smaller of
            // the height limit and the incoming max height when that is bounded.
            val constraints = ConstraintsUtil.create(min, width, minOf(heightLimit, 0), boundedHeight)
            val ellipsis = TextOverflow.isEqual(i, 2)
            val paragraph = ParagraphMetrics(measured, constraints, lines, ellipsis)
            // The reported size is the paragraph size rounded up, then constrained to l.
            val size = ConstraintsUtil.constrain(
                l,
                IntSizeUtil.pack(FloatUtils.ceilToInt(paragraph.width), FloatUtils.ceilToInt(paragraph.height))
            )
            val layoutInput = TextLayoutInput(
                root.text,
                root.style,
                root.placeholders,
                root.maxLines,
                root.softWrap,
                root.overflow,
                root.density,
                layoutDirection,
                root.fontFamilyResolver,
                l
            )
            TextLayoutResult(layoutInput, paragraph, size)
        }
        // size packs the width in the high 32 bits and the height in the low 32. For example,
        // width 300 and height 48 unpack to k5 = 300 and l5 = 48.
        val e8 = data.size
        val k5 = (e8 shr 32).toInt()
        val l5 = (4294967295L and e8).toInt()
        // Only a result not equal to the previous one is stored, together with the old
        // coordinates, and announced to onTextLayout and the text field delegate.
        if (paragraphIntrinsics != data) {
            state.layoutResultState.setValue(LayoutResultHolder(data, intrinsics?.coordinates))
            state.layoutStale = false
            onTextLayout.invoke(data)
            TextFieldDelegate.updateLayoutResult(state, textDelegate, fontFamilyResolver)
        }
        val density = if (maxLines == 1) FloatUtils.ceilToInt(data.paragraph.lineBottom(0)) else 0
        state.singleLineHeight.setValue(Dp(this.density.toDp(density)))
        // Reports the first and last baselines rounded to whole pixels; the placement block places
        // nothing.
        return k.layout(
            k5, l5, mapOf(
                Baselines.first to Math.round(data.firstBaseline),
                Baselines.last to Math.round(data.lastBaseline)
            )
        ) { _ -> }
    }

    /**
     * Lays out a paragraph at the given width with unbounded height, using the same width cap and
     * line rules as measure, and returns its height rounded up; measurables are not read.
     */
    override fun minIntrinsicHeight(
        jg: IntrinsicMeasureScope,
        measurables: List<IntrinsicMeasurable>,
        width: Int
    ): Int {
        val intrinsics = state.delegate

        intrinsics.layoutIntrinsics(jg.node.layoutDirection)
        val paragraphIntrinsics =
            intrinsics.paragraphIntrinsics ?: throw IllegalStateException("layoutIntrinsics must be called first")
        val ellipsis = TextOverflow.isEqual(intrinsics.overflow, 2)
        val maxWidth =
            if ((!intrinsics.softWrap && !ellipsis) || width == Int.MAX_VALUE) Int.MAX_VALUE else minOf(width, 262142)
        val lines = if (!intrinsics.softWrap && ellipsis) 1 else intrinsics.maxLines
        val paragraph =
            ParagraphMetrics(paragraphIntrinsics, ConstraintsUtil.create(0, maxWidth, 0, Int.MAX_VALUE), lines, ellipsis)
        return FloatUtils.ceilToInt(paragraph.height)
    }

}
