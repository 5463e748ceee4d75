/*
 * Application listener that acts on one event: when the project closes it calls
 * ConnectionRegistry.closeAll; title, memory and charset events are ignored.
 */
package fr.pcsoft.wdjava.database;

import fr.pcsoft.wdjava.core.application.ApplicationListener;

final class ProjectListener
  implements ApplicationListener
{
  @Override
  public void onChangementTitre(String title)
  {
  }

  @Override
  public void onFermetureProjet()
  {
    ConnectionRegistry.closeAll();
  }

  @Override
  public void onLowMemory()
  {
  }

  @Override
  public void onCharsetChanged(String charset)
  {
  }
}
