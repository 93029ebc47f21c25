package html;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import word.WordHashtable;

/**
 * Parses an HTML page into a WordDocument: its raw bytes, its tags with their offsets and
 * attributes, and a WordHashtable of the words found outside tags and comments.
 */
public
class WordParser
{
    protected byte        text[];

    /**
     * Reads in to its end and does the whole parse. Words are the runs of letters and digits,
     * in lower case; those in badWords are left out, and a null badWords leaves out none.
     */
    public WordParser (InputStream in, WordDocument doc, Vector badWords) throws IOException
    {
        text = in.readAllBytes();
        doc.setText(text);
        WordHashtable words = new WordHashtable();
        // The read past the last byte gives 0, which ends the last word.
        for (int pos = 0, start = -1; pos <= text.length; )
        {
            char c = charAt(pos);
            if (Character.isLetterOrDigit(c))
            {
                if (start < 0)
                {
                    start = pos;
                }
                pos++;
                continue;
            }
            if (start >= 0)
            {
                String word = substring(start, pos).toLowerCase();
                if (badWords == null || !badWords.contains(word))
                {
                    words.addWord(word);
                }
                start = -1;
            }
            pos = (c == '<') ? parseMarkup(doc, pos) : pos + 1;
        }
        doc.setWords(words);
    }

    /**
     * Records the tag or comment that starts at the '<' at offset at, and returns the offset just
     * past it. A '<' followed by neither a name, '/' nor '!' is plain text. A start tag is
     * recorded with the offset just past its '>', an end tag with the offset of its '<'.
     */
    protected int parseMarkup (WordDocument doc, int at)
    {
        if (startsAt(at, "<!--"))
        {
            int end = indexOf("-->", at + 4);
            end = (end < 0) ? text.length : end + 3;
            doc.startTag(Tag.lookup("<!comment>"), end);
            return end;
        }
        boolean isEnd = (charAt(at + 1) == '/');
        int i = isEnd ? at + 2 : at + 1;
        if (!Character.isLetter(charAt(i)) && charAt(i) != '!')
        {
            return at + 1;
        }
        int start = i;
        while (isNameChar(charAt(i)))
        {
            i++;
        }
        Tag tag = Tag.lookup(substring(start, i).toLowerCase());
        // name, value, name, value ...: a ref to hold them exists only once the '>' is found.
        Vector attributes = new Vector();
        while (i < text.length && charAt(i) != '>')
        {
            if (!isNameChar(charAt(i)))
            {
                i++;
                continue;
            }
            start = i;
            while (isNameChar(charAt(i)))
            {
                i++;
            }
            attributes.addElement(substring(start, i));
            String value = "";
            int j = skipSpace(i);
            if (charAt(j) == '=')
            {
                j = skipSpace(j + 1);
                char quote = charAt(j);
                if (quote == '"' || quote == '\'')
                {
                    i = indexOf(String.valueOf(quote), j + 1);
                    i = (i < 0) ? text.length : i;
                    value = substring(j + 1, i++);
                }
                else
                {
                    i = j;
                    while (i < text.length && charAt(i) != '>' && !Character.isWhitespace(charAt(i)))
                    {
                        i++;
                    }
                    value = substring(j, i);
                }
            }
            attributes.addElement(value);
        }
        int end = Math.min(i + 1, text.length);
        if (isEnd)
        {
            doc.endTag(tag, at);
        }
        else
        {
            TagRef ref = doc.startTag(tag, end);
            for (int k = 0; ref != null && k < attributes.size(); k += 2)
            {
                ref.addAttribute((String)attributes.elementAt(k), (String)attributes.elementAt(k + 1));
            }
        }
        return end;
    }

    // The byte at offset i as a char, or 0 past the end.
    protected char charAt (int i)
    {
        return (i < text.length) ? (char)(text[i] & 0xff) : 0;
    }

    protected boolean isNameChar (char c)
    {
        return c != 0 && c != '>' && c != '=' && c != '/' && c != '"' && c != '\''
            && !Character.isWhitespace(c);
    }

    protected int skipSpace (int i)
    {
        while (Character.isWhitespace(charAt(i)))
        {
            i++;
        }
        return i;
    }

    protected boolean startsAt (int i, String s)
    {
        int k = 0;
        while (k < s.length() && charAt(i + k) == s.charAt(k))
        {
            k++;
        }
        return k == s.length();
    }

    // The first offset at or after from where s stands, or -1.
    protected int indexOf (String s, int from)
    {
        for (int i = from; i + s.length() <= text.length; i++)
        {
            if (startsAt(i, s))
            {
                return i;
            }
        }
        return -1;
    }

    // Each byte becomes one char with a zero high byte, as in Document.getTitle.
    protected String substring (int start, int end)
    {
        return new String(text, 0, start, end - start);
    }
}
