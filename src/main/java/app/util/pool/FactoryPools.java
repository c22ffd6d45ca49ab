/*
 * Builds object pools that create an instance from a factory when the pool is empty and track each
 * Poolable object's in-pool flag on acquire and release. createPool wraps a synchronized pool of
 * the given size in a FactoryPool whose reset does nothing.
 */
package app.util.pool;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPools {
    public static final Resetter<Object> NOOP_RESETTER = new Resetter<Object>() {
        @Override // app.util.pool.FactoryPools.Resetter
        public void reset(Object obj) {
        }
    };

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        PoolState getPoolState();
    }

    public interface Resetter<T> {
        void reset(T t);
    }

    /**
     * Makes a thread-safe pool holding at most maxIdle idle objects, filled by factory and with a
     * reset that does nothing.
     */
    public static <T extends Poolable> Pools.Pool<T> createPool(int maxIdle, Factory<T> factory) {
        return new FactoryPool(new Pools.SynchronizedPool<>(maxIdle), factory, NOOP_RESETTER);
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pools.Pool<T> pool;

        public FactoryPool(Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        /**
         * acquire never returns null unless the factory does. A Poolable whose getPoolState is not
         * a PoolState.DefaultPoolState fails with ClassCastException, both here and in release.
         */
        @Override // androidx.core.util.Pools.Pool
        public T acquire() {
            // An empty pool returns null, which is the cue to build a fresh instance.
            T instance = this.pool.acquire();
            if (instance == null) {
                instance = this.factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + instance.getClass());
                }
            }
            // Mark the instance as taken out of the pool
            if (instance instanceof Poolable) {
                ((PoolState.DefaultPoolState) ((Poolable) instance).getPoolState()).inPool = false;
            }
            return instance;
        }

        @Override // androidx.core.util.Pools.Pool
        public boolean release(T t) {
            // Mark the instance as returned to the pool
            if (t instanceof Poolable) {
                ((PoolState.DefaultPoolState) ((Poolable) t).getPoolState()).inPool = true;
            }
            // The flag is set and the resetter runs before the object goes back, so a reset always
            // sees it marked as pooled.
            this.resetter.reset(t);
            // This returns false when the wrapped pool is already full. Androidx pools also throw
            // IllegalStateException if the same object is released twice.
            return this.pool.release(t);
        }
    }
}
