/*
 * Checks that a recipient and an account value are present, builds a check request from the
 * entered fields, and runs the model's check use case. State is read and updated through the
 * ContainerHolder, with isLoading switched on before the call and off after it. On success, the
 * account value is added to history if not already saved. For amount-dictator recipients with an
 * unfilled named field, the form rows are refilled and the coroutine stops there. Otherwise the
 * check data becomes labelled rows, and two more coroutines are launched on the model: one for the
 * parsed amounts and one for navigation.
 */
package uz.gallenex.retail.ui.main.fragments.payments.cashback.fields

import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import uz.gallenex.feature.payments.pay.args.LinearInfo
import uz.gallenex.legacy.card.api.base.Currency
import uz.gallenex.legacy.payment.model.Recipient
import uz.gallenex.legacy.payment.request.CheckRequest
import uz.gallenex.retail.database.model.EntityAccountHistory
import uz.myid.android.sdk.ContainerHolder
import uz.myid.android.sdk.FillFieldFromCheck
import uz.myid.android.sdk.FormatUtils
import uz.myid.android.sdk.InputSanitizer
import uz.myid.android.sdk.AppLanguage
import uz.myid.android.sdk.MoneyFormatter
import uz.myid.android.sdk.emitSideEffect
import uz.myid.android.sdk.format
import uz.myid.android.sdk.launchTransformed
import uz.myid.android.sdk.reduce
import uz.myid.android.sdk.PaymentField
import uz.myid.android.sdk.ResponseFieldKeys
import uz.myid.android.sdk.SetCheckAmountsCoroutine

/**
 * Holds the entered payment fields and the view model whose saved state, use cases and history
 * store it uses.
 */
class CheckAndPayCoroutine(
    private val items: List<PaymentField>,
    private val model: PaymentInputsViewModel
) : suspend (ContainerHolder<PaymentInputsContract.State, PaymentInputsSideEffect>) -> Unit {
    override suspend operator fun invoke(
        p1: ContainerHolder<PaymentInputsContract.State, PaymentInputsSideEffect>
    ) {
        // Without a recipient nothing can be checked, so the screen is dismissed with no message.
        if (p1.state.recipient == null) {
            p1.emitSideEffect(PaymentInputsSideEffect.Dismiss(null))
            return
        }
        // The first field typed INVOICE or ACCOUNT supplies the account value; if there is no such
        // field, or its value is null or blank, EmptyAccount is emitted and no request is sent.
        val accountField =
            items.firstOrNull { it.type == "INVOICE" || it.type == "ACCOUNT" }
        val value = accountField?.value
        if (value == null || value.isBlank()) {
            p1.emitSideEffect(PaymentInputsSideEffect.EmptyAccount)
            return
        }
        // Later writes override earlier ones: the default pay_amount comes first, then the saved
        // extras, then every field with a non-null value keyed by its field name, where a null
        // name becomes the key "null".
        val amounts = HashMap<String, String>()
        val recipient = p1.state.recipient
        if (recipient != null && recipient.jsonContent?.type == "AMOUNT_DICTATOR") {
            amounts["pay_amount"] = p1.state.amount ?: "10000"
        }
        // A ClassCastException while reading the saved extras yields null, which is merged as an
        // empty map.
        val extras = try {
            model.savedState.get<Map<String, String>>("extra.check.params")
        } catch (e: ClassCastException) {
            null
        }
        amounts.putAll(extras ?: emptyMap())
        for (field in items.asSequence().filter { it.value != null }) {
            amounts[field.field.name ?: "null"] = field.value ?: ""
        }

        // An entered amount is scaled to hundredths and rounded, e.g. "1234.567" gives 123456.7,
        // which rounds to 123457. Without one, amounts["amount"] is parsed with toLong, which
        // throws on a non-integer string.
        val amount = p1.state.amount?.let {
            Math.round(it.toDouble() * 100)
        } ?: amounts["amount"]?.toLong()
        // Each request gets a fresh random UUID, and the recipient id is passed through toString,
        // so a missing id becomes "null".
        val request = CheckRequest(
            UUID.randomUUID().toString(),
            p1.state.recipient?.jsonContent?.id.toString(),
            amount,
            value,
            amounts,
            Currency.UZS.code.toString()
        )
        p1.reduce { state.copy(isLoading = true) }
        val check = model.checkUseCase(request)
        if (check.isSuccess) {
            val checkDTO = check.getOrThrow()
            // The non-null assertion holds because a missing account field already returned early
            // above. History is written only when the model reports the field as not yet saved.
            if (!model.isAccountSaved(accountField!!.field)) {
                val accountHistory = EntityAccountHistory(
                    0,
                    accountField.field.id,
                    value
                )
                model.accountHistoryStore.saveHistory(accountHistory)
            }
            // isEmpty is true when no named field has a null or blank value, so it means every
            // named field is filled.
            val isEmpty = items.asSequence()
                .filter { it.field.name != null }
                .filter { it.value.isNullOrBlank() }
                .toList()
                .isEmpty()
            p1.reduce { state.copy(isLoading = false) }
            val recipientAfterCheck = p1.state.recipient
            // The recipient is read again from current state. For amount-dictator recipients with
            // at least one named field still unfilled, the rows are refilled from the check and
            // nothing is navigated.
            if (recipientAfterCheck != null &&
                recipientAfterCheck.jsonContent?.type == "AMOUNT_DICTATOR" &&
                !isEmpty
            ) {
                val updatedItems = ArrayList(p1.state.linearInfos ?: emptyList())
                updatedItems.replaceAll(FillFieldFromCheck(model, checkDTO))
                p1.reduce { state.copy(linearInfos = updatedItems) }
                return
            }
            val responseFields = p1.state.responseFields
            val values = checkDTO.data ?: emptyMap()
            // These references carry parsed values out of the loop to SetCheckAmountsCoroutine;
            // each stays null when no matching key is present.
            val amountRef = AtomicReference<Long?>(null)
            val extraAmountRef = AtomicReference<Long?>(null)
            val balanceRef = AtomicReference<Long?>(null)
            val linearInfos = ArrayList<LinearInfo>()
            // Each response field that has a value in the check data may become a row. The label
            // follows the app language, falling back to Russian for any code other than uz or en,
            // and rows with a blank label or value are skipped.
            for (resp in responseFields) {
                val bmResponseFieldDTO = resp.bmResponseField
                val value1 = values[bmResponseFieldDTO.name] ?: continue
                val nameUz = bmResponseFieldDTO.labels.uz ?: ""
                val ru = bmResponseFieldDTO.labels.ru ?: ""
                val nameEn = bmResponseFieldDTO.labels.en ?: ""
                val label = when (AppLanguage.appLang) {
                    "uz" -> nameUz
                    "en" -> nameEn
                    else -> ru
                }
                if (label.isBlank() || value1.isBlank()) continue
                // Any failure while formatting a value leaves the field out
                val linearInfo: LinearInfo? = try {
                    val name = bmResponseFieldDTO.name
                    var color: Int? = null
                    // The first matching key set wins, so a name in several sets is handled by the
                    // earliest branch. A null result from any branch means no row is added.
                    val formatted: CharSequence? = when {
                        // Hidden keys never produce a row.
                        name in ResponseFieldKeys.hiddenKeys -> {
                            val savedRecipient = model.savedState.get<Recipient>("payment.recipient")
                            if (savedRecipient?.jsonContent?.id == 2450L) null else null
                        }
                        name in ResponseFieldKeys.excludedKeys -> null
                        name in ResponseFieldKeys.amountKeys -> {
                            // A literal "0" amount produces no row and leaves amountRef unset. For
                            // example, "150000.5" is stored as 15000050 hundredths.
                            if (value1 == "0") {
                                null
                            } else {
                                val parsed = FormatUtils.normalizeNumber(InputSanitizer.sanitize(value1))
                                    .toDoubleOrNull()
                                amountRef.set(parsed?.let { Math.round(it * 100.0) })
                                parsed?.let { MoneyFormatter.format(it, uz.gallenex.legacy.core.Currency.UZS) }
                            }
                        }
                        name in ResponseFieldKeys.extraAmountKeys -> {
                            val parsed = FormatUtils.normalizeNumber(InputSanitizer.sanitize(value1))
                                .toDoubleOrNull()
                            extraAmountRef.set(parsed?.let { Math.round(it * 100.0) })
                            FormatUtils.formatAmount(
                                FormatUtils.normalizeNumber(InputSanitizer.sanitize(value1)).toDouble(),
                                uz.gallenex.legacy.core.Currency.UZS,
                                4
                            )
                        }
                        name in ResponseFieldKeys.invoiceAmountKeys -> {
                            val savedRecipient = model.savedState.get<Recipient>("payment.recipient")
                            // Invoice amounts set amountRef only when the saved recipient is of
                            // type INVOICE; otherwise they are only displayed.
                            if (savedRecipient?.jsonContent?.type == "INVOICE") {
                                val parsed = FormatUtils.normalizeNumber(InputSanitizer.sanitize(value1))
                                    .toDoubleOrNull()
                                amountRef.set(parsed?.let { Math.round(it * 100.0) })
                            }
                            FormatUtils.formatAmount(
                                FormatUtils.normalizeNumber(InputSanitizer.sanitize(value1)).toDouble(),
                                uz.gallenex.legacy.core.Currency.UZS,
                                4
                            )
                        }
                        name in ResponseFieldKeys.balanceKeys -> {
                            val parsedDouble = FormatUtils.normalizeNumber(InputSanitizer.sanitize(value1)).toDouble()
                            val parsed = parsedDouble.toFloat()
                            // The balance is stored in hundredths. Its colour is green only when
                            // it is strictly positive, and red for zero or negative values.
                            balanceRef.set(Math.round(parsedDouble * 100.0))
                            color = if (parsed > 0.0f) {
                                uz.anormobile.retail.R.color.green
                            } else {
                                uz.anormobile.retail.R.color.red
                            }
                            FormatUtils.formatAmount(parsedDouble, uz.gallenex.legacy.core.Currency.UZS, 4)
                        }
                        name in ResponseFieldKeys.currencyKeys -> FormatUtils.formatAmount(
                            FormatUtils.normalizeNumber(InputSanitizer.sanitize(value1)).toDouble(),
                            uz.gallenex.legacy.core.Currency.UZS,
                            4
                        )
                        else -> value1
                    }
                    formatted?.let { LinearInfo(label, it, color) }
                } catch (e: Exception) {
                    null
                }
                if (linearInfo != null) {
                    linearInfos.add(linearInfo)
                }
            }
            // The collected amount, extra amount and balance are handed to the model.
            model.launchTransformed(
                SetCheckAmountsCoroutine(
                    amountRef,
                    extraAmountRef,
                    balanceRef
                )
            )
            val recipientNow = p1.state.recipient
            val type = recipientNow?.jsonContent?.type
            // fullTransaction is true unless the recipient type is AMOUNT_DICTATOR or INVOICE, so
            // it is also true when there is no recipient.
            val fullTransaction =
                type != "AMOUNT_DICTATOR" && p1.state.recipient?.jsonContent?.type != "INVOICE"
            model.launchTransformed(
                CheckAndNavigateCoroutine(
                    request,
                    checkDTO,
                    linearInfos,
                    fullTransaction
                )
            )
        }
        // After a successful check exceptionOrNull is null, so the coroutine ends here. On
        // failure, Dismiss carries the error message and loading is switched off.
        val error = check.exceptionOrNull() ?: return
        p1.emitSideEffect(PaymentInputsSideEffect.Dismiss(error.message))
        p1.reduce { state.copy(isLoading = false) }
    }
}
