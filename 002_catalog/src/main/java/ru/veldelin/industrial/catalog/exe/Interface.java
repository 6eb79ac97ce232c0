package ru.veldelin.industrial.catalog.exe;

import java.util.List;
import java.util.Observer;

import ru.veldelin.industrial.catalog.reports.Report;

/**
 * Being an Observer, update is called once per processed unit of progress, and implementations
 * advance their indicator by one step for each call.
 */
public interface Interface extends Observer, ParamsSource {

  public enum MessageType {
   ERROR, INFO
  }
  
  /**
   * Returns the report chosen for saving, or null when none was chosen; it may also set the report
   * file name.
   */
  public Report getReportType(final List<Report> reports);
  
  /**
   * Method runs an application 
   */
  public void run();
  
  /**
   * Sets a file catalogueing progress as maximum value of the interface
   * progress indicator
   *
   * @param maximum
   */
  public void setProgressBarMaximum(final int maximum);
  
  /**
   * Shows a message
   *
   * @param message
   */
  public void showMessage(final String message);
  
  public void showModalMessage(final String message, final MessageType type);

  /**
   * Executes on start parsing method
   */
  public void onParsing();

  /**
   * Executes on start reporting method
   */
  public void onReporting();
  
  /**
   * Executes on finish parsing data
   */
  public void onFinish();
}
