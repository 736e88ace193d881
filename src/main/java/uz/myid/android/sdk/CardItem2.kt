/*
 * Models a payment card as a sealed type whose only implementation is the DefaultImpl data class,
 * and exposes a shortcut factory and the default color set.
 */
package uz.myid.android.sdk

sealed class CardItem2 : IdentifiedItem2 {
    abstract val lastNumber: String
    abstract val color: ContentColors
    abstract val icon: IconValue?
    abstract val isSelectable: Boolean
    data class DefaultImpl(
        override val id: String = "unspecified",
        override val lastNumber: String,
        override val color: ContentColors,
        override val icon: IconValue? = null,
        override val isSelectable: Boolean = false,
    ) : CardItem2()

    object Factory {
        /**
         * Leaves id as "unspecified", icon null and isSelectable false, so every card built here
         * carries the same id and cannot be selected.
         */
        fun create(lastNumber: String, color: ContentColors): DefaultImpl =
            DefaultImpl(lastNumber = lastNumber, color = color)
    }
    companion object {
        /**
         * Points at the same DefaultContentColors object.
         */
        val defaultColors: uz.myid.android.sdk.ContentColors.DefaultContentColors =
            ContentColors.DefaultContentColors
    }
}
