package uz.gallenex.retail.ui.main

import kotlinx.coroutines.flow.Flow
import uz.gallenex.retail.ui.main.fragments.home.model.TakenDepositsModel

/**
 * The taken deposits that [MainViewModel] shows: those its deposits repository last loaded.
 */
class TakenDepositsFlowSource(private val model: MainViewModel) : () -> Flow<TakenDepositsModel> {
    override fun invoke(): Flow<TakenDepositsModel> = model.depositsRepository.takenDepositsFlow
}
