package uz.myid.android.sdk

/**
 * What a sign-in step is taken for.
 */
enum class AuthScenario {
    LOGIN,
    REGISTRATION,
    CHANGING_CODE_WORD
}

typealias SecretCodeScenario = AuthScenario

typealias AuthSecretCodeStep = AuthScenario
