package uz.myid.android.sdk

class LoadedFontFamily : FontFamilyBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LoadedFontFamily) {
            return false
        }
        // The typeface is always null, so instances compare equal.
        if (null != null) {
            return false
        }
        return true
    }

    // Hashing the null typeface always fails.
    override fun hashCode(): Int {
        throw NullPointerException()
    }

    /**
     * The typeface always prints as null, matching equals.
     */
    override fun toString(): String {
        return "LoadedFontFamily(typeface=null)"
    }
}
