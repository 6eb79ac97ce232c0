package ru.veldelin.industrial.catalog.parsers;

import java.util.Iterator;
import java.util.List;
import java.util.Observable;

import org.apache.log4j.Logger;

import ru.veldelin.industrial.catalog.exe.Application;
import ru.veldelin.industrial.catalog.meta.Catalog;
import ru.veldelin.industrial.catalog.meta.CatalogLine;

/**
 * Класс потока парсера данных.
 * 
 * Парсер запускается в отдельном потоке. Этот класс предотсавляет такой поток.
 *
 */
public class ParserWorker extends Observable implements Runnable {
    private static final Logger log = Logger.getLogger(ParserWorker.class);
    private DataParser parser;
    private List data;
    /**
     * Holds the nesting level of the worker that runs on each thread. run() sets it and never
     * removes it, so the value stays on that thread after run() returns.
     */
    private static ThreadLocal<Integer> levels = new ThreadLocal<Integer>();
    private int level;

    /**
     * Конструктор потока парсера.
     *
     * @param parser парсер данных
     * @param level уровень вложенности потоков
     */
    public ParserWorker(DataParser parser, int level) {
        super();
        setDataParser(parser);
        this.level = level;
    }

    /**
     * Установить парсер.
     * 
     * @param aParser парсер данных
     */
    public void setDataParser(DataParser aParser) {
        parser = aParser;
    }

    /**
     * Установить данные для разбора.
     *
     * Представленные в виде списка.
     * 
     * @param aData данные типа List
     */
    public void setParseData(List aData) {
        data = aData;
    }

    /**
     * Выполнить разбор данных.
     */
    public void run() {
        // проверка установки парсера и данных
        if (parser == null) {
            // Both checks run before the try block, so these exceptions reach the caller without
            // being logged.
            throw new RuntimeException("Parser is not set up");
        }
        if (data == null) {
            throw new RuntimeException("Parser data is not set up");
        }
        // начало работы
        try {
        	// устанавливаем уровень вложенности
        	levels.set(level);
            // получить ссылки на каталог и пользовательский интерфейс
            Catalog catalog = Application.getCatalog();
            // регистрируем пользовательский интерфейс
            this.addObserver(Application.getInterface());
            // запоминаем время начала работы
            long startTime = System.currentTimeMillis();
            // обработка данных
            Iterator it = data.iterator();
            // The interrupt check runs once per item, so an item already being parsed finishes
            // first. Thread.interrupted() also clears the flag.
            while (it.hasNext()) {
                // в цикле проверяем, не установлен ли признак остановки потока
                if (Thread.interrupted()) {
                    break;
                }
                // Each item is looked up in the catalog by its toString(). A null item fails
                // inside the inner try and is reported like any other per-item error.
                Object item = it.next();
                // разбор данных
                try {
                    // получаем строку каталога
                    CatalogLine line = catalog.get(item.toString());
                    // парсим данные
                    parser.parse(item, line);                    
                    // оповещаем пользовательский интерфейс о том что строка каталога изменилась
                    setChanged();
                    notifyObservers();
                    // если чего-то пошло не так, то извещаем об ошибке
                } catch (Exception ex) {
                    // A failure on one item is logged and passed to observers as the exception
                    // argument. The loop then continues with the next item.
                    log.error("Error while parsing data: " + ex.getMessage(), ex);
                    setChanged();
                    notifyObservers(ex);
                }
                // переходим к следущему элементу разбираемой последовательности
                Thread.yield();
            }
            // Integer division truncates to whole seconds, so 2500 ms logs 2.
            log.debug("Total execution time (in seconds) for " + parser.getName()
                        + ": "
                        + ((System.currentTimeMillis() - startTime) / 1000));
            // удаляем пользовательский интерфейс из списка оповещаемых
            this.deleteObserver(Application.getInterface());
        } catch (Exception e) {
            log.error("Error while parsing data: " + e.getMessage(), e);
            e.printStackTrace();
            // The new exception carries only the message. The cause appears only in the log above.
            throw new RuntimeException("Error while parsing data: "
                                       + e.getMessage());
        }
    }
    
    /**
     * Returns the level set by run() on the calling thread, or MAX_VALUE - 100 if no worker has
     * run on it.
     */
    public static int getCurrentLevel() {
        Integer currentLevel = levels.get();
        return currentLevel == null ? Integer.MAX_VALUE - 100: currentLevel;
    }
}
