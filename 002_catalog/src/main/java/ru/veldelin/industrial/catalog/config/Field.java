/*
 * Describes one catalog column: a name used for lookup and equality, a display alias, a sort flag,
 * a hidden flag, the ColumnValue class that holds its values, and how it is formatted. It is
 * Serializable so the configuration can save it.
 */
package ru.veldelin.industrial.catalog.config;

import java.io.Serializable;

import ru.veldelin.industrial.catalog.meta.ColumnValue;

public class Field implements Serializable {
  private static final long serialVersionUID = -6371116107633743856L;
  private String name;
  private String alias;
  private boolean sortedBy;
  private boolean hidden = false;
  private Class<? extends ColumnValue<?>> columnType;
  /**
   * Plain string with default alignment until setFormatting replaces it.
   */
  private Formatting formatting = new Formatting(Formatting.Type.STRING, Formatting.Align.DEFAULT);
  
  public Field(String aName, String anAlias, boolean aSortedBy, Class<? extends ColumnValue<?>> aColumnType) {
    name = aName;
    alias = anAlias;
    sortedBy = aSortedBy;
    columnType = aColumnType;
  }
  
  public String getAlias() {
    return alias;
  }

  public Class<? extends ColumnValue<?>> getColumnType() {
    return columnType;
  }

  public String getName() {
    return name;
  }

  public boolean isHidden() {
    return hidden;
  }

  public boolean isSortedBy() {
    return sortedBy;
  }

  public void setAlias(String anAlias) {
    alias = anAlias;
  }

  public void setHidden(boolean aFlag) {
    hidden = aFlag;
  }
  
  public void setSortedBy(boolean aSortedBy) {
    sortedBy = aSortedBy;
  }

  @Override
  public String toString() {
    return name;
  }

  @Override
  public int hashCode() {
    // Hashes the name alone to match equals, so the name must not be null.
    return name.hashCode();
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == null || !(obj instanceof Field)) {
      return false;
    }
    return name.equals(((Field)obj).getName());
  }

  public void setFormatting(Formatting formatting) {
    this.formatting = formatting;
  }

  public Formatting getFormatting() {
    return formatting;
  }
}
