package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.InputField;

class CapitalizeFormatter implements TextFilter
{
	@SuppressWarnings("unused")
	// Contrôleur parent
	final MaskController controller;

	CapitalizeFormatter( final MaskController controller ) {
		this.controller = controller;
	}

	@Override
	public String format( final String string, final int flags, final InputField champ ) {
		// On applique un formatage majuscule sur le premier caractère saisi
		if( 0 == flags && null != string && !string.equals( "" ) )
			return Character.toUpperCase( string.charAt( 0 ) ) + string.substring( 1 );
		return string;
	}

}
