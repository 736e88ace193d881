/*
 * Runs every wrapped detector concurrently and merges their results into a single emulator
 * verdict.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class ComplexEmulatorDetector(
    detectors: ArrayList<DataFetcher>,
    private val aggregate: Boolean
) : DataFetcher() {

    private val detectors: Collection<DataFetcher> = detectors

    override suspend fun fetchData(): EmulatorResult {
        // coroutineScope waits for all the async fetches. If any fetch throws, the others are
        // cancelled and the exception propagates to the caller.
        val results = coroutineScope {
            detectors.map { async { it.fetchData() } }.map { it.await() }
        }

        // In aggregate mode the scores of all positive detectors are summed up against a threshold.
        return if (aggregate) {
            val totalScore = results.filterIsInstance<EmulatorResult.Suspicious>().sumOf { it.detectedRulesLevel }
            // Example: two suspicious results with levels 4 and 3 sum to 7, which reaches 6. The
            // first suspicious result is then returned with its own level, not the sum. An empty
            // detector list sums to 0 and yields Clean.
            if (totalScore >= 6) {
                results.first { it is EmulatorResult.Suspicious }
            } else {
                EmulatorResult.Clean
            }
        } else {
            // Without aggregation, one suspicious result is enough to return it; if none is
            // suspicious, the result is Clean.
            results.firstOrNull { it is EmulatorResult.Suspicious } ?: EmulatorResult.Clean
        }
    }
}
