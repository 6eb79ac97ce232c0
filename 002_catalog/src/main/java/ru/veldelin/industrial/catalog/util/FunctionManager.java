/*
 * Holds the named string functions a configuration can call and runs one call, written as text
 * such as replace("a", "b"), against an input value. The constructor registers five built-in
 * functions, then one per class name listed in the ini file, keyed by lower-cased name, and
 * getInstance builds this map once for all callers. exec parses the call text and checks the
 * input's type. It then builds a parameter regex from the function's declared types and hands the
 * input plus the parsed arguments to the function.
 */
package ru.veldelin.industrial.catalog.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

import ru.veldelin.industrial.catalog.exe.Application;

public class FunctionManager {

    private Map<String, FunctionInterface> functions = new HashMap<String, FunctionInterface>();

    private static FunctionManager instance = null;

    private static final Logger log = Logger.getLogger(FunctionManager.class);

    private FunctionManager() throws FunctionException {
        try {
            functions.put("left", getFunctionByClass(LeftFunction.class));
            functions.put("replace", getFunctionByClass(ReplaceFunction.class));
            functions.put("replaceall", getFunctionByClass(ReplaceAllFunction.class));
            functions.put("uppercase", getFunctionByClass(UppercaseFunction.class));
            functions.put("trim", getFunctionByClass(TrimFunction.class));
            // Configured functions are put after the built-ins, so one whose lower-cased name
            // equals a built-in key replaces it; any failure aborts construction, getInstance
            // throws and leaves instance null, so the next call tries again.
            for (String className: Application.getIniFile().getListParam("Active functions", "Function")) {
                FunctionInterface fi = getFunctionByClass(className);
                functions.put(fi.getName().toLowerCase(), fi);
            }
        } catch (Exception e) {
            log.error("Error loading functions", e);
            throw new FunctionException("Error loading functions: " + e.getMessage());
        }
    }

    public static synchronized FunctionManager getInstance() throws FunctionException {
        if (instance == null) instance = new FunctionManager();
        return instance;
    }


    public static FunctionInterface getFunctionByClass(String className) throws FunctionException {
        FunctionInterface fi = null;
        try {
            // The named class must be loadable and have a no-argument constructor that newInstance
            // can call, otherwise a FunctionException is thrown.
            Class<? extends FunctionInterface> functionClass = (Class<? extends FunctionInterface>) Class.forName(className);
            fi = functionClass.newInstance();
        }
        catch (Exception e) {
            log.error("Error loading functions", e);
            throw new FunctionException("Error loading function: " + e.getMessage());
        }
        return fi;
    }

    public static FunctionInterface getFunctionByClass(Class clClass) throws FunctionException {
        FunctionInterface fi = null;
        try {
            fi = (FunctionInterface) clClass.newInstance();
        }
        catch (Exception e) {
            log.error("Error loading functions", e);
            throw new FunctionException("Error loading function from class: " + e.getMessage());
        }
        return fi;
    }

    public Object exec(Object inputValue, String functionText) throws FunctionException {

        // The name must start with a letter; the reluctant name stops at the first "(" and group 2
        // takes everything up to the final ")", so for left(5) the name is left and the parameters
        // are 5.
        Matcher functionMatcher = Pattern.compile("([a-zA-Z][a-zA-Z0-9]*?)\\((.*)\\)").matcher(functionText);
        if (!functionMatcher.matches()) {
            throw new FunctionException("Incorrect function syntax");
        }

        String functionName = functionMatcher.group(1).toLowerCase();
        if (!functions.keySet().contains(functionName)) {
            throw new FunctionException("Unknown function: "+functionName);
        }
        String parameters = functionMatcher.group(2);

        FunctionInterface fi = functions.get(functionName);
        Class paramType;
        // Index 0 is always the input value; parsed arguments follow at indexes 1 to
        // getParamCount().
        List paramValues = new ArrayList(fi.getParamCount());
        paramValues.add(inputValue);

        String paramPattern="";
        // The input's runtime class must equal the type declared for index 0 exactly, so an
        // Integer input to a String function is rejected here.
        if (fi.getParamType(0) != (inputValue.getClass())) throw new FunctionException("Function " + functionName + " is not applicable for " + inputValue.getClass());

        // build a regex with one capturing group per declared parameter
        for (int j=1; j<=fi.getParamCount(); j++) {
            paramType = fi.getParamType(j);
            // Arguments after the first are preceded by a comma with optional spaces, so Left
            // builds ([0-9]{1,8}) and Replace builds "(.*)"[ ]*,[ ]*"(.*)"; a zero-parameter
            // function gets an empty pattern, which only empty parentheses satisfy.
            if (j>1 && j<=fi.getParamCount()) {
                paramPattern += "[ ]*,[ ]*";
            }
            if (paramType == String.class) {
                paramPattern += "\"(.*)\"";
            }
            if (paramType == Integer.class) {
                paramPattern += "([0-9]{1,8})";
            }

        }
        // String.matches needs the whole parameter text to fit, so extra text or a missing quote
        // fails before any value is read.
        if (!parameters.matches(paramPattern)) {
            throw new FunctionException(functionText + ": " + "error in function parameters");
        }

        Matcher paramMatcher = Pattern.compile(paramPattern).matcher(parameters);
        // Group i holds argument i; Integer arguments have at most eight digits, so
        // Integer.valueOf cannot overflow.
        if (paramMatcher.find()) {
            for (int i=1; i<=fi.getParamCount(); i++) {
                paramType = fi.getParamType(i);

                if (paramType == String.class) {
                    paramValues.add(paramMatcher.group(i));
                }

                if (paramType == Integer.class) {
                    paramValues.add(Integer.valueOf(paramMatcher.group(i)));
                }
            }
        }

        // The function's result becomes the new value the caller keeps.
        return fi.exec(paramValues);
    }
}
