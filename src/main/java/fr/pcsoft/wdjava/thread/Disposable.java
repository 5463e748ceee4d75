/*
 * Object that a managed thread disposes of when its run ends.
 */
package fr.pcsoft.wdjava.thread;

public interface Disposable {
	void dispose();
}
