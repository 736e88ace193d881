package uz.myid.android.sdk

/**
 * The fontType attribute's values (0 regular, 1 medium, 2 bold) and the typeface names they map to.
 */
object FontTypes {
    const val DEFAULT_FONT_TYPE = 0

    private val names = listOf(TypefaceCache.REGULAR, TypefaceCache.MEDIUM, TypefaceCache.BOLD)

    val mapper = Mapper { type -> names.getOrElse(type) { names[DEFAULT_FONT_TYPE] } }

    fun interface Mapper {
        fun map(type: Int): String
    }
}
