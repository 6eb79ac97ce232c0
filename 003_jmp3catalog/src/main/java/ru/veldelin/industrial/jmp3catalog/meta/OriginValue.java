/*
 * Holds the origin media of a catalog entry as a list of items, each a media title with a count,
 * and prints them joined by "+". The constructor builds a ranked list of configuration variables
 * whose values are the accepted media names. setValue accepts only those names and keeps a single
 * item, letting a later-ranked medium or a higher count replace it. add instead splits a string
 * into word tokens and merges them into the list, so after add the list can hold several items,
 * and setValue then returns false.
 */
package ru.veldelin.industrial.jmp3catalog.meta;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.veldelin.industrial.catalog.config.Configuration;
import ru.veldelin.industrial.catalog.config.Variable;
import ru.veldelin.industrial.catalog.exe.Application;
import ru.veldelin.industrial.catalog.meta.ColumnValue;
import ru.veldelin.industrial.catalog.meta.MetaException;

public class OriginValue implements ColumnValue<String> {

	/**
	 * Ranked media variables: setValue compares the positions of their values, so reordering the
	 * constructor's calls changes which medium wins.
	 */
	private List<Variable> medias = new ArrayList<Variable>();
	private List<OriginItem> values = new ArrayList<OriginItem>();
	
	public OriginValue() {
		final Configuration config = Application.getConfiguration();
		medias.add(config.getVariableByName("%MEDIA_CD%"));
		medias.add(config.getVariableByName("%MEDIA_MP3%"));
		medias.add(config.getVariableByName("%MEDIA_DVDA%"));
		medias.add(config.getVariableByName("%MEDIA_CDEP%"));
		medias.add(config.getVariableByName("%MEDIA_CDM%"));
		medias.add(config.getVariableByName("%MEDIA_CDS%"));
		medias.add(config.getVariableByName("%MEDIA_CDMINI%"));
		medias.add(config.getVariableByName("%MEDIA_CDR%"));
		medias.add(config.getVariableByName("%MEDIA_TAPE%"));
		medias.add(config.getVariableByName("%MEDIA_VINYL%"));
		medias.add(config.getVariableByName("%MEDIA_LP%"));
		medias.add(config.getVariableByName("%MEDIA_12INCH%"));
		medias.add(config.getVariableByName("%MEDIA_10INCH%"));
		medias.add(config.getVariableByName("%MEDIA_7INCH%"));
		medias.add(config.getVariableByName("%MEDIA_9INCH%"));
	}
	
	@Override
	public String getName() {
		return "OriginValue";
	}

	@Override
	public boolean setValue(String value) throws MetaException {
		if(value==null) return false;
		value = value.trim();
		final OriginItem newItem = parse(value);
		final List<String> vals = new ArrayList<String>();
		for(final Variable v : medias) vals.add(v.getValue());
		// A title that equals none of the media values is rejected, for example text with no count
		// whose whole content is not a configured medium.
		if(vals.indexOf(newItem.getTitle())==-1) return false;
		if(values.size()==1) {
			final OriginItem item = values.get(0);
			// A different item replaces the held one only when its title ranks later: a held
			// %MEDIA_CD% value (position 0) gives way to a %MEDIA_MP3% value (position 1), but not
			// the other way round.
			if(!values.contains(newItem) && vals.indexOf(item.getTitle())<vals.indexOf(newItem.getTitle())) {
				values.remove(0);
				values.add(newItem);
				return true;
			}
			// An item equal under OriginItem equality replaces the held one only with a larger
			// count, for example 2 over 1.
			if(values.contains(newItem) && item.getCount()<newItem.getCount()) {
				values.remove(0);
				values.add(newItem);
				return true;
			}
		} else if(values.size()==0) {
			values.add(newItem);
			return true;
		}
		return false;
	}

	private OriginItem parse(String value) {
		// One or two digits, optional whitespace, "x", optional whitespace, then the title: "2 x
		// CD" gives count 2 and title CD; any other text becomes one item with count 1.
		final Pattern pattern = Pattern.compile("([0-9]{1,2})[\\s]?x[\\s]?(.*)");
		final Matcher matcher = pattern.matcher(value);
		if(matcher.matches()) {
			return new OriginItem(matcher.group(2), Integer.parseInt(matcher.group(1)));
		}
		return new OriginItem(value, 1);
	}
	
	@Override
	public String getValue() {
		return toString();
	}

	@Override
	public boolean isEmpty() {
		return true;
	}

	@Override
	public void add(String value) throws MetaException {
		// Word tokens: "2xCD+MP3" yields "2xCD" (count 2, title CD) and "MP3" (count 1); an item
		// already present has its count increased rather than being added twice.
		final Pattern pattern = Pattern.compile("[\\w]+");
		final Matcher matcher = pattern.matcher(value);
		while(matcher.find()) {
			final OriginItem item = parse(matcher.group());
			final int index = values.indexOf(item);
			if(index>-1) values.get(index).add(item.getCount());
			else values.add(item);
		}
	}

	public String toString() {
		if(values.size()==0) return "";
		final StringBuffer sb = new StringBuffer();
		Iterator<OriginItem> it = values.iterator();
		while(it.hasNext()) {
			sb.append(it.next());
			if(it.hasNext()) sb.append("+");
		}
		return sb.toString();
	}
	
	@Override
	public void clear() {}

}
