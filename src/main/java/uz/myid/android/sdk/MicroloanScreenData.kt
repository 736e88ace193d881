/*
 * Provides two fixed MicroloanDetails for the microloan screen: a skeleton version and a filled
 * sample. Both use the same shape of three card sections. The first section is one two-column
 * cell, the middle section has five single rows, and the last is one two-column cell. Every card
 * item comes from PaymentType.PaymentTypeFactory.create applied to a TableCell. Each version takes
 * its two agreement entries from conditionsItems, which keeps the same ids in both versions and
 * only changes the texts.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.microloan.send.application.data.model.MicroloanConditionsItem
import uz.gallenex.feature.microloan.send.application.data.model.MicroloanDetails
import uz.gallenex.feature.microloan.send.application.data.model.SectionItem
import uz.anormobile.retail.R

/**
 * A Kotlin object, so both details values are built once, the first time the object is used, and
 * are then shared by every caller.
 */
object MicroloanScreenData {
    /**
     * The placeholder layout: every cell is TableCell.SkeletonCell, including both columns of the
     * two two-column cells. The middle section turns five SkeletonCells into items by mapping them
     * through the factory, which gives the same five-row count as filledDetails. The button text
     * is empty and the conditions come from conditionsItems(true).
     */
    val details =
        MicroloanDetails(
            cards =
                listOf(
                    SectionItem<PaymentType>(
                        content =
                            listOf(
                                PaymentType.PaymentTypeFactory.create(
                                    TableCell.DoubleColumnCell(TableCell.SkeletonCell, TableCell.SkeletonCell),
                                ),
                            ),
                    ),
                    SectionItem<PaymentType>(
                        content =
                            listOf(
                                TableCell.SkeletonCell,
                                TableCell.SkeletonCell,
                                TableCell.SkeletonCell,
                                TableCell.SkeletonCell,
                                TableCell.SkeletonCell,
                            ).map(PaymentType.PaymentTypeFactory::create),
                    ),
                    SectionItem<PaymentType>(
                        content =
                            listOf(
                                PaymentType.PaymentTypeFactory.create(
                                    TableCell.DoubleColumnCell(TableCell.SkeletonCell, TableCell.SkeletonCell),
                                ),
                            ),
                    ),
                ),
            buttonText = "",
            conditions = conditionsItems(true),
        )

    /**
     * A populated sample with the same layout as details. The first section pairs an amount cell,
     * built from a MoneyValue.Amount in UZS with the Standard format and the Plain style and with
     * null as its last argument, with a term text cell. The middle section holds five labeled
     * answers taken from string resources. The last section pairs two contact cells. The button
     * text is set and the conditions come from conditionsItems(false), so their titles and
     * subtitles are filled in.
     */
    val filledDetails =
        MicroloanDetails(
            cards =
                listOf(
                    SectionItem<PaymentType>(
                        content =
                            listOf(
                                PaymentType.PaymentTypeFactory.create(
                                    TableCell.DoubleColumnCell(
                                        TableCell.AmountCell(
                                            R.string.microloan_parameters_amount,
                                            AmountText.AmountTextFactory.create(
                                                MoneyValue.Amount(1500000000L, "UZS", AmountFormat.Standard),
                                                AmountStyle.Plain,
                                            ),
                                            null,
                                        ),
                                        TableCell.TextCell("Срок", "24 месяца"),
                                    ),
                                ),
                            ),
                    ),
                    SectionItem<PaymentType>(
                        content =
                            listOf(
                                PaymentType.PaymentTypeFactory.create(
                                    TableCell.TextCell(R.string.credit_user_data_form_education, "Несколько высших"),
                                ),
                                PaymentType.PaymentTypeFactory.create(
                                    TableCell.TextCell(R.string.credit_user_data_form_marital_status, "Женат или замужем"),
                                ),
                                PaymentType.PaymentTypeFactory.create(
                                    TableCell.TextCell(R.string.credit_user_data_form_your_registered_address, "Да"),
                                ),
                                PaymentType.PaymentTypeFactory.create(
                                    TableCell.TextCell(R.string.credit_user_data_form_work, "Работаю в организации"),
                                ),
                                PaymentType.PaymentTypeFactory.create(
                                    TableCell.TextCell(R.string.credit_user_data_form_purpose_microloan, "Ремонт"),
                                ),
                            ),
                    ),
                    SectionItem<PaymentType>(
                        content =
                            listOf(
                                PaymentType.PaymentTypeFactory.create(
                                    TableCell.DoubleColumnCell(
                                        TableCell.TextCell("Контакт 1", "+998 00 000 0001"),
                                        TableCell.TextCell("Контакт 2", "+998 00 000 0002"),
                                    ),
                                ),
                            ),
                    ),
                ),
            buttonText = "Изменить данные",
            conditions = conditionsItems(false),
        )

    // Texts stay empty for the skeleton variant.
    fun conditionsItems(isSkeleton: Boolean): List<MicroloanConditionsItem> =
        listOf(
            MicroloanConditionsItem(
                id = 585667624,
                title =
                    if (isSkeleton) {
                        ""
                    } else {
                        "Принимаю условия микрозайма"
                    },
                subtitle =
                    if (isSkeleton) {
                        ""
                    } else {
                        "условия микрозайма"
                    },
                descriptionUrl = "",
            ),
            MicroloanConditionsItem(
                id = 601492720,
                title =
                    if (isSkeleton) {
                        ""
                    } else {
                        "Принимаю условия микрозайма"
                    },
                subtitle =
                    if (isSkeleton) {
                        ""
                    } else {
                        "условия микрозайма"
                    },
                descriptionUrl = "",
            ),
        )
}
