package quavalia.ui.data;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import quavalia.KranController;
import quavalia.gui.einstellungen.LeistungenEinstellungenPanel;
import quavalia.ui.arzt.ArztListPanel;

import tmtemplate.einstellungen.miListe.PE_TAB;

/**
 * Reiter "Stammdaten": die Aerzte (Tabelle 1100) und der Leistungskatalog (Tabelle 10030), je als Liste zum
 * Anlegen, Aendern und Loeschen.
 * Warum diese beiden: es sind die beiden Stammdaten-Tabellen, die kein anderer Reiter und keine
 * Seite der Einstellungen als Liste zeigt: die Aerzte werden nur ueber Datei, Import angelegt und einzeln aus
 * dem Kalender geaendert, die Leistungen nur in den Auswahldialogen der Patientenleistungen und
 * Rechnungspositionen. Die Listen sind die vorhandenen ui.arzt.ArztListPanel und
 * gui.einstellungen.LeistungenEinstellungenPanel.
 */
public final class DataPanel extends JPanel {

	/**
	 * This field is static and overwritten by every construction, so it holds the title in the
	 * language of the panel built last.
	 */
	public static String title;
	private PE_TAB aerztePanel;
	private PE_TAB leistungenPanel;
	private JTabbedPane tabbedPane = new JTabbedPane();

	/**
	 * There are two sub-tabs in fixed order, doctors then services. Each tab title comes from its
	 * own PE_TAB.
	 */
	public DataPanel(KranController controller) {
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The inner tab pane fills the panel; 400 by 300 is only its preferred size.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
		);

		title = controller.s("stammdaten");
		aerztePanel = new PE_TAB(controller, new ArztListPanel(controller), null);
		tabbedPane.add(aerztePanel.getTitel(), aerztePanel.getPanel());
		leistungenPanel = new PE_TAB(controller, new LeistungenEinstellungenPanel(controller), null);
		tabbedPane.add(leistungenPanel.getTitel(), leistungenPanel.getPanel());
	}
}
