/*
 * Declares a single allocate method that produces a value of type T.
 */
package fr.pcsoft.wdjava.core.allocation;

public interface Allocator<T>
{
	public T allocate();
}
