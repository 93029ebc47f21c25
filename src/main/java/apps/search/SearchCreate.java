/*
 * Builds a compressed search index from a set of HTML files. compile reads command-line options
 * and asks scannedDirectory for the HTML files and the output directory named in a config file. It
 * parses each file with WordParser and folds its words into the shared wordList, while appending
 * the document's URL, title and word total to three parallel vectors indexed by docNumber. Once
 * parsing ends, StoreWordTable, StoreDocuments and StoreWordInDocuments each write plain data
 * files into databasePath, and zipFile compresses each one into a single-entry zip archive. All
 * three writers read the state compile builds, so they only make sense after parsing.
 */
package apps.search;

import html.WordDocument;
import html.WordParser;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import word.Word;
import word.WordHashtable;
import word.WordInDoc;
import word.WordVector;

/**
 * creating a search index
 **/
public class SearchCreate {
    String searchdir = ".";
    String dbBaseName;
    String desc;
    String filenameBadWords = null;

    /**
     * Word entries gathered from all documents; addWordHashtable receives each document's word
     * table together with that document's number.
     */
    WordVector wordList;
    /**
     * docTitle, docURL and docWords are parallel: element i of each describes document i, the same
     * number that was passed to addWordHashtable.
     */
    Vector docTitle;
    Vector docURL;
    Vector docWords;

    /**
     * Count of documents accepted so far, which is also the index the next accepted document gets
     * in the parallel vectors.
     */
    int docNumber;
    /**
     * Entries per output file for words, word-in-document lists and documents; each value is also
     * written into the .sch header.
     */
    int wordBlockSize;
    int windBlockSize;
    int docBlockSize;
	/**
	 * Directory that receives every index file, taken from the config file's outputdir by compile;
	 * it must be set before any Store method runs.
	 */
	private String databasePath;

    public SearchCreate() {
        dbBaseName = "Search";
        desc = "v1.1";
        wordList = new WordVector(1000);
        docTitle = new Vector(50,10);
        docURL = new Vector(50,10);
        docWords = new Vector(50,10);
        docNumber = 0;
        wordBlockSize = 32768;
        windBlockSize = 32768;
        docBlockSize = 32768;
    }

    /**
     * Writes titles and URLs in files of docBlockSize documents each, named
     * dbBaseName_<block>d.doc, so document n sits in block n / docBlockSize at position n %
     * docBlockSize; with 40000 documents and blocks of 32768, block 0 holds documents 0 to 32767
     * and block 1 holds the remaining 7232.
     */
    protected void StoreDocuments() {
        String fileName = "";
        int block = 0;
        System.out.println("Creating .doc");
        for (int count = 0; count < docNumber; count += docBlockSize) {
            int index = count;
            fileName = dbBaseName + "_" + block + "d.doc";
            block++;
            try {
                DataOutputStream dataOut = new DataOutputStream (new FileOutputStream(databasePath+"/"+fileName));
                dataOut.writeBytes("Search Document File version 1.0" + '\n');

                // Stops at the block end or after the last document, whichever comes first; each
                // document takes two lines, title then URL.
                while(index < (count + docBlockSize) && index < docNumber) {
                    dataOut.writeBytes((String)(docTitle.elementAt(index)) + '\n');
                    System.out.println((String)(docTitle.elementAt(index))  + '\n');
                    dataOut.writeBytes((String)(docURL.elementAt(index)) + '\n');
                    System.out.println((String)(docURL.elementAt(index)) + '\n');
                    index++;
                }
                dataOut.close();
                zipFile(databasePath,fileName,true);
            }
            catch (IOException e) {
                System.out.println("I/O exception occurred writing file '" + fileName + "'");
                // Returning here abandons the remaining blocks, not just the current one.
                return;
            }
        }
    }

    /**
     * Writes, for each word in wordList order, its list of (document index, count) pairs,
     * windBlockSize words per file named dbBaseName_<block>i.wnd; a word's position in wordList
     * therefore selects both the file and the record within it.
     */
    protected void StoreWordInDocuments() {
        String fileName = null;
        int block = 0;
        for (int count = 0; count < wordList.size(); count += windBlockSize) {
            int index = count;
            fileName = dbBaseName + "_" + block + "i.wnd";
            System.out.println("Creating "+fileName);
            block++;
            try {
                DataOutputStream dataOut = new DataOutputStream (new FileOutputStream(databasePath+"/"+fileName));
                dataOut.writeBytes("Search WordInDoc File version 1.0" + '\n');
                while(index < (count + windBlockSize) && index < wordList.size()) {
                    Word word = (Word)(wordList.elementAt(index));
                    Vector wordInDoc = word.docArray();
                    // writeChar emits the low 16 bits as two big-endian bytes, so the pair count
                    // and every value after it take two bytes each; a word found in 3 documents
                    // produces 2 + 3 × 4 = 14 bytes.
                    dataOut.writeChar(wordInDoc.size()); // storing the number of index/count pairs.
                    for(int winds=0; winds < wordInDoc.size(); winds++) { // for each index/count pairs.
                        WordInDoc elem = (WordInDoc)wordInDoc.elementAt(winds);
                            //storing index and word count
                            System.out.println("WORD="+word.word());
                            // docIndex is the number under which compile registered the document,
                            // so it points into the .doc files.
                            dataOut.writeChar(elem.docIndex);
			    dataOut.writeChar(elem.wordCount);
			    System.out.println((elem.docIndex+1) + ")count=" + elem.wordCount);
                    }
                    index++;
                }
                dataOut.close();
                zipFile(databasePath,fileName,true);
            }
            catch (IOException e) {
                System.out.println("I/O exception occurred writing file '" + fileName + "'");
                return;
            }
        }
    }

    /**
     * Writes the .sch header file, then the plain word lists in dbBaseName_<block>r.wrd files of
     * wordBlockSize words each. wordList must not be empty, because the last word is read with
     * elementAt(size - 1); compile only calls this when both words and documents exist.
     */
    protected void StoreWordTable() {
        String fileName = dbBaseName + ".sch";
        int size = wordList.size();
        DataOutputStream dataOut;
        try {
            dataOut = new DataOutputStream (new FileOutputStream(databasePath+"/"+fileName));
            System.out.println("Creating .sch");


            // .sch header: description line (desc, "v1.1" unless -d gives one), empty line, then
            // docNumber, word count and the three block sizes as 2-byte values.
            dataOut.writeBytes(desc + '\n');
            dataOut.writeBytes("" + '\n');
            // After the two text lines the 2-byte values follow in this order: docNumber, word
            // count, word block size, document block size, word-in-document block size.
            dataOut.writeChar(docNumber);
            System.out.println(docNumber);

	    dataOut.writeChar(size);
            System.out.println(size);
	    dataOut.writeChar(wordBlockSize);
            System.out.println(wordBlockSize);
	    dataOut.writeChar(docBlockSize);
            System.out.println(docBlockSize);
	    dataOut.writeChar(windBlockSize);
	    System.out.println(windBlockSize);

            // storing number of words per document
            for(int count = 0; count < docNumber; count++) {
                    System.out.println("-" + ((Integer)docWords.elementAt(count)).intValue());
                    // Word totals are written as 4-byte ints, one per document in document order,
                    // unlike the 2-byte header values.
                    dataOut.writeInt(((Integer)docWords.elementAt(count)).intValue());
            }

            // storing words
            for(int count = 0; count < size; count += wordBlockSize) {
                // Only the first word of each block is stored, followed by the final word; with
                // 70000 words and blocks of 32768 this records words 0, 32768, 65536 and 69999,
                // the boundaries of the three .wrd files.
                Word word = (Word)wordList.elementAt(count);
                dataOut.writeBytes(word.word() + '\n');
                System.out.println(word.word() + '\n');
            }

            Word word = (Word)wordList.elementAt(size - 1);
            dataOut.writeBytes(word.word() + '\n');
            System.out.println(word.word() + '\n');
            dataOut.close();

        } catch (IOException e) {
            System.out.println("I/O exception occurred writing file '" + databasePath +"/"+ fileName + "'");
            e.printStackTrace();
            return;
        }
        // Reached only after a successful write; an I/O error above returns before this point and
        // before any .wrd file is created.
        zipFile(databasePath,dbBaseName + ".sch",true);

        int block = 0;
        System.out.println("Creating .wrd");
        for (int count = 0; count < size; count += wordBlockSize) {
            int index = count;
            if (index >= size) {
                break;
            }
            fileName = dbBaseName + "_" + block + "r.wrd";
	    	block++;
            try {
                dataOut = new DataOutputStream (new FileOutputStream(databasePath+"/"+fileName));
                dataOut.writeBytes("Search Word File version 1.0" + '\n');

                // File b holds words from b × wordBlockSize up to, but not including, (b + 1) ×
                // wordBlockSize, matching the boundary words stored in the .sch file.
                while((index < count + wordBlockSize) && (index < size)) {
                    Word word = (Word)wordList.elementAt(index);
                    // store the word
                    dataOut.writeBytes(word.word() + '\n');
                    System.out.println(word.word() + '\n');
	    	    index++;
                }
                dataOut.close();
                zipFile(databasePath,fileName,true);
            }
            catch (IOException e) {
                System.out.println("I/O exception occurred writing file '" + fileName + "'");
                return;
            }
        }
    }

    /**
     * Parses the options, reads the config, indexes each HTML file, and writes the index files
     * only if at least one word and one document were collected; timings and totals are printed
     * even when nothing was written.
     */
    public void compile(String args[]) {
		String cfgFileList = null;
		// Options are read until the first argument that does not start with '-'; any arguments
		// after it are ignored.
		int argc = 0;
		long startTime = System.currentTimeMillis();
		Vector badWords = null;
		String title_tag_name = "title";

		//getting calling parameters
		try {
			//looping on calling parameters
			while(argc < args.length && args[argc].startsWith("-")) {
		    	//-c filename option
		    	if(args[argc].equals("-c")){
					// Each option consumes the argument that follows it; if that argument is
					// missing, args[argc] throws ArrayIndexOutOfBoundsException, which is caught
					// below and leads to the usage text.
					argc++;
					cfgFileList = args[argc];
		    	}
			//-o name option
			else if (args[argc].equals("-o")) {
				argc++;
				dbBaseName = args[argc];
			}
			//-d Description option
			else if (args[argc].equals("-d")) {
				argc++;
				desc = args[argc];
			}
			//-b list of "bad" words option
			else if (args[argc].equals("-b")) {
				argc++;
				filenameBadWords = args[argc];
			}
			//-t title tagname
			else if (args[argc].equals("-t")) {
				argc++;
				title_tag_name = args[argc];
			}
			//unknown option
			else {
				System.out.println("Unknown argument '" + args[argc] + "'");
				showUsage();
				return;
			}
			argc++;
		}
		}
		catch (ArrayIndexOutOfBoundsException e) {
			e.printStackTrace();
			showUsage();
			return;
		}
		//test if file list exist
		if (cfgFileList == null) {
			System.out.println("No -c file list specified");
			showUsage();
			return;
		}
		//open the html file list
		Vector htmList;
		scannedDirectory dirListed;
		try {
			/**
			 * operations on file and directories
			 */
			dirListed = new scannedDirectory(cfgFileList);
			// The same config file supplies both the scan root and outputdir, so databasePath is
			// fixed here, before any Store method runs.
			htmList = dirListed.getAllHTMLs();
			databasePath = dirListed.outputdir;
			System.out.println("count="+htmList.size());

			//get the list of words to omit
			if (filenameBadWords != null) {
				// Without -b, badWords stays null and is passed as null to WordParser.
				badWords = loadBadWords(filenameBadWords);
			}
		}
		catch (java.io.IOException e) {
			System.out.println("File '" + cfgFileList + "' not found");
			showUsage();
			return;
		}

		//start the search calculations
		for (int count = 0; count < htmList.size(); count++) {
			filed currentFile =  (filed)htmList.elementAt(count);
			System.out.println("   File: '" + currentFile.getLocalPath() + "'");
			System.out.println("    URL: '" + currentFile.getUrlPath() + "'");
			WordDocument wordDoc;
			try {
				//handling the html file
				wordDoc = new WordDocument();
				InputStream dataIn = new FileInputStream(currentFile.getLocalPath());
				// The WordParser constructor fills wordDoc from the stream; the parser object
				// itself is not kept.
				new WordParser(dataIn, wordDoc, badWords);
				dataIn.close();
			}
			catch (java.io.IOException err) {
				System.out.println("I/O exception occurred in file '" + currentFile.getLocalPath() + "'");
				// A file that cannot be read is skipped without using up a document number.
				continue;
			}
			// get the title
			String title = wordDoc.getTitle(title_tag_name).trim();
			// Documents with an empty title or no word table are skipped, so numbering stays
			// dense: the n-th accepted document gets number n - 1 in every vector and in wordList.
			if (title != null && title.length() > 0) {
				System.out.println("  Title: '" + title + "'");
				// put document words in vector
				WordHashtable docTable;
				if ((docTable = wordDoc.getWordTable()) != null) {
					// addWordHashtable receives docNumber before it is incremented, which ties
					// these words to the URL, title and total appended just below.
					wordList.addWordHashtable(docTable, docNumber);
					docURL.addElement(currentFile.getUrlPath());
					docTitle.addElement(title);

					// counting words and characters
					int words = docTable.total();
					// This total is the per-document value written into the .sch file.
					docWords.addElement(new Integer(words));
					docNumber++;
				}
			}
			else {
				System.out.println("  Title: ** No title found within tags <" + title_tag_name + "> **");
			}
			System.out.println("");
		}

		long parseTime = System.currentTimeMillis() - startTime;

		//saving content of words
		if ((wordList.size() > 0) && (docNumber > 0)) {
			//Storing Word Table
			System.out.println("Storing words");
			StoreWordTable();
			//Storing Document Table
			System.out.println("Storing documents");
			StoreDocuments();
			// Storing Word-In-Document list
			System.out.println("Storing word-in-documents");
			StoreWordInDocuments();
		}

		// Subtracting parseTime leaves only the time spent writing and compressing the index
		// files.
		long compileTime = System.currentTimeMillis() - startTime - parseTime;
		//searching db creation summary
		System.out.println("        Parse time: " + (float)parseTime / 1000.0 + " s");
		System.out.println("      Compile time: " + (float)compileTime / 1000.0 + " s");
		System.out.println("Documents compiled: " + docNumber);
		System.out.println("   Word table size: " + wordList.size());
    }



    // ---- loadBadWords ----------------------------------------------------------
    // loads the omit words from a file into a Vector
    private static Vector loadBadWords(String filename) {
		// Returns one entry per line, unchanged; a missing file gives an empty list rather than
		// null, and a read error keeps the lines read up to that point.
		Vector list = new Vector();

		try {
			String line = "";
			BufferedReader dataIn = new BufferedReader(new InputStreamReader(new FileInputStream(filename)));

			//add the found line
			while ((line = dataIn.readLine()) != null) {
	    		list.addElement(line);
			}
			dataIn.close();
        	}
		catch (FileNotFoundException e) {
			System.out.println("file not found:"+filename);
		}
		catch (IOException e) {
 				System.out.println("Exception:"+e.toString());
		};
	return(list);
    }

    // ---- main
    public static void main(String args[]) {
		// Compile an html document list
		SearchCreate compiler = new SearchCreate();
		// Argument errors and usage output are handled inside compile.
		compiler.compile(args);
    }

    //---- showUsage ----------------------------------------------------------

    public void showUsage() {
		// The sample lines at the end show the three keys scannedDirectory recognises.
		System.out.println(" Usage:   java apps.search.SearchCreate options");
		System.out.println(" Options: -c filename.cfg  configuration file");
		System.out.println("          -o dbName        database name");
		System.out.println("          -d \"Description of this database\"");
		System.out.println("          -b filename.txt  list of words to ignore");
		System.out.println("Note: the file list is composed as follows:");
		System.out.println("          mainhtmldir=/web/site");
		System.out.println("          secdir=docs");
		System.out.println("          outputdir=idx");
    }
    protected void zipFile(String path, String fileName, boolean deleteOriginal){
            // The zip name replaces the last four characters of fileName, which fits a
            // three-letter extension: Search_0d.doc becomes Search_0d.zip and Search.sch becomes
            // Search.zip, while the entry inside keeps the original name.
            String zipName=fileName.substring(0,fileName.length()-4)+".zip";

            try{
                    ZipOutputStream zipoutputstream=new ZipOutputStream(new FileOutputStream(path+"/"+zipName));
                    zipoutputstream.setLevel(Deflater.BEST_COMPRESSION);
                    zipoutputstream.setMethod(ZipOutputStream.DEFLATED);
                    byte buffer[]=new byte[1024];
                    FileInputStream fileinputstream=new FileInputStream(path+"/"+fileName);
                    ZipEntry zipentry=new ZipEntry(fileName);
                    zipoutputstream.putNextEntry(zipentry);
                    int bytesRead;
                    while((bytesRead=fileinputstream.read(buffer))!=-1){
                            zipoutputstream.write(buffer,0,bytesRead);
                    }
                    fileinputstream.close();
                    System.out.println(zipentry.getName()+" added to zip.");
                    zipoutputstream.close();
                    // The uncompressed file is deleted only when deleteOriginal is true and a
                    // security manager is installed; otherwise it stays beside the zip.
                    if(deleteOriginal){
                            SecurityManager security=System.getSecurityManager();
                            if(security==null){
                                    System.out.println("No security manager available. Can't delete file:"+path+"\\"+fileName);
                                            return;
                            }
                        File dataFile=new File(path+"/"+fileName);
                        System.out.println("Temp file was deleted:"+dataFile.delete());
                    }
            } catch(FileNotFoundException e){
                    // Errors are printed and not rethrown, so callers cannot tell whether the
                    // archive was created.
                    e.printStackTrace();
            } catch(IOException e){
                    e.printStackTrace();
                   }
    }
}
