/*
 * Builds a spreadsheet from the catalog by driving Excel over COM through JACOB, then saves a copy
 * to the requested file. createReport writes a bold header row from the catalog columns, adds an
 * autofilter to it and freezes it, then writes one row per catalog line. Formats and alignment for
 * each column come from the "Microsoft Excel report" section of the main dialog's INI file.
 * Optional summary formulas go below the data and the columns are auto-fitted. Once Excel has
 * started, it is told to quit and the COM thread is released whether or not the report succeeds,
 * and observers such as the main dialog are notified as rows are written.
 */
package ru.veldelin.industrial.catalog.reports;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.ComThread;
import com.jacob.com.Dispatch;
import com.jacob.com.Variant;

import java.io.File;
import java.text.DecimalFormatSymbols;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import ru.veldelin.industrial.catalog.config.Field;
import ru.veldelin.industrial.catalog.exe.MainDialog;
import ru.veldelin.industrial.catalog.io.INIFileReader;
import ru.veldelin.industrial.catalog.meta.CatalogLine;
import ru.veldelin.industrial.catalog.meta.MetaException;

public class ExcelReport extends AbstractReport {

    /**
     * Passed as the index of Excel's LanguageSettings.LanguageID so it returns the user-interface
     * language ID, which keys the INI lookups below.
     */
    private static final int msoLanguageIDUI = 2;

    /**
     * Writes the whole workbook in one pass and saves it to filename. When jacob.dll is not in the
     * working directory the method does nothing and returns normally. Any failure after Excel
     * starts surfaces as a ReportException, with the workbook closed unsaved.
     */
    public void createReport(String filename) throws ReportException {
        File jacobDll = new File("jacob.dll");
        if(jacobDll.exists()){

            // COM calls from this thread need an apartment, and InitSTA here pairs with
            // ComThread.Release in the finally block.
            ComThread.InitSTA();

            ActiveXComponent xl =
                   new ActiveXComponent("Excel.Application");

            Dispatch workbook = null;

            // Observable ignores an observer that is already registered, so running several
            // reports does not add the main dialog twice.
            this.addObserver(MainDialog.getInstance());
            try {
                Dispatch languageSettings = Dispatch.get(xl, "LanguageSettings").toDispatch();
                String languageId = Dispatch.invoke(languageSettings,
                        "LanguageID",
                        Dispatch.Get,
                        new Object[]{new Integer(msoLanguageIDUI)},
                        new int[1]).toString();                    

                //getting language-specific settings from configuration file:
                String chapterName = "Microsoft Excel report";
                INIFileReader iniFile = MainDialog.getINIFile();
                // paramName is the INI name for the current UI language and becomes the prefix of
                // the keys " Time format" and " Sum function name" used below, so one section can
                // hold these settings for each language.
                String paramName = iniFile.getParam(chapterName,languageId);
                //Access the Dispatch object from the 
                //ActiveXComponent
                Dispatch workbooks = xl.getProperty("Workbooks").toDispatch();
                //Create a new workbook instance that we will 
                //add data to.
                workbook = Dispatch.get(workbooks,"Add").toDispatch();
                //Get a reference to the currently active Excel 
                //sheet
                Dispatch sheet = Dispatch.get(workbook,"ActiveSheet").toDispatch();
                //create headers
                ListIterator iterator = getCatalog().getColumns().listIterator();
                // Each column index maps to a single letter, so at most 26 columns fit: index 0
                // becomes A1 and index 2 becomes C1.
                while(iterator.hasNext()) {
                    // nextIndex is read before next() advances, so it gives the zero-based index
                    // of the column about to be returned.
                    String cellRef = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(iterator.nextIndex()) + "1";
                    String header = iterator.next().toString();
                    Dispatch range = Dispatch.invoke( sheet, "Range",
                                        Dispatch.Get,
                                        new Object[] { cellRef },
                                        new int[1] ).toDispatch();
                    Dispatch.put(range, "Value",header);
                    Dispatch rangeFont = Dispatch.get(range,"Font").toDispatch();
                    Dispatch.put(rangeFont,"Bold",new Boolean(true));
                    Dispatch.put(rangeFont,"ColorIndex",new Integer(2));
                    Dispatch rangeInterior = Dispatch.get(range,"Interior").toDispatch();
                    Dispatch.put(rangeInterior,"ColorIndex",new Integer(16));
                    Dispatch cellBorders = Dispatch.get(range,"Borders").toDispatch();
                    Dispatch.put(cellBorders,"ColorIndex",new Integer(1));
                }

                //make autofilter
                Dispatch headerRow = Dispatch.get(Dispatch.invoke( sheet, "Range",
                                        Dispatch.Get,
                                        new Object[] { "A1:" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(getCatalog().getColumns().size() -1) + "1"},
                                        new int[1] ).toDispatch(),"EntireRow").toDispatch();
                // AutoFilter on the whole first row gives every header cell a filter dropdown.
                Dispatch.invoke(headerRow, "AutoFilter", Dispatch.Method, new Object [] {}, new int [1]);

                //	Freezing headers area:
                Dispatch activeWindow = xl.getProperty("ActiveWindow").toDispatch();
                Dispatch a2 = Dispatch.invoke( sheet, "Range",
                                        Dispatch.Get,
                                        new Object[] { "A2:A2" },
                                        new int[1] ).toDispatch();
                // FreezePanes freezes the rows above the active cell, so activating A2 first keeps
                // only the header row fixed while scrolling.
                Dispatch.invoke(a2, "Activate", Dispatch.Method, new Object[] {}, new int [0]);
                Dispatch.put(activeWindow, "FreezePanes", new Boolean(true));

                //font size
                Dispatch headerFont = Dispatch.get(headerRow,"Font").toDispatch();
                String fontSize = iniFile.getParam("Microsoft Excel report", "Font size");
                // This default is used when the INI value is not a parseable integer, and the
                // parse failure is only logged.
                int emSize = 8;
                try{
                    emSize = Integer.parseInt(fontSize);
                }catch(Exception e){
                    MainDialog.getLogger().severe(e.toString());
                }
                Dispatch.put(headerFont,"Size",new Integer(emSize));


                // Row 1 holds the headers, so the counter is pre-incremented to 2 for the first
                // line. After n lines it ends at n+1.
                int currentRow = 1;

                Iterator<CatalogLine> lines = getCatalog().getLines().iterator();
                while(lines.hasNext()){
                    CatalogLine catalogLine = lines.next();
                    currentRow++;
                    try{

                        ListIterator columns = getCatalog().getColumns().listIterator();
                        String colValue;
                        String header;
                        while(columns.hasNext()){
                            header = columns.next().toString();
                            // A MetaException thrown by this lookup is caught below and stops the
                            // whole report.
                            colValue = catalogLine.getColumnValue(header).toString();
                            Dispatch range = Dispatch.invoke( sheet, "Range",
                                                Dispatch.Get,
                                                new Object[] { "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(columns.nextIndex()-1) + String.valueOf(currentRow) },
                                                new int[1] ).toDispatch();

                            boolean toRight = false;
                            boolean forceString = false;
                            boolean numberFormat = false;
                            boolean datetimeFormat = false;
                            try{
                                // The options for each column are a list stored under the header's
                                // own name in the section. They are matched case-insensitively and
                                // unknown words are ignored. If the lookup fails, all four flags
                                // stay false.
                                List<String> connectedParams = iniFile.getListParam(chapterName,header);
                                if(connectedParams != null){
                                    Iterator<String> params = connectedParams.iterator();
                                    while(params.hasNext()){
                                        String currentParam = params.next().toUpperCase();
                                        if(currentParam.equals("RIGHT")){
                                            toRight = true;
                                        }
                                        if(currentParam.equals("STRING")){
                                            forceString = true;
                                        }
                                        if(currentParam.equals("NUMBERFORMAT")){
                                            numberFormat = true;
                                        }
                                        if(currentParam.equals("TIMEFORMAT")){
                                            datetimeFormat = true;
                                        }
                                    }
                                }
                            }catch(Exception e){
                                MainDialog.getLogger().severe(e.toString());
                            }
                            // Formats are applied in the order STRING, NUMBERFORMAT, TIMEFORMAT,
                            // so when several are set the last one wins. They are put before the
                            // value so Excel reads the value under that format; for example, "@"
                            // keeps 007 as text.
                            if(forceString){
                                Dispatch.put(range,"NumberFormat", "@");
                            }
                            if(numberFormat){
                                // The separator comes from the default locale: with ',' the format
                                // is "0,00" and with '.' it is "0.00", two decimals either way.
                                char decimalSeparator = new DecimalFormatSymbols().getDecimalSeparator();
                                Dispatch.put(range,"NumberFormat", "0" + decimalSeparator +"00");
                            }

                            if(datetimeFormat){
                                // The time format string is taken as written from the INI, under
                                // the key for the current language.
                                String paramValue = iniFile.getParam(chapterName,paramName + " Time format");
                                Dispatch.put(range,"NumberFormat", paramValue);
                            }
                            if(colValue != null){
                                try{
                                    Dispatch.put(range,"Value",colValue);
                                }catch(Exception e){
                                    MainDialog.getLogger().severe(e.toString());
                                    // The offending value is appended so the cell content that
                                    // failed is visible. The outer catch wraps this again with the
                                    // same message.
                                    throw new ReportException(e.getMessage() + "\r\n" + "Value was: \"" + colValue + "\"");
                                }
                            }
                            if(toRight){
                                // Applied only to columns marked RIGHT, after the value is set.
                                Dispatch.put(range,"HorizontalAlignment", new Integer(4));
                            }
                        }

                        //change fonts:
                        Dispatch row = Dispatch.get(Dispatch.invoke( sheet, "Range",
                                                Dispatch.Get,
                                                new Object[] { "A" + currentRow},
                                                new int[1] ).toDispatch(),"EntireRow").toDispatch();
                        Dispatch font = Dispatch.get(row,"Font").toDispatch();
                        // Data rows get the same font size as the header row.
                        Dispatch.put(font,"Size",new Integer(emSize));

                        // Observers are notified once the row's cells and font are written.
                        setChanged();
                        notifyObservers();
                    }catch(MetaException e){
                        MainDialog.getLogger().severe(e.toString());
                        throw new ReportException(e.getMessage());
                    }

                    setChanged();
                    notifyObservers();
                }




//	Summarizing
                List<String> summarizedFields = iniFile.getListParam(chapterName, "Summary fields");
                if(summarizedFields != null){
                    Iterator<String> fieldNames = summarizedFields.iterator();
                    while(fieldNames.hasNext()){
                        // Fields equal by name, so a field made from the name finds its column.
                        int fieldNo = getCatalog().getColumns().indexOf(new Field(fieldNames.next(), null, false, null));
                        // Names that match no column give -1 and are skipped.
                        if(fieldNo > -1){
                            String sumName = iniFile.getParam(chapterName,paramName + " Sum function name");
                            // The sum goes in row size()+3, one blank row below the data. With
                            // size() of 10, rows 2 to 11 are summed and the formula, for example
                            // =<name>(B2:B11) for column index 1, lands in B13.
                            Dispatch range = Dispatch.invoke( sheet, "Range",
                                                Dispatch.Get,
                                                new Object[] { "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(fieldNo) + String.valueOf(getCatalog().size() + 3) },
                                                new int[1] ).toDispatch();
                            Dispatch.put(range,"Formula","=" + sumName + "(" +
                                                                            "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(fieldNo) + "2:" +
                                                                            "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(fieldNo) +
                                                                            String.valueOf(getCatalog().size() + 1) + ")");

                            // The number format is copied from the column's first data cell so the
                            // total displays like the values it sums.
                            Dispatch.put(range,"NumberFormat", Dispatch.get(Dispatch.invoke( sheet, "Range",
                                                Dispatch.Get,
                                                new Object[] {"ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(fieldNo) + "2"},
                                                new int[1] ).toDispatch(),"NumberFormat"));
                            //change fonts:
                            Dispatch rowFont = Dispatch.get(Dispatch.get(range,"EntireRow").toDispatch(),"Font").toDispatch();
                            Dispatch.put(rowFont,"Size",new Integer(emSize));

                        }

                    }
                }


                //autofit columns
                Dispatch allColumns = Dispatch.get(Dispatch.invoke( sheet, "Range",
                                        Dispatch.Get,
                                        new Object[] { "A:" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(getCatalog().getColumns().size()-1)},
                                        new int[1] ).toDispatch(),"Columns").toDispatch();
                // AutoFit runs after the summaries are written, so the widths account for every
                // cell written so far.
                Dispatch.invoke(allColumns, "AutoFit", Dispatch.Method, new Object[] {}, new int [1]);



                // SaveCopyAs writes the file at filename without tying the open workbook to it.
                // Close(false) then discards the workbook without a save prompt.
                Dispatch.call(workbook,"SaveCopyAs",
                        new Variant(filename));
                Dispatch.call(workbook,"Close",
                        new Variant(false));
            } catch (Exception e) {
                // workbook is still null if the failure came before it was added. In that case
                // this Close also fails and is only logged, so the original error is what gets
                // rethrown.
                try{
                    Dispatch.call(workbook,"Close",
                            new Variant(false));
                }catch(Exception e1){
                    MainDialog.getLogger().severe(e1.toString());
                }
                e.printStackTrace();
                throw new ReportException(e.getMessage());
            } finally {
                // This runs on success and on failure, so Excel is not left running. Release ends
                // the apartment opened by InitSTA.
                xl.invoke("Quit", new Variant[0]);
                ComThread.Release();
            }
        }
    }


    public String getName() {
        return "Microsoft Excel workbook report system";
    }

    public String getStdFileExt(){
        // This is the default extension, including the leading dot.
        return ".xls";
    }
}
