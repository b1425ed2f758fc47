/*
 * Reads an Atom feed with AtomSerDes and checks that the id, category term and link href of an
 * entry can be reached; a document whose root is not a feed must be refused. The generated feed
 * and entry types keep their children in mixed lists of JAXBElement, so the test unwraps each
 * element and filters by type.
 */
package eu.beltelix.myava.serdes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.JAXBException;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.w3._2005.atom.CategoryType;
import org.w3._2005.atom.EntryType;
import org.w3._2005.atom.FeedType;
import org.w3._2005.atom.IdType;
import org.w3._2005.atom.LinkType;

class AtomSerDesTest {

    /**
     * Encodes the XML text as UTF-8 bytes for unmarshal.
     */
    private static ByteArrayInputStream in(String xml) {
        return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8));
    }

    /** The update check reads the category term, link href and id of each entry of the feed. */
    @Test
    void readsUpdateEntry() throws Exception {
        FeedType feed = AtomSerDes.unmarshal(in("""
                <feed xmlns="http://www.w3.org/2005/Atom">
                  <title>Releases</title>
                  <id>urn:releases</id>
                  <updated>2026-07-06T00:00:00Z</updated>
                  <entry>
                    <title>Release</title>
                    <id>2026.07.06</id>
                    <category term="update"/>
                    <link href="https://downloads.example/setup"/>
                  </entry>
                </feed>
                """));
        // Feed children of every kind share one list; only the entries are kept, and exactly one
        // is expected.
        List<EntryType> entries = feed.getAuthorOrCategoryOrContributor().stream()
                .map(o -> ((JAXBElement<?>) o).getValue())
                .filter(EntryType.class::isInstance).map(EntryType.class::cast).toList();
        assertEquals(1, entries.size());
        // The values come back in document order, so index 0 is the id, 1 the category and 2 the
        // link; reordering those elements in the XML would break the casts below.
        List<?> values = entries.getFirst().getAuthorOrCategoryOrContent().stream()
                .map(o -> ((JAXBElement<?>) o).getValue()).toList();
        assertEquals("2026.07.06", ((IdType) values.get(0)).getValue());
        assertEquals("update", ((CategoryType) values.get(1)).getTerm());
        assertEquals("https://downloads.example/setup", ((LinkType) values.get(2)).getHref());
    }

    @Test
    void rejectsOtherRoot() {
        // A lone entry element is not a feed, so unmarshal is expected to throw JAXBException
        // instead of returning a different type.
        assertThrows(JAXBException.class, () -> AtomSerDes.unmarshal(in("<entry xmlns=\"http://www.w3.org/2005/Atom\"/>")));
    }
}
