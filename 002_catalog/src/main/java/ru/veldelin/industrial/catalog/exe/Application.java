/*
 * Static coordinator. runApplication creates the application data, chooses a console interface
 * when there are arguments and a GUI otherwise, and reads parser.ini. It loads reports, the data
 * provider and the parsers by class name before handing control to the interface. runParsing makes
 * one catalog line per data item, then starts one daemon worker per parser in a shared thread
 * group. A watcher thread in the same group waits for the workers, then runs catalog actions,
 * builds the report and saves parameters and configuration. cancel interrupts that group, and all
 * state sits in static fields shared by these threads.
 */
package ru.veldelin.industrial.catalog.exe;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.apache.log4j.Logger;

import ru.veldelin.industrial.catalog.config.Configuration;
import ru.veldelin.industrial.catalog.io.INIFileReader;
import ru.veldelin.industrial.catalog.io.IniFile;
import ru.veldelin.industrial.catalog.meta.Catalog;
import ru.veldelin.industrial.catalog.meta.CatalogImpl;
import ru.veldelin.industrial.catalog.parsers.DataParser;
import ru.veldelin.industrial.catalog.parsers.ParserWorker;
import ru.veldelin.industrial.catalog.reports.CSVReport;
import ru.veldelin.industrial.catalog.reports.POIExcelReport;
import ru.veldelin.industrial.catalog.reports.Report;
import ru.veldelin.industrial.catalog.reports.TextReport;
import ru.veldelin.industrial.catalog.util.CatalogAction;

public class Application implements Observer {
  private static final Logger log = Logger.getLogger(Application.class);
  /**
   * Set by runApplication through setApplicationData. Until then every getter that goes through
   * getApplicationData throws.
   */
  private static ApplicationData applData;
  private static final String INI_FILE = "parser.ini"; // Ini file filename
  /**
   * Reset at the start of each parsing run, raised through incErrorsCounter (cancel is one caller)
   * and shown in the final message.
   */
  private static int errorsCounter;
  private static ThreadGroup workThreadGroup;
  /**
   * Seeded into the interface at startup, refreshed from it before each run and report, and stored
   * after a successful run or on quit.
   */
  private static StoredParams storedParams = new StoredParams();
  private static final List<Report> reports = new ArrayList<Report>();
  private static List<DataParser> parsers = new ArrayList<DataParser>();
  private static DataProvider dataProvider;
  private static Catalog catalog;
  /**
   * Set by cancel and read by the watcher to skip reporting. Each run clears it first.
   */
  private static boolean interrupted = false;
  /**
   * Created at class load, so settings.cfg is read before runApplication runs.
   */
  private static Configuration config = new Configuration();
  
  public static synchronized IniFile getIniFile() {
    if (getApplicationData().getIniFile() == null) {
      throw new RuntimeException("Ini file is not set");
    }
    return getApplicationData().getIniFile();
  }

  public static Interface getInterface() throws Exception {
    return getApplicationData().getInterface();
  }

  public static synchronized String getApplicationName() {
    return getApplicationData().getApplicationName();
  }

  public static synchronized String getCopyrightInfo() {
    return getApplicationData().getCopyrightInfo();
  }
  
  public static synchronized void setApplicationData(final ApplicationData value) {
    applData = value;
  }
  
  public static synchronized DataProvider getDataProvider() {
    return getApplicationData().getDataProvider();
  }
  
  public static Catalog getCatalog() {
    return getApplicationData().getCatalog();
  }
  
  public static synchronized ParamsSource getParamsSource() {
    return storedParams;
  }
  
  private static synchronized ApplicationData getApplicationData() {
    if (applData == null) {
      throw new RuntimeException("Application data is not initialized");
    }
    return applData;
  }

  public static synchronized void runParsing() throws Exception {
    interrupted = false;
    errorsCounter = 0;
    // Thrown before the try, so a missing parser list reaches the caller instead of being shown as
    // a modal error.
    if (parsers.isEmpty()) {
      throw new Exception("No parsers are loaded");
    }
    try {
      // Copied first so that the entry point passed to the data provider matches the user's
      // current input.
      storedParams.copyFrom(getInterface());
      getInterface().showMessage("Preparing data for parsing...");
      List<Object> data = dataProvider.getData(storedParams.getEntryPoint());
      final Report report = prepareReporting();
      getInterface().showMessage("Parsing...");
      // One step per item per parser: 10 items and 3 parsers give a maximum of 30.
      getInterface().setProgressBarMaximum(data.size() * parsers.size());
      getInterface().onParsing();
      // Kept in the static field so that the watcher and later runReporting calls use this same
      // catalog. It is cleared so that a rerun starts empty.
      catalog = getCatalog();
      catalog.clear();
      for (Object obj : data) {
        // Each data item gets its line, named by its toString, before any parser thread starts.
        catalog.createCatalogLine(obj.toString());
      }
      final List<ParserWorker> threads = new ArrayList<ParserWorker>();
      workThreadGroup = new ThreadGroup("Parsers");
      // Caps the worker threads and the watcher at the lowest priority.
      workThreadGroup.setMaxPriority(Thread.MIN_PRIORITY);
      int idx = 0;
      for (DataParser parser : parsers) {
        // Each worker gets its parser's position in the list: 0, 1, 2 and so on.
        ParserWorker worker = new ParserWorker(parser, idx++);
        worker.setParseData(data);
        threads.add(worker);
        Thread thread = new Thread(workThreadGroup, worker, parser.getName());
        // Daemon threads do not keep the JVM running once all other threads have ended.
        thread.setDaemon(true);
        thread.start();
      }
      // Waits until only this watcher is left in the group, then builds the report
      Thread watcher = new Thread(workThreadGroup, new Runnable() {
        @Override
        public void run() {
          // Polls once a second; a count of 1 means only this watcher is still alive.
          while (workThreadGroup.activeCount() != 1) {
            try {
              Thread.sleep(1000);
            } catch (InterruptedException e) {
              // Nothing to do
            }
          }
          if (interrupted) {
            return;
          }
          try {
            getInterface().onReporting();
            getInterface().showMessage("Compiling final catalog...");
            getInterface().showMessage("Applying changes");
            getInterface().setProgressBarMaximum(threads.size());
            // Action classes are read from the ini file on every run. With none configured, the
            // catalog goes straight to reporting.
            List<CatalogAction> actions = Application.<CatalogAction>loadSubsystem("Active catalog processors", "Action");
            if (!actions.isEmpty()) {
              CatalogActionsManager manager = CatalogActionsManager.getInstance();
              manager.setActions(actions);
              manager.processCatalog(catalog);
            }
            runReporting(report);
            getInterface().showModalMessage("Finished with " + getErrorCounter() + " errors", Interface.MessageType.INFO);
            // Parameters and configuration are saved only after the report succeeds.
            storedParams.store();
            config.writeConfig();
          } catch (Exception e1) {
            try {
              getInterface().showModalMessage(e1.getMessage(), Interface.MessageType.ERROR);
            } catch (Exception e) {
              log.error("Error in watcher thread", e1);
            }
            log.error("Error in watcher thread", e1);
          } finally {
            try {
              // Runs after success and after an error alike. A cancelled run returns earlier, so
              // it never gets here.
              getInterface().onFinish();
            } catch (Exception e1) {
              log.error("Error in watcher thread", e1);
            }
          }
        }
      }, "Watcher");
      watcher.setDaemon(true);
      watcher.start();
      
    } catch (Exception e) {
      // Setup failures before the watcher starts are shown to the user and end the run, and they
      // do not reach the caller.
      getInterface().showModalMessage(e.getMessage(), Interface.MessageType.ERROR);
      getInterface().onFinish();
    }
  }

  /**
   * Reports on the catalog from the last parsing run and throws if parsing has never run.
   */
  public static void runReporting() throws Exception {
    interrupted = false;
    if (catalog == null) {
      throw new Exception("Catalog was not yet created. Nothing to report.");
    }
    final Report report = prepareReporting();
    runReporting(report);
  }
  
  public static Report prepareReporting() throws Exception {
    // The interface picks one entry from the registered reports; null means none was chosen.
    final Report report = getInterface().getReportType(reports);
    if (report == null) {
      throw new Exception("Report type is not specified");
    }
    return report;
  }
  
  /**
   * Runs on the calling thread and reads the static catalog that runParsing set.
   */
  public static void runReporting(final Report report) throws Exception {
    interrupted = false;
    getInterface().onReporting();
    getInterface().setProgressBarMaximum(catalog.size());
    getInterface().showMessage("Creating report: " + report.getName());
    report.setCatalog(catalog);
    storedParams.copyFrom(getInterface());
    report.createReport(getInterface().getReportFilename());
  }

  /**
   * Does nothing unless a run's thread group exists and still has live threads. A cancel counts as
   * one error.
   */
  public static void cancel() throws Exception {
    if (workThreadGroup != null && workThreadGroup.activeCount() > 0) {
      // Set before the interrupt wakes the watcher, so it sees the cancel.
      interrupted = true;
      workThreadGroup.interrupt();
      log.error("Action was interrupted by user");
      incErrorsCounter();
      getInterface().showModalMessage("Action was interrupted by user", Interface.MessageType.ERROR);
    }
  }

  protected static DataProvider loadDataProvider() throws Exception {
    try {
      // The class named under "Data provider" in "Catalog parameters" must have a public
      // no-argument constructor. Any failure becomes a plain Exception that carries the message.
      return (DataProvider) Class.forName(getIniFile().getParam("Catalog parameters", "Data provider")).newInstance();
    } catch (Exception e) {
      log.error("Error loading data provider", e);
      throw new Exception("Error while loading data provider: " + e.getMessage());
    }
  }

  /**
   * Creates one instance of each class named in the list entry, in list order, and the first
   * failure aborts the whole list. Generic erasure makes the cast unchecked, so a class of the
   * wrong type only fails where an element is used as T.
   */
  public static <T> List<T> loadSubsystem(final String section, final String entry) throws Exception {
    try {
      final List<String> classes = getIniFile().<String>getListParam(section, entry);
      List<T> lst = new ArrayList<T>(classes.size());
      for (String cls : classes) {
        @SuppressWarnings("unchecked")
        T obj = (T) Class.forName(cls).newInstance();
        lst.add(obj);
      }
      return lst;
    } catch (Exception e) {
      log.error("Error loading subsystem", e);
      throw new Exception("Error loading subsystem: " + e);
    }
  }

  public static void runApplication(final String appName, final String info, final String[] args) throws Exception {
    ApplicationData data = new ApplicationDataImpl();
    Application.setApplicationData(data);
    
    data.setApplicationName(appName);
    data.setCopyrightInfo(info);

    // Any argument selects the console interface, which gets all the arguments; with no arguments
    // the GUI opens.
    if (args.length > 0) {
      data.setInterface(new Console(args));
    } else {
      data.setInterface(new GUI(appName));
    }
    
    data.setIniFile(new INIFileReader(INI_FILE));
    data.setCatalog(new CatalogImpl());
    
    // Built-in reports come first, then those listed in the ini file, and getReportType receives
    // them in that order.
    reports.add(new TextReport());
    reports.add(new CSVReport());
    reports.add(new POIExcelReport());
    reports.addAll(Application.<Report>loadSubsystem("Active reports", "Report"));

    dataProvider = loadDataProvider();
    parsers = Application.<DataParser>loadSubsystem("Active parsers", "Parser");
    
    // Puts the stored parameters into the interface before it starts.
    getInterface().copyFrom(storedParams);
    
    getInterface().run();
  }
  
  public static void incErrorsCounter() {
    errorsCounter++;
  }

  public static int getErrorCounter() {
    return errorsCounter;
  }

  public static final void main(final String[] args) throws Exception {
    Application.runApplication("JFilesCatalog 1.1.0", "(c)2005-2006 Dev Team (email: contact@mail.example)", args);
  }

  @Override
  public void update(final Observable o, final Object arg) {
    try {
      getInterface().update(o, arg);
    } catch (Exception e) {
      log.error(e.getMessage(), e);
    }
  }

  /**
   * Saves the same parameters and configuration that a successful parsing run saves.
   */
  public static void quit() throws Exception {
    storedParams.copyFrom(getInterface());
    storedParams.store();
    config.writeConfig();
  }
  
  /**
   * Configuration loads at class load, so a replacement set here changes only what later lookups
   * and saves use.
   */
  public static void setConfiguration(Configuration cfg) {
    Application.config = cfg;
  }
  
  public static Configuration getConfiguration() {
    return config;
  }
}
