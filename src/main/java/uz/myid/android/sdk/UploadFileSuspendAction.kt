/*
 * Uploads a profile photo through the view model's repository and routes the outcome into its live
 * data. Success text goes to messageLiveData and error text to errorLiveData. An unknown-host
 * error runs callFromApi instead of setting an error.
 */
package uz.myid.android.sdk

import uz.gallenex.retail.ui.main.MainViewModel

class UploadFileSuspendAction(
    private val viewModel: MainViewModel,
    private val body: ProfilePictureBody
) {
    suspend fun execute() {
        val result = viewModel.apiRepository.uploadProfilePhoto(body)
        when(result){
            is Success -> {
                // A response with success not true but non-null data becomes an error; a null
                // value sets nothing at all.
                val data = result.value as DefaultResponse?
                if (data?.success == true) {
                    val message = data.data as String?
                    message?.let {
                        viewModel.messageLiveData.value = it
                    }
                } else if (data != null) {
                    // The server message takes priority. Without it, the details text for the
                    // current app language is used: Russian for unlisted languages, and the
                    // response's toString when details are missing.
                    val errMessage = data.message ?: when (AppLanguage.current) {
                        "uz" -> data.details?.uz ?: data.toString()
                        "ru" -> data.details?.ru ?: data.toString()
                        "en" -> data.details?.en ?: data.toString()
                        else -> data.details?.ru ?: data.toString()
                    }
                    viewModel.errorLiveData.value = errMessage
                }
            }
            is ApiError -> {
                viewModel.errorLiveData.value = result.message
            }
            is ApiCommonError -> {
                // Only the exact code "unKnownHost" triggers callFromApi; every other common error
                // shows its errorMessage.
                if (result.code == "unKnownHost") viewModel.callFromApi.execute()
                else viewModel.errorLiveData.value = result.errorMessage
            }
        }
    }

}
