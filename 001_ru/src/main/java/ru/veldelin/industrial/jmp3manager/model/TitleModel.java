package ru.veldelin.industrial.jmp3manager.model;

/**
 * Adds no parsing of its own. Only the base cleaning applies: tags, &nbsp;, spacing and trim.
 */
public class TitleModel extends AbstractSingleValueModel
{
    public TitleModel(String value) { setValue(value); }
}
