package html;

import word.WordHashtable;

/**
 * A Document that has its own WordHashtable
 */
public class WordDocument extends Document {
    protected WordHashtable table = null;

    /**
     * return the WordHashtable associated with this Document
     */
    public WordHashtable getWordTable() {
	return table;
    }

    /**
     * associate a WordHashtable with this Document.  Has no effect if
     * there is already a hashtable associated with it.
     *
     * @param w the WordHashtable
     */
    void setWords(WordHashtable w) {
	// Only the first table sticks; later calls are ignored, so it cannot be swapped once set.
	if(table==null) {
	    table=w;
	}
    }
}
