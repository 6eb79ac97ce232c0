/*
 * Lists every regular file below a directory, depth first, by calling itself for each
 * subdirectory.
 */
package ru.veldelin.industrial.catalog.demo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ru.veldelin.industrial.catalog.exe.DataProvider;

/**
 * Demo data provider: every file under the given directory, its subdirectories included.
 */
public class FilesDataProvider implements DataProvider<Object> {

  public List<Object> getData(Object path) throws Exception {
    // The argument is used through toString, so both a path String and a File work. Anything that
    // does not name an existing directory is refused.
    if (path == null || !new File(path.toString()).isDirectory()) {
      throw new Exception("Only directories are allowed");
    }
    List<Object> files = new ArrayList<Object>();
    File[] list = new File(path.toString()).listFiles();
    // listFiles gives null on an I/O error, and such a directory then adds nothing.
    if (list != null) {
      for (File entry : list) {
        if (entry.isDirectory()) {
          files.addAll(getData(entry));
        } else {
          files.add(entry);
        }
      }
    }
    return files;
  }
}
