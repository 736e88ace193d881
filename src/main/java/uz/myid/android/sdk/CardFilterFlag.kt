package uz.myid.android.sdk

/** Master cards may pay the payment screens' checks while this flag is on; off, they are filtered out. */
object CardFilterFlag : IdentifiedItem3<BooleanFlag> {
    override val id: String
        get() = "payments_card_filter"

    override val item: BooleanFlag
        get() = BooleanFlag(false)
}

/** Empty wallets may pay the payment screens' checks while this flag is on; off, they are filtered out. */
object EmptyWalletFlag : IdentifiedItem3<BooleanFlag> {
    override val id: String
        get() = "payments_empty_wallet"

    override val item: BooleanFlag
        get() = BooleanFlag(false)
}

/** The state of [flag], as the pay screens read it: `featureToggles()[flag]`. */
operator fun <T : FeatureInitialState> FeatureConfig.get(flag: IdentifiedItem3<T>): T = getFeature(flag)

/** The app's component as the screens reach it through `AppContainer.instance`: the container itself. */
fun AppContainer.appComponent(): AppContainer = this
