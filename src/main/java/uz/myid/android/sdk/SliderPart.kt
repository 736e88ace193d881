package uz.myid.android.sdk

/**
 * Represents the sub-components of the Slider
 */
internal enum class SliderPart {
    /**
     * Part that represents the thumb
     */
    THUMB,

    /**
     * Part that represents the track
     */
    TRACK
}
