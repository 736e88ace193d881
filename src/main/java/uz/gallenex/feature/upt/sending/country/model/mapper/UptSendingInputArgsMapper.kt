/*
 * Builds the arguments for the sending input screen from an F05 and a limits response, reusing the
 * currency and limit mappers from this package.
 */
package uz.gallenex.feature.upt.sending.country.model.mapper

import uz.gallenex.feature.upt.domain.model.TransactionsLimitsResponseModel
import uz.gallenex.feature.upt.sending.input.args.UptSendingInputArgs
import uz.myid.android.sdk.F05

/**
 * Each entry of e becomes one AdditionalParam in the same order, with controlNumberMask carried
 * over as controlMask.
 */
private fun F05.toAdditionalParam(): List<UptSendingInputArgs.AdditionalParam> =
    e.map {
        UptSendingInputArgs.AdditionalParam(
            key = it.key,
            label = it.label,
            controlNumber = it.controlNumber,
            controlMask = it.controlNumberMask,
        )
    }

/**
 * Returns null when b is null; otherwise a missing a leaves the country name and code empty, and a
 * null id falls back to 0L.
 */
fun F05.toArgs(limits: TransactionsLimitsResponseModel): UptSendingInputArgs? =
    b?.let { transferTypeModel ->
        val countryModel = a
        UptSendingInputArgs(
            countryName = countryModel?.name.orEmpty(),
            countryCode = countryModel?.code.orEmpty(),
            receiptMethodId = transferTypeModel.id ?: 0L,
            receiptMethodName = transferTypeModel.name.orEmpty(),
            receiptMethodCode = transferTypeModel.code.orEmpty(),
            receiptMethodCurrencyList = transferTypeModel.currencies.map { it.toCurrencyListItem() },
            limits = limits.toCurrencyLimits(),
            additionalParams = toAdditionalParam(),
        )
    }
