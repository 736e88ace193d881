/*
 * Describes how a bottom sheet is shown: whether it is visible, its properties, whether it can be
 * dismissed, navigation bar spacing, whether it skips the partially expanded state, and up to two
 * buttons. Subclasses must supply isVisible and may override the rest. create builds an immutable
 * DefaultImpl whose defaults match the base class, so a call with no arguments gives a hidden,
 * cancelable sheet with no buttons.
 */
package uz.myid.android.sdk

abstract class BottomSheetConfig {
    abstract val isVisible: Boolean
    open val properties: BottomSheetProperties = defaultProperties
    open val isCancelable: Boolean = true
    open val shouldAddNavBarSpace: Boolean = false
    open val skipPartiallyExpanded: Boolean = false
    open val primaryButton: BaseUiModel? = null
    open val secondaryButton: BaseUiModel? = null

    companion object {

        /**
         * The base default and create share this one BottomSheetProperties instance.
         */
        private val defaultProperties = BottomSheetProperties()

        fun create(
            visible: Boolean = false,
            properties: BottomSheetProperties = defaultProperties,
            cancelable: Boolean = true,
            primaryButton: BaseUiModel? = null,
            secondaryButton: BaseUiModel? = null,
            shouldAddNavBarSpace: Boolean = false,
            skipPartiallyExpanded: Boolean = false,
        ): DefaultImpl = DefaultImpl(
            isVisible = visible,
            properties = properties,
            isCancelable = cancelable,
            primaryButton = primaryButton,
            secondaryButton = secondaryButton,
            shouldAddNavBarSpace = shouldAddNavBarSpace,
            skipPartiallyExpanded = skipPartiallyExpanded,
        )

        /**
         * As a data class, two configs with the same seven values are equal, and copy can change a
         * single field.
         */
        data class DefaultImpl(
            override val isVisible: Boolean,
            override val properties: BottomSheetProperties,
            override val isCancelable: Boolean,
            override val shouldAddNavBarSpace: Boolean,
            override val skipPartiallyExpanded: Boolean,
            override val primaryButton: BaseUiModel?,
            override val secondaryButton: BaseUiModel?,
        ) : BottomSheetConfig()

    }
}
