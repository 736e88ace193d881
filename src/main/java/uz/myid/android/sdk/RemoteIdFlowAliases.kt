/*
 * Twelve aliases of EnableNewRemoteIdFlow, so every name is the same type. Code written against
 * any alias reaches the same object, and changing EnableNewRemoteIdFlow changes all twelve.
 */
package uz.myid.android.sdk

// The remote-id flow screens write the same "enable_new_remote_id_flow" flag under these names.
typealias CheckSuccessHandler = EnableNewRemoteIdFlow
typealias CodeWordValidator = EnableNewRemoteIdFlow
typealias IdentHintParams = EnableNewRemoteIdFlow
typealias ScreenRenderer = EnableNewRemoteIdFlow
typealias SmsAction = EnableNewRemoteIdFlow
typealias CodeWordParamsInitializer = EnableNewRemoteIdFlow
typealias EventParamsConfigurer = EnableNewRemoteIdFlow
typealias CheckSuccessConfigurator = EnableNewRemoteIdFlow
typealias IdentFillInRenderer = EnableNewRemoteIdFlow
typealias BirthdayInputHandler = EnableNewRemoteIdFlow
typealias FaceCheckConfig = EnableNewRemoteIdFlow
typealias RemoteIdFlowToggle = EnableNewRemoteIdFlow
