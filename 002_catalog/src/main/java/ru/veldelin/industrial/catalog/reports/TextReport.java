/*
 * Writes the catalog as a fixed-width plain-text table. setCatalog must run first: for each
 * visible column it stores a width and an alignment (LEFT or RIGHT), which the header, underline
 * and row builders all read. createReport then writes the header line, a dashed underline and one
 * padded line per catalog row, notifying observers after each row. Every cell is padded to its
 * column width and followed by one space.
 */
package ru.veldelin.industrial.catalog.reports;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

import ru.veldelin.industrial.catalog.config.Field;
import ru.veldelin.industrial.catalog.exe.Application;
import ru.veldelin.industrial.catalog.io.IniFile;
import ru.veldelin.industrial.catalog.meta.Catalog;
import ru.veldelin.industrial.catalog.meta.CatalogLine;
import ru.veldelin.industrial.catalog.meta.MetaException;

/**
 * Создание текстового отчета.
 *
 */
public class TextReport extends AbstractReport {
    /**
     * Width of each visible column, measured in characters. Only setCatalog fills it, and every
     * padding step reads it.
     */
    private Map<Field, Integer> fieldsLength = new HashMap<Field, Integer>();
    /**
     * Alignment of each visible column, set in setCatalog from the ini file.
     */
    private Map<Field, Formating> formating = new HashMap<Field, Formating>();
    private static final Logger log = Logger.getLogger(TextReport.class);

    /**
     * Форматирование.
     *
     * <ul>
     *   <li>LEFT - по левому краю.</li>
     *   <li>RIGHT - по правому краю.</li>
     * </ul>
     */
    public static enum Formating {

        LEFT, RIGHT
    };

    /**
     * Widths are measured against the given catalog, so this must be called again whenever the
     * catalog's lines change, before createReport.
     */
    public void setCatalog(Catalog aCatalog) {
        super.setCatalog(aCatalog);
        IniFile iniFile = Application.getIniFile();
        fieldsLength.clear();

        Iterator<Field> it = aCatalog.getColumns().listIterator();
        String s;
        while (it.hasNext()) {
            Field column = it.next();
            if (!column.isHidden()) {
                fieldsLength.put(column, getColumnWidth(column));

                // установка формата поля в документе
                s = iniFile.getParam("Text report", column.getName());
                // The "Text report" ini section is keyed by column name. "right" in any case gives
                // RIGHT; a missing key or any other value gives LEFT.
                formating.put(column, (s != null && Formating.RIGHT.toString().equals(s.toUpperCase()))
                        ? Formating.RIGHT
                        : Formating.LEFT);
            }
        }
    }

    /**
     * Метод получает максимальную длину поля, включая заголовок.
     */
    protected int getColumnWidth(Field column) {
        if (column == null) {
            return 0;
        }
        // The width is the longest of the alias and every row's value string. For example, alias
        // "Size" (4) with values "12" and "12345" gives 5.
        int colWidth = column.getAlias().length();
        for (int i = 0; i <  getCatalog().size(); i++) {
            try {
                String rawData = getCatalog().get(i).getColumnValue(column.getName()).toString();
                if (rawData != null) {
                    colWidth = (colWidth < rawData.length() ? rawData.length() : colWidth);
                }
            } catch (MetaException e) {
                // A row whose value cannot be read is logged and does not count toward the width.
                log.error(e.toString());
            }
        }
        return colWidth;
    }

    /**
     * Получить строку из символов symbol длиной length.
     *
     * @param symbol символ символ
     * @param length длина
     * @return строка
     */
    private static String getStringOfSymbols(char symbol, int length) {
        StringBuffer sb = new StringBuffer();
        // A length of zero or less skips the loop and returns an empty string, so no padding is
        // added.
        while (sb.length() < length) {
            sb.append(symbol);
        }
        return sb.toString();
    }

    /**
     * Получить строку пробелов length длиной.
     *
     * @param length длина строки
     * @return строка из пробелов
     */
    private static String getSpaces(int length) {
        return getStringOfSymbols(' ', length);
    }

     /**
     * Метод генерирует заголовок будущего документа.
     */
    protected String getHeaderLine() {
        StringBuffer sb = new StringBuffer();
        Iterator<Field> it = getCatalog().getColumns().listIterator();
        String s;
        while (it.hasNext()) {
            Field column = it.next();
            if (!column.isHidden()) {
                sb.append(column.getAlias());
                // The alias is padded up to the column width and then given the separating space,
                // so headers line up with the data cells below.
                s = getSpaces(fieldsLength.get(column) - column.getAlias().length()) + " ";
                sb.append(s);
            }
        }
        return sb.toString();
    }

    /**
     * Метод устанавливает формат границ заголовка.
     */
    private String getHeaderUnderline() {
        StringBuffer sb = new StringBuffer();
        for (Iterator<Field> it = getCatalog().getColumns().iterator(); it.hasNext();) {
            Field column = it.next();
            if (!column.isHidden()) {
                // Each run of dashes matches its column width, followed by the same separating
                // space.
                sb.append(getStringOfSymbols('-', fieldsLength.get(column)) +
                        " ");
            }
        }
        return sb.toString();
    }


    /**
     * <b>Методы устанавливает формат строки отчета.</b>
     * Формат строки фиксированный: Значение поля каталога (границы не указываются)
     * после этого заполняется максимальный размер поля количеством пробелов.
     *
     * Format.LEFT - заполняем по правому краю, Format.RIGHT - слева.
     *
     * @param line строка каталога
     * @return строка отчета
     */
    protected String getReportLine(CatalogLine line) {
        StringBuffer sb = new StringBuffer();
        String value;
        Iterator<Field> it = getCatalog().getColumns().listIterator();
        while (it.hasNext()) {
            try {
                Field column = it.next();
                if (column.isHidden()) {
                    continue;
                }
                value = line.getColumnValue(column.getName()).toString();
                value = (value == null ? "" : value);
                // With width 5 and value "12", RIGHT gives three spaces, "12" and a space. LEFT
                // gives "12", three spaces and a space. Both produce six characters, so columns
                // stay aligned.
                if (formating.get(column) == Formating.RIGHT) {
                    sb.append(getSpaces(fieldsLength.get(column) - value.length()));
                }
                sb.append(value);
                if (formating.get(column) == Formating.LEFT) {
                    sb.append(getSpaces(fieldsLength.get(column) - value.length()) + " ");
                } else {
                    sb.append(" ");
                }
            } catch (MetaException e) {
                log.error(e.toString());
            }
        }
        return sb.toString();
    }

    /**
     * Создать отчет.
     *
     * @param fileName имя файла отчета
     */
    public void createReport(String fileName) throws ReportException {
		try{
			this.addObserver(Application.getInterface());
			FileWriter fw =  new FileWriter(fileName);
			BufferedWriter bw = new BufferedWriter(fw);
			String lineSeparator = System.getProperty("line.separator");
			//заголовок
			bw.write(getHeaderLine() + lineSeparator);
			bw.write(getHeaderUnderline() + lineSeparator);
			// One line is written per catalog row, and observers are notified after each one so
			// progress can be shown.
			Iterator<CatalogLine> it = getCatalog().getLines().iterator();
			while (it.hasNext()) {
			bw.write(getReportLine(it.next()) + lineSeparator);
				this.setChanged();
				this.notifyObservers();
			}
			bw.close();
		} catch (Exception ex) {
			log.error(ex.toString());
			// On any failure, all observers are removed and the message is passed on in a
			// ReportException.
			this.deleteObservers();
			throw new ReportException(ex.getMessage());
        }
    }

    public String getName() {
    return "Plain text report";
    }

    public String getStdFileExt() {
        return ".txt";
    }
}
