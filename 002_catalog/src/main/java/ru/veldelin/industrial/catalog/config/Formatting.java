/*
 * Pairs the kind of value a column shows (string, time, number or size) with its alignment. Both
 * can be changed after construction, and the pair is saved along with its Field.
 */
package ru.veldelin.industrial.catalog.config;

import java.io.Serializable;

public class Formatting implements Serializable {
  private static final long serialVersionUID = -2591590031068712148L;

  public static enum Type {
    STRING, TIME, NUMBER, SIZE
  }
  
  public static enum Align {
    DEFAULT, LEFT, RIGHT, CENTER
  }
  
  private Type type;
  private Align align;
  
  public Formatting(Type atype, Align aalign) {
    type = atype;
    align = aalign;
  }
  
  public Type getType() {
    return type;
  }
  
  public Align getAlign() {
    return align;
  }

  public void setType(Type atype) {
    type = atype;
  }

  public void setAlign(Align aAlign) {
    align = aAlign;
  }
}
