/*
 * Checks that WordVector merges per-document WordHashtables into one list sorted by word, each
 * word holding its total count and one pair of document index and count for each document it
 * occurs in.
 */
package word;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class WordVectorTest {
    /**
     * Words are split on single spaces, so a repeated word raises that word's count.
     */
    static WordHashtable table(String words) {
        WordHashtable table = new WordHashtable();
        for (String word : words.split(" "))
            table.addWord(word);
        return table;
    }

    // Each word in order with its total count, then its document index and count pairs.
    static String entries(WordVector vector) {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < vector.size(); i++) {
            Word word = (Word)vector.elementAt(i);
            text.append(word.word()).append('=').append(word.count());
            for (int d = 0; d < word.docArray().size(); d++) {
                WordInDoc entry = (WordInDoc)word.docArray().elementAt(d);
                text.append(' ').append(entry.docIndex).append(':').append(entry.wordCount);
            }
            text.append(", ");
        }
        return text.toString();
    }

    @Test
    public void mergesDocumentsInSortedOrder() {
        WordVector vector = new WordVector(10);
        vector.addWordHashtable(table("m d x d a m d"), 0);
        vector.addWordHashtable(table("b m z a b"), 1);
        // Document 0 has m twice and document 1 once, so m totals 3 with pairs 0:2 and 1:1, while
        // a word found in one document, such as z, gets a single pair.
        assertEquals("a=2 0:1 1:1, b=2 1:2, d=3 0:3, m=3 0:2 1:1, x=1 0:1, z=1 1:1, ", entries(vector));
    }
}
