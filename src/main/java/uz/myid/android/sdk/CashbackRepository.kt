package uz.myid.android.sdk

/** The cashback balance's source (CashbackRepositoryImpl, CashbackActionExecutor): the sum of the cashback accounts. */
interface CashbackRepository {
    suspend fun getCashbackBalance(): Result2<Double>
}
