// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1.0 API; not served here): a small pool of
// reusable objects (the chart jobs keep one; the app replaces it through reflection).
package com.github.mikephil.charting.utils;

import java.util.ArrayList;
import java.util.List;

public class ObjectPool<T extends ObjectPool.Poolable> {

    public abstract static class Poolable {
        protected abstract Poolable instantiate();
    }

    private final int capacity;
    private final T modelObject;
    private final List<T> free = new ArrayList<>();

    private ObjectPool(int capacity, T modelObject) {
        this.capacity = Math.max(1, capacity);
        this.modelObject = modelObject;
    }

    public static synchronized <T extends Poolable> ObjectPool<T> create(int withCapacity, T object) {
        return new ObjectPool<>(withCapacity, object);
    }

    @SuppressWarnings("unchecked")
    public synchronized T get() {
        if (!free.isEmpty()) return free.remove(free.size() - 1);
        return (T) modelObject.instantiate();
    }

    public synchronized void recycle(T object) {
        if (free.size() < capacity) free.add(object);
    }
}
