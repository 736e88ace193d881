package uz.myid.android.sdk

/** The sign-in form's view model makes its settings source on first use, as LazyFactory does. */
typealias EffectHolders = LazyFactory

/** Makes the settings source that MyIdSdkViewModel loads the MyID settings from. */
object EffectsInitializer : () -> MyIdSettingsSource {
    override fun invoke(): MyIdSettingsSource = MyIdSettingsSource()
}
