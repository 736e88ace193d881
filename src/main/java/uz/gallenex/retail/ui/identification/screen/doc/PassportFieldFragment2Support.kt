package uz.gallenex.retail.ui.identification.screen.doc

import android.text.Editable
import androidx.appcompat.widget.AppCompatEditText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import uz.gallenex.retail.ui.identification.RemoteIdentificationViewModel
import uz.gallenex.uikit.view.input.TextInput

// Written from the redesigned passport screen PassportFieldFragment2: members it calls that no file holds
// (its handlers are in uz/myid/android/sdk/PassportFieldFragment2Parts.kt).

/** A PINFL may be typed in the passport field unless the user is a non-resident (who has none). */
internal fun RemoteIdentificationViewModel.isPinflInputAllowed(): Boolean = !state.value.isNotResident

/** True while the passport field takes the series and number or a PINFL (see [isPinflInputAllowed]). */
internal val RemoteIdentificationViewModel.seriesNumberState: Flow<Boolean>
    get() = state.map { !it.isNotResident }.distinctUntilChanged()

/** The text input's field (TextInput's getEditText, as a property). */
internal val TextInput.editText: AppCompatEditText
    get() = getEditText()

/** The text input's text (TextInput's getText, as a property). */
internal val TextInput.text: Editable?
    get() = getText()
