/*
 * Loads cost indices (TOL) over HTTP from a local server that serves a small CSV file written when
 * the class starts. Two system properties point to the server's data and structure paths; loadTOL
 * is checked directly, then the Kostenindizes screen of the main window is driven until the index
 * of the picked month shows up in the project. The server is started once for all tests and
 * stopped after them.
 */
package eu.beltelix.myava.util.sdmx;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.YearMonth;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.dlsc.gemsfx.YearMonthPicker;

import eu.beltelix.myava.MainLayoutController;
import eu.beltelix.myava.MainScene;
import eu.beltelix.myava.MainWindowFixture;
import eu.beltelix.myava.project._2017.Gruppe;
import eu.beltelix.myava.project._2017.Project;
import eu.beltelix.myava.util.KostenindizesUtil;
import eu.beltelix.myava.util.ProjectUtil;
import javafx.scene.Node;
import javafx.scene.Parent;
import stubs.sdmx.SdmxStandInServer;

/** Cost indices from the statistics web service, here its stand-in on this machine. */
class SDMXTest {

    @TempDir
    static Path dir;
    static HttpServer server;

    @BeforeAll
    static void startStandIn() throws Exception {
        // B07 has no TOL id in its name, and the period 2024-13 of C03 is no valid month, so only
        // the two A01 rows should survive.
        Path data = dir.resolve("tol.csv");
        Files.writeString(data, """
                # code;name;period;value
                A01;TOL.1 - Scavi;2024-01;104.20
                A01;TOL.1 - Scavi;2024-02;104.6
                B07;Senza identificativo;2024-01;99
                C03;TOL.3 - Strutture;2024-13;108.9
                """);
        // Port 0 lets the system pick a free port, so the base URL is built from the address the
        // server actually bound.
        server = SdmxStandInServer.start(0, data);
        String base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
        System.setProperty("myava.sdmx.dato", base + SdmxStandInServer.PATH_DATO);
        System.setProperty("myava.sdmx.struttura", base + SdmxStandInServer.PATH_STRUTTURA);
    }

    @AfterAll
    static void stopStandIn() {
        server.stop(0);
    }

    @Test
    void loadTOLFromStandIn() throws Exception {
        // Map.equals compares the BigDecimal values with equals, so 104.20 must keep its two
        // decimals and the months must come in this order.
        Map<String, List<SDMX.YearMonthValue>> tols = SDMX.loadTOL();

        // B07 has no TOL id in its name; C03's only period is not a month, so it has no data
        assertEquals(Map.of("TOL.1", List.of(
                new SDMX.YearMonthValue(YearMonth.of(2024, 1), new BigDecimal("104.20")),
                new SDMX.YearMonthValue(YearMonth.of(2024, 2), new BigDecimal("104.6")))), tols);
    }

    @Test
    void kostenindizesScreenLoadsTheIndexOfThePickedMonth() throws Exception {
        MainScene scene = MainWindowFixture.open();
        Project proj = scene.getProject();
        // The window and the project are changed on the FX thread; the group with id tol is added
        // to the project information before the screen is opened.
        MainWindowFixture.onFx(() -> {
            Gruppe tol = new Gruppe();
            tol.setId("tol");
            tol.setName("TOL");
            ProjectUtil.getInformation(proj).getGruppe().add(tol);
            // The navigation handler is private, so it is called through reflection.
            Method nav = MainLayoutController.class.getDeclaredMethod("handleNavAusschreibungVertragsbedingungen");
            nav.setAccessible(true);
            nav.invoke(scene.getController());
            // the Kostenindizes tab holds the month picker; picking a month asks to load its index
            find(scene.getRoot(), YearMonthPicker.class).setValue(YearMonth.of(2024, 2));
        });
        // The value arrives after the pick, not during it, so the loop polls every 100 ms for at
        // most 100 rounds, about ten seconds, and stops at the first non-null value.
        BigDecimal value = null;
        for (int i = 0; i < 100 && value == null; i++) {
            Thread.sleep(100);
            value = KostenindizesUtil.getDecimal(ProjectUtil.getKostenindizes(proj), "TOL.1");
        }
        // The window is closed before the asserts, so a failing assert does not leave it open.
        MainWindowFixture.close(scene);
        assertEquals(new BigDecimal("104.6"), value);
        assertEquals(List.of(), MainWindowFixture.errors());
    }

    /**
     * Depth-first search that returns the first node of the given type, or null if there is none.
     * Tabs are searched through their content, so unselected tabs count too, and a SplitPane is
     * searched through its items rather than its children.
     */
    private static <T> T find(Node node, Class<T> type) {
        if (type.isInstance(node)) {
            return type.cast(node);
        }
        if (node instanceof javafx.scene.control.TabPane tabPane) {
            for (javafx.scene.control.Tab tab : tabPane.getTabs()) {
                T found = tab.getContent() == null ? null : find(tab.getContent(), type);
                if (found != null) {
                    return found;
                }
            }
        }
        if (node instanceof Parent parent) {
            List<Node> children = node instanceof javafx.scene.control.SplitPane splitPane
                    ? splitPane.getItems() : parent.getChildrenUnmodifiable();
            for (Node child : children) {
                T found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
