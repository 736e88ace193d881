/*
 * Builds detail rows in the history fragment from response fields, and only for the two form types
 * handled below. Each field whose name is in that form's key set gets an inflated row with its
 * localized label and its value from fragment.details. Rows are added to binding.container, and
 * rowCount, reset to zero first, drives alternating background shading. Any exception while
 * building a field's row is caught, and the loop goes on with the next field.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.database.model.EntityResponseField
import uz.anormobile.retail.R

class FillDetailRowsAction(
    val fragment: HistoryFragment,
    val formType: Long
) : (List<EntityResponseField>?) -> Unit {
    override fun invoke(fields: List<EntityResponseField>?) {
        fragment.rowCount = 0
        // The list must not be null; a null list throws before any row is built.
        fields!!.forEach { field ->
            val name = field.name
            val labelUz = field.label_uz ?: ""
            val labelRu = field.label_ru ?: ""
            val labelEn = field.label_en ?: ""
            // Missing translations become empty strings before getLocalizedText picks one.
            val label = getLocalizedText(labelUz, labelRu, labelEn)
            val formType = formType

            try {
                // Any other form type produces no rows.
                when (formType) {
                    77252L -> {
                        if (paymentKeys.contains(name)) {
                            val fieldView = DetailRowBinding.inflate(
                                fragment.layoutInflater,
                                fragment.binding.container
                            )
                            // Rows built when rowCount is 1, 3, 5 and so on get the dark
                            // background, so every second added row is shaded.
                            if (fragment.rowCount % 2 != 0) {
                                fieldView.parent.setBackgroundColor(
                                    ResourceColors.getColor(
                                        fragment.resources,
                                        R.color.backgroundDark
                                    )
                                )
                            }
                            fieldView.name.text = label
                            val rawValue = fragment.details?.get(name)

                            // The fio value is shown as it is; every other key is parsed as a
                            // number, with null becoming 0.0, and multiplied by 100 before
                            // formatting, so "1500.25" is passed as 150025.0.
                            val finalValue: CharSequence? = if (name == "fio") {
                                rawValue
                            } else {
                                // A non-numeric string throws NumberFormatException here, the
                                // outer catch absorbs it, and that row is never added.
                                val value = rawValue?.toDouble() ?: 0.0
                                (value * 100).formatAmountUzs()
                            }
                            fieldView.value.text = finalValue
                            // Only non-fio rows are attached and counted, so the shading
                            // alternation passes over fio.
                            if (name != "fio") {
                                fragment.binding.container.addView(fieldView.root)
                                fragment.rowCount++
                            }
                        }
                    }

                    494251L -> {
                        if (loanKeys.contains(name)) {
                            val fieldView = DetailRowBinding.inflate(
                                fragment.layoutInflater,
                                fragment.binding.container
                            )
                            if (fragment.rowCount % 2 != 0) {
                                fieldView.parent.setBackgroundColor(
                                    ResourceColors.getColor(
                                        fragment.resources,
                                        R.color.backgroundDark
                                    )
                                )
                            }
                            fieldView.name.text = label
                            val rawValue = fragment.details?.get(name)
                            // client_birthday stays as raw text; other loan values are formatted
                            // without the ×100 scaling, so "1500.25" is passed as 1500.25.
                            val finalValue: CharSequence? = if (name == "client_birthday") {
                                rawValue
                            } else {
                                val value = rawValue?.toDouble() ?: 0.0
                                value.formatAmountUzs()
                            }
                            fieldView.value.text = finalValue
                            fragment.binding.container.addView(fieldView.root)
                            fragment.rowCount++
                        }
                    }

                    else -> {}
                }
            } catch (e: Exception) {
            }
        }
    }
}
