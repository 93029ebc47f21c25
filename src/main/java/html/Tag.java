/*
 * Defines the HTML element kinds as shared Tag objects, each with a name, whether it has an end
 * tag, whether it breaks the text flow, and a numeric id. The static block registers the known
 * elements in a table keyed by name, because each constructor adds itself there. lookup maps a
 * parsed name to its registered Tag, creating and registering an UNKNOWN-id Tag the first time it
 * sees any other name. Since each name then has one object, callers such as Document.getTitle
 * compare tags by identity.
 */
package html;

import java.util.Hashtable;

/**
 * These are the HTML tags.
 */

public
class Tag
{
    /**
     * Maps each name to the last Tag constructed with it. It must be declared before the static
     * block below, since static initializers run in textual order and the constructors would
     * otherwise find it null.
     */
    static Hashtable tagHashTable = new Hashtable(10);

    public String  name;

    /**
     * True when the element is closed by a matching end tag; the two-argument constructor leaves
     * it false.
     */
    public boolean hasEndTag;

    /**
     * Marks elements that break the flow of text; while a pre block is open, Document drops such
     * tags, except br and hr.
     */
    public boolean breaks;

    /**
     * Holds one of the int constants below, narrowed to short; every value shown fits.
     */
    public short   id;
    
    /**
     * Ids are not assigned in alphabetical order throughout: no constant has the value 54, and
     * FONT and FORM take 71 and 72, after SPAN.
     */
    public static final int UNKNOWN   =  0;
    public static final int A         =  1;
    public static final int ADDRESS   =  2;
    public static final int APP       =  3;
    public static final int APPLET    =  4;
    public static final int B         =  5;
    public static final int BASE      =  6;
    public static final int BASEFONT  =  7;
    public static final int BLINK     =  8;
    public static final int BLOCKQUOTE=  9;
    public static final int BODY      = 10;
    public static final int BR        = 11;
    public static final int CAPTION   = 12;
    public static final int CENTER    = 13;
    public static final int CITE      = 14;
    public static final int CODE      = 15;
    public static final int COMMENT   = 16;
    public static final int DD        = 17;
    public static final int DFN       = 18;
    public static final int DIR	      = 19;
    public static final int DL        = 20;
    public static final int DT        = 21;
    public static final int EM        = 22;
    public static final int FONT      = 71;
    public static final int FORM      = 72;
    public static final int H1        = 23;
    public static final int H2        = 24;
    public static final int H3        = 25;
    public static final int H4        = 26;
    public static final int H5        = 27;
    public static final int H6        = 28;
    public static final int HEAD      = 29;
    public static final int HR        = 30;
    public static final int HTML      = 31;
    public static final int I         = 32;
    public static final int IMG       = 33;
    public static final int INPUT     = 34;
    public static final int ISINDEX   = 35;
    public static final int KBD       = 36;
    public static final int LI        = 37;
    public static final int LINK      = 38;
    public static final int LISTING   = 39;
    public static final int MENU      = 40;
    public static final int META      = 41;
    public static final int NEXTID    = 42;
    public static final int NOBR      = 43;
    public static final int OL        = 44;
    public static final int OPTION    = 45;
    public static final int P         = 46;
    public static final int PARAM     = 47;
    public static final int PRE       = 48;
    public static final int STRIKEOUT = 49;
    public static final int SAMP      = 50;
    public static final int SELECT    = 51;
    public static final int STRIKE    = 52;
    public static final int STRONG    = 53;
    public static final int TABLE     = 55;
    public static final int TD        = 56;
    public static final int TEXTAREA  = 57;
    public static final int TH        = 58;
    public static final int TITLE     = 59;
    public static final int TR        = 60;
    public static final int TT        = 61;
    public static final int U         = 62;
    public static final int UL        = 63;
    public static final int VAR       = 64;
    public static final int WBR       = 65;
    public static final int DIV = 66;
    public static final int SUB = 67;
    public static final int SUP = 68;
    public static final int SCRIPT = 69;
    public static final int SPAN = 70;

    /**
     * FORM's 72 is the largest id defined, so an array indexed by id needs MAX_TAG_ID + 1 slots.
     */
    public static final int MAX_TAG_ID = FORM;
    
    /**
     * Registering before the fields are set is harmless, because the table holds the reference
     * rather than a copy of the fields. A second Tag with the same name replaces the first in the
     * table.
     */
    public Tag (String name, boolean hasEndTag, boolean breaks, int id)
    {
        tagHashTable.put (name, this);
        this.name 	      = name;
        this.hasEndTag    = hasEndTag;
        this.breaks       = breaks;
        this.id           = (short)id;
    }

    public Tag (String name, boolean hasEndTag, int id)
    {
        this (name, hasEndTag, false, id);
    }

    /**
     * Builds a tag with neither an end tag nor a break, as used for empty elements such as img and
     * for unknown names.
     */
    public Tag (String name, int id)
    {
        this (name, false, false, id);
    }
    
    /**
     * Matching is exact and case-sensitive against the lower-case names registered below, so
     * "TITLE" finds nothing and yields a new UNKNOWN tag rather than the title tag.
     */
    public static
    Tag lookup (String name)
    {
        Tag tag = (Tag) tagHashTable.get (name);
        // The constructor registers an unseen name, so a repeat lookup returns this same object;
        // each distinct unknown name stays in the table for good.
        if (tag == null)
        {
            tag = new Tag(name, Tag.UNKNOWN);
        }
        return tag;
    }

    /**
     * Two booleans mean hasEndTag then breaks; one boolean is hasEndTag alone with breaks false;
     * none leaves both false. For example, "address" has both, "a" only an end tag, and "img"
     * neither.
     */
    static
    {
        new Tag ("a"         , true   , Tag.A         );
        new Tag ("address"   , true   , true , Tag.ADDRESS   );
        new Tag ("app"       ,          Tag.APP       );
        new Tag ("applet"    , true   , Tag.APPLET    );
        new Tag ("b"         , true   , Tag.B         );
        new Tag ("base"      ,          Tag.BASE      );
        new Tag ("basefont"  ,          Tag.BASEFONT  );
        new Tag ("blink"     , true   , Tag.BLINK     );
        new Tag ("blockquote", true   , true , Tag.BLOCKQUOTE);
        // Like the other entries given false then true, body breaks the flow while being marked as
        // having no end tag.
        new Tag ("body"      , false  , true , Tag.BODY      );
        new Tag ("br"        , false  , true , Tag.BR        );
        new Tag ("caption"   , true   , true , Tag.CAPTION   );
        new Tag ("center"    , true   , Tag.CENTER    );
        new Tag ("cite"      , true   , Tag.CITE      );
        new Tag ("code"      , true   , Tag.CODE      );
        // The key for comments is the literal string shown, brackets included, so lookup returns
        // this tag only for exactly that string.
        new Tag ("<!comment>", false  , true , Tag.COMMENT   );
        new Tag ("dd"        , false  , true , Tag.DD        );
        new Tag ("dfn"       , true   , Tag.DFN       );
        new Tag ("dir"       , true   , true , Tag.DIR		 );
        new Tag ("div"       , true   , true , Tag.DIV       );
        new Tag ("dl"        , true   , true , Tag.DL        );
        new Tag ("dt"        , false  , true , Tag.DT        );
        new Tag ("em"        , true   , Tag.EM        );
        new Tag ("font"      , true   , Tag.FONT      );
        new Tag ("form"      , true   , Tag.FORM      );
        new Tag ("h1"        , true   , true , Tag.H1        );
        new Tag ("h2"        , true   , true , Tag.H2        );
        new Tag ("h3"        , true   , true , Tag.H3        );
        new Tag ("h4"        , true   , true , Tag.H4        );
        new Tag ("h5"        , true   , true , Tag.H5        );
        new Tag ("h6"        , true   , true , Tag.H6        );
        new Tag ("head"      , true   , true , Tag.HEAD      );
        new Tag ("hr"        , false  , true , Tag.HR        );
        new Tag ("html"      , false  , true , Tag.HTML      );
        new Tag ("i"         , true   , Tag.I         );
        new Tag ("img"       ,          Tag.IMG       );
        new Tag ("input"     ,          Tag.INPUT     );
        new Tag ("isindex"   ,          Tag.ISINDEX   );
        new Tag ("kbd"       , true   , Tag.KBD       );
        new Tag ("li"        , false  , true , Tag.LI        );
        new Tag ("link"      ,          Tag.LINK      );
        new Tag ("listing"   , true   , true , Tag.LISTING   );
        new Tag ("menu"      , true   , true , Tag.MENU      );
        new Tag ("meta"      ,          Tag.META      );
        new Tag ("nextid"    ,          Tag.NEXTID    );
        new Tag ("nobr"      ,          Tag.NOBR      );
        new Tag ("ol"        , true   , true , Tag.OL        );
        new Tag ("option"    ,          Tag.OPTION    );
        new Tag ("p"         , false  , true , Tag.P         );
        new Tag ("param"     ,          Tag.PARAM     );
        new Tag ("pre"       , true   , true , Tag.PRE       );
        // "s" and "strike" get separate ids, STRIKEOUT and STRIKE, so they compare as different
        // tags.
        new Tag ("s"         , true   , Tag.STRIKEOUT );
        new Tag ("samp"      , true   , Tag.SAMP      );
        new Tag ("script"    , true   , Tag.SCRIPT    );
        new Tag ("select"    , true   , Tag.SELECT    );
        new Tag ("strike"    , true   , Tag.STRIKE    );
        new Tag ("strong"    , true   , Tag.STRONG    );
        new Tag ("span"      , true   , Tag.SPAN 	  );
        new Tag ("sub"       , true   , Tag.SUB		  );
        new Tag ("sup"       , true   , Tag.SUP       );
        new Tag ("table"     , true   , true , Tag.TABLE     );
        new Tag ("td"        , false  , true , Tag.TD        );
        new Tag ("textarea"  , true   , Tag.TEXTAREA  );
        new Tag ("th"        , false  , true , Tag.TH        );
        // title breaks the flow, so while a pre block is open Document drops both title tags and
        // getTitle will not see them.
        new Tag ("title"     , true   , true , Tag.TITLE     );
        new Tag ("tr"        , false  , true , Tag.TR        );
        new Tag ("tt"        , true   , Tag.TT        );
        new Tag ("u"         , true   , Tag.U         );
        new Tag ("ul"        , true   , true , Tag.UL        );
        new Tag ("var"       , true   , Tag.VAR       );
        new Tag ("wbr"       ,          Tag.WBR       );
    }
}
