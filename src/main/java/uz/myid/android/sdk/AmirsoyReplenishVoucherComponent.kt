/*
 * Builds the store for the Amirsoy voucher replenish screen from the parent dependencies and the
 * screen args. Every other getter just forwards to the parent component, so this graph adds no
 * state of its own beyond the two constructor values.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import retrofit2.Retrofit
import uz.gallenex.feature.amirsoy.replenish.voucher.args.AmirsoyReplenishVoucherArgs

internal class AmirsoyReplenishVoucherComponent(
    private val parentComponent: AmirsoyReplenishVoucherDependencies,
    private val screenArgs: AmirsoyReplenishVoucherArgs,
) : AmirsoyReplenishVoucherGraph {

    /**
     * Each call builds a new store, a new SkiPassVoucherExecutor and a new Retrofit API proxy. The
     * same screenArgs go to both the store and the executor, and the parent's content slot is
     * passed in as refreshServiceManager.
     */
    override fun getVoucherStore(): AmirsoyReplenishVoucherStore {
        return AmirsoyReplenishVoucherStore(
            args = screenArgs,
            impl = SkiPassVoucherExecutor(
                skiPassVoucherApi = getRetrofitBuilder().create(SkiPassVoucherApi::class.java),
                sharedPreferences = parentComponent.getSharedPreferences(),
                args = screenArgs
            ),
            handler = AmirsoyReplenishVoucherHandler(),
            refreshServiceManager = getContentSlot()
        )
    }

    override fun getRetrofitBuilder(): Retrofit {
        return parentComponent.getRetrofitBuilder()
    }

    override fun getRouter(): AmirsoyFlowRouter {
        return parentComponent.getRouter()
    }

    override fun getSharedPreferences(): SharedPreferences {
        return parentComponent.getSharedPreferences()
    }

    override fun getContentSlot(): ContentSlot {
        return parentComponent.getContentSlot()
    }
}
