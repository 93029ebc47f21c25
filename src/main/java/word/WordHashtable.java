package word;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A class which holds a Hashtable. It is just like
 * a java.util.Hashtable except that there is a function added to
 * automatically increment the count or add a new element if it
 * doesn't already exist. Also it keeps track of the total number
 * of elements in the hash table.
 */

public class WordHashtable {

    private Hashtable hash;
    /**
     * Counts every addWord call; the number of distinct words is hash.size().
     */
    private int totalWords;

    /**
     * Construct an empty WordHashtable
     */

    public WordHashtable() {
        totalWords = 0;
        hash = new Hashtable();
    }

    /**
     * Add a word to the WordHashtable
     *
     * @param key the word to add
     * @return the new total number of words
     */

    public final synchronized int addWord(String key) {
        Word data;
        // A null key throws NullPointerException, since Hashtable rejects null keys.
        data = (Word)hash.get(key);
        // A new Word already counts 1, so only repeats call incCount.
        if(data==null) {
            hash.put(key, new Word(key));
        } else {
            data.incCount();
        }
        // Adding "a", "b", "a" gives total 3 and size 2, and "a" has count 2.
        totalWords++;
        return totalWords;
    }

    /**
     * return true if the Hashtable contains the word
     *
     * @param key the word that we are looking for
     * @return true if the word is in the WordHashtable
     */

    public final synchronized boolean contains(String key) {
        return (hash.get(key)!=null);
    }

    /**
     * Get a Word object form the WordHashtable
     *
     * @param key the word to find
     * @return the Word object
     */

    public final synchronized Word getWord(String key) {
        return (Word)hash.get(key);
    }

    /**
     * return an enumerator for the Hashtable
     *
     * @return the Enumeration
     */

    public synchronized Enumeration elements() {
        // Enumerates the Word values, not the String keys.
        return new WordHashtableEnumerator(hash);
    }

    /**
     * return the total number of word occurancies in the Hashtable
     *
     * @return the number of words
     */

    public final synchronized int total() {
        return totalWords;
    }

    /**
     * return the number of different words in the Hashtable
     *
     * @return the number of different words
     */

    public final synchronized int size() {
        return hash.size();
    }
}
