/*
 * Holds an error bottom sheet's type, title and primary button text, with description and
 * secondary button optional; both visibility flags default to true.
 */
package uz.gallenex.feature.upt.history.model

import uz.myid.android.sdk.IJ4
import uz.myid.android.sdk.uZ2

internal data class ErrorBottomSheetModel(
    val type: ErrorType,
    val title: IJ4,
    val primaryBtnText: IJ4,
    val description: IJ4? = null,
    val secondaryBtnText: IJ4? = null,

    override val isVisible: Boolean = true,
    override val skipPartiallyExpanded: Boolean = true,
) : uZ2()
