/*
 * Action that rewrites a field's value by running the function calls listed for that field in the
 * "Functions processor" section of the ini file. The constructor reads one list per configured
 * field. processValue runs that list through FunctionManager in order, repeats whole passes while
 * the value keeps changing without growing, and then drops the calls that failed, so later values
 * of that field no longer try them. A load failure counts an error and stops construction.
 */
package ru.veldelin.industrial.catalog.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import ru.veldelin.industrial.catalog.config.Configuration;
import ru.veldelin.industrial.catalog.config.Field;
import ru.veldelin.industrial.catalog.exe.Application;
import ru.veldelin.industrial.catalog.io.IniFile;

public class FunctionsAction implements Action {

    private Map<String, List<String>> functions = new HashMap<String, List<String>>();
    private static final Logger log = Logger.getLogger(FunctionsAction.class);

    public FunctionsAction() throws UtilException {
        try {
            Configuration configuration = Application.getConfiguration();
            IniFile iniFile = Application.getIniFile();

            for (Field field: configuration.getFields()) {
                // Fields without an entry get no list, and their values pass through unchanged.
                List<String> fieldFunctions = iniFile.getListParam("Functions processor", field.getName());
                if (fieldFunctions != null) {
                    functions.put(field.getName(), fieldFunctions);
                }
            }
        }
        catch (Exception e) {
            log.error(e.getMessage(), e);
            Application.incErrorsCounter();
            throw new UtilException("Error loading functions processor");
        }
    }

    public String getName() {
        return "Functions processor";
    }

    public Object processValue(String name, Object value) {
        if (value == null) return value;

        List<String> wrongFunctions = new ArrayList<String>();

        if (functions.keySet().contains(name)) {
            // The loop ends when a whole pass leaves the value equal to the one before it, or makes
            // it longer: a value that grows with each pass would never settle.
            Object previousValue = value;
            // apply the field's functions repeatedly until the value stops changing
            do {
                previousValue = value;
                for (String functionText: functions.get(name)) {
                    try {
                        // A failing call leaves the value as it was and is recorded; the remaining
                        // calls in the list still run.
                        value = FunctionManager.getInstance().exec(value, functionText);
                    } catch (Exception e) {
                        log.error(e.getMessage(), e);
                        wrongFunctions.add(functionText);
                    }

                }
            }
            while (!previousValue.equals(value) && value.toString().length() <= previousValue.toString().length());
            for (String wf: wrongFunctions) functions.get(name).remove(wf);
        }
         return value;
    }
}
