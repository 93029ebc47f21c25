package word;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A class to store an ordered array/vector of Word Objects
 */

public class WordVector extends Vector {

    /**
     * Construct a WordVector
     */

    public WordVector() {
        super();
    }

    /**
     * Construct a WordVector with a specified initial size
     *
     * @param size the initial size of the Vector
     */

    public WordVector(int size) {
        super(size);
    }

    /**
     * Add all the words from a WordHashtable to the Vector.
     *
     * @param h the WordHashtable to add.
     */

    public final void addWordHashtable(WordHashtable h) {
        Enumeration enumeration = h.elements();
        Word element;
        while(enumeration.hasMoreElements()) {
            element = (Word)enumeration.nextElement();
            addWord(element);
        }
    }

    /**
     * Add all the words from a WordHashtable to the Vector along 
     * with the docTable information for that word.
     *
     * @param h the WordHashtable to add.
     * @param docID the index into the docTable for the documents
     */

    public final void addWordHashtable(WordHashtable h, int docID) {
        Word  element;
        Enumeration enumeration = h.elements();
        while(enumeration.hasMoreElements()) {
            element = (Word)enumeration.nextElement();
            addWord(element, docID);
        }
    }

    /**
     * add a Word object to the vector
     *
     * @param w the Word object
     */

    protected final synchronized void addWord(Word w) {
        // A docID of -1 records no document entry.
        addWord(w, -1);
    }

    /**
     * add a Word object to the vector along with document entry for
     * the word
     *
     * @param w the Word object
     * @param docID the index into the Documents table
     */

    protected final synchronized void addWord(Word w, int docID) {
        Word  element;
        String key = w.word();
        int i = 0;
        int t = 0;
        int top;

        // binary search for the word; if absent, insert it at its sorted position
        if((top=size())>0) {
            // Words at or below bottom sort before key, and words at or above top sort after it.
            // -1 and size() act as bounds past the ends.
            int bottom = -1;
            do {
                i = ((bottom + top) >> 1);
                element = (Word)elementAt(i);
                t = key.compareTo(element.word());
                if(t == 0) {
                    element.incCount(w.count());
                    if(docID >= 0)
                        element.addDoc(docID, w.count());
                    return;
                } else if(t<0) {
                    top = i;
                } else {
                    bottom = i;
                }
            } while (bottom < top - 1);
        }
        // On exit bottom is top - 1 and the insert point is top. The last probe i is either top or
        // bottom, hence i + 1. E.g. with [b, d, f] and key e, the search probes d then f and
        // inserts at 2. An empty vector keeps i at 0.
        if(t > 0)
            i++;
        element = new Word(key);
        element.incCount(w.count() - 1);
        insertElementAt(element, i);
        if(docID >= 0)
            element.addDoc(docID, w.count());
    }
}
