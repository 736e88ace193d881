package uz.myid.android.sdk

import retrofit2.Retrofit
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph

/**
 * The app-wide services that the identification screens take through Hilt's entry point
 * (AppDependencies), as the activity's generated component would hand them out: the app graph's.
 */
fun AppGraph.identificationDependencies(): AppDependencies = object : AppDependencies, dagger.hilt.internal.GeneratedComponent {
    override val scope: Retrofit get() = retrofit
    override val featureConfig: FeatureConfig get() = this@identificationDependencies.featureConfig
    override val preferences get() = this@identificationDependencies.preferences
    override val session: DeviceSession get() = this@identificationDependencies.session
}
