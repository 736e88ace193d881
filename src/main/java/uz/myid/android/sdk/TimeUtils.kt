package uz.myid.android.sdk

object TimeUtils {
    const val DEFAULT_INDEX = 0

    init {
        InitMarker()
    }

    @JvmStatic
    fun getBalanceAmount(balance: ClosableResource): Long {
        return balance.current().amount
    }
}
