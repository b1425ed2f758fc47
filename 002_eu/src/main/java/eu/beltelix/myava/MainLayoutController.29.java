package eu.beltelix.myava;

import eu.beltelix.myava.forms.FormsManager;
import eu.beltelix.myava.javafx.util.table.TableFilter2;
import eu.beltelix.myava.resource.ResourceBundleHelper;
import eu.beltelix.myava.util.ExportUtil;
import eu.beltelix.myava.util.RichtpreisUtil;
import eu.beltelix.myava.util.rpv.BulkOperations;

import jakarta.xml.bind.JAXBException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.logging.Logger;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;
import javafx.event.ActionEvent;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.BorderPane;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

public class MainLayoutController extends BorderPane implements Initializable
{

	/**
	 * Logger
	 */
	private static final Logger LOGGER = Logger.getLogger(MainLayoutController.class.getName());

	private ResourceBundleHelper resourceBundleHelper;

	/**
	 * Action event: Alle Kodexe Umkodieren
	 *
	 * @param newWindow           Window
	 * @param textAreaResult      Textarea for result
	 * @param textAreaInput       Text area for input
	 * @param selectedDirectory   Directory for changes
	 * @param actionEvent         Trigger action
	 */
	private void confirmAndRecodeKodexe(Stage newWindow, TextArea textAreaResult, TextArea textAreaInput, File selectedDirectory, ActionEvent actionEvent)
	{
		Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
		alert.initOwner(newWindow);
		Optional<ButtonType> result = alert.showAndWait();
		if (result.isPresent() && result.get() == ButtonType.OK)
		{
			try
			{
				textAreaResult.setText("Wird bearbeitet...");
				Map<String, String> map = getUmkodierungMap(textAreaInput.getText());
				Callable<Map<String, String>> umkodierungMap = new Callable<Map<String, String>>()
				{

					@Override
					public Map<String, String> call() throws Exception
					{
						return map;
					}
				};
				BulkOperations.BulkUpdate bulkUpdate = BulkOperations.recodeKodexe(selectedDirectory, umkodierungMap, true);
				textAreaResult.setText(bulkUpdate.sUpdates());
			}
			catch (Exception e)
			{
				DialogUtil.showAlertDialog(e, newWindow);
			}
		}
	}

	/**
	 * Action event: Alle Kodexe Umkodieren
	 *
	 * @param textAreaResult      Textarea for result
	 * @param textAreaInput       Text area for input
	 * @param selectedDirectory   Directory for changes
	 * @param newWindow           Window
	 * @param actionEvent         Trigger action
	 */
	private void recodeKodexeAndAlign(TextArea textAreaResult, TextArea textAreaInput, File selectedDirectory, Stage newWindow,
	                                  ActionEvent actionEvent)
	{
		try
		{
			textAreaResult.setText("Wird bearbeitet...");
			Map<String, String> map = getUmkodierungMap(textAreaInput.getText());
			Callable<Map<String, String>> umkodierungMap = new Callable<Map<String, String>>()
			{

				@Override
				public Map<String, String> call() throws Exception
				{
					return map;
				}
			};
			BulkOperations.BulkUpdate bulkUpdate = BulkOperations.recodeKodexe(selectedDirectory, umkodierungMap, false);
			textAreaResult.setText(bulkUpdate.sUpdates());

			List<RichtpreisUtil.AlignUpdate> alignUpdates = new ArrayList<>();
			for (File fc : bulkUpdate.filesChanged().keySet())
			{
				List<RichtpreisUtil.AlignUpdate> updates = (List<RichtpreisUtil.AlignUpdate>) bulkUpdate.filesChanged().get(fc);
				alignUpdates.addAll(updates);
			}
			handleAlign(alignUpdates, newWindow);
		}
		catch (Exception e)
		{
			DialogUtil.showAlertDialog(e, newWindow);
		}
	}

	/**
	 * Action event: Neupreisflag entfernen
	 *
	 * @param newWindow             Window
	 * @param textArea              Textarea
	 * @param selectedDirectory   Directory for changes
	 * @param actionEvent           Trigger action
	 */
	private static void confirmAndRemoveNeupreisFlag(Stage newWindow, TextArea textArea, File selectedDirectory, ActionEvent actionEvent)
	{
		Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
		alert.initOwner(newWindow);
		Optional<ButtonType> result = alert.showAndWait();
		if (result.isPresent() && result.get() == ButtonType.OK)
		{
			try
			{
				textArea.setText("Wird bearbeitet...");
				RichtpreisUtil.Update update = new RichtpreisUtil.Update(RichtpreisUtil.UPDATE_TYPE.NEUPREIS_FLAG_ENTFERNEN, null, null);
				String sUpdates = BulkOperations.updateRPV(selectedDirectory, update, true);
				textArea.setText(sUpdates);
			}
			catch (Exception e)
			{
				DialogUtil.showAlertDialog(e, newWindow);
			}
		}
	}

	/**
	 * Action event: Neupreisflag entfernen
	 *
	 * @param textArea            Textarea
	 * @param selectedDirectory   Directory for changes
	 * @param newWindow           Window
	 * @param actionEvent         Trigger action
	 */
	private static void removeNeupreisFlag(TextArea textArea, File selectedDirectory, Stage newWindow, ActionEvent actionEvent)
	{
		try
		{
			textArea.setText("Wird bearbeitet...");
			RichtpreisUtil.Update update = new RichtpreisUtil.Update(RichtpreisUtil.UPDATE_TYPE.NEUPREIS_FLAG_ENTFERNEN, null, null);
			String sUpdates = BulkOperations.updateRPV(selectedDirectory, update, false);
			textArea.setText(sUpdates);
		}
		catch (Exception e)
		{
			DialogUtil.showAlertDialog(e, newWindow);
		}
	}

	/**
	 * Action event: Masseinheit ändern
	 *
	 * @param newWindow                     Window
	 * @param textArea                      Textarea
	 * @param radioGroup                    Radio group for Mengeneinheit
	 * @param rbMasseinheitDe               Radio button Mengeneinheit DE
	 * @param rbMasseinheitIt               Radio button Mengeneinheit IT
	 * @param rbPreisanalyseMasseinheitDe   Radio button Mengeneinheit PA DE
	 * @param rbPreisanalyseMasseinheitIt   Radio button Mengeneinheit PA IT
	 * @param from                          Text field for from value
	 * @param to                            Text field for to value
	 * @param selectedDirectory           Directory for changes
	 * @param actionEvent         Trigger action
	 */
	private static void confirmAndUpdateMasseinheit(Stage newWindow, TextArea textArea, ToggleGroup radioGroup, RadioButton rbMasseinheitDe,
	                                                RadioButton rbMasseinheitIt, RadioButton rbPreisanalyseMasseinheitDe, RadioButton rbPreisanalyseMasseinheitIt,
	                                                TextField from, TextField to, File selectedDirectory, ActionEvent actionEvent)
	{
		Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
		alert.initOwner(newWindow);
		Optional<ButtonType> result = alert.showAndWait();
		if (result.isPresent() && result.get() == ButtonType.OK)
		{
			try
			{
				textArea.setText("Wird bearbeitet...");
				RichtpreisUtil.UPDATE_TYPE updateType;
				if (radioGroup.getSelectedToggle() == rbMasseinheitDe)
				{
					updateType = RichtpreisUtil.UPDATE_TYPE.MASSEINHEIT_DE;
				}
				else if (radioGroup.getSelectedToggle() == rbMasseinheitIt)
				{
					updateType = RichtpreisUtil.UPDATE_TYPE.MASSEINHEIT_IT;
				}
				else if (radioGroup.getSelectedToggle() == rbPreisanalyseMasseinheitDe)
				{
					updateType = RichtpreisUtil.UPDATE_TYPE.PREISANALYSE_MASSEINHEIT_DE;
				}
				else if (radioGroup.getSelectedToggle() == rbPreisanalyseMasseinheitIt)
				{
					updateType = RichtpreisUtil.UPDATE_TYPE.PREISANALYSE_MASSEINHEIT_IT;
				}
				else
				{
					throw new IllegalStateException("Unerwarteter Wert: " + radioGroup.getSelectedToggle());
				}
				RichtpreisUtil.Update update = new RichtpreisUtil.Update(updateType, from.getText(), to.getText());
				LOGGER.info("Type=" + updateType + ", from=" + update.from() + ", to=" + update.to());
				String sUpdates = BulkOperations.updateRPV(selectedDirectory, update, true);
				textArea.setText(sUpdates);
			}
			catch (Exception e)
			{
				DialogUtil.showAlertDialog(e, newWindow);
			}
		}
	}

	/**
	 * Action event: Masseinheit ändern
	 *
	 * @param textArea                      Textarea
	 * @param radioGroup                    Radio group for Mengeneinheit
	 * @param rbMasseinheitDe               Radio button Mengeneinheit DE
	 * @param rbMasseinheitIt               Radio button Mengeneinheit IT
	 * @param rbPreisanalyseMasseinheitDe   Radio button Mengeneinheit PA DE
	 * @param rbPreisanalyseMasseinheitIt   Radio button Mengeneinheit PA IT
	 * @param from                          Text field for from value
	 * @param to                            Text field for to value
	 * @param selectedDirectory   Directory for changes
	 * @param newWindow           New window
	 * @param actionEvent         Trigger action
	 */
	private static void updateMasseinheit(TextArea textArea, ToggleGroup radioGroup, RadioButton rbMasseinheitDe, RadioButton rbMasseinheitIt,
	                                      RadioButton rbPreisanalyseMasseinheitDe, RadioButton rbPreisanalyseMasseinheitIt, TextField from, TextField to,
	                                      File selectedDirectory, Stage newWindow, ActionEvent actionEvent)
	{
		try
		{
			textArea.setText("Wird bearbeitet...");
			RichtpreisUtil.UPDATE_TYPE updateType;
			if (radioGroup.getSelectedToggle() == rbMasseinheitDe)
			{
				updateType = RichtpreisUtil.UPDATE_TYPE.MASSEINHEIT_DE;
			}
			else if (radioGroup.getSelectedToggle() == rbMasseinheitIt)
			{
				updateType = RichtpreisUtil.UPDATE_TYPE.MASSEINHEIT_IT;
			}
			else if (radioGroup.getSelectedToggle() == rbPreisanalyseMasseinheitDe)
			{
				updateType = RichtpreisUtil.UPDATE_TYPE.PREISANALYSE_MASSEINHEIT_DE;
			}
			else if (radioGroup.getSelectedToggle() == rbPreisanalyseMasseinheitIt)
			{
				updateType = RichtpreisUtil.UPDATE_TYPE.PREISANALYSE_MASSEINHEIT_IT;
			}
			else
			{
				throw new IllegalStateException("Unerwarteter Wert: " + radioGroup.getSelectedToggle());
			}
			RichtpreisUtil.Update update = new RichtpreisUtil.Update(updateType, from.getText(), to.getText());
			LOGGER.info("Type=" + updateType + ", from=" + update.from() + ", to=" + update.to());
			String sUpdates = BulkOperations.updateRPV(selectedDirectory, update, false);
			textArea.setText(sUpdates);
		}
		catch (Exception e)
		{
			DialogUtil.showAlertDialog(e, newWindow);
		}
	}

	/**
	 * Event-handler reload table
	 *
	 * @param tableChanges       Table wanted for changes
	 * @param selectedDirectory  Selected directory
	 * @param actionEvent        Trigger action
	 */
	private static void reloadFileChanges(TableView tableChanges, File selectedDirectory, ActionEvent actionEvent)
	{
		tableChanges.getItems().clear();
		List<BulkOperations.FileChanges> list2 = BulkOperations.getFileInformation(selectedDirectory);
		ObservableList<BulkOperations.FileChanges> data2 = FXCollections.observableArrayList(list2);
		tableChanges.setItems(data2);
	}

	/**
	 * File changes last modified factory
	 *
	 * @param param Parameter
	 * @return      Observable value
	 */
	private static ObservableValue lastModifiedValue(TableColumn.CellDataFeatures param)
	{
		return ((BulkOperations.FileChanges) param.getValue()).getLastModifiedProperty();
	}

	/**
	 * File changes file name factory
	 *
	 * @param selectedDirectory     Selected directory
	 * @param param Parameter
	 * @return      Observable value
	 */
	private static ObservableValue folderFileNameValue(File selectedDirectory, TableColumn.CellDataFeatures param)
	{
		return (ObservableValue) ((BulkOperations.FileChanges) param.getValue()).getFileNameProperty(selectedDirectory);
	}

	/**
	 * Search for files
	 *
	 * @param textField           Text field
	 * @param textArea            Text area
	 * @param selectedDirectory   Directory for changes
	 * @param actionEvent         Trigger action
	 */
	private static void searchFiles(TextField textField, TextArea textArea, File selectedDirectory, ActionEvent actionEvent)
	{
		try
		{
			String search = textField.getText();
			if (search == null || search.trim().isEmpty())
			{
				textArea.setText("Leere Suche!");
				return;
			}
			else
			{
				search = search.trim();
			}
			textArea.setText("Wird bearbeitet...");
			List<File> filesMatch = BulkOperations.getFilesForSearch(selectedDirectory, search);
			StringBuilder sb = new StringBuilder();
			sb.append("Dateien mit Übereinstimmung:");
			sb.append("\n");
			sb.append("\n");
			for (File f : filesMatch)
			{
				sb.append(BulkOperations.getSimplifiedFileName(selectedDirectory, f));
				sb.append("\n");
			}
			textArea.setText(sb.toString());
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Show files and Kodex problems
	 *
	 * @param textArea            Text area
	 * @param selectedDirectory   Directory for changes
	 * @param actionEvent         Trigger action
	 */
	private static void showLockAndKodexReport(TextArea textArea, File selectedDirectory, ActionEvent actionEvent)
	{
		try
		{
			textArea.setText("Wird bearbeitet....");
			List<File> lockedFiles = BulkOperations.getFilesForExtension(selectedDirectory, ".lock");
			List<File> newFiles = BulkOperations.getFilesForExtension(selectedDirectory, ".new");
			List<File> oldFiles = BulkOperations.getFilesForExtension(selectedDirectory, ".old");
			Map<File, List<String>> kodexIssues = BulkOperations.getIssuesWithKodexMismatch(selectedDirectory);

			StringBuilder sb = new StringBuilder();
			sb.append(lockedFiles.size()).append(" .lock Dateien, ")
			  .append(newFiles.size()).append(" .new Dateien, ").append(oldFiles.size()).append(" .old Dateien");

			sb.append("\n");
			sb.append("\n");
			sb.append("# .lock Dateien");
			sb.append("\n");
			for (File lf : lockedFiles)
			{
				sb.append(BulkOperations.getSimplifiedFileName(selectedDirectory, lf));
				Properties prop = new Properties();
				prop.loadFromXML(new FileInputStream(lf));
				sb.append(" -> ").append("licenseUsername").append("=").append(prop.getProperty("licenseUsername")).append(", ")
				  .append("time").append("=").append(prop.getProperty("time"));
				sb.append("\n");
			}
			sb.append("\n");
			sb.append("# .new Dateien");
			sb.append("\n");
			for (File lf : newFiles)
			{
				sb.append(BulkOperations.getSimplifiedFileName(selectedDirectory, lf));
				sb.append("\n");
			}
			sb.append("\n");
			sb.append("# .old Dateien");
			sb.append("\n");
			for (File lf : oldFiles)
			{
				sb.append(BulkOperations.getSimplifiedFileName(selectedDirectory, lf));
				sb.append("\n");
			}
			sb.append("\n");
			sb.append("# Kodex Probleme");
			sb.append("\n");
			for (File file : kodexIssues.keySet())
			{
				List<String> kodexe = kodexIssues.get(file);
				sb.append(BulkOperations.getSimplifiedFileName(selectedDirectory, file));
				sb.append(": ");
				sb.append(String.join(", ", kodexe));
				sb.append("\n");
			}
			textArea.setText(sb.toString());
		}
		catch (IOException | JAXBException e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Event-handler
	 *
	 * Closing Stage for Analysis
	 *
	 * @param taskRunning  Task running
	 * @param event        Trigger event
	 */
	private static void onAnalysisStageClosing(Task[] taskRunning, WindowEvent event)
	{
		if (taskRunning != null && taskRunning[0] != null)
		{
			taskRunning[0].cancel();
		}
		LOGGER.fine("Stage Analysis is closing");
	}

	/**
	 * Export AnalysisProperties
	 *
	 * @param finalTableFilterAnalysis Table filter
	 * @param event                    Trigger event
	 */
	private void exportAnalysis(TableFilter2 finalTableFilterAnalysis, ActionEvent event)
	{
		new ExportUtil.ExportOptions();

		List<String> headers = new ArrayList<>();
		List<FormsManager.ExcelDataFormat> dataFormats = new ArrayList<>();

		headers.add(resourceBundleHelper.getResourceString("table.column.file"));
		dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
		headers.add(resourceBundleHelper.getResourceString("table.column.phase"));
		dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
		headers.add(resourceBundleHelper.getResourceString("table.column.betragAusschreibung"));
		dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
		headers.add(resourceBundleHelper.getResourceString("table.column.angebotsverfahren"));
		dataFormats.add(FormsManager.ExcelDataFormat.DEFAULT);
		headers.add(resourceBundleHelper.getResourceString("table.column.betragAngebot"));
		dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);
		headers.add(resourceBundleHelper.getResourceString("table.column.betragAbrechnung"));
		dataFormats.add(FormsManager.ExcelDataFormat.CURRENCY);

		List<List<FormsManager.ExcelDataCell>> data = new ArrayList<>();

		List<AnalysisProperty> tabledata = finalTableFilterAnalysis.getFilteredList();
		for (AnalysisProperty ap : tabledata)
		{
			List<FormsManager.ExcelDataCell> datai = new ArrayList<>();
			data.add(datai);
			datai.add(new FormsManager.ExcelDataCell(ap.getFileNameProperty().get()));
			datai.add(new FormsManager.ExcelDataCell(ap.getTypeProperty().get()));
			datai.add(new FormsManager.ExcelDataCell(ap.getBetragAusschreibungProperty().get()));
			datai.add(new FormsManager.ExcelDataCell(ap.getAngebotsverfahrenProperty().get()));
			datai.add(new FormsManager.ExcelDataCell(ap.getBetragAngebotProperty().get()));
			datai.add(new FormsManager.ExcelDataCell(ap.getBetragAbrechnungProperty().get()));
		}
		try
		{
			FormsManager.exportTable("Analysis", headers, dataFormats, data);
		}
		catch (Exception e)
		{
			LOGGER.warning(e.getMessage());
			DialogUtil.showAlertDialog(e, getOwner());
		}

	}

	/**
	 * Open selected files in AVA
	 *
	 * Opens the avas for the selected AnalysisProperties
	 *
	 * @param tableAnalysis Table contains analysis data
	 * @param event         Trigger event
	 */
	private void openSelectedAnalysis(TableView tableAnalysis, ActionEvent event)
	{
		List<AnalysisProperty> selectedItems = tableAnalysis.getSelectionModel().getSelectedItems();
		for (AnalysisProperty ap : selectedItems)
		{
			if (ap.file != null)
			{
				try
				{
					open(ap.file);
				}
				catch (Exception e)
				{
					DialogUtil.showAlertDialog(e, getOwner());
				}
			}
		}
	}

	/**
	 * Columns factory for betragAbrechnung
	 *
	 * @param param Cell data features
	 * @return      Observable value
	 */
	private static ObservableValue betragAbrechnungValue(TableColumn.CellDataFeatures param)
	{
		return ((AnalysisProperty) param.getValue()).getBetragAbrechnungProperty();
	}

	/**
	 * Columns factory for betragAngebot
	 *
	 * @param param Cell data features
	 * @return      Observable value
	 */
	private static ObservableValue betragAngebotValue(TableColumn.CellDataFeatures param)
	{
		return ((AnalysisProperty) param.getValue()).getBetragAngebotProperty();
	}

	/**
	 * Columns factory for angebotsverfahren
	 *
	 * @param param Cell data features
	 * @return      Observable value
	 */
	private static ObservableValue angebotsverfahrenValue(TableColumn.CellDataFeatures param)
	{
		return (ObservableValue) ((AnalysisProperty) param.getValue()).getAngebotsverfahrenProperty();
	}

	/**
	 * Columns factory for betragAusschreibung
	 *
	 * @param param Cell data features
	 * @return      Observable value
	 */
	private static ObservableValue betragAusschreibungValue(TableColumn.CellDataFeatures param)
	{
		return ((AnalysisProperty) param.getValue()).getBetragAusschreibungProperty();
	}

	/*
	 * Create cell for MyAva Analysis
	 *
	 * Colors the cell according to the phase of the row
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private TableCell createAnalysisCell(TableColumn column)
	{
		TableCell createdCellLeft = new TableCell<AnalysisProperty, String>()
		{
			@Override
			protected void updateItem(String item, boolean empty)
			{
				super.updateItem(item, empty);
				boolean colorCellOnly = true;

				setGraphic(null);
				if (item != null && !empty)
				{
					setText(item);
				}
				else
				{
					setText(null);
				}

				// add CSS that alters the TableCell appearance for the different phase types

				int rowIndex = -1;

				if (getTableRow() != null)
				{
					rowIndex = getTableRow().getIndex();
				}

				setStyle("-fx-background-color: -fx-background;");
				ObservableList<AnalysisProperty> items = ((TableView) tableViewProperty().get()).getItems();
				if (items != null && rowIndex >= 0 && rowIndex < items.size())
				{
					AnalysisProperty analysisProperty = items.get(rowIndex);

					if (colorCellOnly)
					{
						switch (analysisProperty.type)
						{
							case AUSSCHREIBUNG:
								setStyle("-fx-background-color: rgba(80,116,47, 0.3);-fx-font-weight: bold;");
								break;
							case ANGEBOT:
								setStyle("-fx-background-color: rgba(169,205,233, 0.3);-fx-font-weight: bold;");
								break;
							case ABRECHNUNG:
								setStyle("-fx-background-color: rgba(222,112,0, 0.3);-fx-font-weight: bold;");
								break;
							case ABRECHNUNG_ENDSTAND:
								setStyle("-fx-background-color: rgba(152,152,152, 0.3);-fx-font-weight: bold;");
								break;
							case ERROR:
								setStyle("-fx-background-color: rgba(139, 0, 0, 0.3);-fx-font-weight: bold;");
								break;
							default:
								break;
						}
					}
					else
					{
						TableRow<?> currentRow = getTableRow();
						if (currentRow != null)
						{
							currentRow.getStyleClass().remove("phaseAusschreibung");
							currentRow.getStyleClass().remove("phaseAngebot");
							currentRow.getStyleClass().remove("phaseAbrechnung");
							currentRow.getStyleClass().remove("phaseAbrechnungEndstand");
							currentRow.getStyleClass().remove("phaseError");
	
							switch (analysisProperty.type)
							{
								case AUSSCHREIBUNG:
									currentRow.getStyleClass().add("phaseAusschreibung");
									break;
								case ANGEBOT:
									currentRow.getStyleClass().add("phaseAngebot");
									break;
								case ABRECHNUNG:
									currentRow.getStyleClass().add("phaseAbrechnung");
									break;
								case ABRECHNUNG_ENDSTAND:
									currentRow.getStyleClass().add("phaseAbrechnungEndstand");
									break;
								case ERROR:
									currentRow.getStyleClass().add("phaseError");
									break;
								default:
									break;
							}
						}
					}
				}
			}
		};

		return createdCellLeft;
	}

	/**
	 * Columns factory for Analysis type
	 *
	 * @param param Cell data features
	 * @return      Observable value
	 */
	private static ObservableValue typeValue(TableColumn.CellDataFeatures param)
	{
		return (ObservableValue) ((AnalysisProperty) param.getValue()).getTypeProperty();
	}

	/**
	 * Columns factory for Analysis File name
	 *
	 * @param param Cell data features
	 * @return      Observable value
	 */
	private static ObservableValue analysisFileNameValue(TableColumn.CellDataFeatures param)
	{
		return (ObservableValue) ((AnalysisProperty) param.getValue()).getFileNameProperty();
	}

}
