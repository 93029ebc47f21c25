/*
 * Pairs an HTML file's local path with the URL path used in the index, turning backslashes in the
 * URL into forward slashes once, at construction.
 */
package apps.search;

class filed {
  String file;
  String URLfile;

  public filed(String p_file, String p_URLfile){
    file=p_file;
    URLfile = fixSlash(p_URLfile);
  }

  public String getLocalPath(){
    return file;
  }

  public String getUrlPath(){
    return URLfile;
  }
  private String fixSlash(String url){        // replaces backslashes by slashes
    StringBuffer newURL = new StringBuffer();
    for (int i=0; i<url.length(); i++) {
      char c = url.charAt(i);
      if (c == '\\')
        newURL.append("/");
      else
	newURL.append(c);
    }
    return new String(newURL);
  }

}
