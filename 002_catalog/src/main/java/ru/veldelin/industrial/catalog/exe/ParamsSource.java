package ru.veldelin.industrial.catalog.exe;

/**
 * Supplies the ID, entry point and report file name. StoredParams keeps them in settings.ini.
 */
public interface ParamsSource {

	/**
	 * Get ID
	 * @return
	 */
	public String getID();

	/**
	 * Get entry point
	 * @return
	 */
	public String getEntryPoint();

	/**
	 * Get report filename
	 * @return
	 */
	public String getReportFilename();

	/**
	 * Copy data from other source to this
	 * @param paramsSource
	 */
	public void copyFrom(ParamsSource paramsSource);
	
}
