/*
 * Holds two shared ComposableBlock instances, each wrapping a stateless three-argument function
 * that runs a content lambda against a GroupComposer. Both functions have identical bodies: they
 * read the changed bitmask, work out whether the content instance changed when the caller left
 * that unknown, and then either skip the group or call the content with the masked flags.
 */
package uz.myid.android.sdk

object ComposableLambdaCache {
    @JvmField
    val composableA = ComposableBlock(997835932, ComposableLambdaA, false)

    @JvmField
    val composableB = ComposableBlock(2105616367, ComposableLambdaB, false)

    object ComposableLambdaA : ThreeArgFunction {
        @Suppress("UNCHECKED_CAST")
        override fun call(
            body: Any?,
            composer: Any?,
            changed: Any?
        ): Any? {
            val content = body as (GroupComposer, Int) -> Unit
            val groupComposer = composer as GroupComposer
            var changedFlags = (changed as Number).toInt()
            // When both bits of 0x6 are clear, the caller supplied no change information for the
            // content, so it is compared here: 0x4 is set if the instance changed and 0x2 if it
            // did not.
            if ((changedFlags and 0x0006) == 0) {
                changedFlags = changedFlags or if (groupComposer.changedInstance(content)) 0x0004 else 0x0002
            }

            // Skipping needs bit 0x1 clear and bits 0x2 and 0x10 set, and the composer must also
            // report that it is skipping. For example, flags 0x12 qualify, while 0x14 masks to
            // 0x10 and does not.
            if ((changedFlags and 0x0013) == 0x0012 && groupComposer.isSkipping()) {
                groupComposer.skipToGroupEnd()
            } else {
                // Only bits 0x2 to 0x8 are forwarded, so flags 0x16 reach the content as 0x6.
                content(groupComposer, changedFlags and 0x0e)
            }
            return Unit
        }
    }

    object ComposableLambdaB : ThreeArgFunction {
        @Suppress("UNCHECKED_CAST")
        override fun call(
            body: Any?,
            composer: Any?,
            changed: Any?
        ): Any? {
            // Same decoding, skip test and call as in ComposableLambdaA.
            val content = body as (GroupComposer, Int) -> Unit
            val groupComposer = composer as GroupComposer
            var changedFlags = (changed as Number).toInt()
            if ((changedFlags and 0x0006) == 0) {
                changedFlags = changedFlags or if (groupComposer.changedInstance(content)) 0x0004 else 0x0002
            }

            if ((changedFlags and 0x0013) == 0x0012 && groupComposer.isSkipping()) {
                groupComposer.skipToGroupEnd()
            } else {
                content(groupComposer, changedFlags and 0x0e)
            }
            return Unit
        }
    }
}
