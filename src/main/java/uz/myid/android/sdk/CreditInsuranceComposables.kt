/*
 * Draws the credit-insurance bottom sheet. CreditInsuranceSheetContent wraps a BottomSheet whose
 * visibility comes from the model. CreditInsuranceBottomSheet shows either a loading/status
 * section or the details. The details show a title, a description, amount rows and buttons. User
 * actions leave only through onIntent as CreditApprovedFormAction values, and no state is kept
 * here. Every button sends a dismiss request carrying the same model, so the caller must update
 * isVisible for the sheet to close.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import uz.gallenex.feature.credit.approved.form.ui.model.CreditInsuranceBottomSheetModel
import uz.gallenex.feature.credit.approved.form.ui.model.LinkModel
import uz.gallenex.feature.credit.approved.form.ui.model.ModalLoadingStatusModel
import uz.anormobile.retail.R

/**
 * Each optional part of the model is drawn only when it is non-null, so a missing title or
 * description leaves no empty gap.
 */
@Composable
fun CreditInsuranceSheetContentDetails(
    creditInsuranceBottomSheetModel: CreditInsuranceBottomSheetModel,
    link: LinkModel?,
    onIntent: (CreditApprovedFormAction) -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
    ) {

        creditInsuranceBottomSheetModel.title?.let {
            AppText(
                text = it,
                style = AppTheme.typography.textPrimary,
            )
        }

        // The 16dp vertical padding on the description alone separates it from the title above and
        // the amount rows below.
        creditInsuranceBottomSheetModel.description?.let {
            AppText(
                text = it,
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(vertical = 16.dp),
                style = AppTheme.typography.textSecondary,
            )
        }

        // Each item becomes one AmountRow in list order, and its value must be a numeric string
        // because AmountRow parses it with toLong.
        creditInsuranceBottomSheetModel.creditInsuranceItemsModel?.forEach { creditInsuranceItemsModel ->
            AmountRow(
                title = creditInsuranceItemsModel.title,
                creditInsuranceItemsModel.value,
            )
        }

        // The document button exists only with a buttonModel, and a null title becomes an empty
        // label; a click first asks to open the PDF at buttonData.url and then dismisses the
        // sheet.
        creditInsuranceBottomSheetModel.buttonModel?.let { buttonData ->
            ActionButtonsKt2(
                title = buttonData.title ?: "",
                modifier = Modifier
                    .fillMaxWidth(1f),
                style = ButtonStyle.Default,
                actionButtonStyle = ActionButtonStyle.PrimaryStyle,
                startIcon = IconValue(
                    iconResId = R.drawable.document,
                ),
                onClick = {
                    onIntent(
                        CreditApprovedFormAction.OpenInsurancePdfFile(buttonData.url)

                    )
                    onIntent(
                        CreditApprovedFormAction.CreditInsuranceBottomSheetDismissRequest(
                            model = creditInsuranceBottomSheetModel
                        )
                    )
                }
            )
            // This 24dp gap is drawn only together with the document button.
            ClickDebounce(
                modifier = Modifier
                    .height(
                        height = 24.dp
                    )
            )
        }
        // Agreeing sends the dismiss request before OnAgreeButtonClick and passes a copy of the
        // link with isAgreed set to true; a null link is passed on as null.
        ActionButtonsKt2(
            title = R.string.credit_approved_form_i_agree,
            modifier = Modifier
                .fillMaxWidth(1f),
            style = ButtonStyle.Default,
            actionButtonStyle = ActionButtonStyle.SecondaryStyle,
            onClick = {
                onIntent(
                    CreditApprovedFormAction.CreditInsuranceBottomSheetDismissRequest(
                        model = creditInsuranceBottomSheetModel
                    )
                )
                onIntent(
                    CreditApprovedFormAction.OnAgreeButtonClick(
                        link = link?.copy(isAgreed = true)
                    )
                )
            }
        )
        ClickDebounce(
            modifier = Modifier
                .height(
                    height = 12.dp
                )
        )

        // Cancel only dismisses the sheet, so no agree action is sent and the link stays as it
        // was.
        ActionButtonsKt2(
            title = R.string.common_cancel,
            modifier = Modifier
                .fillMaxWidth(1f),
            style = ButtonStyle.Default,
            actionButtonStyle = ActionButtonStyle.PrimaryStyle,
            onClick = {
                onIntent(
                    CreditApprovedFormAction.CreditInsuranceBottomSheetDismissRequest(
                        model = creditInsuranceBottomSheetModel
                    )
                )
            }
        )
    }
}

/**
 * The amount goes through String.toLong, so "150000" is shown as 150000 in the UZ currency string,
 * while an empty or non-numeric value throws NumberFormatException during composition; every row
 * uses the fixed id "unspecified".
 */
@Composable
fun AmountRow(
    title: String,
    amount: String,
) {
    PaymentStateContent(
        PaymentTypeFactory.create(
            id = "unspecified",
            type = TableCell.BalanceCell(
                title = title,
                trailingCellValue = ComponentSpec.Factory.create(
                    value = ResultValue.MoneyValue(
                        amount = amount.toLong(),
                        currency = stringResource(
                            id = R.string.common_currency_uz,
                        ),
                        textColor = DefaultThemeColor,
                    ),
                    size = SizeSpec.Large.instance
                ),
                null,
            ),
        ),
    )
    // The 16dp gap follows every row, including the last one before the buttons.
    ClickDebounce(
        modifier = Modifier
            .height(
                height = 16.dp
            )
    )
}

@Composable
fun CreditInsuranceBottomSheet(
    creditInsuranceBottomSheetModel: CreditInsuranceBottomSheetModel,
    loadingStatus: ModalLoadingStatusModel?,
    link: LinkModel?,
    onIntent: (CreditApprovedFormAction) -> Unit,
) {
    Box(
        modifier = Modifier,
        propagateMinConstraints = false,
        contentAlignment = Alignment.TopStart,
    ) {
        // While a loading status exists, its section is centred in the box, and a click forwards
        // that status's intent if it has one and does nothing otherwise.
        loadingStatus?.let { loadingStatusModel ->
            ModelSectionContent(
                model = loadingStatusModel.loadingStatusModel,
                modifier = Modifier
                    .align(alignment = Alignment.Center),
                onClick = {
                    loadingStatus.intent?.let { targetIntent ->
                        onIntent(targetIntent)
                    }
                }
            )
        }
        // The details appear only when there is no loading status, so the status section and the
        // details never show at the same time.
        if (loadingStatus == null) {
            CreditInsuranceSheetContentDetails(
                creditInsuranceBottomSheetModel = creditInsuranceBottomSheetModel,
                link = link,
                onIntent = onIntent,
            )
        }
    }
}

/**
 * loadingStatus defaults to null, so callers that never load get the details straight away.
 */
@Composable
fun CreditInsuranceSheetContent(
    creditInsuranceBottomSheetModel: CreditInsuranceBottomSheetModel,
    link: LinkModel?,
    loadingStatus: ModalLoadingStatusModel? = null,
    onIntent: (CreditApprovedFormAction) -> Unit,
) {
    // A system dismiss, such as a swipe on the handle, sends the same dismiss action as the
    // buttons, and the sheet uses full height.
    BottomSheet(
        config = BottomSheetConfig.create(
            isVisible = creditInsuranceBottomSheetModel.isVisible,
            showHandle = true,
            useFullHeight = true
        ),
        onDismissRequest = {
            onIntent(
                CreditApprovedFormAction.CreditInsuranceBottomSheetDismissRequest(
                    model = creditInsuranceBottomSheetModel,
                )
            )
        }
    ) {
        CreditInsuranceBottomSheet(
            creditInsuranceBottomSheetModel = creditInsuranceBottomSheetModel,
            loadingStatus = loadingStatus,
            link = link,
            onIntent = onIntent,
        )
    }
}
