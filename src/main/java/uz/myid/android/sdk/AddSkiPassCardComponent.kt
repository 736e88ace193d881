/*
 * Builds the objects for the ski-pass card screen from a dependency holder and the screen's
 * arguments. Most providers hand back what the holder supplies. provideInteractor instead
 * assembles a new chain on each call: a Retrofit service, a repository over that service and the
 * preferences, and analytics bound to the arguments.
 */
package uz.myid.android.sdk

import android.content.SharedPreferences
import retrofit2.Retrofit
import uz.gallenex.feature.amirsoy.add.skipass.card.args.AmirsoyAddSkiPassCardArgs

class AddSkiPassCardComponent : AddSkipPassCardComponent {
    val deps: AddSkipPassCardDeps
    val args: AmirsoyAddSkiPassCardArgs

    constructor(addSkipPassCardDeps: AddSkipPassCardDeps, amirsoyAddSkiPassCardArgs: AmirsoyAddSkiPassCardArgs) {
        this.deps = addSkipPassCardDeps
        this.args = amirsoyAddSkiPassCardArgs
    }

    override fun provideApi(): SkiPassApi {
        val api: SkiPassApi? = deps.getApi()
        // getApi returns a nullable value, so the result is checked here and then forced non-null
        // with !!, which throws if the value is still null.
        NullChecks.checkNotNullFromComponent(api)
        return api!!
    }

    override fun provideInteractor(): AddSkiPassCardInteractor {
        val apiService = deps.getRetrofit().create(SkiPassCardsApi::class.java)
        NullChecks.checkNotNullFromProvides(apiService)
        val apiRepository = SkiPassCardsRepository(apiService, deps.getPreferences())
        val analytics = AddSkipPassCardAnalytics(deps.getAnalytics(), args)
        return AddSkiPassCardInteractor(apiRepository, analytics, deps.getDispatcher())
    }

    override fun provideDispatcher(): ContentSlot {
        return deps.getDispatcher()
    }

    override fun provideAnalytics(): AnalyticsManager {
        return deps.getAnalytics()
    }

    override fun getRetrofit(): Retrofit {
        return deps.getRetrofit()
    }

    override fun getPreferences(): SharedPreferences {
        return deps.getPreferences()
    }
}
