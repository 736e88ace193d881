/*
 * Switches a map scope to a new setting by unbinding the old one from the map and binding the new
 * one; an equal setting changes nothing.
 */
package uz.myid.android.sdk

internal object SetStateUpdateLambda : Function2<MapSettingsScope, MapSetting, Unit> {
    override fun invoke(
        scope: MapSettingsScope,
        setting: MapSetting
    ) {
        if (setting != scope.current) {
            scope.current.bind(null)
            scope.current = setting
            setting.bind(scope.map)
        }
    }
}
