package uz.myid.android.sdk

/**
 * Immutable set of inputs to a text layout. Being a data class, two instances with equal fields
 * are equal and hash alike.
 */
internal data class TextLayoutInput(
    val text: AnnotatedString,
    val style: TextStyle,
    val placeholders: List<AnnotatedString.Range<Placeholder3>>,
    val maxLines: Int,
    val softWrap: Boolean,
    val overflow: TextOverflow3,
    val density: Density4,
    val layoutDirection: LayoutDirection3,
    val fontFamilyResolver: FontFamily3.Resolver,
    val constraints: Constraints,
)
