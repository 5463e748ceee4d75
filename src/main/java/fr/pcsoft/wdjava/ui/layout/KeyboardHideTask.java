/*
 * Runnable whose only step calls ViewUtils.hideKeyboard, usable wherever a Runnable is expected.
 */
package fr.pcsoft.wdjava.ui.layout;

class KeyboardHideTask implements Runnable
{
	@Override
	public void run()
	{
		ViewUtils.hideKeyboard();
	}
}
