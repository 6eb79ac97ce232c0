/*
 * Supplies a list of T for an arbitrary argument object; failures propagate as exceptions.
 */
package ru.veldelin.industrial.catalog.exe;

import java.util.List;

public interface DataProvider<T> {

  List<T> getData(Object o) throws Exception;

}
