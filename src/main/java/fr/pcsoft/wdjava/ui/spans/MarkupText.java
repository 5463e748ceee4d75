/*
 * Renders text as HTML only when the first '>' comes after the first '<'; otherwise, null
 * included, it is set as plain text.
 */
package fr.pcsoft.wdjava.ui.spans;

import android.text.Html;
import android.widget.TextView;

public final class MarkupText
{
	private MarkupText()
	{
	}

	public static void setMarkupText(TextView vue, String texte)
	{
		if (texte != null && texte.indexOf('<') >= 0 && texte.indexOf('>') > texte.indexOf('<'))
		{
			vue.setText(Html.fromHtml(texte, Html.FROM_HTML_MODE_LEGACY));
		}
		else
		{
			vue.setText(texte);
		}
	}
}
