/*
 * Records one parsed tag occurrence, its position and whether it closes, with attributes kept in a
 * table created only on the first add.
 */
package html;

import java.util.Hashtable;

public class TagRef{
	public Tag tag;
	public int pos;
	public boolean isEnd;
	Hashtable attributes;
	public TagRef(Tag t, int p, boolean e){
		 tag = t;
		pos = p;
		isEnd = e;
	}
	public void addAttribute(String ident, String param) {
		if(attributes == null){
			attributes = new Hashtable(1);
		}
		// Names are lower-cased here and in getAttribute, so lookups ignore case; a repeated name
		// replaces the earlier value.
		attributes.put(ident.toLowerCase(), param);
	}


	public String getAttribute(String ident) {
		if(attributes == null){
			return null;
		}
		return (String)attributes.get(ident.toLowerCase());
		
	}
}
