package uz.myid.android.sdk

/**
 * Builds a flat block list from a possibly nested [InfoBlock]
 * (a [InfoBlock.GroupBlock] is unwrapped recursively into its leaf blocks).
 */
object NodeFlattener {

    /**
     * Deep flatten: a group is unwrapped recursively into all of its leaf blocks;
     * any other block passes through as a single-element list.
     */
    @JvmStatic
    fun flatten(block: InfoBlock): List<InfoBlock> = when (block) {
        is InfoBlock.GroupBlock -> block.items.orEmpty().flatMap { flatten(it) }
        else                    -> BuilderUtils.singleList(block)
    }
}
