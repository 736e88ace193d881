/*
 * Holds the content of an error bottom sheet, visible and fully expanded by default. The type sets
 * its styling, and the title and primary button are required.
 */
package uz.gallenex.feature.upt.sending.country.model

import uz.myid.android.sdk.BottomSheetConfig
import uz.myid.android.sdk.TextValue

data class ErrorBottomSheetModel(
    val type: ErrorType,
    val title: TextValue,
    val primaryBtnText: TextValue,
    val description: TextValue? = null,
    val secondaryBtnText: TextValue? = null,
    override val isVisible: Boolean = true,
    override val skipPartiallyExpanded: Boolean = true
) : BottomSheetConfig()
