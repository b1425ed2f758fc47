package eu.beltelix.myava.util.sdmx;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.YearMonth;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.sdmx.SdmxStandInServer;

class SDMXTest {

    @Test
    void loadTOLFromStandIn(@TempDir Path dir) throws Exception {
        Path data = dir.resolve("tol.csv");
        Files.writeString(data, """
                # code;name;period;value
                A01;TOL.1 - Scavi;2024-01;104.20
                A01;TOL.1 - Scavi;2024-02;104.6
                B07;Senza identificativo;2024-01;99
                C03;TOL.3 - Strutture;2024-13;108.9
                """);
        HttpServer server = SdmxStandInServer.start(0, data);
        try {
            String base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
            System.setProperty("myava.sdmx.dato", base + SdmxStandInServer.PATH_DATO);
            System.setProperty("myava.sdmx.struttura", base + SdmxStandInServer.PATH_STRUTTURA);

            Map<String, List<SDMX.YearMonthValue>> tols = SDMX.loadTOL();

            // B07 has no TOL id in its name; C03's only period is not a month, so it has no data
            assertEquals(Map.of("TOL.1", List.of(
                    new SDMX.YearMonthValue(YearMonth.of(2024, 1), new BigDecimal("104.20")),
                    new SDMX.YearMonthValue(YearMonth.of(2024, 2), new BigDecimal("104.6")))), tols);
        } finally {
            server.stop(0);
        }
    }
}
