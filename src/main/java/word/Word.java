package word;

import java.util.Vector;

/**
 * A class to represent a word in a collection of documents.  This
 * class has a String that represents the word itself, a count of
 * the number of occurancies of the word, and an array of Documents
 * in which this word occurs.
 */

public class Word {
    protected String wordString;
    protected int counter;
    protected java.util.Vector docTable;

    /**
     * Construct a Word object
     *
     * @param w the word for this Word object
     */
    public Word(String w) {
	wordString=w;
	// Starts at 1 because constructing a Word counts its first occurrence; callers increment only
	// on repeats.
	counter=1;
	docTable=new java.util.Vector();
    }

    /**
     * increment the count for this word, returning the new value
     */
    public final synchronized int incCount() {
	return ++counter;
    }

    /**
     * increment the count for this word, bumping it by the passwd
     * amount, returning the new value
     *
     * @param t the "bump" value.
     */
    public final synchronized int incCount(int t) {
	// Zero or negative bumps are ignored, so this never lowers the count.
	if(t>0)
	    counter+=t;
	return counter;
    }

    /**
     * Add an entry for this word in this document.  Each entry
     * contains an index to the document and the number of times the
     * word occurs in that document.
     *
     * @param r the document to which this entry relates
     * @param c the count value for this word in this document
     */
    public final synchronized int addDoc(int r, int c) {
	// Entries are appended in call order; the return is the new entry count, e.g. 3 after the
	// third call.
	docTable.addElement(new WordInDoc(r,c));
	return docTable.size();
    }

    /**
     * Add a document to this word's docTable.
     *
     * @param w the document to add
     */
    public final synchronized int addWordInDoc(WordInDoc w) {
	docTable.addElement(w);
	return docTable.size();
    }

    /**
     * return this Word object's word as a String.
     *
     * @return the word String for this Word object.
     */
    public final String word() {
	return wordString;
    }

    /**
     * return the number of occurancies of this word in the collection
     * of documents
     *
     * @return the count value.
     */
    public final synchronized int count() {
	return counter;
    }

    /**
     * return the Vector of entries Documents for this word.
     *
     * @return a Vector of document entries.
     */
    public final java.util.Vector docArray() {
	// Returns the same Vector this Word appends to, so changes made through it affect this Word.
	return docTable;
    }
}
