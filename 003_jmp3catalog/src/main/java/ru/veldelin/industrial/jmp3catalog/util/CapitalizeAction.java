/*
 * Upper-cases the first letter of words in selected catalog columns. The column list and the extra
 * word-separator characters are read from the "Capitalize processor" ini section when the action
 * is built.
 */
package ru.veldelin.industrial.jmp3catalog.util;

import java.util.List;

import ru.veldelin.industrial.catalog.exe.Application;
import ru.veldelin.industrial.catalog.io.IniFile;
import ru.veldelin.industrial.catalog.util.Action;
import ru.veldelin.industrial.catalog.util.UtilException;

public class CapitalizeAction implements Action {

    /**
     * Characters after which the next character is upper-cased, in addition to a space; a missing
     * setting becomes empty so that indexOf below still works.
     */
    private String chars = "";
    private List columns;

    public CapitalizeAction() throws UtilException {
        try {
            IniFile iniFile = Application.getIniFile();
            chars = iniFile.getParam("Capitalize processor", "Characters");
            if (chars == null) {
                chars = "";
            }
            columns = iniFile.getListParam("Capitalize processor", "Columns");
        } catch (Exception e) {
            throw new UtilException("Error loading Capitalize action: " + e.getMessage());
        }
    }

    public String getName() {
        return "Capitalize first letters processor";
    }

    /**
     * Other columns and non-String values come back unchanged. Letters are only ever upper-cased
     * and the rest keep their case: with Characters "-", "rock-n roll" becomes "Rock-N Roll".
     */
    public Object processValue(String columnName, Object value) {
        if (!(value instanceof String)) {
            return value;
        }
        if (columns.indexOf(columnName) == -1) {
            return value;
        }
        StringBuilder result = new StringBuilder("");
        String val = value.toString();
        for (int i = 0; i < val.length(); i++) {
            // result is empty only when i is 0, so this branch upper-cases the first character.
            if (result.length() == 0) {
                result.append(String.valueOf(val.charAt(i)).toUpperCase());
                continue;
            }
            if (i > 0 && chars.indexOf(val.charAt(i - 1)) > -1) {
                result.append(String.valueOf(val.charAt(i)).toUpperCase());
                continue;
            }
            if (i > 0 && String.valueOf(val.charAt(i - 1)).equals(" ")) {
                result.append(String.valueOf(val.charAt(i)).toUpperCase());
                continue;
            }
            result.append(val.charAt(i));
        }
        return result.toString();
    }
}
