/*
 * Builds and submits an identity job request. It first gets a string named bitmapHash from
 * BitmapHashTask on the cropped bitmap, then runs a local emulator check and an integrity check.
 * It fills a JobRequest from the view model's person data, MyIdConfig, and device and telephony
 * details, then builds signature headers from that request and the same hash. Finally it submits
 * the request through a flow chain whose results reach ResultCollector. The hash is computed
 * before everything else because the request, the headers and the collector all depend on it.
 */
package uz.myid.android.sdk

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.telephony.TelephonyManager
import uz.myid.android.sdk.capture.model.MyIdResidency
import uz.myid.android.sdk.data.request.JobRequest
import java.io.File
import java.io.FileInputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

suspend fun jobRequestCoroutine(
    versionCode: Int,
    context: Context,
    crop: Bitmap,
    back: Bitmap,
    androidId: String,
    sessionToken: String,
    deviceId: String,
    homeViewModel: IdentificationViewModel,
) {
    // Returns true at the first sign of an emulator, and false only when every check finds
    // nothing. Checks go from system properties and Build fields, to reading /proc files, to
    // scanning packages and running services, so the costlier checks run only when earlier ones
    // pass.
    fun onIsEmulator(context: Context): Boolean {
        // Check QEMU
        val qemu = SystemPropertyReader.getSystemProperty("ro.kernel.qemu")
        // A missing property reads as empty and is mapped to "-1", so only an explicit "1" counts.
        // The request below sends the same mapped value.
        if ((qemu.ifEmpty { "-1" }) == "1") return true

        // Check insecure build
        val secure = SystemPropertyReader.getSystemProperty("ro.secure")
        // Same mapping as above: only an explicit "0" counts.
        if ((secure.ifEmpty { "-1" }) == "0") return true

        // Check radio version
        val radioVersion: String = try {
            Build.getRadioVersion()
        } catch (e: Throwable) {
            "null"
        }

        // If getRadioVersion throws, the "null" fallback is non-empty and does not trigger this
        // check. Only a truly empty radio version returns true.
        if (radioVersion.isEmpty()) return true

        // Check Windows folder
        runCatching {
            // runCatching swallows exceptions from the file probe, but because runCatching is
            // inline, the return inside it still exits onIsEmulator with true.
            if (File("/mnt/windows/BstSharedFolder").exists()) return true
        }

        // Count other emulator indicators
        var indicators = 0

        // Each group below adds at most one to indicators, however many of its values match. The
        // count is judged only in the combined check further down, where two or more matching
        // groups mean an emulator. For example, MANUFACTURER "unknown" plus HARDWARE "ranchu"
        // gives 2.
        if (Build.PRODUCT in listOf(
                "sdk_x86_64",
                "sdk_google_phone_x86",
                "sdk_google_phone_x86_64",
                "sdk_google_phone_arm64",
                "vbox86p"
            )
        ) indicators++

        if (Build.MANUFACTURER == "unknown") indicators++

        if (Build.BRAND == "generic" || Build.BRAND.equals("android", ignoreCase = true) ||
            Build.BRAND in listOf(
                "generic_arm64",
                "generic_x86",
                "generic_x86_64"
            )
        ) indicators++

        if (Build.DEVICE in listOf(
                "generic",
                "generic_arm64",
                "generic_x86",
                "vbox86p",
                "generic_x86_64"
            )
        ) indicators++

        if (Build.MODEL in listOf(
                "sdk",
                "Android SDK built for arm64",
                "Android SDK built for armv7",
                "Android SDK built for x86",
                "Android SDK built for x86_64"
            )
        ) indicators++

        if (Build.HARDWARE == "ranchu") indicators++

        if (Build.FINGERPRINT.contains("sdk_google_phone_arm64")) indicators++
        else if (Build.FINGERPRINT.contains("sdk_google_phone_armv7")) indicators++

        val hasBuild =
            Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("google_sdk") ||
                    Build.MODEL.lowercase(Locale.getDefault()).contains("droid4x") ||
                    Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for x86") ||
                    Build.MANUFACTURER.contains("Genymotion") || Build.HARDWARE == "goldfish" ||
                    Build.HARDWARE == "vbox86" || Build.PRODUCT == "sdk" || Build.PRODUCT.startsWith("google_sdk") ||
                    Build.PRODUCT == "sdk_x86" || Build.PRODUCT == "vbox86p" || Build.BOARD.lowercase(
                Locale.getDefault()
            ).contains("nox") ||
                    Build.BOOTLOADER.lowercase(Locale.getDefault()).contains("nox") ||
                    Build.HARDWARE.lowercase(Locale.getDefault()).contains("nox") ||
                    Build.PRODUCT.lowercase(Locale.getDefault()).contains("nox") ||
                    Build.SERIAL.lowercase(Locale.getDefault()).contains("nox") ||
                    Build.HOST.contains("Droid4x-BuildStation") || Build.MANUFACTURER.startsWith(
                "iToolsAVM"
            ) ||
                    Build.DEVICE.startsWith("iToolsAVM") || Build.MODEL.startsWith("iToolsAVM") || Build.BRAND.startsWith(
                "generic"
            ) || Build.HARDWARE.startsWith("vbox86")

        // A single match anywhere in the expression above ends the check here.
        if (hasBuild) return true

        val genericDevice = Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
        val isGeneric = genericDevice or hasBuild

        // This line is reached only when hasBuild is false, so isGeneric holds only when both
        // BRAND and DEVICE start with "generic". Each EmulatorMarkers group is passed to
        // matchesAny, and any hit returns true.
        if (isGeneric || (("google_sdk" == Build.PRODUCT) or isGeneric) || indicators >= 2 ||
            EmulatorMarkers.matchesAny(EmulatorMarkers.markersB) ||
            EmulatorMarkers.matchesAny(EmulatorMarkers.markersE) ||
            EmulatorMarkers.matchesAny(EmulatorMarkers.markersF)
        ) return true

        // Look for the first marker in the tty drivers and CPU info
        for (file in arrayOf(File("/proc/tty/drivers"), File("/proc/cpuinfo"))) {
            // A missing or unreadable file is skipped and counts neither way.
            if (file.exists() && file.canRead()) {
                // Only the first 1024 bytes are read. A failed read is printed and leaves the
                // buffer as it was, so that file then simply fails to match.
                val bytes = ByteArray(1024)
                try {
                    val stream = FileInputStream(file)
                    stream.read(bytes)
                    stream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Only the first entry of markersA is searched for, as a substring of the decoded
                // text.
                if (String(bytes, Charsets.UTF_8).contains(EmulatorMarkers.markersA[0])) {
                    return true
                }
            }
        }

        // These marker groups run only after the /proc scan has found nothing.
        if (EmulatorMarkers.matchesAny(EmulatorMarkers.markersC) ||
            EmulatorMarkers.matchesAny(EmulatorMarkers.markersD)
        ) return true

        // Check for Bluestacks and other emulator packages
        val packageManager = context.packageManager
        // The MAIN action with the LAUNCHER category lists launcher-visible activities. One
        // package-prefix match among them returns true.
        val intent = Intent("android.intent.action.MAIN", null)
        intent.addCategory("android.intent.category.LAUNCHER")
        for (resolveInfo in packageManager.queryIntentActivities(intent, 0)) {
            if (resolveInfo.activityInfo.packageName.startsWith("com.bluestacks.")) return true
        }

        // All installed applications visible under the platform's package visibility rules are
        // checked against fixed prefixes. The cn.itools. prefix counts only when Build.PRODUCT
        // also starts with iToolsAVM.
        for (applicationInfo in packageManager.getInstalledApplications(PackageManager.GET_META_DATA)) {
            val packageName = applicationInfo.packageName
            if (packageName.startsWith("com.vphone.") ||
                packageName.startsWith("com.bignox.") ||
                packageName.startsWith("com.nox.mopen.app") ||
                packageName.startsWith("me.haima.") ||
                packageName.startsWith("com.bluestacks.")
            ) return true
            if (packageName.startsWith("cn.itools.") && Build.PRODUCT.startsWith("iToolsAVM")) return true
            if (packageName.startsWith("com.kop.") ||
                packageName.startsWith("com.kaopu.") ||
                packageName.startsWith("com.microvirt.") ||
                packageName == "com.google.android.launcher.layouts.genymotion"
            ) return true
        }

        // Check the running services
        val activityManager = context.getSystemService("activity") as ActivityManager
        // Asks for at most 30 running services. On newer Android versions this call returns only
        // the caller's own services, so the check may match nothing there.
        for (serviceInfo in activityManager.getRunningServices(30)) {
            if (serviceInfo.service.className.startsWith("com.bluestacks.")) return true
        }

        return false
    }

    // The cast to String throws if runOn returns any other type.
    val bitmapHash = CoroutineLauncher.runOn(
        DispatcherIo.dispatcher,
        BitmapHashTask(crop, null)
    ) as String

    // Computed once and sent in both Device_2 and Settings, so the two fields always agree.
    val isIsEmulator = onIsEmulator(context)
    // Any exception from IntegrityChecker becomes false, so a failing check does not stop the
    // submission.
    val myIdState = runCatching {
        IntegrityChecker(context).check()
    }.getOrElse {
        false
    }

    // The arguments are positional, so their order must match the JobRequest and nested
    // constructors. An unset or empty externalId is sent as null, and residency is reduced to
    // whether it equals Resident. Missing manufacturer, model, operator names and deviceTag become
    // "Unknown" or empty strings. The timestamp uses the default locale.
    val job = JobRequest(
        homeViewModel.surname,
        homeViewModel.firstName,
        homeViewModel.patronymic,
        homeViewModel.gender,
        MyIdConfig.residency == MyIdResidency.Resident,
        MyIdConfig.externalId?.takeIf { it.isNotEmpty() },
        homeViewModel.documentNumber,
        bitmapHash,
        JobRequest.Device(
            JobRequest.Device.Device_2(
                isIsEmulator,
                Build.MANUFACTURER ?: "Unknown",
                Build.MODEL ?: "Unknown",
                "2.4.3"
            ),
            "Android",
            JobRequest.Device.Settings(
                Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")",
                androidId,
                runCatching {
                    // Probed again on its own because this flag is sent separately from the
                    // combined emulator result.
                    File("/mnt/windows/BstSharedFolder").exists()
                }.getOrElse {
                    false
                },
                isIsEmulator,
                myIdState,
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    .format(Calendar.getInstance().time),
                (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName ?: "",
                context.packageName,
                sessionToken,
                SystemPropertyReader.getSystemProperty("ro.kernel.qemu").ifEmpty { "-1" },
                SystemPropertyReader.getSystemProperty("ro.secure").ifEmpty { "-1" },
                versionCode,
                (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simOperatorName ?: ""
            ),
            homeViewModel.deviceTag ?: ""
        )
    )

    // Uses pinfl when present, otherwise passportData, together with birthDate, the client id and
    // the same hash. The headers therefore describe exactly this job.
    val headers = RequestSigner.buildSignatureHeaders(
        job.pinfl ?: job.passportData,
        job.birthDate,
        MyIdConfig.clientId,
        bitmapHash
    )

    // The view model's stateHolder value is read once here, at submission time. The block is
    // wrapped in CatchingFlow with a ResumeWithExceptionContinuation and moved to
    // IoScheduler.dispatcher. ResultCollector gets the view model, context, both bitmaps, deviceId
    // and the hash to handle the outcome.
    FlowHelper.collect(
        FlowHelper.flowOn(
            CatchingFlow(
                BlockFlow(
                    SubmitJobBlock(
                        job,
                        homeViewModel.stateHolder.value,
                        headers,
                        null
                    )
                ),
                ResumeWithExceptionContinuation(3, null)
            ), IoScheduler.dispatcher
        ),
        ResultCollector(
            homeViewModel,
            context,
            crop,
            back,
            deviceId,
            bitmapHash,
            null
        )
    )
}
