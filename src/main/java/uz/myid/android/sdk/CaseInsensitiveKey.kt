package uz.myid.android.sdk

class CaseInsensitiveKey(val content: String) {
    // Hash of the lower-cased content, consistent with the case-insensitive equals
    private val hash = content.fold(0) { acc, c ->
        acc * 31 + c.lowercaseChar().code
    }

    override fun equals(other: Any?): Boolean {
        return (other as? CaseInsensitiveKey)?.content?.equals(content, ignoreCase = true) == true
    }

    override fun hashCode() = hash

    override fun toString() = content
}
