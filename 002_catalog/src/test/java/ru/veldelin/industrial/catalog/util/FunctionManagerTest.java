/*
 * Calls FunctionManager.exec on literal values and checks its results and error messages. Before
 * any test, application data with an empty INIFileReader is installed, and the singleton is used
 * after that. Function names are matched regardless of case, parameters come in parentheses, and
 * string parameters are quoted.
 */
package ru.veldelin.industrial.catalog.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.BeforeClass;
import org.junit.Test;

import ru.veldelin.industrial.catalog.exe.Application;
import ru.veldelin.industrial.catalog.exe.ApplicationDataImpl;
import ru.veldelin.industrial.catalog.io.INIFileReader;

public class FunctionManagerTest {

  @BeforeClass
  public static void emptyIniFile() {
    ApplicationDataImpl data = new ApplicationDataImpl();
    data.setIniFile(new INIFileReader());
    Application.setApplicationData(data);
  }

  private static Object exec(Object value, String function) throws FunctionException {
    return FunctionManager.getInstance().exec(value, function);
  }

  private static void assertFails(Object value, String function, String message) {
    try {
      exec(value, function);
      fail(function + " did not fail");
    } catch (FunctionException e) {
      assertEquals(message, e.getMessage());
    }
  }

  @Test
  public void builtInsTakeTheirParameters() throws Exception {
    // "Left", "LEFT" and "replaceall" all resolve, and Left with a count larger than the value
    // returns the whole value ("ab" for 10).
    assertEquals("abc", exec("abcdef", "Left(3)"));
    assertEquals("ab", exec("ab", "LEFT(10)"));
    // replaceall changes every occurrence, so both "a"s of "abcabc" become "x".
    assertEquals("xbcxbc", exec("abcabc", "replaceall(\"a\", \"x\")"));
    assertEquals("ABC", exec("abc", "Uppercase()"));
    // Trim removes spaces at both ends but keeps the inner one.
    assertEquals("a b", exec("  a b ", "Trim()"));
  }

  @Test
  public void syntaxAndParameterErrors() {
    // Syntax checks come first: no parentheses, or a name that starts with a digit, fail before
    // any lookup of the name.
    assertFails("abc", "Left 3", "Incorrect function syntax");
    assertFails("abc", "1Left(3)", "Incorrect function syntax");
    // An unknown name is reported in lower case, as the lookup saw it.
    assertFails("abc", "Right(3)", "Unknown function: right");
    assertFails("abc", "Left(x)", "Left(x): error in function parameters");
    // A well-formed call still fails when the value is not a string, and the message names the
    // value's class.
    assertFails(Double.valueOf(1), "Left(3)", "Function left is not applicable for class java.lang.Double");
  }
}
