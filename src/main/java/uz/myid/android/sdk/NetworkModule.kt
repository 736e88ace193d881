package uz.myid.android.sdk

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.modules.SerializersModule
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import uz.gallenex.core.network.model.localized.LocalizedResourceResponse
import uz.gallenex.core.network.model.session.LegacySessionData

/**
 * Builds the client of the bank's API: OkHttp sends the session's token as a Bearer credential
 * (AuthorizedCallAdapter takes it off again for the methods marked Authorized) and turns error
 * answers into exceptions (ResponseErrorInterceptor); Retrofit serves the Api interfaces from
 * Config.BASE_URL, with Result-returning methods adapted by ResultCallAdapterFactory; String
 * bodies are read as they come, others as JSON.
 */
class NetworkModule(
    languageManager: LanguageManager,
    private val sessionData: LegacySessionData,
    authSessionController: AuthSessionController,
) {

    val json = Json {
        ignoreUnknownKeys = true
        serializersModule = SerializersModule {
            contextual(LocalizedResourceResponse::class, LocalizedResourceSerializer(languageManager))
        }
    }

    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            // The token is read on every request, so a sign-in takes effect at once.
            val token = sessionData.token
            val request = if (token.isNullOrEmpty() || token == "NOT_AVAILABLE") {
                chain.request()
            } else {
                chain.request().newBuilder().header("Authorization", "Bearer $token").build()
            }
            chain.proceed(request)
        }
        .addInterceptor(AuthorizedCallAdapter())
        .addInterceptor(ResponseErrorInterceptor(authSessionController, json))
        .build()

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(Config.BASE_URL + "/")
        .client(okHttpClient)
        .addCallAdapterFactory(ResultCallAdapterFactory())
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(com.google.gson.GsonBuilder().registerTypeAdapter(JsonObject::class.java, KotlinxJsonObjectAdapter).create()))
        .build()
}

/** Reads a kotlinx JSON object field (JsonObject, as the my-home saved payments' params are typed) from the answer's JSON. */
private object KotlinxJsonObjectAdapter : com.google.gson.JsonDeserializer<JsonObject> {
    override fun deserialize(json: com.google.gson.JsonElement, type: java.lang.reflect.Type, context: com.google.gson.JsonDeserializationContext): JsonObject =
        kotlinx.serialization.json.Json.parseToJsonElement(json.toString()) as JsonObject
}
