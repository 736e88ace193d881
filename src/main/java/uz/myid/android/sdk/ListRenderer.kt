/*
 * Interface over ScrollRenderer that redeclares its layout and scroll suspend methods without
 * bodies, so every implementer must supply both.
 */
package uz.myid.android.sdk

interface ListRenderer : ScrollRenderer {
    override suspend fun applyLayout(
        state: AnimationState2,
        startIndex: Int,
        endIndex: Int,
        reverseLayout: Boolean,
        startOffset: Float,
        config: LayoutConfig,
        endOffset: Float,
        animated: Boolean,
        spec: SnapSpec,
        snap: Boolean
    ): Any

    override suspend fun animateScroll(
        state: AnimationState2,
        delta: Float,
        snapThreshold: Int,
        shouldThrowIfStillRunning: Boolean
    )
}
