package uz.myid.android.sdk

class WalletsSetupCollector(
    private val owner: WalletsBigFragment,
) : suspend (WalletsPage) -> Unit {

    override suspend fun invoke(value: WalletsPage) {
        // Pages arriving while walletAdapter is null are dropped.
        owner.walletAdapter?.submitPage(value)
    }
}
