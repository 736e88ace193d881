/*
 * Supplies the dependencies of the microloan SMS confirmation screen. Most of them are forwarded
 * unchanged from the parent deps. The data source is built from the screen args: on each access it
 * creates the card permission API from Retrofit, checks it, and wraps it in a new remote data
 * source and repository.
 */
package uz.myid.android.sdk

import retrofit2.Retrofit
import uz.gallenex.feature.microloan.sms.confirmation.args.MicroloanSmsConfirmationArgs

class MicroloanSmsConfirmationDeps(
    private val deps: ScreenDataProviderDeps,
    private val args: MicroloanSmsConfirmationArgs
) : ScreenDataProvider {

    override val containerHolderDeps: ContainerHolderDeps get() = deps.containerHolderDeps

    override val analyticsManager: AnalyticsManager get() = deps.analyticsManager

    override val retrofit: Retrofit get() = deps.retrofit

    override val depsHolder: DepsHolder
        get() {
            val holder = deps.depsHolder
            // The holder is checked before it is handed out, and the check runs again on every
            // access.
            DepsPreconditions.checkFromComponent(holder)
            return holder
        }

    override val resourceManager: ResourceManager get() = deps.resourceManager

    // Built anew on every access
    override val dataSource: DataSource
        get() {
            val retrofit = deps.retrofit
            val api = retrofit.create(CardPermissionApi::class.java)
            DepsPreconditions.checkProvided(api)
            return DataSource(
                args,
                SmsConfirmationRepositoryImpl(SmsConfirmationRemoteDataSource(api)),
                deps.containerHolderDeps,
                deps.resourceManager
            )
        }
}
