/*
 * Describes an amount slider through abstract properties. It has one data-class implementation and
 * two factories: a copy that swaps the initial progress, and a builder that fills in a fixed id.
 * Callers either construct DefaultSliderState directly or go through these helpers, and the copy
 * helper accepts only that implementation.
 */
package uz.myid.android.sdk

/**
 * Configuration of an amount slider: bounds, step, initial progress and texts.
 */
abstract class SliderState() : Identifiable {

    abstract val step: Int

    abstract val stepAmount: Long

    abstract val minAmount: Long

    abstract val maxAmount: Long

    abstract val initialProgress: Long

    abstract val title: UiText

    abstract val placeHolder: UiText?

    object SliderStateFactory {
        /** Returns a copy of this [DefaultSliderState] with another initial progress. */
        @JvmStatic
        fun SliderState.copy(progress: Long): DefaultSliderState {
            // The receiver is cast to DefaultSliderState, so any other SliderState subclass makes
            // this throw ClassCastException. All other fields are carried over unchanged.
            return DefaultSliderState(
                id = (this as DefaultSliderState).id,
                title = this.title,
                minAmount = this.minAmount,
                maxAmount = this.maxAmount,
                initialProgress = progress,
                step = this.step,
                stepAmount = this.stepAmount,
                placeHolder = this.placeHolder
            )
        }

        /** Creates a slider state with the id "unspecified" and no placeholder. */
        @JvmStatic
        fun Identifiable.Companion.invoke(
            title: String,
            minAmount: Long,
            maxAmount: Long,
            initialProgress: Long,
            step: Int,
            stepAmount: Long
        ): DefaultSliderState {
            // Every state built here shares the id "unspecified", and the plain title string is
            // wrapped in UiText. The placeholder falls back to null.
            return DefaultSliderState(
                id = "unspecified",
                title = UiText(title),
                minAmount = minAmount,
                maxAmount = maxAmount,
                initialProgress = initialProgress,
                step = step,
                stepAmount = stepAmount
            )
        }

        data class DefaultSliderState(
            override val id: String,
            override val title: UiText,
            override val minAmount: Long,
            override val maxAmount: Long,
            override val initialProgress: Long,
            override val step: Int,
            override val stepAmount: Long,
            override val placeHolder: UiText? = null
        ) : SliderState() {
            /**
             * The printed name is DefaultImpl, not the class name, so logs show that label.
             */
            override fun toString(): String =
                "DefaultImpl(id=$id, title=$title, minAmount=$minAmount, maxAmount=$maxAmount, " +
                    "initialProgress=$initialProgress, step=$step, stepAmount=$stepAmount, placeHolder=$placeHolder)"
        }
    }
}
