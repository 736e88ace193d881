package uz.myid.android.sdk

import kotlinx.coroutines.CoroutineScope
import uz.gallenex.retail.ui.main.model.SingleCreditModel

/**
 * Coroutine cancelForm
 *
 * Описание:
 * Coroutine из HomeFragment.openMicroloanReceiveScreen.
 *
 * Логика:
 *  - Запускает в переданном scope вызов метода cancelForm для выбранного микрокредита.
 *
 * @param fragment Экземпляр HomeFragment для доступа к HomeViewModel.
 * @param creditModel Данные о микрокредите.
 */
class MicroloanReceiveScreenCoroutine(
    private val fragment: HomeFragment,
    private val creditModel: SingleCreditModel
) {

    /**
     * Запускает вызов cancelForm с идентификатором микрокредита.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // The call runs in the caller's scope, so cancelling that scope also cancels the
        // cancelForm request for this microloan.
        CoroutineLauncher.launch(scope = scope) {
            fragment.homeViewModel.cancelForm(creditModel.id)
        }
    }
}
