/*
 * Stores a release title and a sorted, duplicate-free set of attribute strings, and converts
 * between that pair and text of the form "Title [a, b]".
 */
package ru.veldelin.industrial.jmp3catalog.meta;

import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Release {

	private String title = "";
	private Set<String> attributes = new TreeSet<String>();
	
	public Release() {}
	
	public Release(String title) {
		this.title = title;
	}
	
	public void addAttribute(String attr) {
		attributes.add(attr);
	}
	
	public void setTitle(String title) {
		if(title==null) return;
		this.title = title;
	}
	
	public String getTitle() {
		return this.title;
	}
	
	public Set<String> getAttributes() {
		// Returns the set itself, so callers that add to it change this release.
		return this.attributes;
	}
	
	public String toString() {
		final StringBuffer sb = new StringBuffer();
		if(title!=null) sb.append(title);
		if(attributes!=null && attributes.size()>0) sb.append(" ").append(attributes.toString());
		return sb.toString().trim();
	}
	
	public static Release parse(String value) {
		final Release r = new Release();
		if(value==null) return r;
		// The lazy title and an optional trailing bracket must span the whole string: "Album
		// [Bonus, Fix]" gives title Album with attributes Bonus and Fix, while in "A [x] B" the
		// bracket is not last, so all of the trimmed text becomes the title.
		final Pattern p = Pattern.compile("(.*?)(\\[(.*?)\\])?");
		final Matcher m = p.matcher(value);
		if(m.matches()) {
			r.setTitle(m.group(1).trim());
			if(m.group(3)!=null) {
				final String[] split = m.group(3).split(",");
				for(final String s : split) r.addAttribute(s.trim());
			}
		}
		return r;
	}
	
}
