/*
 * Parses small pages through WordParser into a WordDocument and checks the recorded tags,
 * attributes, title and word counts. parse encodes with ISO-8859-1 so that each char is one byte,
 * matching the parser's one char per byte.
 */
package html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Vector;

import org.junit.Test;

import word.WordHashtable;

public class WordParserTest {
    static WordDocument parse(String page, Vector badWords) throws IOException {
        WordDocument doc = new WordDocument();
        new WordParser(new ByteArrayInputStream(page.getBytes("ISO-8859-1")), doc, badWords);
        return doc;
    }

    static String tagNames(WordDocument doc) {
        StringBuffer names = new StringBuffer();
        for (int i = 0; i < doc.getTags().size(); i++) {
            TagRef ref = (TagRef)doc.getTags().elementAt(i);
            // End tags get a leading slash, and the names are joined by spaces.
            names.append(ref.isEnd ? "/" : "").append(ref.tag.name).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void tagsWithOffsetsAndAttributes() throws IOException {
        WordDocument doc = parse("<HTML><Title> My Page </TITLE><A HREF=\"x.htm?a>b\" target=_top Name='n 1' checked>Go</a>"
            + "<!-- <p> --><pre>a<br>b<p>c</pre><p>x < y", null);
        // The title keeps the spaces around it.
        assertEquals(" My Page ", doc.getTitle("title"));
        // Tag names are lower-cased, the comment is a single <!comment> entry that hides its <p>,
        // and x < y adds no tag because the '<' is followed by a space; the two <p> tags after it
        // yield just one p.
        assertEquals("html title /title a /a <!comment> pre br /pre p", tagNames(doc));
        // Index 3 is the A start tag after html, title and /title; its quoted value keeps the '>',
        // the unquoted one ends at the space, and checked without '=' gets an empty value.
        TagRef a = (TagRef)doc.getTags().elementAt(3);
        assertEquals("x.htm?a>b", a.getAttribute("href"));
        assertEquals("_top", a.getAttribute("target"));
        assertEquals("n 1", a.getAttribute("name"));
        assertEquals("", a.getAttribute("checked"));
        assertFalse(Tag.lookup("font").id == Tag.H1 || Tag.lookup("form").id == Tag.H2);
    }

    @Test
    public void wordsOutsideTagsAndComments() throws IOException {
        Vector badWords = new Vector();
        badWords.addElement("the");
        WordDocument doc = parse("<p class=hidden>The cat, THE Cat2 and<!-- secret\n--> the 42 cats<b>cat</b>", badWords);
        WordHashtable table = doc.getWordTable();
        // The, THE and the are dropped as bad words after lower-casing, and hidden, p and secret
        // lie inside a tag or comment, leaving cat, cat2, and, 42, cats and cat: 6 in total, with
        // cat counted twice.
        assertEquals(6, table.total());
        assertEquals(2, table.getWord("cat").count());
        assertTrue(table.contains("cat2") && table.contains("and") && table.contains("42") && table.contains("cats"));
        assertFalse(table.contains("the") || table.contains("secret") || table.contains("hidden") || table.contains("p"));
        // With a null bad-word list, the same word is counted every time.
        assertEquals(2, parse("The the", null).getWordTable().getWord("the").count());
    }
}
