package ru.veldelin.industrial.catalog.reports;

import java.awt.Font;
import java.awt.FontMetrics;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import ru.veldelin.industrial.catalog.config.Field;
import ru.veldelin.industrial.catalog.config.Formatting;
import ru.veldelin.industrial.catalog.exe.Application;
import ru.veldelin.industrial.catalog.meta.Catalog;
import ru.veldelin.industrial.catalog.meta.CatalogLine;

/**
 * Фирменный отчет Microsoft Excel SpreadSheed report.
 */
public class POIExcelReport extends AbstractReport {

    private static final Logger log = Logger.getLogger(POIExcelReport.class);
    private Font font;
    private JComponent component;

    /**
     * Конструктор.
     */
    public POIExcelReport() {
        // The font and panel are used only to measure text. If creating them fails, font stays
        // null and getTextWidth falls back to the character count.
        try {
            font = new Font("Arial", Font.PLAIN, 8);
            component = new JPanel();
        } catch (Exception e) {
        }
    }

    /**
     * Получить ширину строки спомощью класса java.awt.FontMetrics
     * @return ширина строки
     */
    private int getTextWidth(String s) {
    	// если нет строки, то нулевая ширина
        if (s == null) {
            return 0;
        }
        if (font != null) {
            // попытаться определить шрифт
            FontMetrics metrics = component.getFontMetrics(font);
            // определить длину строки для шрифта типа "Arial 8"
            return metrics.stringWidth(s) * 53;
        }
        // The fallback width is in POI column units of 1/256 of a character, so "abc" gives 768.
        return s.length() * 256;
    }

    /**
     * Создать отчет Microsoft Excel Report.
     *
     * @param fileName имя файла отчета
     */
    @SuppressWarnings("deprecation")
	public void createReport(String fileName) throws ReportException {
        try {
            // регистрируем пользовательский интерфейс как получателя уведомления об изменении
            addObserver(Application.getInterface());
            // получить каталог
            Catalog cat = getCatalog();

            // рабочая книга, хранит в себе заготовку для листов, шрифтов и стилей
            HSSFWorkbook workbook = new HSSFWorkbook();
      
            // используем для форматирования листов
            HSSFDataFormat format = workbook.createDataFormat();
            // это лист нашего отчета
            HSSFSheet sheet = workbook.createSheet("Report");
            // стандартная высота строки - 225
            sheet.setDefaultRowHeightInPoints((float) (9 * 1.25));
            // закрепить первую строку
            sheet.createFreezePane(0, 1);

            // всем заголовкам задает общий стиль
            HSSFFont hdrFont = workbook.createFont();
            hdrFont.setFontHeightInPoints((short) 8);
            hdrFont.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
            hdrFont.setColor((short) 1);
            HSSFCellStyle cssHdr = workbook.createCellStyle();
            cssHdr.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
            // цвет фона заголовка - индекс палитры 55
            cssHdr.setFillForegroundColor((short) 0x37);
            cssHdr.setBorderBottom(HSSFCellStyle.BORDER_THIN);
            cssHdr.setBorderLeft(HSSFCellStyle.BORDER_THIN);
            cssHdr.setBorderRight(HSSFCellStyle.BORDER_THIN);
            cssHdr.setBorderTop(HSSFCellStyle.BORDER_THIN);
            cssHdr.setFont(hdrFont);

            // создать первую строку - это наш хедер
            HSSFRow row = sheet.createRow(0);
            // This uses the same 11.25 pt (9 * 1.25) as the sheet default, which is the 225 in
            // twips noted above.
            row.setHeightInPoints((float) (9 * 1.25));
            // col counts only visible columns, so sheet columns stay contiguous. The header, data
            // and width loops must skip the same hidden fields, or their columns will not line up.
            short col = 0;
            // пробежим по полям каталога и вставим их в заголовок отчета
            Iterator<Field> it = cat.getColumns().iterator();
            while (it.hasNext()) {
                Field column = it.next();

                if (column.isHidden()) {
                    continue;
                }

                HSSFCell cell = row.createCell(col++);
                cell.setCellStyle(cssHdr);
                cell.setCellValue(column.getAlias());
            }

            // заполнения хеша литами заголовков и их длинами 
            HashMap<String, Short> colWidth = new HashMap<String, Short>();
            // Every column, hidden ones included, is seeded with its alias width, in the same units
            // as the data widths. A measured data width replaces the seed only when it is larger.
            it = cat.getColumns().iterator();
            while (it.hasNext()) {
                Field column = it.next();
                colWidth.put(column.getName(), (short) getTextWidth(column.getAlias()));
            }

            // общий стиль для всего тела документа
            HSSFFont cellFont = workbook.createFont();
            cellFont.setFontHeightInPoints((short) 8);
            cellFont.setColor((short) 0);

            // стили для всех полей таблицы
            int row_num = 0;
            it = cat.getColumns().iterator();
            HashMap<Field, HSSFCellStyle> cssStyles = 
            		new HashMap<Field, HSSFCellStyle>();
            // One style is built per field and shared by every cell of that column, rather than
            // one style per cell.
            while (it.hasNext()) {
                Field column = it.next();
                HSSFCellStyle style = workbook.createCellStyle();
                style.setFont(cellFont);

                Formatting cellFormat = column.getFormatting();
                // A type without a case here keeps the style's default data format. The same holds
                // for the alignment switch below.
                switch (cellFormat.getType()) {
                    case STRING:
                        style.setDataFormat(format.getFormat("@"));
                        break;
                    case TIME:
                        style.setDataFormat(format.getFormat("[h]:mm:ss"));
                        break;
                    case NUMBER:
                        style.setDataFormat(format.getFormat("0"));
                        break;
                    case SIZE:
                        // циферки после запятой
                        style.setDataFormat(format.getFormat("#,##0.00"));
                        break;
                }

                switch (cellFormat.getAlign()) {
                    case LEFT:
                        style.setAlignment(HSSFCellStyle.ALIGN_LEFT);
                        break;
                    case RIGHT:
                        style.setAlignment(HSSFCellStyle.ALIGN_RIGHT);
                        break;
                    case CENTER:
                        style.setAlignment(HSSFCellStyle.ALIGN_CENTER);
                        break;
                }
                // записываем в хеш
                cssStyles.put(column, style);
            }

            // обработанные данные вносятся в табличку
            Iterator<CatalogLine> it2 = cat.getLines().iterator();
            while (it2.hasNext()) {
                // пробежались по строчкам каталога
                CatalogLine cl = it2.next();

                // теперь по каждой строчне в цикле по колонкам
                row = sheet.createRow(++row_num);
                row.setHeightInPoints((float) (9 * 1.25));
                col = 0;
                Iterator<Field> it3 = cat.getColumns().iterator();
                while (it3.hasNext()) {
                    Field column = it3.next();

                    // пропуск невидимых ячеек
                    if (column.isHidden()) {
                        continue;
                    }

                    HSSFCell cell = row.createCell(col++);
                    // value is computed for every type because the width measurement below uses it
                    // too.
                    String value = cl.getColumnValue(column.getName()).toString();

                    switch (column.getFormatting().getType()) {
                        case STRING:
                            // строки пишутся в кодировке UTF-16
                            cell.setEncoding(HSSFCell.ENCODING_UTF_16);
                            cell.setCellValue(value);
                            break;
                        case TIME:
                            // секунды переводятся в доли суток
                            cell.setCellValue(((Long) cl.getColumnValue(column.getName()).getValue()).longValue() * 1.15740740740741e-05);
                            break;
                        case SIZE:
                            // SIZE values must hold a Double and TIME values a Long. Any other
                            // type throws ClassCastException, which aborts the whole report.
                            cell.setCellValue(((Double) cl.getColumnValue(column.getName()).getValue()).doubleValue());
                            break;
                        case NUMBER:
                            try {
                                // A NUMBER value that does not parse as an int leaves the cell
                                // blank, but the cell is still styled and measured.
                                cell.setCellValue(Integer.parseInt(value));
                            } catch (Exception e) {
                                // ignore me!
                            }
                            break;
                    }            	
                		// суем красиво в ячейку
                		cell.setCellStyle(cssStyles.get(column));

                		// узнаем максималиную для рсширения колонки
                		short currentWidth = colWidth.get(column.getName());
                		// Capped, so the width and the 256 added below still fit a short.
                		int valueWidth = Math.min(getTextWidth(value), Short.MAX_VALUE - 256);
                		if (valueWidth > currentWidth) {
                			colWidth.put(column.getName(), (short) valueWidth);
                		}
                	
                }
                // оповестим слушателей любителей прогресс бара
                setChanged();
                notifyObservers();
            }    

            // наконец выставим ширину колонок по максимальной длине значений
            col = 0;
            it = cat.getColumns().iterator();
            while (it.hasNext()) {
                Field column = it.next();

                if (column.isHidden()) {
                    continue;
                }                
                // проставляем для каждой видимой колонки её размер + 256
                sheet.setColumnWidth(col++, (short) (colWidth.get(column.getName()) + 256));
            }
		// пишем книгу в файл
		// The stream is closed even if the write fails. The outer finally removes all observers on
		// every path.
		FileOutputStream fileWriter = new FileOutputStream(fileName);
		try {
			workbook.write(fileWriter);
		} finally {
			fileWriter.close();
		}
        } catch (Exception e) {
            log.error(e.getMessage());
            log.debug(e, e);
            e.printStackTrace();
            throw new ReportException(e.getMessage());
        } finally {
            // отписываемся
            deleteObservers();
        }
    }

    /**
     * @see AbstractReport#getName()
     */
    public String getName() {
        return "Microsoft Excel workbok report";
    }

    /**
     * @see AbstractReport#getStdFileExt()
     */
    public String getStdFileExt() {
        return ".xls";
    }
}
