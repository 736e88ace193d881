package uz.gallenex.feature.amirsoy.replenish.voucher.data.model.response

import uz.gallenex.feature.amirsoy.replenish.voucher.data.model.clean.SkiPassTariffData

/** SkiPassTariffApi's answer: the day's tariff lists, read from JSON as the clean SkiPassTariffData. */
typealias SkiPassTariffDataResponse = SkiPassTariffData
