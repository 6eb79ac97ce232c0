package ru.veldelin.industrial.catalog.parsers;

import ru.veldelin.industrial.catalog.meta.CatalogLine;

/**
 * Интерфейс парсера данных.
 *
 */
public interface DataParser {

    /**
     * Получить имя парсера.
     *  
     * @return имя парсера
     */
    public String getName();

    /**
     * Разобрать данные.
     *
     * @param data данные, которые нужно разобрать
     * @param line строка каталога, куда нужно добавить разобранные данные
     * @throws ParserException в случае возникновения ошибок разбора
     */
    public void parse(Object data, CatalogLine line) throws ParserException;
}
