/*
 * Builds the application's object graph by hand. Each field of AppComponent6 is a provider tagged
 * with an integer id, and the nested SwitchingProvider maps that id to the code that builds the
 * object, pulling its inputs from other fields of the same component. Most network-facing objects
 * come from one Retrofit instance (id 4). That instance depends on the app-level dependencies (id
 * 0), the device session (id 2) and the preferences store (id 5), so those resolve first.
 * injectApplication hands the application its dependencies and runs the initializer sets. The
 * companion exposes selected providers, plus factory functions that build objects outside the id
 * table.
 */
package uz.myid.android.sdk

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.PowerManager
import android.preference.PreferenceManager
import android.provider.Settings
import com.quatalin.hce.HCEAPI
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import java.util.Locale
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import uz.anormobile.retail.R
import uz.gallenex.retail.AnorApplication
import androidx.room.Room
import uz.gallenex.retail.database.AnorDatabase
import uz.gallenex.retail.ui.main.fragments.humoPay.model.CdCvmValidator
import uz.gallenex.retail.ui.main.fragments.humoPay.model.HumoCardListener
import uz.gallenex.retail.ui.main.fragments.humoPay.model.HumoTransactionConsentProvider
import uz.gallenex.retail.ui.main.fragments.humoPay.model.HumoTransactionListener
import uz.gallenex.retail.ui.main.fragments.humoPay.model.HumoWalletListener
import uz.gallenex.retail.ui.main.fragments.humoPay.model.MyHttpClient

/**
 * Holds the constructor modules and one provider field per binding. contextModule.context is the
 * Context source for most branches below. Branch 67 casts that context to Application, so it has
 * to be the application object itself.
 */
class AppComponent6(
  val commonUtils: CommonUtils,
  val contextModule: ContextModule,
  val clickGuard: ClickGuard,
  val insetsApplier: InsetsApplier,
  val sdkUtils: SdkUtils,
  val sdkUtils3: SdkUtils3,
  val sdkHelpers: SdkHelpers,
  val sdkUtils4: SdkUtils4,
  val sdkFeatureKey: SdkFeatureKey,
  val amountFormatter: AmountFormatter,
  val contextDrawables: ContextDrawables,
  val amountFormatter2: AmountFormatter2,
) : ComponentBase() {
  /**
   * Self reference handed to ActivityBuilder and ServiceBuilder, so activity-level and
   * service-level builders read these same provider fields.
   */
  val component: AppComponent6 = this

  /**
   * Each field pairs a type with the id that SwitchingProvider.get switches on. The id must name
   * the branch that builds that type: the value goes through an unchecked cast, so a mismatch only
   * fails later, where the caller uses it. Each field is declared below every field its branch
   * reads; for example, retrofitProvider (id 4) follows appDepsProvider, deviceSessionProvider and
   * sharedPreferencesProvider. Keep that order when adding a binding.
   */
  val contextProvider: Provider<Context> = ProviderBinder.bind(this, 1)

  /**
   * Resolved by branch 2, which reads the Android ID and formats the user-agent string. Branch 4
   * later writes the stored auth token onto the DeviceSession it gets from this provider.
   */
  val deviceSessionProvider: Provider<DeviceSession> = ProviderBinder.bind(this, 2)

  /**
   * Declared as Provider<AppComponent>, yet branches assign its value to variables typed
   * AppComponent4, AppComponent2, ScreenStateHolder and AppDependencies6, so AppComponent must be
   * a subtype of each. That one object supplies the Retrofit instance, the preferences factory,
   * the theme holder, the repositories of ids 8 to 10 and the configs read in the companion.
   */
  val appDepsProvider: Provider<AppComponent> = ProviderBinder.bind(this, 0)

  /**
   * Built by branch 3. injectApplication launches the asynchronous initializers on it, and
   * branches 48 and 49 pass it into the wallet and account sources.
   */
  val backgroundScopeProvider: Provider<BackgroundScope> = ProviderBinder.bind(this, 3)

  /**
   * Store named ANOR_PREFERENCES, opened by branch 5. It holds the AUTH_TOKEN key read by branch 4
   * and is passed into many repositories. Branch 65 uses PreferenceManager's default preferences
   * instead of this one.
   */
  val sharedPreferencesProvider: Provider<SharedPreferences> = ProviderBinder.bind(this, 5)

  /**
   * Every API branch calls retrofitProvider.get().create(...), so resolving any API interface
   * first runs branch 4 and its token lookup.
   */
  val retrofitProvider: Provider<Retrofit> = ProviderBinder.bind(this, 4)

  val themeHolderProvider: Provider<ThemeHolder> = ProviderBinder.bind(this, 6)

  val sessionHolderProvider: Provider<SessionHolder> = ProviderBinder.bind(this, 7)

  /**
   * This field and the next are bare SwitchingProvider instances, with no ProviderBinder or
   * ProviderFactory wrapper. Each get() therefore re-runs branch 8 or 9 and asks the app
   * dependencies again. Their star-projected type is why branch 19 casts the result to
   * CardRepository2.
   */
  val appRepositoryProvider: SwitchingProvider<*> = SwitchingProvider<Any>(this, 8)

  val cardRepository2Provider: SwitchingProvider<*> = SwitchingProvider<Any>(this, 9)

  val navResultWireProvider: Provider<NavResultWire> = ProviderBinder.bind(this, 10)

  val serializableMapperProvider: Provider<SerializableMapper> = ProviderBinder.bind(this, 11)

  val gsonProvider: Provider<Gson> = ProviderBinder.bind(this, 12)

  val fileHelperProvider: Provider<FileHelper> = ProviderBinder.bind(this, 13)

  val restServiceProvider: Provider<RestService> = ProviderBinder.bind(this, 15)

  val contactSyncHelperProvider: Provider<ContactSyncHelper> = ProviderBinder.bind(this, 14)

  val chequeApi2Provider: Provider<ChequeApi2> = ProviderBinder.bind(this, 17)

  val errorResponseMapperProvider: Provider<ErrorResponseMapper> = ProviderBinder.bind(this, 18)

  val paidApplicationRepositoryProvider: Provider<PaidApplicationRepository> = ProviderBinder.bind(this, 16)

  val apiService2Provider: Provider<ApiService2> = ProviderBinder.bind(this, 20)

  val myGovApiProvider: Provider<MyGovApi> = ProviderBinder.bind(this, 21)

  /**
   * Resolved by branch 22. The repository branches 19, 29, 42, 44, 46 and 77 receive it.
   */
  val databaseProvider: Provider<AnorDatabase> = ProviderBinder.bind(this, 22)

  val networkClientProvider: Provider<NetworkClient> = ProviderBinder.bind(this, 23)

  val chequeApiProvider: Provider<ChequeApi> = ProviderBinder.bind(this, 24)

  val cardApi2Provider: Provider<CardApi2> = ProviderBinder.bind(this, 25)

  val cardBalanceSourceProvider: Provider<CardBalanceSource> = ProviderBinder.bind(this, 26)

  val mainRepositoryProvider: Provider<MainRepository> = ProviderBinder.bind(this, 19)

  val firebaseAnalyticsProvider: Provider<FirebaseAnalytics> = ProviderBinder.bind(this, 27)

  val cardsRepository2Provider: Provider<CardsRepository2> = ProviderBinder.bind(this, 28)

  val paymentRepositoryHolderProvider: Provider<PaymentRepositoryHolder> = ProviderBinder.bind(this, 29)

  val bankInfoApiProvider: Provider<BankInfoApi> = ProviderBinder.bind(this, 31)

  val bankInfoRepositoryProvider: Provider<BankInfoRepository> = ProviderBinder.bind(this, 30)

  val generateCardQrApiProvider: Provider<GenerateCardQrApi> = ProviderBinder.bind(this, 34)

  /**
   * Wrapped with ProviderFactory.lazy rather than ProviderBinder.bind, like the other lazy fields.
   * Branch 32 reads this field for ItemByIdRepositoryImpl, and branch 33 fills it with a
   * QrCodeRepository built over GenerateCardQrApi.
   */
  val itemByIdSourceProvider: Provider<ItemByIdSource> = ProviderFactory.lazy(SwitchingProvider(this, 33))

  val itemByIdRepositoryProvider: Provider<ItemByIdRepository> = ProviderFactory.lazy(SwitchingProvider(this, 32))

  val monitoringApiServiceProvider: Provider<MonitoringApiService> = ProviderBinder.bind(this, 36)

  val monitoringApi2Provider: Provider<MonitoringApi2> = ProviderBinder.bind(this, 37)

  val mainMonitoringRepositoryProvider: Provider<MainMonitoringRepository> = ProviderBinder.bind(this, 35)

  val attoCardApiProvider: Provider<AttoCardApi> = ProviderBinder.bind(this, 38)

  val paymentApiProvider: Provider<PaymentApi> = ProviderBinder.bind(this, 39)

  val localeProviderProvider: Provider<LocaleProvider> = ProviderBinder.bind(this, 40)

  val appLanguageProvider: Provider<AppLanguage> = ProviderBinder.bind(this, 41)

  val authApiProvider: Provider<AuthApi> = ProviderBinder.bind(this, 43)

  val authRepositoryProvider: Provider<AuthRepository> = ProviderBinder.bind(this, 42)

  val depositApiProvider: Provider<DepositApi> = ProviderBinder.bind(this, 45)

  val depositCloseUseCaseProvider: Provider<DepositCloseUseCase> = ProviderBinder.bind(this, 44)

  val p2pApiServiceProvider: Provider<P2PApiService> = ProviderBinder.bind(this, 47)

  val cardToCardRepositoryProvider: Provider<CardToCardRepository> = ProviderBinder.bind(this, 46)

  val apiService3Provider: Provider<ApiService3> = ProviderBinder.bind(this, 50)

  /**
   * Resolved by branch 49 to a RemoteAccountsDataSource. It is read by branch 48 and by
   * provideMerchantRepositoryHolder and provideRepositoryHolder in the companion.
   */
  val accountsDataSourceProvider: Provider<AccountsDataSource> = ProviderFactory.lazy(SwitchingProvider(this, 49))

  /**
   * Branch 48 returns a CardWalletSource here, combining the accounts source with a LocalStorage,
   * a LocalCache and the background scope.
   */
  val stateProvider3Provider: Provider<StateProvider3> = ProviderFactory.lazy(SwitchingProvider(this, 48))

  val otpApi2Provider: Provider<OtpApi2> = ProviderBinder.bind(this, 51)

  val kapitalInsuranceApiProvider: Provider<KapitalInsuranceApi> = ProviderBinder.bind(this, 52)

  val tinkoffApiProvider: Provider<TinkoffApi> = ProviderBinder.bind(this, 53)

  val contactApiProvider: Provider<ContactApi> = ProviderBinder.bind(this, 54)

  val installmentApiProvider: Provider<InstallmentApi> = ProviderBinder.bind(this, 56)

  val installmentRepositoryProvider: Provider<InstallmentRepository> = ProviderBinder.bind(this, 55)

  val moneySendApiProvider: Provider<MoneySendApi> = ProviderBinder.bind(this, 57)

  val creditsApiServiceProvider: Provider<CreditsApiService> = ProviderBinder.bind(this, 59)

  val otpRepositoryProvider: Provider<OtpRepository> = ProviderBinder.bind(this, 58)

  val currencyApiProvider: Provider<CurrencyApi> = ProviderBinder.bind(this, 61)

  val currencyRatesRepositoryProvider: Provider<CurrencyRatesRepository> = ProviderBinder.bind(this, 60)

  val crossConvertApiProvider: Provider<CrossConvertApi> = ProviderBinder.bind(this, 62)

  val apiDataSourceProvider: Provider<ApiDataSource> = ProviderBinder.bind(this, 63)

  val homeRepositoryProvider: Provider<HomeRepository> = ProviderBinder.bind(this, 64)

  val preferencesHolderProvider: Provider<PreferencesHolder> = ProviderBinder.bind(this, 65)

  val humoPayRepositoryProvider: Provider<HumoPayRepository> = ProviderBinder.bind(this, 66)

  val myHttpClientProvider: Provider<MyHttpClient> = ProviderBinder.bind(this, 68)

  val cdCvmValidatorProvider: Provider<CdCvmValidator> = ProviderBinder.bind(this, 70)

  val powerManagerProvider: Provider<PowerManager> = ProviderBinder.bind(this, 71)

  /**
   * Declared after cdCvmValidatorProvider (70) and powerManagerProvider (71) because branch 69
   * reads both. It is declared before the transaction listener field because branch 72 reads this
   * one.
   */
  val humoConsentProviderProvider: Provider<HumoTransactionConsentProvider> = ProviderBinder.bind(this, 69)

  val humoTransactionListenerProvider: Provider<HumoTransactionListener> = ProviderBinder.bind(this, 72)

  val humoWalletListenerProvider: Provider<HumoWalletListener> = ProviderBinder.bind(this, 73)

  val humoCardListenerProvider: Provider<HumoCardListener> = ProviderBinder.bind(this, 74)

  /**
   * Comes after all of its inputs because branch 67 resolves the HTTP client, the consent provider
   * and the three listeners before constructing HCEAPI.
   */
  val hceApiProvider: Provider<HCEAPI> = ProviderBinder.bind(this, 67)

  val moneySendRepositoryProvider: Provider<MoneySendRepository> = ProviderBinder.bind(this, 75)

  val invoiceApiProvider: Provider<InvoiceApi> = ProviderBinder.bind(this, 76)

  val transferRepositoryProvider: Provider<TransferRepository> = ProviderBinder.bind(this, 77)

  /**
   * Branch 78 builds BalanceVisibilityPreferences over the preferences store from
   * sharedPreferencesProvider.
   */
  val balanceVisibilityProviderProvider: Provider<BalanceVisibilityPreferences> = ProviderFactory.lazy(SwitchingProvider(this, 78))

  /**
   * Branch 79 creates SubmitApi from Retrofit and wraps it in SubmitHandler. SubmitApi has no
   * provider field of its own, so it is created again whenever that branch runs.
   */
  val asyncStepHandlerProvider: Provider<AsyncStepHandler> = ProviderBinder.bind(this, 79)

  val exchangeApiProvider: Provider<ExchangeApi> = ProviderBinder.bind(this, 81)

  val exchangeRepositoryProvider: Provider<ExchangeRepository> = ProviderBinder.bind(this, 80)

  /**
   * The field type is Marker7, the interface branch 83 creates from Retrofit. ValidationRepository
   * in branch 82 receives it.
   */
  val validationApiProvider: Provider<Marker7> = ProviderBinder.bind(this, 83)

  val validationRepositoryProvider: Provider<ValidationRepository> = ProviderBinder.bind(this, 82)

  val myGovServiceFieldsRepositoryProvider: Provider<MyGovServiceFieldsRepository> = ProviderBinder.bind(this, 84)

  val myGovDocumentsRepositoryProvider: Provider<MyGovDocumentsRepository> = ProviderBinder.bind(this, 85)

  val myGovCatalogRepositoryProvider: Provider<MyGovCatalogRepository> = ProviderBinder.bind(this, 86)

  val myGovRepositoryProvider: Provider<MyGovRepository> = ProviderBinder.bind(this, 87)

  val newsApiProvider: Provider<NewsApi> = ProviderBinder.bind(this, 88)

  val moneySendPrecheckRepositoryProvider: Provider<MoneySendPrecheckRepository> = ProviderBinder.bind(this, 89)

  val identificationApiProvider: Provider<IdentificationApi> = ProviderBinder.bind(this, 91)

  val remoteIdentificationRepositoryProvider: Provider<RemoteIdentificationRepository> = ProviderBinder.bind(this, 90)

  val paymentApi3Provider: Provider<PaymentApi3> = ProviderBinder.bind(this, 93)

  val checkAccountRepositoryProvider: Provider<CheckAccountRepository> = ProviderBinder.bind(this, 92)

  val receiptApiProvider: Provider<ReceiptApi> = ProviderBinder.bind(this, 94)

  /**
   * Branch 96 creates TkbApi. Both repositories that use it, branches 95 and 97, read it through
   * this wrapper.
   */
  val tkbApiProvider: Provider<TkbApi> = ProviderFactory.lazy(SwitchingProvider(this, 96))

  val tkbPaymentRepositoryProvider: Provider<TkbPaymentRepository> = ProviderFactory.lazy(SwitchingProvider(this, 95))

  val tkbHistoryRepositoryProvider: Provider<TkbHistoryRepository> = ProviderFactory.lazy(SwitchingProvider(this, 97))

  val p2pOtpRepositoryProvider: Provider<P2pOtpRepository> = ProviderFactory.lazy(SwitchingProvider(this, 98))

  val resultCallbackProvider: Provider<ResultCallback13> = ProviderFactory.lazy(SwitchingProvider(this, 99))

  override fun getInitializers(): InitializerSet<*> = InitializerSet.empty

  /**
   * Both builders receive this component, so activity and service graphs resolve through the same
   * provider fields as the application graph.
   */
  override fun activityBuilder(): ActivityBuilder = ActivityBuilder(component)

  override fun serviceBuilder(): ServiceBuilder = ServiceBuilder(component)

  /**
   * Gives the application its dependencies, then runs the synchronous initializers on the caller's
   * thread before launching the asynchronous ones. Only the first group has finished when this
   * method returns.
   */
  override fun injectApplication(application: AnorApplication) {
    // Assigns the wrapper from ProviderFactory.toLazy and does not call appDepsProvider.get(), so
    // this line does not run branch 0.
    application.appDeps = ProviderFactory.toLazy(appDepsProvider)
    val initializers: InitializerSet<*> = InitializerSet.empty
    // Each entry is cast to AppInitializer; an entry of another type throws ClassCastException and
    // ends the loop. With InitializerSet.empty the body does not run.
    for (initializer in initializers) {
      (initializer as AppInitializer).invoke()
    }
    val asyncInitializers: InitializerSet<*> = InitializerSet.empty
    // Resolving the scope runs branch 3 on the calling thread even when the asynchronous set has
    // no entries.
    val scope = backgroundScopeProvider.get()
    // launch returns at once. A failure inside the coroutine is handled by the scope and does not
    // reach the caller of injectApplication.
    scope.launch {
      for (initializer in asyncInitializers) {
        (initializer as AppInitializer).invoke()
      }
    }
  }

  // Creates the binding selected by id on each call; caching is done by the wrapping provider.
  class SwitchingProvider<T>(
    val component: AppComponent6,
    val id: Int
  ) : Provider<T> {
    /**
     * A single when over id. Each branch builds its object from the constructor modules, other
     * provider fields of component and the companion helpers, then returns it through an unchecked
     * cast to T. Because T is erased, a wrong pairing of id and type is not caught here but where
     * the caller uses the value. Ids outside 0 to 99 reach else and throw AssertionError carrying
     * the id.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
      return when (id) {
        // Branch 0 passes the application from branch 1 and the DeviceSession from branch 2 to
        // AppServicesFactory.create. Every appDeps lookup below goes through that result.
        0 -> AppServicesFactory.create(
            component.contextProvider.get() as Context, component.deviceSessionProvider.get() as DeviceSession
        ) as T
        1 -> {
          // Branch 1 derives the Application from contextModule.context via AppContexts rather
          // than returning the module's context itself.
          val application = AppContexts.getApplication(component.contextModule.context)
          Checks.requireProvided(application)
          application as T
        }
        2 -> {
          val context = component.contextModule.context
          Checks.requireProvided(context)
          // Reads the ANDROID_ID secure setting by its key. The !! where DeviceSession is built
          // throws NullPointerException if the platform returns null.
          val androidId = Settings.Secure.getString(context.contentResolver, "android_id")
          val appName = context.getString(R.string.app_name)
          // os.arch can be null; String.format renders a null %s argument as the text null.
          val arch = System.getProperty("os.arch")
          // Locale.ENGLISH keeps the %d API level in ASCII digits whatever the device locale.
          val locale = Locale.ENGLISH
          // Example: manufacturer M, model X, API level 34, release 14 and arch aarch64 produce
          // "<app name> <version> (M; X; SDK 34; ANDROID 14; aarch64)".
          val sdkInt: Int = Build.VERSION.SDK_INT
          // User agent: app name, version, manufacturer, model, API level, release and CPU architecture
          val userAgent = String.format(
              locale, "%s %s (%s; %s; SDK %d; ANDROID %s; %s)",
              appName, "2.18.0", Build.MANUFACTURER, Build.MODEL, sdkInt, Build.VERSION.RELEASE, arch
          )
          DeviceSession(androidId!!, userAgent) as T
        }
        3 -> BackgroundScope(0) as T
        4 -> {
          // Branch 4 reads the token before it fetches the Retrofit instance, and writes it onto
          // the DeviceSession from branch 2. When AUTH_TOKEN is absent, getString returns its
          // default, so the session holds the literal NOT_AVAILABLE.
          val appDeps: AppComponent4 = component.appDepsProvider.get()
          val session = component.deviceSessionProvider.get()
          val preferences = component.sharedPreferencesProvider.get()
          var token = "NOT_AVAILABLE"
          val storedToken = preferences.getString("AUTH_TOKEN", "NOT_AVAILABLE")
          // The null check keeps NOT_AVAILABLE if getString still returns null despite the
          // default, because the Kotlin side sees a platform type.
          if (storedToken != null) {
            token = storedToken
          }
          session.authToken = token
          // The value from appDeps.retrofitBuilder() is what branch 4 returns as the Retrofit
          // instance for every create call below.
          val retrofit = appDeps.retrofitBuilder()
          Checks.requireProvided(retrofit)
          retrofit as T
        }
        5 -> {
          val appDeps = component.appDepsProvider.get()
          // Branch 5 asks appDeps for its preferences factory and opens the store named
          // ANOR_PREFERENCES.
          val factory = appDeps.encryptedSharedPreferenceFactory()
          Checks.requireProvided(factory)
          factory.create("ANOR_PREFERENCES") as T
        }
        6 -> {
          // Branch 6 reads appDeps typed as ScreenStateHolder and returns its themeHolder; no
          // ThemeHolder is created here.
          val deps: ScreenStateHolder = component.appDepsProvider.get()
          val themeHolder = deps.themeHolder()
          Checks.requireProvided(themeHolder)
          themeHolder as T
        }
        7 -> SessionHolder() as T
        8 -> {
          val appDeps: AppComponent2 = component.appDepsProvider.get()
          val repository = appDeps.appRepository()
          Checks.requireProvided(repository)
          repository as T
        }
        9 -> {
          val appDeps: AppDependencies6 = component.appDepsProvider.get()
          val repository = appDeps.cardRepository()
          Checks.requireProvided(repository)
          repository as T
        }
        10 -> {
          val deps = component.appDepsProvider.get()
          val wire = deps.navResultWire()
          Checks.requireProvided(wire)
          wire as T
        }
        11 -> FcmTokenProvider() as T
        // Branch 12 creates a Gson with default settings. ErrorResponseMapper in branch 18 takes
        // the Gson from gsonProvider.
        12 -> Gson() as T
        13 -> FileHelperImpl() as T
        14 -> {
          // Branch 14 resolves RestService (15), which in turn resolves Retrofit (4), before it
          // reads the preferences and the context.
          val restService = component.restServiceProvider.get()
          val preferences = component.sharedPreferencesProvider.get()
          val context = component.contextModule.context
          Checks.requireProvided(context)
          ContactSyncHelper(restService, preferences, context) as T
        }
        15 -> {
          val retrofit = component.retrofitProvider.get()
          // retrofit.create generates an implementation of the interface at runtime. The same
          // steps, Retrofit from branch 4 then create and Checks.requireProvided, repeat for each
          // API id below.
          val service = retrofit.create(RestService::class.java)
          Checks.requireProvided(service)
          service as T
        }
        // Repository branches such as this one take their API interface first and
        // ErrorResponseMapper second; branches 95 and 97 use the reverse order.
        16 -> PaidApplicationRepository(component.chequeApi2Provider.get() as ChequeApi2,
            component.errorResponseMapperProvider.get() as ErrorResponseMapper) as T
        17 -> {
          val api = component.retrofitProvider.get().create(ChequeApi2::class.java)
          Checks.requireProvided(api)
          api as T
        }
        18 -> {
          // Branch 18 gives ErrorResponseMapper the module context and the Gson from branch 12.
          // Many repository branches below receive it from errorResponseMapperProvider.
          val context = component.contextModule.context
          Checks.requireProvided(context)
          val gson = component.gsonProvider.get()
          ErrorResponseMapper(context, gson) as T
        }
        // Branch 19 has the widest fan-in: it resolves ten provider fields plus
        // provideFeatureConfig. That function asks appDeps for the feature config on every call
        // instead of going through a provider field.
        19 -> MainRepository(component.apiService2Provider.get() as ApiService2,
            component.myGovApiProvider.get() as MyGovApi, component.databaseProvider.get() as AnorDatabase,
            provideFeatureConfig(component), component.networkClientProvider.get() as NetworkClient,
            component.chequeApiProvider.get() as ChequeApi,
            component.sharedPreferencesProvider.get() as SharedPreferences, component.cardApi2Provider.get() as CardApi2,
            component.cardBalanceSourceProvider.get() as CardBalanceSource,
            component.errorResponseMapperProvider.get() as ErrorResponseMapper,
            component.cardRepository2Provider.get() as CardRepository2) as T
        20 -> {
          val api = component.retrofitProvider.get().create(ApiService2::class.java)
          Checks.requireProvided(api)
          api as T
        }
        21 -> {
          val api = component.retrofitProvider.get().create(MyGovApi::class.java)
          Checks.requireProvided(api)
          api as T
        }
        22 -> {
          val context = component.contextModule.context
          Checks.requireProvided(context)
          // Branch 22 opens the Room database file anor_database with the module context.
          // allowMainThreadQueries stops Room from throwing IllegalStateException when a query
          // runs on the UI thread.
          val builder = Room.databaseBuilder(context, AnorDatabase::class.java, "anor_database")
          builder.allowMainThreadQueries()
          // Migrations are not required: where no migration path exists, upgrade or downgrade,
          // Room drops and recreates the tables.
          builder.fallbackToDestructiveMigration()
          builder.build() as T
        }
        23 -> {
          val api = component.retrofitProvider.get().create(NetworkClient::class.java)
          Checks.requireProvided(api)
          api as T
        }
        24 -> {
          val api = component.retrofitProvider.get().create(ChequeApi::class.java)
          Checks.requireProvided(api)
          api as T
        }
        25 -> {
          val api = component.retrofitProvider.get().create(CardApi2::class.java)
          Checks.requireProvided(api)
          api as T
        }
        26 -> {
          // CardBalanceSource is itself a Retrofit interface, so branch 26 has no repository
          // layer. Branches 19 and 44 consume it directly.
          val api = component.retrofitProvider.get().create(CardBalanceSource::class.java)
          Checks.requireProvided(api)
          api as T
        }
        27 -> {
          val context = component.contextModule.context
          Checks.requireProvided(context)
          // Branch 27 uses FirebaseAnalytics.getInstance with the module context.
          val analytics = FirebaseAnalytics.getInstance(context)
          Checks.requireProvided(analytics)
          analytics as T
        }
        // Branch 28 combines the card API from branch 25 with the general service from branch 20.
        28 -> CardsRepository2(component.cardApi2Provider.get() as CardApi2,
            component.apiService2Provider.get() as ApiService2,
            component.errorResponseMapperProvider.get() as ErrorResponseMapper) as T
        29 -> PaymentRepositoryHolder(component.chequeApiProvider.get() as ChequeApi,
            component.databaseProvider.get() as AnorDatabase,
            component.errorResponseMapperProvider.get() as ErrorResponseMapper) as T
        30 -> BankInfoRepository(component.bankInfoApiProvider.get() as BankInfoApi,
            component.errorResponseMapperProvider.get() as ErrorResponseMapper) as T
        31 -> {
          val api = component.retrofitProvider.get().create(BankInfoApi::class.java)
          Checks.requireProvided(api)
          api as T
        }
        // Resolving branch 32 runs 33, which runs 34. That creates GenerateCardQrApi, then
        // QrCodeRepository, then ItemByIdRepositoryImpl, in that order.
        32 -> ItemByIdRepositoryImpl(component.itemByIdSourceProvider.get()) as T
        33 -> QrCodeRepository(component.generateCardQrApiProvider.get() as GenerateCardQrApi) as T
        34 -> {
          val api = component.retrofitProvider.get().create(GenerateCardQrApi::class.java)
          Checks.requireProvided(api)
          api as T
        }
        // Branch 35 calls provideFeatureConfig as branch 19 does, so each resolution of either
        // branch fetches the config from appDeps again.
        35 -> MainMonitoringRepository(component.monitoringApiServiceProvider.get() as MonitoringApiService,
            component.monitoringApi2Provider.get() as MonitoringApi2, provideFeatureConfig(component),
            component.errorResponseMapperProvider.get() as ErrorResponseMapper) as T
        36 -> {
          val api = component.retrofitProvider.get().create(MonitoringApiService::class.java)
          Checks.requireProvided(api)
          api as T
        }
        37 -> {
          val api = component.retrofitProvider.get().create(MonitoringApi2::class.java)
          Checks.requireProvided(api)
          api as T
        }
        38 -> {
          val api = component.retrofitProvider.get().create(AttoCardApi::class.java)
          Checks.requireProvided(api)
          api as T
        }
        39 -> {
          val api = component.retrofitProvider.get().create(PaymentApi::class.java)
          Checks.requireProvided(api)
          api as T
        }
        40 -> LocaleProviderImpl() as T
        41 -> AppLanguage() as T
        42 -> AuthRepository(component.authApiProvider.get() as AuthApi,
            component.databaseProvider.get() as AnorDatabase,
            component.errorResponseMapperProvider.get() as ErrorResponseMapper) as T
        43 -> {
          val api = component.retrofitProvider.get().create(AuthApi::class.java)
          Checks.requireProvided(api)
          api as T
        }
        // Branch 44 builds DepositCloseUseCase from seven inputs, among them the Room database,
        // CardBalanceSource and the preferences store.
        44 -> DepositCloseUseCase(component.apiService2Provider.get() as ApiService2,
            component.depositApiProvider.get() as DepositApi, component.cardApi2Provider.get() as CardApi2,
            component.databaseProvider.get() as AnorDatabase,
            component.cardBalanceSourceProvider.get() as CardBalanceSource,
            component.sharedPreferencesProvider.get() as SharedPreferences,
            component.errorResponseMapperProvider.get() as ErrorResponseMapper) as T
        45 -> {
          val api = component.retrofitProvider.get().create(DepositApi::class.java)
          Checks.requireProvided(api)
          api as T
        }
        46 -> CardToCardRepository(component.p2pApiServiceProvider.get() as P2PApiService,
            component.databaseProvider.get() as AnorDatabase,
            component.errorResponseMapperProvider.get() as ErrorResponseMapper) as T
        47 -> {
          val api = component.retrofitProvider.get().create(P2PApiService::class.java)
          Checks.requireProvided(api)
          api as T
        }
        48 -> {
          // Branch 48 reads contextModule.context twice and builds separate LocalStorage and
          // LocalCache objects. provideMerchantRepositoryHolder and provideRepositoryHolder
          // construct their own instances of these classes and do not share these.
          val accounts = component.accountsDataSourceProvider.get()
          val contextModule = component.contextModule
          val context = contextModule.context
          Checks.requireProvided(context)
          val storage = LocalStorage(context)
          val cacheContext = contextModule.context
          Checks.requireProvided(cacheContext)
          val cache = LocalCache(cacheContext)
          val scope = component.backgroundScopeProvider.get()
          CardWalletSource(accounts, storage, cache, scope) as T
        }
        // Branch 49 passes the background scope into RemoteAccountsDataSource, so both it and the
        // CardWalletSource built over it in branch 48 hold that scope.
        49 -> RemoteAccountsDataSource(
            component.apiService3Provider.get() as ApiService3,
            component.backgroundScopeProvider.get()
        ) as T
        50 -> {
          val api = component.retrofitProvider.get().create(ApiService3::class.java)
          Checks.requireProvided(api)
          api as T
        }
        51 -> {
          val api = component.retrofitProvider.get().create(OtpApi2::class.java)
          Checks.requireProvided(api)
          api as T
        }
        52 -> {
          val api = component.retrofitProvider.get().create(KapitalInsuranceApi::class.java)
          Checks.requireProvided(api)
          api as T
        }
        53 -> {
          val api = component.retrofitProvider.get().create(TinkoffApi::class.java)
          Checks.requireProvided(api)
          api as T
        }
        54 -> {
          val api = component.retrofitProvider.get().create(ContactApi::class.java)
          Checks.requireProvided(api)
          api as T
        }
        55 -> InstallmentRepository(component.installmentApiProvider.get() as InstallmentApi,
            component.errorResponseMapperProvider.get() as ErrorResponseMapper) as T
        56 -> {
          val api = component.retrofitProvider.get().create(InstallmentApi::class.java)
          Checks.requireProvided(api)
          api as T
        }
        57 -> {
          val api = component.retrofitProvider.get().create(MoneySendApi::class.java)
          Checks.requireProvided(api)
          api as T
        }
        // Branch 58 combines ApiService2 with CreditsApiService (59), the preferences store and
        // the error mapper.
        58 -> OtpRepository(component.apiService2Provider.get() as ApiService2,
            component.creditsApiServiceProvider.get() as CreditsApiService,
            component.sharedPreferencesProvider.get() as SharedPreferences,
            component.errorResponseMapperProvider.get() as ErrorResponseMapper) as T
        59 -> {
          val api = component.retrofitProvider.get().create(CreditsApiService::class.java)
          Checks.requireProvided(api)
          api as T
        }
        60 -> CurrencyRatesRepository(component.currencyApiProvider.get() as CurrencyApi,
            component.errorResponseMapperProvider.get() as ErrorResponseMapper) as T
        61 -> {
          val api = component.retrofitProvider.get().create(CurrencyApi::class.java)
          Checks.requireProvided(api)
          api as T
        }
        62 -> {
          val api = component.retrofitProvider.get().create(CrossConvertApi::class.java)
          Checks.requireProvided(api)
          api as T
        }
        // Branch 63 shares AuthApi (43) with AuthRepository in branch 42, but takes neither the
        // database nor the preferences.
        63 -> ApiDataSource(component.authApiProvider.get() as AuthApi,
            component.errorResponseMapperProvider.get() as ErrorResponseMapper) as T
        64 -> HomeRepository(component.apiService2Provider.get() as ApiService2,
            component.errorResponseMapperProvider.get() as ErrorResponseMapper) as T
        65 -> {
          val context = component.contextModule.context
          Checks.requireProvided(context)
          val holder = PreferencesHolder()
          // Branch 65 puts PreferenceManager's default SharedPreferences for the context into
          // PreferencesHolder, rather than the store from branch 5.
          holder.preferences = PreferenceManager.getDefaultSharedPreferences(context)
          holder as T
        }
        66 -> HumoPayRepository(component.apiService2Provider.get() as ApiService2,
            component.errorResponseMapperProvider.get() as ErrorResponseMapper) as T
        67 -> {
          // Branch 67 first resolves the HTTP client (68), the consent provider (69) and the
          // listeners (72 to 74). The context is cast to Application, so contextModule.context
          // must be the application object or a ClassCastException is thrown. The card listener is
          // passed before the wallet listener. initialize() runs only when isWalletCreated()
          // reports an existing wallet; otherwise the instance is returned without that call.
          val context = component.contextModule.context
          Checks.requireProvided(context)
          val client = component.myHttpClientProvider.get()
          val consentProvider = component.humoConsentProviderProvider.get()
          val transactionListener = component.humoTransactionListenerProvider.get()
          val walletListener = component.humoWalletListenerProvider.get()
          val cardListener = component.humoCardListenerProvider.get()
          HCEAPI(context as Application, client, consentProvider, transactionListener,
              cardListener, walletListener, "anor.nfc").apply {
            if (isWalletCreated()) initialize()
          } as T
        }
        // Branch 68 takes its context from contextProvider, which is the Application from branch
        // 1, not contextModule.context directly.
        68 -> MyHttpClient(component.contextProvider.get() as Context,
            component.sharedPreferencesProvider.get() as SharedPreferences) as T
        // Branch 69 resolves CdCvmValidator (70), built over the preferences store, and the
        // PowerManager from branch 71.
        69 -> HumoTransactionConsentProvider(component.cdCvmValidatorProvider.get() as CdCvmValidator,
            component.powerManagerProvider.get() as PowerManager) as T
        70 -> CdCvmValidator(component.sharedPreferencesProvider.get() as SharedPreferences) as T
        71 -> {
          val context = component.contextModule.context
          Checks.requireProvided(context)
          // "power" is the value of Context.POWER_SERVICE. The cast to non-null PowerManager
          // throws if getSystemService returns null.
          context.getSystemService("power") as PowerManager as T
        }
        72 -> {
          val context = component.contextModule.context
          Checks.requireProvided(context)
          // Branch 72 and branch 67 both read humoConsentProviderProvider. Whether they receive
          // one shared consent provider depends on how ProviderBinder.bind handles repeated get()
          // calls.
          HumoTransactionListener(context,
              component.humoConsentProviderProvider.get() as HumoTransactionConsentProvider) as T
        }
        73 -> HumoWalletListener() as T
        74 -> HumoCardListener() as T
        75 -> MoneySendRepository(component.moneySendApiProvider.get() as MoneySendApi,
            component.errorResponseMapperProvider.get() as ErrorResponseMapper) as T
        76 -> {
          val api = component.retrofitProvider.get().create(InvoiceApi::class.java)
          Checks.requireProvided(api)
          api as T
        }
        // Branch 77 uses NetworkClient (23) together with the preferences store, the Room database
        // and the error mapper.
        77 -> TransferRepository(component.networkClientProvider.get() as NetworkClient,
            component.sharedPreferencesProvider.get() as SharedPreferences,
            component.databaseProvider.get() as AnorDatabase,
            component.errorResponseMapperProvider.get() as ErrorResponseMapper) as T
        78 -> BalanceVisibilityPreferences(component.sharedPreferencesProvider.get() as SharedPreferences) as T
        79 -> {
          val retrofit = component.retrofitProvider.get()
          val api = retrofit.create(SubmitApi::class.java)
          SubmitHandler(api) as T
        }
        80 -> ExchangeRepository(component.exchangeApiProvider.get() as ExchangeApi,
            component.errorResponseMapperProvider.get() as ErrorResponseMapper) as T
        81 -> {
          val api = component.retrofitProvider.get().create(ExchangeApi::class.java)
          Checks.requireProvided(api)
          api as T
        }
        82 -> ValidationRepository(component.validationApiProvider.get() as Marker7,
            component.errorResponseMapperProvider.get() as ErrorResponseMapper) as T
        83 -> {
          val api = component.retrofitProvider.get().create(Marker7::class.java)
          Checks.requireProvided(api)
          api as T
        }
        // Ids 84 to 87 build four repositories over the same MyGovApi (21) and error mapper; only
        // the constructed class differs.
        84 -> MyGovServiceFieldsRepository(component.myGovApiProvider.get() as MyGovApi,
            component.errorResponseMapperProvider.get() as ErrorResponseMapper) as T
        85 -> MyGovDocumentsRepository(component.myGovApiProvider.get() as MyGovApi,
            component.errorResponseMapperProvider.get() as ErrorResponseMapper) as T
        86 -> MyGovCatalogRepository(component.myGovApiProvider.get() as MyGovApi,
            component.errorResponseMapperProvider.get() as ErrorResponseMapper) as T
        87 -> MyGovRepository(component.myGovApiProvider.get() as MyGovApi,
            component.errorResponseMapperProvider.get() as ErrorResponseMapper) as T
        88 -> {
          val api = component.retrofitProvider.get().create(NewsApi::class.java)
          Checks.requireProvided(api)
          api as T
        }
        89 -> MoneySendPrecheckRepository(component.moneySendApiProvider.get() as MoneySendApi,
            component.errorResponseMapperProvider.get() as ErrorResponseMapper) as T
        90 -> RemoteIdentificationRepository(component.identificationApiProvider.get() as IdentificationApi,
            component.errorResponseMapperProvider.get() as ErrorResponseMapper) as T
        91 -> {
          val api = component.retrofitProvider.get().create(IdentificationApi::class.java)
          Checks.requireProvided(api)
          api as T
        }
        92 -> CheckAccountRepository(component.paymentApi3Provider.get() as PaymentApi3,
            component.errorResponseMapperProvider.get() as ErrorResponseMapper) as T
        93 -> {
          val api = component.retrofitProvider.get().create(PaymentApi3::class.java)
          Checks.requireProvided(api)
          api as T
        }
        94 -> {
          val api = component.retrofitProvider.get().create(ReceiptApi::class.java)
          Checks.requireProvided(api)
          api as T
        }
        // Branch 95 passes ErrorResponseMapper first and TkbApi second, the reverse of most
        // repository branches. TkbHistoryRepository in branch 97 uses the same order.
        95 -> TkbPaymentRepository(component.errorResponseMapperProvider.get() as ErrorResponseMapper,
            component.tkbApiProvider.get()) as T
        96 -> {
          val api = component.retrofitProvider.get().create(TkbApi::class.java)
          Checks.requireProvided(api)
          api as T
        }
        97 -> {
          val tkbApi = component.tkbApiProvider.get()
          val errorMapper = component.errorResponseMapperProvider.get()
          TkbHistoryRepository(errorMapper, tkbApi) as T
        }
        // Branch 98 shares P2PApiService (47) with CardToCardRepository in branch 46 and takes no
        // error mapper.
        98 -> P2pOtpRepository(component.p2pApiServiceProvider.get() as P2PApiService) as T
        99 -> {
          val context = component.contextModule.context
          Checks.requireProvided(context)
          // Branch 99 hands ResultCallbackImpl the module context.
          ResultCallbackImpl(context) as T
        }
        else -> throw AssertionError(id)
      }
    }
  }

  companion object {
    @JvmStatic
    fun itemByIdRepositoryProviderOf(component: AppComponent6): Provider<*> = component.itemByIdRepositoryProvider

    @JvmStatic
    fun installmentRepositoryProviderOf(component: AppComponent6): Provider<*> = component.installmentRepositoryProvider

    @JvmStatic
    fun mainRepositoryProviderOf(component: AppComponent6): Provider<*> = component.mainRepositoryProvider

    @JvmStatic
    fun sharedPreferencesProviderOf(component: AppComponent6): Provider<*> = component.sharedPreferencesProvider

    @JvmStatic
    fun deviceSessionProviderOf(component: AppComponent6): Provider<*> = component.deviceSessionProvider

    /**
     * Each call runs appDepsProvider.get() typed as AppComponent4 and then coreConfig(), checked
     * with Checks.requireProvided before returning.
     */
    @JvmStatic
    fun provideCoreConfig(component: AppComponent6): CoreConfig {
      val appDeps: AppComponent4 = component.appDepsProvider.get()
      val coreConfig = appDeps.coreConfig()
      Checks.requireProvided(coreConfig)
      return coreConfig
    }

    /**
     * Builds a new LocalStorage on each call, separate from the one inside branch 48's
     * CardWalletSource, and shares only the accounts source.
     */
    @JvmStatic
    fun provideMerchantRepositoryHolder(component: AppComponent6): MerchantRepositoryHolder {
      val accounts = component.accountsDataSourceProvider.get()
      val context = component.contextModule.context
      Checks.requireProvided(context)
      val storage = LocalStorage(context)
      return MerchantRepositoryHolder(accounts, storage)
    }

    @JvmStatic
    fun provideSdkConfig(component: AppComponent6): SdkConfig {
      val appDeps = component.appDepsProvider.get()
      appDeps.sdkConfigSource()
      return SdkUtils4.defaultConfig
    }

    /**
     * Called inside branches 19 and 35. Because it is called directly, each resolution of those
     * branches fetches the feature config from appDeps again.
     */
    @JvmStatic
    fun provideFeatureConfig(component: AppComponent6): FeatureConfig {
      val appDeps: AppComponent4 = component.appDepsProvider.get()
      val featureConfig = appDeps.featureConfig()
      Checks.requireProvided(featureConfig)
      return featureConfig
    }

    /**
     * The only reader of invoiceApiProvider (76) in this component; each call wraps that API in a
     * new MerchantRepositoryImpl.
     */
    @JvmStatic
    fun provideMerchantRepository(component: AppComponent6): MerchantRepositoryImpl =
      MerchantRepositoryImpl(component.invoiceApiProvider.get())

    /**
     * Each call builds a new PaymentRepositoryImpl through the component's
     * providePaymentRepository, and with it a new SdkUtils4.
     */
    @JvmStatic
    fun providePaymentCategoriesProvider(component: AppComponent6): RemotePaymentCategoriesProvider =
      RemotePaymentCategoriesProvider(component.providePaymentRepository())

    /**
     * This helper and the next two each wrap one Retrofit API, from provider fields 52, 53 and 54,
     * in a new repository object per call.
     */
    @JvmStatic
    fun providePremiumRepository(component: AppComponent6): PremiumRepository =
      PremiumRepository(component.kapitalInsuranceApiProvider.get())

    @JvmStatic
    fun provideApiRepository(component: AppComponent6): ApiRepository =
      ApiRepository(component.tinkoffApiProvider.get())

    @JvmStatic
    fun provideTransferContactRepository(component: AppComponent6): TransferContactRepositoryActual =
      TransferContactRepositoryActual(component.contactApiProvider.get())

    /**
     * Uses the same accounts source as branch 48, but creates a new LocalCache on each call.
     */
    @JvmStatic
    fun provideRepositoryHolder(component: AppComponent6): RepositoryHolder2 {
      val accounts = component.accountsDataSourceProvider.get()
      val context = component.contextModule.context
      Checks.requireProvided(context)
      val cache = LocalCache(context)
      return RepositoryHolder2(accounts, cache)
    }
  }

  /**
   * A member function, not part of the companion. It creates PaymentRepositoryImpl from PaymentApi
   * (39) and a new SdkUtils4 on every call, and providePaymentCategoriesProvider reaches it
   * through its component argument.
   */
  fun providePaymentRepository(): PaymentRepositoryImpl =
    PaymentRepositoryImpl(paymentApiProvider.get(), SdkUtils4())
}
