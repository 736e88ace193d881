/*
 * Runs a loop that takes queued callbacks one at a time, builds each call from the current
 * Connection, executes it and posts the outcome to an executor. currentConnection is polled by the
 * loop and can be swapped from outside. currentCallback holds the request in flight, so that
 * request can be sent again after a connection change. Server error codes decide whether the loop
 * skips the request, waits for a new connection or stops for good.
 */
package uz.myid.android.sdk;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executor;

public final class RetryingDispatcher extends BaseDispatcher {
    /**
     * Volatile because it is replaced from outside while the loop polls it; null makes the loop
     * wait.
     */
    public volatile Connection currentConnection;
    public Callback<?> currentCallback;
    /**
     * Pending callbacks, at most 128; processRequest blocks on take while the queue is empty.
     */
    public final ArrayBlockingQueue queue = new ArrayBlockingQueue(128);

    public abstract static class Callback<T extends Response> {
        public final boolean retryable;

        public abstract Call2<T> createCall(Connection connection);

        public void onError(@NonNull String response) {
        }

        public void onSuccess(T response) {
        }

        public boolean shouldRetry(@NonNull String response) {
            // By default only callbacks that are RetryPolicy instances ask to keep going on an
            // error code.
            return this instanceof RetryPolicy;
        }

        public Callback(boolean retryable) {
            this.retryable = retryable;
        }
    }

    public RetryingDispatcher(@NonNull Executor executor, @NonNull RequestFactory factory) {
        super(executor, factory);
    }

    @Override
    public final void runLoop() {
        try {
            while (this.running) {
                Connection connection = this.currentConnection;
                if (connection == null) {
                    // Wait until a connection is set or the dispatcher is stopped.
                    while (this.running && this.currentConnection == null) {
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException ignored) {
                        }
                    }
                    connection = this.currentConnection;
                }
                try {
                    if (!this.running) {
                        return;
                    }
                    processRequest(connection);
                } catch (ResponseException e) {
                    // This code drops the current request and moves on to the next one in the
                    // queue.
                    if ("wrong-argument-value".equals(e.code)) {
                        Logger5 logger5 = Logger5.INSTANCE;
                        Logging.LogLevel logLevel = Logging.LogLevel.VERBOSE;
                        logger5.getClass();
                        ErrorSource errorSource = ErrorSource.SERVER;
                        this.currentCallback = null;
                        continue;
                    }
                    // currentCallback is kept, so once the connection changes the same request is
                    // sent on the new one.
                    if ("reinit-required".equals(e.code)) {
                        // Wait until the connection is replaced or the dispatcher is stopped.
                        while (this.running && connection == this.currentConnection) {
                            try {
                                Thread.sleep(100L);
                            } catch (InterruptedException ignored) {
                            }
                        }
                        continue;
                    }
                    // Any other code stops the loop and hands the exception to the executor.
                    this.running = false;
                    this.executor.execute(new CacheRunnable(18, this, e));
                } catch (InterruptedIOException e) {
                    Logger5 logger5 = Logger5.INSTANCE;
                    e.toString();
                    Logging.LogLevel logLevel = Logging.LogLevel.VERBOSE;
                    logger5.getClass();
                    ErrorSource errorSource = ErrorSource.SERVER;
                    // From processRequest only socket timeouts arrive here; the request is
                    // reported and dropped.
                    Callback<?> callback = this.currentCallback;
                    this.executor.execute(new DeferredActionTask(callback, 19));
                    this.currentCallback = null;
                } catch (CancelException e) {
                }
            }
        } catch (Throwable t) {
            // Marks the dispatcher stopped before rethrowing, so it is not left marked as running
            // after a crash.
            this.running = false;
            throw t;
        }
    }

    public final <T extends Response> void dispatch(Connection connection, Callback<T> callback) throws InterruptedIOException, FileNotFoundException {
        Response response = executeCall(callback.createCall(connection));
        // Results are posted only for callbacks created with retryable set; for others the
        // response is discarded.
        if (callback.retryable) {
            this.executor.execute(new ResponseTask(20, callback, response));
        }
    }

    public final void processRequest(Connection connection) throws InterruptedIOException {
        Executor executor = this.executor;
        Callback<?> callback = this.currentCallback;
        // A callback still set from an earlier pass, such as one held through a reinit wait, is
        // sent again before the queue is read.
        if (callback == null) {
            try {
                callback = (Callback) this.queue.take();
                this.currentCallback = callback;
            } catch (InterruptedException e) {
                // An interrupt while waiting returns to the loop, which checks running again.
                return;
            }
        }
        try {
            dispatch(connection, callback);
        } catch (FileNotFoundException e) {
            executor.execute(new FileErrorTask(callback, 19));
        } catch (InterruptedIOException e) {
            // Other interrupted I/O is reported here, while a socket timeout goes up to runLoop.
            if (!(e instanceof SocketTimeoutException)) {
                executor.execute(new RunnableTask2(callback, 12));
            } else {
                throw e;
            }
        } catch (ResponseException e) {
            String code = e.code;
            // A missing code, or a callback that does not ask to keep going, sends the error up to
            // runLoop and leaves currentCallback set for runLoop to handle.
            if (code == null || !callback.shouldRetry(code)) {
                throw e;
            }
            if (callback.retryable) {
                executor.execute(new SwitchingRunnable(19, callback, code));
            }
        }
        // Reached only after the request was handled here, so the next pass takes a new callback
        // from the queue.
        this.currentCallback = null;
    }
}
