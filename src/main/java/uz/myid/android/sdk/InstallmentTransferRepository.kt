/*
 * Implements TransferService2 by delegating each call to InstallmentApi4. Every Result is returned
 * unchanged, except the card limit lookup, whose success value is converted to InstallmentLimits
 * by InstallmentLimitsMapper2.
 */
package uz.myid.android.sdk

import uz.gallenex.feature.base.transfer.contract.args.InstallmentLimits

class InstallmentTransferRepository(
    private val restService: InstallmentApi4
) : TransferService2 {

    override suspend fun getInstallmentLimit(s: String): Result<InstallmentLimits> {
        // A failed API result passes through without running the mapper, and mapCatching turns a
        // mapper exception into a failed Result instead of throwing.
        return restService.getCardLimit(s).mapCatching {
            InstallmentLimitsMapper2(it).map()
        }
    }

    override suspend fun p2pTransfer(ss: TransactionRequest): Result<TransactionResponse> {
        return restService.payP2p(ss)
    }

    override suspend fun p2pCalculate(fr: P2PCalculateRequest): Result<CalculateAmountSource> {
        return restService.calculateP2p(fr)
    }

    override suspend fun verifyDevice(m: DeviceVerificationRequest): Result<Any> {
        return restService.verifyDevice(m)
    }
}
