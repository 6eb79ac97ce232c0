package ru.veldelin.industrial.jmp3catalog.util;

import java.util.List;

import ru.veldelin.industrial.catalog.util.FunctionException;
import ru.veldelin.industrial.catalog.util.FunctionInterface;

public class PrefixFunction implements FunctionInterface {

    public String getName() {
        return "Prefix";
    }

    public int getParamCount() throws FunctionException {
        return 2;
    }

    public Class getParamType(int num) throws FunctionException {
        if (num < 0 || num > getParamCount()) {
            throw new FunctionException("Wrong function parameter");
        }
        return String.class;
    }

    /**
     * Remove a matching prefix from the start of the string and append the replacement to its end.
     * If the string doesn't start with the prefix, it is returned trimmed.
     *
     * @param list parameters - string, prefix, replacement
     * @return string with moved prefix
     * @throws FunctionException wrong number of parameters
     */
    public Object exec(List list) throws FunctionException {
        if (list.size() != 3) {
            throw new FunctionException("Wrong number of parameters");
        }
        // Only the first parameter may be null; null search or replacement throws on toString.
        if (list.get(0) == null) {
            return null;
        }
        String value = list.get(0).toString();
        String search = list.get(1).toString();
        String replace = list.get(2).toString();
        // The test ignores case, but the rest of the value keeps its case. E.g. "The Beatles" with
        // search "the " and replacement ", The" gives "Beatles, The". The result is trimmed either
        // way.
        if (value.toLowerCase().startsWith(search.toLowerCase())) {
            value = value.substring(search.length()) + replace;
        }
        return value.trim();
    }
}
