package uz.myid.android.sdk

/**
 * Turns an Original into a Saveable form, using the given context.
 */
interface SaveableConverter<Original, Saveable> {
    fun save(context: SaveContext, original: Original): Saveable
}
