package uz.myid.android.sdk

/**
 * The value may be a VectorImage, a resource id or a URL string; painter rejects any other type.
 */
class IconValue(val value: Any, val defaultRes: Int?, val placeholder: Int?) {
    constructor(defaultRes: Int?, placeholder: Int?, url: String) : this(url, defaultRes, placeholder)

    // Bit 2 of the flags drops the given default resource.
    constructor(defaultRes: Int?, url: String, flags: Int) : this(if ((flags and 2) != 0) null else defaultRes, null, url)

    constructor(resId: Int) : this(resId, null, null)

    fun painter(du: Composer): IconPainter {
        // Every start call has a matching end on each path, including the throwing branch, so the
        // composition group structure stays balanced.
        du.startReplaceGroup(-685350419)
        val iu: IconPainter
        if (value is VectorImage) {
            du.startReplaceGroup(-1712212780)
            // Vector images are remembered by the composer, not re-created on every recomposition.
            iu = VectorPainters.rememberPainter(value, du)
            du.endReplaceGroup()
        } else if (value is Int) {
            du.startReplaceGroup(-1712212721)
            iu = ResourcePainters.painterResource(value, du)
            du.endReplaceGroup()
        } else if (value is String) {
            du.startReplaceGroup(-1712212668)
            du.startReplaceGroup(-1712212567)
            // Both optional resources get their own group, so a null value does not shift the
            // slots of later calls.
            val placeholderPainter = if (placeholder == null) null else ResourcePainters.painterResource(placeholder, du)
            du.endReplaceGroup()
            du.startReplaceGroup(-1712212505)
            val defaultPainter = if (defaultRes == null) null else ResourcePainters.painterResource(defaultRes, du)
            du.endReplaceGroup()
            du.startReplaceableGroup(1445305568)
            val fitScale = ContentScaling.Defaults.FIT
            val equality = ModelEquality.DEFAULT
            val imageLoader = Illuminant.current(CategoryHolder.defaultCategory, du)
            du.startReplaceableGroup(-79978785)
            val source = AsyncImageSource(value, equality, imageLoader)
            // With no placeholder and no default, the plain transform is used; otherwise the
            // default painter serves as both the error and the fallback image.
            val transform = if (placeholderPainter == null && defaultPainter == null && defaultPainter == null) {
                ImageTransforms.DEFAULT
            } else {
                FallbackTransform(placeholderPainter, defaultPainter, defaultPainter)
            }

            iu = AsyncPainters.rememberPainter(source, transform, null, fitScale, 1, du)
            du.endReplaceableGroup()
            du.endReplaceableGroup()
            du.endReplaceGroup()
        } else {
            du.startReplaceGroup(-1712212443)
            du.endReplaceGroup()
            // The group is closed before throwing, so the composer is not left with an open group.
            throw IllegalStateException("Unresolved icon type: $value")
        }

        du.endReplaceGroup()
        return iu
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IconValue) return false
        val that = other
        // Fields are compared in the same order as in hashCode: value, default, placeholder.
        return if (value != that.value) false else if (defaultRes != that.defaultRes) false else placeholder == that.placeholder
    }

    override fun hashCode(): Int {
        val valueHash = value.hashCode()
        val defaultValue = defaultRes
        var placeholderHash = 0
        val defaultHash: Int
        if (defaultValue == null) {
            defaultHash = 0
        } else {
            defaultHash = defaultValue.hashCode()
        }

        // Standard 31-based combination in which a null field counts as 0; for example value hash
        // 1, default 2 and placeholder 3 give (1*31+2)*31+3 = 1026.
        val partial = (valueHash * 31 + defaultHash) * 31
        val placeholderValue = placeholder
        if (placeholderValue != null) {
            placeholderHash = placeholderValue.hashCode()
        }

        return partial + placeholderHash
    }

    override fun toString(): String {
        return "IconValue(value=" + value + ", default=" + defaultRes + ", placeHolder=" + placeholder + ")"
    }
}
