/*
 * Queue of primitive longs in a circular array: push appends at the tail, removeFirst takes from
 * head, and count tracks the live slots.
 */
package fr.pcsoft.wdjava.core.support;

/**
 * File d'entiers longs sans objets intermédiaires : ajout en fin, retrait en tête.
 */
public class LongStack {
    private long[] values;
    private int head = 0;
    private int count = 0;

    public LongStack(int capacity) {
        // At least 4 slots, so doubling can never stay at zero.
        values = new long[Math.max(capacity, 4)];
    }

    public void push(long value) {
        if (count == values.length) {
            // A full buffer doubles and is unrolled in order, so 4 items starting at head 2 land
            // in slots 0-3 of an 8-slot array.
            final long[] grown = new long[values.length * 2];
            for (int i = 0; i < count; i++) {
                grown[i] = values[(head + i) % values.length];
            }
            values = grown;
            head = 0;
        }
        values[(head + count) % values.length] = value;
        count++;
    }

    public long removeFirst() {
        if (count == 0) {
            // Throws on an empty queue rather than returning a sentinel value.
            throw new IllegalStateException();
        }
        final long v = values[head];
        head = (head + 1) % values.length;
        count--;
        return v;
    }

    public int size() {
        return count;
    }
}
