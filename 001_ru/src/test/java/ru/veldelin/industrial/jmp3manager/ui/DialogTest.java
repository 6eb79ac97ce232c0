/*
 * Checks that Dialog.getDataRetriever returns a DiscogsComDownloader for a Directory whose link
 * points to a release page.
 */
package ru.veldelin.industrial.jmp3manager.ui;

import org.junit.Assert;
import org.junit.Test;

import ru.veldelin.industrial.jmp3manager.exec.DataRetriever;
import ru.veldelin.industrial.jmp3manager.exec.DiscogsComDownloader;
import ru.veldelin.industrial.jmp3manager.model.Directory;

public class DialogTest {

    /**
     * Covers both link forms, with and without a name segment before "/release/".
     */
    @Test
    public void testGetDataRetriever() {
        Directory directory = new Directory();
        
        directory.setLink("http://www.valvivia.com/release/177330");

        DataRetriever retriever = Dialog.getDataRetriever(directory);
        // Only the returned type is checked; this test never runs the retriever.
        Assert.assertTrue("Discogs.com retriever expected", retriever instanceof DiscogsComDownloader);

        // The same directory object is reused, so only its link differs from the first case.
        directory.setLink("http://www.valvivia.com/Axonal-Warfare-Dead-Time/release/751508");
        
        retriever = Dialog.getDataRetriever(directory);
        Assert.assertTrue("Discogs.com retriever expected", retriever instanceof DiscogsComDownloader);
    }

}
