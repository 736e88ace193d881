/*
 * A shared callback that accepts a block and ignores it, for callers that require a handler.
 */
package uz.myid.android.sdk

object NoOpBlockLambda : (Block) -> Unit {
    override fun invoke(block: Block) {
    }
}
