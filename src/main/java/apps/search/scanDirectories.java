/*
 * Recursively collects a file tree as filed entries whose local and URL paths are both the file's
 * own path. startRecursiveSearch walks the tree from the path given to the constructor. Each
 * directory is added to the list before its children, while a plain file is added only when its
 * name ends in .htm or .html, ignoring case.
 */
package apps.search;

import java.io.File;
import java.util.Vector;

class scanDirectories {
  Vector filelist = new Vector(0,1);
  private File searchPath;
  /**
   * Holds the most recently created entry and is overwritten at each step of the walk.
   */
  filed thisFile;
  boolean dir,file;

  scanDirectories (File searchHere){
    searchPath=searchHere;
  }

  private void getFiles(File dirPath) {
    File currentFile;
    boolean fileExists, fileIsDir, fileIsFile;
    currentFile = new File(dirPath.getAbsolutePath());
    fileExists = currentFile.exists();
    fileIsDir = currentFile.isDirectory();
    fileIsFile = currentFile.isFile();

    if (fileExists) {

      if (fileIsDir) {
        thisFile = new filed (currentFile.getPath(), currentFile.getPath());
        filelist.addElement(thisFile);
        String filen[] = currentFile.list();

        // list() can return null, so the loop guard checks for it before reading the array.
        for (int i=0; filen != null && i<filen.length; i++) {
           getFiles(new File(currentFile ,filen[i]));
        }
      } else if (fileIsFile) {
        thisFile = new filed (currentFile.getPath(), currentFile.getPath());
        String ret = thisFile.file.toLowerCase();
        if (ret.endsWith(".htm") || ret.endsWith(".html")) {
          filelist.addElement(thisFile);
          System.out.println("file="+thisFile.file);
        }
      } else
	if (currentFile!=null) {       // neither a plain file nor a directory: scan it as a directory
          thisFile = new filed (currentFile.getPath(), currentFile.getPath());
          filelist.addElement(thisFile);
          String filen[] = currentFile.list();
          for (int i=0; filen != null && i<filen.length; i++) {
            getFiles(new File(currentFile ,filen[i]));
          }
	}
	} //END if doesExist
  } //END getFiles


  public Vector returnFileVector (){
    return filelist;
  }

  public Vector startRecursiveSearch(){
    getFiles(searchPath);
    return(filelist);
  }


}
