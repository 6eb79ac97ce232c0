/*
 * Column value for a release: a Release whose attributes are limited to the values of the
 * %BONUSDISC% and %TRACKFIX% configuration variables. setValue takes either a bare attribute value
 * or a "Title [attrs]" string parsed by Release.parse, and getValue reports the title followed by
 * the attribute variable names rather than their values.
 */
package ru.veldelin.industrial.jmp3catalog.meta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import ru.veldelin.industrial.catalog.config.Configuration;
import ru.veldelin.industrial.catalog.exe.Application;
import ru.veldelin.industrial.catalog.meta.CatalogImpl;
import ru.veldelin.industrial.catalog.meta.ColumnValue;
import ru.veldelin.industrial.catalog.meta.MetaException;

public class ReleaseValue implements ColumnValue<String> {

	private Release release = new Release();
	private List<String> possibleAttributes = new ArrayList<String>();
	/**
	 * Maps each attribute value back to the variable name it was read from; getValue uses it to
	 * print names instead of values.
	 */
	private Map<String, String> variablesMapping = new HashMap<String, String>();
	
	public ReleaseValue() {
		Configuration cfg = Application.getConfiguration();
		possibleAttributes.add(cfg.getVariableByName("%BONUSDISC%").getValue());
		possibleAttributes.add(cfg.getVariableByName("%TRACKFIX%").getValue());
		variablesMapping.put(possibleAttributes.get(0), "%BONUSDISC%");
		variablesMapping.put(possibleAttributes.get(1), "%TRACKFIX%");
	}
	
	@Override
	public String getName() {
		return "Release";
	}

	@Override
	public boolean setValue(String value) throws MetaException {
		if(value!=null && !value.trim().equals("")) {
			if(possibleAttributes.contains(value)) release.addAttribute(value);
			else {
				final Release r = Release.parse(value);
				for(final String attr : r.getAttributes()) {
					if(possibleAttributes.contains(attr)) release.addAttribute(attr);
				}
				// Recognised attributes are kept even when this returns false; the title is set
				// only while CatalogImpl.valueHash of the current title is empty.
				if(!"".equals(CatalogImpl.valueHash(release.getTitle()))) return false;
				release.setTitle(r.getTitle());
			}
			return true;
		}
		return false;
	}
	
	@Override
	public String getValue() {
		final Set<String> set = new TreeSet<String>();
		for(final String s : release.getAttributes()) {
			set.add(variablesMapping.get(s));
		}
		// For example title Album with the %BONUSDISC% value attached gives "Album [%BONUSDISC%]";
		// with no attributes the text ends in " []".
		return release.getTitle()+" "+set;
	}

	@Override
	public boolean isEmpty() {
		return true;
	}

	@Override
	public void add(String value) throws MetaException {
	}
	
	public String toString() {
		return release.toString();
	}

	@Override
	public void clear() {
		release = new Release();
	}
	
}
