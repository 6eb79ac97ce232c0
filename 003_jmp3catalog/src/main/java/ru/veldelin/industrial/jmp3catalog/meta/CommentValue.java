/*
 * Collects release attributes, such as promo or limited edition, from comment text and prints them
 * back as one line separated by "; ". The constructor reads the allowed attribute texts from the
 * global configuration variables. setValue, also reached through add, matches each piece of a
 * comment against those texts and picks up an edition count. toString rebuilds the line in a form
 * setValue can parse again.
 */
package ru.veldelin.industrial.jmp3catalog.meta;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.veldelin.industrial.catalog.config.Configuration;
import ru.veldelin.industrial.catalog.exe.Application;
import ru.veldelin.industrial.catalog.meta.ColumnValue;
import ru.veldelin.industrial.catalog.meta.MetaException;
import ru.veldelin.industrial.jmp3catalog.config.JMp3Config;

/**
 * Manipulates Comment column value  
 *
 */
public class CommentValue implements ColumnValue<String> {
	/**
	 * Texts a comment piece must equal exactly, case included, to be recorded.
	 */
	private List<String> possibleAttributes = new ArrayList<String>();
	/**
	 * Attributes found so far, without duplicates, in the order first seen; this is also the
	 * output order.
	 */
	private List<String> attributes = new ArrayList<String>();
	/**
	 * Edition count; 0 means none and suppresses the " xN" suffix in toString.
	 */
	private int number;
	
	private String limitedEdition;
	
	/**
	 * Fills possible attributes list with values from global configuration
	 *
	 */
	public CommentValue(){
		Configuration conf = Application.getConfiguration();
		this.possibleAttributes.add(conf.getVariableByName("%LIMITEDEDITION%").getValue());
		this.possibleAttributes.add(conf.getVariableByName("%PROMO%").getValue());
		this.possibleAttributes.add(conf.getVariableByName("%ADVANCE%").getValue());
		this.possibleAttributes.add(conf.getVariableByName("%RETAIL%").getValue());
		this.possibleAttributes.add(conf.getVariableByName("%BOOTLEG%").getValue());
		this.possibleAttributes.add(conf.getVariableByName("%RERELEASE%").getValue());
		this.possibleAttributes.add(conf.getVariableByName("%REMASTERED%").getValue());
		this.possibleAttributes.add(conf.getVariableByName("%TESTPRESSING%").getValue());
		this.possibleAttributes.add(conf.getVariableByName("%SNIPET%").getValue());
		this.possibleAttributes.add(conf.getVariableByName("%DEMOS%").getValue());
		this.possibleAttributes.add(conf.getVariableByName("%UNRELEASED%").getValue());
		this.possibleAttributes.add(conf.getVariableByName("%FUNCLUB%").getValue());
		this.possibleAttributes.add(conf.getVariableByName("%WEBRELEASE%").getValue());
		this.possibleAttributes.add(conf.getVariableByName("%DIGIPAK%").getValue());
		
		this.limitedEdition = conf.getVariableByName("%LIMITEDEDITION%").getValue();
	}
	
	public String getName() {
		return JMp3Config.FIELD_COMMENT;
	}

	/**
	 * Sets Comment value taking comment string and parsing it setting comment attributes accordingly
	 * @param comment Comment string
	 */
	public boolean setValue(String comment) throws MetaException {
		if (comment == null)
			return false;
		
		String digits = comment.replace(",", "");
		// A bare count, commas allowed, marks a limited edition: "1,000" becomes 1000. The cap of
		// five digits keeps parseInt inside int range.
		if (digits.matches("[0-9]{1,5}")) {
			this.number = Integer.parseInt(digits); 
			if (!this.attributes.contains(this.limitedEdition))
				this.attributes.add(this.limitedEdition);
		}
		String[] attrs = comment.split("; ");
		for (String attr : attrs) {
			// Any "x" followed by digits re-enters setValue with just the digits. So "Limited
			// edition x500" sets number to 500 and adds the limited-edition attribute, even though
			// the whole piece matches no allowed text. An "x" with no digits passes an empty
			// string, which matches nothing.
			Pattern pattern = Pattern.compile("x([\\d]*)");
			Matcher matcher = pattern.matcher(attr);
			if (matcher.find()) {
				this.setValue(matcher.group(1));
			}
			if (this.possibleAttributes.contains(attr) && !this.attributes.contains(attr)) {
				this.attributes.add(attr);
			}	
		}
		
		return true;
	}

	public String getValue() {
		return this.toString();
	}

	/**
	 * Not implemented
	 */
	public boolean isEmpty() {
		return true;
	}

	/**
	 * Adds some attributes to comment
	 */
	public void add(String comment) throws MetaException {
		this.setValue(comment);
	}

	/**
	 * @return Comment attributes list joined to string by '; '
	 */
	@Override
	public String toString() {
		if (this.attributes.size() == 0) {
			return "";
		}
		
		StringBuffer value = new StringBuffer();
		if (this.attributes.size() > 0) {
			for (Iterator<String> i = this.attributes.iterator(); i.hasNext(); ) {
				String attr = i.next();
				value.append(attr);
				// Example: attributes [Limited edition, Promo] with number 500 print as "Limited
				// edition x500; Promo", which setValue parses back to the same state.
				if (attr.equals(this.limitedEdition)) {
					if (this.number > 0) {
						value.append(" x");
						value.append(this.number);
					}
				}
				if (i.hasNext()) {
					value.append("; ");
				}
			}
		}
		return value.toString().trim();
	}

	/**
	 * Drops the attributes and the edition number
	 */
	public void clear() {
		// Both are reset together. Otherwise a stale count would reappear once a plain "Limited
		// edition" piece is added again.
		this.attributes.clear();
		this.number = 0;
	}

}
