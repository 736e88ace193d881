package uz.myid.android.sdk

abstract class StateHolder6 {
    /**
     * Every instance shares the one DEFAULT_SPEC object rather than a copy.
     */
    @JvmField
    val spec: DisplayOptions = DEFAULT_SPEC
    abstract val style: BaseUiModel

    companion object {
        @JvmField
        val DEFAULT_SPEC = DisplayOptions(0)
    }

    abstract fun isActive(): Boolean
    abstract fun getPayload(): Any
}
