/*
 * Declares a slot renderer, plus a static bridge that calls render with per-argument defaults
 * picked by a bit mask. The bridge falls back to one shared DefaultSlotOptions instance.
 */
package uz.myid.android.sdk

interface ContentSlotRenderer {
    fun render(
        enabled: Boolean,
        key: Any,
        scope: SlotScope?,
        onAction: () -> Any?,
        options: SlotOptions,
    ): SlotHandle

    object ContentSlotDefaults {
        @JvmField
        val instance = DefaultSlotOptions()
    }

    object ContentSlotRenderBridge {
        // Each set bit in mask replaces the matching argument with its default.
        @JvmStatic
        fun renderWithDefaults(
            slot: ContentSlotRenderer,
            tag: String?,
            enabled: Boolean,
            key: Any,
            scope: SlotScope?,
            onAction: () -> Any?,
            options: SlotOptions,
            mask: Int,
        ): SlotResult {
            // For mask 0x2A (2, 8 and 0x20 set), the call renders enabled, with a null scope and
            // the shared default options. key and onAction always pass through unchanged, and tag
            // is never read.
            return slot.render(
                if (mask and 2 != 0) true else enabled,
                key,
                if (mask and 8 != 0) null else scope,
                onAction,
                if (mask and 0x20 != 0) ContentSlotDefaults.instance else options
            )
        }
    }
}
