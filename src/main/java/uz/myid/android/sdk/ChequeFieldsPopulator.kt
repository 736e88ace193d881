/*
 * Callback that receives the response field list, stores it on the fragment and, when a cheque
 * model exists, adds one row for each field that has a value in the model's data. A Gson round
 * trip turns the model data into a String map, and its "select" entry adds balance views from an
 * options array. Each value is formatted according to the AppConstants field set that holds its
 * name. Rows are striped by a counter that advances only when a row is actually added.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import androidx.databinding.ObservableBoolean
import com.google.gson.Gson
import org.json.JSONObject
import uz.gallenex.retail.database.model.EntityRecipient
import uz.gallenex.retail.database.model.EntityResponseField
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
import uz.anormobile.retail.R

class ChequeFieldsPopulator(
    private val fragment: AddServiceFragment,
    private val model: CreateChequeModel?,
    private val recipient: EntityRecipient
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Unchecked cast. The list is stored before any labels are read because
        // getKeyFromResponseFields looks it up through fragment.responseFields.
        val fields = p1 as List<EntityResponseField>
        fragment.responseFields = fields
        if (model != null) {
            // Serializing model.data and parsing it back gives a String map keyed by field name.
            // With a null model nothing below runs and no rows are added.
            val map = Gson().fromJson<Map<String, String>>(
                Gson().toJson(model.data), StringMapAdapterType().type
            )
            try {
                // The flag passed on is true for every recipient type except AMOUNT_DICTATOR.
                // Malformed JSON or a missing options array is caught and only logged.
                map["select"]?.let {
                    AddServiceFragment.addBalanceViews(
                        fragment,
                        JSONObject(it).getJSONArray("options"),
                        recipient.type != "AMOUNT_DICTATOR"
                    )
                }
            } catch (e: Exception) {
                Log2.d(e.message)
            }
            // Counts added rows so stripes alternate over visible rows only: rows 0, 2 and 4 get
            // striped = true.
            var itemCounter = 0
            when (recipient.type) {
                "SIMPLE", "OTHER", "AMOUNT_DICTATOR", "INVOICE" -> {

                }
            }
            // Rows follow the order of the response list, and fields with no entry in the map are
            // skipped.
            fields.forEach { f ->
                map[f.name]?.let { value ->
                    val bg = ItemFieldBinding
                        .inflate(LayoutInflater.from(fragment.requireContext()), fragment.binding.fieldsContainer)
                    bg.striped = ObservableBoolean(itemCounter % 2 == 0)
                    val label = getKeyFromResponseFields(f.name ?: "")
                    bg.labelText.text = label
                    // An empty label skips all formatting and the addView call below.
                    if (label != "") {
                        val isValue: Boolean = try {
                            when {
                                f.name in AppConstants.FieldSets.currencyFields -> {
                                    // Saved on the fragment so amount fields formatted later in
                                    // the same pass use this currency. This works only if the
                                    // currency field comes earlier in the list.
                                    fragment.currency = value
                                    true
                                }
                                f.name in AppConstants.FieldSets.payAmountFields -> {
                                    // The exact string "0" suppresses the row. Otherwise "12,5"
                                    // becomes 12.5 * 100 = 1250.0 before formatting.
                                    if (value != "0") {
                                        bg.valueText.text = formatWholeAmount(
                                            value.replace(",", ".").toDouble() * 100
                                        )
                                        true
                                    }
                                    else
                                        false
                                }
                                f.name in AppConstants.FieldSets.paynetAmountFields -> {
                                    formatAmountUzs(value.replace(",", ".").toDouble() * 100)
                                    bg.valueText.text = value
                                    true
                                }
                                f.name in AppConstants.FieldSets.resAmountFields -> {
                                    // The formatted result is shown as the row's value text.
                                    bg.valueText.text = formatAmountUzs(value.replace(",", ".").toDouble())
                                    fragment.binding
                                    true
                                }
                                f.name in AppConstants.FieldSets.amountFields -> {
                                    if (recipient.type == "INVOICE")
                                        formatWholeAmount(value.replace(",", ".").toDouble() * 100)
                                    recipient.id
                                    // Unlike most branches, the decimal value is formatted without
                                    // the *100 scaling and uses the currency saved earlier.
                                    bg.valueText.text = formatSignedAmount(
                                        value.replace(",", ".").toDouble(),
                                        false,
                                        fragment.currency
                                    )
                                    true
                                }
                                f.name in AppConstants.FieldSets.balanceFields -> {
                                    // Spaces are stripped as well, so "1 200,50" gives 1200.5 *
                                    // 100 = 120050.0. A positive balance turns green, and zero or
                                    // a negative balance turns red.
                                    val doubleAmount =
                                        value.replace(",", ".").replace(" ", "").toDouble() * 100
                                    if (doubleAmount > 0) {
                                        bg.valueText.setTextColor(FontUtils.getColor(fragment.resources,R.color.green))
                                    } else {
                                        bg.valueText.setTextColor(FontUtils.getColor(fragment.resources,R.color.red))
                                    }
                                    bg.valueText.text = formatAmountUzs(doubleAmount)
                                    true
                                }
                                f.name in AppConstants.FieldSets.chargeFields -> {
                                    // Charges strip spaces and scale by 100, so "3 500" becomes
                                    // 350000.0.
                                    bg.valueText.text = formatAmountUzs(
                                        value.replace(" ", "").replace(",", ".").toDouble() * 100
                                    )
                                    true
                                }
                                f.name in AppConstants.FieldSets.agentInnFields -> {
                                    // No value text is set here, and the row is added only when
                                    // the recipient id is not 2450.
                                    recipient.id != 2450L
                                }
                                else -> {
                                    // Any other field shows its raw string value.
                                    bg.valueText.text = value
                                    true
                                }
                            }
                        } catch (e: Exception) {
                            Log2.d(e.message)
                            true
                        }
                        // Only added rows advance the stripe counter.
                        if (isValue) {
                            fragment.binding.fieldsContainer
                                .addView(bg.root)
                            itemCounter++
                        }
                    }
                }
            }
        }
    }

    // Label of the response field with the given name, in the app language (Russian by default).
    private fun getKeyFromResponseFields(key: String): String {
        var label = ""
        val responseFields = fragment.responseFields ?: return label
        // The loop never breaks, so if names repeat the last match wins. A null label becomes an
        // empty string, and no match gives an empty string.
        for (field in responseFields) {
            if (field.name == key) {
                val labelUz = field.label_uz ?: ""
                val labelRu = field.label_ru ?: ""
                val labelEn = field.label_en ?: ""
                label = when (LanguageSettings.appLang) {
                    "uz" -> labelUz
                    "en" -> labelEn
                    else -> labelRu
                }
            }
        }
        return label
    }
}
