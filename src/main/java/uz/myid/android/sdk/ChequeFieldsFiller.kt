/*
 * Fills a cheque with one labelled row for each field that has a value in the model's data. The
 * data is converted through Gson into a string map. Each field is then matched by name, labelled
 * in the app language and formatted according to the field set its name belongs to. Rows share
 * fragment state: a currency field stores its value in fragment.lastValue and later amount rows
 * read it, so field order matters.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import androidx.databinding.ObservableBoolean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import uz.gallenex.retail.database.model.EntityResponseField
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
import uz.anormobile.retail.R

internal class ChequeFieldsFiller(
    private val model: CreateChequeModel?,
    private val fragment: ChequeFragment
) : Function1<List<EntityResponseField>, Unit> {
    override fun invoke(fields: List<EntityResponseField>) {
        // A null model adds no rows.
        val m = model ?: return
        val json = Gson().toJson(m.data)
        val type = object : TypeToken<Map<String, String>>() {}.type
        // Serializing to JSON and parsing it back gives a name-to-string lookup over the data's
        // properties.
        val dataMap: Map<String, String> = Gson().fromJson(json, type)
        var stripindex = 0
        val recipientType = fragment.recipient?.type
        if (recipientType == "AMOUNT_DICTATOR") {
            AmountFormatter.formatWholeAmount(m.amount)
        }
        fields.forEach { field ->
            val value = dataMap[field.name] ?: return@forEach
            val binding = ItemFieldBinding.inflate(
                LayoutInflater.from(fragment.requireContext()),
                fragment.binding().g
            )
            // Stripes alternate from the first added row, because stripindex grows only after a
            // row is added.
            binding.striped = ObservableBoolean(stripindex % 2 == 0)
            val fieldName = field.name ?: ""
            var label = ""
            // The label comes from the last field with this name. For uz it falls back to Russian,
            // for en it falls back to Russian, and any other language uses Russian and then
            // English.
            fields.forEach {
                if (it.name == fieldName) {
                    val labelUz = it.label_uz ?: it.label_ru ?: ""
                    label = it.label_ru ?: it.label_en ?: ""
                    val lablelEn = it.label_en ?: it.label_ru ?: ""
                    when (AppLanguage.code) {
                        "uz" -> label = labelUz
                        "en" -> label = lablelEn
                        else -> {}
                    }
                }
            }
            binding.label.text = label
            // A blank label drops the row even when the field has a value.
            if (!StringUtils.isEmptyOrBlank(label)) {
                // A parse failure is logged and the row is still added, with its value view left
                // as inflated.
                try {
                    if (AppConstants.FieldSets.currencyFields.contains(field.name)) {
                        // The value is stored for later amount rows, and this row shows only its
                        // label.
                        fragment.lastValue = value
                    } else if (AppConstants.FieldSets.payAmountFields.contains(field.name)) {
                        // Only the exact string 0 hides the row. Otherwise "12,5" becomes 12.5 and
                        // then 1250.0 before formatting.
                        if (value != "0") {
                            binding.valueView.text =
                                AmountFormatter.formatWholeAmount(
                                    value.replace(",", ".").toDouble() * 100
                                )
                        } else {
                            return@forEach
                        }
                    } else if (AppConstants.FieldSets.paynetAmountFields.contains(field.name)) {
                        binding.valueView.text = value
                    } else if (AppConstants.FieldSets.resAmountFields.contains(field.name)) {
                        AmountFormatter.formatAmountUzs(
                            value.replace(",", ".").toDouble()
                        )
                    } else if (AppConstants.FieldSets.amountFields.contains(field.name)) {
                        if (recipientType == "INVOICE") {
                            AmountFormatter.formatWholeAmount(value.replace(",", ".").toDouble() * 100)
                        }

                        if (fragment.recipient?.id == 6031L) {
                            AmountFormatter.formatAmountUzsRaw(value.replace(",", ".").toDouble())
                        }

                        // The currency used here is the one stored by an earlier currency row, or
                        // whatever lastValue held before this call.
                        binding.valueView.text = AmountFormatter.formatSignedAmount(
                            value.replace(",", ".").toDouble(),
                            false,
                            fragment.lastValue
                        )
                    } else if (AppConstants.FieldSets.balanceFields.contains(field.name)) {
                        // Spaces and commas are normalised first, so "1 200,50" gives 1200.5,
                        // which times 100 is 120050.0 and is shown in green. A value of zero or
                        // less is shown in red.
                        val correctedValue = value.replace(",", ".").replace(" ", "").toDouble() * 100
                        if (correctedValue > 0.0) {
                            binding.valueView.setTextColor(
                                ColorResolver.b(
                                    fragment.resources,
                                    R.color.green
                                )
                            )
                        } else {
                            binding.valueView.setTextColor(
                                ColorResolver.b(
                                    fragment.resources,
                                    R.color.red
                                )
                            )
                        }
                        binding.valueView.text =
                            AmountFormatter.formatAmountUzs(correctedValue)
                    } else if (AppConstants.FieldSets.chargeFields.contains(field.name)) {
                        // Same normalisation as balances, scaled by 100, with no colouring.
                        binding.valueView.text =
                            AmountFormatter.formatAmountUzs(
                                value.replace(" ", "").replace(",", ".").toDouble() * 100
                            )
                    } else if (AppConstants.FieldSets.agentInnFields.contains(field.name)) {
                        // For this recipient the row is skipped. For other recipients it shows
                        // only its label.
                        if (fragment.recipient?.id == 2450L) {
                            return@forEach
                        }
                    } else {
                        // A field in none of the known sets shows its raw string.
                        binding.valueView.text = value
                    }
                } catch (e: Exception) {
                    Logger.composite.logDebug(e.message)
                }
                fragment.binding().g.addView(binding.root)
                stripindex++
            }
        }
    }
}
