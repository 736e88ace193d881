/*
 * Holds a LiveData of Result values and lets callers add observers, each paired with the Executor
 * that delivers changes to it. Adding and removing update observerMap under its lock, then hand
 * the attach or detach work to the main-thread executor as a task. Each wrapper has an active
 * flag, which is cleared before its detach is posted.
 */
package uz.myid.android.sdk;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ResultLiveData<T> implements ObservableSource<T> {
  public final CardSelectLiveData<Result<T>> valueHolder = new CardSelectLiveData<>();
  
  public final HashMap observerMap = new HashMap<>();
  
  @Override
  public final void addObserver(@NonNull ObservableSource.CompleterHolder observer, @NonNull Executor executor) {
    synchronized (this.observerMap) {
      // Adding the same observer again replaces its wrapper. The old wrapper is marked inactive
      // and passed to the main-thread task together with the new one.
      ExecutorObserver previousObserver = (ExecutorObserver)this.observerMap.get(observer);
      if (previousObserver != null)
        previousObserver.active.set(false); 
      ExecutorObserver<T> executorObserver = new ExecutorObserver<>(observer, executor);
      this.observerMap.put(observer, executorObserver);
      SdkUtils.getMainThreadInstance().execute(new AddObserverTask(1, this, previousObserver, executorObserver));
      return;
    } 
  }
  
  @Override
  @NonNull
  public final ResultFuture<T> toFuture() {
    return CompleterCallback.getFuture(new InstallmentNavFactory15(this, 0));
  }
  
  @Override
  public final void removeObserver(@NonNull ObservableSource.CompleterHolder<? super T> observer) {
    synchronized (this.observerMap) {
      // Removing an unknown observer does nothing. A known one is marked inactive at once, before
      // the main thread handles the detach.
      ExecutorObserver executorObserver = (ExecutorObserver)this.observerMap.remove(observer);
      if (executorObserver != null) {
        executorObserver.active.set(false);
        SdkUtils.getMainThreadInstance().execute(new RemoveObserverTask(7, this, executorObserver));
      } 
      return;
    } 
  }
  
  public static final class ExecutorObserver<T> implements ChangeObserver {
    public final AtomicBoolean active;
    
    public final Executor executor;
    
    public final ObservableSource.CompleterHolder<? super T> observer;
    
    public ExecutorObserver(@NonNull ObservableSource.CompleterHolder observer, @NonNull Executor executor) {
      this.active = new AtomicBoolean(true);
      this.executor = executor;
      this.observer = observer;
    }
    
    @Override
    public final void onChanged(@NonNull Object object) {
      Result result = (Result)object;
      TaskRunnable taskRunnable = new TaskRunnable(9, this, result);
      this.executor.execute(taskRunnable);
    }
  }
  
  public static final class Result<T> {
    public final Throwable error;
    
    public final T value;
    
    /**
     * This constructor takes only a payload, so error stays null and toString reports the value.
     */
    public Result(ResultSource3.Payload payload) {
      this.value = (T)payload;
      this.error = null;
    }
    
    @Override
    @NonNull
    public final String toString() {
      StringBuilder stringBuilder = new StringBuilder("[Result: <");
      Throwable error = this.error;
      return MiscUtilsKt.appendPair(stringBuilder, (error == null) ? ("Value: " + this.value) : ("Error: " + error), ">]");
    }
  }
}
