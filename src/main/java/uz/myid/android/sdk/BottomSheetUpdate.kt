/*
 * A closed set of updates for bottom-sheet views: flag and text changes, replacement sheet models,
 * a country list and selection, and two toggle signals with no payload. Because it is sealed, a
 * when over it can be exhaustive. The data classes and objects compare by value. The plain classes
 * compare by identity, so two of them with the same contents are not equal.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.astrasend.receiving.input.model.AboutTransferBottomSheetModel
import uz.gallenex.feature.astrasend.receiving.input.model.CountryListBottomSheetModel
import uz.gallenex.feature.astrasend.receiving.input.model.CountryModel
import uz.gallenex.feature.astrasend.receiving.input.model.error.ErrorBottomSheetModel

sealed interface BottomSheetUpdate {
    class SelectedUpdate(val selected: Boolean) : BottomSheetUpdate
    class EnabledUpdate(val enabled: Boolean) : BottomSheetUpdate
    class TextUpdate(val text: String?) : BottomSheetUpdate
    class MessageUpdate(val value: String) : BottomSheetUpdate
    class HintUpdate(val value: String) : BottomSheetUpdate
    data class UpdateErrorSheetModel(val model: ErrorBottomSheetModel?) : BottomSheetUpdate
    data class UpdateAboutTransferSheetModel(val model: AboutTransferBottomSheetModel?) : BottomSheetUpdate
    class CountryListSheetUpdate(val model: CountryListBottomSheetModel?) : BottomSheetUpdate
    data object UpdateChoiceItemToggle : BottomSheetUpdate
    data object OnMarketingToggleChange : BottomSheetUpdate
    class CountryListUpdate(val list: List<CountryModel>) : BottomSheetUpdate
    class CountrySelected(val model: CountryModel) : BottomSheetUpdate
}
