/*
 * Text-to-speech annotation carrying a verbatim string. Equality, hash code and string form depend
 * only on that string, so two instances with equal strings compare equal.
 */
package uz.myid.android.sdk

class VerbatimTtsAnnotation(
    val verbatim: String,
) : TtsAnnotationBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerbatimTtsAnnotation) return false

        if (verbatim != other.verbatim) return false

        return true
    }

    override fun hashCode(): Int {
        return verbatim.hashCode()
    }

    override fun toString(): String {
        return "VerbatimTtsAnnotation(verbatim=$verbatim)"
    }
}
