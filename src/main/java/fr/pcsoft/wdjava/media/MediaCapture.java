/*
 * Holds the device orientation, which stays 0 until code in the same package sets it.
 */
package fr.pcsoft.wdjava.media;

public class MediaCapture
{
	int deviceOrientation = 0;

	public int getDeviceOrientation()
	{
		return deviceOrientation;
	}
}
