package fr.pcsoft.wdjava.database.cursor;

import android.database.Cursor;

import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Classe utilitaire de Cursor.
 */
public class CursorHelper
{
	private final static String missingColumnMessage = "Colonne absente du curseur";

	/**
	 * <I>Obtient la valeur d'un champ de type chaine : SQLiteDatabase</I>
	 * 
	 * @param cursor c'est le curseur.
	 * @param sLabel c'est le nom du champ.
	 * @return la valeur du champ demande.
	 */
	public static final String getStringColumn(Cursor cursor, String sLabel)
	{
		int idx = cursor.getColumnIndex(sLabel);
		String val = "";
		if (idx < 0) {
			DebugLog.error(missingColumnMessage);
		} else {
			val = cursor.getString(idx);
		}
		return val;
	}

	/**
	 * <I>Ferme le curseur.</I>
	 * 
	 * @param cursor c'est le curseur.
	 */
	public static final void closeCursor(Cursor cursor)
	{
		if (cursor != null) {
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}
	}

	/**
	 * <I>Obtient la valeur d'un champ de type entier : SQLiteDatabase</I>
	 * 
	 * @param cursor c'est le curseur.
	 * @param sLabel c'est le nom du champ.
	 * @return la valeur du champ demande.
	 */
	public static final int getIntColumn(Cursor cursor, String sLabel)
	{
		int idx = cursor.getColumnIndex(sLabel);
		int val = 0;
		if (idx < 0) {
			DebugLog.error(missingColumnMessage);
		} else {
			val = cursor.getInt(idx);
		}
		return val;
	}

	/**
	 * <I>Obtient la valeur booleenne d'un champ de type entier : SQLiteDatabase</I>
	 * 
	 * @param cursor c'est le curseur.
	 * @param sLabel c'est le nom du champ.
	 * @return la valeur du champ demande.
	 */
	public static final boolean getBooleanColumn(Cursor cursor, String sLabel)
	{
		int idx = cursor.getColumnIndex(sLabel);
		boolean bRes = false;
		if (idx < 0) {
			DebugLog.error(missingColumnMessage);
		} else {
			int val = cursor.getInt(idx);
			bRes = val != 0;
		}
		return bRes;
	}

	public static final long getLongColumn(Cursor cursor, String sLabel)
	{
		int idx = cursor.getColumnIndex(sLabel);
		long val = 0;
		if (idx < 0) {
			DebugLog.error(missingColumnMessage);
		} else {
			val = cursor.getLong(idx);
		}
		return val;
	}


}
