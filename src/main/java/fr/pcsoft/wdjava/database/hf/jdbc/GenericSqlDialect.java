package fr.pcsoft.wdjava.database.hf.jdbc;

import fr.pcsoft.wdjava.database.hf.Describable;
import fr.pcsoft.wdjava.database.hf.Table;
import fr.pcsoft.wdjava.database.hf.Column;

import java.util.Iterator;
import java.util.Set;

public class GenericSqlDialect extends AbstractJdbcAccess implements Describable {

  /**
   * Liste des différentes chaines déclarées dans la classe
   */
  private static final String[] strings;

  /**
   * Décode une chaîne par un XOR avec une clé cyclique de cinq valeurs
   * 
   * @param t les caractères à décoder
   * @return la chaîne décodée
   */

  private static String decodeString(char[] t) {
    int xorMask;
    int l = t.length;
    for (int i = 0; l > i; i++) {
      switch (i % 5) {
        case 0:
          xorMask = 117;
          break;
        case 1:
          xorMask = 45;
          break;
        case 2:
          xorMask = 53;
          break;
        case 3:
          xorMask = 59;
          break;
        default:
          xorMask = 52;
          break;

      }
      t[i] ^= xorMask;
    }
    return new String(t).intern();
  }


  /**
   * Convertit la chaine en tableau de caractères, le premier caractère étant XORisé à 52 lorsque
   * la chaine compte moins de deux caractères
   * 
   * @param baseChaine la chaine à traiter
   * @return le tableau des caractères
   */
  private static char[] toXorChars(String baseChaine) {
    char[] t = baseChaine.toCharArray();

    if (t.length < 2) {
      t[0] ^= 52;
    }
    return t;
  }

  static {
    int indice = 0;
    indice++;
    strings = new String[6];
    strings[indice - 1] = decodeString(toXorChars(""));
    indice++;
    strings[indice - 1] = decodeString(toXorChars(""));
    indice++;
    strings[indice - 1] = decodeString(toXorChars(""));
    indice++;
    strings[indice - 1] = decodeString(toXorChars(""));
    indice++;
    strings[indice - 1] = decodeString(toXorChars(""));
    indice++;
    strings[indice - 1] = decodeString(toXorChars(""));
  }

  /**
   * {@inheritDoc}
   *
   * @see fr.pcsoft.wdjava.database.hf.jdbc.AbstractJdbcAccess#qualifyName(java.lang.String)
   */
  @Override
  public String qualifyName(String inputName) {
    return null;
  }

  /**
   * Renvoie la chaine de connexion propre au dialecte utilisé
   *
   * @param server adresse vers la table désirée
   * @param dataBase base de donnée à utiliser
   * @param uid l'identifiant de connexion
   * @param pwd le mot de passe de connexion
   * @return chaine de connexion
   */
  @Override
  public String buildConnectionString(String server, String dataBase, String uid, String pwd,
      int port) {
    StringBuffer connectionString = new StringBuffer("");
    connectionString.append(strings[3]).append(server);
    connectionString.append(strings[5]).append(dataBase).append(uid).append(pwd)
        .append(strings[4]).append(port).append(strings[2]);
    return connectionString.toString();
  }

  /**
   * {@inheritDoc}
   *
   * @see fr.pcsoft.wdjava.database.hf.jdbc.AbstractJdbcAccess#buildRangeDdl(java.lang.String,
   *      java.lang.String, java.lang.String, java.lang.String, long, long, java.lang.String,
   *      boolean)
   */
  @Override
  public String buildRangeDdl(String columnName, String partitionPrefix, String fileGroup,
      String databaseName, long minValue, long maxValue, String schemaName, boolean increment) {
    return null;
  }

  /**
   * {@inheritDoc}
   *
   * @see fr.pcsoft.wdjava.database.hf.jdbc.AbstractJdbcAccess#isAutoIncrement(fr.pcsoft.wdjava.database.hf.Table,
   *      fr.pcsoft.wdjava.database.hf.Column)
   */
  @Override
  public boolean isAutoIncrement(Table inputTable, Column inputColumn) {
    // Pas implémenté dans ce dialecte
    return false;

  }

  /**
   * {@inheritDoc}
   *
   * @see fr.pcsoft.wdjava.database.hf.jdbc.AbstractJdbcAccess#buildCreateTable(fr.pcsoft.wdjava.database.hf.Table)
   */
  @Override
  public String[] buildCreateTable(Table aTable) {
    // Pas implémenté dans ce dialecte
    return null;
  }

  /**
   * Renvoie le nom du système sur lequel nous somme en connexion
   * 
   * @return Nom du système cible
   */
  @Override
  public String getProductName() {
    return strings[1];
  }

  /**
   * Construit la liste des noms de colonnes de la table
   * 
   * @param aTable la table à traiter
   * @return la liste des colonnes
   */
  @Override
  public String buildColumnList(Table aTable) {
    StringBuffer sb = new StringBuffer(" ");
    int k = 0;
    Set<String> cols = aTable.getColumns().keySet();
    for (Iterator<String> it = cols.iterator(); it.hasNext();) {
      if (k > 0) {
        sb.append("");
      }
      sb.append("");
      sb.append(it.next()).append("");
      k++;
    }
    return sb.toString();
  }

  /**
   * Construit la chaine de définition d'une colonne, important pour la création de table
   * 
   * @param t la table
   * @param inputColumn la colonne
   * @return chaine destinée à la création d'une colonne avec ses attributs
   */
  @Override
  public String buildColumnDef(Table t, Column inputColumn) {
    // Pas prévu dans ce dialecte
    return null;
  }

  /**
   * Renvoie le nombre de record d'une table fichier ; toujours 0 dans ce dialecte
   * 
   * @param dataSet l'objet dataset concerné
   * @param nomColonneSource Nom de la colonne source à scruter
   * @return 0
   */
  @Override
  public long countRows(Table dataSet, Column nomColonneSource) {
    return 0;
  }

  /**
   * Renvoie l'indicateur d'état du datasource ; toujours 0 dans ce dialecte
   * 
   * @return 0
   */
  @Override
  public int getMode() {
    return 0;
  }

  /**
   * Renvoie si oui ou non le dialecte supporte la notion d'Identity, c'est à dire un compteur
   * automatiquement géré par le SGBD
   * 
   * @return true si le SGBD dispose de cette fonctionnalité, sinon false
   */
  @Override
  public boolean supportsIdentity() {
    return false;
  }

  /**
   * Renvoie le nom du dialecte utilisé
   * 
   * @return le nom du dialecte SQL
   */
  public String getDialectName() {
    return strings[0];
  }

}
