/*
 * Worker loop for a task runner that runs ready tasks one after another and returns when none is
 * left. If a task throws, this same runnable is handed to the backend again before the error
 * escapes, so the remaining queued tasks still get a worker. With FINE logging, each run is timed
 * and logged as finished or failed.
 */
package uz.myid.android.sdk

import java.util.logging.Level

class TaskRunnerRunnable internal constructor(
  private val executor: TaskRunner
) : Runnable {

  override fun run() {
    while (true) {
      // nextTask is called while holding the executor's monitor, and the task then runs outside
      // it; a null task ends this worker.
      val task = synchronized(executor) { executor.nextTask() } ?: return

      val queue = task.queue!!
      val loggingEnabled = TaskRunner.logger.isLoggable(Level.FINE)
      var execStartNs = -1L
      if (loggingEnabled) {
        execStartNs = queue.taskRunner.backend.nanoTime()
        log(task, queue, "starting")
      }

      var completedNormally = false
      try {
        try {
          executor.runTask(task)
        } catch (e: Throwable) {
          // Reschedule this runnable before the failure propagates
          executor.backend.execute(this)
          throw e
        }
        completedNormally = true
      } finally {
        if (loggingEnabled) {
          val elapsed = formatDuration(queue.taskRunner.backend.nanoTime() - execStartNs)
          if (completedNormally) {
            log(task, queue, "finished run in $elapsed")
          } else {
            log(task, queue, "failed a run in $elapsed")
          }
        }
      }
    }
  }
}
