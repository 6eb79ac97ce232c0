/*
 * Function Replace(target, replacement) for a string input, which FunctionManager passes at index
 * 0 ahead of the two string parameters.
 */
package ru.veldelin.industrial.catalog.util;

import java.util.List;

public class ReplaceFunction implements FunctionInterface {

    public String getName() {
        return "Replace";
    }

    public int getParamCount() throws FunctionException {
        return 2;
    }

    public Class getParamType(int paramIndex) throws FunctionException {
        switch (paramIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
        }
        throw new FunctionException("Parameter is out of bounds");
    }

    public Object exec(List paramValues) throws FunctionException {

        if (paramValues.size() != 3) throw new FunctionException("Wrong number of parameters");
        // String.replace matches literally and replaces every occurrence, so Replace(".", ",")
        // turns "1.2.3" into "1,2,3".
        return ((String) paramValues.get(0)).replace((String) paramValues.get(1), (String) paramValues.get(2));

    }
}
