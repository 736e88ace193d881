/*
 * Callable that turns a list of response fields into label/value rows added to the presenter's
 * container. It first resets the shared presenter.rowIndex, then bumps it on each added row so
 * that rows alternate backgrounds. presenter.template.id decides which fields qualify: one id uses
 * AppConstants.paymentKeys, another uses AppConstants.loanKeys, and any other id adds nothing. The
 * values come from presenter.chequeModel.data, turned into a string map through a Gson round trip,
 * and the labels come from AmountFormatter.localize applied to the three label variants.
 */
package uz.myid.android.sdk

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import uz.gallenex.retail.database.model.EntityResponseField
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
import uz.anormobile.retail.R

 class ChequeFieldsRenderer (private val presenter: ChequeFragment) : (List<EntityResponseField>?) -> Unit {
    override fun invoke(fields: List<EntityResponseField>?) {
        PanUtils.logWithTag("entered ", "TTT")
        // Starting from 0 makes the first added row keep the default background.
        presenter.rowIndex = 0

        fields!!.forEach { field ->
            val templateId = presenter.template.id
            val fieldId = field.name

            // take localized labels
            val labelUz = field.label_uz.orEmpty()
            val labelRu = field.label_ru.orEmpty()
            val labelEn = field.label_en.orEmpty()
            val localizedKey = AmountFormatter.localize(labelUz, labelRu, labelEn)

            val chequeModel: CreateChequeModel? = presenter.chequeModel
            val data = Gson().toJson(chequeModel?.data)

            val type = object : TypeToken<Map<String, String>>() {}.type
            // Converts the model data into Map<String, String> by serializing and parsing it
            // again. A null model or null data serializes to "null" and parses back to a null map,
            // so each lookup gives null.
            val chequeMap  = Gson().fromJson<Map<String, String>>(data, type)

            try {
                if (templateId==77252L) {
                    if (AppConstants.paymentKeys.contains(fieldId)) {
                        val binding =
                            ChequeRowBinding.inflate(presenter.layoutInflater, presenter.binding.container)
                        // Rows with an odd index (1, 3, …) get the dark background; rows 0, 2, …
                        // keep the layout's own background.
                        if (presenter.rowIndex % 2 != 0) {
                            binding.rowBackground.setBackgroundColor(
                                presenter.resources.getColor(R.color.backgroundDark)
                            )
                        }
                        binding.labelView.text = localizedKey
                        val value = chequeMap?.get(fieldId)
                        // "fio" is shown as the raw string. Any other field is parsed as a Double
                        // and multiplied by 100 before formatting, so "12.5" becomes 1250.0, and a
                        // missing value becomes 0.0.
                        binding.valueView.text = if (fieldId == "fio") {
                            value
                        } else {
                            AmountFormatter.formatAmountUzs((value?.toDouble() ?: 0.0) * 100)
                        }
                        // The "fio" row is inflated and filled but never added, so it does not
                        // advance rowIndex and does not shift the striping.
                        if (fieldId != "fio") {
                            presenter.binding.container.run {
                                addView(binding.root)
                                presenter.rowIndex++

                            }
                        }
                    }
                }
                else if (templateId==494251L){
                    if (AppConstants.loanKeys.contains(fieldId)) {
                        val binding = ChequeRowBinding.inflate(presenter.layoutInflater, presenter.binding.container)
                        if (presenter.rowIndex % 2 != 0) {
                            binding.rowBackground.setBackgroundColor(
                                presenter.resources.getColor(R.color.backgroundDark)
                            )
                        }
                        binding.labelView.text = localizedKey
                        val value = chequeMap?.get(fieldId)
                        // "client_birthday" is shown raw. Other loan fields are formatted without
                        // the ×100 scaling, so "12.5" is passed as 12.5.
                        binding.valueView.text = if (fieldId == "client_birthday") {
                            value
                        } else {
                            AmountFormatter.formatAmountUzs(value?.toDouble() ?: 0.0)
                        }
                        // Every matched loan field is added, unlike the payment branch.
                        presenter.binding.container.run {
                            addView(binding.root)
                            presenter.rowIndex++
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
