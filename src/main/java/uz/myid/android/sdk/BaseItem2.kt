/*
 * Defines an item type with an optional icon (null unless overridden), a title of any type and an
 * id. ItemFactory.create builds a DefaultItem whose id is always "unspecified". DefaultItem
 * overrides id, icon and title with constructor values and bases equality, hashing and its text
 * form on those three values.
 */
package uz.myid.android.sdk

abstract class BaseItem2 : IdentifiableItem {
    open val icon: IconValue?
        get() = null
    abstract val title: Any
    private val fallbackId: String = "unspecified"

    /**
     * Every subclass that does not override id reports the same fallback value, so id alone cannot
     * tell such items apart.
     */
    override val id: String
        get() = fallbackId

    object ItemFactory {
        @JvmStatic
        fun create(
            title: String,
            icon: IconValue?,
        ): DefaultItem = DefaultItem(
            id = "unspecified",
            title = title,
            icon = icon,
        )

        class DefaultItem(
            override val id: String,
            title: String,
            override val icon: IconValue?,
        ) : BaseItem2() {

            override val title: Any = title

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is DefaultItem) return false

                if (id != other.id) return false
                // The title is typed Any, so the title's own equals decides this comparison.
                if (title != other.title) return false
                if (icon != other.icon) return false

                return true
            }

            // Uses the same three values as equals, so equal items hash alike; a null icon adds 0.
            override fun hashCode(): Int {
                var result = id.hashCode()
                result = 31 * result + title.hashCode()
                result = 31 * result + (icon?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String =
                "DefaultImpl(id=$id, title=${StateValue.describe(title)}, icon=$icon)"
        }
    }
}

/** How an item's title reads in its description: a plain text as it stands, anything else as itself. */
fun UiText.Companion.describe(title: Any): String =
    if (title is UiText.Text) title.text.text else title.toString()
