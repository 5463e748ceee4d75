package fr.pcsoft.wdjava.core.support;

import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.util.Arrays;

/**
 * Growable float stack (dynamic array) used internally by the runtime.
 * <p>
 * Backed by a single {@code float[]} with a movable head index, so that
 * {@link #removeFirst()} does not shift elements.
 * </p>
 */
public class FloatStack implements Cloneable {

    private static final String tag = decode(toChars(""));

    /** Index of the first valid element in {@link #elements}. */
    int head = 0;
    /** Index of the last valid element in {@link #elements}. */
    int tail = -1;
    /** Backing array storing elements in indices [{@link #head}..{@link #tail}]. */
    float[] elements;
    /** Fill value written into the unused part of the backing array. */
    float fillValue = 0;

    /**
     * Creates a new instance of {@code FloatStack} class.
     *
     * @param capacity initial capacity.
     */
    public FloatStack(int capacity) {
        this(capacity, 0);
    }

    /**
     * Creates a new instance of {@code FloatStack} class with a specific fill value.
     *
     * @param initialCapacity initial capacity.
     * @param fillValue fill value (0 by default).
     */
    public FloatStack(int initialCapacity, float fillValue) {
        super();
        this.elements = new float[Math.max(4, initialCapacity)];
        this.fillValue = fillValue;
        if (this.fillValue != 0) {
            // Fill the complete array !
            Arrays.fill(this.elements, 0, this.elements.length, this.fillValue);
        }
    }

    private final void ensureCapacity(int capacity) {
        if (capacity == 0) {
            // Growth factor 50%
            int currentSize = size();
            capacity = currentSize + (currentSize / 2);
        }

        if (capacity > elements.length) {
            float tmp[] = new float[capacity];
            System.arraycopy(elements, head, tmp, 0, size());
            elements = tmp;
        } else {
            System.arraycopy(elements, head, elements, 0, size());
        }
        try {
            tail -= head;
            head = 0;
            if (this.fillValue != 0) {
                // Fill the rest of the array
                Arrays.fill(this.elements, this.tail + 1, this.elements.length, this.fillValue);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw e;
        }
    }

    /**
     * Decodes a string on 8 bits.
     *
     * @param encodedChars value to decrypt.
     * @return decoded string value.
     */
    private static String decode(char[] encodedChars) {
        for (int i = 0, iLen = encodedChars.length; iLen > i; i++) {
            char currentChar = encodedChars[i];
            int modulo = i % 5;
            switch (modulo) {
            case 0:
                currentChar ^= 19;
                break;
            case 1:
                currentChar ^= 18;
                break;
            case 2:
                currentChar ^= 36;
                break;
            case 3:
                currentChar ^= 108;
                break;
            case 4:
                currentChar ^= 24;
                break;
            }
            encodedChars[i] = currentChar;
        }
        return new String(encodedChars).intern();
    }

    /**
     * Converts a string to an array of characters.
     *
     * @param stringToDecode chain de caractères à traiter.
     * @return caractères correspondants.
     */
    private static char[] toChars(String stringToDecode) {
        char[] chars = stringToDecode.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x18;
        }
        return chars;
    }

    /**
     * Removes the element at the end of the list.
     *
     * @return removed element.
     */
    public float removeLast() {
        float result = 0;
        try {
            if (head < tail) {
                result = elements[tail];
                elements[tail--] = 0;
                return result;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw e;
        }
        if (head != tail) {
            throw new ArrayIndexOutOfBoundsException();
        }
        result = elements[tail];
        head = 0;
        tail = -1;
        return result;
    }

    /**
     * Returns the element of the list at the specified position.
     *
     * @param index element index.
     * @return element of the list at the specified position.
     */
    public float get(int index) {
        try {
            if (index < 0 || index >= size()) {
                throw new ArrayIndexOutOfBoundsException();
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw e;
        }
        return elements[head + index];
    }

    /**
     * Adds one item at the end of the list.
     *
     * @param element element to add
     */
    public void add(float element) {
        try {
            if (tail == (elements.length - 1)) {
                ensureCapacity(0);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw e;
        }
        elements[++tail] = element;
    }

    /**
     * Stores an element at the specified position, growing the list if needed.
     *
     * @param element element to store.
     * @param index position of the element.
     */
    public final void set(float element, int index) {
        int newIndex;
        try {
            if (index < 0) {
                throw new ArrayIndexOutOfBoundsException();
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw e;
        }
        try {
            if (head + index >= elements.length) {
                int newSize = Math.max(index + 1, elements.length + elements.length / 2);
                ensureCapacity(newSize);
                elements[index] = element;
                tail = index;
                return;
            }
        } catch (ArrayIndexOutOfBoundsException e2) {
            throw e2;
        }
        try {
            newIndex = head + index;
            elements[newIndex] = element;
            if (newIndex > tail) {
                tail = newIndex;
            }
        } catch (ArrayIndexOutOfBoundsException e3) {
            throw e3;
        }
    }

    /**
     * Converts existing list in float array.
     * <p>
     * The newly allocated array has the same size as the list.
     * </p>
     *
     * @return float[]
     */
    public final float[] toArray() {
        float array[] = new float[size()];
        System.arraycopy(elements, head, array, 0, array.length);
        return array;
    }

    /**
     * Returns the smallest element of the list
     *
     * @return Smallest element or 0 if no element exists in the list.
     */
    public final float min() {
        int size = 0;
        try {
            size = size();
        } catch (ArrayIndexOutOfBoundsException e) {
            throw e;
        }
        if (size == 0) {
            return 0;
        }
        float result = Float.MAX_VALUE;
        for (int i = head; i <= tail; i++) {
            float tmp = elements[i];
            if (tmp < result) {
                result = tmp;
            }
        }
        return result;
    }

    /**
     * Returns the first element.
     *
     * @return First element.
     */
    public float first() {
        try {
            if (head <= tail) {
                return elements[head];
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw e;
        }
        throw new ArrayIndexOutOfBoundsException();
    }

    /**
     * Creates a copy of this list.
     *
     * @return Copy instance of this list.
     */
    public FloatStack copy() {
        FloatStack stack = null;
        try {
            stack = (FloatStack) clone();
            stack.elements = (float[]) elements.clone();
        } catch (CloneNotSupportedException e) {
            DebugLog.logException(tag, e);
            stack = this;
        }
        return stack;
    }

    /**
     * Removes the first element of the list
     *
     * @return Removed element.
     */
    public float removeFirst() {
        float result = 0;
        try {
            if (head < tail) {
                result = elements[head];
                elements[head++] = 0;
                return result;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw e;
        }
        if (head != tail) {
            throw new ArrayIndexOutOfBoundsException();
        }
        result = elements[head];
        head = 0;
        tail = -1;
        return result;
    }

    /**
     * Returns the highest item of the list
     *
     * @return Highest item of the list or 0 if the list is empty.
     */
    public final float max() {
        int size = 0;
        try {
            size = size();
        } catch (ArrayIndexOutOfBoundsException e) {
            throw e;
        }
        if (size == 0) {
            return 0;
        }
        float result = -Float.MAX_VALUE;
        for (int i = head; i <= tail; i++) {
            float tmp = elements[i];
            if (tmp > result) {
                result = tmp;
            }
        }
        return result;
    }

    /**
     * Returns the number of elements present in the list
     *
     * @return The number of elements present in the list
     */
    public int size() {
        return tail - head + 1;
    }

    /**
     * Renvoie la dernière valeur stockée
     *
     * @return Renvoie la dernière valeur stockée
     */
    public float last() {
        try {
            if (head <= tail) {
                return elements[tail];
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            throw e;
        }
        throw new ArrayIndexOutOfBoundsException();
    }
}
