/*
 * Collects graphics layer properties and density data for one layer. changeFlags only ever gains
 * bits here, since no method in this class clears it. Colors, transform origin and compositing
 * strategy are compared through helper functions, while floats, shape and clip use plain
 * inequality. Density, font scale and every unit conversion read densityScope, so it has to be
 * assigned before any of them run.
 */
package uz.myid.android.sdk

/**
 * Holds graphics layer properties. Every setter that changes a value records
 * the matching bit in [changeFlags].
 */
class MutableDensityScope : LayerPropertiesScope {
    /**
     * A bitmask of the companion constants that only grows here: setting a new scaleX and then a
     * new alpha gives 0x1 or 0x4 = 0x5.
     */
    @JvmField
    var changeFlags: Int = 0

    @JvmField
    var scaleX: Float = 0f

    @JvmField
    var scaleY: Float = 0f

    @JvmField
    var alpha: Float = 0f

    @JvmField
    var translationX: Float = 0f

    @JvmField
    var translationY: Float = 0f

    @JvmField
    var shadowElevation: Float = 0f

    /**
     * A packed color held in a Long, compared through Color2.packedEquals rather than by raw Long
     * equality; spotShadowColor is handled the same way.
     */
    @JvmField
    var ambientShadowColor: Long = 0L

    @JvmField
    var spotShadowColor: Long = 0L

    @JvmField
    var rotationX: Float = 0f

    @JvmField
    var rotationY: Float = 0f

    @JvmField
    var rotationZ: Float = 0f

    @JvmField
    var cameraDistance: Float = 0f

    /**
     * A packed Long that setTransformOrigin compares with TransformOriginUtils.packedEquals.
     */
    @JvmField
    var transformOrigin: Long = 0L

    /**
     * setShape compares with !=, so Outline2's equals decides whether SHAPE is flagged; that
     * setter takes a non-null value, so it can never set this back to null.
     */
    @JvmField
    var shape: Outline2? = null

    @JvmField
    var isClip: Boolean = false

    /**
     * Its setter decides sameness through Analytics.isSameInt, not !=.
     */
    @JvmField
    var compositingStrategy: Int = 0

    /**
     * No setter here writes size or outline, and neither has a bit in changeFlags.
     */
    @JvmField
    var size: Long = 0L

    /**
     * This is lateinit, so reading density, fontScale or calling any conversion before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var densityScope: DensityScope

    lateinit var layoutDirection: Direction

    @JvmField
    var outline: ShapeOutline? = null

    override val density: Float
        get() = densityScope.density

    override val fontScale: Float
        get() = densityScope.fontScale

    /**
     * Primitive Float != follows IEEE rules: NaN never equals itself, so passing NaN sets SCALE_X
     * on every call, while -0f and 0f count as equal and set nothing; the other float setters
     * behave the same.
     */
    override fun setScaleX(scaleX: Float) {
        if (this.scaleX != scaleX) {
            changeFlags = changeFlags or SCALE_X
            this.scaleX = scaleX
        }
    }

    override fun setScaleY(scaleY: Float) {
        if (this.scaleY != scaleY) {
            changeFlags = changeFlags or SCALE_Y
            this.scaleY = scaleY
        }
    }

    override fun setAlpha(alpha: Float) {
        if (this.alpha != alpha) {
            changeFlags = changeFlags or ALPHA
            this.alpha = alpha
        }
    }

    override fun setTranslationX(translationX: Float) {
        if (this.translationX != translationX) {
            changeFlags = changeFlags or TRANSLATION_X
            this.translationX = translationX
        }
    }

    override fun setTranslationY(translationY: Float) {
        if (this.translationY != translationY) {
            changeFlags = changeFlags or TRANSLATION_Y
            this.translationY = translationY
        }
    }

    override fun setShadowElevation(shadowElevation: Float) {
        if (this.shadowElevation != shadowElevation) {
            changeFlags = changeFlags or SHADOW_ELEVATION
            this.shadowElevation = shadowElevation
        }
    }

    override fun setAmbientShadowColor(ambientShadowColor: Long) {
        // If packedEquals reports the two packed colors as equal, neither the flag nor the stored
        // value changes.
        if (!Color2.packedEquals(this.ambientShadowColor, ambientShadowColor)) {
            changeFlags = changeFlags or AMBIENT_SHADOW_COLOR
            this.ambientShadowColor = ambientShadowColor
        }
    }

    override fun setSpotShadowColor(spotShadowColor: Long) {
        if (!Color2.packedEquals(this.spotShadowColor, spotShadowColor)) {
            changeFlags = changeFlags or SPOT_SHADOW_COLOR
            this.spotShadowColor = spotShadowColor
        }
    }

    override fun setRotationX(rotationX: Float) {
        if (this.rotationX != rotationX) {
            changeFlags = changeFlags or ROTATION_X
            this.rotationX = rotationX
        }
    }

    override fun setRotationY(rotationY: Float) {
        if (this.rotationY != rotationY) {
            changeFlags = changeFlags or ROTATION_Y
            this.rotationY = rotationY
        }
    }

    override fun setRotationZ(rotationZ: Float) {
        if (this.rotationZ != rotationZ) {
            changeFlags = changeFlags or ROTATION_Z
            this.rotationZ = rotationZ
        }
    }

    override fun setCameraDistance(cameraDistance: Float) {
        if (this.cameraDistance != cameraDistance) {
            changeFlags = changeFlags or CAMERA_DISTANCE
            this.cameraDistance = cameraDistance
        }
    }

    override fun setTransformOrigin(transformOrigin: Long) {
        if (!TransformOriginUtils.packedEquals(this.transformOrigin, transformOrigin)) {
            changeFlags = changeFlags or TRANSFORM_ORIGIN
            this.transformOrigin = transformOrigin
        }
    }

    override fun setShape(shape: Outline2) {
        if (this.shape != shape) {
            changeFlags = changeFlags or SHAPE
            this.shape = shape
        }
    }

    /**
     * The bit is set only when the clip state actually flips, so repeating the same value leaves
     * changeFlags untouched.
     */
    override fun setClip(clip: Boolean) {
        if (isClip != clip) {
            changeFlags = changeFlags or CLIP
            isClip = clip
        }
    }

    override fun clearRenderEffect() {
        // The render effect is always null here, so this never marks a change.
        val currentEffect: Any? = null
        val newEffect: Any? = null
        if (currentEffect != newEffect) {
            changeFlags = changeFlags or RENDER_EFFECT
        }
    }

    /**
     * If isSameInt reports the same value, the old strategy and the flags both stay as they are.
     */
    override fun setCompositingStrategy(compositingStrategy: Int) {
        if (!Analytics.isSameInt(this.compositingStrategy, compositingStrategy)) {
            changeFlags = changeFlags or COMPOSITING_STRATEGY
            this.compositingStrategy = compositingStrategy
        }
    }

    /**
     * Size and sp conversions are handed to helper objects, which receive this scope so they can
     * read its density and fontScale.
     */
    override fun toDpSize(value: Long): Long = DensityConversions.toDpSize(value, this)

    override fun spToDp(sp: Long): Float = FontScalingConversions.spToDp(this, sp)

    /**
     * This reads densityScope.density directly, while the Float overload goes through the density
     * getter, which returns the same value: 48 px at density 2.0 gives 24f.
     */
    override fun toDp(px: Int): Float = px / densityScope.density

    override fun toDp(px: Float): Float = px / density

    /**
     * This goes px to dp, then dp to sp: 30 px at density 2.0 becomes 15 dp before
     * FontScalingConversions.dpToSp.
     */
    override fun toSp(px: Float): Long = dpToSp(toDp(px))

    /**
     * For example, 16 dp at density 2.5 gives 40 px.
     */
    override fun toPx(dp: Float): Float = density * dp

    fun dpToSp(dp: Float): Long = FontScalingConversions.dpToSp(this, dp)

    override fun toSize(value: Long): Long = DensityConversions.toSize(value, this)

    override fun roundToPx(dp: Float): Int = DensityConversions.roundToPx(dp, this)

    override fun spToPx(sp: Long): Float = DensityConversions.spToPx(sp, this)

    /**
     * Each property owns one distinct bit, so changes combine with or; 0x10000 is not assigned to
     * any property here.
     */
    companion object {
        private const val SCALE_X = 0x1
        private const val SCALE_Y = 0x2
        private const val ALPHA = 0x4
        private const val TRANSLATION_X = 0x8
        private const val TRANSLATION_Y = 0x10
        private const val SHADOW_ELEVATION = 0x20
        private const val AMBIENT_SHADOW_COLOR = 0x40
        private const val SPOT_SHADOW_COLOR = 0x80
        private const val ROTATION_X = 0x100
        private const val ROTATION_Y = 0x200
        private const val ROTATION_Z = 0x400
        private const val CAMERA_DISTANCE = 0x800
        private const val TRANSFORM_ORIGIN = 0x1000
        private const val SHAPE = 0x2000
        private const val CLIP = 0x4000
        private const val COMPOSITING_STRATEGY = 0x8000
        private const val RENDER_EFFECT = 0x20000
    }
}
