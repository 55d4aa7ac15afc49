/*
 * A Map that lets callers add and remove callbacks; each callback receives the map that changed
 * and the key that was affected.
 */
package unnamed;

import java.util.Map;

public interface ObservableMap<K, V> extends Map<K, V> {
    void addOnMapChangedCallback(OnMapChangedCallback<? extends ObservableMap<K, V>, K, V> callback);

    void removeOnMapChangedCallback(OnMapChangedCallback<? extends ObservableMap<K,V>, K, V> callback);

    public abstract class OnMapChangedCallback<T extends ObservableMap<K, V>, K, V> {

        public abstract void onMapChanged(T sender, K key);
    }
}
