package eu.beltelix.myava;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import eu.beltelix.myava.ausschreibung.LeistungLayout3Controller;
import eu.beltelix.myava.beans.Leistung3;
import eu.beltelix.myava.beans.Richtpreis3View;

import eu.beltelix.myava.project._2017.LeistungPosition;
import eu.beltelix.myava.project._2017.Position;
import eu.beltelix.myava.project._2017.RichtpreisPosition;
import eu.beltelix.myava.project._2017.RichtpreisVerzeichnis;
import eu.beltelix.myava.serdes.RPVSerDes;
import javafx.event.Event;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TablePosition;
import javafx.scene.control.TableView;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RichtpreiseTest {

	static <P extends Position> P pos(P p, String id, String text, String price) {
		p.setId(id);
		Position.Beschreibung b = new Position.Beschreibung();
		b.setLang("de");
		b.setKurztext(text);
		p.getBeschreibung().add(b);
		p.setEinheitspreis(price == null ? null : new BigDecimal(price));
		return p;
	}

	@Test
	void preisanalyseFromAPriceList(@TempDir Path dir) throws Exception {
		RichtpreisVerzeichnis rpv = new RichtpreisVerzeichnis();
		RichtpreisPosition group = pos(new RichtpreisPosition(), "01", "Erdarbeiten", null);
		group.getRichtpreis().add(pos(new RichtpreisPosition(), "001", "Aushub", "12"));
		rpv.getRichtpreis().add(group);
		File f = dir.resolve("a.rpvx").toFile();
		RPVSerDes.save(rpv, f);

		final MainScene scene = MainWindowFixture.open();
		final MainLayoutController c = scene.getController();
		LeistungPosition kat = pos(new LeistungPosition(), "01", "Kat", null);
		List<LeistungPosition> lps = new ArrayList<>();
		for (String id : List.of("001", "002", "003")) {
			LeistungPosition lp = pos(new LeistungPosition(), id, "Neu", null);
			lp.setNeupreis(true);
			kat.getLeistung().add(lp);
			lps.add(lp);
		}
		scene.getProject().getLeistung().add(kat);
		MainWindowFixture.clearDialogs();
		MainWindowFixture.onFx(c::handleNavAusschreibungLeistungen);
		final LeistungLayout3Controller lc = (LeistungLayout3Controller) c.cleanables.stream()
				.filter(LeistungLayout3Controller.class::isInstance).findFirst().orElseThrow();
		TableView<Leistung3> tbl = get(lc, "tblLeistungsverzeichnis");
		MainWindowFixture.onFx(() -> tbl.getSelectionModel().clearAndSelect(1));
		PreisanalyseLayoutController pa = get(lc, "prevPreisanalyseLayoutController");
		MainWindowFixture.onFx(() -> call(pa, "handleRichtpreise", f.toURI().toURL(), "a"));
		RichtpreiseLayout3Controller rc = pa.richtpreisEditors.getFirst();
		waitFor(() -> rc.detailData.size() == 2 && rc.wd == null);
		MainWindowFixture.onFx(() -> {
			rc.detailData.get(1).setSelected(true);
			rc.handleButtonAdd();
			commit(pa.tblKostenanalyse, 0, pa.colMasse, "2*1.5");
		});
		// Marktpreiserhebung: two offers
		MainWindowFixture.onFx(() -> tbl.getSelectionModel().clearAndSelect(2));
		MarktpreisErhebungLayoutController me = get(lc, "prevPreiserhebungLayoutController");
		MainWindowFixture.onFx(() -> {
			me.handlePreiserhebungPlus();
			me.handlePreiserhebungPlus();
			commit(me.tblPreiserhebung, 0, me.colPreiserhebungEinheitspreis, new BigDecimal("10"));
			commit(me.tblPreiserhebung, 1, me.colPreiserhebungEinheitspreis, new BigDecimal("20"));
		});
		// Einheitspreisberechnung: net price with 15 % overheads and 10 % profit
		MainWindowFixture.onFx(() -> tbl.getSelectionModel().clearAndSelect(3));
		MainWindowFixture.onFx(() -> {
			javafx.scene.control.Tab t = get(lc, "tabEinheitspreisBerechnung");
			org.controlsfx.control.PropertySheet ps = (org.controlsfx.control.PropertySheet) ((javafx.scene.layout.BorderPane) t.getContent()).getCenter();
			// the editor is bound to the item's property
			((javafx.beans.property.ObjectProperty<Object>) ps.getItems().getFirst().getObservableValue().orElseThrow()).set(new BigDecimal("100"));
		});
		System.out.println("DIALOGS " + MainWindowFixture.dialogs());
		System.out.println("ERRORS " + MainWindowFixture.errors());
		for (LeistungPosition lp : lps) System.out.println("EP " + lp.getEinheitspreis());
		MainWindowFixture.close(scene);
	}

	static void waitFor(BooleanSupplier cond) throws Exception {
		for (int i = 0; i < 100 && !cond.getAsBoolean(); i++) {
			Thread.sleep(100);
			MainWindowFixture.onFx(() -> { });
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	static void commit(TableView table, int row, TableColumn col, Object value) {
		Event.fireEvent(col, new TableColumn.CellEditEvent(table, new TablePosition(table, row, col), TableColumn.editCommitEvent(), value));
	}

	@SuppressWarnings("unchecked")
	static <T> T get(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(o);
	}

	static Object call(Object o, String name, Object... args) throws Exception {
		for (Method m : o.getClass().getDeclaredMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				m.setAccessible(true);
				return m.invoke(o, args);
			}
		}
		throw new NoSuchMethodException(name);
	}
}
