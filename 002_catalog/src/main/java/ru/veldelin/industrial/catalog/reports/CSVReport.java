package ru.veldelin.industrial.catalog.reports;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.Iterator;
import java.util.ListIterator;

import org.apache.log4j.Logger;

import ru.veldelin.industrial.catalog.config.Field;
import ru.veldelin.industrial.catalog.exe.Application;
import ru.veldelin.industrial.catalog.meta.CatalogLine;
import ru.veldelin.industrial.catalog.meta.MetaException;

/**
 * Отчет в формате Comma Separated Values CSV.
 *
 */
public class CSVReport extends AbstractReport {
    private char delimiter = ',';
    private static final Logger log = Logger.getLogger(CSVReport.class);

    /**
     * <b>Методы устанавливает формат строки отчета.</b>
	 * Формат строки фиксированный: Значение поля каталога (границы не указываются),
	 * разделитель (настраевается в ini файле), значение поля каталога, разделитель и т.д.
     * @param line строка каталога
     * @return строка отчета
     */
    protected String getReportLine(CatalogLine line) throws ReportException {
        StringBuilder s = new StringBuilder();
		String value;
		Field column;
        try {
ListIterator<Field> it = getCatalog().getColumns().listIterator();
            while (it.hasNext()) {
                column = it.next();
				if (!column.isHidden()){
					value = line.getColumnValue(column.getName()).toString();
					value = (value == null ? "" : value);
					// A value that contains the delimiter, a quote or a line break is quoted so it
					// stays one field, its quotes doubled: a,b is written as "a,b", a"b as "a""b".
					s.append(value.indexOf(delimiter) > -1 || value.matches("(?s).*[\"\r\n].*")
							? "\"" + value.replace("\"", "\"\"") + "\"" : value);
					s.append(delimiter);
				}
            }
            // No delimiter follows the last visible value.
            if (s.length() > 0) s.setLength(s.length() - 1);
        } catch (MetaException e) {
            log.error(e.getMessage(), e);
			throw new ReportException(e.getMessage());
        }
        return s.toString();
    }

    public void createReport(String fileName) throws ReportException {
        try {
            this.addObserver(Application.getInterface());
        	String reportDelimiter = Application.getIniFile().
										getParam("CSV report", "Delimiter");
			// Only the first character of a non-empty ini value is used, so ";;" gives ';'. An
			// empty or missing value keeps ','.
			if (reportDelimiter != null && !reportDelimiter.equals(""))
				delimiter = reportDelimiter.toCharArray()[0];
            String lineSeparator = System.getProperty("line.separator");
            FileWriter fw = new FileWriter(fileName);
            BufferedWriter bw = new BufferedWriter(fw);

            Iterator<CatalogLine> it = getCatalog().getLines().iterator();
            while (it.hasNext()) {
                // Observers are notified once per written line, so listeners can count progress.
                bw.write(getReportLine(it.next()) + lineSeparator);
                this.setChanged();
                this.notifyObservers();
            }
            bw.close();
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);	
			// Observers are dropped only on failure. After a successful report they stay
			// registered.
			this.deleteObservers();
			throw new ReportException(ex.getMessage());
        }
    }

    public String getName() {
        return "Comma separated values report";
    }

    public String getStdFileExt() {
        return ".csv";
    }
}
