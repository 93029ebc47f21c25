package word;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;

/**
 * An Enumerator that goes through the enumerator for a 
 * Hashtable and returns the values
 */

class WordHashtableEnumerator implements Enumeration {

    private Hashtable hash;
    private Enumeration enumeration;

    /**
     * Construct a WordHashtableEnumerator.  
     *
     * @param h the Hashtable to enumerate
     */

    WordHashtableEnumerator(java.util.Hashtable h) {
        hash = h;
        // The values enumeration is taken once here and yields the stored Word objects.
        enumeration = hash.elements();
    }

    /**
     * check for the end of an enumeration.  
     *
     * @return true if there are more elements in the enumerator
     */

    public boolean hasMoreElements() {
        return enumeration.hasMoreElements();
    }

    /**
     * fetch the next element in the enumeration
     *
     * @return the next element in this enumeration.
     * @exception NoSuchElementException if there are no elements
     */

    public Object nextElement() {
        // Checked explicitly so an exhausted enumerator fails with this class's name as the
        // message.
        if(!enumeration.hasMoreElements()) {
            throw new NoSuchElementException("WordHashtableEnumerator");
        }
        return enumeration.nextElement();
    }
}
