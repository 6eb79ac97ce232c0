/*
 * Action that replaces, in a string value, each configured variable's name with its value,
 * literally and in the configuration's order, so a later variable also sees text inserted by an
 * earlier one; null and non-string values pass through.
 */
package ru.veldelin.industrial.catalog.util;

import ru.veldelin.industrial.catalog.config.Variable;
import ru.veldelin.industrial.catalog.exe.Application;

public class VariablesAction implements Action {
    public String getName() {
        return "Variables implementor";
    }

    public Object processValue(String name, Object value) {
        if (value == null || !(value instanceof String)) return value;
        for (Variable variable: Application.getConfiguration().getVariables()) {
            value = ((String)value).replace(variable.getName(), variable.getValue());
        }

        return value;
    }
}
