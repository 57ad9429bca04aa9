package quavalia.ui.report;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import quavalia.KranController;

import tmtemplate.einstellungen.miListe.PE_TAB;

/**
 * Reiter "Dokumente": die Dokumente der Tabelle 10020 (Datum, Nummer, Status, Name, Textblock 1 und 2,
 * Tabelle anzeigen) mit ihrem Status aus Tabelle 10021 (erstellt, versendet), als Liste zum Anlegen, Aendern und
 * Loeschen.
 * Warum diese Tabelle: QuavaLia.main legt das Spaltenlayout von 10020 und die Statuswerte von 10021 an, aber kein Reiter, keine Seite der
 * Einstellungen und kein Auswahldialog zeigt oder schreibt diese Tabellen; ein Dokument mit Datum, Nummer,
 * Status und zwei Textbloecken ist das, was ein Bericht-Reiter fuehrt.
 */
public final class ReportPanel extends JPanel {

	/**
	 * This field is static like DataPanel.title, so the panel built last sets it.
	 */
	public static String title;
	private PE_TAB listePanel;

	public ReportPanel(KranController controller) {
		title = controller.s("dokumente");
		listePanel = new PE_TAB(controller, new DocumentListPanel(controller), null);
		// The list must exist before the layout below, because GroupLayout places this component.
		JPanel liste = listePanel.getPanel();

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The list fills the whole panel; 400 by 300 is only its preferred size.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(liste, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(liste, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
		);
	}
}
