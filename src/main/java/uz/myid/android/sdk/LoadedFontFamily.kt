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

    // The typeface is always null, so all instances share one hash.
    override fun hashCode(): Int {
        return 0
    }

    /**
     * The typeface always prints as null, matching equals.
     */
    override fun toString(): String {
        return "LoadedFontFamily(typeface=null)"
    }
}
