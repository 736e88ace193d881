/*
 * Dependency holder for the installment card-type choice screen. It forwards each dependency from
 * the parent ContentStateProvider and builds the screen's ContentState from them and the screen
 * args. The getters read the parent on every access and cache nothing.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import retrofit2.Retrofit
import uz.gallenex.core.network.model.session.LegacySessionData
import uz.gallenex.feature.installment.choice.card.type.args.InstallmentChoiceCardTypeArgs

internal class InstallmentChoiceCardTypeComponent(
    private val parentComponent: ContentStateProvider,
    private val args: InstallmentChoiceCardTypeArgs,
) : InstallmentChoiceCardTypeDependencies {

    override val dispatchers: StoreFactory
        get() = parentComponent.dispatchers

    override val coroutineScope: AnalyticsManager
        get() = parentComponent.coroutineScope

    override val retrofitBuilder: Retrofit
        get() = parentComponent.retrofitBuilder

    /**
     * Throws NullPointerException when the parent has no remoteApi.
     */
    override val remoteApi: InstallmentNavigator2
        get() = parentComponent.remoteApi!!

    override val tokenStorage: LanguageManager
        get() = parentComponent.tokenStorage

    override val sessionData: LegacySessionData
        get() = parentComponent.sessionData

    override val preferences: SharedPreferences
        get() = parentComponent.preferences

    /**
     * Each call makes a new Retrofit API proxy, repository and mapper, so separate calls share no
     * screen state. The mapper gets coroutineScope, and the other parts take their values straight
     * from the parent.
     */
    override fun createChoiceCardTypeContentState(): ContentState {
        val api: InstallmentChoiceCardTypeApi =
            parentComponent.retrofitBuilder.create(InstallmentChoiceCardTypeApi::class.java)!!

        return ContentState(
            args = args,
            repository = InstallmentChoiceCardTypeRepository(
                api = api,
                sessionData = parentComponent.sessionData,
                preferences = parentComponent.preferences,
                tokenStorage = parentComponent.tokenStorage,
            ),
            mapper = InstallmentChoiceCardTypeMapper(coroutineScope),
            dispatchers = parentComponent.dispatchers,
        )
    }
}
