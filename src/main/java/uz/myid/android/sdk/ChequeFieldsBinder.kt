/*
 * Fills a payment cheque screen from a list of response fields. It stores the list on the fragment
 * and stops there when there is no cheque model. Otherwise it turns the cheque data into a string
 * map, fills the account selector, and sets whether the amount can be edited according to the
 * recipient type. Then it adds one row for each field that has both a value and a label in the
 * current language. Field-name lists in CarouselCoordinator decide whether a value fills the
 * fragment's currency or amount views or only its own row.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ObservableBoolean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import uz.gallenex.retail.database.model.EntityRecipient
import uz.gallenex.retail.database.model.EntityResponseField
import uz.gallenex.retail.ui.main.fragments.payments.model.CreateChequeModel
import uz.anormobile.retail.R

class ChequeFieldsBinder(
    val fragment: PaymentChequeFragment,
    val chequeModel: CreateChequeModel?,
    val recipient: EntityRecipient,
) : (Any?) -> Unit {
    override fun invoke(raw: Any?) {
        val fields = raw as List<EntityResponseField>?
        fragment.responseFields = fields
        val cheque = chequeModel ?: return

        // The cheque data goes out to JSON and back, so that values can be read by field name, for
        // example cDataMap["select"].
        val cData = Gson().toJson(cheque.data)
        val type = object : TypeToken<Map<String, String>>() {}.type
        val cDataMap: Map<String?, String?> = Gson().fromJson(cData, type)

        if (recipient.type == "AMOUNT_DICTATOR") {
            // This is only a first value: a pay-amount field further down can overwrite the input.
            fragment.binding.amountInput.setText(AmountFormatter.formatWholeAmount(cheque.amount))
        }

        try {
            val select = cDataMap["select"]
            if (select != null) {
                // "select" holds a JSON string with an "options" array. If the JSON is malformed
                // or the array is missing, the exception is swallowed and no accounts are added.
                val options = JSONObject(select).getJSONArray("options")
                if (recipient.type == "AMOUNT_DICTATOR") PaymentChequeFragment.populateAccounts(fragment, options, false)
                else PaymentChequeFragment.populateAccounts(fragment, options, true)
            }
        } catch (_: Exception) {}

        // AMOUNT_DICTATOR and INVOICE lock the amount input and give it the bc_card_data_edit
        // background. SIMPLE, OTHER and null leave it editable. Any other type keeps its current
        // focus settings.
        when (recipient.type) {
            "SIMPLE" -> {
                fragment.binding.amountInput.isFocusable = true
                fragment.binding.amountInput.isFocusableInTouchMode = true
            }
            "AMOUNT_DICTATOR" -> {
                fragment.binding.amountInput.isFocusable = false
                fragment.binding.amountInput.isFocusableInTouchMode = false
                fragment.binding.amountInput.setBackgroundResource(R.drawable.bc_card_data_edit)
            }
            "INVOICE" -> {
                fragment.binding.amountInput.isFocusable = false
                fragment.binding.amountInput.isFocusableInTouchMode = false
                fragment.binding.amountInput.setBackgroundResource(R.drawable.bc_card_data_edit)
            }
            "OTHER" -> {
                fragment.binding.amountInput.isFocusable = true
                fragment.binding.amountInput.isFocusableInTouchMode = true
            }
            null -> {
                fragment.binding.amountInput.isFocusable = true
                fragment.binding.amountInput.isFocusableInTouchMode = true
            }
            else -> {}
        }

        // Only rows that are really added increase the index (see the end of the loop), so the
        // even/odd striping keeps alternating when fields are skipped.
        var index = 0
        // When a cheque model is present, fields must be non-null, or this throws.
        for (field in fields!!) {
            val value = cDataMap[field.name] ?: continue
            val itemFieldBinding = ItemFieldBinding.inflate(
                LayoutInflater.from(fragment.requireContext()),
                fragment.binding.fieldsContainer,
            ).also { it.setIsEven(ObservableBoolean(index % 2 == 0)) }

            val fieldName = field.name ?: ""
            var fieldValue = ""
            // "uz" takes label_uz and "en" takes label_en. Any other language, "ru" included,
            // takes label_ru. If several fields share the name, the last match wins.
            fragment.responseFields?.forEach { f ->
                if (f.name == fieldName) {
                    val fieldValueUz = f.label_uz ?: ""
                    var fieldValueRu = f.label_ru ?: ""
                    val fieldValueEn = f.label_en ?: ""
                    when (AppLanguage.appLang) {
                        "ru" -> fieldValueRu
                        "uz" -> fieldValueRu = fieldValueUz
                        "en" -> fieldValueRu = fieldValueEn
                    }
                    fieldValue = fieldValueRu
                }
            }
            itemFieldBinding.labelText.text = fieldValue

            // A row whose label comes out empty is dropped, even though it was already inflated.
            if (fieldValue.isEmpty()) continue

            try {
                // The lists are checked in order, so a name that appears in several lists is
                // handled by the first one.
                if (CarouselCoordinator.currencyFields.contains(field.name)) {
                    // The currency set here is used only by amount fields handled after it. This
                    // row is added with no value text.
                    fragment.currency = value
                } else if (CarouselCoordinator.payAmountFields.contains(field.name)) {
                    if (value == "0") continue
                    // A comma counts as the decimal point, and the value is multiplied by 100:
                    // "12,5" becomes 12.5 and then 1250.0. A "0" value skips the whole row.
                    val formattedAmount = AmountFormatter.formatWholeAmount(StringUtils.replace(value, ",", ".").toDouble() * 100)
                    fragment.binding.amountInput.setText(formattedAmount)
                    fragment.binding.amountText.setText(AmountFormatter.formatAmountUzs(StringUtils.replace(value, ",", ".").toDouble() * 100))
                    itemFieldBinding.valueText.setText(formattedAmount)
                    fragment.updateButtonsState()
                } else if (CarouselCoordinator.paynetAmountFields.contains(field.name)) {
                    fragment.binding.paynetAmountText.setText(AmountFormatter.formatAmountUzs(StringUtils.replace(value, ",", ".").toDouble() * 100))
                    itemFieldBinding.valueText.setText(value)
                } else if (CarouselCoordinator.resAmountFields.contains(field.name)) {
                    // This amount is not multiplied by 100. The amount and paynet views are
                    // hidden, and this row keeps no value text.
                    val formattedResAmount = AmountFormatter.formatAmountUzs(StringUtils.replace(value, ",", ".").toDouble())
                    fragment.binding.apply {
                        amountTitle.visibility = View.GONE
                        amountText.visibility = View.GONE
                        paynetAmountTitle.visibility = View.GONE
                        paynetAmountText.visibility = View.GONE
                        resultAmountText.text = formattedResAmount
                    }
                } else if (CarouselCoordinator.amountFields.contains(field.name)) {
                    if (recipient.type == "INVOICE") {
                        val formattedInvoice = AmountFormatter.formatWholeAmount(StringUtils.replace(value, ",", ".").toDouble() * 100)
                        fragment.binding.amountInput.setText(formattedInvoice)
                        fragment.binding.amountText.setText(formattedInvoice)
                    }
                    if (recipient.id == 6031L) {
                        // Only recipient 6031 shows this amount, unscaled, in the paynet view.
                        fragment.binding.paynetAmountText.setText(AmountFormatter.formatAmountUzsRaw(StringUtils.replace(value, ",", ".").toDouble()))
                    }
                    itemFieldBinding.valueText.setText(AmountFormatter.formatSignedAmount(StringUtils.replace(value, ",", ".").toDouble(), false, fragment.currency))
                } else if (CarouselCoordinator.balanceFields.contains(field.name)) {
                    // Spaces are also removed: "1 500,25" becomes 150025.0. The text is green
                    // above zero and red at zero or below.
                    val amount = StringUtils.replace(StringUtils.replace(value, ",", "."), " ", "").toDouble() * 100
                    if (amount > 0) itemFieldBinding.valueText.setTextColor(ColorResolver3.getColor(fragment.resources, R.color.green))
                    else itemFieldBinding.valueText.setTextColor(ColorResolver3.getColor(fragment.resources, R.color.red))
                    itemFieldBinding.valueText.setText(AmountFormatter.formatAmountUzs(amount))
                } else if (CarouselCoordinator.chargeFields.contains(field.name)) {
                    itemFieldBinding.valueText.setText(AmountFormatter.formatAmountUzs(StringUtils.replace(StringUtils.replace(value, " ", ""), ",", ".").toDouble() * 100))
                } else if (CarouselCoordinator.agentInnFields.contains(field.name)) {
                    // The row is shown without a value, except for recipient 2450 where it is skipped.
                    if (recipient.id == 2450L) continue
                } else {
                    itemFieldBinding.valueText.setText(value)
                }
            } catch (e: Exception) {
                Logger3.composite.logDebug(e.message)
            }
            fragment.binding.fieldsContainer.addView(itemFieldBinding.root)
            index++
        }
    }
}
