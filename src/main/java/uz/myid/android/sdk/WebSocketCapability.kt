/*
 * Singleton engine capability for WebSocket, whose value type is Unit.
 */
package uz.myid.android.sdk

data object WebSocketCapability : EngineCapability<Unit>
