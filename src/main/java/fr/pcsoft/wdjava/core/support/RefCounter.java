package fr.pcsoft.wdjava.core.support;

/**
 * Compteur de références (attentes imbriquées sur un même message).
 */
final class RefCounter {
    private int count;

    RefCounter(int count) {
        this.count = count;
    }

    int increment() {
        return ++count;
    }

    int decrement() {
        return --count;
    }

    int getCount() {
        return count;
    }
}
