/*
 * Base for immutable list items that carry display text and an enabled flag. DefaultImpl is a data
 * class that also takes its own id.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.Immutable

@Immutable
abstract class ListItem3 : IdentifiedItem2 {
    abstract val text: ObjectWrapper
    abstract val enabled: Boolean

    // Default id for items that don't provide their own
    override val id: String = "unspecified"

    companion object {
        /**
         * Overrides id, so the "unspecified" default applies only to other subclasses.
         */
        data class DefaultImpl(
            override val id: String,
            override val text: ObjectWrapper,
            override val enabled: Boolean,
        ) : ListItem3()
    }
}
