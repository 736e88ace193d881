/*
 * Forwards one event to every callback of every source in the list, wrapping it each time in a new
 * EventEnvelope that carries that source's capture tag and -1L.
 */
package uz.myid.android.sdk;

import androidx.annotation.NonNull;

import java.util.Iterator;

public final class EventDispatcher extends EventHandler {
  public final SourceList sources;

  public EventDispatcher(SourceList sources) {
    this.sources = sources;
  }

  @Override
  public final void dispatch(@NonNull EventPayload event) {
    // Sources, and then each source's callbacks, are visited in iterator order, and each handler
    // runs synchronously on the calling thread.
    Iterator<SourceItem> it = sources.items.iterator();
    while (it.hasNext()) {
      SourceItem sourceItem = it.next();
      SourceConfig config = sourceItem.config;
      Iterator<EventHandler> handlerIt = config.captureConfig.callbacks.iterator();
      EventHandler handler;
      while (handlerIt.hasNext()) {
        handler = handlerIt.next();
        EventEnvelope eventContext = new EventEnvelope(event, config.captureConfig.tag, -1L);
        handler.dispatch(eventContext);
      }
    }
  }
}
