/*
 * Maps each profile, settings and sign-in view-model class to a provider that builds a new view
 * model, with its own repositories, on every call. The sign-in, code reset, secret check and code
 * word change screens each get a new AuthRepository over the auth API, the local database and the
 * error mapper, so none of them shares repository state with another.
 */
package uz.myid.android.sdk

import android.content.Context
import androidx.lifecycle.ViewModel
import javax.inject.Provider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import uz.gallenex.retail.ui.auth.AuthViewModel
import uz.gallenex.retail.ui.main.fragments.notifications.push.PushViewModel
import uz.gallenex.retail.ui.main.fragments.notifications.notifies.news.NewsViewModel
import uz.gallenex.retail.ui.main.fragments.profile.sub.codeword.ChangeCodewordViewModel
import uz.gallenex.retail.ui.main.fragments.profile.ProfileViewModel
import uz.gallenex.retail.ui.main.fragments.profile.sub.lang.LangViewModel
import uz.gallenex.retail.ui.main.fragments.profile.sub.security.SecurityViewModel
import uz.myid.android.sdk.ActivityComponentImpl.AppGraph

/** The view models of the profile menu and its settings screens (see ScreenViewModels). */
internal fun profileViewModels(graph: AppGraph): Map<Class<*>, Provider<ViewModel>> = with(graph) {
    mapOf(
        ProfileViewModel::class.java to Provider<ViewModel> { ProfileViewModel(ProfileRepository(mainApi, errorMapper)) },
        LangViewModel::class.java to Provider<ViewModel> {
            // The file name is the package name plus "_preferences", opened in private mode. This
            // is the file that Android's default shared preferences use, so the view model works
            // on that same file.
            LangViewModel(AppLanguage(), context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE))
        },
        PushViewModel::class.java to Provider<ViewModel> { PushViewModel(preferences, mainRepository, session) },
        NewsViewModel::class.java to Provider<ViewModel> { NewsViewModel(NewsPagingHolder(NewsPagingSource(retrofit.create(NewsApi::class.java)))) },
        SecurityViewModel::class.java to Provider<ViewModel> {
            // The security screen takes two OTP sources: the Telegram bot service, which also gets
            // the preferences and the session, and the deposit OTP API.
            SecurityViewModel(
                TelegramBotRepository(retrofit.create(TelegramOtpBotRestService::class.java), preferences, session),
                DepositOtpRepositoryImpl(retrofit.create(OtpApi2::class.java)), featureConfig, preferences,
            )
        },
        ChangeCodewordViewModel::class.java to Provider<ViewModel> {
            ChangeCodewordViewModel(SmsLiveData(), AuthRepository(retrofit.create(AuthApi::class.java), database, errorMapper), preferences, session)
        },
        AuthViewModel::class.java to Provider<ViewModel> {
            // Sign-in takes the widest set of dependencies. The Firebase instance and the
            // container's analytics are obtained each time this provider runs.
            AuthViewModel(
                DebugPanelOptions(), authManager, SmsLiveData(), AppLanguage.Companion,
                AuthRepository(retrofit.create(AuthApi::class.java), database, errorMapper), preferences, session,
                FirebaseAnalytics.getInstance(context), FcmTokenProvider(), FQ3 { Gson() }, retrofit,
                AppContainer.getContainer().analytics(), featureConfig,
            )
        },
        uz.gallenex.retail.ui.auth.fragments.reset.ResetCodeViewModel::class.java to Provider<ViewModel> {
            uz.gallenex.retail.ui.auth.fragments.reset.ResetCodeViewModel(AuthRepository(retrofit.create(AuthApi::class.java), database, errorMapper), preferences, session)
        },
        uz.gallenex.retail.ui.auth.fragments.secretCode.CheckSecretViewModel::class.java to Provider<ViewModel> {
            uz.gallenex.retail.ui.auth.fragments.secretCode.CheckSecretViewModel(AuthRepository(retrofit.create(AuthApi::class.java), database, errorMapper), session)
        },
        uz.gallenex.retail.ui.auth.remote.RemoteIdentificationViewModel::class.java to Provider<ViewModel> {
            uz.gallenex.retail.ui.auth.remote.RemoteIdentificationViewModel(preferences, RemoteIdentityRepository(retrofit.create(ClientAuthApi::class.java)))
        },
    )
}
