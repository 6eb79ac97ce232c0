/*
 * Function Left(n) that keeps the first n characters of a string input; FunctionManager passes the
 * input at index 0 and the integer n at index 1.
 */
package ru.veldelin.industrial.catalog.util;

import java.util.List;

public class LeftFunction implements FunctionInterface {

    public String getName() {
        return "Left";
    }

    public int getParamCount() throws FunctionException {
        return 1;
    }

    public Class getParamType(int paramIndex) throws FunctionException {
        switch (paramIndex){
            case 0: return String.class;
            case 1: return Integer.class;
        }
        throw new FunctionException("Parameter is out of bounds");
    }

    public Object exec(List paramValues) throws FunctionException {

        if (paramValues.size()!=2) throw new FunctionException("Wrong number of parameters");
        Integer positionValue = (Integer) paramValues.get(1);
        // An n larger than the string is clamped to its length, so Left(10) on "abc" returns "abc"
        // instead of throwing.
        if (positionValue > ((String)paramValues.get(0)).length()) positionValue = ((String)paramValues.get(0)).length();
        return ((String)paramValues.get(0)).substring(0, positionValue);

    }
}
