/*
 * Fetches a credit's details and sends its approval through CreditRestService, turning the
 * response into the CreditDetails model. getCreditDetails runs every returned node through
 * NodeFlattener into one flat list of InfoBlock values, then fills each field by picking blocks of
 * a given type. Section rows become table cells through toTableRowType. Both methods leave a
 * failed call inside Result untouched, because map only transforms a success.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.confirm.application.data.model.CreditDetails
import uz.anormobile.retail.R

internal class ConfirmApplicationRepositoryImpl(
    private val restService: CreditRestService,
    private val mapper: NodeFlattener,
) : CreditRepository2 {

    override suspend fun getCreditDetails(creditId: Long, userToken: String): Result<CreditDetails?> {
        // The result holds null when response.details is null, while an empty details list gives a
        // CreditDetails whose fields are all null and whose table is empty.
        return restService.getCreditDetails(CreditRequest(productId = creditId, userToken = userToken))
            .map { response ->
                response.details?.let { nodes ->
                    val flat = nodes.flatMap { mapper.flatten(it) }
                    // Each single-value field takes only the first block of its type, so with two
                    // RateBlock entries the later one is ignored, and a missing type leaves that
                    // field null.
                    CreditDetails(
                        approvedAmount = flat.filterIsInstance<InfoBlock.ApprovedAmountBlock>()
                            .firstOrNull()?.let { ApprovedAmountMapper(it).map() },
                        tableElements = flat.filterIsInstance<InfoBlock.SectionBlock>()
                            .flatMap { section ->
                                section.rows.orEmpty().mapNotNull { row ->
                                    row.items
                                        ?.let { items -> items.firstOrNull()?.toTableRowType() }
                                        ?.let { TableElement.Row.Cell("unspecified", it) }
                                }
                            },
                        downloadDocumentButton = flat.filterIsInstance<InfoBlock.DocumentButtonBlock>()
                            .firstOrNull()?.let { DownloadButtonMapper(it).map() },
                        conditionApplicationButton = flat.filterIsInstance<InfoBlock.LinkBlock>()
                            .firstOrNull()?.let { ConditionMapper(it).map() },
                        monthlyPayment = flat.filterIsInstance<InfoBlock.MonthlyPaymentBlock>()
                            .firstOrNull()?.value,
                        term = flat.filterIsInstance<InfoBlock.TermBlock>()
                            .firstOrNull()?.value,
                        rate = flat.filterIsInstance<InfoBlock.RateBlock>()
                            .firstOrNull()?.value,
                        paymentDate = flat.filterIsInstance<InfoBlock.RepaymentDateBlock>()
                            .firstOrNull()?.value,
                    )
                }
            }
    }

    /**
     * evidenceId is passed on even when null, and a null or false success flag becomes a
     * successful Result holding false rather than a failure.
     */
    override suspend fun approveCredit(userToken: String, creditId: Long, evidenceId: String?): Result<Boolean> =
        restService.approveCredit(
            CreditRequest(
                productId = creditId,
                userToken = userToken,
                evidenceId = evidenceId,
            )
        ).map { it.success == true }

    // Builds the table cell for a row; null when a required field is missing.
    private fun InfoBlock.toTableRowType(): TableRowType? = when (this) {
        is InfoBlock.MonthlyPaymentBlock, is InfoBlock.MoneyBlock, is InfoBlock.AmountBlock -> {
            // The else branch cannot be taken here, since the outer case already limits this to
            // the three listed block types.
            val (amountValue, currencyCode, text) = when (this) {
                is InfoBlock.MonthlyPaymentBlock -> Triple(value, currency?.code, title)
                is InfoBlock.AmountBlock -> Triple(value, currency?.code, title)
                is InfoBlock.MoneyBlock -> Triple(value, currency?.code, title)
                else -> Triple(null, null, null)
            }
            // A missing amount, currency code or title drops the whole row instead of showing a
            // partial amount.
            if (amountValue != null && currencyCode != null && text != null) {
                TableRowType.Amount(
                    text,
                    AmountText.Money.of(
                        MoneyValue.Amount(amountValue, currencyCode, Rounding.Default),
                        AmountStyle.Default,
                    ),
                    null,
                )
            } else {
                null
            }
        }

        is InfoBlock.TermBlock -> {
            val term = value
            val text = title
            if (term != null && text != null) {
                val months = term.toInt()
                // Pick the plural form of "month" for the number of months
                val monthRes = if (months !in PluralRanges.teens) {
                    // Outside PluralRanges.teens only the last digit decides, so 21 ends in 1 and
                    // takes the singular form, while 25 takes the plural form unless 5 is in
                    // PluralRanges.few.
                    val lastDigit = months % 10
                    if (lastDigit == 1) {
                        R.string.table_row_month_singular
                    } else if (lastDigit in PluralRanges.few) {
                        R.string.table_row_month
                    } else {
                        R.string.table_row_month_plural
                    }
                } else {
                    R.string.table_row_month_plural
                }
                // The original term value, not the converted months, is formatted into the chosen
                // string.
                TableRowType.Text(text, StringResource.format(monthRes, term))
            } else {
                null
            }
        }

        is InfoBlock.RepaymentDateBlock, is InfoBlock.RateBlock -> {
            // As with amounts, the else branch cannot be reached after the outer type check.
            val (text, rowValue) = when (this) {
                is InfoBlock.RepaymentDateBlock -> Pair(title, value)
                is InfoBlock.RateBlock -> Pair(title, value)
                else -> Pair(null, null)
            }
            if (text != null && rowValue != null) {
                TableRowType.Text(text, rowValue)
            } else {
                null
            }
        }

        else -> null
    }
}
