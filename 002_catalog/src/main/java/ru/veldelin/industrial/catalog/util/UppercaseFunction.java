/*
 * Zero-argument function UpperCase that converts a string input to upper case; only index 0, the
 * input, has a declared type, and exec accepts a list holding exactly that input.
 */
package ru.veldelin.industrial.catalog.util;

import java.util.List;

public class UppercaseFunction implements FunctionInterface {

    public String getName() {
        return "UpperCase";
    }

    public int getParamCount() throws FunctionException {
        return 0;
    }

    public Class getParamType(int paramIndex) throws FunctionException {
        switch (paramIndex){
            case 0: return String.class;
        }
        throw new FunctionException("Parameter is out of bounds");
    }

    public Object exec(List paramValues) throws FunctionException {
        if (paramValues == null || paramValues.size() != 1) {
            throw new FunctionException("Wrong parameters");
        }
        // toUpperCase without an argument uses the default locale's rules.
        return ((String)paramValues.get(0)).toUpperCase();
    }
}
