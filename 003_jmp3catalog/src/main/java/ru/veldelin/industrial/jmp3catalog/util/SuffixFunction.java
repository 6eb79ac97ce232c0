/*
 * A catalog function named "Suffix" that takes a value, a suffix and a replacement, and swaps a
 * trailing match of the suffix for the replacement.
 */
package ru.veldelin.industrial.jmp3catalog.util;

import java.util.List;

import ru.veldelin.industrial.catalog.util.FunctionException;
import ru.veldelin.industrial.catalog.util.FunctionInterface;

public class SuffixFunction implements FunctionInterface {

    public String getName() {
        return "Suffix";
    }

    public int getParamCount() throws FunctionException {
        return 2;
    }

    public Class getParamType(int num) throws FunctionException {
        if (num < 0 || num > getParamCount()) {
            throw new FunctionException("Wrong param number");
        }
        return String.class;
    }

    public Object exec(List list) throws FunctionException {
        if (list.size() != 3) {
            throw new FunctionException("Wrong number of parameters");
        }
        if (list.get(0) == null) {
            return null;
        }
        String value = list.get(0).toString();
        String search = list.get(1).toString();
        String replace = list.get(2).toString();
        // The match ignores case, but the replacement is used as given: ("Beatles, The", ", the",
        // "") gives "Beatles". A value that does not match is only trimmed, and a null value gives
        // null.
        if (value.toLowerCase().endsWith(search.toLowerCase())) {
            value = value.substring(0, value.length() - search.length()) + replace;
        }
        return value.trim();
    }
}
