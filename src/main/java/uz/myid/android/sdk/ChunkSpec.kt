/*
 * Holds one chunk's offset and size, with its content built on demand by a function.
 */
package uz.myid.android.sdk

class ChunkSpec(
    val offset: Int,
    val size: Int,
    val content: () -> ChunkContent,
)
