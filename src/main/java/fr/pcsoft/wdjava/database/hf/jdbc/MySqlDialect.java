package fr.pcsoft.wdjava.database.hf.jdbc;

import fr.pcsoft.wdjava.database.hf.Describable;
import fr.pcsoft.wdjava.database.hf.Table;
import fr.pcsoft.wdjava.database.hf.Column;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.Iterator;

public class MySqlDialect extends AbstractJdbcAccess implements Describable {

  /**
   * Liste des différentes chaines déclarées dans la classe
   */
  private static final String[] strings = {
      "MySQL",
      ") FROM ",
      "SELECT COUNT(",
      "MySQL",
      "/",
      " LIMIT ",
      ", ",
      "jdbc:mariadb://",
      ", FULLTEXT KEY ",
      ", PRIMARY KEY ",
      ", KEY ",
      "CREATE TABLE ",
      ")",
      "",
      "SELECT ",
      " LIMIT 0",
      "BIGINT AUTO_INCREMENT",
      "FLOAT",
      "DECIMAL(24,6)",
      "TINYINT",
      "DOUBLE",
      "SMALLINT",
      "INT",
      "TINYINT(1)",
      "TINYINT UNSIGNED",
      "INT",
      "VARCHAR(",
      "DATETIME",
      "SMALLINT UNSIGNED",
      "LONGBLOB",
      " NOT NULL",
      " DEFAULT ",
      "BIGINT",
      "DATE",
      "LONGBLOB",
      "LONGTEXT",
      "BIGINT UNSIGNED",
      "TIME",
      "INT UNSIGNED",
      "SELECT * FROM ",
      " WHERE "};

  /**
   * {@inheritDoc}
   *
   * @see fr.pcsoft.wdjava.database.hf.jdbc.AbstractJdbcAccess#qualifyName(java.lang.String)
   */
  @Override
  public String qualifyName(String inputName) {
    return (new StringBuffer(strings[13])).append(inputName).toString();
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
    connectionString.append(strings[7]).append(server);
    // le port n'est ajouté que s'il est renseigné
    if (port > -1) {
      connectionString.append(':').append(port);
    }
    connectionString.append(strings[4]).append(dataBase).append(uid).append(pwd);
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
    StringBuffer sb = new StringBuffer("");
    sb.append(strings[39]).append(columnName);
    sb.append(strings[40]).append(partitionPrefix).append(fileGroup).append(databaseName);
    sb.append(strings[5]).append(minValue).append(strings[6]).append(maxValue);

    return sb.toString();
  }

  /**
   * Renvoie si une colonne est de type autoincrément ou non, en interrogeant les métadonnées du
   * résultat d'une requête sur la table
   *
   * @return si la colonne passée en paramètre est autoincrément
   */
  @Override
  public boolean isAutoIncrement(Table t, Column c) {
    boolean result = false;
    Statement stmt = null;
    try {
      StringBuffer s = new StringBuffer();
      s.append(strings[14]).append(c.getQualifiedName(true, this))
          .append(" FROM ").append(t.getQualifiedName(true, this))
          .append(strings[15]);
      stmt = connection.createStatement();
      stmt.executeQuery(s.toString());
      ResultSetMetaData rsmd = stmt.getResultSet().getMetaData();
      result = rsmd.isAutoIncrement(1);
    } catch (SQLException e1) {
      result = false;
      lastErrorCode = e1.getErrorCode();
      lastErrorMessage = e1.getLocalizedMessage();
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException e1) {
          lastErrorCode = e1.getErrorCode();
          lastErrorMessage = e1.getLocalizedMessage();
        }
      }
    }
    return result;
  }

  /**
   * {@inheritDoc}
   *
   * @see fr.pcsoft.wdjava.database.hf.jdbc.AbstractJdbcAccess#executeUpdate(java.lang.String, int)
   */
  @Override
  public boolean executeUpdate(String q, int rowLimit) {
    if (rowLimit > 0) {
      // la limite de lignes est ajoutée en fin de requête
      q = q + strings[5] + rowLimit;
    }
    return super.executeUpdate(q, rowLimit);
  }

  /**
   * {@inheritDoc}
   *
   * @see fr.pcsoft.wdjava.database.hf.jdbc.AbstractJdbcAccess#buildCreateTable(fr.pcsoft.wdjava.database.hf.Table)
   */
  @Override
  public String[] buildCreateTable(Table aTable) {
    StringBuffer ddl;
    ddl = (new StringBuffer(strings[11]));
    ddl.append(aTable.getQualifiedName(true, this))
        .append("");

    int k = 0;
    // La liste des colonnes à scanner
    Collection<Column> col = aTable.getColumns().values();
    StringBuffer pk = new StringBuffer();
    Column cc;
    boolean hasClef = false;
    for (Iterator<Column> it = col.iterator(); it.hasNext();) {
      cc = it.next();

      // si une colonne ne porte pas un statut virtuel
      if (!cc.isVirtual()) {
        ddl.append(buildColumnDef(aTable, cc));
        ddl.append(strings[6]);
      }

      if (cc.isPrimaryKey()) {
        if (!hasClef) {
          pk.append(strings[9]);
          hasClef = true;
        } else {
          pk.append(strings[10]);
        }
      } else {
        if (cc.isUnique()) {
          if (!hasClef && !aTable.hasPrimaryKey()) {
            pk.append(strings[9]);
            hasClef = true;
          } else {
            pk.append(strings[10]);
          }
        } else {
          if (cc.getIndexType() == 1) {
            pk.append(strings[10]);
          } else {
            if (cc.getIndexType() == 2) {
              pk.append(strings[8]);
            }
          }
        }
      }

      if (cc.isVirtual()) {
        // si la colonne est en mode virtuel
        pk.append(cc.getQualifiedName(true, this)).append("");
        Collection<String> colist = cc.getComponents().keySet();
        k = 0;
        // on définit la liste des colonnes concernées
        for (Iterator<String> ci = colist.iterator(); ci.hasNext();) {
          if (k > 0) {
            pk.append(strings[6]);
          }
          pk.append(ci.next());
          k++;
        }
        pk.append("");
      } else {
        // si ce n'est pas une colonne virtuelle
        if ((cc.isIndexed() || cc.isPrimaryKey())) {
          pk.append("").append(cc.getQualifiedName(true, this));
          int typColonne = cc.getType();
          if ((typColonne == 2 || typColonne == 39) && cc.getSize() > 256) {
            // ici, il faut qualifier une taille

            pk.append("").append(cc.getSize()).append(strings[12]);

          } else {
            pk.append("");
          }
        }
      }
    }

    // raz virgule en trop
    String ddlRech = ddl.toString().trim();
    if (ddlRech.lastIndexOf(',') == ddlRech.length() - 1) {
      ddlRech = ddlRech.substring(0, ddlRech.length() - 1);
    }
    // mise en forme
    ddlRech = ddlRech + pk.toString().trim();
    ddl.setLength(0);
    ddl.append(ddlRech).append("");

    // valeur de retour
    return new String[] {ddl.toString()};
  }

  /**
   * Renvoie le nom du système sur lequel nous sommes en connexion
   * 
   * @return Nom du système cible
   */
  @Override
  public String getProductName() {
    return strings[0];
  }

  /**
   * Construit la chaine de définition d'une colonne d'une table
   * 
   * @param tableCible la table source
   * @param colonneCible la colonne
   * @return chaine de décription d'une colonne à enregistrer dans le DDL
   */
  @Override
  public String buildColumnDef(Table tableCible, Column colonneCible) {

    boolean hasDefaut = true;
    StringBuffer d = new StringBuffer("");
    d.append((colonneCible.getQualifiedName(true, this))).append(" ");

    // Type de colonne
    int typeColonne = colonneCible.getType();
    int taille;

    switch (typeColonne) {
      case 2:
      case 39:
        taille = colonneCible.getSize();
        if (taille > 256) {
          d.append(strings[35]);
          hasDefaut = false;
        } else {
          d.append(strings[26]).append(taille).append("");
        }
        break;
      case 3:
        d.append(strings[21]);
        break;
      case 4:
        d.append(strings[25]);
        break;
      case 5:
        d.append(strings[22]);
        break;
      case 6:
        d.append(strings[17]);
        break;
      case 7:
      case 41:
        d.append(strings[20]);
        break;
      case 9:
        d.append(strings[24]);
        break;
      case 11:
        d.append(strings[37]);
        break;
      case 12:
        d.append(strings[19]);
        break;
      case 14:
        d.append(strings[33]);
        break;
      case 17:
        d.append(strings[18]);
        break;
      case 24:
        // pas de valeur par défaut pour ce type
        hasDefaut = false;
        d.append(strings[32]);
        break;
      case 25:
        d.append(strings[38]);
        break;
      case 26:
        d.append(strings[28]);
        break;
      case 27:
        d.append(strings[36]);
        break;
      case 28:
        d.append(strings[26]).append(colonneCible.getSize()).append("");
        break;
      case 29:
      case 40:
        d.append(strings[34]);
        break;
      case 30:
        d.append(strings[29]);
        break;
      case 34:
        d.append(strings[27]);
        break;
      case 35:
        d.append(strings[22]);
        break;
      case 36:
        d.append(strings[23]);
        break;
      case 37:
        d.append(strings[25]);
        break;
      case 38:
        // pas de valeur par défaut pour ce type
        hasDefaut = false;
        d.append(strings[16]);
        break;
      default:
        break;
    }

    // Valeur par défaut
    if (colonneCible.getDefaultValue() != null && hasDefaut) {
      d.append(strings[31]).append(formatValue(colonneCible, colonneCible.getDefaultValue(), 0));
    } else if (colonneCible.isMandatory()) {
      d.append(strings[30]);
    }
    return d.toString();

  }

  /**
   * Renvoie le nombre de record d'une table fichier
   * 
   * @param fromTable l'objet dataset concerné
   * @param column Nom de la colonne source à scruter
   * @return nombre d'enregistrement ou 0 si la table est vide, -1 en cas d'erreur
   */
  @Override
  public long countRows(Table fromTable, Column column) {
    long nb = -1;
    Statement query = null;
    try {
      StringBuffer rq = new StringBuffer();
      rq.append(strings[2]).append(column.getQualifiedName(true, this)).append(strings[1])
          .append(fromTable.getQualifiedName(true, this));
      query = connection.createStatement();
      query.executeQuery(rq.toString());
      return query.getResultSet().next() ? query.getResultSet().getLong(1) : 0;
    } catch (SQLException err) {
      lastErrorCode = err.getErrorCode();
      lastErrorMessage = err.getLocalizedMessage();
    } finally {
      if (query != null) {
        try {
          query.close();
        } catch (SQLException err) {
          lastErrorCode = err.getErrorCode();
          lastErrorMessage = err.getLocalizedMessage();
          // un échec de fermeture est signalé comme une erreur
          return nb;
        }
      }

    }
    return nb;
  }

  /**
   * Renvoie l'indicateur d'état du datasource, doit etre un codeGestionDataBase
   * 
   * @return code d'état de la dernière opération. 0 success, 1 erreur de clef unique
   */
  @Override
  public int getMode() {
    int code = 99;
    switch (lastErrorCode) {
      case 0:
        code = 0;
        break;

      case 1062:
        code = 1;
        break;

      case 1146:
        code = 70018;
        break;

      case 1054:
        code = 3;
        break;
      default:
        code = 99;
        break;
    }
    return code;
  }

  /**
   * Renvoie si oui ou non le dialecte supporte la notion d'Identity, c'est à dire un compteur
   * automatiquement géré par le SGBD
   * 
   * @return true si le SGBD dispose de cette fonctionnalité, sinon false
   */
  @Override
  public boolean supportsIdentity() {
    return true;
  }


  /**
   * Renvoie le nom du dialecte utilisé
   * 
   * @return le nom du dialecte SQL
   */
  public String getDialectName() {
    return strings[3];
  }

}
