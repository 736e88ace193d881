/*
 * Wraps a FragmentDeps, forwarding its members through Kotlin delegation, and builds the feature
 * store from them. featureStoreFactory creates fourteen features, mostly from repositories made of
 * a Retrofit service plus dispatcher or storage dependencies. It registers them and passes the
 * built registry, together with storeFactory(), to FeatureStoreFactory. The properties below are
 * getters, so each read builds new objects instead of caching one.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences

class AppServiceComponent(private val component: FragmentDeps) :
    MainDeps2, FragmentDeps by component {

    /**
     * Each read calls the factory again for the ANOR_PREFERENCES preferences, so every repository
     * below gets its own separate lookup.
     */
    val sharedPreferences: SharedPreferences
        get() = encryptedSharedPreferenceFactory().create("ANOR_PREFERENCES")

    /**
     * A new instance is built on each read, so CardFeature and SessionFeature each receive their
     * own repository.
     */
    val cardBalanceApi: CardRepositoryImpl3
        get() = CardRepositoryImpl3(
            component.retrofit().create(CardBalanceApi3::class.java),
            cardStorage(),
            sharedPreferences
        )

    override fun featureStoreFactory(): FeatureStoreFactory {
        // The expected size of 14 matches the add calls below; keep the two in step when a feature
        // is added or removed.
        val r = ComponentRegistry2.withExpectedSize(14)
        r.add(
            MainFeature(
                MainRepository(
                    dispatcher(),
                    retrofit().create(MainApi::class.java),
                    cardStorage(),
                    userStorage()
                )
            )
        )
        r.add(EventLogFeature(eventLogger()))
        r.add(CardFeature(cardBalanceApi))
        r.add(
            SettingsFeature(
                SettingsRepository(
                    retrofit().create(SettingsApi::class.java),
                    sharedPreferences
                )
            )
        )
        r.add(LocalStorageFeature(LocalStorageRepository(localStorage())))
        r.add(MainDetailsFeature(MainDetailsRepository(dispatcher(), retrofit().create(MainApi::class.java))))
        r.add(LauncherFeature(CoroutineLauncher()))
        r.add(SessionFeature(SessionRepository(sessionManager(), sharedPreferences), cardBalanceApi))
        r.add(
            ClientFeature(
                profileRepository,
                ClientRepository(
                    dispatcher(),
                    sharedPreferences,
                    retrofit().create(ClientApi::class.java)
                )
            )
        )
        r.add(
            ContentFeature(
                ContentRepository(
                    retrofit().create(ContentApi::class.java),
                    dispatcher()
                ), contentCache()
            )
        )
        r.add(OffersFeature(OffersRepository(retrofit().create(OffersApi::class.java))))
        r.add(BannersFeature(BannersRepositoryImpl(retrofit().create(SuspendFunctionMarker::class.java))))
        r.add(CreditFeature(profileRepository))
        r.add(NotificationsFeature(
            NotificationsRepository(
                retrofit().create(NotificationsApi::class.java), dispatcher()
            ), sharedPreferences
        ))
        return FeatureStoreFactory(r.build(), storeFactory())
    }

    /**
     * Also rebuilt on every read, so ClientFeature and CreditFeature receive separate instances.
     */
    val profileRepository: CreditRepositoryImpl2
        get() = CreditRepositoryImpl2(
            dispatcher(),
            sharedPreferences,
            retrofit().create(CreditApi::class.java)
        )
}
