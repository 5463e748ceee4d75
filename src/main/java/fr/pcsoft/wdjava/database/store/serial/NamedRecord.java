/*
 * Adds a name and a comment, both empty by default, to a base record, and externalizes them after
 * the base record's fields, so reading must follow the same order.
 */
package fr.pcsoft.wdjava.database.store.serial;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class NamedRecord extends BaseRecord {

  /**
   * Nom de l'element représenté par l'enregistrement
   */
  private String name = "";

  /**
   * Description de l'élément
   */
  private String comment = "";

  public NamedRecord(long id) {
    super(id);
  }

  public void setName(String name) {
    this.name = name;
  }

  public final void setComment(String comment) {
    this.comment = comment;
  }

  public String getName() {
    return name;
  }

  public final String getComment() {
    return comment;
  }

  @Override
  public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
    super.readExternal(input);
    // Read in the order writeExternal writes them: base fields, then name, then comment.
    this.name = input.readUTF();
    this.comment = input.readUTF();
  }


  @Override
  public void writeExternal(ObjectOutput output) throws IOException {
    super.writeExternal(output);
    // Name and comment must be non-null here, since writeUTF rejects null.
    output.writeUTF(name);
    output.writeUTF(comment);
  }

}
