/*
 * Marker interface that declares no methods.
 */
package fr.pcsoft.wdjava.ui.style.degrade;

public interface IWDDegrade
{
}
