/*
 * Zero-argument function Trim that strips leading and trailing whitespace from a string input;
 * only index 0, the input, has a type, and exec expects a list holding just that input.
 */
package ru.veldelin.industrial.catalog.util;

import java.util.List;

public class TrimFunction implements FunctionInterface {

    public String getName() {
        return "Trim";
    }

    public int getParamCount() throws FunctionException {
        return 0;
    }

    public Class getParamType(int i) throws FunctionException {
        if (i != 0) {
            throw new FunctionException("Wrong parameter");
        }
        return String.class;
    }

    public Object exec(List list) throws FunctionException {
        if (list == null || list.size() != 1) {
            throw new FunctionException("Wrong parameters");
        }
        return ((String)list.get(0)).trim();
    }
}
