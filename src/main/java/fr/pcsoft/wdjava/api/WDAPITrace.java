package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.logging.FileLogger;

public class WDAPITrace
{
	/**
	 * trace est une procédure utilisée pour tracer la valeur d'une donnée.
	 * @param _objet    donnée à tracer
	 */
	public static void trace(WDObjet _objet)
	{
		FileLogger.log(_objet.getString());
	}
	
	/** Cette fonction permet de <b>tracer une expression de type chaine</b>.
	 * 
	 * @param _objet	donnée à tracer
	 */
	public static void trace(String _objet)
	{
		FileLogger.log(_objet);
	}

	/**
	 * Voir la fonction {@link #trace(String)}
	 */
	public static void trace()
	{
		FileLogger.log("");
	}

	/**
	 * Voir la fonction {@link #trace(String)}
	 * 
	 * @param _data ce qu'il faut tracer
	 */
	public static void trace(long _data)
	{
		FileLogger.log(String.valueOf(_data));
	}

	/**
	 * Voir la fonction {@link #trace(String)}
	 * 
	 * @param _data ce qu'il faut tracer
	 */
	public static void trace(boolean _data)
	{
		FileLogger.log(String.valueOf(_data));
	}

	/**
	 * Voir la fonction {@link #trace(String)}
	 * 
	 * @param _data ce qu'il faut tracer
	 */
	public static void trace(double _data)
	{
		FileLogger.log(String.valueOf(_data));
	}

	/**
	 * Voir la fonction {@link #trace(String)}
	 * 
	 * @param _data ce qu'il faut tracer
	 */
	public static void trace(int _data)
	{
		FileLogger.log(String.valueOf(_data));
	}


	/** trace l'expression résultant de la construction de l'expression _sExpression.

	 * @param _sExpression expression à construire
	 */
	static public void traceConstruit(String _sExpression)
	{
		traceConstruit(_sExpression, new String[0]);
	}

	/** trace l'expression résultant de la construction de l'expression _sExpression.

	 * @param _sExpression expression à construire
	 * @param _aVars variables utilisées pour la construction
	 */
	static public void traceConstruit(String _sExpression, String... _aVars)
	{
		trace(StringEscaper.substitute(_sExpression,_aVars));
	}

	/** permet d'activer le mécanisme de traces avec le mode par défaut.
	 */
	static public void traceDebut()
	{
		traceDebut(8,"");
	}

	/** permet d'activer le mécanisme de traces avec les choix des types de traces donnés par _nModeTrace.
	 */
	static public void traceDebut( int _nModeTrace )
	{
		traceDebut(_nModeTrace,"");
	}

	/** permet d'activer le mécanisme de traces avec les choix des types de traces donnés par _nModeTrace et dans le fichier donné par _sNomFichier.
	 */
	static public void traceDebut( int _nModeTrace, String _sNomFichier )
	{
		FileLogger.configure(_nModeTrace,_sNomFichier);
	}

	/** arrête le mécanisme de traces.
	 */
	static public void traceFin()
	{
		FileLogger.closeLog();
	}
}
