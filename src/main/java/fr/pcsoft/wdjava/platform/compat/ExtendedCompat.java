/*
 * Empty subclass of HardwareLayerCompat; it adds no members of its own.
 */
package fr.pcsoft.wdjava.platform.compat;

public class ExtendedCompat extends HardwareLayerCompat
{
}
