/*
 * Builds the search-merchant feature by hand: its getters forward to the supplied dependencies
 * object, and createFeature assembles a MyHomeMerchantsStore from a set of four handlers, the
 * router and an event tracker. Repositories are created on each call from a Retrofit-made service
 * plus a mapper, never cached.
 */
package uz.myid.android.sdk

import dagger.internal.Preconditions
import dagger.internal.SetBuilder
import retrofit2.Retrofit
import uz.gallenex.feature.myhome.search.merchant.args.MyHomeSearchMerchantArgs

internal class MyHomeSearchMerchantComponent(

    private val retrofitComponent: MyHomeSearchMerchantDependencies,

    private val args: MyHomeSearchMerchantArgs

) : SearchMerchantComponent {

    /**
     * Each call makes a new service, mapper and repository; createFeature calls it twice, so its
     * view model and mapper hold separate repository instances.
     */
    fun createMerchantSearchRepository(): MyHomeMerchantSearchRepository {

        val retrofit = retrofitComponent.getRetrofit()

        // Throws a NullPointerException if Retrofit returns null rather than passing null on.
        val myHomeMerchantSearchService = Preconditions.checkNotNullFromProvides(
            retrofit.create(MyHomeMerchantSearchService::class.java)
        )

        val mapper = MyHomeRecipientResponseMapper(retrofitComponent.getAnalytics())

        return MyHomeMerchantSearchRepository(myHomeMerchantSearchService, mapper, args)

    }


    override fun getRouter(): ContentSlot =

        retrofitComponent.getRouter()



    override fun getPreferences(): AnalyticsManager =

        retrofitComponent.getRepository()



    override fun getRetrofit(): Retrofit =

        retrofitComponent.getRetrofit()



    override fun getHttpClient(): LanguageManager =

        retrofitComponent.getAnalytics()



    /**
     * Throws a NullPointerException when the dependency's state holder is null.
     */
    override fun getMerchantRepository(): MerchantRepository =

        Preconditions.checkNotNullFromComponent(retrofitComponent.getStateHolder())



    override fun createFeature(): MyHomeMerchantsStore {

        // The expected size of 4 matches the four adds below; build returns the finished set
        // handed to the store.
        val componentRegistry = SetBuilder.newSetBuilder<Any>(4)

        componentRegistry.add(MyHomeSearchMerchantViewModel(createMerchantSearchRepository(), args))

        componentRegistry.add(MyHomeMerchantSearchMapper(createMerchantSearchRepository()))

        componentRegistry.add(SearchIntentHandler())

        componentRegistry.add(CardIntentHandler())

        return MyHomeMerchantsStore(

            registry = componentRegistry.build(),

            router = retrofitComponent.getRouter(),

            eventTracker = AnalyticsEventTracker3(retrofitComponent.getRepository())

        )
    }
}
