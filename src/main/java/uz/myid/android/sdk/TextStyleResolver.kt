/*
 * Produces a fully specified TextStyle by replacing each unset span and paragraph value with a
 * fixed default, while values already set pass through. Text direction is the one value that
 * depends on the layout direction passed in.
 */
package uz.myid.android.sdk

/**
 * Replaces every unset value of a [TextStyle] with its default; the text direction is resolved
 * against the given layout direction.
 */
object TextStyleResolver {
    @JvmStatic
    fun resolveWithDefaults(
        style: TextStyle,
        layoutDirection: LayoutDirection,
    ): TextStyle {
        // Unspecified units and colors are detected with isUnspecified or equality checks, and
        // nulls with the elvis operator; a set font size of any value is kept as is.
        val spanStyle = style.spanStyle
        val resolvedSpanStyle = SpanStyle(
            spanStyle.textForegroundStyle.takeOrElse { DefaultColorForegroundStyle },
            if (spanStyle.fontSize.isUnspecified) DefaultFontSize else spanStyle.fontSize,
            spanStyle.fontWeight ?: FontWeight.Normal,
            spanStyle.fontStyle ?: FontStyle.Normal,
            spanStyle.fontSynthesis ?: FontSynthesis.All,
            spanStyle.fontFamily ?: FontFamily.Default,
            spanStyle.fontFeatureSettings ?: "",
            if (spanStyle.letterSpacing.isUnspecified) DefaultLetterSpacing else spanStyle.letterSpacing,
            spanStyle.baselineShift ?: BaselineShift.None,
            spanStyle.textGeometricTransform ?: TextGeometricTransform.None,
            spanStyle.localeList ?: LocaleList.current,
            if (spanStyle.background == Color.Unspecified) DefaultBackgroundColor else spanStyle.background,
            spanStyle.textDecoration ?: TextDecoration.None,
            spanStyle.shadow ?: Shadow.None,
            spanStyle.drawStyle ?: Fill
        )

        val paragraphStyle = style.paragraphStyle
        // Content becomes content-based detection with the layout direction as fallback, and
        // Unspecified becomes the layout direction itself. For example, Content under Rtl gives
        // ContentOrRtl, Unspecified under Ltr gives Ltr, and an explicit Rtl stays Rtl whatever
        // the layout direction.
        val textDirection = when (paragraphStyle.textDirection) {
            TextDirection.Content -> when (layoutDirection) {
                LayoutDirection.Ltr -> TextDirection.ContentOrLtr
                LayoutDirection.Rtl -> TextDirection.ContentOrRtl
            }

            TextDirection.Unspecified -> when (layoutDirection) {
                LayoutDirection.Ltr -> TextDirection.Ltr
                LayoutDirection.Rtl -> TextDirection.Rtl
            }

            else -> paragraphStyle.textDirection
        }
        // platformStyle and lineHeightStyle get no default here; they are copied as given, so they
        // may stay null.
        val resolvedParagraphStyle = ParagraphStyle(
            if (paragraphStyle.textAlign == TextAlign.Unspecified) TextAlign.Start else paragraphStyle.textAlign,
            textDirection,
            if (paragraphStyle.lineHeight.isUnspecified) DefaultLineHeight else paragraphStyle.lineHeight,
            paragraphStyle.textIndent ?: TextIndent.None,
            paragraphStyle.platformStyle,
            paragraphStyle.lineHeightStyle,
            if (paragraphStyle.lineBreak == LineBreak.Unspecified) LineBreak.Simple else paragraphStyle.lineBreak,
            if (paragraphStyle.hyphens == Hyphens.Unspecified) Hyphens.None else paragraphStyle.hyphens,
            paragraphStyle.textMotion ?: TextMotion.Static
        )

        // The top-level platformStyle is carried over unchanged.
        return TextStyle(resolvedSpanStyle, resolvedParagraphStyle, style.platformStyle)
    }
}
