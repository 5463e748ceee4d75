package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Classe de base abstraite d'une exception
 */
public abstract class WDException2 extends Exception
{
  private String detail = null;

  /**
   * Constructeur d'une WDException2
   * 
   * @param msg
   *          message associé à l'exception
   */
  public WDException2(String msg)
  {
    super(msg == null ? "" : msg);
  }

  /**
   * Constructeur d'une WDException2
   * 
   * @param msg
   *          message associé à l'exception
   * @param detail
   *          information complémentaire sur l'erreur
   */
  public WDException2(String msg, String detail)
  {
    super(msg);
    this.detail = detail;
  }

  /**
   * <code>int getErrorCode() ;</code>
   * <p>
   * Permet de renvoyer à l'utilisateur le code d'erreur associée à l'exception
   * 
   * @return code d'erreur
   */
  public int getErrorCode()
  {
    return 0;
  }

  /**
   * <code>long getErrorLong() ;</code>
   * <p>
   * Permet de renvoyer à l'utilisateur un code entier large (type long) d'erreur
   * associée à l'exception
   * 
   * @return code d'erreur
   */
  public long getErrorLong()
  {
    return 0;
  }

  /**
   * WDObjet en cause dans la génération de l'exception
   * 
   * @return objet en cause, null par défaut
   */
  public WDObjet getWDObjet()
  {
    return null;
  }

  /**
   * <code>String getErrorText() ;</code>
   * <p>
   * Permet de renvoyer à l'utilisateur un texte supplémentaire associée à l'exception
   * 
   * @return texte associé à l'exception
   */
  public String getErrorText()
  {
    return "";
  }

  /**
   * 
   * <code>boolean isWarning() ;</code>
   * <p>
   * Permet de savoir si l'utilisateur est en train de manipuler une simple erreur ou
   * un warning
   * 
   * @return true si warning / false sinon (par défaut)
   */
  public boolean isWarning()
  {
    return false;
  }

  /**
   * 
   * <code>boolean isFatal() ;</code>
   * <p>
   * Permet de savoir si l'erreur associée à l'exception est fatale ou non
   * 
   * @return true dans le cas d'une erreur fatale / false si simple
   *         alerte (par défaut)
   */
  public boolean isFatal()
  {
    return false;
  }

  /**
   * <code>String getErrorName() ;</code>
   * <p>
   * Permet de renvoyer à l'utilisateur un nom supplémentaire associée à l'exception
   * 
   * @return nom associé à l'exception, vide si sans objet
   */
  public String getErrorName()
  {
    return "";
  }

  /**
   * Permet de renvoyer à l'utilisateur un code entier d'erreur associée à l'exception
   * 
   * @return code d'erreur
   */
  public int getErrorInt()
  {
    return 0;
  }

  /**
   * Permet de renvoyer à l'utilisateur un code réel d'erreur associée à l'exception
   * 
   * @return code d'erreur
   */
  public double getErrorDouble()
  {
    return 0.0;
  }

  /**
   * Information complémentaire permettant de qualifier l'erreur
   * 
   * @return information complémentaire, vide si aucune
   */
  public String getDetail()
  {
    return detail != null ? detail : "";
  }

}
