/*
 * Loads regex-to-columns mappings from the "Mappings" section of the ini file into one lazily
 * created shared instance and applies them to strings. Each configured field has its own list
 * under its name, and the "Mapping" key holds common mappings tried against any data. Applying a
 * mapping matches its parameter as a regular expression against the whole string and writes
 * capture group i into the i-th column of its comma-separated value.
 */
package ru.veldelin.industrial.jmp3catalog.parsers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

import ru.veldelin.industrial.catalog.config.Configuration;
import ru.veldelin.industrial.catalog.config.Field;
import ru.veldelin.industrial.catalog.exe.Application;
import ru.veldelin.industrial.catalog.io.IniFile;
import ru.veldelin.industrial.catalog.meta.CatalogLine;
import ru.veldelin.industrial.catalog.meta.MetaException;
import ru.veldelin.industrial.catalog.util.PairValue;
import ru.veldelin.industrial.catalog.util.PairValueInfo;
import ru.veldelin.industrial.catalog.util.UtilException;

/**
 * Loads mappings for each columns and comments
 *
 */
public class MappingsSupport {

	private static final Logger log = Logger.getLogger(MappingsSupport.class);
	
	/**
	 * Per-field mapping lists, one entry for every configuration field, possibly empty.
	 */
	private Map<String, List<PairValue>> mappings = new HashMap<String, List<PairValue>>();
	private static MappingsSupport instance;	
	private List<PairValue> commonMappings = new ArrayList<PairValue>();
	
	private MappingsSupport() {
		IniFile ini = Application.getIniFile();
		Configuration config = Application.getConfiguration();
		// Entries are split on "=>" into a parameter and a value; entries that fail to parse are
		// logged at debug level and skipped.
		PairValueInfo info = new PairValueInfo("", "=>");
		for(Field f : config.getFields()) {
			List<PairValue> list = new ArrayList<PairValue>();
			for(String mapping : ini.getListParam("Mappings", f.getName())) {
				try {
					list.add(new PairValue(info, mapping));
				} catch(UtilException e) {
					log.debug("Error parsing mapping "+mapping+": "+e);
				}
			}
			mappings.put(f.getName(), list);
		}
		// Common mapping
		for(String common : ini.getListParam("Mappings", "Mapping")) {
			try {
				commonMappings.add(new PairValue(info, common));
			} catch(UtilException e) {
				log.debug("Error parsing common mapping "+common+": "+e);
			}
		}
	}
	
	/**
	 * Applies the mappings of the given column to the data and sets the matched column values
	 */
	public void applyMappings(String column, String data, CatalogLine line) throws MetaException {
		// column must be a configuration field name, since only those have a list in the map.
		if(data==null) return;
		List<PairValue> list = mappings.get(column);
		for(PairValue value : list) {
			applyMapping(value, data, line);
		}
	}
	
	public void applyMappings(String data, CatalogLine line) throws MetaException {
		if(data==null) return;
		for(PairValue value : this.commonMappings) {
			applyMapping(value, data, line);
		}
	}
	
	private void applyMapping(PairValue mapping, String data, CatalogLine line) throws MetaException {
		// The pattern is compiled on every call; an invalid regular expression throws
		// PatternSyntaxException.
		Pattern p = Pattern.compile(mapping.getParameter());
		Matcher m = p.matcher(data);
		if(m.matches()) {
			String[] columns = mapping.getValue().split(",");
			int count = m.groupCount();
			// Surplus groups or surplus columns are ignored: pattern "(.*) - (.*)" with value
			// "Artist,Release" on "A - B" sets Artist to A and Release to B.
			if(columns.length<count) count = columns.length;
			for(int i=1; i<=count; i++) {
				line.setColumnValue(columns[i-1], m.group(i));
			}
		}
	}
	
	public static synchronized MappingsSupport getInstance() {
		// Synchronised so that concurrent first calls build only one instance; the mappings are
		// loaded once and reused afterwards.
		if(instance==null) instance = new MappingsSupport();
		return instance;
	}
	
}
