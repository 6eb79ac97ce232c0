package ru.veldelin.industrial.catalog.exe;

import ru.veldelin.industrial.catalog.io.IniFile;
import ru.veldelin.industrial.catalog.meta.Catalog;

/**
 * A plain mutable holder. Most accessors synchronize on this instance, so values set on one thread
 * are visible to the parser and watcher threads.
 */
public class ApplicationDataImpl implements ApplicationData {
  private String name;
  private String info;
  private IniFile iniFile;
  private Interface userInterface;
  private Catalog catalog;
  private DataProvider dataProvider;
  
  @Override
  public synchronized void setApplicationName(final String value) {
    name = value;
  }
  @Override
  public synchronized String getApplicationName() {
    return name;
  }
  /**
   * Unlike the other accessors, these two are unsynchronized. runApplication sets the value before
   * the interface or any worker thread starts.
   */
  @Override
  public void setCopyrightInfo(final String value) {
    info = value;
  }
  @Override
  public String getCopyrightInfo() {
    return info;
  }
  
  @Override
  public synchronized void setIniFile(final IniFile file) {
    iniFile = file;
  }
  @Override
  public synchronized IniFile getIniFile() {
    return iniFile;
  }

  @Override
  public synchronized void setInterface(final Interface value) {
    userInterface = value;
  }
  @Override
  public synchronized Interface getInterface() {
    return userInterface;
  }
  @Override
  public synchronized void setCatalog(final Catalog value) {
    catalog = value;
  }
  @Override
  public synchronized Catalog getCatalog() {
    return catalog;
  }
  @Override
  public synchronized void setDataProvider(final DataProvider value) {
    dataProvider = value;
  }
  @Override
  public synchronized DataProvider getDataProvider() {
    return dataProvider;
  }
}
