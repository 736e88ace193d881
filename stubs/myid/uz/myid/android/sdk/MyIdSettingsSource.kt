// Stand-in for the MyID identification service's settings call, which is not rebuilt here: it
// answers as the SDK's own settings parser does for an empty answer (no signing key, no
// integrity project, the device's clock as the server's time), so the sign-in form can run.
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import uz.myid.android.sdk.data.response.SettingsResponse

class MyIdSettingsSource {
    fun fetch(): Flow<Result<SettingsResponse>> = flow {
        emit(Result.success(SettingsResponse(signKey = "", cloudProjectNumber = 0L, serverTimestamp = System.currentTimeMillis())))
    }
}
