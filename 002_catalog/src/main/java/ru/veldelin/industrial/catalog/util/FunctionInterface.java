package ru.veldelin.industrial.catalog.util;

import java.util.List;

/**
 *  Интерфейс для функций, применяемых для полей при создании каталога
 *  
 * Описание возможности создания функций интегрируемых в ядро существует с
 * целью расширяемости ядра. 
 */
public interface FunctionInterface
{
    /**
     * Функцию возвращает наименование
     * 
     * @return Возвращает наименование функции
     */
    public String getName();
    
    /**
     * Функцию возвращает количество параметров
     * 
     * @return Возвращает количество параметров функции
     */
    public int getParamCount() throws FunctionException;
    
    /**
     * Функция возвращает тип параметра
     * 
     * @param numb Номер параметра: 0 - обрабатываемое значение, далее аргументы начиная с 1
     * @return тип данного параметр в функции
     * @throws FunctionException Ошибка при неправильном указании параметра
     */
    public Class getParamType(int numb) throws FunctionException;
    
    /**
     * Функция выполняет действие over-параметры
     * @param params Список параметров. Первый параметр всегда обрабатываемое значение,
     * остальные параметры далее начиная с индекса 1.
     * @return Объект, являющийся результатом выполнения данной функции.
     * Может быть любого типа (определяется разработчиком расширения).
     * @throws FunctionException Всякая ошибка выполнения операции над параметрами
     */
    public Object exec(List params) throws FunctionException;
}
