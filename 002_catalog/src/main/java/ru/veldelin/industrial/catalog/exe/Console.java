/*
 * Command-line front end: run prints a banner, then either the usage text or parses the arguments
 * into a key-to-value map, starts Application.runParsing and polls a volatile flag each second
 * until onFinish sets it. update prints one dot for each new ten percent of the total given to
 * setProgressBarMaximum, and getReportType matches the -r value against report extensions.
 */
package ru.veldelin.industrial.catalog.exe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import ru.veldelin.industrial.catalog.reports.Report;

public class Console implements Interface{

	/**
	 * Volatile, so a write by onFinish from another thread is seen by the polling loop in run.
	 */
	private volatile boolean parsingFinished = false;

	private final static String KEY_NAME = "-n";
	private final static String KEY_ID = "-i";
	private final static String KEY_SOURCE = "-s";
	private final static String KEY_HELP = "-?";
	private final static String KEY_TYPE = "-r";

	private List<String> arguments;

	private Map<String, String> parsedData = new HashMap<String, String>();

	private final static List<String> supportedKeys = new ArrayList<String>();

	private int dataAmount;
	private int currentDataAmount;
	/**
	 * Counts the tens of percent already shown as dots; setProgressBarMaximum resets it together
	 * with both counters.
	 */
	private int percentsShowed;

	static {
		supportedKeys.add(KEY_HELP);
		supportedKeys.add(KEY_SOURCE);
		supportedKeys.add(KEY_ID);
		supportedKeys.add(KEY_NAME);
		supportedKeys.add(KEY_TYPE);
	}

	public Console(String[] args) {
		arguments = new ArrayList<String>();
		for(String arg : args) {
			arguments.add(arg);
		}
	}

	public void onParsing() {
	}

	public void onReporting() {
	}
	
	
	
	@Override
	public synchronized void update(Observable o, Object arg) {
		// Example: with a maximum of 200, the 20th update gives 10.0 percent. Since 10/10 = 1
		// exceeds 0, a dot is printed and percentsShowed becomes 1. An update that crosses several
		// tens still prints only one dot.
		currentDataAmount++;
		double percent = ((double)currentDataAmount / dataAmount) * 100f;
		if((((int) percent / 10)) > percentsShowed) {
			System.out.print(".");
			percentsShowed = ((int) percent / 10);
		}
		// This is an exact comparison, so the newline appears only when the count equals the
		// maximum.
		if(percent == 100) System.out.println();
	}
	
	public void run() {
		System.out.println(Application.getApplicationName());
		System.out.println(Application.getCopyrightInfo());
		if(arguments.size() == 0 || arguments.contains(KEY_HELP)) {
			printUsage();
		} else {			
			try {
				parseArguments();
			} catch(RuntimeException e) {
				System.out.println(e.getMessage());
				System.out.println();
				printUsage();
				return;
			}
			try {
				// Reset first so that a flag left by an earlier run does not end the wait.
				parsingFinished = false;
				Application.runParsing();
				
				while(parsingFinished == false) {
					Thread.sleep(1000);
				}
			} catch(Exception e) {
				System.out.println();
				System.out.println(e.getMessage());
			}
		}
	}

	private static void printUsage() {
		System.out.println();
		System.out.println("  Usage: ProgName keys");
		System.out.println("  supported keys:");
		System.out.println("  "+KEY_SOURCE+" [source]        - Source of cataloguing");
		System.out.println("  "+KEY_ID+" [id]            - Value of the ID field");
		System.out.println("  "+KEY_NAME+" [report name]   - Report file name");
		System.out.println("  "+KEY_TYPE+" [report type]   - Report type (txt, csv, xls, ...)");
		System.out.println("  "+KEY_HELP+"                 - This help");
		System.out.println();
		System.out.println("  Example: ProgName "+KEY_SOURCE+" O: "+KEY_ID+" NEW "+KEY_NAME+" C:\\Reports\\NEWObjects "+KEY_TYPE+" txt");
	}

	/**
	 * Returns the argument after key, or "" when key is absent. It throws when key is the last
	 * argument or is followed by another supported key: "-s -i NEW" fails for -s because its value
	 * would be "-i".
	 */
	protected String getValueForKey(String key) {
		int pos = arguments.indexOf(key);
		if(pos > -1) {
			if(pos + 1 >= arguments.size()) {
				throw new RuntimeException("Value for key is missing: "+key);
			} else {
				String result = arguments.get(pos + 1);
				if(supportedKeys.contains(result)) {
					throw new RuntimeException("Value for key is missing: "+key);
				}
				return result;
			}
		}
		return "";
	}

	/**
	 * Every supported key gets an entry, with absent ones stored as "". The first missing value
	 * aborts, and run prints its message before the usage text.
	 */
	protected void parseArguments() {
		parsedData.clear();
		for(String key : supportedKeys) {
			parsedData.put(key, getValueForKey(key));
		}
	}

	@Override
	public String getID() {
		return parsedData.get(KEY_ID);
	}

	@Override
	public String getEntryPoint() {
		return parsedData.get(KEY_SOURCE);
	}

	@Override
	public String getReportFilename() {
		return parsedData.get(KEY_NAME);
	}

	@Override
	public void setProgressBarMaximum(final int maximum) {
		dataAmount = maximum;
		currentDataAmount = 0;
		percentsShowed = 0;
	}

	@Override
	public void showMessage(final String message) {
		System.out.println(message);
	}

	@Override
	public void copyFrom(final ParamsSource source) {
		parsedData.put(KEY_ID, source.getID());
		parsedData.put(KEY_SOURCE, source.getEntryPoint());
		parsedData.put(KEY_NAME, source.getReportFilename());
	}

	@Override
	public void onFinish() {
		parsingFinished = true;
	}

	@Override
	public void showModalMessage(final String message, final MessageType type) {
		StringBuffer out = new StringBuffer();
		if(type == MessageType.ERROR) out.append("ERROR: ");
		out.append(message);
		System.out.println(out.toString());
	}

	/**
	 * Both the report extension and the -r value must be longer than two characters. Example:
	 * extension ".txt" with -r txt matches, and the name "C:\Reports\NEWObjects" becomes
	 * "C:\Reports\NEWObjects.txt"; a name already ending in ".txt" is left as it is. The first
	 * matching report in list order wins, and the method returns null when none matches.
	 */
	@Override
	public Report getReportType(final List<Report> reports) {
		for(Report report : reports) {
			String reportExt = report.getStdFileExt();
			String requestedType = parsedData.get(KEY_TYPE);
			if((reportExt != null) && (reportExt.length() > 2) && ((requestedType != null) && (requestedType.length() > 2))) {
				if(reportExt.endsWith(requestedType)) {
					StringBuffer sb = new StringBuffer(getReportFilename());
					if(!sb.toString().endsWith(reportExt)) {
						sb.append(report.getStdFileExt());
						parsedData.put(KEY_NAME, sb.toString());
					}
					return report;
				}
			}
		}
		return null;
	}
}
