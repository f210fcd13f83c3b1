/*
 * Checks that GuardedArrayList calls checkMutable before each of its mutating methods changes
 * anything. A subclass throws from checkMutable once frozen; each mutating call must then throw
 * and leave the contents as they were, and after unfreezing the same calls work again.
 */
package z6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class GuardedArrayListTest {

    static class Frozen extends GuardedArrayList<String> {
        boolean frozen;

        Frozen() {
            super(4);
        }

        @Override
        public void checkMutable() {
            if (frozen) throw new UnsupportedOperationException();
        }
    }

    @Test
    public void everyMutatingCallIsCheckedFirst() {
        Frozen list = new Frozen();
        // Filled before freezing, since addAll is itself checked.
        list.addAll(Arrays.asList("a", "b", "c"));
        list.frozen = true;
        // Eleven calls: both add forms, both addAll forms, clear, remove by index and by value,
        // removeAll, retainAll, removeRange and set.
        List<Runnable> calls = Arrays.asList(
                () -> list.add("x"), () -> list.add(0, "x"), () -> list.addAll(List.of("x")),
                () -> list.addAll(0, List.of("x")), list::clear, () -> list.remove(0), () -> list.remove("a"),
                () -> list.removeAll(List.of("a")), () -> list.retainAll(List.of("a")),
                () -> list.removeRange(0, 2), () -> list.set(0, "x"));
        for (Runnable call : calls) {
            try {
                call.run();
                fail("not checked");
            } catch (UnsupportedOperationException expected) {
                // The list must still be a, b, c after every failed call, so the check runs before
                // any change.
                assertEquals(List.of("a", "b", "c"), list);
            }
        }
        list.frozen = false;
        // Unfrozen, removeRange(0, 2) drops a and b, leaving c, which set then replaces with z.
        list.removeRange(0, 2);
        list.set(0, "z");
        assertEquals(List.of("z"), list);
    }
}
