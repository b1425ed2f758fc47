/*
 * A Swing window that shows the STEP line of every entity in an IFC file picked through File >
 * Load IFC File. The constructor builds the menu and an empty list, then shows the frame. The menu
 * action reads the chosen file into a new IfcModel, and updateList replaces the list contents with
 * one line per model object.
 */
package eu.beltelix.myava.util.bim.ifc.apstex.steplineviewer;

import com.apstex.ifctoolbox.ifcmodel.IfcModel;
import com.apstex.step.core.ClassInterface;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class DemoStepLineViewer extends JFrame {
	
	private static final long serialVersionUID = 1L;
	
	private JList<String> apObjectList;
	
	public static void main(String[] args) throws ClassNotFoundException, InstantiationException, IllegalAccessException, UnsupportedLookAndFeelException {
		// The system look and feel is set before the frame is built, so its components pick it up.
		UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		new DemoStepLineViewer();
	}
	
	public DemoStepLineViewer() {
		super("IFC STEP LINE Demo Viewer");
		setSize(800, 600);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		// init runs before setVisible, so the menu bar and list exist when the window first
		// appears.
		init();
		setVisible(true);
	}
	
	private void init() {
		setJMenuBar(createMenuBar());
		setLayout(new BorderLayout());
		this.apObjectList = new JList<>();
		add(new JScrollPane(apObjectList));
	}
	
	private JMenuBar createMenuBar() {
		JMenuBar menubar = new JMenuBar();
		JMenu menu = new JMenu("File");
		menubar.add(menu);
		JMenuItem menuItem = new JMenuItem("Load IFC File");
		menu.add(menuItem);
		menuItem.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				JFileChooser fc = new JFileChooser();
				// Cancelling the dialog leaves the current list untouched.
				if(fc.showOpenDialog(DemoStepLineViewer.this) == JFileChooser.APPROVE_OPTION) {
					IfcModel apModel = new IfcModel();
					try {
						apModel.readStepFile(fc.getSelectedFile());
						updateList(apModel);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}
		});
		return menubar;
	}
	
	private void updateList(IfcModel apModel) {
		// The new model is filled first and only then swapped into the JList, so the displayed
		// list is replaced in one step.
		DefaultListModel<String> model = new DefaultListModel<>();
		int errorCount = 0;
		for(ClassInterface apObject : apModel.getObjects()) {
			try {
				model.addElement(apObject.getStepLine());
			}catch (Exception e) {
				// An entity whose getStepLine throws still takes a row, with the error text and a
				// prefix, so the rows stay one per object and the count printed below tallies
				// these failures.
				model.addElement("ERROR!!!: " + e.toString());
				errorCount++;
			}
		}
		System.out.println("Errors while updating entity list: " + errorCount);
		apObjectList.setModel(model);
	}

}
