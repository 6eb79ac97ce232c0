package ru.veldelin.industrial.catalog.exe;

import ru.veldelin.industrial.catalog.io.IniFile;
import ru.veldelin.industrial.catalog.meta.Catalog;

/**
 * Shared holder that Application reads through getApplicationData. It must be installed before any
 * getter there, or those calls throw RuntimeException.
 */
public interface ApplicationData {
  void setApplicationName(final String value);
  String getApplicationName();
  void setCopyrightInfo(final String value);
  String getCopyrightInfo();
  void setIniFile(final IniFile file);
  IniFile getIniFile();
  void setInterface(final Interface value);
  Interface getInterface();
  void setCatalog(final Catalog value);
  Catalog getCatalog();
  void setDataProvider(final DataProvider value);
  DataProvider getDataProvider();
}
