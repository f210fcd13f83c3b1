/*
 * Extends ArrayList so that the listed mutating operations first call the abstract checkMutable(),
 * then delegate to ArrayList. The overrides are final, so a subclass supplies only the check and
 * cannot skip it on these methods.
 */
package z6;

import java.util.ArrayList;
import java.util.Collection;

public abstract class GuardedArrayList<E> extends ArrayList<E> {
    // 変更操作の前に毎回呼ばれるチェック
    public abstract void checkMutable();

    // 以下の変更系メソッドはfinalでオーバーライドし、
    // 基盤となるArrayListの処理の前に必ずcheckMutable()を呼び出す

    public final boolean add(E e) {
        // The check runs before any change, so if checkMutable() throws, the list stays untouched.
        checkMutable();
        return super.add(e);
    }

    public final boolean addAll(Collection<? extends E> c) {
        checkMutable();
        return super.addAll(c);
    }

    public final void clear() {
        checkMutable();
        super.clear();
    }

    public final E remove(int i) {
        checkMutable();
        return super.remove(i);
    }

    public final boolean removeAll(Collection<?> c) {
        checkMutable();
        return super.removeAll(c);
    }

    /**
     * This override is public, widening ArrayList's protected removeRange.
     */
    public final void removeRange(int fromIndex, int toIndex) {
        checkMutable();
        super.removeRange(fromIndex, toIndex);
    }

    public final boolean retainAll(Collection<?> c) {
        checkMutable();
        return super.retainAll(c);
    }

    public final E set(int i, E e) {
        checkMutable();
        return super.set(i, e);
    }

    public final void add(int i, E e) {
        checkMutable();
        super.add(i, e);
    }

    public final boolean addAll(int i, Collection<? extends E> c) {
        checkMutable();
        return super.addAll(i, c);
    }

    /**
     * A call like remove(3) with an int picks remove(int i), not this overload.
     */
    public final boolean remove(Object e) {
        checkMutable();
        return super.remove(e);
    }


    /**
     * The capacity only preallocates space, so size starts at zero. ArrayList rejects a negative
     * value with IllegalArgumentException.
     */
    public GuardedArrayList(int initialCapacity) {
        super(initialCapacity);
    }
}
