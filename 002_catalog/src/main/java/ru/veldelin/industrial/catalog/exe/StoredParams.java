package ru.veldelin.industrial.catalog.exe;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import ru.veldelin.industrial.catalog.io.INIFileReader;
import ru.veldelin.industrial.catalog.io.IniFile;

/**
 * Stored parameters
 *
 */
public class StoredParams implements ParamsSource {

	private IniFile iniFile;

	/**
	 * These start empty and stay so if reading settings.ini throws before they are assigned.
	 */
	private String ID = "";
	private String entryPoint = "";
	private String reportFilename = "";

	/**
	 * Constructor
	 */
	public StoredParams() {
		// Any exception is swallowed. Values read before the failure keep what was read, and the
		// rest keep their defaults. A key the file lacks gives "", as the defaults are.
		try {
			iniFile = new INIFileReader("settings.ini");
			ID = iniFile.getParam("Settings", "ID");
			entryPoint = iniFile.getParam("Settings", "Entry point");
			reportFilename = iniFile.getParam("Settings", "Report file name");
			if (ID == null) ID = "";
			if (entryPoint == null) entryPoint = "";
			if (reportFilename == null) reportFilename = "";
		} catch (Exception e) {
		}
	}

	/* (non-Javadoc)
	 * @see ru.veldelin.industrial.catalog.exe.ParamsSource#getID()
	 */
	public String getID() {
		return ID;
	}

	/* (non-Javadoc)
	 * @see ru.veldelin.industrial.catalog.exe.ParamsSource#getEntryPoint()
	 */
	public String getEntryPoint() {
		return entryPoint;
	}

	/* (non-Javadoc)
	 * @see ru.veldelin.industrial.catalog.exe.ParamsSource#getReportFilename()
	 */
	public String getReportFilename() {
		return reportFilename;
	}

	/**
	 * Store parameters
	 * 
	 * @throws IOException
	 */
	public void store() throws IOException {
		// The path is relative to the working directory and the file is overwritten. It is the
		// same file the constructor reads, in the same cp1251 that INIFileReader reads.
		OutputStreamWriter fw = new OutputStreamWriter(new FileOutputStream("settings.ini"), "cp1251");
		BufferedWriter bw = new BufferedWriter(fw);

		// The section name and keys must match those the constructor reads, or the values will not
		// load back. Lines end with CRLF.
		bw.write("; Catalog settings\r\n");
		bw.write("[Settings]\r\n");
		bw.write("Entry point=" + entryPoint + "\r\n");
		bw.write("ID=" + ID + "\r\n");
		bw.write("Report file name=" + reportFilename + "\r\n");
		bw.flush();
		bw.close();
	}

	/* (non-Javadoc)
	 * @see ru.veldelin.industrial.catalog.exe.ParamsSource#copyFrom(ru.veldelin.industrial.catalog.exe.ParamsSource)
	 */
	@Override
	public void copyFrom(ParamsSource params) {
		// Copies values into memory only. Nothing reaches settings.ini until store() is called.
		ID = params.getID();
		entryPoint = params.getEntryPoint();
		reportFilename = params.getReportFilename();
	}

}
