package word;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Each instance of this class represents a document in which a
 * particular word exists. There is an index into a Document table
 * and the number of times this word occurs in the indexed Document
 */

public class WordInDoc {
    public int docIndex;
    public int wordCount;

    /**
     * Construct a WordInDoc object from the data
     *
     * @param doc the index to the document table
     * @param count the number of occurancies of the word
     *        in this document.
     */
    public WordInDoc(int doc, int count) {	
        docIndex=doc;
        wordCount=count;
    }

    /**
     * Construct a WordInDoc object by decoding it from a serialized
     * bit stream
     *
     * @param stream the bitstream to take data from
     * @exception IOException an IO error occured
     */
    public WordInDoc(DataInputStream stream) throws IOException 
    {
        // readChar reads two bytes as an unsigned value, so each field is 0 to 65535. The index
        // comes first, then the count.
        docIndex = stream.readChar();
        wordCount = stream.readChar();
    }
}
