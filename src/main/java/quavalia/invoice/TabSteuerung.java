package quavalia.invoice;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.reiter.TmTabReiter;

/**
 * The invoices tab (built like editpanels.JournalPanel): the list of the invoices (10000), each invoice
 * opened as a closable tab in InvoiceEditPanel; the list can be filtered (e.g. by patient number, col 28).
 */
public final class TabSteuerung extends JPanel implements InterfaceOpenReiter {

	public static String title;
	private Controller controller;
	private PE_TAB listePanel;
	private List openTabs = new ArrayList();
	private int tabOffset = 1;
	private JTabbedPane tabbedPane = new JTabbedPane();
	private PanelEinstellungListe_Filter_BenDef filter;
	private JPanel filterPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	private JLabel filterLabel = new JLabel();

	public TabSteuerung(Controller controller) {
		super(new BorderLayout());
		this.controller = controller;
		title = controller.s("rechnungen");

		filter = new PanelEinstellungListe_Filter_BenDef(controller);
		RechnungenPanel rp = new RechnungenPanel(this.controller);
		listePanel = new PE_TAB(this.controller, rp, filter, this);
		listePanel.refreshForm();
		tabbedPane.add(rp.getConfig().getJtreeName(), listePanel.getPanel());

		// der gesetzte Filter wird angezeigt und kann aufgehoben werden
		JButton alleButton = new JButton(controller.s("alle_anzeigen"));
		alleButton.addActionListener(e -> {
			filter.removeAllBedingungen();
			filterPanel.setVisible(false);
			applyFilter();
		});
		filterPanel.add(filterLabel);
		filterPanel.add(alleButton);
		filterPanel.setVisible(false);
		add(filterPanel, BorderLayout.NORTH);
		add(tabbedPane, BorderLayout.CENTER);
	}

	/** shows only the invoices whose column col equals wert */
	public final void setFilter(int col, String wert) {
		filter.removeAllBedingungen();
		filter.addBedingung(col, wert);
		filterLabel.setText(controller.s("filterbegriff") + ": " + wert);
		filterPanel.setVisible(true);
	}

	/** reloads the list with the filter and shows it */
	public final void applyFilter() {
		listePanel.refreshTabelle(null);
		tabbedPane.setSelectedIndex(0);
	}

	@Override
	public final void openTab(DataboxZeile zeile) {
		// zeile != null - lade bestehenden Datensatz
		// zeile == null - lege neuen Datensatz an
		InvoiceEditPanel tab = new InvoiceEditPanel(controller, this, zeile);
		TmTabReiter.openTab(controller, zeile, openTabs, tabbedPane, tab, tabOffset);
	}

	@Override
	public final void refreshTabName(Component zeile, String text) {
		TmTabReiter.refreshTabName(zeile, text, tabbedPane);
	}

	@Override
	public final void refreshTabelle(DataboxZeile zeile) {
		listePanel.refreshTabelle(zeile);
	}

	@Override
	public final void tabClose(int index) {
		InterfacePanel_Edit ter = (InterfacePanel_Edit) openTabs.get(index - tabOffset);
		openTabs.remove(ter);
	}

	@Override
	public final void deleteObjGui(DataboxZeile zeile) {
		TmTabReiter.deleteObjGui(zeile, openTabs, tabbedPane, tabOffset);
	}
}
