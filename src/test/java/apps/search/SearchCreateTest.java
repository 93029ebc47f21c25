/*
 * Runs SearchCreate.compile end to end on sites built in a temporary folder and checks the index
 * files it writes. Each test writes pages and a config whose mainhtmldir is the folder root. It
 * then calls run to capture what compile prints and reads the outputs, either as text lines or
 * through DataInputStream in the order the binary fields appear. The folder is new for each test,
 * so files from one test never reach another.
 */
package apps.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import word.WordInDoc;

public class SearchCreateTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Missing parent folders are created first, so pages in subfolders such as sub/b.html can be
     * written directly.
     */
    static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
    }

    // Runs compile on a fresh SearchCreate, or the one given, and returns what it printed.
    static String run(SearchCreate compiler, String... args) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        // The finally block restores System.out even when compile throws, so later tests and JUnit
        // still print normally.
        try {
            (compiler == null ? new SearchCreate() : compiler).compile(args);
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    static DataInputStream open(File file) throws IOException {
        return new DataInputStream(new FileInputStream(file));
    }

    static Vector lines(File file) throws IOException {
        return new Vector(Files.readAllLines(file.toPath()));
    }

    @Test
    public void indexesTitledPagesOfSite() throws IOException {
        File site = tmp.getRoot();
        write(new File(site, "a.htm"), "<html><head><title>Alpha Page</title></head><body>Hello world, the alpha page</body></html>");
        write(new File(site, "sub/b.html"), "<html><title>Beta</title>world of beta</html>");
        write(new File(site, "c.htm"), "<html>untitled words</html>");
        write(new File(site, "search.htm"), "<html><title>Search</title>finder</html>");
        write(new File(site, "bad.txt"), "the\nof\n");
        write(new File(site, "site.cfg"), "mainhtmldir=" + site + "\noutputdir=\n");

        // The config and the bad-word list are passed by path; bad.txt holds one word per line, so
        // the and of are dropped from every page.
        String printed = run(null, "-c", site + "/site.cfg", "-b", site + "/bad.txt");
        assertTrue(printed, printed.contains("Documents compiled: 2"));

        // .doc: title then URL per document; pages are numbered in scan order
        Vector doc = lines(new File(site, "Search_0d.doc"));
        assertEquals(5, doc.size());
        Hashtable index = new Hashtable();
        for (int i = 0; i < 2; i++)
            index.put(doc.elementAt(2 + 2 * i), Integer.valueOf(i));
        int a = ((Integer)index.get("a.htm")).intValue();
        int b = ((Integer)index.get("sub/b.html")).intValue();
        assertEquals("Alpha Page", doc.elementAt(1 + 2 * a));
        assertEquals("Beta", doc.elementAt(1 + 2 * b));

        Vector words = lines(new File(site, "Search_0r.wrd"));
        // Each word appears once, lower-cased and sorted after the header; tag names, the bad
        // words and the words of the two skipped pages are all absent.
        assertEquals(Arrays.asList("Search Word File version 1.0", "alpha", "beta", "hello", "page", "world"), words);

        DataInputStream sch = open(new File(site, "Search.sch"));
        // The .sch file starts with a version line and then the description line, which is empty
        // here because no -d was given.
        assertEquals("v1.1", sch.readLine());
        assertEquals("", sch.readLine());
        // Two chars then give the counts of documents and distinct words, and three chars holding
        // 32768 follow.
        assertEquals(2, sch.readChar());
        assertEquals(5, sch.readChar());
        for (int i = 0; i < 3; i++)
            assertEquals(32768, sch.readChar());
        // The per-document word totals are ints stored by document index: a has alpha 2, page 2,
        // hello 1 and world 1, so 6, and b has beta 2 and world 1, so 3.
        int[] totals = new int[2];
        totals[0] = sch.readInt();
        totals[1] = sch.readInt();
        assertEquals(6, totals[a]);
        assertEquals(3, totals[b]);
        // The remaining lines are the first and last words of the sorted word list.
        assertEquals("alpha", sch.readLine());
        assertEquals("world", sch.readLine());
        sch.close();

        // .wnd: per word of .wrd, its pairs of document index and count
        int[][][] expected = {
            {{a, 2}}, {{b, 2}}, {{a, 1}}, {{a, 2}}, {{a, 1}, {b, 1}} };
        DataInputStream wnd = open(new File(site, "Search_0i.wnd"));
        assertEquals("Search WordInDoc File version 1.0", wnd.readLine());
        for (int w = 0; w < expected.length; w++) {
            // Each word's entry is a char count of pairs followed by that many WordInDoc records;
            // the pairs are gathered in a table because their order is not asserted.
            int pairs = wnd.readChar();
            Hashtable counts = new Hashtable();
            for (int p = 0; p < pairs; p++) {
                WordInDoc entry = new WordInDoc(wnd);
                counts.put(Integer.valueOf(entry.docIndex), Integer.valueOf(entry.wordCount));
            }
            assertEquals((String)words.elementAt(w + 1), expected[w].length, pairs);
            for (int p = 0; p < expected[w].length; p++)
                assertEquals(Integer.valueOf(expected[w][p][1]), counts.get(Integer.valueOf(expected[w][p][0])));
        }
        // Reaching the end of the stream here shows that nothing follows the last word's pairs.
        assertEquals(-1, wnd.read());
        wnd.close();
        assertTrue(new File(site, "Search.zip").exists());
    }

    @Test
    public void secdirOutputdirDescriptionAndBlocks() throws IOException {
        File site = tmp.getRoot();
        write(new File(site, "docs/a.htm"), "<title>One</title>apple banana");
        write(new File(site, "docs/b.htm"), "<title>Two</title>cherry");
        write(new File(site, "site.cfg"), "mainhtmldir=" + site + "\nsecdir=docs\noutputdir=idx\n");
        SearchCreate compiler = new SearchCreate();
        // Block sizes of 2, 1 and 2 force the outputs into several numbered files instead of one
        // of each.
        compiler.wordBlockSize = 2;
        compiler.docBlockSize = 1;
        compiler.windBlockSize = 2;
        run(compiler, "-c", site + "/site.cfg", "-o", "Site", "-d", "My pages");

        // secdir and outputdir nest the outputs under docs/idx, and -o replaces the Search base
        // name with Site.
        File idx = new File(site, "docs/idx");
        // The -d text becomes the first line of the .sch file.
        assertEquals("My pages", lines(new File(idx, "Site.sch")).elementAt(0));
        Vector urls = new Vector(lines(new File(idx, "Site_0d.doc")).subList(2, 3));
        urls.addAll(lines(new File(idx, "Site_1d.doc")).subList(2, 3));
        assertTrue(urls.toString(), urls.containsAll(Arrays.asList("docs/a.htm", "docs/b.htm")));
        // apple, banana, cherry, one, two: three .wrd and .wnd blocks, two .doc blocks
        for (String name : new String[] {"Site", "Site_0r", "Site_1r", "Site_2r", "Site_0d", "Site_1d", "Site_0i", "Site_1i", "Site_2i"})
            assertTrue(name, new File(idx, name + ".zip").exists());
    }

    @Test
    public void badArgumentsShowUsageAndWriteNothing() throws IOException {
        File site = tmp.getRoot();
        write(new File(site, "a.htm"), "<title>One</title>apple");
        String cfg = site + "/site.cfg";
        write(new File(cfg), "mainhtmldir=" + site + "\noutputdir=\n");
        String[][] calls = {
            {"-o", "Site"},                  // no -c
            {"-c", cfg, "-x"},               // unknown option
            {"-c", cfg, "-o"},               // option without its value
            {"-c", site + "/missing.cfg"} }; // config that doesn't exist
        // Every rejected call must print the usage text, which also documents the mainhtmldir=
        // config key.
        for (String[] args : calls) {
            String printed = run(null, args);
            assertTrue(printed, printed.contains("Usage:"));
            assertTrue(printed, printed.contains("mainhtmldir="));
        }
        // outputdir is empty, so outputs would land in the folder root; finding only the two
        // written files shows that no call wrote anything.
        String[] names = site.list();
        Arrays.sort(names);
        assertEquals(Arrays.asList("a.htm", "site.cfg"), Arrays.asList(names));
    }
}
