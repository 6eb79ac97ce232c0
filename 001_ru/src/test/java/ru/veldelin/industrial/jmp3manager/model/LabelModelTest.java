/*
 * Checks that LabelModel removes trailing bracket notes and label-suffix words.
 */
package ru.veldelin.industrial.jmp3manager.model;

import junit.framework.TestCase;

public class LabelModelTest extends TestCase
{
    private LabelModel model;

    public void testLabelModel()
    {
        model = new LabelModel("Label (2)");
        assertEquals("Label", model.toString());
        
        // Removing the word leaves two spaces, which collapse to one; "La(b)el" is kept because it
        // does not end in a bracket.
        model = new LabelModel("Label Records Ltd.");
        assertEquals("Label Ltd.", model.toString());

        model = new LabelModel("Label (Country)");
        assertEquals("Label", model.toString());
        
        model = new LabelModel("La(b)el");
        assertEquals("La(b)el", model.toString());
    }
}
