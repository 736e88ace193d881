package uz.gallenex.feature.astrasend.receiving.input.model

import uz.myid.android.sdk.BottomSheetConfig

/*
 * The AstraSend receiving input's models that its state and actions name and no file holds (written):
 * a country of the list, the country list's sheet and the sheet of the transfer found by its control number.
 */

/** A country that AstraSend receives from. */
data class CountryModel(val numCode: String, val alphaCode: String, val name: String)

/** The country list's sheet: the countries matching [query]. */
data class CountryListBottomSheetModel(
    val query: String = "",
    val countries: List<CountryModel> = emptyList(),
    override val isVisible: Boolean = true,
    override val skipPartiallyExpanded: Boolean = true,
) : BottomSheetConfig()

/** The transfer that the control-number check found. */
data class AboutTransferBottomSheetModel(
    val mtcn: String,
    val amount: Long,
    val currency: String,
    val senderFullName: String,
    val senderCountry: String,
    val receiverFullName: String,
    val receiverCountry: String,
    override val isVisible: Boolean = true,
    override val skipPartiallyExpanded: Boolean = true,
) : BottomSheetConfig()
