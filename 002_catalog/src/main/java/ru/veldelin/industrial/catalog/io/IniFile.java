package ru.veldelin.industrial.catalog.io;

import java.util.List;

/**
 * INI file accessing. 
 *
 */
public interface IniFile {

	/**
	 * Get list of param values. Returns empty list if 
	 * param is not exists in file, or param values 
	 * @param section - section name 
	 * @param param - param name
	 * @return List of param values. Empty list is returned if nothing found.
	 */
	public List<String> getListParam(String section, String param);

	/**
	 * Get first param value. Returns null if 
	 * param is not exists in file.
	 * @param section - section name 
	 * @param param - param name
	 * @return First param value. Null is returned if nothing found.
	 */
	public String getParam(String section, String param);

}
