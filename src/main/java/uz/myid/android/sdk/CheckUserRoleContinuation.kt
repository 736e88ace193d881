/*
 * Checks the user's role for the microloan flow and navigates by the result, sending a loading-on
 * event before the work and a loading-off event after it.
 */
package uz.myid.android.sdk

private suspend fun MicroloanParametersExecutor.checkUserRoleAndInfo(
    userPhone: String,
    params: UserRoleParams
) {
        sendEvent(ScreenEvent6.LoadingChanged(true))
        // The dropdown values are fetched before the role check and decide the target screen once
        // the check succeeds.
        val dropDownValues = fetchDefaultDropdownValue(userPhone)

          val result = restService.checkRole(params)
          // A failed check navigates nowhere and only leads to the loading-off event.
          if (result.isSuccess) {
                 if (!dropDownValues.isNullOrEmpty()) {
                      navigate(MicroloanNavigation.OpenUserInfoFragment)
                     } else {
                         navigate(MicroloanNavigation.OpenQuestionnaireFormFragment)
                     }
              }
        sendEvent(ScreenEvent6.LoadingChanged(false))
}
