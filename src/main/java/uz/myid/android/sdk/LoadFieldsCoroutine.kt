/*
 * Fetches a service's field list through the fragment's view model and builds one input row per
 * field inside the fragment's fields container. The fetch is awaited before any view is built, and
 * rows are appended in the order the list returns them. Text and calendar fields get a
 * single-line, upper-case edit text whose watcher depends on whether the field has a format.
 * Radio-button fields get a group with one button per item. Any other field type is skipped.
 * Titles and item names are picked by the app language at the moment each row is built.
 */
package uz.myid.android.sdk

import android.text.InputFilter
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import uz.gallenex.retail.ui.main.fragments.mygov.model.ServiceField

class LoadFieldsCoroutine(
    private val fragment: MyGovServiceFieldsFragment,
    private val serviceName: String,
) {

    suspend fun load(coroutineScope: CoroutineScope) {
        // The fetch runs as a child of the given scope and is awaited at once, so an exception
        // from getServiceFields leaves load before any row is added.
        val deferred = coroutineScope.async { FetchFieldsData(fragment, serviceName).fetch() }
        val result = deferred.await()
        for (field in result) {
            if (field.type == "text" || field.type == "calendar") {
                // The row is inflated without attaching so it can be fully set up before it is
                // added at the end of this branch.
                val fieldBinding = ItemMygovFieldBinding.inflate(
                    LayoutInflater.from(fragment.context),
                    fragment.binding.fieldsContainer,
                    false
                )
                val view = fieldBinding.root

                // Binding orqali elementlarni olish
                val editTextField = fieldBinding.editTextField
                val textFieldName = fieldBinding.textFieldName

                textFieldName.text = localized(
                    field.titles.uz,
                    field.titles.ru,
                    field.titles.en
                )

                // With no format, ServiceFieldWatcher sees the raw edits. With a format,
                // MaskedTextWatcher gets that format both as its main format and as the only list
                // entry, uses prefix affinity and reports through FieldValueCallback.
                if (field.format == null) {
                    editTextField.addTextChangedListener(ServiceFieldWatcher(fragment, field))
                } else {
                    val fff = arrayListOf(field.format)
                    val watcher = MaskedTextWatcher(
                        field.format ?: "",
                        fff,
                        emptyList(),
                        AffinityStrategy.PREFIX,
                        editTextField,
                        FieldValueCallback(fragment, field)
                    )
                    editTextField.addTextChangedListener(watcher)
                    // The same watcher instance also receives focus changes.
                    editTextField.onFocusChangeListener = watcher
                }
                // Only an editable value of exactly true enables the field; false or null disables
                // it.
                editTextField.isEnabled = field.editable == true

                // Assigning the array replaces any earlier filters, leaving AllCaps as the only
                // one.
                editTextField.filters = arrayOf(InputFilter.AllCaps())
                // Three known field names are prefilled from serviceData. The watchers above are
                // already attached, so they also see this prefilled text.
                when (field.name) {
                    "passportSerialNumber" -> {
                        editTextField.setText(fragment.serviceData?.passportSerialNumber)
                    }

                    "pinfl" -> {
                        editTextField.setText(fragment.serviceData?.pinfl)
                    }

                    "birthDay" -> {
                        editTextField.setText(fragment.serviceData?.birthDay)
                    }
                }
                editTextField.setLines(1)
                editTextField.isSingleLine = true
                // Added after the prefill, so this watcher sees only later edits.
                editTextField.addTextChangedListener(EmptyTextWatcher())
                editTextField.imeOptions = EditorInfo.IME_ACTION_DONE
                fragment.binding.fieldsContainer.addView(view)
            } else if (field.type == "radioButton") {
                val radioBinding =
                    ItemMygovFieldRadioBinding.inflate(
                        LayoutInflater.from(fragment.context),
                        fragment.binding.fieldsContainer,
                        false
                    )
                val view = radioBinding.root
                val radioGroup = radioBinding.radioGroup
                val textFieldName = radioBinding.textFieldName
                // A null items list leaves the group empty. Each button is inflated against the
                // row root without attaching and then added to the radio group.
                field.items?.let {
                    it.forEach { item ->
                        val itemView =
                            ItemRadioBinding.inflate(
                                LayoutInflater.from(fragment.context),
                                view,
                                false
                            ).root
                        itemView.text =
                            localized(
                                item.itemName.uz,
                                item.itemName.ru,
                                item.itemName.en
                            )
                        radioGroup.addView(itemView)
                    }
                }
                textFieldName.text = localized(
                    field.titles.uz,
                    field.titles.ru,
                    field.titles.en
                )
                fragment.binding.fieldsContainer.addView(view)
            }
        }
    }

    // Picks the text for the current app language, falling back to Russian
    private fun localized(uz: String, ru: String, en: String): String {
        // The language is read on every call, so a change affects only rows built afterwards.
        return when (AppLanguage.appLang) {
            "uz" -> uz
            "ru" -> ru
            "en" -> en
            else -> ru
        }
    }


    /**
     * fetch hands the stored service name to the view model's getServiceFields and returns that
     * list unchanged.
     */
    class FetchFieldsData(
        private val fragment: MyGovServiceFieldsFragment,
        private val serviceName: String,
    ) {

        suspend fun fetch(): ArrayList<ServiceField> {
            return fragment.viewModel.value.getServiceFields(
                serviceName
            )
        }
    }
}
