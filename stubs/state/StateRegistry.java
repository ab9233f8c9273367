// Stand-in for AndroidX's SavedStateRegistry: named providers whose Bundles are saved with the
// activity, and the restored Bundles handed back once per key.
package state;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

import appcompat.StateProvider;

public class StateRegistry {
    public final LinkedHashMap<String, StateProvider> providers = new LinkedHashMap<String, StateProvider>();
    public Bundle restored;

    public void registerProvider(String key, StateProvider provider) {
        if (providers.containsKey(key)) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }
        providers.put(key, provider);
    }

    public Bundle consumeRestoredState(String key) {
        // Gives null even before any restore, whereas AndroidX's SavedStateRegistry throws
        // IllegalStateException if called before restoring.
        if (restored == null) {
            return null;
        }
        Bundle state = restored.getBundle(key);
        restored.remove(key);
        if (restored.isEmpty()) {
            restored = null;
        }
        return state;
    }

    public Bundle save() {
        Bundle out = new Bundle();
        if (restored != null) {
            out.putAll(restored);
        }
        for (Map.Entry<String, StateProvider> entry : providers.entrySet()) {
            out.putBundle(entry.getKey(), entry.getValue().saveState());
        }
        return out;
    }
}
