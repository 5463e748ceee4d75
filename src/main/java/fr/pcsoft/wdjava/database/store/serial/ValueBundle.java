package fr.pcsoft.wdjava.database.store.serial;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class ValueBundle implements Externalizable {
  private static final long serialVersionUID = 8603198793102410886L;
  /**
   * Valeurs à mémoriser
   */
  private transient Object[] values;

  /**
   * Indicateur d'état de réception des valeurs
   */
  private transient boolean ready = false;

  /**
   * Indicateur d'état de modification
   */
  private transient boolean modified = false;

  /**
   * Indicateur d'état de verouillage
   */
  private transient boolean locked = false;

  /**
   * @param locked the locked to set
   */
  public final void setLocked(boolean locked) {
    this.locked = locked;
  }

  /**
   * @param values the values to set
   */
  public final void setValues(Object[] values) {
    this.values = values;
  }

  /**
   * @return the ready
   */
  public final boolean isReady() {
    return ready;
  }

  /**
   * @param modified the modified to set
   */
  public final void setModified(boolean modified) {
    this.modified = modified;
  }

  /**
   * @return the locked
   */
  public final boolean isLocked() {
    return locked;
  }

  /**
   * @param ready the ready to set
   */
  public final void setReady(boolean ready) {
    this.ready = ready;
  }

  /**
   * @return the values
   */
  public final Object[] getValues() {
    return values;
  }

  /**
   * @return the modified
   */
  public final boolean isModified() {
    return modified;
  }

  /**
   * {@inheritDoc}
   * 
   * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
   */
  @Override
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    int l = in.readInt();
    if (l >= 0) {
      this.values = new Object[l];
      for (int i = 0; i < l; i++) {
        try {
          this.values[i] = in.readObject();
        } catch (IOException err) {
          throw err;
        }
      }
    } else {
      this.values = null;
    }
    this.modified = in.readBoolean();
    this.ready = in.readBoolean();
    this.locked = in.readBoolean();
  }

  /**
   * {@inheritDoc}
   * 
   * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
   */
  @Override
  public void writeExternal(ObjectOutput out) throws IOException {
    int l = -1;
    if (this.values != null) {
      l = this.values.length;
    }
    out.writeInt(l);
    if (this.values != null) {

      for (int i = 0; i < l; i++) {
        try {
          out.writeObject(this.values[i]);
        } catch (IOException err) {
          throw err;
        }
      }
    }
    out.writeBoolean(this.modified);
    out.writeBoolean(this.ready);
    out.writeBoolean(this.locked);
    out.flush();
  }
}
