/*
 * Builds and caches one object per key, with the kind chosen at construction deciding what is
 * built. Kind 0 turns a ServiceKey into a ServiceClient, and any other kind turns a
 * ComponentRequest into a ComponentFactory. Both paths take the Context and ComponentStore from
 * the shared MlKitContext instance. getOrCreate is the cached entry point, while create builds a
 * new object on every call.
 */
package app.card;

import android.content.Context;

import app.component.ComponentFactory;
import app.component.ComponentRequest;
import app.transport.TransportEntry;
import mlkit.ComponentStore;
import mlkit.MlKitContext;
import policy.EventPolicy;
import runtime.TransportFactory;
import transport.Encoding;

import java.util.ArrayList;
import java.util.HashMap;

public final class ServiceFactory {
   /**
    * Fixed for the life of the factory. 0 picks the ServiceClient path, and every other value
    * picks the ComponentFactory path.
    */
   public final int kind;
   /**
    * Holds the object built for each key. It is only touched while holding its own lock.
    */
   public final HashMap cache;

   public ServiceFactory(int kind) {
      this.kind = kind;
      this.cache = new HashMap<>();
   }

   public final Object create(Object key) {
      switch (kind) {
         case 0: {
            // A key of the wrong type fails this cast with a ClassCastException.
            ServiceKey serviceKey = (ServiceKey) key;
            // Touches the class so its static state is initialised.
            Object shared = ServiceClient.SHARED;
            MlKitContext container = MlKitContext.getInstance();
            Context context = (Context) MlKitContext.getInstance().get(Context.class);
            ServiceConfig config = new ServiceConfig(context, serviceKey);
            Context appContext = (Context) container.get(Context.class);
            ComponentStore store = (ComponentStore) container.get(ComponentStore.class);
            return new ServiceClient(appContext, store, config);
         }
         default: {
            ComponentRequest request = (ComponentRequest) key;
            // Touches the class so its static state is initialised.
            Object shared = ComponentFactory.SHARED;
            MlKitContext container = MlKitContext.getInstance();
            Context context = (Context) MlKitContext.getInstance().get(Context.class);
            ArrayList entries = new ArrayList<>();
            TransportEntry entry = new TransportEntry();
            EventPolicy destination = EventPolicy.DEFAULT;
            // The transport factory is initialised with the context, and a registry is created for
            // the default policy, before the component factory is built.
            TransportFactory.initialize(context);
            TransportFactory.instance().createRegistry(destination);
            EventPolicy.ALLOWED.contains(new Encoding("json"));
            entries.add(entry);
            Context appContext = (Context) container.get(Context.class);
            ComponentStore store = (ComponentStore) container.get(ComponentStore.class);
            return new ComponentFactory(appContext, store);
         }
      }
   }

   public final Object getOrCreate(Object key) {
      Object existing;
      // The check and the insert share one lock, so concurrent callers with an equal key get the
      // same object. create runs inside that lock, so a slow build holds up callers for other keys
      // too.
      synchronized (this.cache) {
         // containsKey is used rather than a null test, so a null returned by create is cached
         // like any other value.
         if (!this.cache.containsKey(key)) {
            Object created = this.create(key);
            this.cache.put(key, created);
            return created;
         }
         existing = this.cache.get(key);
      }
      return existing;
   }
}
