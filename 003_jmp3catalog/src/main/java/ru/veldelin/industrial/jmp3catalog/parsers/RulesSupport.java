/*
 * Loads field rewrite rules from the ini file once and applies them to text found for a catalog
 * line. The single, lazily created instance reads each configured field's "Rules" list into rule
 * lists grouped by context and field, and its "Links" list into destination fields. Both maps are
 * filled only in the constructor and only read afterwards. Callers either push one field value
 * through the global rules of its linked fields, or push a whole text through one context's rules
 * for every configured field. Each rule whose regex matches the whole input writes its filled-in
 * template to that field of the line.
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
import ru.veldelin.industrial.catalog.util.UtilException;

/**
 * Class for processing application of rules
 */
public class RulesSupport {

    /**
     * Maps a context name, such as "[TEXT]" or the global key, to field names, each with its rules
     * in ini order.
     */
    private final Map<String, Map<String, List<Rule>>> contextualRules = new HashMap<String, Map<String, List<Rule>>>();
    private final Map<String, List<String>> links = new HashMap<String, List<String>>();

    private static final Logger log = Logger.getLogger(RulesSupport.class);
    private static RulesSupport instance;
    /**
     * Splits the left side of an entry like "[TEXT]|Year: (\d{4})" into the bracketed context,
     * which may hold only upper-case letters, and the regex after the bar.
     */
    private static final Pattern contextNamePattern = Pattern.compile("(\\[[A-Z]+\\])\\|(.+)");
    private static final String GLOBAL_CONTEXT_NAME = "$GLOBAL_CONTEXT$";

    /**
     * Synchronized so that concurrent first calls build only one instance; the ini and
     * configuration are read only on that first call, so later changes to them are not seen.
     */
    public synchronized static RulesSupport getInstance() {
        if (instance == null) {
            instance = new RulesSupport();
        }
        return instance;
    }

    private RulesSupport() {
        Configuration conf = Application.getConfiguration();
        IniFile ini = Application.getIniFile();
        for (Field field : conf.getFields()) {
            for (String stringRule : ini.getListParam("Rules", field.getName())) {
                try {
                    // An entry "regex=>template" splits into pieces, of which only the first two
                    // are used; an entry with no arrow is logged and skipped, and the remaining
                    // entries still load.
                    String[] rules = stringRule.split("=>");
                    if (rules.length < 2) {
                        throw new UtilException("Wrong rule description");
                    }
                    Matcher matcher = contextNamePattern.matcher(rules[0]);
                    Rule r;
                    if (matcher.find()) {
                        r = new Rule(matcher.group(2).trim(), rules[1].trim());
                        String context = matcher.group(1);
                        addContextRule(context, field.getName(), r);
                    } else {
                        // Without a context prefix the rule goes into the global context, which is
                        // the only one the field-link form of applyRules consults.
                        r = new Rule(rules[0].trim(), rules[1].trim());
                        addContextRule(GLOBAL_CONTEXT_NAME, field.getName(), r);
                    }
                } catch (UtilException e) {
                    log.error("Error adding rule", e);
                }
            }
        }
        for (Field field : conf.getFields()) {
            // Every configured field gets an entry, holding whatever getListParam returns;
            // applyRules checks it for null and emptiness.
            links.put(field.getName(), ini.getListParam("Links", field.getName()));
        }
    }

    private void addContextRule(String context, String fieldName, Rule rule) {
        Map<String, List<Rule>> fieldWithRules = contextualRules.get(context);
        if (fieldWithRules == null) {
            fieldWithRules = new HashMap<String, List<Rule>>();
            contextualRules.put(context, fieldWithRules);
        }
        List<Rule> rules = fieldWithRules.get(fieldName);
        if (rules == null) {
            rules = new ArrayList<Rule>();
            fieldWithRules.put(fieldName, rules);
        }
        rules.add(rule);
        if (log.isDebugEnabled()) {
            log.debug(String.format("Rule for context (%s) is added: %s", context, rule));
        }
    }

    /**
     * Apply global context rules of the fields linked to the given field
     */
    public void applyRules(String fieldName, String value, CatalogLine catalogLine) throws MetaException {
        if (value == null) {
            return;
        }
        // Rules are looked up under each destination field and write to that field, not to
        // fieldName: with Links "Artist" = Genre, an artist value is tested against Genre's global
        // rules.
        final List<String> destinationFields = links.get(fieldName);
        if (destinationFields != null && destinationFields.size() > 0) {
            final Map<String, List<Rule>> contextRules = contextualRules.get(GLOBAL_CONTEXT_NAME);
            if (contextRules != null) {
                for (String field : destinationFields) {
                    final List<Rule> rules = contextRules.get(field);
                    applyRules(rules, field, value, catalogLine);
                }
            }
        }
    }

    /**
     * Runs one context's rules against a single text for every configured field; a field without
     * rules in that context gets null and is skipped below, and an unknown context does nothing.
     */
    public void applyRules(String value, CatalogLine catalogLine, String contextName) throws MetaException {
        final Map<String, List<Rule>> fieldWithRules = contextualRules.get(contextName);
        if (fieldWithRules != null) {
            for (Field field : Application.getConfiguration().getFields()) {
                List<Rule> rules = fieldWithRules.get(field.getName());
                applyRules(rules, field.getName(), value, catalogLine);
            }
        }
    }

    private void applyRules(final List<Rule> rules, final String field, final String value, CatalogLine catalogLine) throws MetaException {
        if (rules == null) {
            return;
        }
        for (Rule rule : rules) {
            // matches() requires the regex to cover the entire value, so a rule meant for a
            // multi-line text file must match all of it, for example with (?s) and a leading and
            // trailing .*; the pattern is compiled again on every call.
            Matcher matcher = Pattern.compile(rule.getRegex()).matcher(value);
            if (matcher.matches()) {
                String v = rule.getValue();
                for (Integer group : rule.getGroups()) {
                    // quoteReplacement keeps any '$' or '\' in the captured text literal instead
                    // of being read as a group reference. An optional group that took no part in
                    // the match gives "".
                    String text = matcher.group(group) == null ? "" : matcher.group(group);
                    // replaceAll swaps every occurrence of that placeholder at once, so a group
                    // listed twice finds nothing left on its second pass.
                    v = v.replaceAll("\\$\\{(" + group + ")\\}", Matcher.quoteReplacement(text));
                    if (log.isDebugEnabled()) {
                        log.debug("Variable ${" + group + "} was replaced with value " + matcher.group(group));
                    }
                }
                // Called once per matching rule, in ini order, so several matching rules for one
                // field each set it.
                catalogLine.setColumnValue(field, v);
            }
        }
    }

}
