/*
 * Reads a key=value config file that names the HTML root, an optional subdirectory and the index
 * output directory, then recursively lists the HTML files under that root as filed entries. The
 * constructor must run first, because it sets searchPath, prefix and outputdir. getAllHTMLs and
 * getFiles then use these values to turn each file's absolute path into a relative URL path.
 * Unlike scanDirectories, this class lists only HTML files, not directories.
 */
package apps.search;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Vector;

class scannedDirectory {
  Vector filelist = new Vector(0,1);
  private String searchPath;
  filed thisFile;
  boolean dir,file;
  /**
   * URL prefix built from secdir: it ends in '/' when secdir is non-empty and stays empty
   * otherwise.
   */
  private String prefix;
  private String orgFilename;
  private String modFilename;public String outputdir = ".";

  scannedDirectory (String configFile) throws java.io.FileNotFoundException, java.io.IOException {
    String line;
    //read cfg file
    DataInputStream dataIn = new DataInputStream( new FileInputStream(configFile) );
    modFilename = "";
    orgFilename = "";
    prefix = "";
    System.out.println("-------------------------------------------------------------");
    // Keys match without regard to case and lines are read in order, so outputdir is resolved
    // against searchPath as it stands when that line is read; unrecognised lines are ignored.
    while((line = dataIn.readLine()) != null) {
	if (line.toLowerCase().startsWith("mainhtmldir=")) {
		searchPath = line.substring(12);
		//stripping first and last '\\' char
      	searchPath = stripSlash(searchPath);
		System.out.println("search.htm="+searchPath);
	}
	else if(line.toLowerCase().startsWith("secdir=")) {
		prefix = line.substring(7);
		//stripping first and last '\\' char
      	prefix = stripSlash(prefix);
		if (prefix.length() > 0) {
			// Example: mainhtmldir=/web/site with secdir=docs gives searchPath /web/site/docs,
			// joined with the platform separator, and prefix docs/.
			searchPath += File.separator+prefix;
            prefix += "/";
		}
		System.out.println("content="+searchPath);
	}
	else if(line.toLowerCase().startsWith("outputdir=")) {
		outputdir = line.substring(10);
		//stripping first and last '\\' char
      	outputdir = stripSlash(outputdir);
		if (outputdir.length() > 0)
			outputdir = searchPath + File.separator + outputdir;
		else
			outputdir = searchPath;
		System.out.println("index files="+outputdir);
		CreateDirectory(outputdir);
	}
    }
    dataIn.close();
    System.out.println("-------------------------------------------------------------");
  }

  //create outputdir if not existed
  protected void CreateDirectory(String path) {
     File dir = new File(path);
     if( !dir.isDirectory() ) {
        System.out.println("Creating directory:" + path);
        // mkdir creates only the final directory level.
        dir.mkdir();
     }
  }

  /**
   * Gets list of all HTMLs
   * @return          a vector of filed with all html files
   */
  public Vector getAllHTMLs(){
     System.out.println("SCANNED FILES:");
     getFiles(new File(searchPath));
     return(filelist);
  }

  private void getFiles(File dirPath) {
    String temp;
    File currentFile;
    boolean fileExists, fileIsDir, fileIsFile;

    temp = dirPath.getAbsolutePath();
    currentFile = new File(temp);
    fileExists = currentFile.exists();

    if (fileExists) {
       fileIsDir = currentFile.isDirectory();
       fileIsFile = currentFile.isFile();
       if (fileIsDir) {
          String filen[] = currentFile.list();
          for (int i=0; filen != null && i<filen.length; i++) {
            getFiles(new File(currentFile ,filen[i]));
          }
       } else if (fileIsFile) {
          //check html file
          String ret = currentFile.getPath().toLowerCase();
          if (ret.endsWith(".htm") || ret.endsWith(".html")) {
             // Removes searchPath and the separator after it, so /web/site/docs/a/b.html with
             // prefix docs/ becomes docs/a/b.html; filed then converts any backslashes.
             String URLPath = currentFile.getPath().substring(searchPath.length()+1);
             System.out.println(currentFile.getPath());
             URLPath = prefix + URLPath;
             // do not index "search.htm"
             if (!URLPath.equals("search.htm")) {
                // The search.htm check compares the full URL path, so with an empty prefix it
                // excludes only a top-level search.htm.
                thisFile = new filed (currentFile.getPath(), URLPath);
                filelist.addElement(thisFile);
             }
          }
        }
        else
            System.out.println("Error! unknown file type:" + currentFile);
	} //END if doesExist
    else{
      System.out.println("Error! '" + temp + "' does not exist. Please correct your configuration file.");
    }
  } //END getFiles


  public Vector returnFileVector (){
    return filelist;
  }

  //---- stripSlash --------------------------------------------------------
  //strip any beginning or ending slash "\"
  protected String stripSlash(String path) {
	// Removes at most one trailing and one leading backslash, so \docs\ becomes docs; forward
	// slashes are left as they are.
	String ret = path;

	if (path.endsWith("\\"))
		ret = path.substring(0, path.length()-1);

	if (ret.startsWith("\\"))
		ret = ret.substring(1,ret.length());
	return ret;
  }

}
