/*
 * Turns a set of touch frames into hit-test results and dispatches them through an encoder.
 * flushFrames asks the assembler for the current changes and hit-tests them against the transport.
 * It adds the hits to the encoder, prunes and dispatches, then checks whether any pressed change
 * moved. The inProgress flag is shared by both methods: a flush that starts during another returns
 * 0, and release does nothing while a flush runs.
 */
package uz.myid.android.sdk

import org.jetbrains.annotations.NotNull

class FrameProcessor(
    @JvmField @NotNull val transport: ComposeOwner
) {

    @JvmField @NotNull val encoder      = FrameEncoder(transport.nodes.outer)
    @JvmField @NotNull val assembler    = FrameAssembler()
    /**
     * Reused for every hit test; it is cleared after its hits are handed to the encoder, so each
     * change starts from an empty buffer.
     */
    @JvmField @NotNull val pendingBuffer: PendingBuffer = PendingBuffer()
    @JvmField var inProgress = false

    // Result bits: 0x01 when the encoder dispatched changes, 0x02 when a pressed entry moved.
    fun flushFrames(frameSet: TouchEventData, context: FrameContext, layoutChanged: Boolean): Int {
        val buf  = pendingBuffer
        if (inProgress) {
            return 0x00
        }
        // The finally block resets inProgress even when assembly or dispatch throws, so later
        // flushes are not blocked.
        return try {
            inProgress = true
            val res: MerchantResponseA = assembler.produce(frameSet, context)
            val s = res.changes
            val rightmostEdge = s.size()
            // Stays true only if no change is down now or was down in the previous frame. In that
            // case every change is hit-tested below; otherwise only active changes are.
            var allSymbolsStable = true
            var i = 0
            while (i < rightmostEdge) {
                val e = s.valueAt(i)
                if (e.down || e.previousDown) {
                    allSymbolsStable = false
                    break
                }
                i++
            }
            val limit = s.size()
            i = 0
            while (i < limit) {
                val change = s.valueAt(i)
                if (allSymbolsStable || ContextDrawables.isActive(change)) {
                    val isTouch = NullChecks.typeEquals(change.type, 0x01)
                    // A change whose type equals 0x01 is hit-tested as touch; results go into buf.
                    transport.hitTest(change.position, buf, isTouch, true)
                    // Changes whose hit test found nothing add no entry to the encoder.
                    if (!buf.isEmpty()) {
                        encoder.addHits(change.id, buf, ContextDrawables.isActive(change))
                        buf.clear()
                    }
                }
                i++
            }
            val enc = encoder
            // Pruning runs before dispatch, so dispatch works on the pruned tree.
            enc.root.prune()
            var changed = 0x00
            if (enc.dispatchChanges(res, layoutChanged)) {
                changed = 0x01
            }
            // Synthetic frames never set 0x02.
            if (!res.isSynthetic) {
                val pos = s.size()
                i = 0
                while (i < pos) {
                    val change = s.valueAt(i)
                    // Example: the dispatch reports changes and one pressed change has a nonzero
                    // position change, giving 0x01 or 0x02, which is 0x03.
                    if (!PackedOffsets.isEqual(ContextDrawables.positionChange(change, true), 0L) && change.isPressed()) {
                        changed = changed or 0x02
                        break
                    }
                    i++
                }
            }
            changed
        } finally {
            inProgress = false
        }
    }
    fun release() {
        if (!inProgress) {
            // Clears the assembler's remembered frames, then disposes each child node before
            // emptying the list, so no node stays attached after release.
            assembler.previousFrames.clear()
            val enc = encoder
            val nodes = enc.root.children
            if (nodes.size > 0x00) {
                val content = nodes.content
                for (index in 0 until nodes.size) {
                    (content[index] as FrameNode).dispose()
                }
            }
            enc.root.children.clear()
        }
    }
}
