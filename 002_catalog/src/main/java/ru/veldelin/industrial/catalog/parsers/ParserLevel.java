package ru.veldelin.industrial.catalog.parsers;

/**
 * Класс для управления уровнем вложенности потоков парсера.
 */
public class ParserLevel extends ThreadLocal<Integer> {

    /**
     * Threads that never set a value start at Integer.MAX_VALUE.
     */
    protected Integer initialValue() {
        return Integer.MAX_VALUE;
    }
}
