package quavalia.appointment;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;

import quavalia.ui.MainFrame;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

/**
 * Zweiter Reiter der Arzttermine: Liste der Termine (Tabelle 1111); neu anlegen und aendern im Termindialog.
 */
public final class AppointmentListTab extends JPanel implements InterfaceOpenReiter, IListener {

	/**
	 * Static, so every new tab overwrites it with the translated title.
	 */
	public static String title;
	private Controller controller;
	private PE_TAB listePanel;
	/**
	 * openTab sets this and the next updateListener reads it to choose add or update. A second
	 * openTab before saving overwrites it.
	 */
	private boolean neuerTermin = false;

	public AppointmentListTab(Controller controller) {
		this.controller = controller;
		title = controller.s("tabellarische_darstellung");

		PE_TAB_Dict_Combo_Detail detail = new PE_TAB_Dict_Combo_Detail(controller, controller.s("arzttermine"), 1111, 0, "");
		PanelEinstellungListeConfig config = detail.getConfig();
		// Appointments are edited in TerminDialog, so the list's own detail panel, second filter
		// and duplicate button are hidden.
		config.setPanelDetailHide(true);
		config.setFilter2Hide(true);
		config.setButtonDublHide(true);
		listePanel = new PE_TAB(controller, detail, null, this);
		listePanel.refreshForm();

		setLayout(new BorderLayout());
		add(listePanel.getPanel(), BorderLayout.CENTER);
		// Termine entstehen auch in der graphischen Darstellung: Liste beim Anzeigen des Reiters neu laden
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentShown(ComponentEvent e) {
				// Reloads with no particular row.
				refreshTabelle(null);
			}
		});
	}

	// zeile != null: Termin aendern, zeile == null: neuen Termin anlegen
	@Override
	public final void openTab(DataboxZeile zeile) {
		neuerTermin = zeile == null;
		TerminDialog dialog = new TerminDialog(controller, this, zeile);
		dialog.setVisible(true);
	}

	/**
	 * Speichert den Termin aus dem Termindialog
	 */
	@Override
	public final void updateListener(Object obj) {
		DataboxZeile zeile = (DataboxZeile) obj;
		// New rows are added to 1111 and existing ones updated. Then both the list and the graphic
		// view are refreshed.
		if (neuerTermin) {
			controller.getData().add(1111, zeile);
		} else {
			controller.getData().updateTabelle(1111, zeile);
		}
		refreshTabelle(zeile);
		MainFrame gui = (MainFrame) controller.getGui();
		gui.refreshAppointments();
	}

	// Termine oeffnen als Dialog, nicht als Reiter
	@Override
	public final void refreshTabName(Component tab, String text) {
	}

	@Override
	public final void refreshTabelle(DataboxZeile zeile) {
		listePanel.refreshTabelle(zeile);
	}

	@Override
	public final void tabClose(int index) {
	}

	// ein geloeschter Termin verschwindet auch aus der graphischen Darstellung
	@Override
	public final void deleteObjGui(DataboxZeile zeile) {
		MainFrame gui = (MainFrame) controller.getGui();
		gui.refreshAppointments();
	}
}
