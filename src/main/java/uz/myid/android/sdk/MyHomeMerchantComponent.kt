/*
 * Wires the My Home merchants screen. Most getters forward to the parent dependencies, and
 * getMerchantStore assembles the screen's store.
 */
package uz.myid.android.sdk

import retrofit2.Retrofit
import uz.gallenex.feature.myhome.merchants.args.MyHomeMerchantArgs

internal class MyHomeMerchantComponent(
    private val parentComponent: MyHomeMerchantDependencies,
    private val screenArgs: MyHomeMerchantArgs,
) : MyHomeMerchantGraph {

    override fun getContentSlot(): ContentSlot {
        return parentComponent.getContentSlot()
    }

    override fun getNavigator(): MyHomeMerchantNavigator {
        return parentComponent.getNavigator()
    }

    override fun getAnalyticsManager(): AnalyticsManager {
        return parentComponent.getAnalyticsManager()
    }

    override fun getRetrofitBuilder(): Retrofit {
        return parentComponent.getRetrofitBuilder()
    }

    override fun getResourceProvider(): ResourceProvider {
        return parentComponent.getResourceProvider()
    }

    override fun getLocaleProvider(): LocaleProvider {
        return parentComponent.getLocaleProvider()
    }

    /**
     * Each call builds a new store. It passes the screen args, a set holding a Retrofit-backed
     * merchants loader and an args handler, the content slot, and analytics tied to the args.
     * Dependencies are read straight from parentComponent, which yields the same values as this
     * class's forwarding getters.
     */
    override fun getMerchantStore(): MyHomeMerchantStore {
        return MyHomeMerchantStore(
            screenArgs,
            setOf(
                MerchantsLoader(
                    MerchantsRepository(parentComponent.getRetrofitBuilder().create(MerchantsApi::class.java)),
                    parentComponent.getResourceProvider()
                ),
                MerchantArgsHandler(screenArgs)
            ),
            parentComponent.getContentSlot(),
            MyHomeMerchantAnalytics(parentComponent.getAnalyticsManager(), screenArgs)
        )
    }
}
