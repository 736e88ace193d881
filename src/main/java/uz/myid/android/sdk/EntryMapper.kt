/*
 * With kind 0 returns Unit for any input; otherwise casts the input to a Map.Entry and rewraps it
 * as a SimpleMapEntry whose String key is wrapped in CaseInsensitiveKey.
 */
package uz.myid.android.sdk

class EntryMapper(val kind: Int) : (Any) -> Any {
    override operator fun invoke(input: Any): Any {
        when (kind) {
            0 -> return Unit
            else -> {
                val entry = input as Map.Entry<*, *>
                return SimpleMapEntry(
                    CaseInsensitiveKey(entry.key as String),
                    entry.value
                )
            }
        }
    }
}
