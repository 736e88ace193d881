package uz.myid.android.sdk

/**
 * Drops any current composition and, when the clamped range between [start] and [end]
 * is not empty, marks it as the new composing region.
 */
data class SetComposingRegionCommand(val start: Int, val end: Int) : Command {

    override fun applyTo(buffer: TextEditBuffer) {
        // Any existing composition is always cleared first, so an empty range leaves no composing
        // region.
        if (buffer.composingStart != -1) {
            buffer.composingStart = -1
            buffer.composingEnd = -1
        }

        // Both ends are clamped to the text, e.g. (-3, 99) on 10 chars becomes (0, 10).
        val start = start.coerceIn(0, buffer.text.length())
        val end = end.coerceIn(0, buffer.text.length())

        if (start != end) {
            // Reversed ranges are accepted and swapped, so (7, 2) marks 2..7.
            if (start < end) {
                buffer.setComposingRegion(start, end)
            } else {
                buffer.setComposingRegion(end, start)
            }
        }
    }
}
