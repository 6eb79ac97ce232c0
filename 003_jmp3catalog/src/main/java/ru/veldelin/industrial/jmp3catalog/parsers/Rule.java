/*
 * Holds one text-rewriting rule: a regex that the whole input must match, and a template whose
 * ${n} placeholders name capture groups of that match. The constructor scans the template once, so
 * callers can substitute each listed group without parsing the template again.
 */
package ru.veldelin.industrial.jmp3catalog.parsers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Simple class, representing regex rule
 * It has regex for checking and replace text for string.replace, with arrays of groups which need to be replaced
 */
public class Rule {

    private String regex;
    private String value;
    private Integer[] groups;


    public Rule(String regex, String value) {
        this.regex = regex;
        this.value = value;
        // Only one- or two-digit numbers are picked up, in order of appearance and with repeats
        // kept: "${2} - ${1}" gives [2, 1], while "${123}" stays plain text.
        Matcher matcher = Pattern.compile("\\$\\{([0-9]{1,2})\\}").matcher(value);
        List<Integer> tmp = new ArrayList<Integer>();
        while (matcher.find()) {
            tmp.add(Integer.valueOf(matcher.group(1)));
        }
        groups = tmp.toArray(new Integer[]{});
    }

    public Integer[] getGroups() {
        return groups;
    }

    public String getRegex() {
        return regex;
    }

    public String getValue() {
        return value;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("regex=").append(regex);
        builder.append(";value=").append(value);
        builder.append(";groups:");
        for (Integer group : groups) {
            builder.append(group + " ");
        }
        // trim drops the space left after the last group number.
        return builder.toString().trim();
    }
}
