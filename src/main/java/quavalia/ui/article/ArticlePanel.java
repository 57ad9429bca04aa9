package quavalia.ui.article;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import quavalia.KranController;

import tmtemplate.einstellungen.miListe.PE_TAB;

/**
 * Die Artikel (Tabelle 1110: Nummer, Bezeichnung, Kategorie, Zustand, Lagerplatz, Zusatzfelder 1-3, Preise pro
 * Stunde, Tag und Woche) mit ihren Woerterbuechern Kategorie 1106, Zustand 1107, Lagerplatz 1108, als Liste
 * zum Anlegen, Aendern und Loeschen.
 * Warum diese Tabelle: QuavaLia.main legt das Spaltenlayout von 1110 an und die Einstellungen fuehren die drei
 * Woerterbuecher unter "Artikel", aber nichts sonst zeigt oder schreibt 1110; der Klassenname nennt sie.
 * MainFrame legt den Reiter an, fuegt ihn aber nicht ein (Erbe des Vorgaengers, einer Kranvermietung).
 */
public final class ArticlePanel extends JPanel {

	private PE_TAB listePanel;

	public ArticlePanel(KranController controller) {
		listePanel = new PE_TAB(controller, new ArticleListPanel(controller), null);
		JPanel liste = listePanel.getPanel();

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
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
