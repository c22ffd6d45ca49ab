/*
 * Tests the pool made by FactoryPools.createPool. Acquiring from an empty pool calls the factory,
 * and release keeps objects up to the given size. Each object's PoolState.inPool follows whether
 * the pool holds it. Item is the smallest Poolable and exposes its state, so the tests can read
 * inPool directly.
 */
package app.util.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.core.util.Pools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FactoryPoolsTest {

    /**
     * Item holds a DefaultPoolState, which the pool flips on acquire and release.
     */
    static final class Item implements FactoryPools.Poolable {
        final PoolState.DefaultPoolState state = new PoolState.DefaultPoolState();

        @Override
        public PoolState getPoolState() {
            return state;
        }
    }

    @Test
    public void emptyPoolCreatesAndReleasedObjectComesBack() {
        // A one-element array lets the factory lambda count its own calls.
        int[] created = {0};
        Pools.Pool<Item> pool = FactoryPools.createPool(1, () -> {
            created[0]++;
            return new Item();
        });

        Item first = pool.acquire();
        assertEquals(1, created[0]);
        assertFalse(first.state.inPool);

        // Releasing into a pool that has room returns true and marks the object as pooled. The
        // next acquire hands back that same object, without a factory call.
        assertTrue(pool.release(first));
        assertTrue(first.state.inPool);
        assertSame(first, pool.acquire());
        assertFalse(first.state.inPool);
        assertEquals(1, created[0]);

        // Empty again: the factory makes a fresh one.
        assertNotSame(first, pool.acquire());
        assertEquals(2, created[0]);
    }

    @Test
    public void fullPoolRejectsButMarksInPool() {
        Pools.Pool<Item> pool = FactoryPools.createPool(1, Item::new);
        Item a = pool.acquire();
        Item b = pool.acquire();
        assertTrue(pool.release(a));
        // The single place is taken by a, so b is refused. The test still expects b's inPool flag
        // to be set.
        assertFalse(pool.release(b));
        assertTrue(b.state.inPool);
    }
}
