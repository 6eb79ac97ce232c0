package ru.veldelin.industrial.catalog.config;

import java.io.Serializable;

/**
 * A named text value that VariablesAction puts in place of its name. The description is shown as
 * its alias in the options dialog, where only the value can be edited.
 */
public class Variable implements Serializable {
  private static final long serialVersionUID = 4520373436174810321L;
  private String name;
  private String alias;
  private String value;

  public Variable(String aName, String anAlias, String aValue) {
    name = aName;
    alias = anAlias;
    value = aValue;
  }

  public String getName() {
    return name;
  }

  public String getAlias() {
    return alias;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String aValue) {
    value = aValue;
  }
}
