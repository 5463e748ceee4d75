package fr.pcsoft.wdjava.core.support;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.collection.PendingTask;

import java.util.Collections;
import java.util.List;

/**
 * Classe contenant des utilitaires relatifs aux listes.
 */
public class ListUtils {
    /**
     * Déplace un élément depuis la position courante vers une nouvelle position.
     * 
     * @param itemList
     *            Liste à modifier.
     * @param sourceIndex
     *            Index source.
     * @param destinationIndex
     *            Index destination.
     * @throws IndexException
     *             Dès qu'un des index n'est pas disponible dans la liste.
     */
    public final static void moveItem(List itemList, int sourceIndex, int destinationIndex) throws IndexException {
        if (sourceIndex != destinationIndex) {
            if (sourceIndex < 0 || sourceIndex >= itemList.size()) {
                throw new IndexException(sourceIndex);
            }
            if (destinationIndex < 0 || destinationIndex >= itemList.size()) {
                throw new IndexException(destinationIndex);
            }
            itemList.add(destinationIndex, itemList.remove(sourceIndex));
        }
    }

    /**
     * Converti une collection WDObjet en array.
     * 
     * @param wdCol
     *            Collection d'origine.
     * @return tableau des éléments.
     */
    public final static WDObjet[] toObjectArray(PendingTask wdCol) {
        int len = (int) wdCol.getCount();
        WDObjet[] array = new WDObjet[len];
        for (int i = 0; i < len; i++) {
            array[i] = wdCol.getElement(i);
        }
        return array;
    }

    /**
     * Echange les valeurs aux index index1 et index2 de la liste.
     * 
     * @param list
     *            liste à modifier.
     * @param index1
     *            Index 1.
     * @param index2
     *            Index 2.
     * @throws IndexException
     *             Si un des index est hors limites
     */
    @SuppressWarnings("unchecked")
    public final static void swapItems(List list, int index1, int index2) throws IndexException {
        if (index1 != index2) {
            if (index1 < 0 || index1 >= list.size()) {
                throw new IndexException(index1);
            }
            if (index2 < 0 || index2 >= list.size()) {
                throw new IndexException(index2);
            }
            Collections.swap(list, index1, index2);
        }
    }
}
