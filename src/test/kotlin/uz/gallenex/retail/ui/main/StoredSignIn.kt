package uz.gallenex.retail.ui.main

import android.content.Context
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph
import uz.myid.android.sdk.AnalyticsManager
import uz.myid.android.sdk.ApiService
import uz.myid.android.sdk.AuthRepositoryImpl
import uz.myid.android.sdk.AuthResponse

/** Stores a sign-in's [token] as the app's repository does: the token, and the role that the stand-in's token carries. */
internal fun storeSignIn(app: Context, token: String) {
    val graph = AppGraph.get(app)
    AuthRepositoryImpl(AnalyticsManager(), graph.retrofit.create(ApiService::class.java), graph.authManager, graph.preferences, graph.session)
        .saveAuthToken(AuthResponse(token, 0, null))
}
