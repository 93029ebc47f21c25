/*
 * Collects tag references from an HTML text in the order they are added, each stamped with its
 * byte offset, alongside the raw bytes. startTag and endTag feed addTagRef, which also tracks
 * whether a pre block is open. getTitle later scans the recorded references against the text to
 * cut out the title and cache it.
 */
package html;

import java.util.Vector;

public
class Document
{
    public Document ()
    {
        tags = new Vector();
    }

    protected byte        text[] = null;
    protected Vector      tags;
    /**
     * Cached by getTitle; once set, even to "", later calls return it unchanged whatever tag name
     * they pass and whatever tags were added since.
     */
    protected String      title = null;
    private   boolean     preFormatted = false;

    // Inside <pre>, breaking tags other than <br> and <hr> are dropped.
    protected final
    TagRef addTagRef (TagRef ref, int offset)
    {
        if (ref != null)
        {
            Tag theTag = ref.tag;
            int tagID = theTag.id;
            if (preFormatted)
            {
                // The closing pre tag itself is still recorded below before the mode ends.
                if (tagID == Tag.PRE && ref.isEnd)
                {
                	preFormatted = false;
                }
                else if (theTag.breaks && tagID != Tag.BR && tagID != Tag.HR)
                {
                    return null;
                }
            }
            else if (tagID == Tag.PRE)
            {
            	preFormatted = true;
            }
            ref.pos = offset;
            tags.addElement (ref);
        }
        return ref;
    }

    public 
    TagRef startTag (Tag t, int offset)
    {
        return addTagRef (new TagRef (t, offset, false), offset);
    }

    public 
    TagRef endTag (Tag t, int offset)
    {
        return addTagRef (new TagRef (t, offset, true), offset);
    }

    public
    Vector getTags ()
    {
    	return tags;
    }
    
    public
    byte[] getText ()
    {
    	return text;
    }

    void setText (byte text[])
    {
    	// Only the first non-null text is kept; later calls leave it in place.
    	if (this.text == null)
    	{
    		this.text = text;
    	}
    }

    public
    String getTitle (String tagName)
    {
    	if (title != null)
    	{
    		return title;
    	}
		if (tags == null)
		{
		    return "";
		}
		Tag titleTag = Tag.lookup(tagName);
		title = "";
		for (int i = 0, pos = -1, count = tags.size(); --count >= 0; )
		{
		    TagRef ref = (TagRef)tags.elementAt(i++);
		    if (ref.tag == titleTag)
		    {
				if (!ref.isEnd)
				{
					pos = ref.pos;
				}
				else
				{
					if (pos != -1)
					{
						// Takes the bytes from the start tag's offset up to the end tag's offset,
						// each byte becoming one char with a zero high byte; offsets 7 and 12, for
						// example, give the five bytes 7 to 11.
						title = new String(text, 0, pos, ref.pos - pos);
					}
					break;
				}
		   }
		}
		return title;
    }
}
