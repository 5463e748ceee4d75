/*
 * Checked exception that keeps the rejected index so callers can report or inspect it.
 */
package fr.pcsoft.wdjava.core.support;

/**
 * Indice hors des bornes d'une liste.
 */
public class IndexException extends Exception {
    private final int index;

    public IndexException(int index) {
        super("Indice invalide : " + index);
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
