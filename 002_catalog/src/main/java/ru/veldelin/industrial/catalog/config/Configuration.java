/*
 * Holds the catalog's column definitions, variables and an ordered list of sort fields, and saves
 * them as one serialized object in settings.cfg in the working directory. The constructor tries to
 * load that file, and defaultConfiguration builds the columns whenever loading fails. writeConfig
 * saves the current state back. The getters return the live lists, so a caller that changes them
 * changes the configuration itself. Name lookups scan those lists and throw when nothing matches.
 */
package ru.veldelin.industrial.catalog.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import ru.veldelin.industrial.catalog.meta.DoubleValue;
import ru.veldelin.industrial.catalog.meta.StringValue;

public class Configuration implements Serializable {
  private static final long serialVersionUID = -7491587076439892088L;
  private static final Logger log = Logger.getLogger(Configuration.class);
  /**
   * Everything that gets saved sits in this one holder, so reading and writing move a single
   * object and readConfig can swap it in whole.
   */
  private ConfigHolder holder = new ConfigHolder();
  
  private class ConfigHolder implements Serializable {
    private static final long serialVersionUID = 7719436980969658921L;
    private List<Field> fields = new ArrayList<Field>();
    private List<Variable> variables = new ArrayList<Variable>();
    private List<Field> sortFields = new ArrayList<Field>();
  }
  
  public void addField(Field field) {
    holder.fields.add(field);
  }
  
  public void addVariable(Variable var) {
    holder.variables.add(var);
  }
  
  /**
   * Sort order follows the order of calls. The index refers to the fields list at call time, so
   * the field must be added first or get throws IndexOutOfBoundsException. Both lists then share
   * the same Field object.
   */
  public void addSortField(int fieldIndex) {
    holder.sortFields.add(holder.fields.get(fieldIndex));
  }
  
  public List<Field> getFields() {
    return holder.fields;
  }
  
  public List<Variable> getVariables() {
    return holder.variables;
  }

  /**
   * The columns of the demo parsers: file path, size in kilobytes and type, sorted by path.
   */
  public void defaultConfiguration() {
    addField(new Field("File", "File", true, StringValue.class));
    addField(new Field("Size", "Size", false, DoubleValue.class));
    addField(new Field("Type", "Type", false, StringValue.class));
    // Must follow the addField calls, since getFieldByName throws for a name not yet in the list.
    getFieldByName("Size").setFormatting(new Formatting(Formatting.Type.SIZE, Formatting.Align.RIGHT));
    // Index 0 is the File column added first above.
    addSortField(0);
  }

  public List<Field> getSortFields() {
    return holder.sortFields;
  }
  
  /**
   * Overwrites the file on each call. Errors are only logged, so the caller gets no sign that
   * saving failed.
   */
  public void writeConfig() {
    ObjectOutputStream output = null;
    try {
      output = new ObjectOutputStream(new FileOutputStream(SETTINGS_FILENAME));
      output.writeObject(holder);
    } catch (FileNotFoundException e) {
      log.error("Configuration file not found");
      return;
    } catch (IOException e) {
      log.error("Error writing configuration file");
      return;
    } finally {
      if (output != null) {
        try {
          output.close();
        } catch (IOException e) {
          // Ignore if failed to close
        }
      }
    }
  }

  private static final String SETTINGS_FILENAME = "settings.cfg";
  
  /**
   * A missing or unreadable file falls back to defaultConfiguration, which subclasses override
   * with their own fields, variables and sorting.
   */
  public Configuration() {
    if (!readConfig()) {
      defaultConfiguration();
    }
  }
  
  /**
   * Returns true only when a whole holder was deserialized. On any failure the current holder
   * stays as it was, and a ClassNotFoundException returns without logging.
   */
  private boolean readConfig() {
    File file = new File(SETTINGS_FILENAME);
    if (!file.exists()) {
      return false;
    }
    ObjectInputStream input = null;
    try {
      input = new ObjectInputStream(new FileInputStream(file));
      holder = (ConfigHolder) input.readObject();
    } catch (ClassNotFoundException e) {
      return false;
    } catch (FileNotFoundException e) {
      log.error("Configuration file not found");
      return false;
    } catch (IOException e) {
      log.error("Error while reading configuration file");
      return false;
    } finally {
      if (input != null) {
        try {
          input.close();
        } catch (IOException e) {
          // Ignore if failed to close
        }
      }
    }
    return true;
  }

  /**
   * Case-sensitive scan in list order, so with duplicate names the first one wins. An unknown name
   * throws instead of returning null.
   */
  public Field getFieldByName(String name) {
    for (Field fld : holder.fields) {
      if (fld.getName().equals(name)) {
        return fld;
      }
    }
    throw new RuntimeException("Field is not found: " + name);
  }
  
  public Variable getVariableByName(String name) {
    for (Variable var : holder.variables) {
      if (var.getName().equals(name)) {
        return var;
      }
    }
    throw new RuntimeException("Variable is not found: " + name);
  }
}
