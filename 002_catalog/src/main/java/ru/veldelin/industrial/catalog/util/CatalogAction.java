package ru.veldelin.industrial.catalog.util;

import ru.veldelin.industrial.catalog.meta.Catalog;

/**
 * Интерфейс для получения действий над полученным каталогом
 * 
 * Каждое выполненное действие описывается как в конфигурационном
 * файле, так и в классе, который реализует данный интерфейс.
 *
 */
public interface CatalogAction
{
    /**
     * Получение имени для логирования и пр.
     * @return Возвращает строку с наименованием выполняемого действия
     */
    public String getName();
    
    /**
     * Функция манипуляции вновь созданным каталогом
     * @param c Созданный ядром или предыдушим идентичным преобразователем каталог
     * @return Преобразованный каталог
     * @throws UtilException Ошибки во время манипуляции выкидываются как исключения
     */
    public Catalog process(Catalog c) throws UtilException;
}
