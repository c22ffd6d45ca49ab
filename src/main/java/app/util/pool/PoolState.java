package app.util.pool;

/**
 * Tells whether a pooled object currently sits in its pool.
 */
public abstract class PoolState {

    public static final class DefaultPoolState extends PoolState {
        public volatile boolean inPool;
    }
}
