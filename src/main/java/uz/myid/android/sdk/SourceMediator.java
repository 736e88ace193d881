/*
 * Live data that forwards values from other LiveData sources to per-source observers. Each added
 * source is wrapped in a Source entry kept in sources. Entries observe their LiveData forever
 * while this mediator has active observers, and are detached when it goes inactive.
 */
package uz.myid.android.sdk;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.Map;

public class SourceMediator<T> extends CardSelectLiveData<T> {
  public SafeIterableMap<LiveData<?>, SourceMediator.Source<?>> sources = new SafeIterableMap<>();

  public SourceMediator() {
  }

  public <S> void addSource(@NonNull LiveData<S> liveData, @NonNull Observer<? super S> observer) {
    if (liveData == null) {
      throw new NullPointerException("source cannot be null");
    } else {
      SourceMediator.Source<S> source = new SourceMediator.Source<>(liveData, observer);
      // previous is the entry already stored under this LiveData, if any; adding again with the
      // same observer does not plug a second time.
      SourceMediator.Source<?> previous = this.sources.put(liveData, source);
      if (previous != null && previous.observer != observer) {
        throw new IllegalArgumentException("This source was already added with the different observer");
      } else {
        if (previous == null) {
          // A new source is plugged immediately only when activeCount is positive; otherwise
          // onActive plugs it later.
          if (this.activeCount > 0) {
            source.plug();
          }
        }
      }
    }
  }

  @Override
  public void onActive() {
    Iterator<Map.Entry<LiveData<?>, SourceMediator.Source<?>>> sourcesIt = this.sources.iterator();
    while (sourcesIt.hasNext()) {
      Map.Entry<LiveData<?>, SourceMediator.Source<?>> sourcesEntry = sourcesIt.next();
      SourceMediator.Source<?> source = sourcesEntry.getValue();
      source.plug();
    }
  }

  @Override
  public void onInactive() {
    Iterator<Map.Entry<LiveData<?>, SourceMediator.Source<?>>> sourcesIt = this.sources.iterator();
    while (sourcesIt.hasNext()) {
      Map.Entry<LiveData<?>, SourceMediator.Source<?>> sourcesEntry = sourcesIt.next();
      SourceMediator.Source source = sourcesEntry.getValue();
      // Each entry detaches itself from its LiveData, undoing plug.
      source.source.removeObserver(source);
    }
  }

  public SourceMediator(Object value) {
    super(value);
  }

  public static final class Source<V> implements Observer<V> {
    public final Observer<? super V> observer;
    public final LiveData<V> source;
    /**
     * The last source version seen, starting at -1.
     */
    public int version = -1;

    public Source(LiveData<V> liveData, Observer<? super V> observer) {
      this.source = liveData;
      this.observer = observer;
    }

    @Override
    public final void onChanged(V v) {
      int version = this.version;
      int stateVersion = this.source.version;
      // A value is forwarded only when the source's version differs from the last one seen, so a
      // repeated delivery at the same version is dropped.
      if (version != stateVersion) {
        this.version = stateVersion;
        this.observer.onChanged(v);
      }
    }

    public final void plug() {
      this.source.observeForever(this);
    }
  }
}
