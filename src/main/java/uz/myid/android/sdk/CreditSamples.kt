/*
 * Holds sample CreditDetails values built from PaymentType rows of TableCell entries. One public
 * value is kept, and a second, filled-in instance is built once when the object is first used.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.confirm.application.data.model.AmountModel
import uz.gallenex.feature.microloan.confirm.application.data.model.ConditionModel
import uz.gallenex.feature.microloan.confirm.application.data.model.CreditDetails
import uz.gallenex.feature.microloan.confirm.application.data.model.DownloadButtonModel
import uz.anormobile.retail.R

internal object CreditSamples {
    /**
     * Every row is a SkeletonCell, and the amount, download button and condition are all null, so
     * only the row count of five carries data.
     */
    val SAMPLE_CREDIT_DETAILS = CreditDetails(
        null,
        listOf(
            PaymentType.create(TableCell.SkeletonCell),
            PaymentType.create(TableCell.SkeletonCell),
            PaymentType.create(TableCell.SkeletonCell),
            PaymentType.create(TableCell.SkeletonCell),
            PaymentType.create(TableCell.SkeletonCell),
        ),
        null,
        null,
    )

    /**
     * Titles here mix literal strings and R.string ids, and money cells wrap a MoneyValue in
     * CellValue with ValueStyle.Regular.
     */
    init {
        // Filled-in sample; built but not stored
        CreditDetails(
            AmountModel(123456789L, "", "UZS"),
            listOf(
                PaymentType.create(
                    TableCell.BalanceCell(
                        "Ежемесяный платеж",
                        CellValue.create(
                            ResultValue.MoneyValue(1_500_000_000, "UZS", ThemeColor.DefaultThemeColor),
                            ValueStyle.Regular
                        ),
                        null
                    )
                ),
                PaymentType.create(
                    TableCell.BalanceCell(
                        R.string.microloan_parameters_amount,
                        CellValue.create(
                            ResultValue.MoneyValue(1_500_000_000, "UZS", ThemeColor.DefaultThemeColor),
                            ValueStyle.Regular
                        ),
                        null
                    )
                ),
                PaymentType.create(
                    TableCell.TextCell(
                        "Срок",
                        "24 месяца"
                    )
                ),
                PaymentType.create(
                    TableCell.TextCell(
                        R.string.installment_transfer_payment_date,
                        "До 14 числа ежемесячно"
                    ),
                ),
                PaymentType.create(
                    TableCell.TextCell(
                        R.string.credit_calculator_interest_rate,
                        "47%"
                    )
                ),
            ),
            DownloadButtonModel("", ""),
            ConditionModel(
                674162325,
                "Ознакомлен с Договором микрозайма и принимаю его условия",
                "Договором микрозайма",
                "",
            ),
        )
    }
}
